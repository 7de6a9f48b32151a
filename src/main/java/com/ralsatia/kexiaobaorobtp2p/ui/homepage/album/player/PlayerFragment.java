/*
 * Album player screen showing the track title, a two-page pager (cover and playlist), a seek bar
 * with start and end times, a blurred cover background and the transport buttons. Button clicks go
 * through PlayerPresenter to the shared AlbumPlayerManager. A seek-bar release calls the manager
 * directly. Player state changes come back from the presenter as PlayerView calls, and each one
 * posts its view work with runOnUiThread. The inflated root is kept in a weak reference so it is
 * reused instead of inflated again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.CirclePageIndicator;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;
import com.prirara.publiclib.imageloader.glide.BackgroudColorTransformation;
import com.prirara.publiclib.imageloader.glide.ScaledTransformation;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class PlayerFragment extends MvpAppCompatFragment implements PlayerView, View.OnClickListener {

    @InjectPresenter
    public PlayerPresenter presenter;

    /**
     * While the referenced view is alive, onCreateView returns it as-is, so initView and
     * presenter.onTakeView run once per inflation.
     */
    private WeakReference<View> reference;
    private ViewPager mViewPager;
    private AlbumPlayerCoverFragment coverFragment;
    private AlbumPlayerListFragment listFragment;
    private SeekBar mSeekBar;
    private TextView mTxtStartTime, mTxtEndTime;
    private ImageView mIvPlayPause,mIvPrevious,mIvNext,ivVolume,ivPlaymode,ivLike,ivAddminelist,ivPlaylist;
    private CirclePageIndicator indicator;
    private View vBottom;
    private ImageView  backGroundIv;                    //背景图片

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (reference == null || reference.get() == null) {
            View v = inflater.inflate(R.layout.fragment_album_player, container, false);
            initView(v);
            // Registers the presenter's player listener with the manager; this relies on the
            // presenter having been injected before onCreateView.
            presenter.onTakeView();
            reference = new WeakReference(v);
        }
        return reference.get();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView(View v) {
        mViewPager = v.findViewById(R.id.viewPager);
        mSeekBar = v.findViewById(R.id.seekBar);
        mTxtStartTime = v.findViewById(R.id.txt_start_time);
        mTxtEndTime = v.findViewById(R.id.txt_end_time);
        mIvPlayPause = v.findViewById(R.id.iv_play_pause);
        backGroundIv = v.findViewById(R.id.background_iv);
        mIvPrevious = v.findViewById(R.id.iv_previous);
        mIvNext = v.findViewById(R.id.iv_next);
        indicator = v.findViewById(R.id.indicator);
        ivVolume = v.findViewById(R.id.iv_volume);
        ivPlaymode = v.findViewById(R.id.iv_playmode);
        ivLike = v.findViewById(R.id.iv_like);
        ivAddminelist = v.findViewById(R.id.iv_addminelist);
        ivPlaylist = v.findViewById(R.id.iv_playlist);
        vBottom = v.findViewById(R.id.vBottom);

        mIvPlayPause.setOnClickListener(this);
        mIvPrevious.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        ivVolume.setOnClickListener(this);
        ivPlaymode.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivAddminelist.setOnClickListener(this);
        ivPlaylist.setOnClickListener(this);

        // Held as fields so the pager adapter hands out these same instances and the view
        // callbacks can reach them.
        coverFragment = new AlbumPlayerCoverFragment();
        listFragment = new AlbumPlayerListFragment();

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the cover and page 1 is the playlist; getCount is 2, so no other
                // position is asked for.
                return position == 0 ? coverFragment : position == 1 ? listFragment : null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Keeps both pages' fragments alive while the user switches between them.
        mViewPager.setOffscreenPageLimit(2);

        indicator.setViewPager(mViewPager);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        // Runs last so every view field above is already set when the manager's current state is
        // applied.
        initData();
    }

    private void initData() {
        updateUI(AlbumPlayerManager.getInstance().getPlayingMetadata());
        // When the manager reports radio there is no position to show, so the seek bar and both
        // times are hidden.
        if (AlbumPlayerManager.getInstance().isRadio()) {
            mTxtStartTime.setText("");
            mTxtEndTime.setText("");
            mSeekBar.setVisibility(View.GONE);
            mTxtStartTime.setVisibility(View.GONE);
            mTxtEndTime.setVisibility(View.GONE);
        } else {
            mSeekBar.setVisibility(View.VISIBLE);
            mTxtStartTime.setVisibility(View.VISIBLE);
            mTxtEndTime.setVisibility(View.VISIBLE);
        }
        // Sync the play/pause icon and the cover spin with the manager's current state.
        if (AlbumPlayerManager.getInstance().isPlaying())
            showPlay();
        else showPause();
        showPlayMode(AlbumPlayerManager.getInstance().getPlayMode());
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_play_pause){
                clickPlaypause();
        }else if (v.getId()==R.id.iv_previous){
                clickPrevious();
        }else if (v.getId()==R.id.iv_next){
                clickNext();
        }else if (v.getId()==R.id.iv_volume){
                showVolumePopu();
        }else if (v.getId()==R.id.iv_playmode){
                clickPlayMode();
        }else if (v.getId()==R.id.iv_like){

        }else if (v.getId()==R.id.iv_addminelist){

        }else if (v.getId()==R.id.iv_playlist){
                showPlaylist();
        }
    }

    /**
     * Null metadata leaves the screen unchanged; otherwise every view write is posted to the UI
     * thread.
     */
    private void updateUI(final Metadata metadata) {
        if (metadata == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(metadata.getTitle());
                if (coverFragment != null) coverFragment.updateCover(metadata.getLargerCover());
                mTxtEndTime.setText(TimeUtils.secondFormat((int) metadata.getDuration()));
                // The seek bar range is taken from the metadata duration until position updates
                // supply their own duration.
                mSeekBar.setMax((int) metadata.getDuration());
                // Background: the cover is coloured, scaled to one third, blurred with radius 19,
                // then darkened by a black filter at alpha 180 of 255; black is shown while
                // loading or on error.
                Glide.with(getContext())
                        .load(metadata.getLargerCover())
                        .dontAnimate()
                        .placeholder(R.color.public_color_black)
                        .error(R.color.public_color_black)
                        .bitmapTransform(
                                new BackgroudColorTransformation(
                                        getContext(),  Color.argb(180, 0, 0, 0)
                                ),
                                new ScaledTransformation(getContext(), 1 / 3.0f),
                                new BlurTransformation(getContext(), 19),
                                new ColorFilterTransformation(
                                        getContext(), Color.argb(180, 0, 0, 0)
                                )
                        )
                        .into(backGroundIv);
            }
        });
    }

    private void setTitle(String title){
        // Titles over 14 characters keep their first 14 plus "...", so a 20-character title shows
        // as 17 characters.
        if (title.length() > 14) {
            title = title.substring(0, 14).concat("...");
        }
        ((AlbumActivity)getActivity()).setTitle(title);
        ((AlbumActivity)getActivity()).getTopView().setBackgGround(R.color.public_color_transparent);
    }

    /**
     * Created on the first volume tap and reused afterwards.
     */
    private VolumePopWindow mVolumePopWindow;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only once the thumb is released, using the bar's progress in the same units as
            // its max.
            AlbumPlayerManager.getInstance().seek(seekBar.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    public void showPlaylist(){
        mViewPager.setCurrentItem(1, true);
    }

    public void showVolumePopu() {
        if (mVolumePopWindow == null) {
            // The popup reads the current volume from the manager; only onTouchEnd applies the new
            // volume, through the presenter.
            mVolumePopWindow = new VolumePopWindow((Activity) getContext(), new VolumePopWindow.VolumeChangeListener() {
                @Override
                public int getCurrentVolume() {
                    return AlbumPlayerManager.getInstance().getVolume();
                }

                @Override
                public void onTouchChange(int progress) {
                }

                @Override
                public void onTouchEnd(int progress) {
                    volumeChange(progress);
                }
            });
            mVolumePopWindow.setBackground(getResources().getColor(R.color.black));
        }
        // Shows the popup only when it is not already open, so repeated taps do not show it again.
        if (!mVolumePopWindow.isShowing()) {
            mVolumePopWindow.showPopupWindow(vBottom);
        }
    }

    @Override
    public void clickPlaypause(){
        presenter.playpause();
    }

    @Override
    public void clickNext() {
        presenter.next();
    }

    @Override
    public void clickPrevious() {
        presenter.previous();
    }

    @Override
    public void clickPlayMode() {
        presenter.playMode();
    }

    @Override
    public void volumeChange(int vol) {
        presenter.setVolume(vol);
    }

    @Override
    public void showPause() {
        // When paused, the button shows the play icon and the cover stops spinning.
        getActivity().runOnUiThread(() -> {
            mIvPlayPause.setImageResource(R.drawable.robot_play_icon);
            if (coverFragment != null) coverFragment.pause();
        });
    }

    @Override
    public void showPlay(){
        // While playing, the button shows the pause icon and the cover resumes.
        getActivity().runOnUiThread(() -> {
            mIvPlayPause.setImageResource(R.drawable.robot_pause_icon);
            if (coverFragment != null) coverFragment.resume();
        });
    }

    @Override
    public void showPlayMode(int playMode) {
        getActivity().runOnUiThread(()->{
            int modeDrawable;
            // Mode 0 is random, 1 is cycle and 2 is single; any other value returns from the
            // lambda and leaves the icon unchanged.
            switch (playMode) {
                case 1:
                    modeDrawable = R.drawable.album_cycle_play_icon;
                    break;
                case 2:
                    modeDrawable = R.drawable.album_single_play_icon;
                    break;
                case 0:
                    modeDrawable = R.drawable.album_random_play_icon;
                    break;
                default:
                    return;
            }
            ivPlaymode.setImageResource(modeDrawable);
        });
    }

    @Override
    public void updatePlayInfo(Metadata metadata, int position) {
        // updateUI posts its own runnable, and the playlist refresh below is posted after it.
        updateUI(metadata);
        getActivity().runOnUiThread(() -> {
            if (listFragment != null) {
                // Replace the list with the manager's current playlist, then mark the given
                // position as playing.
                listFragment.updatePlaylist(AlbumPlayerManager.getInstance().getPlayList());
                listFragment.updatePlaying(position);
            }
        });
    }

    @Override
    public void updatePosition(int currentMilliSeconds, int durationMilliSeconds) {
        getActivity().runOnUiThread(()->{
            int current = currentMilliSeconds;
            // For radio both times are blanked and the seek bar is left untouched.
            if (AlbumPlayerManager.getInstance().isRadio()) {
                mTxtStartTime.setText("");
                mTxtEndTime.setText("");
                return;
            }
            // A duration of zero or less keeps the previous max and end time.
            if (durationMilliSeconds > 0) {
                mSeekBar.setMax(durationMilliSeconds);
                mTxtEndTime.setText(TimeUtils.secondFormat(durationMilliSeconds));
            }
            // Clamp to the max: with max 180000, a current of 180500 becomes 180000, so the start
            // time never passes the end time.
            if (current > mSeekBar.getMax()) {
                current = mSeekBar.getMax();
            }
            mSeekBar.setProgress(current);
            mTxtStartTime.setText(TimeUtils.secondFormat(current));
        });
    }

    @Override
    public void seek(int progress) {
        presenter.seek(progress);
    }

}
