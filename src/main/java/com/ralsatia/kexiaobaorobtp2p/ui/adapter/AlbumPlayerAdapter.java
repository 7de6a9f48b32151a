/*
 * Lists playlist Metadata rows and highlights the one AlbumPlayerManager treats as current. For
 * radio, a row is current when the present time of day falls within its start and end, or when its
 * start equals its end; otherwise it is current when its id matches the playing metadata's id. A
 * current row shows the flag icon, animated while playing and static when paused, with blue text,
 * and its flag view is remembered for getmToggleFlag.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumPlayerManager;

import java.util.Calendar;

public class AlbumPlayerAdapter extends RecyclerArrayAdapter<Metadata> {

    //当前所在项的播放标志
    private ImageView mToggleFlag;

    public AlbumPlayerAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumPlayerHolder(parent);
    }


    class AlbumPlayerHolder extends BaseViewHolder<Metadata> {

        private TextView titleTv = $(R.id.album_title);
        private TextView artistTv = $(R.id.album_artist);
        private ImageView playingFlagIv = $(R.id.album_playingFlag);

        public AlbumPlayerHolder(ViewGroup parent) {
            super(parent, R.layout.item_album_playlist);
        }


        @Override
        public void setData(Metadata metadata) {
            super.setData(metadata);
            titleTv.setText(metadata.getTitle());
            // A non-empty artist is shown with a leading "-" to follow the title; an empty or null
            // one shows nothing.
            artistTv.setText(TextUtils.isEmpty(metadata.getArtist()) ? "" : "-" + metadata.getArtist());
            if (AlbumPlayerManager.getInstance().isRadio()) {
                // Seconds since midnight at minute precision: 14:30 gives 14*3600 + 30*60 = 52200,
                // so a row spanning 50400 to 54000 is highlighted.
                int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60*60+ Calendar.getInstance().get(Calendar.MINUTE)*60;
                // Rows whose start equals their end are highlighted whatever the time.
                if((metadata.getStartTime() <= time && time <= metadata.getEndTime())||(metadata.getStartTime() == metadata.getEndTime())){
                    playingFlagIv.setVisibility(View.VISIBLE);
                    if(AlbumPlayerManager.getInstance().isPlaying()){
                        playingFlagIv.setImageResource(R.drawable.album_playing_animation);
                    }else{
                        playingFlagIv.setImageResource(R.drawable.album_playing_icon);
                    }
                    titleTv.setTextColor(getContext().getResources().getColor(R.color.speak_dominant_blue));
                    artistTv.setTextColor(getContext().getResources().getColor(R.color.speak_dominant_blue));
                    // Overwritten by each highlighted row as it binds, and never cleared by rows
                    // that are not highlighted.
                    mToggleFlag = playingFlagIv;
                }else{
                    // Non-current rows must reset visibility and colors, since recycled holders
                    // may keep a previous row's highlight.
                    playingFlagIv.setVisibility(View.GONE);
                    titleTv.setTextColor(getContext().getResources().getColor(R.color.public_color_white));
                    artistTv.setTextColor(getContext().getResources().getColor(R.color.speak_track_gray));
                }
            }else{
                Metadata data = AlbumPlayerManager.getInstance().getPlayingMetadata();
                // With nothing playing, no row is highlighted.
                if(data != null && metadata.getId().equals(data.getId())){
                    playingFlagIv.setVisibility(View.VISIBLE);
                    if(AlbumPlayerManager.getInstance().isPlaying()){
                        playingFlagIv.setImageResource(R.drawable.album_playing_animation);
                    }else{
                        playingFlagIv.setImageResource(R.drawable.album_playing_icon);
                    }
                    titleTv.setTextColor(getContext().getResources().getColor(R.color.speak_dominant_blue));
                    artistTv.setTextColor(getContext().getResources().getColor(R.color.speak_dominant_blue));
                    mToggleFlag = playingFlagIv;
                }else{
                    playingFlagIv.setVisibility(View.GONE);
                    titleTv.setTextColor(getContext().getResources().getColor(R.color.public_color_white));
                    artistTv.setTextColor(getContext().getResources().getColor(R.color.speak_track_gray));
                }
            }
        }
    }

    /**
     * Returns the flag of the most recently bound highlighted row, or null if none has bound yet.
     */
    public ImageView getmToggleFlag() {
        return mToggleFlag;
    }
}
