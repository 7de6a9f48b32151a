/*
 * Shows Album rows in a RecyclerArrayAdapter; addData replaces the list and addAll appends to it,
 * both refreshing the whole view. Both ignore null or empty input, so addData cannot be used to
 * clear the list.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class AlbumListAdapter extends RecyclerArrayAdapter<Album> {


    public AlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(parent);
    }

    public void addData(List<Album> albums) {
        if (albums == null || albums.size() == 0) {
            return;
        }
        // Clearing before adding makes this a replace; notifyDataSetChanged redraws every row
        // rather than animating changes.
        mObjects.clear();
        mObjects.addAll(albums);
        notifyDataSetChanged();
    }

    public void addAll(List<Album> albums) {
        if (albums == null || albums.size() == 0) {
            return;
        }
        mObjects.addAll(albums);
        notifyDataSetChanged();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class AlbumViewHolder extends BaseViewHolder<Album> {

        private ImageView imageView = $(R.id.album_icon);
        private TextView titleTv = $(R.id.title_tv);
        private TextView contentTv = $(R.id.content_tv);
        private TextView playCountTv = $(R.id.play_num_tv);
        private TextView durationTv = $(R.id.duration_tv);


        public AlbumViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_album_des);
        }


        @Override
        public void setData(Album data) {
            super.setData(data);
            ImageUtils.getInstance().display(data.getCoverUrlSmall(), imageView);

            titleTv.setText(data.getAlbumTitle());
            contentTv.setText(data.getAlbumIntro());
            // Same scaling as the other adapters: 9876 plays gives 0.9876, times 100 rounds to 99,
            // shown as "0.99万".
            float count = Math.round(data.getPlayCount() / 10000.0f * 100) / 100.0f;
            playCountTv.setText(count + "万");
            // This view shows the album's track count, with the icon drawn on its left; bounds are
            // set first because setCompoundDrawables uses them as given.
            durationTv.setText(data.getIncludeTrackCount() + "");
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.robot_album_includetrackcount);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            durationTv.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
