/*
 * Client-side request facade for a device platform. One shared instance turns app calls into JSON
 * commands, publishes them, and receives the messages delivered back. Most public methods follow
 * one path: they serialize a bean with Gson or put keys by hand, then pass the JSONObject to a
 * RequestHelper routine with a sender id, sometimes a target id, and a command name. The resulting
 * string goes to publish on a fixed server topic, where checkUseTcp reads to_id and cmd back out
 * of the body and picks the LAN TCP link or MQTT at QoS 0. Incoming messages return through
 * onMessageReceived, which dispatches on cmd to a BusinessFactory handler and forwards the raw
 * text to the H5 callback. initRalsatiaSDK must run first, because it sets USER_ID and CLIENT_ID,
 * the sender ids most builders pass.
 */
package com.belritia.mqttserve;

import android.content.Context;
import android.util.Log;

import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.lan.discover.LanDiscoverConnect;
import com.belritia.mqttserve.lisenter.IReceivedMessageListener;
import com.belritia.mqttserve.lisenter.UserStateLisenter;
import com.belritia.mqttserve.request.RequestHelper;
import com.belritia.mqttserve.sdk.H5Control;
import com.belritia.mqttserve.sdk.ICommunicate;
import com.belritia.mqttserve.sdk.bean.Base;
import com.belritia.mqttserve.sdk.bean.ControlPlay;
import com.belritia.mqttserve.sdk.bean.DeviceTime;
import com.belritia.mqttserve.sdk.bean.PlayAlbum;
import com.belritia.mqttserve.sdk.bean.QrCodeLogin;
import com.belritia.mqttserve.sdk.bean.controller.AddController;
import com.belritia.mqttserve.sdk.bean.controller.ControllerCodes;
import com.belritia.mqttserve.sdk.bean.controller.ControllerFunction;
import com.belritia.mqttserve.sdk.bean.controller.DeleteController;
import com.belritia.mqttserve.sdk.bean.controller.IrController;
import com.belritia.mqttserve.sdk.bean.dataClass.EventList;
import com.belritia.mqttserve.sdk.bean.dataClass.Parameter;
import com.belritia.mqttserve.sdk.bean.doorbell.BaseMqttRequest;
import com.belritia.mqttserve.sdk.bean.doorbell.DeleteEventFile;
import com.belritia.mqttserve.sdk.bean.doorbell.GetCameraEvent;
import com.belritia.mqttserve.sdk.bean.doorbell.GetDeviceConfig;
import com.belritia.mqttserve.sdk.bean.doorbell.GetFileUrl;
import com.belritia.mqttserve.sdk.bean.doorbell.OpenCameraAudio;
import com.belritia.mqttserve.sdk.bean.equipment.AbsRadioCmdBean;
import com.belritia.mqttserve.sdk.bean.equipment.AlarmEvent;
import com.belritia.mqttserve.sdk.bean.equipment.AlarmSwitch;
import com.belritia.mqttserve.sdk.bean.equipment.AlarmTime;
import com.belritia.mqttserve.sdk.bean.equipment.Clocks;
import com.belritia.mqttserve.sdk.bean.equipment.ControlRadioBean;
import com.belritia.mqttserve.sdk.bean.equipment.DeleteTimerSwitch;
import com.belritia.mqttserve.sdk.bean.equipment.ModifySubDevice;
import com.belritia.mqttserve.sdk.bean.equipment.PlaySound;
import com.belritia.mqttserve.sdk.bean.equipment.SetCloseClocks;
import com.belritia.mqttserve.sdk.bean.equipment.SetDelaySwitch;
import com.belritia.mqttserve.sdk.bean.equipment.SetDoorBell;
import com.belritia.mqttserve.sdk.bean.equipment.SetRadioVolume;
import com.belritia.mqttserve.sdk.bean.equipment.SetSoundLoad;
import com.belritia.mqttserve.sdk.bean.equipment.SetSoundType;
import com.belritia.mqttserve.sdk.bean.equipment.TimerSwitch;
import com.belritia.mqttserve.sdk.bean.equipment.UserRadio;
import com.belritia.mqttserve.sdk.bean.ipcamera.BaseIpcamera;
import com.belritia.mqttserve.sdk.bean.ipcamera.CameraDataRequest;
import com.belritia.mqttserve.sdk.bean.ipcamera.Control;
import com.belritia.mqttserve.sdk.bean.ipcamera.DeleteCameraFile;
import com.belritia.mqttserve.sdk.bean.ipcamera.VideoQuality;
import com.belritia.mqttserve.sdk.bean.light.ColorLight;
import com.belritia.mqttserve.sdk.bean.light.SetNightLight;
import com.belritia.mqttserve.sdk.bean.magic.AddNoteBean;
import com.belritia.mqttserve.sdk.bean.magic.DelNoteBean;
import com.belritia.mqttserve.sdk.bean.magic.GetDeviceStatusValuesBean;
import com.belritia.mqttserve.sdk.bean.magic.GetNoteListBean;
import com.belritia.mqttserve.sdk.bean.magic.ModifyNoteBean;
import com.belritia.mqttserve.sdk.bean.profession.AddDeviceRequest;
import com.belritia.mqttserve.sdk.bean.profession.AddFamilyMember;
import com.belritia.mqttserve.sdk.bean.profession.AddSubDevice;
import com.belritia.mqttserve.sdk.bean.profession.AddTimer;
import com.belritia.mqttserve.sdk.bean.profession.DeleteDeviceAuthorizeUser;
import com.belritia.mqttserve.sdk.bean.profession.DeleteFamilyMember;
import com.belritia.mqttserve.sdk.bean.profession.DeviceAuthorize;
import com.belritia.mqttserve.sdk.bean.profession.DeviceData;
import com.belritia.mqttserve.sdk.bean.profession.DeviceEvent;
import com.belritia.mqttserve.sdk.bean.profession.DeviceFunction;
import com.belritia.mqttserve.sdk.bean.profession.DeviceTypeList;
import com.belritia.mqttserve.sdk.bean.profession.GetDeviceEventLog;
import com.belritia.mqttserve.sdk.bean.profession.ModifyTimer;
import com.belritia.mqttserve.sdk.bean.profession.SmartControl;
import com.belritia.mqttserve.sdk.bean.profession.UpdateRom;
import com.belritia.mqttserve.sdk.bean.wifimusic.AddFavoriteMusic;
import com.belritia.mqttserve.sdk.bean.wifimusic.AddMusicList;
import com.belritia.mqttserve.sdk.bean.wifimusic.AddMusicToList;
import com.belritia.mqttserve.sdk.bean.wifimusic.BaseCCMessage;
import com.belritia.mqttserve.sdk.bean.wifimusic.CCMessage;
import com.belritia.mqttserve.sdk.bean.wifimusic.DelCCMessage;
import com.belritia.mqttserve.sdk.bean.wifimusic.DeleteFavoriteMusic;
import com.belritia.mqttserve.sdk.bean.wifimusic.DeleteMusic;
import com.belritia.mqttserve.sdk.bean.wifimusic.ModifyMusicList;
import com.belritia.mqttserve.sdk.bean.wifimusic.Music;
import com.belritia.mqttserve.sdk.bean.wifimusic.SetPowerOffTime;
import com.belritia.mqttserve.sdk.net.BusinessFactory;
import com.belritia.mqttserve.utils.Check;
import com.belritia.mqttserve.utils.GsonUtils;
import com.belritia.mqttserve.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IReceivedMessageListener so the same singleton both sends requests and consumes every
 * message the MQTT helper delivers. The constructor registers it, so no separate registration step
 * is needed for the SDK's own dispatching.
 */
public class RalsatiaSDK implements IReceivedMessageListener {

    /**
     * Log tag for the to_id warnings written by both routed publish overloads.
     */
    public static final String TAG = "RalsatiaSDK";

    /**
     * Fetched once in the constructor. It is the fallback channel for routed publishes and the
     * only channel for the QoS and basePublish overloads. It also holds the message listeners and
     * the user-state listener.
     */
    private MqttConnectHelper mqttConnectHelper;

    /**
     * Written only by publish(Map), which stores the chosen channel here before using it. The
     * String overload uses a local instead, so this field holds whichever channel the last Map
     * publish picked.
     */
    private ICommunicate communicate;

    /**
     * volatile is required by the double-checked locking in getInstance. Without it, a second
     * thread could see a reference to an instance whose constructor has not finished.
     */
    private static volatile RalsatiaSDK ralsatiaSDK;

    // 用户的唯一标识
    private String USER_ID;

    // 每个Client的唯一标识
    private String CLIENT_ID;

    private boolean isConnectSuccess = false;

    // H5的消息回调
    private H5Control h5Control;

    /**
     * Runs once, because only getInstance calls it and it builds one instance. The
     * self-registration below therefore adds this listener a single time, and every message the
     * helper passes on reaches onMessageReceived.
     */
    private RalsatiaSDK() {
        // 初始化mqtt长连接服务
        mqttConnectHelper = MqttConnectHelper.getInstance();
        // 添加CloudringSDK对收到消息数据的回调监听
        setReceivedMessageListner(this);
    }

    /**
     * 返回这个单例对象
     */
    public static RalsatiaSDK getInstance() {
        // Fast path: once the instance exists, callers return it without taking the lock.
        if (ralsatiaSDK == null) {
            // Locking on the class object means concurrent first callers construct only one
            // instance. The inner check catches a thread that waited while another one created it.
            synchronized (RalsatiaSDK.class) {
                // 这是第二重检测
                if (ralsatiaSDK == null) {
                    ralsatiaSDK = new RalsatiaSDK();
                }
            }
        }
        return ralsatiaSDK;
    }

    /**
     * publish消息，QOS为0；局域网TCP可用时走TCP，否则走Mqtt Broker
     *
     * @param topic   消息发布的主题
     * @param message 消息发布到主题的内容
     * @return true 发布主题是否成功的状态（true为成功，false为失败）
     */
    public boolean publish(String topic, String message) {
        // Routes a body that is already JSON text. The values of to_id and cmd decide the channel
        // through checkUseTcp, and the string itself is sent unchanged with QoS 0.
        JSONObject jsonObject = null;
        String cmd = null;
        String toId = null;
        try {
            jsonObject = new JSONObject(message);
            // The value of to_type is discarded; the call only tests that the key is present.
            // getString throws JSONException for a missing key, so a body without to_type skips
            // the to_id and cmd reads. Both stay null, checkUseTcp then returns false, and the
            // body goes to the broker.
            jsonObject.getString("to_type");
            toId = jsonObject.getString("to_id");
            cmd = jsonObject.getString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This only logs. A body without to_id is still published, and because toId is null,
        // checkUseTcp sends it through MQTT.
        if (!jsonObject.has("to_id"))
            LogUtils.e(TAG, "to_id is null !!!!!!!!!!!!!!!");
        boolean useTcp = checkUseTcp(topic, cmd, toId);
        ICommunicate channel;
        if (useTcp){
            // The cloud TCP link from LAN discovery implements ICommunicate. Both branches
            // therefore end in the same publish call, and only the transport differs.
            channel = LanDiscoverConnect.getInstance().getCloudTcp();
        }else{
            channel = mqttConnectHelper;
        }
        // QoS 0 is used on both channels. A "qos" key that some builders put inside the body does
        // not change this value.
        return channel.publish(0, topic, message);
    }

    /**
     * Returns true only when the request is eligible and LAN discovery reports the target as both
     * connected and logged in over TCP. Example: cmd device_function on the event topic with to_id
     * "d1" goes over TCP if d1 is connected and logged in. If d1 is only connected, or to_id is
     * empty, the request goes to the broker.
     */
    private boolean checkUseTcp(String topic, String cmd, String toId) {
        // The topic clause makes every request on ralsatia/server/cmd/1.1/ eligible whatever its
        // cmd. The five names make some requests on other topics eligible as well, such as
        // device_function and get_device_status_value on the event topic and controller_function
        // on the ir_controller topic.
        boolean cmdUseTcp = "controller_function".equals(cmd)
                || "device_function".equals(cmd)
                || "get_device_status_value".equals(cmd)
                || "set_light_color".equals(cmd)
                || "alarm_switch".equals(cmd)
                || "ralsatia/server/cmd/1.1/".equals(topic);
        // The emptiness test comes first, so the LAN lookups are never asked about a null or empty
        // id. Because && short-circuits, isLoginTcp is consulted only for a target that is already
        // connected.
        return cmdUseTcp
                && !Check.isEmpty(toId) && LanDiscoverConnect.getInstance().isConnectedTcp(toId)
                && LanDiscoverConnect.getInstance().isLoginTcp(toId);
    }

    /**
     * Same routing as the String overload, but the fields are read from the map, and the map is
     * serialized with Gson only after the channel is chosen. The casts require to_type, to_id and
     * cmd to be Strings or absent; any other type throws ClassCastException. A missing to_id makes
     * checkUseTcp return false. A missing cmd still allows TCP when the topic is the cmd topic.
     */
    public boolean publish(String topic, Map<String, Object> message) {
        String toType = (String) message.get("to_type");
        String toId = (String) message.get("to_id");
        String cmd = (String) message.get("cmd");
        // This overload logs at debug level and tests with Check.isEmpty, so an empty to_id is
        // reported as well as a missing one.
        if (Check.isEmpty(toId))
            LogUtils.d(TAG, "to_id is null !!!!!!!!!!!!!!!");
        if (checkUseTcp(topic, cmd, toId)){
            // The choice is kept in the communicate field rather than a local, so every call to
            // this overload overwrites it.
            communicate = LanDiscoverConnect.getInstance().getCloudTcp();
        }else{
            communicate = mqttConnectHelper;
        }
        return communicate.publish(0, topic, GsonUtils.toJson(message));
    }

    /**
     * Skips LAN routing: it always publishes through MQTT with the caller's QoS. The returned
     * boolean comes from mqttConnectHelper.publish. The listener only logs the later asynchronous
     * success or failure and cannot change that result.
     */
    public boolean publish(int qos, String topic, String message) {
        return mqttConnectHelper.publish(qos, topic, message, new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                LogUtils.d("MQTT 请求发布成功！");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                LogUtils.d("MQTT 请求发布失败！" + e.getMessage());
            }
        });
    }

    /**
     * Same logging listener and the same absence of TCP routing as the QoS overload, but the send
     * goes through mqttConnectHelper.basePublish instead of publish.
     */
    public boolean basePublish(int qos, String topic, String message) {
        return mqttConnectHelper.basePublish(qos, topic, message, new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                LogUtils.d("MQTT 请求发布成功！");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                LogUtils.d("MQTT 请求发布失败！" + e.getMessage());
            }
        });
    }

    /**
     * Holds the user id given to initRalsatiaSDK and is null before that call. Every request
     * builder passes it as the sender id.
     */
    public String getClientId() {
        return CLIENT_ID;
    }

    public void setUserState(UserStateLisenter stateLisenter) {
        // The listener is stored in mqttConnectHelper, not in this class, which is why
        // getUserState reads it back from the helper.
        mqttConnectHelper.setStateChangeLisenter(stateLisenter);
    }

    public UserStateLisenter getUserState() {
        return mqttConnectHelper.getUserState();
    }

    /**
     * 添加监听器，实时监视收到的消息
     *
     * @param receivedMessageListener
     */
    public void setReceivedMessageListner(IReceivedMessageListener receivedMessageListener) {
        // The helper holds the listener list. The constructor uses this same method to register
        // the SDK itself, so app listeners added here are registered the same way as
        // onMessageReceived.
        mqttConnectHelper.addReceivedMessageListner(receivedMessageListener);
    }

    /**
     * 移除监听器
     *
     * @param receivedMessageListener
     */
    public void removeReceivedMessageListner(IReceivedMessageListener receivedMessageListener) {
        mqttConnectHelper.removeReceivedMessageListner(receivedMessageListener);
    }

    /**
     * 添加监听器，实时监视，转发给H5调用
     *
     * @return
     */
    public H5Control getH5ControlListener() {
        // Read on every incoming message by onMessageReceived. Until setH5ControlListener is
        // called it is null, and H5 forwarding is skipped.
        return h5Control;
    }

    public void setH5ControlListener(H5Control h5Control) {
        // Replaces any earlier callback. Passing null turns off H5 forwarding for later messages.
        this.h5Control = h5Control;
    }

    /**
     * 返回连接状态
     *
     * @return true 表示已连接状态；false为无连接状态
     */
    public boolean isConnected() {
        return mqttConnectHelper.isConnected();
    }

    public void disConnect() {
        mqttConnectHelper.disConnect();
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param userId
     * @param passwd
     * @param brokerUrl
     */
    public void initRalsatiaSDK(Context context, String userId, String passwd, String brokerUrl, InputStream is, String keyStorePassword) throws Exception {
        // 设置局域网发现的用户ID
        LanDiscoverConnect.getInstance().setUserId(userId);
        // LAN discovery receives the user id before the MQTT connection starts. The fields are
        // also assigned before connection runs, so even if connection throws, USER_ID and
        // CLIENT_ID stay set for later calls.
        this.USER_ID = userId;
        // CLIENT_ID is the same string as USER_ID. Builders pass CLIENT_ID as the sender, and many
        // also pass USER_ID, so both must be set before any request method is used.
        this.CLIENT_ID = USER_ID;
        // 连接MQTT消息服务器
        mqttConnectHelper.connection(context, userId, passwd, brokerUrl, is, keyStorePassword);
    }

    @Override
    public void onMessageReceived(ReceivedMessage message) {
        // Dispatch is keyed by the cmd field of the JSON body. The BusinessFactory handler
        // registered for that cmd receives the raw string first, then the H5 control, if one is
        // set, receives the same string.
        String reciverMsg = null;
        try {
            reciverMsg = message.getMessage();
            //通过GSON解析Json
            String cmd = GsonUtils.getJson(reciverMsg, "cmd");
            // getBusiness is called once to test and once to use. A cmd with no registered
            // handler, including a body without cmd, skips this step without error.
            if (BusinessFactory.getInstance().getBusiness(cmd) != null) {
                BusinessFactory.getInstance().getBusiness(cmd).handlerBusiness(reciverMsg);
            }
            // H5控制的回调处理
            if (getInstance().getH5ControlListener() != null) {
                getInstance().getH5ControlListener().h5Callback(reciverMsg);
            }
        } catch (Exception e) {
            // The catch covers handler and callback exceptions, so they do not propagate back to
            // the caller. reciverMsg prints as null if message.getMessage() itself threw.
            System.err.println("出现了未知的错误！" + reciverMsg);
            e.printStackTrace();
        }
    }

    /**
     * @param qrCodeLogin
     * @return
     */
    public boolean qrCodeLogin(QrCodeLogin qrCodeLogin) {
        // Serializes the QrCodeLogin bean and passes qrCodeLogin.deviceId to the device helper as
        // the target. On the cmd topic, checkUseTcp makes this eligible for the LAN link whenever
        // its to_id is connected and logged in.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(qrCodeLogin));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID,
                    qrCodeLogin.deviceId, "qr_code_login");
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 获取API所支持的设备类型列表和版本号
     *
     * @return
     */
    public boolean getSystemDeviceList() {
        // Uses the session USER_ID, not a parameter. Calling this before initRalsatiaSDK sends a
        // request with no user_id key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", USER_ID);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_system_device_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取指定的用户绑定的设备信息
     *
     * @return
     */
    public boolean getDeviceInfo(String userId, String deviceId) {
        // Throws IllegalArgumentException for a null or empty userId or deviceId,
        // before any payload is built.
        if ("".equals(userId) || "".equals(deviceId) || userId == null || deviceId == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_info_mobile");
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取指定的用户绑定的设备信息（带客户编码）
     *
     * @return
     */
    public boolean getDeviceInfo(String userId, String deviceId, String customer_code) {
        // Same validation and command as the two-argument form. customer_code is not validated; a
        // null value leaves the key out, because JSONObject.put with null removes the mapping.
        if ("".equals(userId) || "".equals(deviceId) || userId == null || deviceId == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("customer_code", customer_code);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_info_mobile");
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获得用户持有的设备列表
     *
     * @return
     */
    public boolean getUserDeviceList() {
        // Takes no user argument: user_id is the session USER_ID, so this lists the devices of
        // whoever called initRalsatiaSDK.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", USER_ID);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_user_device_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 添加设备
     */
    public boolean addDevice(AddDeviceRequest addDevice) {
        // A null request throws NullPointerException with its own message before anything is
        // serialized. Otherwise every serialized bean field becomes a body key, and RequestHelper
        // receives CLIENT_ID and add_device.
        if (addDevice == null) {
            throw new NullPointerException("AddDeviceRequest is Null");
        }
        String json = GsonUtils.toJson(addDevice);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "add_device");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 设备授权
     */
    public boolean deviceAuthorize(DeviceAuthorize authorize) {
        // Uses the user-to-user helper, with the bean's owner id as the other party. No other
        // builder here uses that helper, yet the request still goes out on the user topic.
        if (authorize == null) {
            throw new NullPointerException("authorize is Null");
        }
        String json = GsonUtils.toJson(authorize);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToUserPublicString(jsonObject, CLIENT_ID, authorize.getOwnerId(), "device_authorize");
            // This "qos" is a string field inside the JSON body. publish still sends at MQTT QoS
            // 0. Because it is put after the helper call, it replaces any qos key the helper may
            // have written.
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 删除设备
     */
    public boolean deleteDevice(String deviceId, String userId) {
        // The device id and the user id both come from the arguments, not from the session. Only
        // the sender is CLIENT_ID, so one session can ask to remove another user's binding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "delete_device");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备的持有用户
     */
    public boolean getDeviceUser(String deviceId, String userId) {
        // Same body shape and trailing qos key as deleteDevice; only the command name differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_user");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 删除已经被授权的用户
     */
    public boolean deleteDeviceAuthorizeUser(DeleteDeviceAuthorizeUser deleteDeviceAuthorizeUser) {
        // A null argument throws before Gson runs. Unlike its neighbours, no qos key is added to
        // this body.
        if (deleteDeviceAuthorizeUser == null) {
            throw new NullPointerException("deleteDeviceAuthorizeUser is Null");
        }
        String json = GsonUtils.toJson(deleteDeviceAuthorizeUser);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "delete_device_authorize_user");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 修改设备名称
     *
     * @param deviceId
     * @param userId
     * @param deviceName
     * @return
     */
    public boolean modifyDeviceName(String deviceId, String userId, String deviceName) {
        // deviceName is sent exactly as given. A null name removes device_name from the body
        // instead of sending JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            jsonObject.put("device_name", deviceName);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "modify_device_name");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备的子设备列表
     */
    public boolean getSubDeviceList(String userId, String parentDeviceTypeId) {
        // The query is keyed by parent_device_type_id, a type id rather than a specific parent
        // device id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("parent_device_type_id", parentDeviceTypeId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_sub_device_list");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 添加子设备
     */
    public boolean addSubDevice(AddSubDevice subDevice) {
        // Built with the device helper, with the parent device id as target, yet published on the
        // user topic. add_sub_device is not among checkUseTcp's names and the topic is not the cmd
        // topic, so it goes to the broker.
        if (subDevice == null) {
            throw new NullPointerException("subDevice is Null");
        }
        String json = GsonUtils.toJson(subDevice);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, subDevice.getParentDeviceId(), "add_sub_device");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 修改子设备
     */
    public boolean modifySubDevice(ModifySubDevice modifySubDevice) {
        // Unlike addSubDevice and deleteSubDevice, this one is addressed to the server helper
        // rather than to the parent device.
        if (modifySubDevice == null) {
            throw new NullPointerException("subDevice is Null");
        }
        String json = GsonUtils.toJson(modifySubDevice);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "modify_sub_device");
            jsonObject.put("qos", "1");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 删除子设备
     */
    public boolean deleteSubDevice(AddSubDevice subDevice) {
        // Takes an AddSubDevice but sends only device_id, parent_device_id and user_id; other bean
        // fields never reach the body. These keys are put after the helper call, so they replace
        // any same-named keys the helper wrote.
        if (subDevice == null) {
            throw new NullPointerException("subDevice is Null");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, subDevice.getParentDeviceId(), "delete_sub_device");
            jsonObject.put("device_id", subDevice.getDeviceId());
            jsonObject.put("parent_device_id", subDevice.getParentDeviceId());
            jsonObject.put("user_id", subDevice.getUserId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取子设备信息
     */
    public boolean getSubDevice(String userId, String deviceId) {
        // A single sub-device lookup addressed to the server. Compare getSubDeviceStatus, which
        // targets the parent device.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_sub_device");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取子设备状态
     */
    public boolean getSubDeviceStatus(String userId, String deviceId, String parentDeviceId) {
        // Here the keys go in before the helper call, the opposite order from deleteSubDevice. If
        // the helper writes any of these keys, its value is the one sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("user_id", userId);
            jsonObject.put("parent_device_id", parentDeviceId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_sub_device_status");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取用户关联的播报类设备
     */
    public boolean getBroadcast(String userId) {
        // userId is the subject of the query, while CLIENT_ID names the sender, so the two may
        // differ.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_broadcast");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取家庭信息
     */
    public boolean getFamilyInfo(String userId) {
        // Same shape as getBroadcast, with get_family_info as the command.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_family_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 添加家庭成员
     */
    public boolean addFamilyMember(AddFamilyMember addFamilyMember) {
        // A null member throws NullPointerException. The bean is serialized whole, so its field
        // names become the body keys.
        if (addFamilyMember == null) {
            throw new NullPointerException("familyMember is Null");
        }
        String json = GsonUtils.toJson(addFamilyMember);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "add_family_member");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 删除家庭成员
     */
    public boolean deleteFamilyMember(DeleteFamilyMember deleteFamilyMember) {
        if (deleteFamilyMember == null) {
            throw new NullPointerException("familyMember is Null");
        }
        String json = GsonUtils.toJson(deleteFamilyMember);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "delete_family_member");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 退出家庭成员
     */
    public boolean quitFamilyMember(String familyId, String userId) {
        // Built from plain arguments, with no null check, unlike addFamilyMember and
        // deleteFamilyMember.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("family_id", familyId);
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "quit_family_member");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备固件版本号
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getDeviceVersion(String deviceId, String parentDeviceId, String deviceTypeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            // The extra USER_ID argument gives the helper the session user in addition to the
            // client id. Both are the same value after initRalsatiaSDK.
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_device_version", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        // Goes on the device topic, and get_device_version is not one of checkUseTcp's names, so
        // this request is sent through the broker.
        return publish("ralsatia/server/device/1.1/", jsonObject.toString());
    }

    /**
     * 设备固件更新
     */
    public boolean deviceUpdateRom(UpdateRom updateRom) {
        // Beside the serialized bean, the helper receives USER_ID and updateRom.getVersion() as
        // extra arguments. On the device topic it is sent through MQTT.
        if (updateRom == null) {
            throw new NullPointerException("updateRom is Null");
        }
        String json = GsonUtils.toJson(updateRom);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, updateRom.getParentDeviceId(), "device_update_rom", USER_ID, updateRom.getVersion());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/device/1.1/", jsonObject.toString());
    }

    // -----------------智能设备之间的关联（Start）-----------------------//

    /**
     * 获取用户的智能设备关联触发条件列表
     */
    public boolean getSmartControlList(String actionType) {
        // The helper runs first, then user_id and action_type are put, so these two override any
        // same-named keys from the helper. user_id is USER_ID and is absent before
        // initRalsatiaSDK.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_smart_control_list");
            jsonObject.put("user_id", USER_ID);
            jsonObject.put("action_type", actionType);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 添加用户的智能设备关联触发条件
     */
    public boolean addSmartControl(SmartControl smartControl) {
        // The event topic with add_smart_control as command does not pass checkUseTcp, so trigger
        // rules always go to the broker.
        if (smartControl == null) {
            throw new NullPointerException("smartControl is Null");
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(smartControl));
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "add_smart_control");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 修改用户的智能设备关联触发条件
     */
    public boolean modifySmartControl(SmartControl smartControl) {
        // Same as addSmartControl apart from the command. A JSON failure is printed through
        // printStackTrace rather than LogUtils.
        if (smartControl == null) {
            throw new NullPointerException("smartControl is Null");
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(smartControl));
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "modify_smart_control");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 删除用户的智能设备关联触发条件
     */
    public boolean deleteSmartControl(String userId, String smartId) {
        // smartId identifies the rule to remove. user_id comes from the argument, not the session.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("smart_id", smartId);
            jsonObject.put("user_id", userId);
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "delete_smart_control");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 请求指定的设备的事件信息
     */
    public boolean getDeviceEventInfo(String deviceTypeId) {
        // Keyed by device type, not by device: the body carries only device_type_id. The answer
        // therefore describes the type's events rather than one device's state.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_event_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备功能集的信息
     */
    public boolean getDeviceFunctionInfo(String deviceTypeId) {
        // Same shape as getDeviceEventInfo; only the command name differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_function_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备状态数据集的信息
     */
    public boolean getDeviceDataInfo(String deviceTypeId) {
        // Same shape as getDeviceEventInfo, asking for the type's data set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_data_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 查询设备的当前状态信息
     */
    public boolean getDeviceStatus(String deviceTypeId) {
        // Unlike the info queries above, this goes on the event topic. get_device_status differs
        // from the eligible get_device_status_value, so it is sent through MQTT.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_device_status");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 批量请求设备的事件信息
     */
    public boolean getDeviceEventInfos(DeviceTypeList deviceList) {
        // Batch form of getDeviceEventInfo under the same command name. The serialized
        // DeviceTypeList takes the place of the single device_type_id key. There is no null check.
        String json = GsonUtils.toJson(deviceList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_event_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 批量获取设备功能集的信息
     */
    public boolean getDeviceFunctionInfos(DeviceTypeList deviceList) {
        // Batch form of getDeviceFunctionInfo, built the same way as getDeviceEventInfos.
        String json = GsonUtils.toJson(deviceList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "get_device_function_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 批量查询设备的当前状态信息
     */
    public boolean getDeviceStatuss(DeviceTypeList deviceList) {
        // Batch form of getDeviceStatus on the event topic. Its command is not TCP-eligible.
        String json = GsonUtils.toJson(deviceList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_device_status");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备运行时的状态数据
     */
    public boolean getDeviceData(DeviceData deviceData) {
        // The only builder that uses the data helper and the data topic.
        if (deviceData == null) {
            throw new NullPointerException("deviceData is Null");
        }
        String json = GsonUtils.toJson(deviceData);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerDataPublicString(jsonObject, CLIENT_ID, "get_device_data");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/data/1.1/", jsonObject.toString());
    }

    /**
     * 添加定时任务
     *
     * @return
     */
    public boolean addTimer(AddTimer addTimer) {
        // Timer requests use the timer helper and the timer topic. None of their command names are
        // in checkUseTcp's list, so they go through MQTT.
        if (addTimer == null) {
            throw new NullPointerException("addTimer is Null");
        }
        String json = GsonUtils.toJson(addTimer);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerTimerPublicString(jsonObject, CLIENT_ID, "add_timer");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }

        return publish("ralsatia/server/timer/1.1/", jsonObject.toString());
    }

    /**
     * Same path as addTimer. The whole ModifyTimer bean is serialized, so it must carry the
     * timer's id itself.
     */
    public boolean modifyTimer(ModifyTimer modifyTimer) {
        if (modifyTimer == null) {
            throw new NullPointerException("modifyTimer is Null");
        }
        String json = GsonUtils.toJson(modifyTimer);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerTimerPublicString(jsonObject, CLIENT_ID, "modify_timer");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }

        return publish("ralsatia/server/timer/1.1/", jsonObject.toString());
    }

    /**
     * The sn argument is sent under timer_name, alongside timer_id.
     */
    public boolean deleteTimer(String timerId, String sn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timer_id", timerId);
            jsonObject.put("timer_name", sn);
            RequestHelper.userToServerTimerPublicString(jsonObject, CLIENT_ID, "delete_timer");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/timer/1.1/", jsonObject.toString());
    }
    // 定时任务 （End）

    /**
     * 音箱
     *
     * @return
     */
    @Deprecated
    public boolean allowJoin(String deviceId, String parentId, String deviceTypeId) {
        // Deprecated, but it still builds and sends. Device id and type go in the body, the parent
        // device id is the target, and USER_ID is an extra helper argument. On the cmd topic it is
        // eligible for the LAN link.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentId, "allow_join", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @return
     */
    @Deprecated
    public boolean disableJoin(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Mirror of allowJoin with disable_join as the command.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "disable_join", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param alarmSwitch
     * @return
     */
    @Deprecated
    public boolean alarmSwitch(AlarmSwitch alarmSwitch) {
        // alarm_switch is also named in checkUseTcp, but the cmd topic already makes this request
        // eligible. The name matters only if that command is sent on some other topic.
        if (alarmSwitch == null)
            throw new NullPointerException("alarmSwitch is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(alarmSwitch));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, alarmSwitch.getParentDeviceId(), "alarm_switch", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param addAlarmTime
     * @return
     */
    public boolean addAlarmTime(AlarmTime addAlarmTime) {
        // The whole AlarmTime bean is serialized. modifyAlarmTime reuses the same bean type and
        // path, with modify_alarm_time as the command.
        if (addAlarmTime == null)
            throw new NullPointerException("addAlarmTime is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(addAlarmTime));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, addAlarmTime.getParentDeviceId(), "add_alarm_time", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param alarmTime
     * @return
     */
    public boolean modifyAlarmTime(AlarmTime alarmTime) {
        // Same as addAlarmTime except for the command. The bean's alarm time id, if it serializes
        // one, is what picks the entry to change.
        if (alarmTime == null)
            throw new NullPointerException("modifyAlarmTime is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(alarmTime));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, alarmTime.getParentDeviceId(), "modify_alarm_time", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param alarmTime
     * @return
     */
    public boolean deleteAlarmTime(AlarmTime alarmTime) {
        // Only the four identifying fields are sent, put after the helper call; the rest of the
        // AlarmTime is ignored. A bean with just these ids set is enough.
        if (alarmTime == null)
            throw new NullPointerException("deleteAlarmTime is Null");
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, alarmTime.getParentDeviceId(), "delete_alarm_time", USER_ID);
            jsonObject.put("device_id", alarmTime.getDeviceId());
            jsonObject.put("parent_device_id", alarmTime.getParentDeviceId());
            jsonObject.put("device_type_id", alarmTime.getDeviceTypeId());
            jsonObject.put("alarm_time_id", alarmTime.getAlarmTimeId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getAlarmTimeList(String deviceId, String parentDeviceId, String deviceTypeId) {
        // The device id, parent id and type id go in the body, and the parent is the helper's
        // target. The speaker getters below repeat this pattern with other command names.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_alarm_time_list", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param alarmEvent
     * @return
     */
    public boolean setAlarmEvent(AlarmEvent alarmEvent) {
        // The serialized AlarmEvent goes whole, with the bean's parent device id as the target.
        if (alarmEvent == null)
            throw new NullPointerException("setAlarmEvent is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(alarmEvent));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, alarmEvent.getParentDeviceId(), "set_alarm_event", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     *
     * @param eventList
     * @return
     */
    public boolean getAlarmEvent(EventList eventList) {
        // Takes an EventList but sends only device_id, parent_device_id, device_type_id and
        // event_id, put after the helper call.
        if (eventList == null)
            throw new NullPointerException("getAlarmEvent is Null");
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, eventList.getParentDeviceId(), "get_alarm_event", USER_ID);
            jsonObject.put("device_id", eventList.getDeviceId());
            jsonObject.put("parent_device_id", eventList.getParentDeviceId());
            jsonObject.put("device_type_id", eventList.getDeviceTypeId());
            jsonObject.put("event_id", eventList.getEventId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置夜灯的开关时间
     *
     * @param setNightLight
     * @return
     */
    public boolean setNightLight(SetNightLight setNightLight) {
        // The serialized SetNightLight carries the schedule, and its parent device id is the
        // target.
        if (setNightLight == null)
            throw new NullPointerException("setNightLight is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(setNightLight));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, setNightLight.getParentDeviceId(), "set_night_light", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取夜灯的开关时间
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getNightLight(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Getter counterpart of setNightLight, using the three-id body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_night_light", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取彩灯列表
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getColorLightList(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Lists the color light schedules using the three-id body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_color_light_list", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 添加彩灯开关时间
     *
     * @param addColorLight
     * @return
     */
    public boolean addColorLight(ColorLight addColorLight) {
        // The whole ColorLight bean is serialized. modifyColorLight and deleteColorLight reuse the
        // same bean type.
        if (addColorLight == null)
            throw new NullPointerException("addColorLight is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(addColorLight));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, addColorLight.getParentDeviceId(), "add_color_light", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 修改彩灯开关时间
     *
     * @param colorLight
     * @return
     */
    public boolean modifyColorLight(ColorLight colorLight) {
        // Same as addColorLight with modify_color_light. The serialized color light id is what
        // selects the entry.
        if (colorLight == null)
            throw new NullPointerException("modifyColorLight is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(colorLight));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, colorLight.getParentDeviceId(), "modify_color_light", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 删除彩灯开关时间
     *
     * @param colorLight
     * @return
     */

    public boolean deleteColorLight(ColorLight colorLight) {
        // Only the three device ids and color_light_id are sent. Other ColorLight fields are
        // dropped, so a partly filled bean works.
        if (colorLight == null)
            throw new NullPointerException("deleteColorLight is Null");
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, colorLight.getParentDeviceId(), "delete_color_light", USER_ID);
            jsonObject.put("device_id", colorLight.getDeviceId());
            jsonObject.put("parent_device_id", colorLight.getParentDeviceId());
            jsonObject.put("device_type_id", colorLight.getDeviceTypeId());
            jsonObject.put("color_light_id", colorLight.getColorLightId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置门铃
     *
     * @param setDoorBell
     * @return
     */
    public boolean setDoorBell(SetDoorBell setDoorBell) {
        // The whole SetDoorBell bean is serialized, and its parent device id is the target.
        if (setDoorBell == null)
            throw new NullPointerException("setDoorBell is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(setDoorBell));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, setDoorBell.getParentDeviceId(), "set_door_bell", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取门铃
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getDoorBell(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Getter counterpart of setDoorBell, using the three-id body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_door_bell", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取闹钟列表
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getClocksList(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Lists clocks with the three-id body. The replies arrive through onMessageReceived, not
        // through the return value, which only reports the publish.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_clocks_list", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 添加闹钟时间
     *
     * @param addClocks
     * @return
     */
    public boolean addClocks(Clocks addClocks) {
        // The whole Clocks bean is serialized and sent as add_clocks.
        if (addClocks == null)
            throw new NullPointerException("addClocks is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(addClocks));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, addClocks.getParentDeviceId(), "add_clocks", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 修改闹钟
     *
     * @param Clocks
     * @return
     */
    public boolean modifyClocks(Clocks Clocks) {
        // Same as addClocks with modify_clocks. The parameter is named Clocks like its type, so
        // the calls below are on the instance.
        if (Clocks == null)
            throw new NullPointerException("modifyClocks is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(Clocks));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, Clocks.getParentDeviceId(), "modify_clocks", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 删除闹钟
     *
     * @param Clocks
     * @return
     */
    public boolean deleteClocks(Clocks Clocks) {
        // Sends only the three device ids and clocks_id, put after the helper call.
        if (Clocks == null)
            throw new NullPointerException("deleteClocks is Null");
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, Clocks.getParentDeviceId(), "delete_clocks", USER_ID);
            jsonObject.put("device_id", Clocks.getDeviceId());
            jsonObject.put("parent_device_id", Clocks.getParentDeviceId());
            jsonObject.put("device_type_id", Clocks.getDeviceTypeId());
            jsonObject.put("clocks_id", Clocks.getClocksId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置闹钟开关时间
     *
     * @param SetCloseClocks
     * @return
     */
    public boolean setCloseClocks(SetCloseClocks SetCloseClocks) {
        // The whole SetCloseClocks bean is serialized, and its parent device id is the target.
        if (SetCloseClocks == null)
            throw new NullPointerException("setCloseClocks is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(SetCloseClocks));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, SetCloseClocks.getParentDeviceId(), "set_close_clocks", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取闹钟开关时间
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getCloseClocks(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Getter counterpart of setCloseClocks, using the three-id body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_close_clocks", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置LED颜色
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @param color
     * @return
     */
    public boolean setLightColor(String deviceId, String parentDeviceId, String deviceTypeId, String color) {
        // set_light_color is one of checkUseTcp's names, though the cmd topic alone already makes
        // this eligible. color is passed through as the caller's string with no format check.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            jsonObject.put("color", color);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "set_light_color", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取LED颜色
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getLightColor(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Getter counterpart of setLightColor, using the three-id body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_light_color", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置LED亮度
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @param brightness
     * @return
     */
    public boolean setLightBrightness(String deviceId, String parentDeviceId, String deviceTypeId, String brightness) {
        // brightness is a String, so it goes as a JSON string, not a number; for example, "80" is
        // sent as "80".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            jsonObject.put("brightness", brightness);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "set_light_brightness", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取LED亮度
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getLightBrightness(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Getter counterpart of setLightBrightness.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_light_brightness", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取音量
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getSoundLoad(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Reads the volume using the three-id body. setSoundLoad takes a bean instead of plain
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_sound_load", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置音量
     *
     * @param setSndLoad
     * @return
     */
    public boolean setSoundLoad(SetSoundLoad setSndLoad) {
        // The whole SetSoundLoad bean is serialized.
        if (setSndLoad == null)
            throw new NullPointerException("setSoundLoad is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(setSndLoad));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, setSndLoad.getParentDeviceId(), "set_sound_load", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取音效
     *
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getSoundType(String deviceId, String parentDeviceId, String deviceTypeId) {
        // Only empty strings are rejected. A null id passes this check, and JSONObject.put with
        // null then leaves that key out.
        if ("".equals(deviceId) || "".equals(parentDeviceId) || "".equals(deviceTypeId)) {
            throw new IllegalArgumentException("deviveId or parentDeviveId or deviceTypeId error ");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, parentDeviceId, "get_sound_type", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置音效
     *
     * @param setSndType
     * @return
     */
    public boolean setSoundType(SetSoundType setSndType) {
        // The whole SetSoundType bean is serialized.
        if (setSndType == null)
            throw new NullPointerException("setSoundType is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(setSndType));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, setSndType.getParentDeviceId(), "set_sound_type", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱
     * 音箱播放声音
     *
     * @param playSound
     * @return
     */
    public boolean playSound(PlaySound playSound) {
        // The bean's own user id is both the sender and the extra helper argument, instead of
        // CLIENT_ID and USER_ID. This call therefore does not depend on initRalsatiaSDK having set
        // them.
        if (playSound == null)
            throw new NullPointerException("playSound is Null");
        String json = GsonUtils.toJson(playSound);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, playSound.getUserId(), playSound.getParentDeviceId(), "play_sound", playSound.getUserId());
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * <p/>
     * 获取设备事件日志
     *
     * @param deviceEventLog
     * @return
     */
    public boolean getDeviceEventLog(GetDeviceEventLog deviceEventLog) {
        // The serialized query bean goes to the event topic through the event helper.
        if (deviceEventLog == null)
            throw new NullPointerException("getDeviceEventLog is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(deviceEventLog));
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_device_event_log");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * 获取用户的智能设备关联事件日志
     *
     * @param user_id
     * @param begin_time
     * @param end_time
     * @param begin_pos
     * @param count
     * @return
     */
    public boolean getSmartControlLog(String user_id, String begin_time, String end_time, String begin_pos, String count) {
        // All five arguments are Strings, so begin_pos and count are sent as JSON strings; for
        // example, count "20" arrives as "20". A null argument leaves its key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("begin_time", begin_time);
            jsonObject.put("end_time", end_time);
            jsonObject.put("begin_pos", begin_pos);
            jsonObject.put("count", count);
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_smart_control_log");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    // ------------------------- 设备控制,和向设备发送数据(Start)  -----------//

    /**
     * 调用设备功能命令
     *
     * @param deviceFunction
     * @return
     */
    public boolean deviceFunction(DeviceFunction deviceFunction) {
        // On the event topic, but device_function is a TCP-eligible name. When checkUseTcp finds
        // the body's to_id connected and logged in on the LAN, the command bypasses the broker.
        // The target is the parent device id.
        if (deviceFunction == null)
            throw new NullPointerException("deviceFunction is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(deviceFunction));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceFunction.getParentDeviceId(), "device_function");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 调用设备事件命令
     *
     * @param deviceEvent
     * @return
     */
    public boolean deviceEvent(DeviceEvent deviceEvent) {
        // Same path as deviceFunction, except device_event is not an eligible name, so the event
        // goes to the broker. The getter name has underscores, as the bean defines it.
        if (deviceEvent == null)
            throw new NullPointerException("deviceEvent is Null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(deviceEvent));
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceEvent.getParent_device_id(), "device_event");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 获取定时开关列表
     *
     * @param userId
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getTimerSwitchList(String userId, String deviceId, String parentDeviceId, String deviceTypeId) {

        // Targets deviceId rather than the parent, unlike the speaker getters above, and passes no
        // USER_ID extra.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceId, "get_timer_switch_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 添加定时开关
     *
     * @param addTimerSwitch
     * @return
     */
    public boolean addTimerSwitch(TimerSwitch addTimerSwitch) {
        // The sender is the bean's user id and the target is its device id, so this call does not
        // depend on the session fields.
        if (addTimerSwitch == null)
            throw new NullPointerException("timerSwitch is null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(addTimerSwitch));
            RequestHelper.userToDevicePublicString(jsonObject, addTimerSwitch.getUserId(), addTimerSwitch.getDeviceId(), "add_timer_switch");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 修改定时开关
     *
     * @param timerSwitch
     * @return
     */
    public boolean modifyTimerSwitch(TimerSwitch timerSwitch) {
        // Same ids and path as addTimerSwitch with modify_timer_switch.
        if (timerSwitch == null)
            throw new NullPointerException("timerSwitch is null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(timerSwitch));
            RequestHelper.userToDevicePublicString(jsonObject, timerSwitch.getUserId(), timerSwitch.getDeviceId(), "modify_timer_switch");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 删除定时开关
     *
     * @param timerSwitch
     * @return
     */
    public boolean deleteTimerSwitch(DeleteTimerSwitch timerSwitch) {
        // Uses its own DeleteTimerSwitch bean, but takes sender and target from it as the add and
        // modify calls do.
        if (timerSwitch == null)
            throw new NullPointerException("timerSwitch is null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(timerSwitch));
            RequestHelper.userToDevicePublicString(jsonObject, timerSwitch.getUserId(), timerSwitch.getDeviceId(), "delete_timer_switch");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 获取延时开关任务
     *
     * @param userId
     * @param deviceId
     * @param parentDeviceId
     * @param deviceTypeId
     * @return
     */
    public boolean getDelaySwitch(String userId, String deviceId, String parentDeviceId, String deviceTypeId) {
        // userId fills both the user_id key and the sender, and deviceId is the target. CLIENT_ID
        // is not used.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("parent_device_id", parentDeviceId);
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.userToDevicePublicString(jsonObject, userId, deviceId, "get_delay_switch");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 音箱 设置延时开关
     *
     * @param delaySwitch
     * @return
     */
    public boolean setDelaySwitch(SetDelaySwitch delaySwitch) {
        // Sender and target come from the SetDelaySwitch bean, like the timer switch calls.
        if (delaySwitch == null)
            throw new NullPointerException("timerSwitch is null");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(delaySwitch));
            RequestHelper.userToDevicePublicString(jsonObject, delaySwitch.getUserId(), delaySwitch.getDeviceId(), "set_delay_switch");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 控制电台的播放状态
     */
    public boolean controlRadio(ControlRadioBean controlRadioBean) {
        // A null bean throws IllegalArgumentException here, where the device builders earlier in
        // the class throw NullPointerException. Callers catching one type will miss the other.
        if (controlRadioBean == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        // 发送数据为json数据
        String json = GsonUtils.toJson(controlRadioBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, controlRadioBean.getUserId(), controlRadioBean.getDeviceId(), "control_radio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 获取当前播放的地域电台
     */
    public boolean getCurrentRadio(AbsRadioCmdBean absRadioCmdBean) {
        // Same path as controlRadio with get_current_radio. It accepts the abstract bean type, so
        // any radio command bean works.
        if (absRadioCmdBean == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        String json = GsonUtils.toJson(absRadioCmdBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, absRadioCmdBean.getUserId(), absRadioCmdBean.getDeviceId(), "get_current_radio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 设置电台的播放音量
    public boolean setRadioVolume(SetRadioVolume setRadioVolume) {
        // The volume travels inside the serialized bean. Sender and target come from it, as in
        // controlRadio.
        if (setRadioVolume == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        String json = GsonUtils.toJson(setRadioVolume);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, setRadioVolume.getUserId(), setRadioVolume.getDeviceId(), "set_radio_volume");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取用户的电台列表
    public boolean getUserRadio(AbsRadioCmdBean customradioCmdBean) {
        // Uses the ext helper and the ext speaker topic, addressed to the server rather than a
        // device. get_user_radio is not TCP-eligible.
        if (customradioCmdBean == null) {
            throw new IllegalArgumentException("radioCmdBean is null.. ");
        }
        String json = GsonUtils.toJson(customradioCmdBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, customradioCmdBean.getUserId(), "get_user_radio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }


    // 添加自定义电台
    public boolean addUserRadio(UserRadio userRadio) {
        // Same ext server path as getUserRadio, with the UserRadio bean serialized whole.
        if (userRadio == null) {
            throw new IllegalArgumentException("radioCmdBean is null  ");
        }
        String json = GsonUtils.toJson(userRadio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, userRadio.getUserId(), "add_user_radio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 删除自定义电台
    public boolean deleteUserRadio(UserRadio userRadio) {
        // Same bean type and path as addUserRadio with delete_user_radio.
        if (userRadio == null) {
            throw new IllegalArgumentException("radioCmdBean is null ");
        }
        String json = GsonUtils.toJson(userRadio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, userRadio.getUserId(), "delete_user_radio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 添加遥控器
    public boolean addUserController(AddController addController) {
        // Remote-control records go on the ir_controller topic. add_user_controller is not in
        // checkUseTcp's list, so it is sent through MQTT.
        if (addController == null) {
            throw new IllegalArgumentException("addController is null ");
        }
        String json = GsonUtils.toJson(addController);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, addController.getUser_id(), "add_user_controller");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 删除遥控器
    public boolean deleteUserController(DeleteController deleteController) {
        // Built with the device helper and the bean's device id rather than the ext server helper,
        // though it shares the ir_controller topic.
        if (deleteController == null) {
            throw new IllegalArgumentException("deleteController is null ");
        }
        String json = GsonUtils.toJson(deleteController);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, deleteController.getUser_id(), deleteController.getDevice_id(), "delete_user_controller");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 获取用户的遥控器
    public boolean getUserController(IrController irController) {
        // Server-side listing through the ext helper, keyed by the bean's user id.
        if (irController == null) {
            throw new IllegalArgumentException("IrController is null ");
        }
        String json = GsonUtils.toJson(irController);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, irController.getUser_id(), "get_user_controller");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 修改遥控器
    public boolean modifyUserController(AddController addController) {
        // Reuses the AddController bean type with modify_user_controller.
        if (addController == null) {
            throw new IllegalArgumentException("addController is null ");
        }
        String json = GsonUtils.toJson(addController);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, addController.getUser_id(), "modify_user_controller");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 上传红外编码
    public boolean uploadIrCode(ControllerCodes controllerCode) {
        // The serialized ControllerCodes bean carries the codes, and its user id is the sender.
        if (controllerCode == null) {
            throw new IllegalArgumentException("controllerCode is null ");
        }
        String json = GsonUtils.toJson(controllerCode);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, controllerCode.getUser_id(), "upload_ir_code");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 下载红外编码
    public boolean downloadIrCode(String userId, String ircode) {
        // Only ircode is checked. It goes under ir_controller_id, and userId serves as both the
        // user_id key and the sender.
        if (ircode == null) {
            throw new IllegalArgumentException("irControllerId is null ");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("ir_controller_id", ircode);
            RequestHelper.userToServerExtPublicString(jsonObject, userId, "download_ir_code");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 调用ir控制功能的控制命令
    public boolean controllerFunction(ControllerFunction controllerFunction) {
        // The only builder that sends controller_function, which checkUseTcp lists. Without that
        // name, nothing on the ir_controller topic could use the LAN link.
        if (controllerFunction == null) {
            throw new IllegalArgumentException("IrController is null ");
        }
        String json = GsonUtils.toJson(controllerFunction);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, controllerFunction.getUser_id(), controllerFunction.getDevice_id(), "controller_function");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/ir_controller/1.1/", jsonObject.toString());
    }

    // 添加消息提醒
    public boolean addCCMessage(CCMessage ccMessage, String switchValue) {
        // The switch key is put after serialization, so switchValue replaces any switch field the
        // bean produced. A null switchValue removes the key.
        if (ccMessage == null) {
            throw new IllegalArgumentException("CCMessage is null ");
        }
        String json = GsonUtils.toJson(ccMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject.put("switch", switchValue);
            RequestHelper.userToDevicePublicString(jsonObject, ccMessage.getUser_id(), ccMessage.getDevice_id(), "add_cc_message");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 修改消息提醒
    public boolean modifyCCMessage(CCMessage ccMessage, String switchValue) {
        // Same as addCCMessage, with the same switch override, under modify_cc_message.
        if (ccMessage == null) {
            throw new IllegalArgumentException("CCMessage is null ");
        }
        String json = GsonUtils.toJson(ccMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject.put("switch", switchValue);
            RequestHelper.userToDevicePublicString(jsonObject, ccMessage.getUser_id(), ccMessage.getDevice_id(), "modify_cc_message");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 删除消息提醒
    public boolean deleteCCMessage(DelCCMessage delCCMessage) {
        // The DelCCMessage bean is serialized whole, with no switch key added.
        if (delCCMessage == null) {
            throw new IllegalArgumentException("delCCMessage is null ");
        }
        String json = GsonUtils.toJson(delCCMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, delCCMessage.getUser_id(), delCCMessage.getDevice_id(), "delete_cc_message");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取消息提醒数据
    public boolean getCCMessage(BaseCCMessage baseCCMessage) {
        // Sender and target come from the BaseCCMessage bean.
        if (baseCCMessage == null) {
            throw new IllegalArgumentException("baseCCMessage is null ");
        }
        String json = GsonUtils.toJson(baseCCMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseCCMessage.getUser_id(), baseCCMessage.getDevice_id(), "get_cc_message");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取关机数据
    public boolean getPowerOffTime(BaseCCMessage baseCCMessage) {
        // Same bean type and path as getCCMessage, with get_power_off_time.
        if (baseCCMessage == null) {
            throw new IllegalArgumentException("baseCCMessage is null ");
        }
        String json = GsonUtils.toJson(baseCCMessage);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseCCMessage.getUser_id(), baseCCMessage.getDevice_id(), "get_power_off_time");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 设置关机推送
    public boolean setPowerOffTime(SetPowerOffTime setPowerOffTime, String switchValue) {
        // Like addCCMessage, switchValue is put after serialization and overrides any switch field
        // in the bean.
        if (setPowerOffTime == null) {
            throw new IllegalArgumentException("setPowerOffTime is null ");
        }
        String json = GsonUtils.toJson(setPowerOffTime);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject.put("switch", switchValue);
            RequestHelper.userToDevicePublicString(jsonObject, setPowerOffTime.getUser_id(), setPowerOffTime.getDevice_id(), "set_power_off_time");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 添加歌单
    public boolean addMusicList(AddMusicList addMusicList) {
        // Sent as add_song_list on the ext speaker topic, addressed to the server through the ext
        // helper.
        if (addMusicList == null) {
            throw new IllegalArgumentException("addMusicList is null ");
        }
        String json = GsonUtils.toJson(addMusicList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, addMusicList.getUser_id(), "add_song_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 修改歌单
    public boolean modifyMusicList(ModifyMusicList modifyMusicList) {
        // Same path with modify_song_list.
        if (modifyMusicList == null) {
            throw new IllegalArgumentException("modifyMusicList is null ");
        }
        String json = GsonUtils.toJson(modifyMusicList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, modifyMusicList.getUser_id(), "modify_song_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 删除歌单
    public boolean deleteMusicList(Music music) {
        // Takes a Music bean and sends it whole under delete_song_list.
        if (music == null) {
            throw new IllegalArgumentException("music is null ");
        }
        String json = GsonUtils.toJson(music);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, music.getUser_id(), "delete_song_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 获取歌单
    public boolean getMusicList(String baseMusic) {
        // The single argument is the user id: it fills user_id and is also the sender.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", baseMusic);
            RequestHelper.userToServerExtPublicString(jsonObject, baseMusic, "get_song_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    /**
     * Sent as add_song_to_list. The bean's user id is the sender.
     */
    public boolean addMusicToList(AddMusicToList addMusicToList) {
        if (addMusicToList == null) {
            throw new IllegalArgumentException("addMusicToList is null ");
        }
        String json = GsonUtils.toJson(addMusicToList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, addMusicToList.getUser_id(), "add_song_to_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 从歌单删除歌曲
    public boolean deleteMusicToList(DeleteMusic deleteFavoriteMusic) {
        // Sent as delete_song_from_list, using a DeleteMusic bean.
        if (deleteFavoriteMusic == null) {
            throw new IllegalArgumentException("deleteFavoriteMusic is null ");
        }
        String json = GsonUtils.toJson(deleteFavoriteMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, deleteFavoriteMusic.getUser_id(), "delete_song_from_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 获取歌单中的歌曲
    public boolean getMusicFromList(Music Music) {
        // Same Music bean type as deleteMusicList, sent under get_song_from_list.
        if (Music == null) {
            throw new IllegalArgumentException("music is null ");
        }
        String json = GsonUtils.toJson(Music);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, Music.getUser_id(), "get_song_from_list");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 添加收藏歌曲
    public boolean addMusicToLove(AddFavoriteMusic addFavoriteMusic) {
        // Sent as add_favorite_song.
        if (addFavoriteMusic == null) {
            throw new IllegalArgumentException("addFavoriteMusic is null ");
        }
        String json = GsonUtils.toJson(addFavoriteMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, addFavoriteMusic.getUser_id(), "add_favorite_song");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 删除收藏歌曲
    public boolean deleteMusicToLove(DeleteFavoriteMusic deleteFavoriteMusic) {
        // Sent as delete_favorite_song.
        if (deleteFavoriteMusic == null) {
            throw new IllegalArgumentException("deleteFavoriteMusic is null ");
        }
        String json = GsonUtils.toJson(deleteFavoriteMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerExtPublicString(jsonObject, deleteFavoriteMusic.getUser_id(), "delete_favorite_song");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    // 获取收藏歌曲
    public boolean getMusicToLove(String baseMusic) {
        // Like getMusicList, the argument is the user id for both user_id and the sender.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", baseMusic);
            RequestHelper.userToServerExtPublicString(jsonObject, baseMusic, "get_favorite_song");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/ext/speaker/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * 获取指定时间范围内的监控摄像头事件
     *
     * @param getCameraEvent
     * @return
     */
    public boolean getCameraEvent(GetCameraEvent getCameraEvent) {
        // The camera helper and camera topic address the server, not the device. The public userId
        // field is read directly, and a null bean is not checked here.
        String json = GsonUtils.toJson(getCameraEvent);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerCameraPublicString(jsonObject, getCameraEvent.userId, "get_camera_event");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/camera/1.1/", jsonObject.toString());
    }

    // 开始观看视频
    public boolean startWatchCamera(BaseMqttRequest watchCamera) {
        // Device-addressed with the bean's userId and deviceId. On the cmd topic it is eligible
        // for the LAN link.
        String json = GsonUtils.toJson(watchCamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, watchCamera.userId, watchCamera.deviceId, "start_watch_camera");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 打开摄像头声音
    public boolean openCameraAudio(OpenCameraAudio openCameraAudio) {
        // The four audio and video controls all take the OpenCameraAudio bean; only the command
        // name differs.
        String json = GsonUtils.toJson(openCameraAudio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, openCameraAudio.userId, openCameraAudio.deviceId, "open_camera_audio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 关闭摄像头声音
    public boolean closeCameraAudio(OpenCameraAudio openCameraAudio) {
        // Same bean and path as openCameraAudio, with close_camera_audio.
        String json = GsonUtils.toJson(openCameraAudio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, openCameraAudio.userId, openCameraAudio.deviceId, "close_camera_audio");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 停止播放摄像头视频
    public boolean stopCameraVideo(OpenCameraAudio openCameraAudio) {
        // Same bean and path, with stop_camera_video.
        String json = GsonUtils.toJson(openCameraAudio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, openCameraAudio.userId, openCameraAudio.deviceId, "stop_camera_video");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 开始播放摄像头视频
    public boolean openCameraVideo(OpenCameraAudio openCameraAudio) {
        // Same bean and path, with open_camera_video.
        String json = GsonUtils.toJson(openCameraAudio);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, openCameraAudio.userId, openCameraAudio.deviceId, "open_camera_video");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * <p>
     * 获取相关文件Url
     *
     * @param getFileUrl
     * @return
     */
    public boolean getFileUrl(GetFileUrl getFileUrl) {
        // Server-addressed on the camera topic, like getCameraEvent.
        String json = GsonUtils.toJson(getFileUrl);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerCameraPublicString(jsonObject, getFileUrl.userId, "get_file_url");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/camera/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * <p>
     * 删除监控事件
     *
     * @param deleteEventFile
     * @return
     */
    public boolean deleteEventFile(DeleteEventFile deleteEventFile) {
        // Server-addressed on the camera topic, with delete_event_file.
        String json = GsonUtils.toJson(deleteEventFile);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToServerCameraPublicString(jsonObject, deleteEventFile.userId, "delete_event_file");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/camera/1.1/", jsonObject.toString());
    }

    /**
     * 通用
     * <p>
     * 读取设备配置
     *
     * @param deviceConfig
     * @return
     */
    public boolean getDeviceConfig(GetDeviceConfig deviceConfig) {
        // Reads the configuration with the same GetDeviceConfig bean that setDeviceConfig sends.
        String json = GsonUtils.toJson(deviceConfig);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, deviceConfig.userId, deviceConfig.deviceId, "get_device_config");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 设置设备配置
     *
     * @param deviceConfig
     * @return
     */
    public boolean setDeviceConfig(GetDeviceConfig deviceConfig) {
        // Same bean type and path as getDeviceConfig. Only the command differs, so the bean's
        // populated fields carry the new settings.
        String json = GsonUtils.toJson(deviceConfig);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, deviceConfig.userId, deviceConfig.deviceId, "set_device_config");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 云台控制
     *
     * @param control
     * @return
     */
    public boolean controlIpc(Control control) {
        // Sent under the command control_ptz, with the Control bean serialized whole.
        String json = GsonUtils.toJson(control);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, control.userId, control.deviceId, "control_ptz");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 手动拍照
     *
     * @param baseIpcamera
     * @return
     */
    public boolean manualRecordPhoto(BaseIpcamera baseIpcamera) {
        // The BaseIpcamera bean supplies sender and target for this and the camera actions below.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "manual_record_photo");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 开始录像
     *
     * @param baseIpcamera
     * @return
     */
    public boolean startRecordVideo(BaseIpcamera baseIpcamera) {
        // Same bean and path as manualRecordPhoto, with start_record_video.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "start_record_video");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 停止录像
     *
     * @param baseIpcamera
     * @return
     */
    public boolean stopRecordVideo(BaseIpcamera baseIpcamera) {
        // Same bean and path, with stop_record_video.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "stop_record_video");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 设置视频质量
     *
     * @param videoQuality
     * @return
     */
    public boolean setVideoQuality(VideoQuality videoQuality) {
        // The quality setting travels inside the serialized VideoQuality bean.
        String json = GsonUtils.toJson(videoQuality);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, videoQuality.userId, videoQuality.deviceId, "set_video_quality");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备上存储的相关文件
     *
     * @return
     */
    public boolean getCameraFile(CameraDataRequest getCameraFile) {
        // The CameraDataRequest bean is serialized whole, so any range or paging fields it holds
        // go in the body.
        String json = GsonUtils.toJson(getCameraFile);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, getCameraFile.userId, getCameraFile.deviceId, "get_camera_file");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 删除设备上存储的相关文件
     *
     * @return
     */
    public boolean delCameraFile(DeleteCameraFile getCameraFile) {
        // Sent as delete_camera_file, using a DeleteCameraFile bean.
        String json = GsonUtils.toJson(getCameraFile);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, getCameraFile.userId, getCameraFile.deviceId, "delete_camera_file");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }


    // 云台自动校正
    public boolean autoAdjustCamera(BaseIpcamera baseIpcamera) {
        // Sent as auto_adjust_camera with a BaseIpcamera bean.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "auto_adjust_camera");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }


    // 获取SD卡容量信息
    public boolean getSdcardInfo(BaseIpcamera baseIpcamera) {
        // Sent as get_sdcard_info.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "get_sdcard_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }


    // 格式化设备的SD卡
    public boolean formatSdcard(BaseIpcamera baseIpcamera) {
        // Sent as format_sdcard, with the same bean and path as the other BaseIpcamera actions.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "format_sdcard");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取摄像头音量值
    public boolean getVoiceParamter(BaseIpcamera baseIpcamera) {
        // Sent as get_voice_paramter, spelled as the command string is written.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "get_voice_paramter");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 视频画面质量参数
    public boolean getVideoParamter(BaseIpcamera baseIpcamera) {
        // Sent as get_video_paramter.
        String json = GsonUtils.toJson(baseIpcamera);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseIpcamera.userId, baseIpcamera.deviceId, "get_video_paramter");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 设置设备的时间
    public boolean setDeviceTime(DeviceTime deviceTime) {
        // Sender comes from the bean's userID field, spelled with a capital D as in Base.
        String json = GsonUtils.toJson(deviceTime);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, deviceTime.userID, deviceTime.deviceId, "set_device_time");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取设备的时间
    public boolean getDeviceTime(Base base) {
        // Uses the plain Base bean's userID and deviceId.
        String json = GsonUtils.toJson(base);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, base.userID, base.deviceId, "get_device_time");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 获取便签
    public boolean getNoteList(GetNoteListBean getNoteListBean) {
        // The sender is CLIENT_ID, the target is the bean's device id, and USER_ID is the extra
        // argument, so this needs initRalsatiaSDK.
        if (getNoteListBean == null) {
            throw new IllegalArgumentException("getNoteList is null ");
        }
        String json = GsonUtils.toJson(getNoteListBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, getNoteListBean.getDeviceId(), "get_note_list", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 添加便签
    public boolean addNote(AddNoteBean addNoteBean) {
        // Same routing as getNoteList, with add_note.
        if (addNoteBean == null) {
            throw new IllegalArgumentException("addNote is null ");
        }
        String json = GsonUtils.toJson(addNoteBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, addNoteBean.getDeviceId(), "add_note", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 修改便签
    public boolean modifyNote(ModifyNoteBean modifyNoteBean) {
        // Same routing, with modify_note.
        if (modifyNoteBean == null) {
            throw new IllegalArgumentException("modifyNote is null ");
        }
        String json = GsonUtils.toJson(modifyNoteBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, modifyNoteBean.getDeviceId(), "modify_note", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 删除便签
    public boolean delNote(DelNoteBean delNoteBean) {
        // Same routing; the command sent is delete_note.
        if (delNoteBean == null) {
            throw new IllegalArgumentException("delNote is null ");
        }
        String json = GsonUtils.toJson(delNoteBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, delNoteBean.getDeviceId(), "delete_note", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 查询设备的状态值
     *
     * @return
     */
    public boolean getDeviceStatusValues(GetDeviceStatusValuesBean mGetDeviceStatusValuesBean) {
        // On the event topic, but get_device_status_value is a TCP-eligible name, so checkUseTcp
        // can send it over the LAN link.
        if (mGetDeviceStatusValuesBean == null) {
            throw new IllegalArgumentException("GetDeviceStatusValuesBean is null ");
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(GsonUtils.toJson(mGetDeviceStatusValuesBean));
            RequestHelper.userToServerEventPublicString(jsonObject, CLIENT_ID, "get_device_status_value");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        // Prints the full body to standard output on every call, in addition to publishing it.
        System.out.println(jsonObject.toString());
        return publish("ralsatia/server/event/1.1/", jsonObject.toString());
    }


    /**
     * 设备更新完成的回复
     */
    public boolean deviceUpdateCompleteResp(Base base) {
        // Goes on the device topic, so it is sent through the broker.
        String json = GsonUtils.toJson(base);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, base.userID, base.deviceId, "device_update_complete_resp");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/device/1.1/", jsonObject.toString());
    }

    /**
     * 获取云端语音关键字(唤醒词)
     */
    public boolean getKeyVoice(String update_time, String latestVersion) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This voice helper takes latestVersion in place of a command name. update_time and
            // user_id are put after it.
            RequestHelper.userToServerVociePublicString(jsonObject, USER_ID, latestVersion);
            jsonObject.put("update_time", update_time);
            // Always the session user. A call before initRalsatiaSDK drops user_id.
            jsonObject.put("user_id", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/voice_control/1.1/", jsonObject.toString());
    }

    /**
     * 通过设备功能命令向智能设备发送语音文字
     */
    public boolean sendLanVoiceWord(String deviceId, String deviceTypeId, String functionId, String functionName, String parentDeviceId, ArrayList<Parameter> parameters) {
        // Builds a DeviceFunction from the arguments and delegates to deviceFunction, so it
        // inherits the event topic, the parent device target and the eligibility of
        // device_function for the LAN link.
        DeviceFunction deviceFunction = new DeviceFunction();
        deviceFunction.setDeviceId(deviceId);
        deviceFunction.setDeviceTypeId(deviceTypeId);
        deviceFunction.setFunctionId(functionId);
        deviceFunction.setFunctionName(functionName);
        deviceFunction.setParentDeviceId(parentDeviceId);
        deviceFunction.setParameter(parameters);
        boolean aBoolean = deviceFunction(deviceFunction);
        return aBoolean;
    }

    /**
     * 向智能设备发送语音文字
     */
    public boolean sendVoiceWord(String word, String deviceId) {
        // The helper is called before user_id is put, so user_id is USER_ID even if the helper
        // wrote one. On the voice_control topic, voice_control is not an eligible name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("word", word);
            jsonObject.put("device_id", deviceId);
            RequestHelper.serverToDeviceVociePublicString(jsonObject, USER_ID, "voice_control");
            jsonObject.put("user_id", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/voice_control/1.1/", jsonObject.toString());
    }

    /**
     * 获取设备的语音控制提示
     */
    public boolean getDeviceVoiceControlNotice(String deviceTypeId) {
        // Same ordering as sendVoiceWord: the helper runs first, then user_id from the session is
        // put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_type_id", deviceTypeId);
            RequestHelper.DeviceVoiceControlNoticePublicString(jsonObject, USER_ID, "get_device_voice_control_notice");
            jsonObject.put("user_id", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/voice_control/1.1/", jsonObject.toString());
    }

    // 视频通话
    public boolean videoCall(BaseIpcamera baseMusic) {
        // Sent as video_call. The BaseIpcamera bean supplies sender and target.
        String json = GsonUtils.toJson(baseMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseMusic.userId, baseMusic.deviceId, "video_call");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    // 播放歌曲
    public boolean playAlbum(PlayAlbum baseMusic) {
        // The PlayAlbum bean's userID and deviceId give sender and target.
        String json = GsonUtils.toJson(baseMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseMusic.userID, baseMusic.deviceId, "play_album");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }


    // 播放控制
    public boolean controlPlay(ControlPlay baseMusic) {
        // Same pattern as playAlbum with control_play.
        String json = GsonUtils.toJson(baseMusic);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            RequestHelper.userToDevicePublicString(jsonObject, baseMusic.userID, baseMusic.deviceId, "control_play");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());
    }

    /**
     * 添加房间信息
     *
     * @param userid
     * @param roomName
     * @param sortNo
     * @return
     */
    public boolean addUserRoom(String userid, String roomName, String sortNo) {
        // sortNo is a String, so sort_no goes as a JSON string; for example, "2" is sent as "2".
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("user_id", userid);
            seAuthoData.put("room_name", roomName);
            seAuthoData.put("sort_no", sortNo);
            RequestHelper.userToServerUserPublicString(seAuthoData, CLIENT_ID, "add_user_room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", seAuthoData.toString());
    }

    /**
     * 修改房间信息
     *
     * @param userid
     * @param room_id
     * @param room_name
     * @param sort_no
     * @return
     */
    public boolean modifyUserRoom(String userid, String room_id, String room_name, String sort_no) {
        // room_id selects the room. The name and sort order replace the stored ones.
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("user_id", userid);
            seAuthoData.put("room_id", room_id);
            seAuthoData.put("room_name", room_name);
            seAuthoData.put("sort_no", sort_no);
            RequestHelper.userToServerUserPublicString(seAuthoData, CLIENT_ID, "modify_user_room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", seAuthoData.toString());
    }

    /**
     * 删除房间
     *
     * @param userid
     * @param room_id
     * @return
     */
    public boolean deleteUserRoom(String userid, String room_id) {
        // Identified by user_id and room_id only.
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("user_id", userid);
            seAuthoData.put("room_id", room_id);
            RequestHelper.userToServerUserPublicString(seAuthoData, CLIENT_ID, "delete_user_room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", seAuthoData.toString());
    }

    /**
     * 设定智能设备的所在房间
     *
     * @param userid
     * @param room_id
     * @param device_id
     * @param parent_device_id
     * @return
     */
    public boolean modifyDeviceRoom(String userid, String room_id, String device_id, String parent_device_id) {
        // Moves a device into room_id. Both the device id and its parent id are sent to identify
        // it.
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("user_id", userid);
            seAuthoData.put("room_id", room_id);
            seAuthoData.put("device_id", device_id);
            seAuthoData.put("parent_device_id", parent_device_id);
            RequestHelper.userToServerUserPublicString(seAuthoData, CLIENT_ID, "modify_device_room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", seAuthoData.toString());
    }

    /**
     * 获取房间列表
     *
     * @param userId
     * @return
     */
    public boolean getUserRoom(String userId) {
        // Lists rooms for userId. The sender is still CLIENT_ID.
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("user_id", userId);
            RequestHelper.userToServerUserPublicString(seAuthoData, CLIENT_ID, "get_user_room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", seAuthoData.toString());
    }

    /**
     * 查询设备的当前状态信息
     *
     * @return
     */
    public boolean getDeviceState(String device_id, String parent_device_id) {
        // Targets device_id itself, not the parent. On the cmd topic, it is eligible for the LAN
        // link.
        JSONObject seAuthoData = null;
        try {
            seAuthoData = new JSONObject();
            seAuthoData.put("device_id", device_id);
            seAuthoData.put("parent_device_id", parent_device_id);
            RequestHelper.userToDevicePublicString(seAuthoData, CLIENT_ID, device_id, "get_device_state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/cmd/1.1/", seAuthoData.toString());
    }


    /**
     * 添加机器人的宝宝信息
     *
     * @return
     */
    public boolean addBabyInfo(String userId, String deviceId, String alias_name, int gender, String birthday, String relationship) {
        // Same null and empty check as getDeviceInfo. gender is an int and goes as a JSON number,
        // while the other fields go as strings. The command sent is add_robot_info.
        if ("".equals(userId) || "".equals(deviceId)
                || userId == null || deviceId == null) {
            throw new IllegalArgumentException("userId or deviceId error ");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("alias_name", alias_name);
            jsonObject.put("gender", gender);
            jsonObject.put("birthday", birthday);
            jsonObject.put("relationship", relationship);
            RequestHelper.userToServerUserPublicString(jsonObject, CLIENT_ID, "add_robot_info");
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        String s = jsonObject.toString();
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取联网机器人的日程记录
     * get_user_transaction
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public boolean getRembindTingList(String userId, String deviceId) {
        // Built with the ext helper, but published on the user topic rather than an ext topic.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            RequestHelper.userToServerExtPublicString(jsonObject, userId, "get_user_transaction");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    // 添加联网机器人日程记录
    public boolean addRembindTing(String userId, String deviceId, String topic, String type, String content, String status, String weekday, String date, List<String> mebers, String remark) {
        // Members are copied one by one into a JSONArray. A null or empty list still sends
        // "member": [], and ["a","b"] becomes "member":["a","b"].
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            if (mebers != null && mebers.size() > 0) {
                for (int i = 0; i < mebers.size(); i++) {
                    jsonArray.put(mebers.get(i));
                }
            }
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("topic", topic);
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("status", status);
            jsonObject.put("weekday", weekday);
            jsonObject.put("date", date);
            jsonObject.put("member", jsonArray);
            jsonObject.put("remark", remark);
            String s = jsonObject.toString();
            RequestHelper.userToServerExtPublicString(jsonObject, userId, "add_user_transaction");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * private API
     * 修改用户日程记录（联网机器人）
     *
     * @param userId
     * @param deviceId
     * @param topic
     * @param type
     * @param content
     * @param status
     * @param weekday
     * @param date
     * @param mebers
     * @param remark
     * @param transaction_id
     * @return
     */

    public boolean modifyRembindTing(String userId, String deviceId, String topic, String type, String content, String status, String weekday, String date, List<String> mebers, String remark, String transaction_id) {
        // Same body as addRembindTing plus transaction_id, which selects the record to change.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            if (mebers != null && mebers.size() > 0) {
                for (int i = 0; i < mebers.size(); i++) {
                    jsonArray.put(mebers.get(i));
                }
            }
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("topic", topic);
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            jsonObject.put("status", status);
            jsonObject.put("weekday", weekday);
            jsonObject.put("date", date);
            jsonObject.put("member", jsonArray);
            jsonObject.put("remark", remark);
            jsonObject.put("transaction_id", transaction_id);
            RequestHelper.userToServerExtPublicString(jsonObject, userId, "modify_user_transaction");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * private API
     * 删除用户日程记录（联网机器人）
     * delete_user_transaction
     *
     * @param userId
     * @param deviceId
     * @param transaction_id
     * @return
     */

    public boolean deleteRembindTing(String userId, String deviceId, String transaction_id) {
        // Identified by user_id, device_id and transaction_id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("transaction_id", transaction_id);
            RequestHelper.userToServerExtPublicString(jsonObject, userId, "delete_user_transaction");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 设备发送的事件数据(看一看，说一说)
     *
     * @return
     */
    public boolean adultSetDeviceEvent(String userId, String deviceId, String eventId, String actionType, String man_or_woman) {
        // eventId goes under name, actionType under event and man_or_woman under type.
        // Device-addressed with USER_ID as extra, on the cmd topic.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("name", eventId);
            jsonObject.put("event", actionType);
            jsonObject.put("type", man_or_woman);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceId, "set_device_event", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());

    }

    /**
     * 设备发送的事件数据(看一看，说一说)，带使用时间和休息时间
     *
     * @return
     */

    public boolean adultSetHuYanDeviceEvent(String userId, String deviceId, String eventId, String actionType, String man_or_woman, String use_time, String rest_time) {
        // Same keys and set_device_event command as adultSetDeviceEvent, plus use_time and
        // rest_time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("name", eventId);
            jsonObject.put("event", actionType);
            jsonObject.put("type", man_or_woman);
            jsonObject.put("use_time", use_time);
            jsonObject.put("rest_time", rest_time);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceId, "set_device_event", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObject.toString());

    }

    /**
     * 设置夜间模式 set_night_mode
     *
     * @param userId
     * @param deviceId
     * @param night_mode
     * @return
     */
    public boolean setDeviceNightEvent(String userId, String deviceId, String night_mode) {
        // Built with the device helper but published on the user topic. set_night_mode is not one
        // of checkUseTcp's names, so it goes through the broker.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("night_mode", night_mode);
            RequestHelper.userToDevicePublicString(jsonObject, CLIENT_ID, deviceId, "set_night_mode", USER_ID);
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 获取舞蹈列表信息
     * get_dance_music
     *
     * @param userId
     * @param deviceId
     * @return
     */

    public boolean getDanceList(String userId, String deviceId) {
        // The body starts empty and userToServerGetMusicalListString fills it. deviceId is passed
        // twice and USER_ID once.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToServerGetMusicalListString(jsonObject, userId, deviceId, "get_dance_music", USER_ID, deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }


    /**
     * 智能设备的事件数据（跳舞控制）
     *
     * @param userId
     * @param deviceId
     * @param danceid
     * @return
     */
    public boolean controlDeviceDance(String userId, String deviceId, String danceid, String state) {
        // The result nests the step: {"event": {"step_id": danceid}, "type": state}. The outer
        // object is the one sent.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectTemp = new JSONObject();
        try {
            jsonObject.put("step_id", danceid);
            jsonObjectTemp.put("event", jsonObject);
            jsonObjectTemp.put("type", state);
            RequestHelper.userToDeviceControlDanceString(jsonObjectTemp, userId, deviceId, "set_device_event");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObjectTemp.toString());
    }


    /**
     * 添加舞蹈信息
     *
     * @param userId
     * @param name   (String)：舞蹈名称
     * @param url    (String)：舞蹈入口
     * @param length (String)：舞蹈长度
     * @param style  (String)：舞蹈风格
     * @param remark (String)：舞蹈描述
     * @return
     */
    public boolean addDanceToServer(String userId, String name, String url, String length, String style, String remark) {
        // The body starts empty, and every dance field is handed to the helper, which builds it.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToServerAddDanceString(jsonObject, userId, name, url, length, style, remark, "add_dance_music");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());

    }


    /**
     * 修改舞蹈信息
     * modify_dance_music
     *
     * @param userId
     * @param danceId
     * @param name    (String)：舞蹈名称
     * @param url     (String)：舞蹈入口
     * @param length  (String)：舞蹈长度
     * @param style   (String)：舞蹈风格
     * @param remark  (String)：舞蹈描述
     * @return
     */
    public boolean modifyDanceToServer(String userId, String danceId, String name, String url, String length, String style, String remark) {
        // Same as addDanceToServer plus danceId, with modify_dance_music.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToServerModifyDanceString(jsonObject, userId, danceId, name, url, length, style, remark, "modify_dance_music");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());

    }


    /**
     * 删除舞蹈信息
     *
     * @return
     */
    public boolean deleteDanceToServer(String userId, String deviceId, String danceId) {
        // Unlike add and modify, this passes a deviceId as well as the danceId. The command sent
        // is del_dance_music.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.userToServerDeleteDanceString(jsonObject, userId, deviceId, danceId, "del_dance_music");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());

    }


    /**
     * 智能设备的事件数据（音箱，音乐控制）   控制智能设备播放音乐。
     *
     * @param postUserid
     * @param toDeviceId
     * @param musicName
     * @param state
     * @return
     */
    public boolean controlDeviceMusic(String postUserid, String toDeviceId, String musicName, String state) {
        JSONObject event = new JSONObject();
        JSONObject jsonObjectTemp = new JSONObject();
        try {
            // Same nesting as controlDeviceDance, with the song under music_name: {"event":
            // {"music_name": musicName}, "type": state}.
            event.put("music_name", musicName);
            jsonObjectTemp.put("event", event);
            jsonObjectTemp.put("type", state);
            // Uses its own helper with the caller's ids; CLIENT_ID is not involved.
            RequestHelper.userToDeviceControlMusicString(jsonObjectTemp, postUserid, toDeviceId, "set_device_event");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return publish("ralsatia/server/cmd/1.1/", jsonObjectTemp.toString());
    }

    /**
     * 添加好友
     * add_friend
     *
     * @param userId
     * @param deviceId
     * @param friend_id
     * @param FriendName
     * @param FriendType
     * @param FriendSex
     * @param FriendRemark
     * @return
     */
    public boolean addDeviceFriend(String userId, String deviceId, String friend_id, String FriendName, String FriendType, String FriendSex, String FriendRemark) {
        // The helper builds the whole body. The result is logged with Log.e before publishing, as
        // in the friend methods below.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.addFriendString(jsonObject, userId, deviceId, friend_id, FriendName, FriendType, FriendSex, FriendRemark, "add_friend");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("addFriendString", "addFriendString " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 查找好友列表
     * get_friend
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public boolean getDeviceFriend(String userId, String deviceId) {
        // Body built by getFriendString from userId and deviceId.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.getFriendString(jsonObject, userId, deviceId, "get_friend");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("getDeviceFriend", "getDeviceFriend " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 删除好友
     * del_friend
     *
     * @param userId
     * @param deviceId
     * @param friednId
     * @return
     */
    public boolean delDeviceFriend(String userId, String deviceId, String friednId) {
        // Body built by delFriendString, with friednId selecting the friend to remove.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.delFriendString(jsonObject, userId, deviceId, friednId, "del_friend");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("delDeviceFriend", "delDeviceFriend " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * 搜索好友
     * query_friend
     *
     * @param userId
     * @param deviceId
     * @param friednName
     * @return
     */
    public boolean queryDeviceFriend(String userId, String deviceId, String friednName) {
        // Searches by friednName through queryFriendString.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.queryFriendString(jsonObject, userId, deviceId, friednName, "query_friend");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("queryDeviceFriend", "queryDeviceFriend " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * get_friend_info
     *
     * @return
     */
    public boolean getFriendInfo(String userId, String deviceId, String friednId) {
        // Looks up one friend by friednId through the getFriendInfo helper.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.getFriendInfo(jsonObject, userId, deviceId, friednId, "get_friend_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("getFriendInfo", "getFriendInfo " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }

    /**
     * add_friend_authorize
     *
     * @return
     */
    public boolean addFriendAuthorize(String userId, String friednId, String status) {
        // The command passed is add_friend_authorize_resp, and status carries the answer. No
        // device id is involved.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.addFriendAuthorizeString(jsonObject, userId, friednId, status, "add_friend_authorize_resp");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("queryDeviceFriend", "queryDeviceFriend " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }


    /**
     * 修改好友信息
     * modify_friend_info
     */
    public boolean modifyFriendInfo(String user_id, String friend_id, String alias_name) {
        // Only user_id, friend_id and alias_name go to the helper, with no device id.
        JSONObject jsonObject = new JSONObject();
        try {
            RequestHelper.modifyFriendInfo(jsonObject, user_id, friend_id, alias_name, "modify_friend_info");
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        Log.e("modifyFriendInfo", "modifyFriendInfo " + jsonObject.toString());
        return publish("ralsatia/server/user/1.1/", jsonObject.toString());
    }
}
