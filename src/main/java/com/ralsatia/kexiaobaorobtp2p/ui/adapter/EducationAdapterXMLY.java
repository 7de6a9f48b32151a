/*
 * Shows a mixed grid of section titles, category tiles and recommended content items. Each item's
 * educationType() number picks both its view holder and its span width. Callers replace the whole
 * list with setData. They may also register a status listener, which is told about taps on a
 * content row's play-status icon.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.EducationTitle;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.prirara.publiclib.imageloader.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapterXMLY extends RecyclerArrayAdapter<EducationType> {
    /**
     * The listener gets only the tapped icon view, not the item or its position, so it must work
     * out from the view which row was tapped.
     */
    public interface OnStatusClickListener{
        void onClick(View view);
    }
    private OnStatusClickListener statusClickListener;

    public EducationAdapterXMLY(Context context, List<EducationType> objects) {
        super(context, objects);
    }

    public void setStatusClickListener(OnStatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    /**
     * The adapter keeps the passed list itself, not a copy, so later changes the caller makes to
     * it show up here. Null becomes an empty list so getItemSpanSize and getViewType never read a
     * null list.
     */
    public void setData(List<EducationType> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        mObjects = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getViewType returned, which is the item's educationType(). Any
        // number other than 1 or 2 gets the content holder, so such items must be ContentsInfo.
        if (viewType == 1) {
            return new TitleViewHolder(parent);
        } else if (viewType == 2) {
            return new CatViewHolder(parent);
        } else {
            return new HotViewHolder(parent);
        }
    }

    @Override
    public int getItemSpanSize(int position) {
        // Type 1 (title) and any unknown type take 4 spans, and type 2 (category) takes 1. In a
        // four-span grid, for example, four category tiles in a row share one line, while each
        // title or content item fills a line alone.
        if (mObjects.get(position).educationType() == 1) {
            return 4;
        } else if (mObjects.get(position).educationType() == 2) {
            return 1;
        } else {
            return 4;
        }
    }

    @Override
    public int getViewType(int position) {
        return mObjects.get(position).educationType();
    }

    private class TitleViewHolder extends BaseViewHolder<EducationTitle> {
        /**
         * These field initializers run after the super constructor has inflated the layout, so
         * itemView is already set when findViewById is called.
         */
        TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        RelativeLayout mMoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_more_layout);

        TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_education_title);
        }

        @Override
        public void setData(EducationTitle data) {
            super.setData(data);
            titleTv.setText(data.title);
            // Title rows in this adapter never show the "more" area.
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    private class CatViewHolder extends BaseViewHolder<TagInfo> {
        TextView child_content_name = (TextView) $(R.id.child_content_name);
        ImageView child_content_pic = (ImageView) $(R.id.child_content_pic);

        CatViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rv_child_content);
        }

        @Override
        public void setData(TagInfo data) {
            super.setData(data);
            // The icon URL goes straight to the shared image loader, which fills the ImageView.
            ImageUtils.getInstance().display(data.cat_icon_url, child_content_pic);
            child_content_name.setText(data.cat_name);
        }
    }

    private class HotViewHolder extends BaseViewHolder<ContentsInfo> {
        TextView hot_name = (TextView) $(R.id.hot_name);
        TextView hot_audio_name = (TextView) $(R.id.hot_audio_name);
        TextView hot_price = (TextView) $(R.id.hot_price);
        ImageView hot_icon = (ImageView) $(R.id.hot_icon);
        ImageView play_status_iv = (ImageView) $(R.id.play_status_iv);


        HotViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_recommend_new);
        }

        @Override
        public void setData(ContentsInfo data) {
            super.setData(data);
            ImageUtils.getInstance().display(data.icon, hot_icon);
            hot_name.setText(data.name);
            hot_audio_name.setText(data.taxonomys);
            // A price of exactly "0" shows the free text. Any other value is shown followed by the
            // unit text, so "9.9" appears as "9.9" plus the unit string. data.price must be
            // non-null, because equals is called on it.
            hot_price.setText(data.price.equals("0") ? getContext().getResources().getString(R.string.home_education_free):data.price +getContext().getResources().getString(R.string.home_education_price_unit));
            // The icon is visible only for an item flagged isPlaying. playStatus "1" shows the
            // stop drawable and "2" the play drawable. Any other value leaves whatever image the
            // recycled view last held.
            if (data.isPlaying) {
                play_status_iv.setVisibility(View.VISIBLE);
                if (data.playStatus.equals("1")){
                    play_status_iv.setImageResource(R.drawable.audio_stop);
                }else if (data.playStatus.equals("2")){
                    play_status_iv.setImageResource(R.drawable.audio_play);
                }
            }else {
                play_status_iv.setVisibility(View.GONE);
            }
            // statusClickListener is read when the tap happens, not at bind time, so a listener
            // set after binding still gets the tap.
            play_status_iv.setOnClickListener(v -> {

                if (statusClickListener != null){
                    statusClickListener.onClick(v);
                }
            });

        }
    }
}
