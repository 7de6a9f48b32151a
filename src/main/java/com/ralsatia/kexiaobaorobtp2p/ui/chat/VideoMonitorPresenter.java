/*
 * Sends three kinds of camera request through the RalsatiaSDK singleton (watch, open audio, video
 * call) and turns each reply into a view command. Each start method first stores the requested
 * videoType. It then fills a request with the current account's user id and the device's ids.
 * Replies arrive on the ralsatiaFactory listener, which attachView registers with RalsatiaCallback
 * and destroyView removes, and all three reply methods end in parseJson. A reply whose error_no is
 * "0" calls startCall with the stored videoType. Any other reply shows its error_msg.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.chat;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.doorbell.BaseMqttRequest;
import com.belritia.mqttserve.sdk.bean.doorbell.OpenCameraAudio;
import com.belritia.mqttserve.sdk.bean.ipcamera.BaseIpcamera;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

@InjectViewState
public class VideoMonitorPresenter extends MvpPresenter<VideoMonitorView> {
    /**
     * Value handed to startCall on a successful reply. It is -1 until a start method runs, and
     * each start call overwrites it, so a reply reports the type of the latest request.
     */
    private int videoType = -1;
    /**
     * Only sends the request. The answer is handled in ralsatiaFactory.startWatchCamera, not
     * here.
     */
    protected void startVoideoMonitor(DeviceBean deviceBean, int videoType) {
        this.videoType = videoType;
        //call camera
        BaseMqttRequest request = new BaseMqttRequest();
        request.userId = Account.getUserId();
        request.deviceId= deviceBean.getDeviceId();
        request.deviceTypeId = deviceBean.getDeviceTypeId();
        RalsatiaSDK.getInstance().startWatchCamera(request);
    }
    /**
     * Asks the device to open camera audio; the reply comes back through
     * ralsatiaFactory.openCameraAudio and is judged by parseJson like the other requests.
     */
    protected void startVideoVoice(DeviceBean deviceBean, int videoType) {
        this.videoType = videoType;
        OpenCameraAudio openCameraAudio = new OpenCameraAudio();
        openCameraAudio.userId = Account.getUserId();
        openCameraAudio.deviceId = deviceBean.getDeviceId();
        openCameraAudio.deviceTypeId  = deviceBean.getDeviceTypeId();
        openCameraAudio.avServerUid = "";
        RalsatiaSDK.getInstance().openCameraAudio(openCameraAudio);
    }
    /**
     * Starts a video call with a BaseIpcamera request; its reply reaches ralsatiaFactory.videoCall
     * and then parseJson.
     */
    protected void startVideoCall(DeviceBean deviceBean, int videoType) {
        this.videoType = videoType;
        BaseIpcamera baseIpcamera = new BaseIpcamera();
        baseIpcamera.userId = Account.getUserId();
        baseIpcamera.deviceId = deviceBean.getDeviceId();
        baseIpcamera.deviceTypeId = deviceBean.getDeviceTypeId();
        RalsatiaSDK.getInstance().videoCall(baseIpcamera);
    }

    @Override
    public void attachView(VideoMonitorView view) {
        super.attachView(view);
        // The same ralsatiaFactory instance is registered here and removed in destroyView, so the
        // removal matches this registration.
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }
    @Override
    public void destroyView(VideoMonitorView view) {
        super.destroyView(view);
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
    }
    /**
     * Listener for SDK replies: each override keeps the base class behaviour by calling super
     * first, then passes the raw reply text to parseJson.
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void startWatchCamera(String msg) {
            super.startWatchCamera(msg);
            parseJson(msg);
        }
        @Override
        public void openCameraAudio(String msg) {
            super.openCameraAudio(msg);
            parseJson(msg);
        }
        @Override
        public void videoCall(String msg) {
            super.videoCall(msg);
            parseJson(msg);
        }
    };
    /**
     * optString returns an empty string for a missing key, so a reply without error_no counts as a
     * failure and shows error_msg, or nothing if that key is missing too.
     */
    private void parseJson(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String errorCode =  jsonObject.optString("error_no");
            String errorMsg =  jsonObject.optString("error_msg");
            // optString turns a numeric value into text as well, so both {"error_no":0} and
            // {"error_no":"0"} lead to startCall(videoType).
            if (errorCode.equals("0")){
                getViewState().startCall(videoType);
            }else{
                getViewState().showMsg(errorMsg);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
