/*
 * Shows a three-column grid of video albums for a category and asks a connected device to play the
 * album that is tapped. The category comes from the arguments, and content is requested page by
 * page through the presenter. The presenter answers via displayContent, which also sets the page
 * count used by the scroll listener. When scrolling stops on the last item, the next page is
 * requested. Once past the last page, it wraps back to page 1. As in the album fragment, the root
 * view is cached in a weak reference, so setup runs only when a new view is inflated.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends MvpAppCompatFragment implements EducationView {

    @InjectPresenter
    public EducationPresenter educationPresenter;

    private RecyclerView recyclerView;
    private CommonDefaultView mDefaultView;
    private WeakReference<View> reference;
    private CommonAdapter<TagInfo> adapter;
    /**
     * Holds a TagInfo despite its name. It is used both for the title and as the category passed
     * to every getChildContent call.
     */
    private TagInfo catsInfo;
    private String deviceId;
    private LoadDialog loadDialog;

    /**
     * Paging state. mPage is the page to request next or last requested, starting at 1. mTotalPage
     * is derived in displayContent from the first page's response.
     */
    private int mPage = 1;
    private int mTotalPage = 1;
    private int mTotalCount = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the cached view when it is still reachable, so the first request and the scroll
        // listener are not added twice.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_education_album, container, false);
            recyclerView = view.findViewById(R.id.recycler_view);
            mDefaultView = view.findViewById(R.id.default_view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (catsInfo != null && catsInfo.cat_name != null) {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(catsInfo.cat_name);

        } else {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_infant_education));
        }
    }

    private void initView() {
        // GridLayoutManager extends LinearLayoutManager, which is what allows the scroll
        // listener's cast to succeed.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = UIUtils.dip2px(8);
                outRect.bottom = UIUtils.dip2px(8);
                outRect.right = UIUtils.dip2px(5);
                outRect.left = UIUtils.dip2px(5);
            }
        });
        // Each cell shows the album picture from mPicUrl and the title from mAlubumTitle.
        adapter = new CommonAdapter<TagInfo>(getContext(), new ArrayList<>(), R.layout.item_education_album) {
            @Override
            public void convert(CommonViewHolder holder, TagInfo item) {
                ImageUtils.getInstance().display(item.mPicUrl, (ImageView) holder.getView(R.id.album_pic));
                holder.setText(R.id.album_name, item.mAlubumTitle);
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<TagInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable TagInfo data, int position) {
                // Nothing happens without a network connection. If the connection to the MQTT
                // server (via RalsatiaSDK) is down, a reconnect is started and nothing is played.
                // With no device bean, the tap is ignored.
                if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                    if (RalsatiaSDK.getInstance().isConnected()) {
                        if (MainApplication.getInstance().getmDeviceBean() != null) {
                            // The device bean is read from the application singleton, not from
                            // this fragment's deviceId. The literal "2" is passed along unchanged.
                            getPresenter().playVideo(MainApplication.getInstance().getmDeviceBean(), data, "2");
                        }
                    } else {
                        ReconnectionMqtt.getInstance().connectMqttServer();
                        showMsg(getString(R.string.msg_family_network_exception));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable TagInfo data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The first content request is sent with the literal 2, this category and mPage, which is
        // still 1 at this point.
        catsInfo = (TagInfo) bundle.getSerializable("catsInfo");
        deviceId = bundle.getString("deviceId");
        getPresenter().getChildContent(2, catsInfo, mPage);
        // Retry asks again for whatever page mPage currently holds, not necessarily page 1.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(2, catsInfo, mPage);
            }
        });
        // The scroll listener is added only when arguments exist, so a fragment without them never
        // pages.
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void showMsg(String msg) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void playFail() {

    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void showLoading() {
        // A single dialog instance is created on first use and shown again on later calls.
        if (null == loadDialog) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        // The dismissal runs on the UI thread, and is skipped when the fragment has no activity.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void controlFail() {

    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void displayContent(List<TagInfo> contentsInfos, int pageNum, int totalPage) {
        // mTotalPage is computed only from the response to page 1. For example, a totalPage
        // argument of 120 gives 120 / 50 = 2 (integer division) + 1 = 3.
        if (mPage == 1) {
            mTotalPage = (totalPage / 50) + 1;
        }
        contentsInfos.iterator();
        mDefaultView.loadingSuccess();
        // The adapter receives only the list from this response, whichever page it is.
        adapter.setList(contentsInfos);
    }

    @Override
    public void displayAudio(List<ContentsInfo> contentsInfos, int pageNum, int totalPage) {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contentsInfos, int pageNum, int totalPage) {

    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> contentsInfos, int pageNum, int totalPage) {

    }

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Works with the grid because GridLayoutManager is a subclass of LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = layoutManager.getItemCount();
            //当recyclerView已经停止滚动且最后一个可见的item的位置等于getItemCount都少1（即最后一个item已经被完全展示出来）时
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                // With one page or fewer, reaching the bottom sends no request.
                if (mTotalPage > 1) {

                    // Advances to the next page and wraps after the last one. For example, with
                    // mTotalPage 3, successive bottoms request pages 2 and 3. The following bottom
                    // sets mPage to 4, which is at least 3 + 1, so it resets to 1.
                    mPage++;
                    if (mPage >= mTotalPage + 1) {
                        mPage = 1;
                    }
                    getPresenter().getChildContent(2, catsInfo, mPage);
                }
            }
        }
    };
}
