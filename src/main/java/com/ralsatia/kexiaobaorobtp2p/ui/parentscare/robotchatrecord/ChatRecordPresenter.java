package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import android.content.Context;

import com.arellomobile.mvp.InjectViewState;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.contants.APIUtils;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetChatRecordListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetChatRecordListResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the robot's chat records: one call returns the last seven days, list0 being today and list6 six
 * days ago; the view numbers its day tabs the other way round (7 today, 1 six days ago).
 */
@InjectViewState
public class ChatRecordPresenter extends BasePresenter<ChatRecordView> {

    public void getRecordChatList(String deviceId, String content, String scene, String beginTime, String endTime,
                                  Context context) {
        if (!NetworkUtil.isNetworkConnected(MainApplication.getInstance())) {
            getViewState().showMsg(R.string.msg_family_network_unavailable);
            return;
        }
        getViewState().showLoading();
        NetworkClient.getInstance().getService(APIService.class)
                .getChatRecordList(APIUtils.toMap(context),
                        new GetChatRecordListRequest(deviceId, content, scene, beginTime, endTime))
                .enqueue(new Callback<GetChatRecordListResponse>() {
                    @Override
                    public void onResponse(Call<GetChatRecordListResponse> call, Response<GetChatRecordListResponse> response) {
                        getViewState().hideLoading();
                        GetChatRecordListResponse body = response.body();
                        if (!response.isSuccessful() || body == null || !body.isResult() || body.data == null) {
                            if (body != null) {
                                getViewState().showMsg(body.message);
                            }
                            return;
                        }
                        GetChatRecordListResponse.GetChatRecordListBean data = body.data;
                        getViewState().refreshDataTime(data.currentTime);
                        List<List<ChatRecordItem>> days = new ArrayList<>();
                        days.add(data.list0);
                        days.add(data.list1);
                        days.add(data.list2);
                        days.add(data.list3);
                        days.add(data.list4);
                        days.add(data.list5);
                        days.add(data.list6);
                        // today last: its key (7) is the one the screen shows
                        for (int ago = 6; ago >= 0; ago--) {
                            List<ChatRecordItem> list = days.get(ago);
                            getViewState().refreshList(7 - ago, list == null ? new ArrayList<>() : list);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetChatRecordListResponse> call, Throwable t) {
                        getViewState().hideLoading();
                        getViewState().showMsg(R.string.msg_family_network_unavailable);
                    }
                });
    }
}
