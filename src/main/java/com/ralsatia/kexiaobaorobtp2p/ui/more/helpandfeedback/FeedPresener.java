/*
 * Validates a feedback submission and posts it to the server, reporting every outcome through the
 * view state. sendContent checks the description, then the phone number, then connectivity. Only
 * when all three pass does updataFeedContent build a request from the current account's id and
 * user name and enqueue it with Retrofit. A positive result shows the server message and navigates
 * home; a negative result or an HTTP error shows that message and leaves the user on the screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.helpandfeedback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.FeedBackRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.SimpleResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class FeedPresener extends BasePresenter<FeedBackView> {


    protected void sendContent(Context activity, String description, String phone, String picture) {
        Log.d("sendContent", "sendContent: "+picture);
        // The && chain short-circuits, so only the first failing check shows its message; for
        // example, an empty description never reaches the phone or network checks.
        if (verifyContent(description)&&verifyPhone(phone)&&netWorkState())
        {
            updataFeedContent(activity, description,phone,picture);
        }
    }

    /**
     * Besides returning the state, a false result shows the network-unavailable message as a side
     * effect.
     */
    private boolean netWorkState() {
        if (NetworkUtil.isNetworkConnected( MainApplication.getInstance().getApplicationContext()))
        {
            return true;
        }else {
            getViewState().showMsg(UIUtils.getString(R.string.msg_family_network_unavailable));
            return false;
        }
    }

    /**
     * A number rejected by StringUtils.isValidMobile shows the phone-exception message and stops
     * the submission.
     */
    private boolean verifyPhone(String phone) {
        if (StringUtils.isValidMobile(phone))
        {
            return true;
        }else {
            getViewState().showMsg(UIUtils.getString(R.string.msg_family_phone_exception));
            return false;
        }
    }

    private boolean verifyContent(String description) {
        // Null and "" are rejected, but whitespace such as " " has length 1 and passes.
        if (description!=null  &&  description.length()>0)
        {
            return true;
        }else {
            getViewState().showMsg(UIUtils.getString(R.string.msg_family_feedback_content));
            return false;
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void updataFeedContent(Context context, String description, String phone, String picture) {
            // The map built from the context is sent as the first argument of feedBack, alongside
            // the request body.
            HashMap<String, Object> map = APIUtils.toMap(context);
            FeedBackRequest feedBackRequest = new FeedBackRequest(
                    Account.getUserId(),
                    Account.getUser().getUserName(),
                    description,
                    phone,
                    picture,
                    "YOUR_APP_SIGN");


            // enqueue returns at once; the outcome arrives later in onResponse or onFailure, on
            // the main thread under Retrofit's Android default.
            NetworkClient.getInstance().getService(APIService.class).feedBack(map,feedBackRequest).enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                    response.toString();
                    if (! LogUtil.LogOFF){
                        LogUtil.LogShow("feedback",String.valueOf(response.body()),112);
                    }
                    // isSuccessful means an HTTP 2xx status; only then is the parsed body
                    // inspected for its result flag.
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            getViewState().showMsg(response.body().message);
                            // Home navigation happens only after a positive result, and after the
                            // server message has been shown.
                            getViewState().navigateToHome();
                        }else {
                            getViewState().showMsg(response.body().message);
                            return;
                        }
                    } else {
                        // For a non-2xx status the HTTP reason phrase from response.message() is
                        // shown.
                        getViewState().showMsg(response.message());
                    }
                }

                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    // A transport or conversion failure shows this fixed English text instead of a
                    // string resource.
                    getViewState().showMsg("feedback fail");
                }
            });
    }


}
