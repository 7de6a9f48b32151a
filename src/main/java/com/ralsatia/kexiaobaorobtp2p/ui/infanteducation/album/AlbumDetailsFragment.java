/*
 * Shows a paged list of audio items for the category passed in the arguments, and lets the user
 * start or toggle playback on a device. initView builds the RecyclerView and adapter, reads the
 * "catsInfo" and "deviceId" arguments and asks EducationPresenter for the first page. The
 * presenter answers through the EducationView callbacks: displayAudio fills the list, and
 * loadFail, playFail and controlFail roll state back. Row and icon taps change isPlaying and
 * playStatus on the adapter's items before the presenter replies, saving the prior row and status
 * in oldPosition and oldStatus so a failed control command can undo them. Scrolling to the end
 * requests the next page, wrapping to the first.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.LongLog;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.DividerItemDecoration;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumDetailsFragment extends MvpAppCompatFragment implements EducationView {
    /**
     * Taken from the application in onAttach and passed to every play and control call.
     */
    private DeviceBean          deviceBean;
    private String              deviceId;
    private WeakReference<View> reference;
    private CommonAdapter<ContentsInfo> adapter;
    private RecyclerView                recyclerView;
    /**
     * Row index and playStatus from before the latest tap; controlFail restores them, and -1 means
     * no tap has been handled yet.
     */
    private int                         oldPosition   = -1;
    private String                      oldStatus     = "0";
    private CommonDefaultView mDefaultView;
    /**
     * mPage is the page last requested, starting at 1. mTotalPage stays 1 until page 1 reports its
     * count, so paging on scroll stays off until then.
     */
    private int mPage       = 1;
    private int mTotalPage  = 1;
    private int mTotalCount = -1;
    /**
     * mPageLoading blocks a second request while one is pending. mPageFailed keeps mPage unchanged
     * so the next end-of-list scroll retries the failed page.
     */
    private boolean mPageLoading = false, mPageFailed = false;
    private LoadDialog loadDialog;
    private TagInfo    catsInfo;
    /**
     * Largest number of items sent to the device as a play queue.
     */
    private static final int AUDIO_SIZE = 10;
    @InjectPresenter
    public EducationPresenter educationPresenter;
    private              int    selectPosition = -1;

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read on every attach, so a device switched in the application between attaches is picked
        // up.
        deviceBean = MainApplication.getInstance().getmDeviceBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is held weakly and returned as is while still alive. That way
        // initView, the first page request, the divider decoration and the scroll listener run
        // once per inflated view, not on every onCreateView.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_education_album, container, false);
            recyclerView = view.findViewById(R.id.recycler_view);
            mDefaultView = view.findViewById(R.id.default_view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        adapter = new CommonAdapter<ContentsInfo>(getContext(), new ArrayList<>(), R.layout.item_hot_recommend) {
            @Override
            public void convert(CommonViewHolder holder, ContentsInfo contentsInfo) {
                // The position is read when the row is bound and captured by the icon listener;
                // notifyDataSetChanged rebinds every row, which refreshes it.
                final int position = holder.getAdapterPosition();

                ImageUtils.getInstance().display(contentsInfo.icon, (ImageView) holder.getView(R.id.hot_icon));
                holder.setText(R.id.hot_name, contentsInfo.name);
                holder.setText(R.id.hot_audio_name, contentsInfo.taxonomys);

                // A price of "0" shows the free label; any other value gets the unit string
                // appended, e.g. "5" becomes "5" followed by that unit.
                String price = (contentsInfo.price.equals("0")) ? getResources().getString(R.string.home_education_free) : contentsInfo.price + getResources().getString(R.string.home_education_price_unit);
                holder.setText(R.id.hot_price, price);

                // Only a row flagged isPlaying shows the status icon: "1" shows audio_stop, "2"
                // shows audio_play, and any other status leaves the image as it was.
                if (contentsInfo.isPlaying) {
                    holder.setVisible(R.id.play_status_iv, true);
                    if (contentsInfo.playStatus.equals("1")) {
                        holder.setImageResource(R.id.play_status_iv, R.drawable.audio_stop);
                    } else if (contentsInfo.playStatus.equals("2")) {
                        holder.setImageResource(R.id.play_status_iv, R.drawable.audio_play);
                    }
                } else {
                    holder.setVisible(R.id.play_status_iv, false);
                }

                // Tapping the icon flips the status between "1" and "2" and sends the new value as
                // a control command. The previous row and status are recorded first so controlFail
                // can put them back; any other status changes nothing but still refreshes the
                // list.
                holder.setOnClickListener(R.id.play_status_iv, v -> {
                    oldPosition = position;
                    oldStatus = contentsInfo.playStatus;
                    if (contentsInfo.playStatus.equals("1")) {
                        getPresenter().control(deviceBean, "2");

                        adapter.getDatas().get(position).playStatus = "2";
                    } else if (contentsInfo.playStatus.equals("2")) {
                        getPresenter().control(deviceBean, "1");

                        adapter.getDatas().get(position).playStatus = "1";
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ContentsInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable ContentsInfo contentsInfo, int position) {
                // A row whose status is already "1" ignores row taps; only its icon toggles it.
                if (contentsInfo.playStatus != null && contentsInfo.playStatus.equals("1")) {
                    return;
                }

                // With no network the tap is dropped silently, with no message and no state
                // change.
                if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                    return;
                }
                // If the messaging connection is down, the tap only starts a reconnect; the user
                // must tap again once connected.
                if (RalsatiaSDK.getInstance().isConnected()) {
                    // Tapping the row flagged playing with status "2" sends control "3", clears
                    // its playing flag and sets status "3", which hides its icon.
                    if (contentsInfo.isPlaying && contentsInfo.playStatus.equals("2")) {
                        oldPosition = position;
                        oldStatus = contentsInfo.playStatus;
                        getPresenter().control(deviceBean, "3");
                        selectPosition = position;

                        adapter.getDatas().get(position).isPlaying = false;
                        adapter.getDatas().get(position).playStatus = "3";
                        adapter.notifyDataSetChanged();
                    } else {
                        // Otherwise playback starts from this row. The presenter gets the tapped
                        // item plus a queue of up to AUDIO_SIZE items. Every row is then reset to
                        // not playing with status "0", remembering the row that was playing for
                        // controlFail, and the tapped row is marked playing with status "2".
                        getPresenter().play(deviceBean, contentsInfo, getPlayAudioList(adapter.getDatas(), position));

                        for (ContentsInfo info : adapter.getDatas()) {
                            if (info.isPlaying) {
                                oldPosition = adapter.getDatas().indexOf(info);
                                oldStatus = info.playStatus;
                            }
                            info.isPlaying = false;
                            info.playStatus = "0";
                        }
                        selectPosition = position;

                        adapter.getDatas().get(position).isPlaying = true;
                        adapter.getDatas().get(position).playStatus = "2";
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ReconnectionMqtt.getInstance().connectMqttServer();
                }
            }

            // Up to AUDIO_SIZE items starting at position, wrapping around to the start of the list.
            private List<ContentsInfo> getPlayAudioList(List<ContentsInfo> contentsInfoList, int position) {
                if (contentsInfoList == null || contentsInfoList.isEmpty()) {
                    return Collections.emptyList();
                }
                // A position past the end yields an empty queue rather than an exception.
                if (position >= contentsInfoList.size()) {
                    return Collections.emptyList();
                }
                List<ContentsInfo> playList = new ArrayList<>(AUDIO_SIZE);
                // With 12 items and position 8, this loop takes items 8 to 11 and the second adds
                // items 0 to 5, giving 10. With 5 items and position 3 the result is 3, 4, 0, 1,
                // 2, each item once.
                for (int i = position; i < contentsInfoList.size() && i - position < AUDIO_SIZE; i++) {
                    // Each queued item is logged in full.
                    LongLog.showLongString(contentsInfoList.get(i));
                    playList.add(contentsInfoList.get(i));
                }
                if (playList.size() < AUDIO_SIZE) {
                    for (int i = 0; i < position && playList.size() < AUDIO_SIZE; i++) {
                        LongLog.showLongString(contentsInfoList.get(i));
                        playList.add(contentsInfoList.get(i));
                    }
                }
                return playList;
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable ContentsInfo contentsInfo, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        // Without arguments the list stays empty: no page is requested, the title is left unset
        // and no scroll listener is added.
        if (getArguments() == null) return;
        catsInfo = (TagInfo) getArguments().getSerializable("catsInfo");
        deviceId = getArguments().getString("deviceId");
        getPresenter().getAudioInfo(catsInfo, String.valueOf(mPage));
        // The default view's retry action requests the current mPage again.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getAudioInfo(catsInfo, String.valueOf(mPage));
            }
        });
        // The album title is used only when the category carries an album tag; otherwise the
        // generic infant education title is shown. The host activity must be a CommonActivity, or
        // the cast fails.
        if (catsInfo != null && catsInfo.mAlubumTag != null) {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(catsInfo.mAlubumTitle);
        }else {
            ((CommonActivity) getActivity()).getImmersionTopView().
                    setTitle(getResources().getString(R.string.home_infant_education));
        }
        recyclerView.addOnScrollListener(mOnScrollListener);

    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Acts only when scrolling has stopped with the last item fully visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                if (mTotalPage > 1 && !mPageLoading) {
                    // Load the next page, wrapping back to the first one after the last. A page
                    // that failed to load is requested again instead.
                    if (!mPageFailed) mPage++;
                    // With mTotalPage 3, after page 3 loads mPage becomes 4 and wraps to 1. If
                    // page 3 had failed, mPage stays 3 and is requested again.
                    if (mPage >= mTotalPage + 1) mPage = 1;
                    mPageFailed = false;
                    mPageLoading = true;
                    getPresenter().getAudioInfo(catsInfo, String.valueOf(mPage));
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

    };

    @Override
    public void showMsg(String msg) {
        if (getActivity() == null) return;
        String finalMsg = msg;
        // Posted to the UI thread so the presenter may call it from any thread; a message arriving
        // with no activity is dropped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), finalMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void playSuccess() {

    }

    /**
     * The category, hot-recommend and new-recommend callbacks are left empty; this screen only
     * acts on audio pages.
     */
    @Override
    public void displayContent(List<TagInfo> tagInfos, int totalPage, int totalCount) {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contentsInfos, int totalPage, int totalCount) {

    }

    @Override
    public void displayAudio(List<ContentsInfo> contentsInfos, int totalPage, int totalCount) {
        // Totals are taken only from page 1's response, so later pages cannot change how far
        // paging goes.
        if (mPage == 1) {
            mTotalPage = totalPage;
            mTotalCount = totalCount;
        }
        // Clearing both flags lets the next end-of-list scroll advance to a new page.
        mPageLoading = false;
        mPageFailed = false;
        mDefaultView.loadingSuccess();
        // Hands only this page's items to the adapter through setList.
        adapter.setList(contentsInfos);
    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> tagInfos, int totalPage, int totalCount) {

    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterwards. Unlike hideLoading this is not posted to the
        // UI thread, so it has to be called on it.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) return;
        // Dismiss is posted to the UI thread and skipped when the fragment has no activity.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void loadFail() {
        mPageLoading = false;
        // Marks the page as failed so the next end-of-list scroll, or the retry action, requests
        // the same mPage again.
        mPageFailed = true;
        mDefaultView.loadFail();
    }

    @Override
    public void playFail() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // A failed play clears every row rather than restoring oldPosition, so no status icon
            // stays visible.
            for (ContentsInfo info : adapter.getDatas()) {
                info.isPlaying = false;
                info.playStatus = "0";
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void controlFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // -1 means no tap has recorded a previous row yet, so there is nothing to restore.
            if (oldPosition == -1) return;
            // playStatus is restored and the row is marked playing again, since control is only
            // sent for a playing row.
            adapter.getDatas().get(oldPosition).playStatus = oldStatus;
            adapter.getDatas().get(oldPosition).isPlaying = true;
            adapter.notifyDataSetChanged();
        });
    }
}
