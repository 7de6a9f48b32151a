/*
 * Shows a device's infant-education screen: a four-column grid of child categories above a
 * vertical list of hot recommendations. EducationPresenter fills both through the EducationView
 * callbacks. onAttach reads the DeviceBean from the hosting MainActivity, and onCreateView
 * inflates the layout or reuses a cached one. initView wires the adapters, the click handlers that
 * open CommonActivity, a retry view and a scroll listener that requests recommendation pages. The
 * scroll listener and displayHotRecommendNew share the paging state mPage and mTotalPage, and each
 * display callback replaces an adapter's whole list.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.ChildAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.OnItemClickCallback;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InfantEducationFragment2 extends MvpAppCompatFragment implements EducationView {
    /**
     * Message code that MyHandler.handleMessage matches on.
     */
    private static final int REFRESH_TOP_VIEW = 0x01;


    /**
     * Set in onAttach from the hosting MainActivity.
     */
    private DeviceBean deviceBean;

    private Unbinder unbinder;

    @BindView(R.id.list_top_img)
    ImageView mListTopImg;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_child_view)
    RecyclerView mChildRecyclerView;

    // 加载状态 View
    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;

    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;

    @InjectPresenter
    public EducationPresenter educationPresenter;

    /**
     * Backing list handed to ChildAdapter at construction; displayContent later replaces the
     * adapter's contents through setList.
     */
    private List<TagInfo> childList = new ArrayList<>();
    private CommonAdapter<TagInfo> adapter;
    private ChildAdapter childAdapter;
    private int oldPosition = -1;

    private LoadDialog loadDialog;

    private String oldStatus = "0";

    private int selectPosition = -1;

    /**
     * Gate for showMsg: a toast appears only while this is true, and showing one resets it, so
     * each time the flag is set at most one message is displayed.
     */
    public boolean isMsgState = false;

    /**
     * Weakly held root view, which lets onCreateView return the same view again while it has not
     * been collected.
     */
    private WeakReference<View> reference;

    /**
     * One-based page last requested from getHotRecommend.
     */
    private int mPage = 1;
    /**
     * Taken from the first page's response; values of 1 or less turn off paging in the scroll
     * listener.
     */
    private int mTotalPage = 1;
    private int mTotalCount = -1;

    /**
     * The handler keeps only a weak reference to the fragment, so queued messages do not keep the
     * fragment alive.
     */
    public MyHandler mHandler = new MyHandler(this);
    static class MyHandler extends Handler {
        WeakReference<InfantEducationFragment2> weakReference;

        MyHandler(InfantEducationFragment2 weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            InfantEducationFragment2 ctx = weakReference.get();
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case REFRESH_TOP_VIEW:

                    break;
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        deviceBean = ((MainActivity)context).getDeviceBean();
    }

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached weakly and returned again while still reachable. initView
        // and the first data requests therefore run only when a new view is inflated; a reused
        // view is bound again.
        if (reference == null || reference.get() == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_infanteducation2, container, false);

            unbinder = ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<View>(view);
        } else {
            // onDestroyView unbinds the views, so the fields must be bound again to the cached
            // view before it is returned.
            unbinder = ButterKnife.bind(this, reference.get());
        }

        return reference.get();
    }

    private void initView() {
        // The immersive top bar is hidden on this screen.
        immersionTopView.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tapping a category opens CommonActivity with action "childContent", the tapped TagInfo,
        // and the device id and bean, which are read from MainActivity at click time.
        childAdapter = new ChildAdapter(childList, new OnItemClickCallback<TagInfo>() {
            @Override
            public void onClick(View view, TagInfo contentsInfo) {
                Intent intent = new Intent(getContext(), CommonActivity.class);
                intent.putExtra("action", "childContent");
                intent.putExtra("catsInfo", contentsInfo);
                intent.putExtra("deviceId", ((MainActivity)getActivity()).getDeviceBean().getDeviceId());
                intent.putExtra("deviceBean", ((MainActivity)getActivity()).getDeviceBean());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, TagInfo contentsInfo) {
            }
        });

        // Starts with an empty list that displayHotRecommendNew replaces; each row shows the
        // item's picture URL and album title.
        adapter = new CommonAdapter<TagInfo>(getContext(), new ArrayList<TagInfo>(), R.layout.item_hot_recommend_new) {

            @Override
            public void convert(CommonViewHolder holder, TagInfo tagInfo) {

                ImageUtils.getInstance().display(tagInfo.mPicUrl, (ImageView) holder.getView(R.id.hot_icon));

                holder.setText(R.id.hot_name, tagInfo.mAlubumTitle);
            }
        };

        // Works like the category click but uses action "hotContent"; data is marked nullable, so
        // the extra may be null.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<TagInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable TagInfo data, int position) {
                Intent intent = new Intent(getContext(), CommonActivity.class);
                intent.putExtra("action", "hotContent");
                intent.putExtra("catsInfo", data);
                intent.putExtra("deviceId", ((MainActivity)getActivity()).getDeviceBean().getDeviceId());
                intent.putExtra("deviceBean", ((MainActivity)getActivity()).getDeviceBean());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable TagInfo data, int position) {
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Categories are laid out four per row.
        mChildRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mChildRecyclerView.setAdapter(childAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // First load: categories with arguments 0, null, 0, and the recommendation page mPage,
        // which is 1 on the first inflation.
        getPresenter().getChildContent(0, null, 0);
        getPresenter().getHotRecommend(mPage);


        // The retry action repeats both requests, using whatever page is current.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(0, null, 0);
                getPresenter().getHotRecommend(mPage);
            }
        });

        mRecyclerView.addOnScrollListener(mOnScrollListener);

    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A next page is requested only when scrolling stops with the last item fully visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLinearLayoutManager.findLastCompletelyVisibleItemPosition() == mLinearLayoutManager.getItemCount() - 1) {
                // Pages wrap around. With mTotalPage 3, mPage goes 1→2→3, and the next step
                // reaches 4, which is reset to 1. Each response replaces the list rather than
                // appending to it.
                if (mTotalPage > 1) {
                    mPage++;
                    if (mPage >= mTotalPage + 1) {
                        mPage = 1;
                    }
                    getPresenter().getHotRecommend(mPage);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!LogUtil.LogOFF) {
                LogUtil.LogShow("testXMLY", "dy:=" + dy, 112);
            }

            // canScrollVertically(-1) is true when the list is not at its top, so the back-to-top
            // image appears only after the user scrolls down.
            if (recyclerView.canScrollVertically(-1)) {
                mListTopImg.setVisibility(View.VISIBLE);
            } else {
                mListTopImg.setVisibility(View.GONE);
            }
        }
    };

    private List<EducationType> initTitleData(){
        List<EducationType> typeList = new ArrayList<>();
        return typeList;
    }

    @Override
    public void showMsg(String msg) {
        // Skipped while the fragment is detached, because the toast needs the activity.
        if(getActivity() == null){
            return;
        }
        if(!isMsgState){
            return;
        }
        isMsgState = false;
        // runOnUiThread lets the presenter call this method from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
        if(loadDialog == null){
            loadDialog = new LoadDialog(getActivity());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if(getActivity() == null){
            return;
        }
        // Posted to the UI thread and skipped when detached, like showMsg.
        getActivity().runOnUiThread(() ->
                DialogUtils.dismiss(loadDialog)
        );
    }

    @Override
    public void loadFail() {
        // Switches the load-state view to failure; its retry handler, set in initView, reissues
        // both requests.
        mDefaultView.loadFail();
    }

    @Override
    public void playSuccess() {
        // Clearing the flag means a later showMsg call shows nothing.
        isMsgState = false;
    }

    @Override
    public void playFail() {
        if(getActivity() == null) return;

        // Dismisses the loading dialog that showLoading opened.
        hideLoading();
        if(!isMsgState){
            return;
        }
    }

    @Override
    public void controlFail() {
        if(getActivity() == null) return;

    }

    @Override
    public void displayAudio(List<ContentsInfo> list, int count, int totalPage) {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> list, int count, int totalPage) {

    }

    @Override
    public void displayContent(List<TagInfo> list, int count, int totalPage) {
        // Marks loading as successful and then replaces the whole category grid.
        mDefaultView.loadingSuccess();
        childAdapter.setList(list);

    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> list, int totalPage, int totalCount) {
        // Totals are recorded only from a page-1 response, so the page count used for wrapping
        // stays as it was at the start of the cycle.
        if (mPage == 1) {
            mTotalPage = totalPage;
            mTotalCount = totalCount;
        }

        list.iterator();

        mDefaultView.loadingSuccess();
        // Replaces the visible items, so the list shows only the page just received.
        adapter.setList(list);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; if the cached view is reused, onCreateView binds it
        // again.
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({ R.id.list_top_img})
    public void buttonClick(View view) {
        int id = view.getId();
        if (R.id.list_top_img == id) {
            // Jumps to the first recommendation, which hides this image through onScrolled.
            mRecyclerView.scrollToPosition(0);
        }
    }
}
