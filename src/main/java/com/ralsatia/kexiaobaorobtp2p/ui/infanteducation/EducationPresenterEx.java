/*
 * Drives the education screen by sending play and playback-control commands to a device through
 * the RalsatiaSDK singleton and by fetching content lists over HTTP with Retrofit. A device
 * command returns nothing directly, so the view shows a loading state right after sending. The
 * reply arrives later as JSON text in ralsatiaFactory, which clears the loading state and reports
 * the outcome. That listener is registered with RalsatiaCallback only between attachView and
 * destroyView. The three HTTP methods build a signed ChildContentRequest, enqueue it, and push
 * either the parsed list or loadFail to the view state.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ChildContentRequest;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ChildContentResponse;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.ControlPlay;
import com.belritia.mqttserve.sdk.bean.PlayAlbum;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the education screen. Play and control requests go out through RalsatiaSDK, and
 * their results come back asynchronously through ralsatiaFactory. Content lists come from HTTP
 * calls made through APIService.
 */
@InjectViewState
public class EducationPresenterEx extends MvpPresenter<EducationViewEx> {

    private static final String CHILDREN_CATEGORY_ID = "6";

    @Override
    public void attachView(EducationViewEx view) {
        super.attachView(view);
        // The listener is registered after super.attachView, so the view is attached before any
        // SDK reply is routed here; destroyView later passes this same field instance to remove
        // it.
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    @Override
    public void destroyView(EducationViewEx view) {
        super.destroyView(view);
        // This pairs with the registration in attachView and passes the same ralsatiaFactory
        // instance.
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
    }

    /**
     * One listener instance is shared by attachView and destroyView, and its callbacks receive the
     * JSON reply text for the playAlbum and controlPlay requests sent below.
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void playAlbum(String playAlbum) {
            super.playAlbum(playAlbum);
            try {
                // Loading is hidden before parsing, so a reply that fails to parse still clears
                // the indicator; that exception is only printed, and the view then gets neither
                // success nor failure.
                getViewState().hideLoading();
                JSONObject jsonObject = new JSONObject(playAlbum);
                String errorNo = jsonObject.optString("error_no");
                String errorMsg = jsonObject.optString("error_msg");
                getViewState().hideLoading();

                // Any error_no other than "0" counts as failure, including a missing key, because
                // optString then returns an empty string. For example,
                // {"error_no":"3","error_msg":"busy"} calls playFail and then shows "busy".
                if (!errorNo.equals("0")) {
                    getViewState().playFail();
                    getViewState().showMsg(errorMsg);
                } else {
                    getViewState().playSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 播放控制
         */
        @Override
        public void controlPlay(String result) {
            super.controlPlay(result);

            try {
                // As in playAlbum, loading is cleared before parsing, so a malformed reply cannot
                // leave it showing.
                getViewState().hideLoading();
                JSONObject jsonObject = new JSONObject(result);
                String errorNo = jsonObject.optString("error_no");
                String errorMsg = jsonObject.optString("error_msg");
                getViewState().hideLoading();

                // Control reports only failure: when error_no is "0" the view just sees loading
                // hidden, with no success callback.
                if( !errorNo.equals("0")) {
                    getViewState().controlFail();
                    getViewState().showMsg( errorMsg );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Sends one item to the device as a single-entry album. The outcome arrives later through
     * playAlbum in ralsatiaFactory.
     */
    public void play(DeviceBean device, ContentsInfo info) {
        // The request carries the current account's user id and the device's type id, and the
        // single item copies play_url, icon, audio_name (as songName) and description (as
        // introduce) from info.
        PlayAlbum playAlbum = new PlayAlbum();
        playAlbum.userID = Account.getUserId();
        playAlbum.deviceId = device.getDeviceId();
        // parentDeviceId is filled with the same id as deviceId.
        playAlbum.parentDeviceId = device.getDeviceId();
        playAlbum.deviceTypeId = device.getDeviceTypeId();
        PlayAlbum.Data data = new PlayAlbum.Data();
        data.play_url=info.play_url;
        data.icon = info.icon;
        data.songName= info.audio_name;
        data.introduce= info.description;

        List<PlayAlbum.Data> list = new ArrayList<>();
        list.add(data);
        playAlbum.data = list;

        RalsatiaSDK.getInstance().playAlbum(playAlbum);
        // showLoading follows the send, and the matching hideLoading comes from playAlbum in
        // ralsatiaFactory.
        getViewState().showLoading();
    }

    /**
     * state is passed through unchanged as the control function. The outcome arrives through
     * controlPlay in ralsatiaFactory.
     */
    public void control(DeviceBean device, String state) {
        ControlPlay controlPlay = new ControlPlay();
        controlPlay.userID = Account.getUserId();
        controlPlay.deviceId = device.getDeviceId();
        controlPlay.parentDeviceId = device.getDeviceId();
        controlPlay.deviceTypeId = device.getDeviceTypeId();
        controlPlay.function = state;
        RalsatiaSDK.getInstance().controlPlay(controlPlay);
        // Loading is cleared by controlPlay in ralsatiaFactory when the device reply arrives.
        getViewState().showLoading();
    }

    /**
     * Fetches category tags by filling the request with childRequest, sending its toMap form, and
     * passing audioInfo.cats to displayContent on success. The same timesamp string is both a
     * request field and part of the signature input.
     */
    public void getChildContent(String action,String ids,String timesamp,int page,int pageSize, String sort) {
        APIService mAPIService = NetworkClient.getInstance().getService(APIService.class);
        ChildContentRequest request=new ChildContentRequest();
        String tmpStr="YOUR_APP_ID";
        // The nonce is a random UUID with its four dashes removed, which leaves 32 hex characters.
        // The signature is StringUtils.getSha1 over the app id, the app key and timesamp,
        // concatenated in that order.
        request.childRequest(tmpStr,action,ids,timesamp,UUID.randomUUID().toString().replace("-", ""),StringUtils.getSha1(tmpStr.concat("YOUR_APP_KEY").concat(timesamp)),page,pageSize, sort);
        mAPIService.getChildContent(request.toMap()).enqueue(new Callback<ChildContentResponse>() {
            @Override
            public void onResponse(Call<ChildContentResponse> call, Response<ChildContentResponse> response) {
                // The body is logged before the success check, so a non-2xx reply logs "null",
                // since Retrofit gives no parsed body in that case.
                if (!LogUtil.LogOFF)
                    LogUtil.LogShow("MySoundActivity", String.valueOf(response.body()), 112);
                if (response.isSuccessful()) {
                    if (!LogUtil.LogOFF)
                        LogUtil.LogShow("MySoundActivity", "success", 112);
                    // A successful reply without audioInfo or cats shows nothing and does not call
                    // loadFail, so the view gets no callback at all.
                    if (response.body().audioInfo!=null && response.body().audioInfo.cats!=null) {
                        getViewState().displayContent(response.body().audioInfo.cats);
                    }
                }
                else {
                    if (!LogUtil.LogOFF)
                        LogUtil.LogShow("MySoundActivity", "fail", 112);
                    // A non-2xx HTTP status lands here, while transport or conversion errors go to
                    // onFailure; both paths end in loadFail.
                    getViewState().loadFail();
                }
            }

            @Override
            public void onFailure(Call<ChildContentResponse> call, Throwable t) {

                Log.d("getChildContent", "onFailure: " + t.getMessage());
                if (!LogUtil.LogOFF)
                    LogUtil.LogShow("MySoundActivity", "getViewState().loadFail();", 112);
                getViewState().loadFail();

            }
        });
    }

    /**
     * Uses the same signing as getChildContent, but builds the request with hotRuest, a fixed
     * "hot" last argument and the getHotRecommend endpoint; the contents list goes to
     * displayHotRecommend.
     */
    public void getHotRecommend(String action,String ids,String timesamp,int page, int pageSize) {
        APIService mAPIService = NetworkClient.getInstance().getService(APIService.class);
        ChildContentRequest request=new ChildContentRequest();
        String tmpStr="YOUR_APP_ID";
        request.hotRuest(tmpStr,action,ids,timesamp,UUID.randomUUID().toString().replace("-", ""),StringUtils.getSha1(tmpStr.concat("YOUR_APP_KEY").concat(timesamp)),page,pageSize,"hot");
        mAPIService.getHotRecommend(request.toMap()).enqueue(new Callback<ChildContentResponse>() {
            @Override
            public void onResponse(Call<ChildContentResponse> call, Response<ChildContentResponse> response) {
                if (response.isSuccessful())
                {
                    if (!LogUtil.LogOFF)
                        LogUtil.LogShow("MySoundActivity", "success", 112);
                    // As in getChildContent, a missing audioInfo or contents leaves the view
                    // without any callback.
                    if (response.body().audioInfo!=null && response.body().audioInfo.contents!=null)
                        getViewState().displayHotRecommend(response.body().audioInfo.contents);
                }
                else
                {
                    if (!LogUtil.LogOFF)
                        LogUtil.LogShow("MySoundActivity", "fail", 112);
                    getViewState().loadFail();
                }
            }

            @Override
            public void onFailure(Call<ChildContentResponse> call, Throwable t) {
                Log.d("getHotRecommend", "onFailure: " + t.getMessage());
                // Unlike getChildContent, this failure path writes only to the Android log, not to
                // LogUtil.
                getViewState().loadFail();
            }
        });
    }


    /**
     * Fills the request with childRequest but sends toAudioMap(audioPageSize, audioPage), so the
     * audio paging values travel with the request; the request goes to the getHotRecommend
     * endpoint, and the reply's contents go to displayAudio.
     */
    public void getAudioInfo( String action,String ids,String timesamp,int page, int pageSize, String sort, int audioPage, int audioPageSize) {

        APIService mAPIService = NetworkClient.getInstance().getService(APIService.class);
        ChildContentRequest request = new ChildContentRequest();
        String tmpStr = "YOUR_APP_ID";
        request.childRequest(tmpStr, action, ids, timesamp, UUID.randomUUID().toString().replace("-", ""), StringUtils.getSha1(tmpStr.concat("YOUR_APP_KEY").concat(timesamp)), page, pageSize, sort);
        mAPIService.getHotRecommend(request.toAudioMap( audioPageSize, audioPage)).enqueue(new Callback<ChildContentResponse>() {
            @Override
            public void onResponse(Call<ChildContentResponse> call, Response<ChildContentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().audioInfo!=null && response.body().audioInfo.contents!=null)
                        getViewState().displayAudio(response.body().audioInfo.contents);
                } else {
                    getViewState().loadFail();
                }
            }

            @Override
            public void onFailure(Call<ChildContentResponse> call, Throwable t) {
                Log.d("getAudioInfo", "onFailure: " + t.getMessage());

                getViewState().loadFail();
            }
        });
    }
}
