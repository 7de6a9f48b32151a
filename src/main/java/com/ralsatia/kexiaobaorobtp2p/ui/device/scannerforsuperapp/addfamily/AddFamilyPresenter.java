/*
 * Sends a request to add a family member to a device, then reports the result to the screen
 * through Moxy's view state. The public addFamilyRequest checks connectivity first. It then
 * gathers the common request parameters and the JPush registration id and passes them to the
 * private overload. That overload builds the request body and enqueues it on the Retrofit service.
 * The reply arrives later in the callback, which calls showMsg, navigateToHome or hideLoading on
 * the view state.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.device.scannerforsuperapp.addfamily;

import android.annotation.TargetApi;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class AddFamilyPresenter extends BasePresenter<AddFamilyView> {
    @TargetApi(23)
    public void addFamilyRequest(final String familyName, final String familyPhone, final String familyRelation, final String deviceId, Context context) {
        // When there is no network the method returns at once: no request is sent and no view
        // method is called.
        if (NetworkUtil.isNetworkConnected(context)) {
            Map<String, Object> params = APIUtils.toMap(context);
            String id = JPushInterface.getRegistrationID(context);
            addFamilyRequest(params, familyName, familyPhone, familyRelation, deviceId, id);
        }
    }

    private void addFamilyRequest(Map<String, Object> params, String familyName, String familyPhone, String familyRelation, String deviceId, String registrationID) {
        // The constructor takes the device id second, before phone and relation, so its argument
        // order differs from this method's parameters.
        AddFamilyRequest bean = new AddFamilyRequest(familyName, deviceId, familyPhone, familyRelation, registrationID, "YOUR_APP_KEY");
        NetworkClient.getInstance().getService(APIService.class)
                .addFamily(params, bean)
                .enqueue(new Callback<AddFamilyResponse>() {
                    @Override
                    public void onResponse(Call<AddFamilyResponse> call, Response<AddFamilyResponse> response) {
                        if (LogUtil.LogOFF == false && response.body() != null) {
                            response.body().toString();
                            LogUtil.LogShow("addfamily", response.body().toString(), 113);
                        }
                        // On success the view gets the server message and goes home; hideLoading
                        // is not called on this path.
                        if (response.isSuccessful() && response.body() != null && response.body().isResult()) {
                            getViewState().showMsg(response.body().message);
                            getViewState().navigateToHome();
                        } else if (response.body() != null) {
                            getViewState().hideLoading();
                            getViewState().showMsg(response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFamilyResponse> call, Throwable t) {
                        // A transport failure only hides the loading indicator and shows no
                        // message.
                        getViewState().hideLoading();
                    }
                });
    }
}
