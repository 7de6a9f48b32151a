/*
 * Hosts a screen made of a top bar and a two-page pager. The bar shows the current device's name
 * from the application's device bean, and the pager holds an education page and a video page.
 * onCreateView inflates the layout once and caches it weakly. initView must run before initData,
 * because initView creates the adapter that initData fills. Whenever the fragment becomes visible,
 * a message to MyHandler refreshes the bar's left text. Each pass through onCreateView registers
 * with EventBus, and onDestroyView unregisters and unbinds the views.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.PopWindowDlg;
import com.ralsatia.kexiaobaorobtp2p.ui.message.MessageListActivity;
import com.prirara.publiclib.model.table.MessageEvent;
import com.prirara.publiclib.pub_adapter.NoDestroyItemPagerAdapter;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnePageFragment extends Fragment {

    @BindView(R.id.fragment_top_view)
    ImmersionTopView immersionTopView;

    @BindView(R.id.onepage_view_pager)
    NoSlideViewPager mViewPager;

    /**
     * Created in initView and filled in initData, so it is null until the first inflate.
     */
    private NoDestroyItemPagerAdapter adapter;
    private Unbinder unbinder;
    /**
     * Lets a recreated view hierarchy reuse the cached view while something else still holds it
     * strongly, which skips inflating and pager setup.
     */
    private WeakReference<View> reference;
    private static final int REFRESH_TOP_VIEW = 1;
    /**
     * Public so setUserVisibleHint can post to it. It holds the fragment only weakly.
     */
    public MyHandler mHandler = new MyHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached through a weak reference, so inflating and filling the pager run only
        // when no live cached view exists. Otherwise the same view is bound, registered with
        // EventBus again and returned.
        if (null == reference || null == reference.get()) {
            View view = inflater.inflate(R.layout.fragmen_one_page_layout, container, false);
            unbinder = ButterKnife.bind(this, view);
            // initView must come before initData, since initView assigns the adapter that initData
            // calls setFragments on.
            initView();
            EventBus.getDefault().register(this);
            initData();
            reference = new WeakReference<>(view);
        } else {
            unbinder = ButterKnife.bind(this, reference.get());
            EventBus.getDefault().register(this);
        }
        return reference.get();
    }

    private void initView() {
        immersionTopView.setTitle(getResources().getString(R.string.home_choiceness));
        immersionTopView.setLeftImageVisibility(true);
        immersionTopView.setLeftBackground(getResources().getDrawable(R.drawable.ic_device_list_logo));
        immersionTopView.setLeftTextSize(12f);
        // The device name wins. The type name is the fallback, and if the bean or both names are
        // null the left text is left unchanged.
        if (MainApplication.getInstance().getmDeviceBean()!=null&&MainApplication.getInstance().getmDeviceBean().getDeviceName()!=null){
            immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceName());
        }else {
            if (MainApplication.getInstance().getmDeviceBean()!=null&&MainApplication.getInstance().getmDeviceBean().getDeviceTypeName()!=null)
            immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceTypeName());
        }
        immersionTopView.setLeftOnClickListener((View v) -> onClickLeft());
        immersionTopView.setRightBackground(getResources().getDrawable(R.drawable.message_tips_no));
        immersionTopView.setRightImageOnClickListener((View v) -> onClickRight());
        // Returning true consumes every touch, so swipes never reach the pager. Pages can then
        // change only from code.
        mViewPager.setOnTouchListener((View v, MotionEvent event) -> true);
        // Uses the activity's fragment manager rather than this fragment's child manager.
        adapter = new NoDestroyItemPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        messageEvent.getType();
    }

    /**
     * Static and weakly linked, so pending messages do not keep the fragment alive after it is
     * gone.
     */
    static class MyHandler extends Handler {
        WeakReference<OnePageFragment> weakReference;

        MyHandler(OnePageFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OnePageFragment fragment = weakReference.get();
            super.handleMessage(msg);
            // Handles only REFRESH_TOP_VIEW, applying the same name-then-type-name fallback as
            // initView.
            if (msg.what==REFRESH_TOP_VIEW) {
                if (MainApplication.getInstance().getmDeviceBean()!=null) {
                    if (MainApplication.getInstance().getmDeviceBean().getDeviceName() != null)
                        fragment.immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceName());
                    else {
                        if (MainApplication.getInstance().getmDeviceBean().getDeviceTypeName()!=null)
                            fragment.immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceTypeName());
                    }
                }
            }
        }
    }

    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // List order sets the page index: 0 is the education page and 1 is the video page.
        fragments.add(new InfantEducationFragmentNew());
        fragments.add(new VideoFragment());
        adapter.setFragments(fragments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so the null check in setUserVisibleHint then stops
        // refresh messages.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void onClickLeft() {
        PopWindowDlg pop = new PopWindowDlg(getActivity());
        // The popup is anchored to the top bar.
        pop.showPopupWindow(immersionTopView);
    }

    private void onClickRight() {
        Intent mIntent = new Intent(getActivity(), MessageListActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible posts a refresh. The message is sent only once the top bar is
        // bound, so calls before onCreateView or after unbind do nothing.
        if (isVisibleToUser) {
            if (null != immersionTopView && null != mHandler)
                mHandler.sendEmptyMessage(REFRESH_TOP_VIEW);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
