/*
 * Shows the current playlist in a swipe-capable RecyclerView and marks the playing item with
 * either an animated or a static toggle icon. While the view exists, its state listener is
 * registered with the AlbumPlayerManager singleton; onDestroyView removes it. The listener turns
 * play, resume and pause events into icon changes posted through mRefreshHandler. Tapping an item
 * asks the manager to play that index. The host calls updatePlaylist to push a new list and
 * updatePlaying to push a new playing index; in radio mode both leave the list as it is.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.AlbumPlayerAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.prirara.publiclib.pub_customview.DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 专辑播放详情页，播放列表页面
 */

public class AlbumPlayerListFragment extends Fragment {
    /**
     * The view is cached weakly, so initView runs only when no live cached view exists. The
     * listener is registered on every onCreateView.
     */
    private WeakReference<View> reference;
    private AlbumPlayerAdapter mMetadataCommonAdapter;
    /**
     * Starts empty and is swapped for a copy of the manager's playlist only when not in radio
     * mode.
     */
    private List<Metadata> metadataList = new ArrayList<Metadata>();
    private Handler mRefreshHandler = new Handler();
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * Only the play, playAll, resume and pause callbacks are overridden, and each just changes the
     * toggle icon.
     */
    private AlbumPlayerStateListener mAlbumPlayerStateListener = new AlbumPlayerStateListener() {

        @Override
        public void playAll(List<Metadata> metadata, int selectIndex) {
            showPlayingAnimation();
        }

        public void play(Metadata metadata) {
            showPlayingAnimation();
        }

        public void pause() {
            showPauseView();
        }

        @Override
        public void resume() {
            showPlayingAnimation();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_album_player_list, container, false);
            initView(view);
            reference = new WeakReference<>(view);
        }
        // The manager skips listeners it already holds, so this call and the one in initView
        // register it once; it pairs with the removal in onDestroyView.
        AlbumPlayerManager.getInstance().addPlayerStateListener(mAlbumPlayerStateListener);
        return reference.get();
    }

    private void initView(View inflate) {
        if (!AlbumPlayerManager.getInstance().isRadio()) {
            metadataList = AlbumPlayerManager.getInstance().getPlayList();
        }
        mMetadataCommonAdapter = new AlbumPlayerAdapter(getContext());
        mMetadataCommonAdapter.addAll(metadataList);
        mMetadataCommonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Metadata metadata = (Metadata) mMetadataCommonAdapter.getItem(position);
                // Radio programme items cannot be started from the list, so the tap is ignored.
                if ("radio_program".equals(metadata.getType())) {
                    return;
                }
                AlbumPlayerManager.getInstance().playIndex(position, metadata);
                // The whole list is redrawn one second later; onDestroy drops a redraw that is
                // still pending.
                mRefreshHandler.postDelayed(() -> {
                    mMetadataCommonAdapter.notifyDataSetChanged();
                }, 1000);
            }
        });

        mRecyclerView = (SwipeMenuRecyclerView) inflate.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mRecyclerView.setAdapter(mMetadataCommonAdapter);
        // Scrolls to the index the manager last stored from updatePlayInfo, which stays 0 until
        // such an event arrives.
        mRecyclerView.scrollToPosition(AlbumPlayerManager.getInstance().getPlayIndex());
        AlbumPlayerManager.getInstance().addPlayerStateListener(mAlbumPlayerStateListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showPlayingAnimation() {
        // Posted to mRefreshHandler's looper so the view is changed there, whatever thread the
        // manager event came from; skipped while the adapter has no toggle image.
        mRefreshHandler.post(() -> {
            if (mMetadataCommonAdapter.getmToggleFlag() != null) {
                mMetadataCommonAdapter.getmToggleFlag().setImageResource(R.drawable.album_playing_animation);
            }
        });
    }

    public void showPauseView() {
        mRefreshHandler.post(() -> {
            if (mMetadataCommonAdapter.getmToggleFlag() != null) {
                mMetadataCommonAdapter.getmToggleFlag().setImageResource(R.drawable.album_playing_icon);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onCreateView, so the singleton stops calling into a fragment
        // whose view is gone.
        AlbumPlayerManager.getInstance().removePlayerStateListener(mAlbumPlayerStateListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops queued icon changes and the delayed redraw so none of them run after the fragment
        // is destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void updatePlaylist(List<Metadata> metadataList) {
        // Radio mode leaves the shown list untouched.
        if (AlbumPlayerManager.getInstance().isRadio())return;
        // Refills the fragment's own list in place, then asks the adapter to redraw.
        this.metadataList.clear();
        this.metadataList.addAll(metadataList);
        if (mMetadataCommonAdapter != null)
            mMetadataCommonAdapter.notifyDataSetChanged();
        try {
            // Scrolling errors are printed and swallowed, so an update never throws to the caller.
            if (mRecyclerView != null)
                mRecyclerView.smoothScrollToPosition(AlbumPlayerManager.getInstance().getPlayIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaying(int index) {
        if (AlbumPlayerManager.getInstance().isRadio())return;
        // Only the row at index is redrawn; for example, index 4 refreshes row 4 alone.
        if (mMetadataCommonAdapter != null)
            mMetadataCommonAdapter.notifyItemChanged(index);
        try {
            if (mRecyclerView != null)
                mRecyclerView.smoothScrollToPosition(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }
}
