package com.ralsatia.kexiaobaorobtp2p.ui.login;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.request.LoginRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.LoginResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with phone number and password. On success the user, the login token and the IM token are stored
 * (Account, SpUtil) and the view goes on to the home screen; otherwise it shows the backend's message.
 */
@InjectViewState
public class LoginPresenter extends BasePresenter<LoginView> {

    protected void login(String mobile, String password) {
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {
            getViewState().showMsg(R.string.no_network);
            return;
        }
        getViewState().showLoading();
        LoginRequest request = new LoginRequest(mobile, "android", StringUtils.MD5(password),
                JPushInterface.getRegistrationID(MainApplication.getInstance()), "YOUR_APP_KEY", "YOUR_APP_ID");
        Call<LoginResponse> call = NetworkClient.getInstance().getService(APIService.class).login(request);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                getViewState().hideLoading();
                LoginResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isResult() && body.data != null) {
                    LoginResponse.LoginBean data = body.data;
                    Account.setUserId(data.userId);
                    Account.setUserMobileNum(data.mobile);
                    Account.setLoginToken(data.login_token);
                    Account.setUser(data.userId, data.mobile, data.userName, data.nickName, data.headPic);
                    SpUtil.writeString(SpUtil.IMToken, data.token);
                    SpUtil.writeString(SpUtil.IMUserId, data.third_user_id);
                    Account.setLogin(true);
                    MainApplication.getInstance().setKickedOff(false);
                    MobclickAgent.onProfileSignIn(data.userId);
                    getViewState().navigateToHome();
                } else if (body != null) {
                    getViewState().showMsg(body.message);
                } else {
                    getViewState().showMsg(R.string.login_failed);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().showMsg(R.string.login_failed);
            }
        });
    }
}
