package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.history;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.LookUpBookReadCountRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.LookUpBookCountResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookHistoryItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookRecordItem;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the reading history: asks the read counts of the child's books, leaves the most-read books and
 * the reading records on PRClien and hands the counters to the view.
 */
@InjectViewState
public class BookHistoryPresenter extends BasePresenter<BookHistoryView> {

    public void lookUpBookCount(String userId, String deviceId, Context context) {
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
            return;
        }
        LookUpBookReadCountRequest request = new LookUpBookReadCountRequest(userId, deviceId,
                JPushInterface.getRegistrationID(context), "YOUR_APP_ID");
        NetworkClient.getInstance().getService(APIService.class)
                .lookUpBookReadCount(APIUtils.toMap(context), request)
                .enqueue(new Callback<LookUpBookCountResponse>() {
                    @Override
                    public void onResponse(Call<LookUpBookCountResponse> call, Response<LookUpBookCountResponse> response) {
                        LookUpBookCountResponse body = response.body();
                        if (!response.isSuccessful() || body == null || !body.isResult() || body.data == null) {
                            getViewState().loadFail();
                            if (body != null) {
                                getViewState().showMsg(body.message);
                            }
                            return;
                        }
                        PRClien.getInstance().setmBookHistoryList(body.data.appBookVOList == null
                                ? new ArrayList<BookHistoryItem>() : body.data.appBookVOList);
                        PRClien.getInstance().setmBookRecordList(body.data.appBookReadRecordList == null
                                ? new ArrayList<BookRecordItem>() : body.data.appBookReadRecordList);
                        getViewState().refreshList(body.data.booksCount, body.data.acount, body.data.timesLength);
                    }

                    @Override
                    public void onFailure(Call<LookUpBookCountResponse> call, Throwable t) {
                        getViewState().loadFail();
                    }
                });
    }
}
