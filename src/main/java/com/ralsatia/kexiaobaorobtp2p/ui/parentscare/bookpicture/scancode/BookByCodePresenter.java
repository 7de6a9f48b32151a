/*
 * Sends scanned book codes to the server in two steps and reports each outcome to BookByCodeView.
 * getBookPictureByCode checks connectivity and posts a lookup request. On success it stores any
 * returned book list in the PRClien singleton, then asks the view to add the book to the shelf.
 * addBookShelfByCode then posts the add request and sends the view home on success. Both requests
 * run asynchronously through Retrofit's enqueue. Every view call goes through getViewState, so
 * commands are kept while no view is attached.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.scancode;

import android.annotation.TargetApi;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.AddBookShelfByCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetBookPictureByCodeRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.AddBookShelfByCodeResponse;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetBookPictureByCodeResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.Check;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class BookByCodePresenter extends BasePresenter<BookByCodeView> {

    @TargetApi(23)
    public void getBookPictureByCode(String code, Context context) {
        // Connectivity is checked against the application context, not the passed context. When
        // offline, no request is made and only a string-resource message reaches the view.
        boolean isConnected = NetworkUtil.isNetworkConnected(MainApplication.getInstance());
        if (isConnected) {
            Map<String, Object> map = APIUtils.toMap(context);
            GetBookPictureByCode(map, code,context);
            // The loading indicator is raised after the call is queued. The callback lowers it on
            // a missing body, a rejected result or a transport failure, but not on success.
            getViewState().showLoading();

        } else {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
        }
    }

    /**
     * Besides the code, the request carries the device's push registration ID, read from the
     * passed context.
     */
    private void GetBookPictureByCode(Map<String, Object> map, String code, Context context) {
        GetBookPictureByCodeRequest request = new GetBookPictureByCodeRequest(code,
                JPushInterface.getRegistrationID(context), "ROBOT_UUID_PLACEHOLDER");
        NetworkClient.getInstance().getService(APIService.class)
                .getBookPictureByCode(map, request)
                .enqueue(new Callback<GetBookPictureByCodeResponse>() {
                    @Override
                    public void onResponse(Call<GetBookPictureByCodeResponse> call, Response<GetBookPictureByCodeResponse> response) {
                        // HTTP errors carry no body
                        if (response.body() == null) {
                            getViewState().hideLoading();
                            return;
                        }

                        // Success needs both a 2xx status and the body's own result flag. A 2xx
                        // reply with the flag false falls to the else branch and shows the
                        // server's message.
                        if (response.isSuccessful() && response.body().isResult()) {
                            // An empty or missing list leaves the previously stored PRClien list
                            // untouched, yet addBookShelf is still issued.
                            if (!Check.isEmpty(response.body().data.appBookList)){
                                PRClien.getInstance().setmBookListByCodeList(response.body().data.appBookList);
                            }
                            getViewState().addBookShelf();
                        } else {
                            getViewState().hideLoading();
                            getViewState().showMsg(response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBookPictureByCodeResponse> call, Throwable t) {
                        // A network or parsing failure only hides the loading indicator; no
                        // message reaches the view.
                        getViewState().hideLoading();


                    }
                });
    }

    @TargetApi(23)
    public void addBookShelfByCode(String code, String name, String publisher, Context mContext) {
        boolean isConnected = NetworkUtil.isNetworkConnected(MainApplication.getInstance());
        // Unlike the lookup, this path never calls showLoading itself.
        if (isConnected) {
            Map<String, Object> map = APIUtils.toMap(mContext);
            addBookPictureByCode(map, code, name,publisher, mContext);
        } else {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
        }
    }

    private void addBookPictureByCode(Map<String, Object> map, String code, String name, String publisher, Context context) {
        AddBookShelfByCodeRequest request = new AddBookShelfByCodeRequest(code, name, publisher,
                JPushInterface.getRegistrationID(context), "ROBOT_UUID_PLACEHOLDER");
        NetworkClient.getInstance().getService(APIService.class)
                .addBookShelfByCode(map, request)
                .enqueue(new Callback<AddBookShelfByCodeResponse>() {
                    @Override
                    public void onResponse(Call<AddBookShelfByCodeResponse> call, Response<AddBookShelfByCodeResponse> response) {
                        // HTTP errors carry no body
                        if (response.body() == null) {
                            getViewState().hideLoading();
                            return;
                        }

                        // On success the view is told to navigate home, and loading is not hidden
                        // here.
                        if (response.isSuccessful() && response.body().isResult()) {
                            getViewState().navigateToHome();
                        } else {
                            getViewState().hideLoading();
                            getViewState().showMsg(response.body().message);
                        }

                    }

                    @Override
                    public void onFailure(Call<AddBookShelfByCodeResponse> call, Throwable t) {
                        getViewState().hideLoading();
                    }
                });
    }
}
