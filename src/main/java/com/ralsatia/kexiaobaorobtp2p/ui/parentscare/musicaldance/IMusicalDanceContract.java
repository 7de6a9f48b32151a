/*
 * Declares the two sides of the musical-dance screen. The activity implements IView and gets list
 * updates, messages and a close request. MusicalDancePresenterImpl implements IPresenter and sends
 * the requests.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance;

import android.content.Context;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.model.GetDanceListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;

import java.util.List;

/**
 * Describe:MVP代理
 *
 */

public class IMusicalDanceContract {

    interface IPresenter{
        void requestGetDanceList(Context context);//请求数据列表

        void requestControlDance(String stepId, String status);//修改舞曲状态

        void requestSplicingDanceList(List<GetDanceListInfo.DanceListBean> list);//请求数据后，设置数据列表

        void requestDeleteDance(String id);//删除舞曲

        /**
         * Detaches the presenter from the MQTT client. The activity calls it from onDestroy.
         */
        void requestUnregisterMQTT();
    }

    interface IView extends MvpView{
        void onUpdateDanceList(List<DanceBean> list);//显示数据列表,--成功

        void onUpdateMQTTMessage(String string);//显示错误消息

        void onUpdateFinishActivity();//解绑，关闭页面
    }

}
