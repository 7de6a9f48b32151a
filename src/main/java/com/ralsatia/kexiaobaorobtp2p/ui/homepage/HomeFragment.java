/*
 * Builds the robot home page: a top bar whose background fades in as the page scrolls, a
 * four-column grid of draggable scene shortcuts, a two-column content list and a slideshow.
 * onCreateView inflates the layout and initView wires the views. initContentRecyclerView then asks
 * the injected HomePresenter for the "page" content, which arrives later through refreshContent.
 * Taps on content items become page jumps chosen by Factory from each item's numeric type.
 * Dragging a scene reorders the shared header list in place.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.listener.OnItemClickListener;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.HomeHeaderInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RecyclerArrayAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RobotHomeContentAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.RobotHomeHeaderAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.factory.Factory;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.factory.JumpPage;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.ObservableScrollView;
import com.prirara.publiclib.pub_customview.SlideShowView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 机器人首页碎片
 */

public class HomeFragment extends MvpAppCompatFragment implements HomeIView {
    private ImmersionTopView ImmersionTopView;
    private ObservableScrollView scrollView;
    private RelativeLayout headerRl;
    private SlideShowView slideView;
    private SwipeMenuRecyclerView headerRecycler, contentRecycler;

    private RobotHomeHeaderAdapter homeHeaderAdapter; // 宫格布局适配器
    private RobotHomeContentAdapter homeContentAdapter; // 列表适配器
    /**
     * Static, so every HomeFragment instance shares this list. Each initView replaces it with a
     * fresh list of the five fixed scenes, and drag moves swap entries within it.
     */
    private static List<HomeHeaderInfo> homeHeaderInfos;
    // 弱引用
    private WeakReference<View> reference;

    /**
     * Must be assigned before initContentRecyclerView runs, because that method calls getContent
     * on it.
     */
    @InjectPresenter
    public HomePresenter homePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is reused while it is still weakly reachable. Only when it has been collected
        // is the layout rebuilt and everything re-initialised, which also issues a new content
        // request.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_home_page, container, false);
            initView(view);
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    // 场景监听事件
    private OnItemClickListener onHeaderItemClickListener = position -> Toast.makeText(getContext(), "我目前是第" + position + "条。", Toast.LENGTH_SHORT).show();
    /**
     * Title rows act as headers and do nothing when tapped. Any other item needs a type string
     * that parses as an int, because parseInt throws otherwise. A type for which Factory returns
     * no page is ignored.
     */
    private RecyclerArrayAdapter.OnItemClickListener onContentItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            ApkInfoResponse.ApkInfo.Data data = homeContentAdapter.getItem(position);
            if (!data.isTitle()) {
                JumpPage page = Factory.createInstance(Integer.parseInt(data.type));
                if (page == null)
                    return;
                page.PerformClick(getContext(), data);
            }
        }
    };
    /**
     * 行动监听回调，拖动场景交换
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        // Called during a long-press drag. Swapping the entries in homeHeaderInfos and then
        // notifying the move keeps the data order equal to the displayed order; for example,
        // dragging position 0 onto 2 swaps the first and third scenes. Returning true accepts the
        // move.
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(homeHeaderInfos, fromPosition, toPosition);
            homeHeaderAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
        }
    };

    private void initView(View view){
        ImmersionTopView = (ImmersionTopView) view.findViewById(R.id.top_view);
        ImmersionTopView.setCenterTitle(getResources().getString(R.string.home_choiceness));
        ImmersionTopView.whitegroundAble(false);
        ImmersionTopView.setLeftImageVisibility(false);
        // The bar starts fully transparent, and the scroll listener raises its alpha as the header
        // scrolls away.
        ImmersionTopView.setBackgroundColor(Color.argb(0, 95, 200, 247));

        scrollView = (ObservableScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {
            // The fraction of the header scrolled past sets the alpha. With a 400px header, y =
            // 100 gives rate 0.25 and alpha 63; from y = 400 on, the bar is opaque, and at y = 0
            // it is transparent. headerRl is read only when a scroll happens, which is after
            // initView has assigned it below.
            float rate = (float) y / headerRl.getMeasuredHeight();
            if (rate > 0 && rate < 1) {
                ImmersionTopView.setBackgroundColor(Color.argb((int) (255 * rate), 95, 200, 247));
            } else if (rate >= 1) {
                ImmersionTopView.setBackgroundColor(Color.argb(255, 95, 200, 247));
            } else {
                ImmersionTopView.setBackgroundColor(Color.argb(0, 95, 200, 247));
            }
        });
        headerRl = (RelativeLayout) view.findViewById(R.id.header_rl);
        headerRecycler = (SwipeMenuRecyclerView) view.findViewById(R.id.header_recycler);

        headerRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        headerRecycler.setHasFixedSize(true);
        headerRecycler.setItemAnimator(new DefaultItemAnimator());

        // Rebuilt on every initView as five fixed entries, with the add-scene entry last.
        homeHeaderInfos = new ArrayList<>();
        HomeHeaderInfo info1 = new HomeHeaderInfo("回家", "0");
        HomeHeaderInfo info2 = new HomeHeaderInfo("离家", "0");
        HomeHeaderInfo info3 = new HomeHeaderInfo("起床", "0");
        HomeHeaderInfo info4 = new HomeHeaderInfo("睡觉", "0");
        HomeHeaderInfo info5 = new HomeHeaderInfo("增加场景", "0");

        homeHeaderInfos.add(info1);
        homeHeaderInfos.add(info2);
        homeHeaderInfos.add(info3);
        homeHeaderInfos.add(info4);
        homeHeaderInfos.add(info5);
        homeHeaderAdapter = new RobotHomeHeaderAdapter(homeHeaderInfos);
        homeHeaderAdapter.setOnItemClickListener(onHeaderItemClickListener);
        headerRecycler.setAdapter(homeHeaderAdapter);

        // A long press starts a drag, and each move is reported to onItemMoveListener.
        headerRecycler.setLongPressDragEnabled(true); // 拖动
        headerRecycler.setOnItemMoveListener(onItemMoveListener); // 监听拖动事件

        ViewTreeObserver vto = headerRl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The header height is known only after layout. The listener therefore removes
                // itself on its first pass and hands that height to the scroll view once.
                headerRl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollView.setCanScrollHeight(headerRl.getHeight());
            }
        });
        initContentRecyclerView(view);
        initSlideView(view);
    }

    private void initContentRecyclerView(View view) {
        contentRecycler = (SwipeMenuRecyclerView) view.findViewById(R.id.content_recycler);
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows appear only when the presenter's request succeeds and
        // refreshContent replaces its data.
        homeContentAdapter = new RobotHomeContentAdapter(getContext(), new ArrayList<>());
        homeContentAdapter.setOnItemClickListener(onContentItemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The span lookup comes from the content adapter for the same span count of 2, so the
        // adapter decides how many columns each row takes.
        layoutManager.setSpanSizeLookup(homeContentAdapter.obtainGridSpanSizeLookUp(2));
        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.setAdapter(homeContentAdapter);
        // 获取首页列表显示的内容
        homePresenter.getContent("page");
    }

    /**
     * 广告栏
     * @param view 根布局
     */
    private void initSlideView(View view) {
        slideView = (SlideShowView) view.findViewById(R.id.slide_view);
        // The slideshow's click handler does nothing.
        slideView.setOnItemClickListener((index, data) -> {
        });
    }


    @Override
    public void refreshScene(Object o) {
        // The view contract passes scene data as an Object. It must be a List, or this cast throws
        // ClassCastException.
        homeHeaderAdapter.setData((List<HomeHeaderInfo>)o);
    }

    @Override
    public void refreshContent(List<ApkInfoResponse.ApkInfo.Data> list) {
        // Receives the presenter's list with title rows already inserted and sorted by category
        // id.
        homeContentAdapter.setData(list);
    }
}
