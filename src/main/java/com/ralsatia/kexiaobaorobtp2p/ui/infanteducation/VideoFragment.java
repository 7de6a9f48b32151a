/*
 * Shows a grid of early-education video categories and a paged list of hot recommended videos. It
 * lets the user open a category or send play and stop requests for a video along with the current
 * device bean. initView builds the adapter with two title rows, requests the first
 * hot-recommendation page through the presenter, and queues a handler message that inserts eight
 * fixed category tags after the first title. The presenter answers through the EducationView
 * callbacks: displayHotRecommend appends videos to the adapter's list, and scrolling to the end
 * requests the next page. The click handler, showMsg and playSuccess share the isMsgState flag,
 * which lets one toast through after a user action.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.EducationAdapterXMLY;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.EducationTitle;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 游教视频
 */

public class VideoFragment extends MvpAppCompatFragment implements EducationView {

    /**
     * Its getAllData list is edited in place here and then refreshed; entries of type 2 are cast
     * to category tags (TagInfo) and entries of type 3 to videos (ContentsInfo).
     */
    private EducationAdapterXMLY educationAdapter;
    private WeakReference<View> reference;
    private LoadDialog loadDialog;
    private Unbinder unbinder;

    /**
     * Index and playStatus of the video that was playing before the last start request; they stay
     * -1 and "0" until such a video is found.
     */
    private int oldPosition = -1;
    private String oldStatus = "0";
    /**
     * Index of the video most recently started from a click.
     */
    private int selectPosition = -1;
    /**
     * One-shot gate for showMsg: raised by a video click, cleared by showMsg after it posts a
     * toast and by playSuccess.
     */
    public boolean isMsgState = false;
    /**
     * Hot-recommendation page to request, starting at 1; mTotalPage is set from the first page's
     * reply, and paging happens only when it is above 1.
     */
    private int mPage = 1;
    private int mTotalPage = 1;
    private int mTotalCount = -1;

    /**
     * Category request object reused for every hot-recommendation page, including retries.
     */
    TagInfo mHotCatInfo;

    /**
     * Filled by the MVP library through VideoFragment$$PresentersBinder; getPresenter reads it
     * from here.
     */
    @InjectPresenter
    public EducationPresenter educationPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;
    @BindView(R.id.video_list_top_img)
    ImageView mListTopImg;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is held weakly and reused while it is still reachable, so inflate
        // and initView run again only after it has been collected; a reused view is bound again.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.video_infanteducation, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<>(view);
        } else {
            unbinder = ButterKnife.bind(this, reference.get());
        }
        return reference.get();
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with only the two title rows from initTitleData; category tags and videos are
        // added later.
        educationAdapter = new EducationAdapterXMLY(getContext(), initTitleData());
        educationAdapter.setOnItemClickListener(position -> {
            // Negative positions, such as a click resolved after the row was removed, are ignored.
            if (position < 0) return;
            EducationType educationType = educationAdapter.getItem(position);
            // A category tag opens CommonActivity in VideoContent mode with the tag and the device
            // from MainActivity, so the host activity must be a MainActivity.
            if (educationType.educationType() == 2) {
                TagInfo type = (TagInfo) educationType;
                Intent intent = new Intent(getContext(), CommonActivity.class);
                intent.putExtra("action", "VideoContent");
                intent.putExtra("catsInfo", type);
                intent.putExtra("deviceId", ((MainActivity)getActivity()).getDeviceBean().getDeviceId());
                intent.putExtra("deviceBean", ((MainActivity)getActivity()).getDeviceBean());
                startActivity(intent);
            } else if (educationType.educationType() == 3) {
                ContentsInfo type = (ContentsInfo) educationType;
                // A video whose playStatus is "1" ignores clicks, as does any video while the
                // network is down; neither case changes the list.
                if (type.playStatus != null && type.playStatus.equals("1")) {
                    return;
                }
                if(!NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                    return;
                }
                // With the MQTT client disconnected, a reconnect is started and no play request is
                // sent. isMsgState is raised before showMsg so that its toast is not suppressed.
                if (!RalsatiaSDK.getInstance().isConnected()) {
                    ReconnectionMqtt.getInstance().connectMqttServer();
                    isMsgState = true;
                    showMsg(getString(R.string.msg_family_network_exception));
                    return;
                } else {
                    isMsgState = true;
                }
                // A video playing with status "2" is toggled off: a "3" request is sent and the
                // row becomes not playing with status "3". Without a device bean the request is
                // skipped, but the row still changes.
                if (type.isPlaying && type.playStatus.equals("2")) {
                    if(MainApplication.getInstance().getmDeviceBean() != null){
                        getPresenter().playVideo(MainApplication.getInstance().getmDeviceBean(), type, "3");
                    }
                    ((ContentsInfo) educationAdapter.getAllData().get(position)).isPlaying = false;
                    ((ContentsInfo) educationAdapter.getAllData().get(position)).playStatus = "3";
                    educationAdapter.notifyDataSetChanged();
                } else {
                    // Any other video is started with a "2" request, again only when a device bean
                    // exists.
                    if(MainApplication.getInstance().getmDeviceBean() != null){
                        getPresenter().playVideo(MainApplication.getInstance().getmDeviceBean(), type, "2");
                    }

                    // Every video row is reset to not playing with "0", and the one that was
                    // playing is recorded first. For example, with row 12 playing and row 15
                    // clicked, oldPosition becomes 12 and only row 15 ends up playing with "2".
                    for (EducationType item : educationAdapter.getAllData()) {
                        if (item.educationType() == 3) {
                            ContentsInfo info = (ContentsInfo) item;
                            if (info.isPlaying) {
                                oldPosition = educationAdapter.getAllData().indexOf(item);
                                oldStatus = info.playStatus;
                            }
                            info.isPlaying = false;
                            info.playStatus = "0";
                        }
                    }
                    selectPosition = position;
                    ((ContentsInfo) educationAdapter.getAllData().get(position)).isPlaying = true;
                    ((ContentsInfo) educationAdapter.getAllData().get(position)).playStatus = "2";
                    educationAdapter.notifyDataSetChanged();
                }
            }
        });
        // Four columns; the adapter's span lookup decides how many of them each row spans.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mLayoutManager.setSpanSizeLookup(educationAdapter.obtainGridSpanSizeLookUp(4));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Video rows get a one-pixel bottom offset; titles and category tags get none.
                int position = parent.getChildViewHolder(view).getLayoutPosition();
                if (educationAdapter.getAllData().get(position).educationType() == 3) {
                    outRect.bottom = 1;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        mRecyclerView.setAdapter(educationAdapter);

        mHotCatInfo = new TagInfo();
        mHotCatInfo.cat_id = "27";
        // First request, for page 1. The retry click on the default view repeats it with whatever
        // mPage is then.
        getPresenter().getVideoHotRecommend(mHotCatInfo, mPage);

        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getVideoHotRecommend(mHotCatInfo, mPage);
            }
        });

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Category tags are inserted when the handler processes this message after initView
        // returns, not during it.
        mHandler.sendEmptyMessage(REFRESH_LIST_VIEW);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;

            // The next page is requested only when scrolling stops with the last row fully
            // visible. The cast holds because initView sets a GridLayoutManager, which extends
            // LinearLayoutManager.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && linearManager.findLastCompletelyVisibleItemPosition() == linearManager.getItemCount() - 1) {
                if (mTotalPage > 1) {
                    mPage++;
                    // Pages wrap: with mTotalPage 3, reaching the end on page 3 makes mPage 4,
                    // which resets it to 1.
                    if (mPage >= mTotalPage + 1) {
                        mPage = 1;
                    }
                    getPresenter().getVideoHotRecommend(mHotCatInfo, mPage);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The back-to-top image shows only while the list can still scroll upward.
            if (recyclerView.canScrollVertically(-1)) {
                mListTopImg.setVisibility(View.VISIBLE);
            } else {
                mListTopImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Two title rows; getYouJiaoVideo later inserts the category tags between them, at index 1.
     */
    private List<EducationType> initTitleData() {
        List<EducationType> titles = new ArrayList<>();

        EducationTitle title3 = new EducationTitle();
        title3.title = "幼教内容";
        titles.add(title3);

        EducationTitle title6 = new EducationTitle();
        title6.title = "热门推荐";
        titles.add(title6);

        return titles;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made by the latest onCreateView. That method binds again on every
        // call, so each destroy unbinds a fresh binding.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void displayContent(List<TagInfo> list, int page, int totalPage) {

    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> list, int page, int totalPage) {

    }

    @Override
    public void displayAudio(List<ContentsInfo> list, int page, int totalPage) {

    }

    @Override
    public void showMsg(String msg) {

        // Does nothing once detached, and shows at most one toast per raised isMsgState. The flag
        // is cleared before posting, so later calls stay silent until a click raises it again.
        if (getActivity() == null) {
            return;
        }

        if (!isMsgState) {

            return;
        }
        isMsgState = false;
        // Posted through the activity so the toast is shown on the UI thread whichever thread
        // calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showLoading() {
        // Created on first use and reused for every later show.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {

        if (getActivity() == null) {
            return;
        }

        // Dismissal is posted to the UI thread, matching showMsg.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));

    }

    @Override
    public void loadFail() {
        // Switches the default view to its failure state, whose retry click requests the hot list
        // again.
        mDefaultView.loadFail();
    }

    @Override
    public void playSuccess() {
        // Clearing the flag silences any later message tied to this play action.
        isMsgState = false;
    }

    @Override
    public void playFail() {

        if (getActivity() == null) {
            return;
        }
        // Closes any loading dialog while still attached.
        hideLoading();
        if (!isMsgState) {
            return;
        }

    }

    @Override
    public void controlFail() {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> list, int page, int totalPage) {
        if (mPage == 1) {
            // The page count is derived only from the first page's reply: the value divided by 50,
            // plus one. For example, 120 gives 2 + 1 = 3 and 40 gives 0 + 1 = 1.
            mTotalPage = totalPage / 50 + 1;
        }
        mDefaultView.loadingSuccess();
        // Every page's items are appended after the existing rows, below the category tags and
        // titles.
        educationAdapter.getAllData().addAll(list);
        educationAdapter.notifyDataSetChanged();
    }

    private static final int REFRESH_LIST_VIEW = 0x01;

    /**
     * MyHandler keeps only a weak reference, so a queued message does not keep the fragment alive.
     */
    public MyHandler mHandler = new MyHandler(this);

    static class MyHandler extends Handler {
        WeakReference<VideoFragment> weakReference;

        MyHandler(VideoFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoFragment fragment = weakReference.get();
            super.handleMessage(msg);

            switch (msg.what) {
                case REFRESH_LIST_VIEW:
                    // The only message handled; other values of what are ignored.
                    fragment.getYouJiaoVideo();
                    break;
            }
        }
    }

    /**
     * Builds the eight fixed category tags, each with a name, an id and a bundled asset icon, and
     * puts them after the first title row.
     */
    private void getYouJiaoVideo() {

        List<TagInfo> list = new ArrayList<>();

        for (int i = 0; i < 8; i++) {
            TagInfo info = new TagInfo();
            switch (i) {

                case 0:  // 艺术天地
                    info.cat_name = "艺术天地";
                    info.cat_id = "6";
                    info.cat_icon_url = "file:///android_asset/drawable/yishutiandi.png";
                    break;

                case 1:  // 安全教育
                    info.cat_name = "安全教育";
                    info.cat_id = "9";
                    info.cat_icon_url = "file:///android_asset/drawable/anquanjiaoyu.png";
                    break;

                case 2:  // 儿歌
                    info.cat_name = "儿歌";
                    info.cat_id = "1";
                    info.cat_icon_url = "file:///android_asset/drawable/erge.png";
                    break;

                case 3:  // 动画小屋
                    info.cat_name = "动画小屋";
                    info.cat_id = "7";
                    info.cat_icon_url = "file:///android_asset/drawable/donghuaxiaowu.png";
                    break;

                case 4:  // 影视
                    info.cat_name = "影视";
                    info.cat_id = "15";
                    info.cat_icon_url = "file:///android_asset/drawable/yingshi.png";
                    break;

                case 5:  // 英语角
                    info.cat_name = "英语角";
                    info.cat_id = "3";
                    info.cat_icon_url = "file:///android_asset/drawable/yingyujiao.png";
                    break;

                case 6:  // 文学堂
                    info.cat_name = "文学堂";
                    info.cat_id = "5";
                    info.cat_icon_url = "file:///android_asset/drawable/wenxuetang.png";
                    break;

                case 7:  // 数学馆
                    info.cat_name = "数学馆";
                    info.cat_id = "8";
                    info.cat_icon_url = "file:///android_asset/drawable/shuxueguan.png";
                    break;
            }
            list.add(info);
        }

        List<EducationType> educationTypes = educationAdapter.getAllData();

        // Existing category rows are removed first, so a repeated call does not duplicate them.
        // Walking backwards keeps the remaining indices valid while removing.
        for (int i = educationTypes.size() - 1; i >= 0; i--) {
            if (educationTypes.get(i).educationType() == 2) {
                educationTypes.remove(i);
            }
        }

        // Index 1 places the tags right after the first title, ahead of the second title and any
        // videos already loaded.
        educationTypes.addAll(1, list);
        educationAdapter.setData(educationTypes);
    }

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    @OnClick(R.id.video_list_top_img)
    public void buttonClick(View v) {
        if (v.getId() == R.id.video_list_top_img) {
            // Jumps to the first row without animation.
            mRecyclerView.scrollToPosition(0);
        }
    }
}
