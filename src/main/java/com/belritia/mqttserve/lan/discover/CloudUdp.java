/*
 * Discovers LAN devices over UDP: it broadcasts text messages and turns JSON replies whose cmd is
 * "local_search_resp" into LanDeviceBean objects. initSocket must run before startReceiver and
 * before any queued send runs, because both use the UdpEngine it creates on the listener port.
 * Each accepted reply is checked with the LanDeviceBeanHandler. Unknown devices go to the
 * LanDeviceCache new list and the DeviceFondCallback; known ones are filled in, stored as
 * connectable and passed to every CloudUdpListener. Sends run one at a time on a single-thread
 * executor, which is created again after destroy.
 */
package com.belritia.mqttserve.lan.discover;

import com.belritia.mqttserve.utils.GsonUtils;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CloudUdp {

    private static final boolean DEBUG = true;
    private static final String TAG = "CloudUdp: %s\r\n";
    private static volatile CloudUdp instance;
    // settings ralsatia.lan.udp.target / ralsatia.lan.udp.port, read when used; 8989 by default
    private static int targetPort() { return Integer.getInteger("ralsatia.lan.udp.target", 8989); }
    private static int listenerPort() { return Integer.getInteger("ralsatia.lan.udp.port", 8989); }
    /**
     * Null until initSocket, and replaced by a fresh engine on each initSocket call; startReceiver
     * and every queued send depend on it.
     */
    private UdpEngine mUdpEngine;
    private LanDeviceBeanHandler mLanDeviceBeanHandler;
    /**
     * Copy-on-write, so notifyUdp can iterate on the receiver thread while other threads add or
     * remove listeners.
     */
    private List<CloudUdpListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Created lazily by broadcastMessage. One worker thread keeps broadcasts in the order they
     * were submitted.
     */
    private ExecutorService mSingleThreadExecutor;
    private DeviceFondCallback deviceFondCallback;

    public void setDeviceFondCallback(DeviceFondCallback callback) {
        deviceFondCallback = callback;
    }

    public DeviceFondCallback getDeviceFondCallback() {
        return deviceFondCallback;
    }


    public interface DeviceFondCallback {
        void deviceFond(LanDeviceBean bean);
    }

    private CloudUdp() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see the fully built
     * object.
     */
    public static CloudUdp getInstance() {
        if (instance == null) {
            synchronized (UdpEngine.class) {
                if (instance == null) {
                    instance = new CloudUdp();
                }
            }
        }

        return instance;
    }

    /**
     * The handler is read for every search reply. If it is still null when a reply arrives, the
     * receiver callback throws, and the exception is printed and swallowed there.
     */
    public void initSocket(LanDeviceBeanHandler handler) {
        mUdpEngine = new UdpEngine(listenerPort());
        mLanDeviceBeanHandler = handler;
    }

    /**
     * The receive thread starts before mUdpListener is attached. UdpEngine ignores a listener it
     * already holds, so repeated calls do not register it twice.
     */
    public void startReceiver() throws NullPointerException {
        if (mUdpEngine == null) {
            throw new NullPointerException("please initSocket() first");
        }
        mUdpEngine.startReceiver();
        mUdpEngine.addUdpListener(mUdpListener);
    }


    /**
     * The target port is read inside the task when it runs, not when it is queued.
     */
    public void broadcastMessage(String msg) {
        if (mSingleThreadExecutor == null || mSingleThreadExecutor.isShutdown()) {
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        mSingleThreadExecutor.execute(new SendRunnable(msg));
    }

    /**
     * shutdown lets tasks already queued finish. Nulling the field makes the next broadcastMessage
     * build a new executor.
     */
    public void destroy() {
        if (mSingleThreadExecutor != null) {
            mSingleThreadExecutor.shutdown();
            mSingleThreadExecutor = null;
        }
        if (mUdpEngine != null) {
            mUdpEngine.removeListener(mUdpListener);
            mUdpEngine.destroy();
        }
    }

    /**
     * Duplicates are ignored using equals, so a listener is notified at most once per device.
     */
    public void addUdpListener(CloudUdpListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    public void removeUdpListener(CloudUdpListener listener) {
        mListeners.remove(listener);
    }

    /**
     * These raw listeners get every datagram string from the engine, not only search replies. The
     * call is silently ignored when initSocket has not run yet.
     */
    public void addUdpListener(UdpEngine.UdpListener listener) {
        if (mUdpEngine != null) {
            mUdpEngine.addUdpListener(listener);
        }
    }

    public void removeUdpListener(UdpEngine.UdpListener listener) {
        if (mUdpEngine != null) {
            mUdpEngine.removeListener(listener);
        }
    }

    /**
     * Called on the UDP receiver thread, only for devices the handler already knows.
     */
    private void notifyUdp(LanDeviceBean bean) {
        for (CloudUdpListener listener : mListeners) {
            listener.receiver(bean);
        }
    }


    public interface CloudUdpListener {
        void receiver(LanDeviceBean bean);
    }


    /**
     * Runs on the engine's receiver thread for each datagram. Any exception, including non-JSON
     * input, is caught below, so one bad packet drops only itself.
     */
    private UdpEngine.UdpListener mUdpListener = new UdpEngine.UdpListener() {
        @Override
        public void onReceiver(String data, InetAddress ip, int port) {
            try {
                String receiver = data.trim();
                JSONObject mJson = new JSONObject(receiver);
                if (!mJson.has("cmd")) {
                    return;
                }
                if (!"local_search_resp".equals(mJson.getString("cmd"))) {
                    return;
                }
                if (DEBUG) {
                    System.out.printf(TAG, "handleMessage: " + receiver);
                }

                LanDeviceBean bean = GsonUtils.getSingleBean(receiver,
                        LanDeviceBean.class);
                // Only replies whose error number is zero become devices.
                int code = Integer.valueOf(bean.getErrorNo());
                if (code != 0) {
                    return;
                }

                if (DEBUG) {
                    System.out.printf(TAG, "discover device: " +
                            bean.getDeviceId() + ", thread :"
                            + Thread.currentThread()
                            .getName());
                }
                if (mLanDeviceBeanHandler == null) {
                    throw new NullPointerException("must ");
                }
                // A non-null result means the handler knows this device; that object is then used
                // to fill in the bean. For example, a known device ends up in the connectable list
                // and reaches notifyUdp, while an unknown one only reaches the new list and the
                // callback.
                Object obj = mLanDeviceBeanHandler.hadAddDevice(bean);
                if (obj == null) {
                    LanDeviceCache.getInstance().addNewDevice(bean);
                    if (deviceFondCallback != null) {
                        deviceFondCallback.deviceFond(bean);
                    }
                } else {
                    mLanDeviceBeanHandler.fillLandDevice(bean, obj);
                    LanDeviceCache.getInstance().addConnectAbleDevice(bean);
                    notifyUdp(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks the engine when the task runs, so a throw here ends only that task on the executor
     * thread.
     */
    private class SendRunnable implements Runnable {

        private String message;

        public SendRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            if (mUdpEngine == null) {
                throw new NullPointerException("please initSocket() first");
            }
            mUdpEngine.sendMessage(targetPort(), message);
        }
    }

}
