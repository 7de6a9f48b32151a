/*
 * Sends three requests for the picture book screen: one fetches the family, one fetches a book's
 * details and one reports a reading session. Each public method first checks connectivity through
 * MainApplication and, when offline, only shows a message. Otherwise it builds the common query
 * map from the context and hands it to a private overload. The overload adds the device's JPush
 * registration id and the app id to a request body and enqueues it, so results arrive later in a
 * callback. Callbacks store data in the PRClien singleton and report back through getViewState().
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.bookinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddBookReadCountRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetFamilyRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetMyBookPictureInfoRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddBookReadCountResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetFamilyResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetMyBookPictureInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.Check;
import com.prirara.publiclib.pub_utils.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class BookInfoPresenter extends BasePresenter<BookInfoView> {
    /**
     * When offline, nothing is sent; all three public methods show the same network-unavailable
     * message.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void GetFamily(String familyId, String operatorType, Context context)
    {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {

            Map<String, Object> queries = APIUtils.toMap(context);
            GetFamily(queries, familyId, operatorType, context);
        } else {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
        }
    }

    private void GetFamily(Map<String, Object> queries, String familyId, String operatorType, Context context) {

        // The registration id is read for each request and goes into the body together with appId.
        String rejstrationId = JPushInterface.getRegistrationID(context);
        String appId = "YOUR_APP_ID";

        GetFamilyRequest body = new GetFamilyRequest(familyId, operatorType, rejstrationId, appId);
        NetworkClient.getInstance().getService(APIService.class)
                .getFamily(queries, body).enqueue(new Callback<GetFamilyResponse>() {
            @Override
            public void onResponse(Call<GetFamilyResponse> call, final Response<GetFamilyResponse> response) {
                // Runs on every response, whatever its outcome, though this call never shows
                // loading itself.
                getViewState().hideLoading();
                if (!LogUtil.LogOFF) {
                    // String.valueOf turns a missing body into the text "null" instead of
                    // throwing.
                    String msg = String.valueOf(response.body());
                    if (!LogUtil.LogOFF)
                        LogUtil.LogShow("getfamily", msg, 113);
                }
                // Read null-safely so that the failure branch below can still pass a message,
                // possibly null, when the body is missing.
                String message = response.body() != null ? response.body().message : null;
                // Success needs both an HTTP success status and the body's own result flag.
                if (response.isSuccessful() && response.body().isResult()) {
                    if (response.body().data != null) {
                        try {
                            // throws if data is not valid JSON, skipping the parse below
                            new JSONObject(response.body().data.toString());
                            // Parsed from the string form of data; if the bean's list is null, the
                            // family members already held by PRClien are left as they were.
                            GetFamilyResponse.GetFamlilyBean getFamlilyBean = GsonUtils.getSingleBean(response.body().data.toString().toString(), GetFamilyResponse.GetFamlilyBean.class);
                            if (getFamlilyBean.list != null) {
                                PRClien.getInstance().setmFamilyRember(getFamlilyBean.list);
                            }


                        } catch (Exception e) {
                            // Parse errors are printed and swallowed, so the success push message
                            // below is still sent.
                            e.printStackTrace();
                        }

                    }
                    // PRClien gets a push message whose first argument differs between the success
                    // and failure branches, each carrying the server message.
                    PRClien.getInstance().sendPushMessage('\u2017', response.body().message);
                } else
                    PRClien.getInstance().sendPushMessage('\u2018', message);


            }

            @Override
            public void onFailure(Call<GetFamilyResponse> call, Throwable t) {
                // A transport failure only hides loading; PRClien gets no push message.
                getViewState().hideLoading();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void GetMyBookPictureInfo(final String bookId, Context context) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {

            Map<String, Object> queries = APIUtils.toMap(context);
            GetMyBookPictureInfo(queries, bookId, context);
            // Loading is shown here and in addBookReadCount, never in GetFamily.
            getViewState().showLoading();
        } else {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
        }
    }

    private void GetMyBookPictureInfo(Map<String, Object> queries, String bookId, Context context) {
        String rejstregionId = JPushInterface.getRegistrationID(context);
        String appId = "YOUR_APP_ID";
        GetMyBookPictureInfoRequest body = new GetMyBookPictureInfoRequest(bookId, rejstregionId, appId);
        NetworkClient.getInstance().getService(APIService.class)
                .getMyBookPictureInfo(queries, body).enqueue(new Callback<GetMyBookPictureInfoResponse>() {
            @Override
            public void onResponse(Call<GetMyBookPictureInfoResponse> call, final Response<GetMyBookPictureInfoResponse> response) {
                getViewState().hideLoading();
                if (response.isSuccessful() && response.body().isResult()) {
                    // An empty detail list keeps PRClien's previous list, yet getBookInfo is still
                    // sent.
                    if (!Check.isEmpty(response.body().data.appBookDetailList)) {
                        PRClien.getInstance().setmBookInfoList(response.body().data.appBookDetailList);
                    }
                    getViewState().getBookInfo();
                } else {
                    getViewState().hideLoading();
                    // Without a body or a message, the failure stays silent on screen.
                    if (response.body() != null && response.body().message != null) {
                        getViewState().showMsg(response.body().message);
                    }
                }


            }

            @Override
            public void onFailure(Call<GetMyBookPictureInfoResponse> call, Throwable t) {
                // A transport failure hides loading and sends no getBookInfo.
                getViewState().hideLoading();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void addBookReadCount(String bookId, String bookPictureId, String startTime, String endTime, String readTime, Context context) {
        if (NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {

            Map<String, Object> queries = APIUtils.toMap(context);
            addBookReadCount(queries, bookId, bookPictureId, startTime, endTime, readTime, context);
            getViewState().showLoading();
        } else {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
        }
    }

    private void addBookReadCount(Map<String, Object> queries, String bookId, String bookPictureId, String startTime, String endTime, String readTime, Context context) {
        String rejstregionId = JPushInterface.getRegistrationID(context);
        String appId = "YOUR_APP_ID";
        // The body takes startTime before bookPictureId, an order unlike this method's parameters.
        AddBookReadCountRequest body = new AddBookReadCountRequest(bookId, startTime, bookPictureId, endTime, readTime, rejstregionId, appId);
        NetworkClient.getInstance().getService(APIService.class)
                .addBookReadCount(queries, body).enqueue(new Callback<AddBookReadCountResponse>() {
            @Override
            public void onResponse(Call<AddBookReadCountResponse> call, final Response<AddBookReadCountResponse> response) {
                getViewState().hideLoading();
                // Every outcome, including the transport failure below, ends in addBookReadCount
                // with true or false.
                if (response.isSuccessful() && response.body() != null && response.body().isResult()) {
                    getViewState().addBookReadCount(true);
                } else {
                    getViewState().hideLoading();
                    if (response.body() != null && response.body().message != null) {
                        getViewState().showMsg(response.body().message);
                    }
                    getViewState().addBookReadCount(false);
                }


            }

            @Override
            public void onFailure(Call<AddBookReadCountResponse> call, Throwable t) {
                getViewState().hideLoading();
                getViewState().addBookReadCount(false);
            }
        });
    }
}
