/*
 * Lists Track rows in a RecyclerArrayAdapter and offers a static header ItemView filled from one
 * Album. Each row holder binds cover, title, intro, play count and duration in setData. The header
 * keeps its Album from construction, fills its views once in onCreateView and leaves onBindView
 * empty, so showing a different album means building a new header. Play counts are shown in units
 * of ten thousand (万) with two decimals.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class AlbumDetailsAdapter extends RecyclerArrayAdapter<Track> {


    public AlbumDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumDetailsViewHolder(parent);
    }

    class AlbumDetailsViewHolder extends BaseViewHolder<Track> {

        private ImageView imageView = $(R.id.album_icon);
        private TextView titleTv = $(R.id.title_tv);
        private TextView contentTv = $(R.id.content_tv);
        private TextView playCountTv = $(R.id.play_num_tv);
        private TextView durationTv = $(R.id.duration_tv);


        public AlbumDetailsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_album_des);
        }


        @Override
        public void setData(Track data) {
            super.setData(data);

            ImageUtils.getInstance().display(data.getCoverUrlSmall(), imageView);

            titleTv.setText(data.getTrackTitle());
            contentTv.setText(data.getTrackIntro());
            // Divides by 10000 and rounds to two places: 123456 gives 12.3456, times 100 rounds to
            // 1235, then 12.35, shown as "12.35万"; whole results print with a trailing ".0".
            float count = Math.round(data.getPlayCount() / 10000.0f * 100) / 100.0f;
            playCountTv.setText(count + "万");
            // Duration over 60, rounded to two decimals: 185 becomes 3.0833, then 308 / 100 =
            // 3.08.
            float duration = Math.round((data.getDuration() / 60.0f) * 100) / 100.0f;
            durationTv.setText(duration + "");
        }
    }


    public static class AlbumDetailsHeadViewHolder implements RecyclerArrayAdapter.ItemView {


        private LinearLayout containerLl;
        private ImageView headerIv;
        private TextView titleTv;
        private TextView contentTv;
        private TextView playCountTv;
        private TextView durationTv;

        private Album mAlbum;

        public AlbumDetailsHeadViewHolder(Album album) {
            mAlbum = album;
        }


        @Override
        public View onCreateView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_detail_header, parent, false);

            containerLl = view.findViewById(R.id.container_ll);
            headerIv = view.findViewById(R.id.header_iv);
            titleTv = view.findViewById(R.id.title_tv);
            contentTv = view.findViewById(R.id.content_tv);
            playCountTv = view.findViewById(R.id.play_num_tv);
            durationTv = view.findViewById(R.id.duration_tv);

            // Views are filled here, right after lookup, because onBindView does nothing.
            setData(mAlbum, parent.getContext());

            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }


        /**
         * Reads containerLl, which is set only in onCreateView, and returns 0 until that view has
         * been laid out.
         */
        public int getHeight() {
            return containerLl.getHeight();
        }

        public void setData(Album album, final Context mContext) {

            // The same URL is loaded twice: once into the image view, once as a Bitmap for the
            // background.
            ImageUtils.getInstance().display(album.getCoverUrlMiddle(), headerIv);

            // Use the cover image as the header background
            ImageUtils.getInstance().displayAsBitmap(mContext, album.getCoverUrlMiddle(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Runs when the bitmap arrives, possibly after setData has returned.
                    containerLl.setBackground(new BitmapDrawable(resource));
                }
            });

            titleTv.setText(album.getAlbumTitle());
            contentTv.setText(album.getAlbumIntro());
            float count = Math.round(album.getPlayCount() / 10000.0f * 100) / 100.0f;
            playCountTv.setText(count + "万");
            // In the header this field shows the album's track count, not a duration.
            durationTv.setText(album.getIncludeTrackCount() + "");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.robot_album_includetrackcount);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            durationTv.setCompoundDrawables(drawable, null, null, null);
        }
    }


}
