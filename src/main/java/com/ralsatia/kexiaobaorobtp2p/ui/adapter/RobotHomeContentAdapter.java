/*
 * Shows app-info Data entries in a grid. Title entries span two columns as category headings.
 * Other entries fill one column with channel name, description and image. isTitle() decides both
 * the span and the view type. setData copies items into the adapter's existing list instead of
 * replacing it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotHomeContentAdapter extends RecyclerArrayAdapter<ApkInfoResponse.ApkInfo.Data> {


    public RobotHomeContentAdapter(Context context, List<ApkInfoResponse.ApkInfo.Data> objects) {
        super(context, objects);
    }

    public void setData(List<ApkInfoResponse.ApkInfo.Data> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Clear and addAll refill the existing list in place. Null input therefore just leaves it
        // empty.
        mObjects.clear();
        mObjects.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ContentViewHolder(parent);
        } else {
            return new TitleViewHolder(parent);
        }
    }

    @Override
    public int getItemSpanSize(int position) {
        // With a two-span grid, a title fills a whole row and two content entries share one.
        return mObjects.get(position).isTitle() ? 2 : 1;
    }

    @Override
    public int getViewType(int position) {
        // Titles use the base class's view type and content uses 1. OnCreateViewHolder treats 1 as
        // content and any other value as a title, so the base type must not be 1.
        if (mObjects.get(position).isTitle()) {
            return super.getViewType(position);
        } else {
            return 1;
        }
    }

    static class TitleViewHolder extends BaseViewHolder<ApkInfoResponse.ApkInfo.Data> {
        /**
         * This field initializer runs after super has inflated the layout, so itemView is
         * available.
         */
        TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);

        public TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_content_title);
        }

        @Override
        public void setData(ApkInfoResponse.ApkInfo.Data data) {
            super.setData(data);
            titleTv.setText(data.getCatagoryName());
        }
    }

    static class ContentViewHolder extends BaseViewHolder<ApkInfoResponse.ApkInfo.Data> {
        TextView contentTv = (TextView) $(R.id.content_tv);
        TextView contentDesTv = (TextView) $(R.id.content_des_tv);
        ImageView contentIv = (ImageView) $(R.id.content_iv);

        public ContentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_content);
        }

        @Override
        public void setData(ApkInfoResponse.ApkInfo.Data data) {
            super.setData(data);
            contentTv.setText(data.channel);
            contentDesTv.setText(data.channelMark);
            ImageUtils.getInstance().display(data.imageUrl, contentIv);
        }
    }
}
