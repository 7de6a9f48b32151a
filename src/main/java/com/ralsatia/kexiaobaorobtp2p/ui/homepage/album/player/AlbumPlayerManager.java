/*
 * Acts as the process-wide remote control for album playback. Commands such as playAll, pause,
 * seek or next are not carried out here but are broadcast to every registered
 * AlbumPlayerStateListener. The first listener, added in the constructor, is the manager's own
 * handler, so the shared State (play state, mode, radio flag, position, duration and index) is
 * updated before any other listener sees the same event. Playlist contents live in
 * AlbumPlaylistManager. After init, an AlbumPositionHelper counts ticks and feeds its counter back
 * through updatePosition. Every broadcast runs under a single listener lock.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.content.Context;
import android.support.annotation.IntRange;

import com.ralsatia.kexiaobaorobtp2p.model.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 播放遥控器，主要对播放器进行管理
 */
public class AlbumPlayerManager {
    /**
     * Events go out in insertion order, and since add only appends, the private handler added in
     * the constructor stays first.
     */
    private List<AlbumPlayerStateListener> mPlayerStateListeners = new ArrayList<>();
    private static volatile AlbumPlayerManager mInstance;
    private Object mListenerLock = new Object();        // 播放状态回调锁
    private Metadata mPlayingMetadata = null;           // 当前正在播放数据
    private Context mContext;
    private AlbumPositionHelper mPositionHelper;
    /**
     * Runs on each helper tick; the duration of -1 tells updatePosition to keep the stored
     * duration.
     */
    private Runnable mPositionRunnable = new Runnable() {
        @Override
        public void run() {
            updatePosition(mPositionHelper.getPosition(), -1);
        }
    };
    private Object mChangePlayIndexLock = new Object();
    private Object mPlayingMetadataLock = new Object();

    private final State mState;
    private final AlbumPlaylistManager mPlaylistManager;

    /**
     * Snapshot of playback, written mostly by mHandlePlayStateListener as events pass through it.
     */
    public static class State{
        public static final int PLAY_MODE_RANDOM = 0;
        public static final int PLAY_MODE_CYCLE = 1;
        public static final int PLAY_MODE_SINGLE = 2;

        public static final int PLAY_STATE_IDEL = 0;        // 空闲
        public static final int PLAY_STATE_PLAY = 1;        // 播放
        public static final int PLAY_STATE_PAUSE = 2;       // 暂停
        public static final int PLAY_STATE_STOP = 3;        // 停止


        public int playMode = PLAY_MODE_RANDOM;     // 当前播放模式
        public int playState = PLAY_STATE_IDEL;     // 当前播放状态
        public int volume;                          // 音量
        public boolean isRadio = false;             // 是否是电台模式
        public int position = 0;                    // 播放进度
        public int duration = 0;                    // 播放长度
        public boolean isLike = false;              // 是否喜爱
        public int mPlayIndex = 0;                  // 播放位置
    }

    /**
     * 获取播放管理器单例
     * @return
     */
    public static AlbumPlayerManager getInstance(){
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if(mInstance == null){
            synchronized (AlbumPlayerManager.class){
                if(mInstance == null){
                    mInstance = new AlbumPlayerManager();
                }
            }
        }
        return mInstance;
    }

    private AlbumPlayerManager(){
        // Field initializers run before the constructor body, so mHandlePlayStateListener is
        // already set here and becomes the first listener.
        mPlayerStateListeners.add(mHandlePlayStateListener);
        mState = new State();
        mPlaylistManager = new AlbumPlaylistManager();
    }

    /**
     * Must run before updatePosition or destroy, which both use mPositionHelper; the helper
     * registers its own listener with this singleton.
     */
    public void init(Context context){
        mContext = context;
        mPositionHelper = new AlbumPositionHelper(mPositionRunnable);
    }

    public void destroy(){
        mPositionHelper.destroy();
    }

    /**
     * 初始化播放状态
     */
    private void initPlayState() {
    }

    private AlbumPlayerStateListener mHandlePlayStateListener = new AlbumPlayerStateListener() {
        public void playAll(List<Metadata> metadata, int selectIndex) {
            // An index past the end is clamped to the last item; for example, size 3 and
            // selectIndex 5 give 2.
            if (selectIndex >= metadata.size()) {
                selectIndex = metadata.size() - 1;
            }
            setPlayingMetadata(metadata.get(selectIndex));
            mState.playState = State.PLAY_STATE_PLAY;

            initPlayState();
        }

        public void play(Metadata metadata) {
            setPlayingMetadata(metadata);
            mState.playState = State.PLAY_STATE_PLAY;
            initPlayState();
        }

        @Override
        public void pause() {
            mState.playState = State.PLAY_STATE_PAUSE;
        }

        @Override
        public void resume() {
            mState.playState = State.PLAY_STATE_PLAY;
        }

        @Override
        public void playmode(int playmode) {
            mState.playMode = playmode;
        }
        @Override
        public void playIndex(int selectIndex, Metadata metadata) {
            initPlayState();
        }
        @Override
        public void updatePosition(int position, int duration) {
            // A duration of 0 or less, such as the -1 from the tick runnable, keeps the stored
            // value.
            if (duration > 0) {
                mState.duration = duration;
            }
            // While no duration is known, non-radio playback asks the listeners for their
            // position. This re-enters the listener lock on the same thread, which does not block
            // because Java monitors are reentrant.
            if (mState.duration <= 0) {
                if (!AlbumPlayerManager.this.isRadio()) {
                    AlbumPlayerManager.getInstance().getPosition();
                }
            }
            mState.position = position;
            super.updatePosition(position, duration);
        }
        @Override
        public void updatePlayInfo(Metadata metadata, int list_index) {
            // getPlayIndex returns the index stored here, for example to the list fragment.
            mState.mPlayIndex = list_index;
        }

        @Override
        public void setVolume(int volume) {
            mState.volume = volume;
        }
    };
    /**
     * 加入播放控制器播放状态监听
     * @param listener
     */
    public void addPlayerStateListener(AlbumPlayerStateListener listener) {
        synchronized (mListenerLock) {
            // Duplicates are skipped, so a listener registered twice still gets each event once.
            if (!mPlayerStateListeners.contains(listener)) {
                mPlayerStateListeners.add(listener);
            }
        }
    }

    /**
     * 从播放控制器删除播放状态监听
     * @param listener
     */
    public void removePlayerStateListener(AlbumPlayerStateListener listener) {
        synchronized (mListenerLock) {
            mPlayerStateListeners.remove(listener);
        }
    }

    /**
     * 获取播放列表
     * @return
     */
    public List<Metadata> getPlayList() {
        // getAll returns a new list, so callers can change it without touching the queue.
        List<Metadata> metadatas = mPlaylistManager.getAll();
        return metadatas;
    }

    /**
     * 设置当前播放位置
     *
     * @param position 播放位置
     */
    public void updatePosition(int position, int duration){
        // Ignored until an item is playing, so ticks before the first playAll or index change do
        // nothing.
        if (mPlayingMetadata == null) {
            return;
        }
        // Keeps the helper's counter in step with reported positions; for example, a report of 30
        // makes the next tick 31.
        mPositionHelper.setPosition(position);

        if (duration > 0) {
            mPlayingMetadata.setDuration(duration);
        }

        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.updatePosition(position, duration);
            }
        });
    }

    /**
     * 获取当前播放位置
     */
    public void getPosition(){
        // Radio playback has no position to query.
        if (AlbumPlayerManager.getInstance().isRadio()) {
            return;
        }
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.getPosition();
            }
        });
    }

    /**
     * 播放音频列表
     * @param metadataList 要播放的音频列表
     * @param selectIndex 从多少开始播放
     */
    public void playAll(final List<Metadata> metadataList, final @IntRange(from = 0, to = Integer.MAX_VALUE) int selectIndex) {
        // The queue is replaced before the broadcast, so listeners that call getPlayList see the
        // new list.
        mPlaylistManager.replaceAll(metadataList);
        try {
            // An index outside the list throws here; the error is printed and the old flag kept
            // until the handler sets it from the playing item.
            mState.isRadio = "radio".equals(metadataList.get(selectIndex).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.playAll(metadataList, selectIndex);
            }
        });
    }
    /**
     * 获取当前播放的元数据
     * @return
     */
    public Metadata getPlayingMetadata() {
        synchronized (mPlayingMetadataLock) {
            return mPlayingMetadata;
        }
    }
    /**
     * 播放，暂停切换
     */
    public void playpause() {
        // Only PLAY_STATE_PLAY pauses; idle, paused and stopped all resume. A null filter skips no
        // listener.
        if (mState.playState == State.PLAY_STATE_PLAY) {
            pause(null);
        } else {
            resume(null);
        }
    }

    /**
     * 恢复播放
     */
    public void resume(final AlbumPlayerStateListener filterListener) {
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                // The filter skips the listener passed in, so it does not receive its own command
                // back.
                if (listener == filterListener) {
                    return;
                }
                listener.resume();
            }
        });
    }

    /**
     * 播放下一首
     */
    public void next() {
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.next();
            }
        });
    }

    /**
     * 播放上一首
     */
    public void previous() {
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.previous();
            }
        });
    }

    /**
     * 设置播放模式，在循环、随机、单曲播放模式间切换
     */
    public void playMode() {
        // Cycles random (0), cycle (1), single (2), then back to random; the handler stores the
        // same value again when the broadcast reaches it.
        mState.playMode = (mState.playMode + 1) % 3;
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.playmode(mState.playMode);
            }
        });
    }

    /**
     * 设置当前播放音量
     */
    public void setVolume(int volumn) {
        setVolume(volumn, null);
    }

    /**
     * 设置当前播放音量
     */
    public void setVolume(final int volumn, final AlbumPlayerStateListener filterListener){
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                if (filterListener == listener) {
                    return;
                }
                listener.setVolume(volumn);
            }
        });
    }

    /**
     * 获取当前播放的音量
     *
     * @return
     */
    public int getVolume() {
        return mState.volume;
    }

    /**
     * 暂停
     */
    public void pause(final AlbumPlayerStateListener filterListener){
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                if (listener == filterListener) {
                    return;
                }
                listener.pause();
            }
        });
    }

    /**
     * 设置播放模式
     */
    public void setPlayMode(final int playmode, final AlbumPlayerStateListener filterListener){
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                if (listener == filterListener) {
                    return;
                }
                listener.playmode(playmode);
            }
        });
    }

    public boolean isPlaying(){
        return mState.playState == State.PLAY_STATE_PLAY;
    }

    public boolean isRadio(){
        return mState.isRadio;
    }

    public int getPlayMode(){
        return mState.playMode;
    }

    /**
     * 修改播放位置
     *
     * @param mQueueIndex
     */
    public void changePlayIndex(final int mQueueIndex){
        Metadata metadata;
        // Serialises index changes. An index out of range, or the item with the same id that is
        // already playing, returns without any broadcast.
        synchronized (mChangePlayIndexLock) {
            Metadata newMetadata = mPlaylistManager.getMetadata(mQueueIndex);
            if (newMetadata == null) {
                return;
            }
            if (mPlayingMetadata != null && mPlayingMetadata.getId() == newMetadata.getId()) {
                return;
            }
            metadata = newMetadata;
            setPlayingMetadata(metadata);
            iteratePlayerStateListener(new IEvent() {
                @Override
                public void doEvent(AlbumPlayerStateListener listener) {
                    // Every listener, including the handler that stores mPlayIndex, receives the
                    // index as passed in.
                    listener.updatePlayInfo(mPlayingMetadata, mQueueIndex);
                }
            });
        }
    }

    private void setPlayingMetadata(Metadata metadata) {
        synchronized (mPlayingMetadataLock) {
            mPlayingMetadata = metadata;
            // The radio flag follows the type of whichever item is now playing.
            mState.isRadio = "radio".equals(mPlayingMetadata.getType());
        }
    }

    /**
     * 替换列表
     *
     * @param newQueue
     */
    public void replacePlaylist(final List<Metadata> newQueue){
        // Only the queue changes; no listener is told, and the playing item stays the same.
        mPlaylistManager.replaceAll(newQueue);
    }

    /**
     * 设置当前播放进度
     *
     * @param progress
     */
    public void seek(final int progress){
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.seek(progress);
            }
        });
    }
    public void playIndex(final int position, final Metadata metadata) {
        // Only broadcasts the request; the stored index changes only when updatePlayInfo arrives.
        iteratePlayerStateListener(new IEvent() {
            @Override
            public void doEvent(AlbumPlayerStateListener listener) {
                listener.playIndex(position, metadata);
            }
        });
    }
    public int getPlayIndex() {
        return mState.mPlayIndex;
    }

    /**
     * 播放当前音频
     * @param metadata
     */
    public void play(Metadata metadata) {
        // Replaces the whole queue with this one item and starts it at index 0.
        List<Metadata> list = new ArrayList<>();
        list.add(metadata);
        playAll(list, 0);
    }

    /**
     * Holding the lock makes add and remove calls from other threads wait until every listener has
     * had the event.
     */
    private void iteratePlayerStateListener(IEvent event) {
        synchronized (mListenerLock) {
            for (AlbumPlayerStateListener listener : mPlayerStateListeners) {
                event.doEvent(listener);
            }
        }
    }

    public interface IEvent {
        void doEvent(AlbumPlayerStateListener listener);
    }
}
