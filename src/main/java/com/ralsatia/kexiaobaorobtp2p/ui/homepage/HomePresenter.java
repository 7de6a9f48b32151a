/*
 * Loads the home page content list and hands it to the view. getContent builds a JSON request from
 * the stored strip code, encrypts it with DESUtils and sends it through the shared network client.
 * On a successful response it inserts one title row per category and sorts the list before calling
 * refreshContent on the view state.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.model.ApkInfoResponse;
import com.ralsatia.kexiaobaorobtp2p.model.PosterResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.DESUtils;
import com.ralsatia.kexiaobaorobtp2p.ui.utils.SpUtil;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_utils.GsonUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class HomePresenter extends MvpPresenter<HomeIView> {

    protected void getContent(String action) {
        String content = "";
        // If building or encrypting the parameters throws, the request is still sent, with an
        // empty content string.
        try {
            content = DESUtils.encrypt(getParams(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<ApkInfoResponse.ApkInfo> call = NetworkClient.getInstance()
                .getService(APIService.class).getConfigApkInfo(content);
        call.enqueue(new Callback<ApkInfoResponse.ApkInfo>() {
            @Override
            public void onResponse(Call<ApkInfoResponse.ApkInfo> call, Response<ApkInfoResponse.ApkInfo> response) {
                // Unsuccessful responses and network failures leave the view unchanged.
                if (response.isSuccessful()) {
                    ApkInfoResponse.ApkInfo info = response.body();
                    List<ApkInfoResponse.ApkInfo.Data> list = info.list;
                    Log.d("HomePresenter", "onResponse: "+list.size());
                    getViewState().refreshContent(addTitleData(list));
                }
            }

            @Override
            public void onFailure(Call<ApkInfoResponse.ApkInfo> call, Throwable t) {

            }
        });
    }

    // 添加标题数据

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<ApkInfoResponse.ApkInfo.Data> addTitleData(List<ApkInfoResponse.ApkInfo.Data> infos) {
        // Keyed by category id, so each distinct id yields exactly one title row, however many
        // items share it.
        ArrayMap<String, ApkInfoResponse.ApkInfo.Data> map = new ArrayMap<>();
        for (int i = 0; i < infos.size(); i++) { // 分解出标题数据
            ApkInfoResponse.ApkInfo.Data data = new ApkInfoResponse.ApkInfo.Data();
            data.setCatagoryId(infos.get(i).getCatagoryId());
            data.setCatagoryName(infos.get(i).getCatagoryName());
            data.setTitle(true);
            map.put(infos.get(i).getCatagoryId(), data);
        }
        // Titles are added at the front before sorting. Because Collections.sort is stable, each
        // title stays ahead of the items with the same category id. For example, ids 2, 1, 2
        // become title 1, item 1, title 2, then both category-2 items in their received order. Ids
        // compare as strings, so "10" sorts before "2".
        infos.addAll(0, map.values()); // 添加进去
        /*******************  为数据排序 ********************************/
        Collections.sort(infos, (o1, o2) -> {
            String s1 = o1.getCatagoryId();
            String s2 = o2.getCatagoryId();
            return s1.compareTo(s2);
        });
        return infos;
    }

    /**
     * Returns an empty string when no code is stored. Otherwise the code must be at least six
     * characters long: characters 0 to 3 become pm and characters 4 to 5 become po, both
     * upper-cased. A code starting "abcdef" gives pm "ABCD" and po "EF".
     */
    private String getParams(String action) {
        String params = "";
        String pm_pos = getPmAndPo();
        if (!TextUtils.isEmpty(pm_pos)) {
            PosterResponse.Parameter parameter = new PosterResponse.Parameter();
            parameter.action = action;
            parameter.pm = pm_pos.substring(0, 4).toUpperCase();
            parameter.po = pm_pos.substring(4, 6).toUpperCase();
            parameter.version = "2.0";
            params = GsonUtils.toJson(parameter);
        }
        return params;
    }

    /**
     * 获取本地的条码
     *
     * @return 条码
     */
    private String getPmAndPo(){
        // Falls back to a fixed default code when nothing is saved under "stripCode".
        return SpUtil.readString("stripCode", "SAPPA1A700002");
    }
}
