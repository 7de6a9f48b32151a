/*
 * Shows one album's tracks as a paged list below a header, fades the host's top bar in as the list
 * scrolls, and starts playback when a track is tapped. The album comes from the "data" argument.
 * loadData asks the presenter for page 1, a scroll listener asks for later pages once the bottom
 * is reached, and the presenter answers through showTrack or showMsg. The loading, noMore and
 * pageNum fields gate paging so that only one request is out at a time. The scale field keeps the
 * bar's opacity so it can be reapplied when the view is shown again. Tapping a track copies every
 * loaded track into a playlist and swaps in a player fragment on the back stack.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.model.Metadata;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.AlbumDetailsAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.prirara.publiclib.pub_customview.DividerItemDecoration;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumPlayerManager;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumRobotPlayer;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.PlayerFragment;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumDetailFragment extends MvpAppCompatFragment
        implements AlbumDetailView, RecyclerArrayAdapter.OnItemClickListener {

    @InjectPresenter
    public AlbumDetailPresenter detailPresenter;
    /**
     * Last page requested; loadData resets it to 1.
     */
    private int pageNum;
    /**
     * True while a page request is outstanding; showMsg and showTrack clear it.
     */
    private boolean loading;
    /**
     * Set when a page comes back empty or null, which stops further paging.
     */
    private boolean noMore;
    /**
     * Holds the inflated view weakly, so a return from the back stack can reuse it while it is
     * still reachable.
     */
    private WeakReference<View> reference;
    private SwipeMenuRecyclerView recyclerView;
    private AlbumDetailsAdapter detailsAdapter;
    private AlbumDetailsAdapter.AlbumDetailsHeadViewHolder headViewHolder;
    /**
     * Scroll ratio against the header height. The initial -1 makes changeTitle paint a transparent
     * bar.
     */
    private float scale = -1f;

    private Album album;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the first page request run only when no cached view survives, so coming back
        // from the player keeps the loaded list without a new request.
        if (reference == null || reference.get() == null){
            View view = inflater.inflate(R.layout.fragment_album_detail,container,false);

            initData();
            initView(view);
            loadData();

            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 先设置标题
        ((AlbumActivity) getActivity()).setTitle(album.getAlbumTitle() + "");
        // Reapplies the stored ratio so a reused view restores the bar colour it had when it was
        // left.
        changeTitle(scale);
    }



    @Override
    public void initData() {
        // Fails with a NullPointerException if the fragment was created without arguments; the
        // "data" entry must hold the Album.
        album = getArguments().getParcelable("data");
        headViewHolder = new AlbumDetailsAdapter.AlbumDetailsHeadViewHolder(album);
    }

    /**
     * Before wiring the list, stretches the host's content frame to fill its parent, since -1 is
     * MATCH_PARENT in both directions.
     */
    private void initView(View view) {
        // 先设置标题栏背景
        changeTitle(scale);
        ((AlbumActivity) getActivity()).getContentFl()
                .setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
        // The paging listener goes into the listener list. The opacity listener set below is held
        // separately, so both receive every scroll event.
        recyclerView.addOnScrollListener(onScrollListener);
        detailsAdapter = new AlbumDetailsAdapter(getContext());
        // The header holder built in initData becomes the list's first row.
        detailsAdapter.addHeader(headViewHolder);
        detailsAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(getContext(), 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(detailsAdapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of vertical scroll in pixels since this listener was set; nothing
            // resets it.
            private int slideDistance;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的距离
                slideDistance += dy;
                //头部的高度
                int height = headViewHolder.getHeight();
                // A header that is not laid out yet reports height 0; returning here avoids a
                // division by zero.
                if (height == 0) return;
                //比例
                scale = (float) slideDistance / (float) height;
                changeTitle(scale);
            }
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // When canScrollVertically(1) is false, the list is at its bottom edge.
            if (!recyclerView.canScrollVertically(1)) {
                // Paging needs at least one loaded track, no request in flight and no empty page
                // seen yet, so repeated scroll events at the bottom send only one request.
                if (detailsAdapter.getCount() > 0 && !loading && !noMore){
                    pageNum++;
                    loading = true;
                    detailPresenter.requestTrack(album,pageNum);
                }
            }
        }
    };

    /**
     * Maps the ratio to the alpha of a fixed light blue. Scale 0.5 gives alpha (int)127.5 = 127,
     * scale 1 or more is opaque, and 0 or less, including the initial -1, is transparent.
     */
    private void changeTitle(float scale) {
        if (scale > 0f && scale < 1f) {
            ((AlbumActivity) getActivity()).getTopView().setBackgroundColor(Color.argb((int) (255 * scale), 95, 200, 247));
        } else if (scale >= 1f) {
            ((AlbumActivity) getActivity()).getTopView().setBackgroundColor(Color.argb(255, 95, 200, 247));
        } else {
            ((AlbumActivity) getActivity()).getTopView().setBackgroundColor(Color.argb(0, 95, 200, 247));
        }
    }

    @Override
    public void showMsg(String msg) {
        // Clears the gate so paging can resume on the next scroll to the bottom.
        loading = false;
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void showTrack(List<Track> albums) {
        loading = false;
        // An empty or null page marks the end of the album.
        if (albums == null || albums.isEmpty()) {
            noMore = true;
            return;
        }
        detailsAdapter.addAll(albums);
    }

    @Override
    public void loadData() {
        // Resets paging for a fresh first-page request. Setting loading before the request keeps
        // the bottom listener from asking for page 2 before page 1 returns.
        pageNum = 1;
        loading = true;
        noMore = false;
        detailPresenter.requestTrack(album,pageNum);
    }

    @Override
    public void onItemClick(int position) {
        // Rebuilds the playlist from every track loaded so far; tracks on pages not yet fetched
        // are left out. The tapped position is passed with it to playAll unchanged.
        List<Metadata> list = new ArrayList<>();
        for (Track track:detailsAdapter.getAllData()){
            Metadata metadata = new Metadata();
            metadata.setTitle(track.getTrackTitle());
            metadata.setDuration(track.getDuration());
            metadata.setLargerCover(track.getCoverUrlLarge());
            metadata.setId(String.valueOf(track.getDataId()));
            metadata.setPlayUrl(track.getPlayUrl64());
            list.add(metadata);
        }
        // Registers the robot player as a state listener on each tap, before playAll starts
        // playback.
        AlbumPlayerManager.getInstance().addPlayerStateListener(AlbumRobotPlayer.getInstance());
        AlbumPlayerManager.getInstance().playAll(list,position);
        // 跳转到播放器界面
        replace(R.id.content_fl,new PlayerFragment());
    }

    /**
     * 替换fragment
     * @param containerId 用于填充fragment的容器id
     * @param fragment 要显示的fragment
     */
    public void replace(int containerId, Fragment fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit; the last two are used when
        // Back returns to this list.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out,R.anim.slide_left_in,R.anim.slide_right_out);
        transaction.replace(containerId,fragment);
        // Adding the transaction to the back stack under the fragment's class name lets Back
        // return to this detail fragment, and onCreateView then reuses its cached view.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

}
