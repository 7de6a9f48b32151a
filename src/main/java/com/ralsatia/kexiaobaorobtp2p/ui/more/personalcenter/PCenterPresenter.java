/*
 * Drives the personal-center screen: it shows cached user info, updates the name, nickname or
 * avatar on the server, and logs out. Name and nickname edits go straight to upLoadingUserInfo
 * with the other fields left empty. An avatar change goes through three steps: it fetches an
 * upload token and access URL from getQiNiuConfig, uploads the local file with UploadFileUtils,
 * then passes the returned key to upLoadingUserInfo. After a successful update, the local Account
 * cache is changed for each non-empty field. Code "122" is treated as an expired login. The
 * isCancel flag, set through isCancelled, is read by the running upload's cancellation check.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.personalcenter;

import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.request.LogoutRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.QiNiuConfigRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.UserUpdataRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.QiNiuConfigResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.SimpleResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.UploadFileUtils;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.base.BaseEventMessage;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.User;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.rx.TransformUtils;
import com.prirara.publiclib.rxbus.RxBus;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@InjectViewState
public class PCenterPresenter extends BasePresenter<PCenterView> {

    /**
     * Written only by isCancelled and read by the upload's cancellation lambda, so once set to
     * true it stays true until isCancelled(false) is called.
     */
    private boolean isCancel = false;

    /**
     * Empty strings passed to upLoadingUserInfo mean "unchanged": on success, only the non-empty
     * nickname branch runs.
     */
    void upLoadingNick(String nick_name) {
        if (nick_name!=null && nick_name.length()>0)
        {
            // Argument order is name, nickName, headPic, accessUrl.
            upLoadingUserInfo("",nick_name,"","");
        }else {
            getViewState().showMsg(R.string.fill_nick);
        }
    }

    /**
     * Same pattern as upLoadingNick, with the name in the first position.
     */
    void upLoadingName(String name) {
        if (name!=null && name.length()>0)
        {
            upLoadingUserInfo(name,"","","");
        }else {
            getViewState().showMsg(R.string.fill_in_the_name);
        }

    }

    void getUserInfo() {
        User user = Account.getUser();
        if (user!=null)
        {
            // Concatenating with "" turns a null field into the text "null"; for example, a user
            // without a mobile shows "null".
            getViewState().showPhoneNum(""+user.getMobile());
            getViewState().showName(""+user.getUserName());
            getViewState().showNickName(""+user.getNickName());
            getViewState().refreshHeadPic(""+user.getHeadPic());
        }
    }

    /**
     * Shows loading here; onError or onComplete clears it.
     */
    void upLoadingHeadPic(String key,String localPath) {
        getViewState().showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // The login token travels in the map under the key "token", separate from the request
        // body.
        map.put("token", Account.getLoginToken());

        QiNiuConfigRequest feedBackRequest = new QiNiuConfigRequest(
                key,
                Account.getUserId(),
                "YOUR_APP_SIGN");
        NetworkClient.getInstance().getService(APIService.class).getQiNiuConfig(map,feedBackRequest)
                .compose(TransformUtils.toMain())
                .subscribe(new Observer<QiNiuConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("updataHeadPic", "accessUrl: ");
                    }

                    @Override
                    public void onNext(QiNiuConfigResponse response) {
                        // A positive result hands the upload token and access URL to the upload
                        // step; onComplete then stops loading while the upload is still running,
                        // and upLoadingUserInfo shows it again later.
                        if (response.isResult()){
                            Log.e("updataHeadPic","accessUrl: "+response.data.accessUrl);
                            Log.e("updataHeadPic", "str1 :" + response.data.accessUrl);
                            uploadingHeadPic(localPath,  response.data.token,response.data.accessUrl);
                        }else if (response.code.equals("122")){
                            // token 失效退出
                            Account.setLogin(false);
                            // Posts a logout event carrying the user id, then tells the view the
                            // token is invalid.
                            RxBus.getDefault().post(new BaseEventMessage<>(BaseEventMessage.EVENT_LOGOUT, Account.getUserId() ));
                            getViewState().tokenInvalid();
                        }else {
                            getViewState().showMsg(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().stopLoading();
                        getViewState().showMsg(R.string.server_busy);
                    }

                    @Override
                    public void onComplete() {
                        getViewState().stopLoading();
                    }
                });

    }

    /**
     * Uploads the file and, only when info.isOK(), records the result on the server; a failed
     * upload is only logged.
     */
    private void uploadingHeadPic(String localPath, String qiniuToken, final String accessUrl) {
        UploadFileUtils.upLoadPicture(
                localPath,
                qiniuToken,
                (key, info, response) -> {
                    Log.i("qiniucomplete", "key = " + key + ":" + info +":"+ response);
                    if(info.isOK()){
                        //成功后执行其他逻辑
                        Log.d("updataHeadPic", "accessUrl: "+accessUrl);
                        // The key returned by the upload becomes headPic; accessUrl is carried
                        // along to build the full avatar URL locally.
                        upLoadingUserInfo("", "",key, accessUrl);
                    }
                }, new UploadOptions(null, null, false,
                        (key, percent) -> Log.i("qiniuprogress", key + ": " + percent),
                        () -> {
                        // Read on each poll, so a later isCancelled(true) affects an upload
                        // already in progress.
                        return isCancel;
                        }
                )
        );
    }

    /**
     * Setter for the flag the upload's cancellation check reads.
     */
    void isCancelled(boolean isCancel) {
        this.isCancel=isCancel;
    }

    /**
     * accessUrl is not put in the request; it is used only to build the cached avatar URL after
     * success.
     */
    private void upLoadingUserInfo(String name, String nickName, String headPic,String accessUrl) {

        getViewState().showLoading();
        UserUpdataRequest feedBackRequest = new UserUpdataRequest(
                Account.getUserId(),
                name,
                nickName,
                headPic ,
                "YOUR_APP_SIGN"
            );
         Map<String, Object> map = new HashMap<String, Object>();
         map.put("token", Account.getLoginToken());

        NetworkClient.getInstance().getService(APIService.class).userUpdata(map,feedBackRequest).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // Loading is stopped first, so every response path clears the indicator.
                getViewState().stopLoading();
                if (response.isSuccessful()) {
                    if (response.body().isResult()){
                        // The name and nickname branches close the screen; the avatar branch does
                        // not, so the screen stays open to show the new picture.
                        if (!Check.isEmpty(name)){
                            Account.setUserName(name);
                            getViewState().showName(name);
                            getViewState().finishSelf();
                        }
                        if (!Check.isEmpty(nickName)){
                            Account.setUserNick(nickName);
                            getViewState().showNickName(nickName);
                            getViewState().finishSelf();
                        }
                        if (!Check.isEmpty(headPic)){
                            Log.d("updataHeadPic", "accessUrl: "+accessUrl);
                            // The cached URL is plain concatenation; for example, accessUrl
                            // "base/" and key "k1" give "base/k1", so any separator must already
                            // be in accessUrl.
                            Account.setUserHeadPic(accessUrl+headPic);
                            getViewState().refreshHeadPic(accessUrl+headPic);
                        }
                    }else  if (response.body().code.equals("122")){
                        // token 失效退出
                        Account.setLogin(false);
                        // Unlike the config path, this expired-token path clears the stored user
                        // id and posts no RxBus event.
                        Account.setUserId("");
                        getViewState().tokenInvalid();
                    }else {
                        getViewState().showMsg(response.body().message);
                    }
                } else {
                    getViewState().showMsg(response.message());
                }
            }
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A transport failure stops loading and shows a message.
                getViewState().stopLoading();
                getViewState().showMsg(R.string.server_busy);
            }
        });
    }



    /**
     * The caller supplies the map; the login token and user id come from Account.
     */
    void logout(Map<String, Object> map) {
        getViewState().showLoading();
        LogoutRequest request = new LogoutRequest(Account.getLoginToken(),Account.getUserId(),"YOUR_APP_SIGN");
        NetworkClient.getInstance().getService(APIService.class).exitLogin(map, request).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                getViewState().stopLoading();
                // Only the HTTP status is checked, not the body's result flag, so any 2xx response
                // logs the user out locally.
                if (response.isSuccessful()) {
                    Account.setLogin(false);
                    // Account.getUserId is read here, before deleteUser removes the user record on
                    // the next line.
                    DeviceRepository.deleteSingleModle(Account.getUserId(),MainApplication.getInstance().getmDeviceBean().getDeviceId(),"user_device");
                    Account.deleteUser(Account.getUser());

                    // The screen is closed before RalsatiaSDK is disconnected.
                    getViewState().finishSelfLogout();
                    RalsatiaSDK.getInstance().disConnect();
                    // Timber formats with String.format, where %S prints the server message in
                    // upper case.
                    Timber.i("logout response :%S",response.body().message);
                } else {
                    getViewState().showMsg(response.message());
                }
            }
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A failed logout request only stops loading, with no message, and the local
                // session stays intact.
                getViewState().stopLoading();
            }
        });
    }



}
