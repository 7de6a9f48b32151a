/*
 * Carries SDK messages over direct TCP connections to LAN devices, with each connection keyed by a
 * device id. The constructor wires a NioClient to CloudDecode and to this object as listener, and
 * registers a login-response handler with RalsatiaCallback. setUserId must come before connect,
 * because when NioClient reports a connection a login frame built from the user id is sent at
 * once. A device counts as logged in only after a login response with error_no 0 adds its id to
 * mConnectedDevice; disconnects and close remove it. Incoming frames go to a business handler
 * picked by "cmd", the H5 listener, the received-message listener and then every CloudTcpListener.
 */
package com.belritia.mqttserve.lan;

import android.util.Log;

import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.bean.ReceivedMessage;
import com.belritia.mqttserve.lan.core.NioClient;
import com.belritia.mqttserve.lan.utils.AccessTokenHelp;
import com.belritia.mqttserve.lisenter.IReceivedMessageListener;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.ICommunicate;
import com.belritia.mqttserve.sdk.net.BusinessFactory;
import com.belritia.mqttserve.utils.GsonUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudTcp implements ICommunicate, NioClient.Listener<String> {
    private static final String TAG = "CloudTcp \u670D\u52A1: %s\r\n";
    private NioClient mNioClient;
    /**
     * Copy-on-write, so notifyDo can iterate while other threads add or remove listeners.
     */
    private List<CloudTcpListener> mCloudTcpListeners = new CopyOnWriteArrayList<>();
    /**
     * Ids of devices whose login succeeded, kept apart from socket state, so a device can be
     * connected but not yet logged in.
     */
    private List<String> mConnectedDevice = Collections.synchronizedList(new ArrayList<String>());
    private IReceivedMessageListener mqttMsgLisenter;
    private String userId;

    public void setMqttMsgLisenter(IReceivedMessageListener mqttMsgLisenter) {
        this.mqttMsgLisenter = mqttMsgLisenter;
    }

    /**
     * init
     */
    public CloudTcp() {
        try {
            mNioClient = new NioClient();
            mNioClient.setDecode(new CloudDecode());
            mNioClient.setListener(this);
            RalsatiaCallback.getInstance().setIRalsatiaListener(mRalsatiaFactory);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接
     *
     * @param deviceTypeId 用户初始化时设置的deviceTypeId
     */
    public void connect(String host, int port, String deviceId, String deviceTypeId) {
        // Only one type id is kept, and it is read later when the connection completes, so the
        // latest connect call's value goes into every login message sent after it.
        mDeviceTypeId = deviceTypeId;
        mNioClient.connect(host, port, deviceId);
    }

    /**
     * 关闭连接
     */
    public void close(String deviceId) {
        // A null id makes NioClient close every channel.
        mConnectedDevice.remove(deviceId);
        mNioClient.close(deviceId);
    }

    /**
     * 发送消息
     *
     * @param msg      消息
     * @param deviceId 设备
     */
    public void sendMessage(String msg, String deviceId) {
        // Frames the text with coverTo and queues it on NioClient's executor; NioClient drops it
        // if connect has never been called.
        mNioClient.write(coverTo(msg), deviceId);
    }


    /**
     * 监听连接，接收的消息等信息
     *
     * @param listener
     */
    public void setListener(NioClient.Listener listener) {
        // Replaces this object as NioClient's listener, so after this call the login on connect,
        // the clearing of mConnectedDevice on loss and all CloudTcpListener notifications stop.
        mNioClient.setListener(listener);
    }

    /**
     * 判断是否连接
     *
     * @param deviceId 设备
     */
    public boolean isConnected(String deviceId) {
        return mNioClient.isConnected(deviceId);
    }

    /**
     * 判断是否正在连接，如果已经登录也返回false
     *
     * @param deviceId 设备
     */
    public boolean isConnecting(String deviceId) {
        return mNioClient.isConnecting(deviceId);
    }

    public boolean isLogin(String deviceId) {
        return mConnectedDevice.contains(deviceId);
    }

    public void destroy() {
        mConnectedDevice.clear();
        RalsatiaCallback.getInstance().removeIRalsatiaListener(mRalsatiaFactory);
        mNioClient.destroy();
    }

    /**
     * Frames a message as: total length (int), four '@' split bytes, payload.
     */
    private ByteBuffer coverTo(String message) {
        if (message == null || message.trim().isEmpty()) {
            return null;
        }

        byte[] msgArray = message.getBytes();

        // Example: "hello" is 5 bytes, so length is 13 and the buffer holds 13, four 64s, then the
        // 5 bytes; the length counts bytes, not characters. flip leaves position 0 and limit 13,
        // ready to write.
        int length = 4 + 4 + msgArray.length;
        ByteBuffer writeBuff = ByteBuffer.allocate(length);
        writeBuff.putInt(length);
        writeBuff.put(new byte[]{64, 64, 64, 64});
        writeBuff.put(msgArray);
        writeBuff.flip();
        return writeBuff;
    }

    private String mDeviceTypeId;

    /**
     * The topic is only logged; the target connection comes from the payload's "to_id" field. A
     * non-JSON payload or one without "to_id" returns false and sends nothing; true only means the
     * frame was handed on for sending.
     */
    @Override
    public boolean publish(int qos, String topic, String payload) {
        System.out.printf(TAG, "tcp Publishing-->: to topic = " + topic + " msg = " + payload);
        String to_id = null;

        try {
            JSONObject object = new JSONObject(payload);
            to_id = object.getString("to_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        sendMessage(payload, to_id);
        return true;
    }




    /**
     * The three consumers run in order, and an exception from any of them is caught here, so the
     * CloudTcpListeners below are still notified.
     */
    @Override
    public void receiver(final String result, final Object att) {
        //无代码解耦，交给单独业务处理，消息通知业务也在此处监听
        try {
            System.out.printf(TAG, result);
            String cmdType = GsonUtils.getJson(result,"cmd");
            if (BusinessFactory.getInstance().getBusiness(cmdType) !=null){
                BusinessFactory.getInstance().getBusiness(cmdType).handlerBusiness(result);
            }
            if (RalsatiaSDK.getInstance().getH5ControlListener()!=null){
                RalsatiaSDK.getInstance().getH5ControlListener().h5Callback(result);
            }
            if (mqttMsgLisenter != null) {
                mqttMsgLisenter.onMessageReceived(new ReceivedMessage(result));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDo(new Do() {
            @Override
            public void execute(CloudTcpListener listener) {
                listener.receiver(result, att);
            }
        });
    }


    /**
     * att is the device id given to connect. The login frame goes out first; if it cannot be built
     * because no user id is set, the connection is closed and listeners never hear connected.
     * Listeners hear connected before the login response arrives, so isLogin can still be false at
     * that point.
     */
    @Override
    public void connected(final Object att) {
        try {
            //登录发送的消息不需要通知给业务处理
            sendMessage(getLoginMessage(att.toString()), att.toString());
        } catch (Exception e) {
            Log.w(TAG, "on connected: ", e);
            close((String) att);
            return;
        }
        notifyDo(new Do() {
            @Override
            public void execute(CloudTcpListener listener) {
                listener.connected(att);
            }
        });
    }

    @Override
    public void lostConnect(final Object att) {
        // Removing the id here keeps isLogin false after any disconnect, including those NioClient
        // detects by itself.
        mConnectedDevice.remove(att);
        notifyDo(new Do() {
            @Override
            public void execute(CloudTcpListener listener) {
                listener.lostConnect(att);
            }
        });
    }

    private void notifyDo(Do d) {
        for (CloudTcpListener listener : mCloudTcpListeners) {
            d.execute(listener);
        }
    }

    public void addTcpListener(CloudTcpListener listener) {
        // A listener already present is not added again, so it gets each event once.
        if (mCloudTcpListeners.contains(listener)) {
            return;
        }
        mCloudTcpListeners.add(listener);
    }

    public void removeTcpListener(CloudTcpListener listener) {
        mCloudTcpListeners.remove(listener);
    }

    private interface Do {
        void execute(CloudTcpListener listener);
    }

    /**
     * Handles login responses delivered through RalsatiaCallback. error_no 0 adds device_id to
     * mConnectedDevice, with the check and add done under the list's lock so two responses cannot
     * add one id twice. Any other error_no only prints error_msg; a parse failure prints the
     * exception cause.
     */
    private IRalsatiaFactory mRalsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void tcpLogin(String responseString) {
            try {
                JSONObject object = new JSONObject(responseString);
                int errorNo = object.getInt("error_no");
                if (errorNo == 0) {
                    String deviceId = object.getString("device_id");
                    synchronized (mConnectedDevice) {
                        if (!mConnectedDevice.contains(deviceId)) {
                            mConnectedDevice.add(deviceId);
                        }
                    }
                } else {
                    String errorMsg = object.getString("error_msg");
                    System.err.printf(TAG, errorMsg);
                }
            } catch (Exception e) {
                System.err.printf(TAG, e.getCause());
            }
        }
        };

    /**
     * 发送msg 消息体 连接用户与局域网内的设备产生连接
     */
    private String getLoginMessage(String deviceId) {
        JSONObject object = new JSONObject();
        try {
            // A NullPointerException is not a JSONException, so it leaves this method and reaches
            // connected, which closes the connection.
            if (userId == null || userId.trim().isEmpty()) {
                throw new NullPointerException("please setUserId(String) first");
            }
            object.put("from_type", "user");
            object.put("from_id", userId);
            object.put("to_type", "device");
            object.put("to_id", deviceId);
            object.put("cmd", "login");
            object.put("user_id", userId);
            object.put("device_id", deviceId);
            object.put("device_type_id", mDeviceTypeId);
            object.put("access_token", AccessTokenHelp.encryptAESTime(userId));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the fields added before it are still returned.
        return object.toString();
    }

    /**
     * cloudivng 登陆成功才可用
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        // Must be called before connect, since the login message built on connection needs it.
        this.userId = userId;
    }

    /**
     * Receives the same three events as NioClient.Listener, after CloudTcp has done its own
     * handling.
     */
    public interface CloudTcpListener {
        void receiver(String message, Object attachment);
        void connected(Object attachment);
        void lostConnect(Object attachment);
    }
}
