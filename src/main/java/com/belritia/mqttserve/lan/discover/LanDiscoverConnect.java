/*
 * Links UDP discovery to TCP connections. startDiscover sets up and starts CloudUdp. Whenever
 * CloudUdp reports a connectable device, a TCP connection is opened to the ip and port in the
 * cached bean, unless one is already open or opening. connectDevice(String) records requested ids
 * and, when the device is not cached yet, broadcasts a local_search request, which needs setUserId
 * first. Requested ids are forgotten on lost connection or closeTcp, and a connectable device that
 * expires from LanDeviceCache has its TCP link closed.
 */
package com.belritia.mqttserve.lan.discover;

import com.belritia.mqttserve.lan.CloudTcp;
import com.belritia.mqttserve.lan.utils.AccessTokenHelp;
import com.belritia.mqttserve.lisenter.IReceivedMessageListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanDiscoverConnect {

    private static final boolean DEBUG = false;
    private static final String TAG = "LanDiscoverConnect:%s\r\n";
    private static volatile LanDiscoverConnect instance;
    private CloudUdp mCloudUdp;
    private CloudTcp mCloudTcp;
    /**
     * Ids passed to connectDevice(String). They are removed only by lostConnect or closeTcp, and
     * this plain list is touched both from callers and from TCP callbacks.
     */
    private List<String> mWillConnectDeviceIds = new ArrayList<>();
    private String mUserId;

    /**
     * Runs on the UDP receiver thread and connects to every device the handler recognised, whether
     * or not connectDevice was called for it.
     */
    private CloudUdp.CloudUdpListener mUdpListener =
            new CloudUdp.CloudUdpListener() {
        @Override
        public void receiver(LanDeviceBean bean) {
            String deviceId = bean.getDeviceId();
            if (deviceId == null || deviceId.trim().isEmpty()){
                return;
            }
            connectDevice(deviceId, LanDeviceCache.getInstance().getAllConnectDevices());
        }
    };

    private CloudTcp.CloudTcpListener mTcpListener = new CloudTcp.CloudTcpListener() {
        @Override
        public void connected(Object id) {

        }

        @Override
        public void receiver(String message, Object id) {

        }

        // Forgetting the id lets the next connectDevice(String) attempt a real connect instead of
        // only broadcasting again.
        @Override
        public void lostConnect(Object id) {
            mWillConnectDeviceIds.remove(id.toString());
        }
    };

    /**
     * Closes the TCP link once a connectable device has not answered for about four minutes and
     * drops out of the cache.
     */
    private LanDeviceCache.DeviceExpiryListener mAddedDeviceExpiryListener =
            new LanDeviceCache.DeviceExpiryListener(){
                @Override
                public void expiry(LanDeviceBean bean) {
                    closeTcp(bean.getDeviceId());
                }
    };

    /**
     * Building this also builds the LanDeviceCache singleton, which starts its expiry thread.
     */
    private LanDiscoverConnect() {
        mCloudUdp = CloudUdp.getInstance();
        mCloudTcp = new CloudTcp();
        mCloudTcp.addTcpListener(mTcpListener);
        LanDeviceCache.getInstance().addConnectAbleExpiryListener(mAddedDeviceExpiryListener);
    }

    public static LanDiscoverConnect getInstance() {
        if (instance == null) {
            synchronized (LanDiscoverConnect.class) {
                if (instance == null) {
                    instance = new LanDiscoverConnect();
                }
            }
        }

        return instance;
    }

    public void setMqttMsgLisenter(IReceivedMessageListener linster){
        mCloudTcp.setMqttMsgLisenter(linster);
    }

    /**
     * initSocket must come before startReceiver, which throws if the engine is missing. The
     * listener is added last so connects only start once receiving is set up.
     */
    public void startDiscover(LanDeviceBeanHandler handler) throws NullPointerException {
        mCloudUdp.initSocket(handler);
        mCloudUdp.startReceiver();
        mCloudUdp.addUdpListener(mUdpListener);
    }

    public void broadcastMess(String message){
        mCloudUdp.broadcastMessage(message);
    }

    /**
     * Example: the first call for id "A" records it; if "A" is not in the connectable list, three
     * broadcasts are queued. A second call for "A" only broadcasts once more, even if nothing
     * connected, until lostConnect or closeTcp removes "A".
     */
    public void connectDevice(String deviceId){
        /**
         * if connect was already requested for this device, only broadcast discovery again
         */
        if (!mWillConnectDeviceIds.contains(deviceId)){
            mWillConnectDeviceIds.add(deviceId);
        } else {
            System.out.printf(TAG, "had connecting");
            broadcastDiscover();
            return;
        }
        // The helper also returns true when a connection already exists or is opening, so no
        // broadcast is sent then.
        boolean doConnect = connectDevice(deviceId, LanDeviceCache.getInstance().getAllConnectDevices());
        /**
         * device not known yet: broadcast discovery several times
         */
        if (!doConnect){
            // Three back-to-back broadcasts on the single sender thread give a lost datagram more
            // chances to get a reply.
            broadcastDiscover();
            broadcastDiscover();
            broadcastDiscover();
        }
    }

    /**
     * The request is built on the caller's thread, so a missing user id throws here before
     * anything is queued.
     */
    public void broadcastDiscover(){
        mCloudUdp.broadcastMessage(localSearchAll());
    }

    public boolean isConnectedTcp(String deviceId) {
        if (mCloudTcp == null) {
            return false;
        }
        return mCloudTcp.isConnected(deviceId);
    }

    public boolean isLoginTcp(String deviceId) {
        if (mCloudTcp == null) {
            return false;
        }
        return mCloudTcp.isLogin(deviceId);
    }

    public boolean isConnectingTcp(String deviceId) {
        if (mCloudTcp == null) {
            return false;
        }
        return mCloudTcp.isConnecting(deviceId);
    }

    public CloudTcp getCloudTcp(){
        return mCloudTcp;
    }

    public void connectTcp(String ip, int port, String deviceId, String deviceTypeId) {
        mCloudTcp.connect(ip, port, deviceId, deviceTypeId);
    }

    /**
     * The id is removed before closing, so a later connectDevice(String) starts over.
     */
    public void closeTcp(String deviceId) {
        mWillConnectDeviceIds.remove(deviceId);
        mCloudTcp.close(deviceId);
    }

    public void addTcpListener(CloudTcp.CloudTcpListener listener) {
        mCloudTcp.addTcpListener(listener);
    }

    public void removeTcpListener(CloudTcp.CloudTcpListener listener) {
        mCloudTcp.removeTcpListener(listener);
    }

    public void addNewDeviceExpiryListener(LanDeviceCache.DeviceExpiryListener listener) {
        LanDeviceCache.getInstance().addNewExpiryListener(listener);
    }

    public void removeNewDeviceExpiryListener(LanDeviceCache.DeviceExpiryListener listener) {
        LanDeviceCache.getInstance().removeNewExpiryListener(listener);
    }

    public void addAddedDeviceExpiryListener(LanDeviceCache.DeviceExpiryListener listener) {
        LanDeviceCache.getInstance().addConnectAbleExpiryListener(listener);
    }

    public void removeAddedDeviceExpiryListener(LanDeviceCache.DeviceExpiryListener listener) {
        LanDeviceCache.getInstance().removeConnectAbleExpiryListener(listener);
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
        mCloudTcp.setUserId(userId);
    }

    /**
     * Listeners are removed before each component is destroyed, so no callback reaches this object
     * during teardown. This singleton itself is kept, holding the destroyed CloudUdp and CloudTcp.
     */
    public void destroy() {
        mCloudUdp.removeUdpListener(mUdpListener);
        mCloudUdp.destroy();
        mCloudTcp.removeTcpListener(mTcpListener);
        mCloudTcp.destroy();
        LanDeviceCache.getInstance().removeConnectAbleExpiryListener(mAddedDeviceExpiryListener);
        LanDeviceCache.getInstance().destroy();
    }

    /**
     * Returns false for a blank id or an id missing from the list, telling the caller to
     * broadcast. A new connect uses the ip, port and type id taken from the cached bean.
     */
    private boolean connectDevice(String deviceId, List<LanDeviceBean> list){
        if (deviceId == null || deviceId.trim().isEmpty()){
            return false;
        }
        boolean isConnected = isConnectedTcp(deviceId);
        boolean isConnecting = isConnectingTcp(deviceId);
        if (isConnected || isConnecting){
            return true;
        }
        LanDeviceBean willConnect = null;
        for (LanDeviceBean connect : list){
            if (deviceId.equals(connect.getDeviceId())) {
                willConnect = connect;
                break;
            }
        }
        if (willConnect == null){
            return false;
        }
        connectTcp(willConnect.getIp(),
                Integer.valueOf(willConnect.getPort()),
                deviceId,
                willConnect.getDeviceTypeId());
        return true;
    }

    /**
     * device_id and device_type_id are "*", so the request is not limited to one device. Only
     * JSONException is caught and yields an empty string; the NullPointerException for a missing
     * user id propagates to the caller.
     */
    private String localSearchAll() {
        //  UDP local search
        try {
            String userId = mUserId;
            if (userId == null || userId.trim().isEmpty()) {
                throw new NullPointerException("please setUserId(String) first");
            }
            JSONObject object = new JSONObject();
            object.put("cmd", "local_search");
            object.put("user_id", userId);
            object.put("device_id", "*");
            object.put("device_type_id", "*");
            object.put("access_token", AccessTokenHelp.encryptAESTime(userId));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
