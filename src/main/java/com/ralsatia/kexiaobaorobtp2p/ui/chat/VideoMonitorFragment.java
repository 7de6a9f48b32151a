/*
 * Runs a device camera screen that switches between a portrait preview and several landscape call
 * layouts. Taps and slide gestures either go to VideoMonitorPresenter or send direction commands
 * straight to the SDK through controlIpc. startCall, part of the VideoMonitorView contract, takes
 * a type code and, on the UI thread, picks which controls show and resizes the host ViewPager and
 * camera area. The flags isLand, isAccepted and isRecording are shared by the click, back and
 * capture paths. The host must be both a MainActivity and a VideoCallActivity, because onAttach
 * and the layout methods cast to both.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.MainActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.MyChronometer;
import com.ralsatia.kexiaobaorobtp2p.ui.customview.SlideView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ImageListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.videocall.VideoCallActivity;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.bean.ipcamera.Control;
import com.prirara.photoviewlib.activity.PhotoShowImagesActivity;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.constants.Constants;
import com.prirara.publiclib.lisenter.OnBackPressedListener;
import com.prirara.publiclib.lisenter.OnNewIntentListener;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_customview.NoSlideViewPager;
import com.prirara.publiclib.pub_customview.SlideSpeakView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.TimeUtils;
import com.prirara.publiclib.pub_utils.ToastUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频监控界面
 *
 */
public class VideoMonitorFragment extends Fragment implements OnBackPressedListener,OnNewIntentListener,VideoMonitorView {
    /**
     * The last preview picture is read from IMAGE_PATH + "last_picture/last_picture.jpg". When it
     * is missing, the drawable video_bg is shown instead.
     */
    private static final String LAST_PICTURE_NAME = "last_picture.jpg";
    private static final String LAST_PICTURE_PATH_NAME = "last_picture/";
    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;

    @BindView(R.id.home_rl_camera)
    RelativeLayout mRlCamera;

    @BindView(R.id.home_video_control_rl)
    RelativeLayout mControlRl;

    @BindView(R.id.home_camera_control_rl)
    RelativeLayout cameraControlRl;

    @BindView(R.id.home_video_voice)
    RelativeLayout mHomeVideoVoice;

    @BindView(R.id.home_chronometer)
    MyChronometer mChronometer;

    @BindView(R.id.home_fl_content)
    RelativeLayout mHomeFlContent;

    @BindView(R.id.home_land_call_end_tv)
    ImageView mLandCallEndTv;

    @BindView(R.id.home_land_refuse_iv)
    ImageView landRefuseIv;
    @BindView(R.id.home_land_answer_iv)
    ImageView landAnswerIv;
    @BindView(R.id.home_land_answer_ll)
    LinearLayout landAnswerLl;
    @BindView(R.id.home_land_slide_speak)
    SlideSpeakView landSlideSpeak;

    @BindView(R.id.home_switch_camera)
    ImageButton homeSwitchCamera;

    @BindView(R.id.home_land_slideView)
    SlideView landSlideView;

    @BindView(R.id.home_video_record)
    CheckBox mVideoRecord;

    @BindView(R.id.home_iv_video)
    ImageView mIvVideo;

    @BindView(R.id.home_chat_message)
    ImageView chatMessage;

    @BindView(R.id.home_slide_speak)
    SlideSpeakView slideSpeak;

    @BindView(R.id.home_land_record_click_tv)
    ImageView homeLandRecordIv;

    @BindView(R.id.image_list)
    RecyclerView mImageListRecycler;

    /**
     * Holds the inflated root weakly so onCreateView can hand back the same view and its
     * ButterKnife bindings while that view still lives. Once it has been collected, a fresh layout
     * is inflated and bound.
     */
    private WeakReference<View> reference;
    private CommonAdapter<ImageListInfo> mCommonAdapter;

    /**
     * These type codes go to startCall and to the presenter's start methods, and each one selects
     * one branch in startCall. TYPE_VIDEO_TO_VOICE is sent by the landscape record button and
     * switches to the portrait layout with the content area shown.
     */
    public static final int TYPE_VIDEO_CALL = 1;            //视频对话
    public static final int TYPE_MONITOR_CALL = 2;          //视频监控
    public static final int TYPE_MONITOR_TO_VIDEO = 3;      //视频监控切换视频对话
    public static final int TYPE_VIDEO_TO_VOICE = 4;
    public static final int TYPE_VOICE_TO_VIDEO = 5;        //语音对话转视频对话
    public static final int TYPE_STOP = 6;                  //挂断操作
    public static final int TYPE_ANSWER = 7;                //视频监控转视频对话接通页面
    /**
     * One request code serves both the settings screen and the message screen. onActivityResult
     * finishes the host activity when either one returns result 1.
     */
    private static final int REQUEST_CODE_SETTING = 0x30;

    @InjectPresenter
    public VideoMonitorPresenter videoMonitorPresenter;

    private LoadDialog loadDialog;

    /**
     * Set by both fullLanSurfaceView and fullVerticalSurfaceView, and cleared only by
     * restoreLanSurfaceView. While it is true, a back press hangs up instead of finishing, and
     * taps on the camera area are ignored.
     */
    private boolean isLand = false;                        //是否横屏
    private boolean isRecording = false;                   //是否录像中
    /**
     * Set only by answerCall and cleared on TYPE_STOP. captureImage and recordVideo refuse to act
     * while it is false.
     */
    private boolean isAccepted = false;                    //对端是否接听
    private DeviceBean deviceBean;
    /**
     * Holds the last type handled by startCall, or -1 before the first call.
     */
    private int videoType = -1;                            //视频对话/视频监控
    /**
     * Holds the ViewPager's layout params from before the first full-screen change. null means
     * nothing is saved, so repeated full-screen calls keep the first value, and
     * restoreLanSurfaceView puts it back and clears it.
     */
    private ViewGroup.LayoutParams viewPagerParams;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to MainActivity for the device and to VideoCallActivity for the back
        // and new-intent callbacks. A host that is not both throws ClassCastException here.
        deviceBean = ((MainActivity) context).getDeviceBean();
        ((VideoCallActivity)context).setOnBackPressedListener(this);
        ((VideoCallActivity)context).setOnNewIntentListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only when no live view is held, so initView and its listeners run
        // once for each view instance.
        if(reference == null||reference.get() == null){
            View view = inflater.inflate(R.layout.fragment_chat_interaction, container, false);
            ButterKnife.bind(this, view);
            initView();
            reference = new WeakReference<View>(view);
        }
        return reference.get();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible, the shared top bar gets this page's settings icon and
        // title. It also gets a click that opens CommonActivity with action "setting" and the
        // device; the result is handled in onActivityResult.
        if(isVisibleToUser && getActivity() != null){
            immersionTopView.setRightImageVisibility(true);
            immersionTopView.setRightBackground(ContextCompat.getDrawable(getContext(),R.drawable.home_video_set));
            immersionTopView.setTitle(getResources().getString(R.string.home_chat_interaction));
            immersionTopView.setRightImageOnClickListener(v -> startActivityForResult(new Intent(getContext(),CommonActivity.class).putExtra("action","setting").putExtra("deviceBean",deviceBean), REQUEST_CODE_SETTING));
        }
    }

    public VideoMonitorPresenter getPresenter() {
        return videoMonitorPresenter;
    }

    private void initView() {
        // Repeats the top-bar setup for the case where the page is already visible when its view
        // is first built.
        if(getUserVisibleHint()){
            immersionTopView.setRightImageVisibility(true);
            immersionTopView.setRightBackground(ContextCompat.getDrawable(getContext(),R.drawable.home_video_set));
            immersionTopView.setTitle(getResources().getString(R.string.home_chat_interaction));
            immersionTopView.setRightImageOnClickListener(v -> startActivityForResult(new Intent(getContext(),CommonActivity.class).putExtra("action","setting").putExtra("deviceBean",deviceBean), REQUEST_CODE_SETTING));
        }

        // Opening the portrait slider starts a video call with TYPE_VIDEO_CALL; closing it does
        // nothing.
        slideSpeak.setOnOpenListener(open -> {
            if(open){
                getPresenter().startVideoCall(deviceBean,TYPE_VIDEO_CALL);
            }
        });

        // The landscape slider, shown during monitoring, turns the session into a call with
        // TYPE_MONITOR_TO_VIDEO.
        landSlideSpeak.setOnOpenListener(isOpen -> {
            if(isOpen){
                getPresenter().startVideoCall(deviceBean,TYPE_MONITOR_TO_VIDEO);
            }
        });

        //旋转角度或者减速 左为“1”，右为“2”，上为“3”，下为“4”
        landSlideView.setSlideCallBack(new SlideView.SlideCallBack() {
            // One Control object serves all four directions. The user and device ids are filled
            // once in this initializer, and only direction changes with each slide. When
            // deviceBean is null, the device fields are left unset.
            Control control = new Control();
            {
                control.userId = Account.getUserId();
                if(deviceBean != null){
                    control.deviceId = deviceBean.getDeviceId();
                    control.deviceTypeId = deviceBean.getDeviceTypeId();
                }
            }

            @Override
            public void up() {
                control.direction = "3";
                // Each slide sends its command at once through the SDK singleton.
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
        mImageListRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mImageListRecycler.setHasFixedSize(true);
        mImageListRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty. convert decodes each item's file at full size every time it is
        // bound, and BitmapFactory.decodeFile gives null for a file it cannot decode.
        mCommonAdapter = new CommonAdapter<ImageListInfo>(getContext(), new ArrayList<>(), R.layout.item_image_list) {
            @Override
            public void convert(CommonViewHolder holder, ImageListInfo listInfo) {
                holder.setImageBitmap(R.id.image_view, BitmapFactory.decodeFile(listInfo.imageUrl));
                holder.setText(R.id.date_tv, listInfo.date);
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<ImageListInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder viewHolder, @Nullable ImageListInfo o, int position) {
                // A tap on any item opens the viewer with every listed path and the tapped
                // position, marked as local images with the bottom bar shown.
                List<String> stringList = new ArrayList<>();
                for (ImageListInfo listInfo : mCommonAdapter.getDatas())
                    stringList.add(listInfo.imageUrl);

                Intent intent = new Intent(getContext(), PhotoShowImagesActivity.class);
                intent.putStringArrayListExtra("child_list", (ArrayList<String>) stringList);
                intent.putExtra("img_position", position);
                intent.putExtra("local_image", true);
                intent.putExtra("showBottomLayout", true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder viewHolder, @Nullable ImageListInfo o, int position) {
                // Returns false so a long press is not consumed.
                return false;
            }
        });
        mImageListRecycler.setAdapter(mCommonAdapter);
        // The grid is filled from disk once, when the view is built.
        mCommonAdapter.setList(getCaptureImage());
        // Shows the saved last picture as the placeholder, or video_bg when there is none. Each
        // getLastPicture call decodes the file again.
        mIvVideo.setImageBitmap(getLastPicture() == null ? BitmapFactory.decodeResource(getResources(), R.drawable.video_bg) : getLastPicture());
    }

    @Override
    public void startCall(final int type) {
        // Returns without effect once the fragment is detached.
        if(getActivity() == null){
            return;
        }
        // runOnUiThread runs at once when already on the UI thread and otherwise posts the work.
        // Either way, every view change below happens on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoType = type;
                // Monitoring: landscape with the voice area, the landscape slider and the control
                // area shown. The direction pad, the answer row, hang-up, record, switch-camera
                // and the preview image are hidden.
                if(type == TYPE_MONITOR_CALL){
                    //切换横屏
                    fullLanSurfaceView();
                    mHomeVideoVoice.setVisibility(View.VISIBLE);
                    landSlideSpeak.setVisibility(View.VISIBLE);
                    mHomeFlContent.setVisibility(View.GONE);
                    cameraControlRl.setVisibility(View.VISIBLE);
                    landSlideView.setVisibility(View.GONE);
                    landAnswerLl.setVisibility(View.GONE);
                    mLandCallEndTv.setVisibility(View.GONE);
                    homeLandRecordIv.setVisibility(View.GONE);
                    homeSwitchCamera.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                    videoCall();
                }else if(type == TYPE_VIDEO_CALL){
                    //切换横屏
                    fullLanSurfaceView();
                    mHomeFlContent.setVisibility(View.GONE);
                    landAnswerLl.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                    landSlideSpeak.setVisibility(View.GONE);
                    mLandCallEndTv.setVisibility(View.VISIBLE);
                    homeLandRecordIv.setVisibility(View.VISIBLE);
                    homeSwitchCamera.setVisibility(View.VISIBLE);
                    cameraControlRl.setVisibility(View.VISIBLE);
                    landSlideView.setVisibility(View.VISIBLE);
                    videoCall();
                    slideSpeak.reset();
                }else if(type == TYPE_MONITOR_TO_VIDEO){
                    //切换横屏
                    fullLanSurfaceView();
                    mHomeFlContent.setVisibility(View.GONE);
                    landAnswerLl.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                    //按钮
                    mLandCallEndTv.setVisibility(View.VISIBLE);
                    homeLandRecordIv.setVisibility(View.VISIBLE);
                    homeSwitchCamera.setVisibility(View.VISIBLE);
                    cameraControlRl.setVisibility(View.VISIBLE);
                    landSlideView.setVisibility(View.VISIBLE);
                    callEnd();
                    //状态
                    landSlideSpeak.reset();
                    landSlideSpeak.setVisibility(View.GONE);
                }else if(type == TYPE_VIDEO_TO_VOICE){
                    //竖屏显示
                    fullVerticalSurfaceView();
                    mHomeFlContent.setVisibility(View.VISIBLE);
                    cameraControlRl.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                }else if(type == TYPE_VOICE_TO_VIDEO){
                    fullLanSurfaceView();
                    mHomeFlContent.setVisibility(View.GONE);
                    landAnswerLl.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                    //布局
                    mLandCallEndTv.setVisibility(View.VISIBLE);
                    homeLandRecordIv.setVisibility(View.VISIBLE);
                    homeSwitchCamera.setVisibility(View.VISIBLE);
                    cameraControlRl.setVisibility(View.VISIBLE);
                    landSlideView.setVisibility(View.VISIBLE);
                }else if(type == TYPE_ANSWER){
                    fullLanSurfaceView();
                    mHomeFlContent.setVisibility(View.GONE);
                    landAnswerLl.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.GONE);
                    landSlideSpeak.setVisibility(View.GONE);
                    //布局
                    homeLandRecordIv.setVisibility(View.VISIBLE);
                    homeSwitchCamera.setVisibility(View.VISIBLE);
                    cameraControlRl.setVisibility(View.VISIBLE);
                    landSlideView.setVisibility(View.VISIBLE);
                }else if(type == TYPE_STOP){
                    //竖屏显示
                    restoreLanSurfaceView();
                    mHomeVideoVoice.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.VISIBLE);
                    callEnd();
                    isAccepted = false;
                }
            }
        });
    }

    public List<ImageListInfo> getCaptureImage(){
        List<ImageListInfo> listInfos = new ArrayList<>();
        // Drops the last character of IMAGE_PATH, which the other path joins treat as a trailing
        // separator. listFiles gives null when the directory is missing or unreadable, and the
        // method then returns an empty list.
        File dir = new File(Constants.IMAGE_PATH.substring(0, Constants.IMAGE_PATH.length() - 1));// 目录路径
        File[] arrFiles = dir.listFiles();      //转换成数组
        if (arrFiles == null) {
            return listInfos;
        }
        // Keeps listFiles order and includes only names with an image extension. The
        // "last_picture" subdirectory has no dot, so it is skipped.
        for (int i = 0; i < arrFiles.length; i++) {
            File file = arrFiles[i];        //获取文件对象
            if (checkIsImageFile(file.getName())) {
                ImageListInfo listInfo = new ImageListInfo();
                listInfo.imageUrl = file.getPath();
                listInfo.date = TimeUtils.dateFormat(file.lastModified(), null);
                listInfos.add(listInfo);
            }
        }
        return listInfos;
    }

    /**
     * 检查是否为图片格式
     */
    @SuppressLint("DefaultLocale")
    public boolean checkIsImageFile(String fileName) {
        // Takes the text after the last dot, lower-cased: "IMG.JPG" gives "jpg" and is accepted.
        // With no dot, lastIndexOf gives -1, so the whole name, e.g. "last_picture", is tested and
        // rejected. A name ending in a dot gives "" and is rejected.
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return (end.equals("jpg") || end.equals("png") || end.equals("gif") ||
                end.equals("jpeg") || end.equals("bmp"));
    }

    @Override
    public void saveLastPicture() {
        // Creates the last_picture directory, with any missing parents, when it is absent.
        File file = new File(Constants.IMAGE_PATH + LAST_PICTURE_PATH_NAME);
        if(!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * 获取保存的最后一张照片
     */
    public Bitmap getLastPicture(){
        // Makes the directory with mkdir, which creates only the final level. The method then
        // returns null when last_picture.jpg is absent, or the decoded bitmap otherwise.
        File file = new File(Constants.IMAGE_PATH + LAST_PICTURE_PATH_NAME);
        if(!file.exists()){
            file.mkdir();
        }
        File picture = new File(file, LAST_PICTURE_NAME);
        if(!picture.exists()){
            return null;
        }
        return BitmapFactory.decodeFile(picture.getPath());
    }

    @OnClick({R.id.home_rl_camera,R.id.home_chat_message,R.id.home_record_click_tv
            ,R.id.home_call_end_tv,R.id.home_land_call_end_tv,R.id.home_land_answer_iv
            ,R.id.home_video_catch,R.id.home_land_refuse_iv,R.id.home_land_record_click_tv,R.id.home_switch_camera,R.id.home_video_record})
    public void onClick(View v) {
        if(v.getId() == R.id.home_rl_camera){
            // In landscape a tap on the camera area is ignored, so monitoring starts only from the
            // portrait layout.
            if(!isLand){                    //切换横屏
                getPresenter().startVoideoMonitor(deviceBean,TYPE_MONITOR_CALL);
            }
        }else if(v.getId() == R.id.home_chat_message){
            // Uses the settings request code, so a result of 1 from the message screen also
            // finishes the host.
            startActivityForResult(new Intent(getContext(),MessageActivity.class).putExtra("action","message").putExtra("deviceBean",deviceBean), REQUEST_CODE_SETTING);
        }else if(v.getId() == R.id.home_record_click_tv){
            getPresenter().startVideoCall(deviceBean,TYPE_VOICE_TO_VIDEO);
        }else if(v.getId() == R.id.home_land_call_end_tv || v.getId() == R.id.home_land_refuse_iv || v.getId() == R.id.home_call_end_tv){
            startCall(TYPE_STOP);
        }else if(v.getId() == R.id.home_land_answer_iv){
            answerCall();
        }else if(v.getId() == R.id.home_land_record_click_tv){
            getPresenter().startVideoVoice(deviceBean,TYPE_VIDEO_TO_VOICE);
        }else if(v.getId() == R.id.home_switch_camera){
        }else if(v.getId() == R.id.home_video_record){
            recordVideo();
        }else if(v.getId() == R.id.home_video_catch){
            captureImage();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastInThread(getActivity(), msg);
    }

    @Override
    public void showMsg(@StringRes int stringId) {
        ToastUtils.showToastInThread(getActivity(), getResources().getString(stringId));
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
        // Result 1 from the settings or message screen closes the host activity. Any other result
        // leaves it open.
        if(requestCode == REQUEST_CODE_SETTING && resultCode == 1){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, back hangs up and returns to portrait; otherwise it finishes the host.
        // Both paths return true.
        if(isLand){
            startCall(TYPE_STOP);
        }else{
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void videoCall() {

    }

    @Override
    public void answerCall() {
        // Hides the answer row and the slider and shows hang-up. Setting isAccepted lets
        // captureImage and recordVideo go ahead.
        landAnswerLl.setVisibility(View.GONE);
        landSlideSpeak.setVisibility(View.GONE);
        mLandCallEndTv.setVisibility(View.VISIBLE);
        isAccepted = true;
    }

    @Override
    public void callEnd() {
        // Stops the call timer. It is reached from TYPE_MONITOR_TO_VIDEO and from TYPE_STOP.
        mChronometer.stop();
    }

    @Override
    public void videoRefuse() {
    }

    @Override
    public void captureImage() {
        // Before the call is accepted, a hint is shown and nothing else happens.
        if(!isAccepted){
            ToastUtils.showToast(getContext(),getResources().getString(R.string.video_capture_hint));
            return;
        }
        DateFormat format = DateFormat.getDateTimeInstance();
        Date date = new Date();
        // The name is the current date and time in the default-locale format, placed under
        // IMAGE_PATH. The toast reporting it is shown on the UI thread.
        String filename = Constants.IMAGE_PATH+format.format(date)+".jpg";
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), "saved image to:" + filename, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void recordVideo() {
        if(!isAccepted){
            // Unchecks the checkbox that the tap just toggled, so it does not look as if recording
            // started, then shows the hint.
            mVideoRecord.setChecked(false);
            ToastUtils.showToast(getContext(),getResources().getString(R.string.video_record_hint));
            return;
        }
        // Flips isRecording on each accepted tap, so it follows the checkbox state.
        if(!isRecording){
            isRecording = true;
        }else{
            isRecording = false;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily once and reused for later shows.
        if(loadDialog == null){
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if(getActivity() == null){
            return;
        }
        // Dismissal is posted to the UI thread, and nothing happens once the fragment is detached.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }


    @Override
    public void fullLanSurfaceView() {
        ((VideoCallActivity)getActivity()).setActivityLandscape();
        ((VideoCallActivity)getActivity()).getTopView().setBackgGround(R.color.public_color_transparent);
        ((VideoCallActivity)getActivity()).getTopView().whitegroundAble(false);
        // Reads the display height right after asking for landscape, then sizes both the ViewPager
        // and the camera area to it.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        NoSlideViewPager viewPager = ((MainActivity)getActivity()).getViewPager();
        // Saves the pager's original params only the first time, so restoreLanSurfaceView can
        // return it to its portrait size.
        if(viewPagerParams == null){
            viewPagerParams = viewPager.getLayoutParams();
        }
        // The same zero-margin, full-height params object is assigned to both views.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        layoutParams.setMargins(0,0,0,0);
        viewPager.setLayoutParams(layoutParams);
        mRlCamera.setLayoutParams(layoutParams);
        // Hides the portrait control area and marks the full-screen state used by back and the
        // camera-area tap.
        mControlRl.setVisibility(View.GONE);
        isLand = true;
    }

    @Override
    public void fullVerticalSurfaceView() {
        ((VideoCallActivity)getActivity()).setActivityPortrait();
        ((VideoCallActivity)getActivity()).getTopView().setBackgGround(R.color.public_color_transparent);
        ((VideoCallActivity)getActivity()).getTopView().whitegroundAble(false);
        // Works the same way as fullLanSurfaceView, but asks for portrait; it still sizes both
        // views to the full display height and sets isLand.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        NoSlideViewPager viewPager = ((MainActivity)getActivity()).getViewPager();
        if(viewPagerParams == null){
            viewPagerParams = viewPager.getLayoutParams();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        layoutParams.setMargins(0,0,0,0);
        viewPager.setLayoutParams(layoutParams);
        mRlCamera.setLayoutParams(layoutParams);
        mControlRl.setVisibility(View.GONE);
        isLand = true;
    }

    @Override
    public void restoreLanSurfaceView(){
        ((VideoCallActivity)getActivity()).getTopView().setBackgGround(R.drawable.title_top);
        ((VideoCallActivity)getActivity()).getTopView().whitegroundAble(false);
        ((VideoCallActivity)getActivity()).setActivityPortrait();
        // Shows the portrait control area and the main bottom bar again.
        mControlRl.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).getMainBottomView().setVisibility(View.VISIBLE);
        NoSlideViewPager viewPager = ((MainActivity)getActivity()).getViewPager();
        // Puts back the pager params saved by the full-screen methods and clears them, so the next
        // full-screen change saves a fresh value.
        if(viewPagerParams != null){
            viewPager.setLayoutParams(viewPagerParams);
            viewPagerParams = null;
        }
        // The camera area returns to a fixed height of 300dp, converted to pixels, and isLand is
        // cleared.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.dip2px(300));
        mRlCamera.setLayoutParams(layoutParams);
        isLand = false;
    }
}
