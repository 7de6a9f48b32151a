/*
 * Deletes a family for a user by posting a signed request that includes the device's JPush
 * registration id. The public method checks the network and gathers the post map and the
 * registration id. The private overload sends the request and turns the reply into view calls.
 * Every outcome except success hides loading. Success shows the server message and navigates home.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.deletefamily;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.DeleteFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.DeleteFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.GetFamilyView;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class DeleteFamilyPresenter extends BasePresenter<GetFamilyView> {

    @TargetApi(Build.VERSION_CODES.M)
    public void deleteFamilyRequest(final String familyid , final String userid, Context mContext) {
        // With no network, nothing is sent and the view receives no callback, so any loading state
        // stays as it is.
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance().getApplicationContext())) {
            deleteFamilyRequest(APIUtils.toMap(mContext), familyid, userid, JPushInterface.getRegistrationID(mContext));
        }
    }

    private void deleteFamilyRequest(Map<String, Object> postBody, final String familyid, final String userid, final String registerId) {
        // Carries the family id, user id, push registration id and a fixed sign key; the map from
        // `APIUtils.toMap` is sent alongside as `postBody`.
        DeleteFamilyRequest familyRequest = new DeleteFamilyRequest(familyid, userid, registerId, "YOUR_APP_SIGN_KEY");
        NetworkClient.getInstance().getService(APIService.class).deleteFamily(postBody, familyRequest).enqueue(new Callback<DeleteFamilyResponse>() {
            @Override
            public void onResponse(Call<DeleteFamilyResponse> call, Response<DeleteFamilyResponse> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    getViewState().hideLoading();
                    return;
                }
                // The body is logged only when logging is switched on.
                if (!LogUtil.LogOFF) {
                    LogUtil.LogShow("deletefamily", response.body().toString(), 113);
                }
                // Success needs both an HTTP 2xx and a true result flag. On success, loading is
                // not hidden here, and the view navigates home.
                if (response.isSuccessful() && response.body().isResult()) {
                    getViewState().showMsg(response.body().message);
                    getViewState().navigateToHome();
                } else {
                    getViewState().hideLoading();
                    getViewState().showMsg(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<DeleteFamilyResponse> call, Throwable t) {
                // Transport failures only hide loading; no message is shown.
                getViewState().hideLoading();
            }
        });
    }
}
