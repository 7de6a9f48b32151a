/*
 * A fragment that shows a four-column grid of education categories and hot-recommended contents
 * for the device of the hosting MainActivity. When it first creates its view, it seeds the adapter
 * with two title rows, wires the click handlers and asks the presenter for both lists. The
 * presenter answers through displayContent and displayHotRecommend, which splice rows into the
 * adapter's list around those titles. Tapping a content row sends a play or control request and
 * updates the row flags at once; oldPosition and oldStatus hold the previous state so playFail and
 * controlFail can change the rows back. isMsgState lets a toast show only after a user action.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.EducationAdapterEx;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.PopWindowDlg;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.ralsatia.kexiaobaorobtp2p.ui.message.MessageListActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.model.CatsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.EducationTitle;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfantEducationFragment2Ex extends MvpAppCompatFragment implements EducationViewEx {
    /**
     * The presenter binder assigns this field before the view is created, so initView can call
     * getPresenter.
     */
    @InjectPresenter
    public EducationPresenterEx educationPresenter;

    private Unbinder unbinder;

    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_view)
    CommonDefaultView mDefaultView;
    private EducationAdapterEx educationAdapter;

    /**
     * The root view is held weakly so that onCreateView can return the same inflated view while it
     * is still alive, instead of inflating and loading again.
     */
    private WeakReference<View> reference;
    private LoadDialog loadDialog;

    /**
     * These record the item that was playing, and its status, before the last play or pause
     * request, so that controlFail can restore that status. -1 means no item was recorded.
     */
    private int oldPosition = -1;
    private String oldStatus = "0";
    private int selectPosition = -1;

    /**
     * Set to true just before a user-started request. showMsg shows a toast only while it is true
     * and then clears it, so each tap gives at most one toast. playSuccess clears it silently.
     */
    public boolean isMsgState = false;

    /**
     * This is the only message code MyHandler handles. It refreshes the device name in the top
     * view.
     */
    private static final int REFRESH_TOP_VIEW = 1;

    private DeviceBean deviceBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to a MainActivity; any other host throws a
        // ClassCastException here.
        deviceBean = ((MainActivity) context).getDeviceBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, initView and the first data requests run only when there is no cached root
        // view. A cached root view is bound again.
        if (reference == null || reference.get() == null) {
            View rootView = inflater.inflate(R.layout.fragment_infanteducation2, container, false);
            // Binding must come before initView, because initView uses the bound view fields.
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            reference = new WeakReference<View>(rootView);
        } else {
            // onDestroyView unbinds and nulls the view fields, so a reused root view has to be
            // bound again before it is returned.
            unbinder = ButterKnife.bind(this, reference.get());
        }
        return reference.get();
    }

    public EducationPresenterEx getPresenter() {
        return educationPresenter;
    }

    private void initView() {
        //自定义ToolBar
        immersionTopView.setTitle(getResources().getString(R.string.home_choiceness));
        immersionTopView.setLeftImageVisibility(true);
        immersionTopView.setLeftBackground(getResources().getDrawable(R.drawable.ic_device_list_logo));
        immersionTopView.setLeftTextSize(12);
        // The left text prefers the device name and falls back to the device type name. If there
        // is no device bean, or both names are null, the text is left unchanged.
        if (MainApplication.getInstance().getmDeviceBean() != null && MainApplication.getInstance().getmDeviceBean().getDeviceName() != null) {
            immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceName());
        } else if (MainApplication.getInstance().getmDeviceBean() != null && MainApplication.getInstance().getmDeviceBean().getDeviceTypeName() != null) {
            immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceTypeName());
        }
        immersionTopView.setLeftOnClickListener(view -> onClickLeft());
        immersionTopView.setRightBackground(getResources().getDrawable(R.drawable.message_tips_no));
        immersionTopView.setRightImageOnClickListener(view -> onClickRight());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with only the two title rows. displayContent inserts categories
        // between them, and displayHotRecommend appends contents after the second title.
        educationAdapter = new EducationAdapterEx(getContext(), initTitleData());

        educationAdapter.setOnItemClickListener(position -> {
            if (position < 0) {
                return;
            }
            EducationType educationType = educationAdapter.getItem(position);

            // Type 2 rows are CatsInfo categories and open CommonActivity. Type 3 rows are
            // ContentsInfo items and drive playback. Other rows do nothing when tapped.
            if (educationType.educationType() == 2) {
                CatsInfo catsInfo = (CatsInfo) educationType;
                Intent intent = new Intent(getContext(), CommonActivity.class);
                intent.putExtra("action", "childContent");
                intent.putExtra("catsInfo", catsInfo);
                intent.putExtra("deviceId", ((MainActivity) getActivity()).getDeviceBean().getDeviceId());
                intent.putExtra("deviceBean", ((MainActivity) getActivity()).getDeviceBean());
                startActivity(intent);
            } else if (educationType.educationType() == 3) {
                ContentsInfo contentsInfo = (ContentsInfo) educationType;
                // A row whose playStatus is "1" ignores taps. When the network is down, the tap is
                // also dropped, with no message.
                if (contentsInfo.playStatus != null && contentsInfo.playStatus.equals("1")) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
                    if (RalsatiaSDK.getInstance().isConnected()) {
                        isMsgState = true;
                        // Tapping the row that is playing with status "2" sends control "3",
                        // records that row and its old status, then marks it not playing with
                        // status "3". For example, row 5 playing "2" becomes "3"; if controlFail
                        // follows, it returns to "2" and playing.
                        if (contentsInfo.isPlaying && contentsInfo.playStatus.equals("2")) {
                            // Without a device bean the request is skipped, but the rows below are
                            // still updated.
                            if (MainApplication.getInstance().getmDeviceBean() != null)
                                getPresenter().control(MainApplication.getInstance().getmDeviceBean(), "3");

                            oldPosition = position;
                            oldStatus = contentsInfo.playStatus;
                            ((ContentsInfo) educationAdapter.getAllData().get(position)).isPlaying = false;
                            ((ContentsInfo) educationAdapter.getAllData().get(position)).playStatus = "3";
                            educationAdapter.notifyDataSetChanged();
                        } else {
                            if (MainApplication.getInstance().getmDeviceBean() != null)
                                getPresenter().play(MainApplication.getInstance().getmDeviceBean(), contentsInfo);

                            // Before the tapped row is marked, every content row is reset to not
                            // playing with status "0". If a row was playing, its index and status
                            // are kept for undo; if none was, oldPosition keeps its last value.
                            for (EducationType et : educationAdapter.getAllData()) {
                                if (et.educationType() == 3) {
                                    ContentsInfo ci = (ContentsInfo) et;
                                    if (ci.isPlaying) {
                                        oldPosition = educationAdapter.getAllData().indexOf(et);
                                        oldStatus = ci.playStatus;
                                    }
                                    ci.isPlaying = false;
                                    ci.playStatus = "0";
                                }
                            }

                            selectPosition = position;

                            ((ContentsInfo) educationAdapter.getAllData().get(position)).isPlaying = true;
                            ((ContentsInfo) educationAdapter.getAllData().get(position)).playStatus = "2";
                            educationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When MQTT is not connected, a reconnect is started and a network-error
                        // toast is shown. The rows are not changed.
                        ReconnectionMqtt.getInstance().connectMqttServer();
                        isMsgState = true;
                        showMsg(getString(R.string.msg_family_network_exception));
                    }
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // The adapter's lookup decides how many of the 4 spans each row takes.
        gridLayoutManager.setSpanSizeLookup(educationAdapter.obtainGridSpanSizeLookUp(4));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildViewHolder(view).getLayoutPosition();
                // Only content rows get a 1-pixel gap below them. Titles and categories get none.
                if (educationAdapter.getAllData().get(position).educationType() == 3) {
                    outRect.bottom = 1;
                } else {
                    outRect.bottom = 0;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });

        mRecyclerView.setAdapter(educationAdapter);

        // These two requests run only when the view is first inflated. The retry handler below
        // repeats them with a fresh timestamp string.
        getPresenter().getChildContent(((MainActivity) getActivity()).getDeviceBean().getDeviceId(), Account.getUserId(),
                "" + System.currentTimeMillis(), 0, 30, "");
        getPresenter().getHotRecommend(((MainActivity) getActivity()).getDeviceBean().getDeviceId(), Account.getUserId(),
                "" + System.currentTimeMillis(), 0, 30);

        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(((MainActivity) getActivity()).getDeviceBean().getDeviceId(), Account.getUserId(),
                        "" + System.currentTimeMillis(), 0, 30, "");
                getPresenter().getHotRecommend(((MainActivity) getActivity()).getDeviceBean().getDeviceId(), Account.getUserId(),
                        "" + System.currentTimeMillis(), 0, 30);
            }
        });
    }

    /**
     * The order of the two titles matters: displayContent inserts categories at index 1, right
     * after the first title and before the second.
     */
    private List<EducationType> initTitleData() {
        List<EducationType> titleList = new ArrayList<>();

        EducationTitle educationTitle = new EducationTitle();
        educationTitle.title = "幼教内容";

        titleList.add(educationTitle);

        educationTitle = new EducationTitle();
        educationTitle.title = "热门推荐";

        titleList.add(educationTitle);

        return titleList;
    }

    @Override
    public void showMsg(final String msg) {
        if (getActivity() == null) {
            return;
        } else {
            if (!isMsgState) {
                return;
            }
            isMsgState = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Created once and then reused for every later showLoading.
        if (loadDialog == null)
            loadDialog = new LoadDialog(getActivity());
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        // When detached, this does nothing. Otherwise the dismiss is posted to the UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void playSuccess() {
        isMsgState = false;
    }

    @Override
    public void playFail() {
        if (getActivity() == null) {
            return;
        }
        hideLoading();
        // The loading dialog is hidden either way, but the rows are reset only if a user action is
        // pending. Then every content row goes back to not playing with status "0", and the
        // playing row is recorded first.
        if (!isMsgState) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            for (EducationType et : educationAdapter.getAllData()) {
                if (et.educationType() == 3) {
                    ContentsInfo ci = (ContentsInfo) et;
                    if (ci.isPlaying) {
                        oldPosition = educationAdapter.getAllData().indexOf(et);
                        oldStatus = ci.playStatus;
                    }
                    ci.isPlaying = false;
                    ci.playStatus = "0";
                }
            }

            educationAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void controlFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // This undoes the optimistic change by giving back the recorded status and playing
            // flag. It assumes oldPosition still indexes a ContentsInfo row.
            if (oldPosition > -1) {
                ((ContentsInfo) educationAdapter.getAllData().get(oldPosition)).playStatus = oldStatus;
                ((ContentsInfo) educationAdapter.getAllData().get(oldPosition)).isPlaying = true;
            }
            educationAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void displayContent(List<CatsInfo> catsInfoList) {
        List<CatsInfo> catsInfoList1 = catsInfoList;

        // Removes the excluded category by name from the caller's list itself. A null cat_name
        // throws here.
        for (Iterator<CatsInfo> iterator = catsInfoList1.iterator(); iterator.hasNext(); ) {
            CatsInfo catsInfo = iterator.next();
            if (catsInfo.cat_name.equals("胎教")) {
                iterator.remove();
            }
        }

        mDefaultView.loadingSuccess();
        List<EducationType> allEducationTypeList = educationAdapter.getAllData();
        // Old category rows are removed from the end toward the start, so a removal never shifts
        // an index that is still to be checked. For example, [T1, Ca, Cb, T2, H1] becomes [T1, T2,
        // H1], and adding [Cx] at 1 gives [T1, Cx, T2, H1].
        for (int i = allEducationTypeList.size() - 1; i >= 0; i--) {
            if (allEducationTypeList.get(i).educationType() == 2) {
                allEducationTypeList.remove(i);
            }
        }
        allEducationTypeList.addAll(1, catsInfoList1);
        educationAdapter.setData(allEducationTypeList);
    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contentsInfoList) {
        mDefaultView.loadingSuccess();
        // The list is changed in place and then only notifyDataSetChanged is called. This relies
        // on getAllData returning the adapter's own list.
        List<EducationType> allEducationTypeList = educationAdapter.getAllData();
        for (int i = allEducationTypeList.size() - 1; i >= 0; i--) {
            if (allEducationTypeList.get(i).educationType() == 3) {
                allEducationTypeList.remove(i);
            }
        }
        // New contents go to the end, after the second title and any categories.
        allEducationTypeList.addAll(contentsInfoList);
        educationAdapter.notifyDataSetChanged();
    }

    @Override
    public void displayAudio(List<ContentsInfo> contentsInfoList) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's view fields are cleared, but the root view stays in the weak reference, so
        // a later onCreateView can reuse it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onClickLeft() {
        // The device popup is anchored to the top view.
        new PopWindowDlg(getActivity()).showPopupWindow(immersionTopView);
    }

    private void onClickRight() {
        startActivity(new Intent(getActivity(), MessageListActivity.class));
    }

    /**
     * 监听该Fragment是否被设置可见，如果设置可见之后就刷新Title标题的设备状态
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Before the view is bound, immersionTopView is null and no refresh is posted;
            // initView sets the name in that case.
            if (immersionTopView != null && mHandler != null) {
                mHandler.sendEmptyMessage(REFRESH_TOP_VIEW);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public MyHandler mHandler = new MyHandler(this);

    /**
     * The handler holds the fragment only through a weak reference, so a pending message does not
     * keep a destroyed fragment in memory.
     */
    static class MyHandler extends Handler {
        WeakReference<InfantEducationFragment2Ex> weakReference;

        MyHandler(InfantEducationFragment2Ex infantEducationFragment2Ex) {
            this.weakReference = new WeakReference<>(infantEducationFragment2Ex);
        }

        @Override
        public void handleMessage(Message msg) {
            InfantEducationFragment2Ex frag = weakReference.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_TOP_VIEW:
                    // Uses the same name-then-type-name rule as initView.
                    if (MainApplication.getInstance().getmDeviceBean() != null) {
                        if (MainApplication.getInstance().getmDeviceBean().getDeviceName() != null) {
                            frag.immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceName());
                        } else if (MainApplication.getInstance().getmDeviceBean().getDeviceTypeName() != null) {
                            frag.immersionTopView.setLeftText(MainApplication.getInstance().getmDeviceBean().getDeviceTypeName());
                        }
                    }
                    break;
            }
        }
    }
}
