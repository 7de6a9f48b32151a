/*
 * Counts playback seconds for the manager. A TimerHandler created with 1000 ms values drives the
 * tick; while counting is on, each tick adds one to the position and then runs the manager's
 * runnable. A state listener registered with AlbumPlayerManager restarts the count from 0 on
 * playAll and play, pauses and resumes it, and resets and halts it on next.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.support.annotation.UiThread;

import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.TimerHandler;

import java.util.List;

/**
 * Description: 播放位置帮助类
 */
public class AlbumPositionHelper {
    private int mPosition = 0;
    private final TimerHandler mTimerHandler;
    private boolean mIsRunning = false;
    private Object mLock = new Object();

    @UiThread
    public AlbumPositionHelper(final Runnable runnable) {
        mTimerHandler = new TimerHandler(1000L, 1000L, new Runnable() {
            @Override
            public void run() {
                // While paused or stopped, the tick does nothing, so both the count and the
                // callback freeze.
                synchronized (mLock) {
                    if (mIsRunning) {
                        mPosition++;
                        runnable.run();
                    }
                }
            }
        });
        // Registered during construction; destroy removes it again.
        AlbumPlayerManager.getInstance().addPlayerStateListener(mPlayStateListener);
        mTimerHandler.start();
    }

    private void start() {
        mPosition = 0;
        mIsRunning = true;
    }

    private void resume() {
        mIsRunning = true;
    }

    private void pause() {
        mIsRunning = false;
    }

    /**
     * Resets the count and halts ticking until a play, playAll or resume event arrives.
     */
    private void stop() {
        mPosition = 0;
        mIsRunning = false;
    }

    /**
     * 设置当前播放位置
     *
     * @param position
     */
    public void setPosition(int position) {
        synchronized (mLock) {
            mPosition = position;
        }
    }

    /**
     * 获取当前播放位置
     * @return
     */
    public int getPosition() {
        return mPosition;
    }

    private AlbumPlayerStateListener mPlayStateListener = new AlbumPlayerStateListener() {

        @Override
        public void playAll(List<Metadata> metadata, int selectIndex) {
            start();
        }

        public void play(Metadata metadata) {
            start();
        }

        public void pause() {
            AlbumPositionHelper.this.pause();
        }

        @Override
        public void resume() {
            AlbumPositionHelper.this.resume();
        }

        @Override
        public void next() {
            stop();
        }
    };

    /**
     * Stops the timer and unregisters the listener; AlbumPlayerManager.destroy calls this.
     */
    public void destroy(){
        mTimerHandler.stop();
        AlbumPlayerManager.getInstance().removePlayerStateListener(mPlayStateListener);
    }
}
