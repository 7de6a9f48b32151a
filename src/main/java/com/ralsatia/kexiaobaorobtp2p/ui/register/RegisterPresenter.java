/*
 * Validates the register, forgotten-password and change-password forms and sends the matching
 * request, reporting each outcome through the view state. verifyInfo is the entry point: it checks
 * connectivity, runs the field checks for the chosen mode and, only when all of them pass, starts
 * reg, resetPassWord or changePassWord. Each request is enqueued asynchronously with Retrofit. Its
 * callback hides the loading indicator, then either shows a message or moves the view on with
 * navigateToLogin or shutDown. Account is the shared store: reg writes the new user's id, token
 * and profile into it, and change-password reads the token and id from it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.register;

import android.text.TextUtils;
import android.widget.Button;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.ChangePWRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.RegisterRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.ResetPWRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.VerifyCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.RegisterResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.SimpleResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkClientNew;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class RegisterPresenter extends BasePresenter<RegisterView> {

    // viewType: 1 = register, 2 = forgotten password, 3 = change password
    protected void verifyInfo(byte viewType, HashMap<String, Object> header, String phoneNum, String passWord, String rePassWord, String authCode, Button btnAuthcode, final String inviteCode) {
        // Without a connection no field check runs and only the no_network message is shown.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {
            if (viewType == 1) {
                // The && chain short-circuits, checking phone, then password, then code, so the
                // user sees only the first failure's message.
                if (verifyPhone(phoneNum) && verifyPassWord(passWord, rePassWord) && verifyCaptcha(authCode, btnAuthcode)) {
                    reg(header, phoneNum, passWord, authCode, inviteCode);
                    getViewState().showLoading();
                }
            } else if (viewType == 2) {
                if (verifyPhone(phoneNum) && verifyPassWord(passWord, rePassWord) && verifyCaptcha(authCode, btnAuthcode)) {
                    resetPassWord(phoneNum, passWord, authCode);
                    getViewState().showLoading();
                }
            } else if (viewType == 3) {
                // Change-password mode skips the phone and code checks and builds its token header
                // from Account instead of using the caller's header; the phoneNum argument is
                // passed on as the old password.
                if (verifyPassWord(passWord, rePassWord)) {
                    HashMap<String, Object> headerToken = new HashMap<>();
                    headerToken.put("token", Account.getLoginToken());
                    changePassWord(headerToken, Account.getUserId(), phoneNum, passWord);
                    getViewState().showLoading();
                }
            }
        } else {
            getViewState().showMsg(R.string.no_network);
        }
    }

    /**
     * Returns false with a message when the code field is empty, or when the code button's label
     * equals the R.string.resent text, which this check treats as having no valid code.
     */
    private boolean verifyCaptcha(String authCode, Button btnAuthcode) {
        if (TextUtils.isEmpty(authCode)) {
            getViewState().showMsg(R.string.reg_input_authcode_hint);
            return false;
        } else if (btnAuthcode.getText().toString().equals(btnAuthcode.getContext().getString(R.string.resent))) {
            getViewState().showMsg(R.string.reg_input_valid_code);
            return false;
        }
        return true;
    }

    /**
     * The format rule lives in StringUtils.isValidMobile; this only adds the error message, and
     * the boxed Boolean is unboxed by the callers' && chain.
     */
    private Boolean verifyPhone(String phoneNum) {
        if (StringUtils.isValidMobile(phoneNum)) {
            return true;
        } else {
            getViewState().showMsg(R.string.reg_input_correct_phone_num);
            return false;
        }
    }

    /**
     * Returns at the first failure, in this order: length below 8, mismatch with the repeat, then
     * StringUtils.checkPasswordVar. Example: "abc12345" with repeat "abc12346" passes the length
     * check (8 characters) and stops at reg_password_different, so checkPasswordVar is never
     * reached.
     */
    private Boolean verifyPassWord(String passWord, String rePassWord) {
        //密码小于8位
        if (passWord.length() < 8) {
            getViewState().showMsg(R.string.reg_password_less_eight);
            return false;
        }
        if (!passWord.equals(rePassWord)) {
            getViewState().showMsg(R.string.reg_password_different);
            return false;
        } else {
            if (StringUtils.checkPasswordVar(passWord)) {
                return true;
            }
            getViewState().showMsg(R.string.reg_password_hint);
            return false;
        }
    }

    /**
     * Sends nothing itself; it only tells the view to start its code request once the number
     * passes verifyPhone.
     */
    protected void codeIsClick(String phoneNum) {
        if (verifyPhone(phoneNum)) {
            getViewState().getVerifyCode();
        }
    }

    /**
     * On both success and HTTP error it shows the body's message, falling back to the HTTP status
     * message when there is no body; a transport failure shows the exception message.
     */
    protected void findRegisterCode(String phoneNum) {
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(phoneNum, "YOUR_APP_KEY");
        Call<SimpleResponse> call = NetworkClientNew.getInstance().getService(APIService.class).findRegisterCode(verifyCodeRequest);
        call.enqueue(new Callback<SimpleResponse>() {


            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                getViewState().showMsg(response.body() != null ? response.body().message : response.message());
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                getViewState().showMsg(t.getMessage());
            }
        });
    }

    /**
     * 注册
     *
     * @param head       header
     * @param phoneNum   手机号码
     * @param passWord   密码
     * @param vcode      验证码
     * @param inviteCode 邀请码
     */
    private void reg(HashMap<String, Object> head, final String phoneNum, String passWord, String vcode, String inviteCode) {
        getViewState().showLoading();
        // The password goes into the request only as its StringUtils.MD5 hash.
        RegisterRequest registerRequest = new RegisterRequest("YOUR_APP_KEY", "YOUR_REGISTER_SECRET", phoneNum, vcode, StringUtils.MD5(passWord), inviteCode);
        Call<RegisterResponse> call = NetworkClientNew.getInstance().getService(APIService.class).register(head, registerRequest);
        call.enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                getViewState().hideLoading();
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("registwer", String.valueOf(response.body()), 113);
                }
                // Success needs both a 2xx status and a body whose isResult() is true. In that
                // case the analytics profile, user id, token, login flag and profile fields are
                // stored in Account before navigateToLogin.
                if (response.isSuccessful() && response.body().isResult()) {
                    MobclickAgent.onProfileSignIn(response.body().data.mobile);
                    Account.setUserId(response.body().data.userId);
                    Account.setLoginToken(response.body().data.token);
                    Account.setLogin(true);
                    Account.setUser(response.body().data.userId, response.body().data.mobile, response.body().data.userName, response.body().data.nickName, response.body().data.headPic);
                    getViewState().navigateToLogin();
                    getViewState().hideLoading();
                } else {
                    getViewState().showMsg(response.body() != null ? response.body().message : response.message());
                    getViewState().hideLoading();
                }
            }


            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().showMsg(t.getMessage());

            }
        });
    }

    /**
     * 忘记密码
     */
    private void resetPassWord(String phoneNum, String passWord, String code) {
        getViewState().showLoading();
        ResetPWRequest resetPWRequest = new ResetPWRequest(phoneNum, code, StringUtils.MD5(passWord), "YOUR_APP_KEY");
        Call<SimpleResponse> call = NetworkClientNew.getInstance().getService(APIService.class).resetPassWord(resetPWRequest);
        call.enqueue(new Callback<SimpleResponse>() {

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("registwer", String.valueOf(response.body()), 113);
                }
                // A successful reset closes the view with shutDown; otherwise the server message,
                // or the HTTP status message when there is no body, is shown and the view stays
                // open.
                if (response.isSuccessful() && response.body().isResult()) {
                    getViewState().hideLoading();
                    getViewState().shutDown();
                } else {
                    getViewState().showMsg(response.body() != null ? response.body().message : response.message());
                    getViewState().hideLoading();
                }
            }


            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().showMsg(t.getMessage());
            }
        });
    }

    /**
     * 修改密码
     */
    private void changePassWord(HashMap<String, Object> headerToken, String userId, String oldPwd, String newPwd) {
        getViewState().showLoading();
        // Both the old and the new password are MD5-hashed before sending.
        ChangePWRequest changePWRequest = new ChangePWRequest(userId, StringUtils.MD5(oldPwd), StringUtils.MD5(newPwd), "YOUR_APP_KEY");
        // This request goes through NetworkClient, while the other requests here use
        // NetworkClientNew.
        Call<SimpleResponse> call = NetworkClient.getInstance().getService(APIService.class).changePassWord(headerToken, changePWRequest);
        call.enqueue(new Callback<SimpleResponse>() {

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                getViewState().hideLoading();
                if (response.isSuccessful() && response.body().isResult()) {
                    getViewState().shutDown();
                } else if (response.body() != null && response.body().code.equals("122")) {
                    Account.setLogin(false);
                    getViewState().showMsg(response.body().message);
                    getViewState().shutDown();
                } else {
                    getViewState().showMsg(response.body() != null ? response.body().message : response.message());
                }
            }


            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().showMsg(t.getMessage());
            }
        });
    }
}
