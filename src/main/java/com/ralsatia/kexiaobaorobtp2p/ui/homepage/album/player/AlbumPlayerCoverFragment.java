/*
 * Shows an album cover in a circular image view and spins it with CoverRotateAnimation while
 * playback runs. The inflated view is cached weakly and rebuilt only after it has been collected.
 * The cover URL and a start flag are kept in fields, so calls made before the view exists still
 * take effect once it does. The lifecycle callbacks then pause, resume or stop the spin.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.pub_customview.CircleImageView;

import java.lang.ref.WeakReference;

/**
 * 专辑播放详情页，专辑封面页面
 */
public class AlbumPlayerCoverFragment extends Fragment {
    private static final String TAG = "AlbumPlayerCoverFragmen";
    private WeakReference<View> reference;
    private CircleImageView ivCover;
    private CoverRotateAnimation mCoverRotateAnimation;
    /**
     * Kept through onPause, so onResume restarts the spin; only pause() clears it.
     */
    private boolean mIsStart = false;// 是否可以开始专辑封面旋转动画播放
    private String mCoverUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, image and animation are built once per cached view; a reused view keeps its
        // existing animation object.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_album_player_cover, container, false);
            ivCover = (CircleImageView) view.findViewById(R.id.album_iv_cover);
            mCoverRotateAnimation = new CoverRotateAnimation(ivCover);
            // Applies any URL stored by an earlier updateCover call; a null or empty value is
            // skipped there.
            updateCover(mCoverUrl);
            reference = new WeakReference<View>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Honors a start() call made before the view existed, when the animation was still null
        // and nothing could spin.
        if (mIsStart) {
            this.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsStart && mCoverRotateAnimation != null) {
            mCoverRotateAnimation.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses without clearing mIsStart, so coming back to the foreground resumes the spin.
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.stop();
        }
    }

    public void updateCover(String url) {
        // An empty URL leaves the previous cover in place; otherwise the URL is saved before the
        // view check so that onCreateView can show it later.
        if (TextUtils.isEmpty(url))return;
        mCoverUrl = url;
        if (ivCover == null)return;
        ImageUtils.getInstance().display(url,ivCover);
    }

    public void start() {
        mIsStart = true;
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.start(0);
        }
    }

    public void pause() {
        // Clearing the flag keeps a later onResume from restarting the spin.
        mIsStart = false;
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.pause();
        }
    }

    public void resume() {
        mIsStart = true;
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.start();
        }
    }
}
