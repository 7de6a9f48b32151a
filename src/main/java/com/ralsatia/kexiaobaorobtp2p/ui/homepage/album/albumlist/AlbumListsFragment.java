/*
 * Shows a paged, pull-to-refresh list of albums inside AlbumActivity and opens a detail screen
 * when an item is tapped. The fragment caches its inflated view and asks the presenter for page 1
 * on creation or refresh. It asks for the next page when the list is scrolled to the bottom.
 * pageNum and isLoadingMore are shared between the scroll listener and the view callbacks. The
 * flag blocks further page requests until showAlbum, loadingDismiss or showErrorView clears it,
 * and pageNum picks the adapter method that receives the results.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumlist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.AlbumListAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.prirara.publiclib.pub_customview.DividerItemDecoration;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.AlbumActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.albumdetail.AlbumDetailFragment;
import com.prirara.publiclib.pub_utils.UIUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumListsFragment extends MvpAppCompatFragment implements AlbumListIView, SwipeRefreshLayout.OnRefreshListener
        , RecyclerArrayAdapter.OnItemClickListener {
    @InjectPresenter
    public AlbumListPresenter presenter;
    private AlbumListAdapter albumListAdapter;
    /**
     * Holds the inflated root weakly, so onCreateView can return the same view later without the
     * fragment itself keeping it alive.
     */
    private WeakReference<View> reference;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page most recently requested; it decides which adapter method showAlbum uses.
     */
    private int pageNum = 1;
    private boolean isRefresh = true;
    /**
     * True while a next-page request is pending; set by the scroll listener and cleared by the
     * view callbacks.
     */
    private boolean isLoadingMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates, wires and loads only when no view is cached or the cached one was collected;
        // otherwise the existing view is returned with no new request.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_album_list, container, false);
            initView(view);
            loadData();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AlbumActivity) getActivity()).setTitle(((AlbumActivity) getActivity()).getApkInfo().channel);
        ((AlbumActivity) getActivity()).getTopView().setBackgGround(R.drawable.title_top);
        ((AlbumActivity) getActivity()).getTopView().whitegroundAble(false);
        FrameLayout contentFl = ((AlbumActivity) getActivity()).getContentFl();
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, UIUtils.dip2px(73), 0, 0);
        // The margin is set on the activity's content frame, not on this fragment's view, so it
        // stays in place after this fragment is replaced.
        contentFl.setLayoutParams(layoutParams);
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        // The listener field is initialised during construction, before initView runs, so it is
        // non-null here.
        recyclerView.addOnScrollListener(onScrollListener);
        albumListAdapter = new AlbumListAdapter(getContext());
        albumListAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(albumListAdapter);
    }

    @Override
    public void loadData() {
        // Resets to page 1 so the next showAlbum takes the first-page branch; used on first
        // creation and on refresh.
        pageNum = 1;
        presenter.requestAlbum(((AlbumActivity) getActivity()).getApkInfo(), pageNum);
    }

    @Override
    public void showAlbum(List<Album> albumList) {
        // Clearing the flag lets the next scroll to the bottom request another page.
        isLoadingMore = false;
        // Page 1 results go to addData and later pages to addAll; pageNum is read when the result
        // arrives.
        if (pageNum == 1) {
            albumListAdapter.addData(albumList);
        } else {
            albumListAdapter.addAll(albumList);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadingDismiss() {
        isLoadingMore = false;
    }

    @Override
    public void showErrorView() {
        isLoadingMore = false;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Requests a page only if none is pending, the list cannot scroll further down
            // (direction 1), and the adapter already holds items. For example, at the bottom with
            // pageNum 1, the flag is set, pageNum becomes 2, and page 2 is requested. Further
            // scroll events are ignored until a callback clears the flag.
            if (!isLoadingMore && !recyclerView.canScrollVertically(1) && albumListAdapter.getCount() > 0) {
                //滚动到底
                isLoadingMore = true;
                pageNum = pageNum + 1;
                presenter.requestAlbum(((AlbumActivity) getActivity()).getApkInfo(), pageNum);
            }
        }
    };

    @Override
    public void onRefresh() {
        loadData();
        // Hides the refresh spinner after a fixed 2000 ms, independent of when the data arrives.
        recyclerView.postDelayed(() -> refreshLayout.setRefreshing(false), 2000);
    }

    @Override
    public void onItemClick(int position) {
        Album album = albumListAdapter.getItem(position);
        AlbumDetailFragment detailFragment = new AlbumDetailFragment();
        Bundle bundle = new Bundle();
        // Album is Parcelable, so it is passed in the detail fragment's arguments under the key
        // "data".
        bundle.putParcelable("data", album);
        detailFragment.setArguments(bundle);
        replace(R.id.content_fl, detailFragment);
    }

    public void replace(int id, Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The first pair animates the forward move (enter, exit) and the second pair animates
        // returning from the back stack (pop enter, pop exit).
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.replace(id, fragment);
        // The back stack entry is named after the fragment class, so Back returns to this list;
        // onCreateView then reuses the cached view if it is still reachable.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }
}
