/*
 * Drives the screen of a video call with a camera device. It inflates and caches its layout, wires
 * a slide pad that sends pan commands through RalsatiaSDK, and switches the host activity between
 * a portrait layout and a landscape full-view layout. The host must be a CommonActivity, because
 * onAttach, onViewCreated and both layout methods cast to it. onAttach reads the device before
 * onCreateView runs initView, so the pan commands can carry its ids. Answering the call sets a
 * flag that gates snapshot and recording, and every button reaches its private action through
 * onClick.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.SlideView;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.bean.ipcamera.Control;
import com.prirara.publiclib.constants.Constants;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;

public class VideoCallFragment extends Fragment {

    @BindView(R.id.home_land_slideView)
    SlideView landSlideView;

    @BindView(R.id.home_land_answer_ll)
    LinearLayout landAnswerLl;
    @BindView(R.id.home_land_answer_iv)
    ImageView landAnswerIv;

    @BindView(R.id.home_camera_control_rl)
    RelativeLayout cameraControlRl;

    @BindView(R.id.home_fl_content)
    RelativeLayout mHomeFlContent;

    @BindView(R.id.home_chronometer)
    MyChronometer mChronometer;

    @BindView(R.id.home_land_call_end_tv)
    ImageView mLandCallEndTv;//End call

    @BindView(R.id.home_land_refuse_iv)
    ImageView landRefuseIv;

    @BindView(R.id.home_video_record)
    CheckBox mVideoRecord;

    /**
     * Set true only in answerCall and never cleared in this class. While it is false, captureImage
     * and recordVideo show a hint toast and do nothing else.
     */
    private boolean isAccepted = false;

    /**
     * Taken from the host in onAttach. If it is null, the pan commands go out with only the user
     * id filled in.
     */
    private DeviceBean deviceBean;
    /**
     * Holds the inflated layout so a later onCreateView can return the same view without inflating
     * and binding again. Being weak, it does not keep the view alive by itself.
     */
    private WeakReference<View> reference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only when nothing was cached or the cached view has been collected. Otherwise
        // the existing, already bound view is returned unchanged.
        if (reference == null || reference.get() == null) {
            View contentView = inflater.inflate(R.layout.fragment_home_video_call, container, false);
            // Binding must come before initView, which reads the bound slide view and layouts.
            ButterKnife.bind(this, contentView);
            initView();
            reference = new WeakReference<>(contentView);
        }
        return reference.get();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((CommonActivity)getActivity()).getImmersionTopView().setBackgGround(R.color.public_color_transparent);
        ((CommonActivity) getActivity()).getImmersionTopView().whitegroundAble(false);
        ((CommonActivity) getActivity()).getContentFl().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initView() {
        // One Control object is built when this callback is created and then reused. Each
        // direction callback overwrites only the direction field before sending, so the user and
        // device ids stay as they were at creation.
        landSlideView.setSlideCallBack(new SlideView.SlideCallBack() {
            Control control = new Control();
            {
                // This runs inside initView, which comes after onAttach, so deviceBean is already
                // set if the host supplied one.
                control.userId = Account.getUserId();
                if (deviceBean != null) {
                    control.deviceId = deviceBean.getDeviceId();
                    control.deviceTypeId = deviceBean.getDeviceTypeId();
                }
            }


            @Override
            public void up() {
                // Each swipe sends its own direction code: up sends "3", down "4", left "1" and
                // right "2".
                control.direction = "3";
                RalsatiaSDK.getInstance().controlIpc(control);
            }
            @Override
            public void down() {
                control.direction = "4";
                RalsatiaSDK.getInstance().controlIpc(control);
            }
            @Override
            public void left() {
                control.direction = "1";
                RalsatiaSDK.getInstance().controlIpc(control);
            }
            @Override
            public void right() {
                control.direction = "2";
                RalsatiaSDK.getInstance().controlIpc(control);
            }
        });

        // Starting state: the answer controls and the landscape camera controls are hidden, and
        // the portrait content is shown.
        landAnswerLl.setVisibility(View.GONE);
        mHomeFlContent.setVisibility(View.VISIBLE);
        cameraControlRl.setVisibility(View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a CommonActivity; any other host throws
        // ClassCastException here.
        deviceBean = ((CommonActivity)context).getDeviceBean();
    }

    private void answerCall() {
        // Hiding the portrait content and marking the call accepted unlocks captureImage and
        // recordVideo.
        mHomeFlContent.setVisibility(View.GONE);
        isAccepted = true;
    }

    private void videoRefuse() {
    }

    private void callEnd() {
        // Stops the call timer and puts a fixed end-of-call text in the top bar title.
        mChronometer.stop();
        ((CommonActivity)getActivity()).getImmersionTopView().setTitle("\u7ed3\u675f\u901a\u8bdd");
    }

    private void captureImage() {
        // Before the call is accepted, only a hint toast is shown.
        if (!isAccepted) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.video_capture_hint));
            return;
        }

        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        // The name is the current moment in the locale's default date-time format, placed after
        // Constants.IMAGE_PATH and followed by ".jpg".
        String imagePath = Constants.IMAGE_PATH + dateFormat.format(date) + ".jpg";
    }

    @SuppressLint("StringFormatInvalid")
    private void recordVideo() {
        if (!isAccepted) {
            // A CheckBox flips its own checked state before the click reaches onClick. Resetting
            // it here keeps the box unchecked while recording is refused.
            mVideoRecord.setChecked(false);
            ToastUtils.showToast(getContext(), getResources().getString(R.string.video_record_hint));
            return;
        }
    }

    @OnClick({R.id.home_video_record,R.id.home_video_catch,R.id.home_call_end_tv,R.id.home_record_click_tv,
            R.id.home_land_record_click_tv,R.id.home_land_refuse_iv, R.id.home_land_call_end_tv, R.id.home_land_answer_iv})
    public void onClick(View view) {
        // Handles every view the binding wires, telling them apart by id. home_call_end_tv enters
        // the landscape full view, and home_land_record_click_tv returns to portrait.
        if (view.getId() == R.id.home_video_record) {
            recordVideo();
        } else if (view.getId() == R.id.home_video_catch) {
            captureImage();
        } else if (view.getId() == R.id.home_call_end_tv) {
            fullSurfaceView();
        } else if (view.getId() == R.id.home_record_click_tv) {

        } else if (view.getId() == R.id.home_land_record_click_tv) {
            restoreSurfaceView();
        } else if (view.getId() == R.id.home_land_refuse_iv) {
            videoRefuse();
        } else if (view.getId() == R.id.home_land_call_end_tv) {
            callEnd();
        } else if (view.getId() == R.id.home_land_answer_iv) {
            answerCall();
        }
    }

    public void showMsg(String msg) {
        if (getActivity() == null) return;
        // The toast is posted to the UI thread, so showMsg can be called from any thread. Nothing
        // is shown once the fragment has no activity.
        getActivity().runOnUiThread(() -> ToastUtils.showToastInThread(getActivity(), msg));
    }

    public void showMsg(@StringRes int msg) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> ToastUtils.showToastInThread(getActivity(), getResources().getString(msg)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * set to landscape and DIY a layout surfaceview
     */
    private void fullSurfaceView(){
            // Shows the landscape camera controls and hides the portrait content. It then lets the
            // content area fill its parent with zero margins before switching the activity to
            // landscape.
            cameraControlRl.setVisibility(View.VISIBLE);

            mHomeFlContent.setVisibility(View.GONE);

            FrameLayout contentFl = ((CommonActivity) getActivity()).getContentFl();
            RelativeLayout.LayoutParams flParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flParams.setMargins(0, 0, 0, 0);
            contentFl.setLayoutParams(flParams);
            ((CommonActivity) getActivity()).setActivityLandscape();
    }

    private void restoreSurfaceView(){
        ((CommonActivity) getActivity()).setActivityPortrait();

        FrameLayout contentFl = ((CommonActivity) getActivity()).getContentFl();
        RelativeLayout.LayoutParams flParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flParams.setMargins(0, UIUtils.dip2px(73), 0, 0);
        contentFl.setLayoutParams(flParams);

        mHomeFlContent.setVisibility(View.VISIBLE);
        cameraControlRl.setVisibility(View.GONE);
    }
}
