/*
 * Turns the activity's requests into calls on the SDK singleton for the current user and device.
 * It receives the replies as an MQTT observer. notify sorts each reply by its ret_code: list
 * replies are parsed and merged after six built-in dances, delete replies become toasts, and
 * connection events trigger a new fetch, a message or closing the screen. Registration with
 * PRClien happens in the constructor and is undone by requestUnregisterMQTT. The context field is
 * set only by requestGetDanceList, and notify uses it to look up message strings.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance;

import android.content.Context;

import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.GetDanceListInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.IObserver;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.ActionBean;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean.DanceBean;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.prirara.publiclib.pub_utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the robot over MQTT. Requests go out through RalsatiaSDK, and results come back in
 * notify, keyed by ret_code.
 */
public class MusicalDancePresenterImpl extends MvpPresenter<IMusicalDanceContract.IView> implements IMusicalDanceContract.IPresenter, IObserver{

    private IMusicalDanceContract.IView view;
    /**
     * Set in requestGetDanceList. The connection-failure branches in notify read their strings
     * through it.
     */
    private Context context;
    private List<DanceBean> list;

    /**
     * Attaches the view and registers this object as a PRClien observer, then starts the client
     * and user-state listening. All of this is skipped if PRClien has no instance.
     */
    MusicalDancePresenterImpl(IMusicalDanceContract.IView view){
        this.view = view;
        attachView(view);
        if (PRClien.getInstance() != null){
            PRClien.getInstance().registerObserver(this);
            PRClien.getInstance().initClient();
            PRClien.getInstance().initUserStateListen();
        }
    }

    /**
     * 请求舞曲列表
     */
    @Override
    public void requestGetDanceList(Context context) {
        this.context = context;
        // With no network, the view gets an error message. With a live MQTT connection, the list
        // is requested directly. Otherwise a reconnect starts, and the connected event handled in
        // notify sends the list request then.
        if (NetworkUtil.isNetworkConnected(context)){
            if (RalsatiaSDK.getInstance().isConnected()){
                RalsatiaSDK.getInstance().getDanceList(Account.getUserId(),
                        MainApplication.getInstance().getmDeviceBean().getDeviceId());
            }else {
                ReconnectionMqtt.getInstance().connectMqttServer();
            }
        }else{
            view.onUpdateMQTTMessage(context.getResources().getString(R.string.family_get_rembind_thing_fail_network_text));
        }
    }

    @Override
    public void requestControlDance(String stepId, String status) {
        RalsatiaSDK.getInstance().controlDeviceDance(Account.getUserId(),
                MainApplication.getInstance().getmDeviceBean().getDeviceId(), stepId, status);
    }

    /**
     * 在内置舞曲之后拼接服务器返回的舞曲列表
     * @param list 舞曲列表
     */
    @Override
    public void requestSplicingDanceList(final List<GetDanceListInfo.DanceListBean> list) {
        // The list is rebuilt on every call, so it always begins with exactly the six built-in
        // dances D0–D5. These have no actions, and the activity treats positions 0–5 as fixed.
        this.list = new ArrayList<DanceBean>(){{
            add(new DanceBean("D0", "生日快乐", "生日快乐", null, null));
            add(new DanceBean("D1", "花好月圆", "花好月圆", null, null));
            add(new DanceBean("D2", "风吹麦浪", "风吹麦浪", null, null));
            add(new DanceBean("D3", "妈妈的吻", "妈妈的吻", null, null));
            add(new DanceBean("D4", "铃儿响叮当", "铃儿响叮当", null, null));
            add(new DanceBean("D5", "幸福拍手歌", "幸福拍手歌", null, null));
        }};
        if (list != null && list.size() > 0) {
            for (GetDanceListInfo.DanceListBean r : list) {
                ActionBean actionHead = new ActionBean();
                List<ActionBean> actionFoots = new ArrayList<>();

                String head = r.head_action;
                // One number serves as both type and level. For example, head_action "3" gives
                // type 3 and level 3. A null or empty value leaves actionHead as newly
                // constructed.
                if(head != null && !head.equals("")){
                    int headInt = Integer.parseInt(head);
                    actionHead.setType(headInt);//头部动作
                    actionHead.setLevel(headInt);//头部动作对应比例位置
                }

                String feet = r.foot_action;
                if (feet != null){
                    for (int i = 0; i < feet.length(); i++) {
                        // foot_action is read one character at a time, and each character must be
                        // a digit. For example, "102" gives three feet with types 1, 0, 2 and
                        // levels 3, 2, 4. A non-digit throws NumberFormatException, and notify's
                        // generic catch stops processing that reply.
                        int action = Integer.parseInt(Character.toString(feet.charAt(i)));//将动作逐位拆解出来
                        ActionBean actionFoot = new ActionBean();
                        actionFoot.setType(action);
                        actionFoot.setLevel(action+2);
                        actionFoots.add(actionFoot);
                    }
                }

                DanceBean danceBean = new DanceBean();
                danceBean.setStepId(r.step_id);
                danceBean.setStepName(r.step_name);
                danceBean.setMusicName(r.music_name);
                danceBean.setActionHead(actionHead);//头部动作
                danceBean.setActionFoots(actionFoots);//脚部动作

                this.list.add(danceBean);
            }
        }
        // The view always gets a list, even when the server sent nothing, because the built-ins
        // are always there.
        view.onUpdateDanceList(this.list);
    }

    /**
     * 删除舞曲
     * @param id 需要删除的舞曲ID
     */
    @Override
    public void requestDeleteDance(String id) {
        RalsatiaSDK.getInstance().deleteDanceToServer(Account.getUserId(),
                MainApplication.getInstance().getmDeviceBean().getDeviceId(), id);
    }

    @Override
    public void requestUnregisterMQTT() {
        if (PRClien.getInstance() != null){
            PRClien.getInstance().unRegisterObserver(this);
            PRClien.getInstance().release();
            PRClien.getInstance().releaseUserStateListen();
        }
    }

    @Override
    public void notify(int ret_code, int resultModel, Object obj) {
        // Null payloads are dropped for every ret_code, including the connection events.
        if (obj == null) return;
        String data = obj.toString();
        switch (ret_code) {
            case 12295://获取舞曲列表
                if (data == null)return;
                try {
                    GetDanceListInfo info = GsonUtils.getSingleBean(data, GetDanceListInfo.class);
                    // Success is recognized only by the string "0". Any other value still lists
                    // the built-ins and shows the server's error_msg.
                    if (info.error_no.equals("0")){//获取成功
                        requestSplicingDanceList(info.dance_list);
                    }else{//获取失败,只显示内置舞曲,toast提示
                        requestSplicingDanceList(null);
                        view.onUpdateMQTTMessage(info.error_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 12297://删除舞曲
                if (data == null)return;
                try {
                    // The delete reply is parsed with the list model only to read its error_no.
                    GetDanceListInfo info = GsonUtils.getSingleBean(data, GetDanceListInfo.class);
                    if (info.error_no.equals("0")){//删除成功
                        view.onUpdateMQTTMessage("删除成功！");
                    }else{//删除失败
                        view.onUpdateMQTTMessage("删除失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 257://已连接，重新请求舞曲列表
                // Repeats the list request that requestGetDanceList skipped while the connection
                // was down.
                RalsatiaSDK.getInstance().getDanceList(Account.getUserId(),
                        MainApplication.getInstance().getmDeviceBean().getDeviceId());
                break;
            case 262://关闭页面
                view.onUpdateFinishActivity();
                break;
            case 258: //连接失败
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.connect_fail));
                break;

            case 259:
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.msg_family_network_unavailable));
                break;

            case 263:
                view.onUpdateMQTTMessage(context.getResources().getString(R.string.connect_fail));
                break;

            // Other ret_codes are ignored.
            default:
                break;
        }
    }
}
