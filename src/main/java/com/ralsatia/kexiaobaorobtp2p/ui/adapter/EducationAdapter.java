/*
 * Lays out a mixed grid for an education screen from EducationType items, choosing a holder by
 * each item's educationType(): 1 for a section title, 2 for a category tile, and any other value
 * for a hot-recommendation entry. A category tile takes one span and every other row takes four,
 * so a category tile is a quarter the width of a title or hot row. Each holder binds the item
 * handed to it, so an item's type must match the class that holder expects: EducationTitle,
 * TagInfo or ContentsInfo. Taps on the play-status icon go to the listener set through
 * setStatusClickListener.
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

public class EducationAdapter extends RecyclerArrayAdapter<EducationType> {
    private OnStatusClickListener statusClickListener;

    public EducationAdapter(Context context, List<EducationType> list) {
        super(context, list);
    }

    /**
     * 需要自定义 listener 用于响应点击事件
     *
     * @param listener listener
     */
    public void setStatusClickListener(OnStatusClickListener listener) {
        // The listener is read only when the icon is tapped, so it may be set after holders are
        // already bound.
        this.statusClickListener = listener;
    }

    public void setData(List<EducationType> data) {
        // Keeps the given list by reference, and a null list becomes an empty one, so mObjects is
        // never left null here.
        this.mObjects = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Must agree with getItemSpanSize and getViewType, which read the same educationType()
        // value.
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
        //合并单元格
        if (mObjects.get(position).educationType() == 2) {
            return 1;
        } else {
            return 4;
        }
    }

    @Override
    public int getViewType(int position) {

        return mObjects.get(position).educationType();
    }

    public interface OnStatusClickListener {
        void onClick(View v);
    }

    private class TitleViewHolder extends BaseViewHolder<EducationTitle> {

        TextView titleTv;
        RelativeLayout mMoreLayout;
        TitleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_education_title);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mMoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_more_layout);
        }

        @Override
        public void setData(EducationTitle data) {
            super.setData(data);
            titleTv.setText(data.title);
            // The more link is always hidden in this adapter's title rows.
            mMoreLayout.setVisibility(View.GONE);
        }
    }



    private class CatViewHolder extends BaseViewHolder<TagInfo> {

        TextView child_content_name;
        ImageView child_content_pic;
        CatViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rv_child_content);
            child_content_name = (TextView) $(R.id.child_content_name);
            child_content_pic = (ImageView) $(R.id.child_content_pic);
        }

        @Override
        public void setData(TagInfo data) {
            super.setData(data);
            ImageUtils.getInstance().display(data.cat_icon_url, child_content_pic);
            child_content_name.setText(data.cat_name);
        }
    }

    private class HotViewHolder extends BaseViewHolder<ContentsInfo> {

        TextView hot_name;
        TextView hot_audio_name;
        TextView hot_price;
        ImageView hot_icon;
        ImageView play_status_iv;
        HotViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_recommend);
            hot_name = (TextView) $(R.id.hot_name);
            hot_audio_name = (TextView) $(R.id.hot_audio_name);
            hot_price = (TextView) $(R.id.hot_price);
            hot_icon = (ImageView) $(R.id.hot_icon);
            play_status_iv = (ImageView) $(R.id.play_status_iv);
        }

        @Override
        public void setData(ContentsInfo data) {
            super.setData(data);
            ImageUtils.getInstance().display(data.icon,hot_icon);
            hot_name.setText(data.name);
            hot_audio_name.setText(data.taxonomys);
            // A price of exactly "0" shows the free text. Any other value, e.g. "12", shows 12
            // followed by the price unit string.
            hot_price.setText(data.price.equals("0") ? getContext().getResources().getString(R.string.home_education_free)
                    : data.price + getContext().getResources().getString(R.string.home_education_price_unit));
            if(data.isPlaying){
                play_status_iv.setVisibility(View.VISIBLE);
                // A playStatus other than "1" or "2" leaves whatever image the recycled icon last
                // held.
                if(data.playStatus.equals("1")){//停止
                    play_status_iv.setImageResource(R.drawable.audio_stop);
                }else if(data.playStatus.equals("2")){//播放
                    play_status_iv.setImageResource(R.drawable.audio_play);
                }
            }else{
                play_status_iv.setVisibility(View.GONE);
            }
            // Replaced on every bind. It reads statusClickListener at tap time and does nothing
            // while none is set.
            play_status_iv.setOnClickListener(v->{
                if(statusClickListener!=null)
                    statusClickListener.onClick(v);
            });
        }
    }
}
