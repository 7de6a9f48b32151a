/*
 * Drives the dance programming screen by sending song-list, music-control and add or modify dance
 * requests for the current user and device, and turning the replies into view updates. The
 * constructor registers this presenter as an observer of the PRClien singleton, and
 * requestUnregisterMQTT undoes that registration; pair the two so no notifications reach a
 * finished screen. requestSongList stores the Context that notify later uses to look up message
 * strings, so it must run before any failure notification arrives. A dance-list reply is merged
 * with six built-in songs in requestSplicingMusicList before the view receives it.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.programing;

import android.content.Context;

import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.GetDanceListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.ActionBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.MusicBean;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the dance programming screen. Requests go out through RalsatiaSDK, and replies
 * come back asynchronously through notify().
 */
public class ProgramingPresenterImpl extends MvpPresenter<IProgramingContract.IView> implements IProgramingContract.IPresenter, IObserver {
    /**
     * The screen's view, which receives every result; this presenter calls it directly as well as
     * attaching it to the MvpPresenter.
     */
    private IProgramingContract.IView view;
    /**
     * Rebuilt from scratch on each splice call, so the view always receives a fresh list instead
     * of one that keeps growing.
     */
    private List<MusicBean> list;
    /**
     * Set only in requestSongList and read in notify for string resources; it stays null until
     * that method has run.
     */
    private Context context;

    ProgramingPresenterImpl(IProgramingContract.IView view) {
        this.view = view;
        attachView(view);
        // The client is initialised, this observer registered and then user-state listening
        // started, all guarded in case the singleton is unavailable; requestUnregisterMQTT
        // reverses these steps.
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().initClient();
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initUserStateListen();
        }
    }


    /**
     * 获取歌曲列表
     *
     * @param context 上下文
     */
    @Override
    public void requestSongList(Context context) {
        this.context = context;
        // With no network, only a message is shown; with a network but no broker connection, a
        // reconnect starts and no list request goes out, so the list arrives only through a later
        // request. A 257 notification re-requests it.
        if (NetworkUtil.isNetworkConnected(context)) {
            if (RalsatiaSDK.getInstance().isConnected()) {
                RalsatiaSDK.getInstance().getDanceList(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
            } else {
                ReconnectionMqtt.getInstance().connectMqttServer();
            }
        } else {
            view.onUpdateMQTTMessage(context.getResources().getString(R.string.family_get_rembind_thing_fail_network_text));
        }
    }

    /**
     * 歌曲列表选择
     * @param musicName 歌曲名称
     * @param command   控制命令
     */
    @Override
    public void requestControlMusic(String musicName, String command) {
        // Sent without the network or connection checks used by requestSongList.
        RalsatiaSDK.getInstance().controlDeviceMusic(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), musicName, command);
    }

    /**
     * 拼接默认添加歌曲
     *
     * @param list 歌曲列表
     */
    @Override
    public void requestSplicingMusicList(List<GetDanceListInfo.MusicListBean> list) {
        // The six built-in songs with ids D0 to D5 always come first, with a null user id, and
        // server songs are appended after them in reply order; a null or empty server list leaves
        // just these six, and two server entries give eight.
        this.list = new ArrayList<MusicBean>() {{
            add(new MusicBean("D0", "生日快乐", null));
            add(new MusicBean("D1", "花好月圆", null));
            add(new MusicBean("D2", "风吹麦浪", null));
            add(new MusicBean("D3", "妈妈的吻", null));
            add(new MusicBean("D4", "铃儿响叮当", null));
            add(new MusicBean("D5", "幸福拍手歌", null));
        }};
        if (null != list && list.size() > 0) {
            for (GetDanceListInfo.MusicListBean bean : list) {
                MusicBean musicBean = new MusicBean();
                // The server's step id is used as the song id, so server entries are told apart
                // from the built-in D-prefixed ones only by their ids and user ids.
                musicBean.setId(bean.step_id);
                musicBean.setMusicName(bean.music_name);
                musicBean.setUserId(bean.user_id);
                this.list.add(musicBean);
            }
        }
        view.onUpdateMusicList(this.list);
    }

    /**
     * 添加编排数据，并同步到后台服务器
     *
     * @param danceBean DanceBean
     */
    @Override
    public void requestAddAndSendDance(DanceBean danceBean) {
        StringBuilder stringBuilder = new StringBuilder();
        // The foot action types are joined in order without separators, so actions of types 1, 3
        // and 2 are sent as "132"; an empty foot list sends an empty string.
        for (ActionBean bean : danceBean.getActionFoots()) {
            stringBuilder.append(bean.getType());
        }
        // A dance with no head action sends "0" as its head type.
        RalsatiaSDK.getInstance().addDanceToServer(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), danceBean.getStepName(), danceBean.getMusicName(), danceBean.getActionHead() == null ? "0" : danceBean.getActionHead().getType() + "", stringBuilder.toString());
    }

    /**
     * 修改编排数据,并同步到后台服务器
     *
     * @param danceBean DanceBean
     */
    @Override
    public void requestModifyAndSendDance(DanceBean danceBean) {
        StringBuilder stringBuilder = new StringBuilder();
        for (ActionBean bean : danceBean.getActionFoots()) {
            stringBuilder.append(bean.getType());
        }
        // Same encoding as the add request, with the dance's step id added so the server knows
        // which entry to replace.
        RalsatiaSDK.getInstance().modifyDanceToServer(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), danceBean.getStepName(), danceBean.getMusicName(), danceBean.getActionHead() == null ? "0" : danceBean.getActionHead().getType() + "", stringBuilder.toString(), danceBean.getStepId());
    }


    /**
     * 请求注销mqtt
     */
    @Override
    public void requestUnregisterMQTT() {
        if (null != PRClien.getInstance()) {
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
    }


    /**
     * MQTT通知
     *
     * @param what 处理类型
     * @param arg  参数
     * @param data 对象
     */
    @Override
    public void notify(int what, int arg, Object data) {
        // Every case depends on this string, including those that ignore it.
        String msg = data.toString();
        switch (what) {
            /** 重新获取舞蹈列表*/
            case 257:
                RalsatiaSDK.getInstance().getDanceList(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId());
                break;
            /** 提示连接失败*/
            case 258:
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.connect_fail));
                break;
            /** 提示网络不可用*/
            case 259:
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.msg_family_network_unavailable));
                break;
            /** 退出页面*/
            case 262:
                view.onUpdateFinishActivity();
                break;
            /** 提示连接失败*/
            case 263:
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.connect_fail));
                break;
            /** 舞蹈列表返回*/
            case 12295:
                if (null == msg) return;
                try {
                    GetDanceListInfo info = GsonUtils.getSingleBean(msg, GetDanceListInfo.class);
                    // On a failed reply the list is still rebuilt from the built-in songs alone,
                    // so the screen has something to show alongside the server's error message.
                    if (info.error_no.equals("0")) {
                        requestSplicingMusicList(info.music_list);
                    } else {
                        requestSplicingMusicList(null);
                        view.onUpdateMQTTMessage(info.error_msg);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged, so the view gets no update for
                    // it.
                    e.printStackTrace();
                }
                break;
            /** 添加舞蹈结果*/
            case 12296:
                if (null == msg) return;
                try {
                    GetDanceListInfo info = GsonUtils.getSingleBean(msg, GetDanceListInfo.class);
                    if (info.error_no.equals("0")) {
                        // 1 marks a successful add and 2 a successful modify, so the view can tell
                        // which operation finished.
                        view.onUpdateDanceListSuccessful(1);
                    } else {
                        view.onUpdateMQTTMessage(info.error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /** 修改舞蹈结果*/
            case 12304:
                if (null == msg) return;
                try {
                    GetDanceListInfo info = GsonUtils.getSingleBean(msg, GetDanceListInfo.class);
                    if (info.error_no.equals("0")) {
                        view.onUpdateDanceListSuccessful(2);
                    } else {
                        view.onUpdateMQTTMessage(info.error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
