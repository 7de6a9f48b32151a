/*
 * Defines the MVP contract between the dance-programming screen and its presenter. The presenter
 * side accepts user requests: fetch the song library, splice a music list, control playback, add
 * or modify a dance routine, and unregister MQTT. The view side receives the results: a music
 * list, MQTT text messages, a request to close the screen, and the outcome of a dance-list update.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing;

import android.content.Context;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.model.GetDanceListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.MusicBean;

import java.util.List;

public class IProgramingContract {

    /**
     * Callbacks the presenter uses to push results back to the screen. For
     * onUpdateDanceListSuccessful, the activity treats type 1 as a routine that was added and type
     * 2 as one that was modified.
     */
    interface IView extends MvpView {

        /**
         * 更新音乐列表
         *
         * @param musicBeanList
         */
        void onUpdateMusicList(List<MusicBean> musicBeanList);

        /**
         * 更新MQTT返回的文本信息
         *
         * @param message
         */
        void onUpdateMQTTMessage(String message);


        /**
         * 关闭当前Activity
         */
        void onUpdateFinishActivity();

        /**
         * 更新舞蹈列表
         *
         * @param type
         */
        void onUpdateDanceListSuccessful(int type);
    }


    /**
     * Requests issued by the screen. Add or modify is chosen by the screen's mode. Unregistering
     * MQTT is done when the screen is destroyed.
     */
    interface IPresenter {

        /**
         * 获取曲库的曲目列表
         *
         * @param context
         */
        void requestSongList(Context context);


        /**
         * 拼接音乐列表
         *
         * @param musicList
         */
        void requestSplicingMusicList(List<GetDanceListInfo.MusicListBean> musicList);


        /**
         *
         * 控制音乐播放
         * @param musicName
         * @param command
         */
        void requestControlMusic(String musicName,String command);


        /**
         * 添加并发送舞步
         *
         * @param dance
         */
        void requestAddAndSendDance(DanceBean dance);


        /**
         * 修改并发送舞步
         *
         * @param dance
         */
        void requestModifyAndSendDance(DanceBean dance);

        /**
         * 解绑MQTT
         */
        void requestUnregisterMQTT();
    }
}
