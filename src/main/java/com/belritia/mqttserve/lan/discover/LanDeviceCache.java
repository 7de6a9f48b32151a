/*
 * Keeps two time-limited lists of discovered devices, keyed by device id: newly seen devices and
 * devices ready to connect. Each add replaces any entry with the same id and stamps it to expire
 * four minutes later, so a device stays listed only while its replies keep arriving. The
 * constructor starts a background thread that removes expired entries from both lists about every
 * 20 seconds and tells the matching expiry listeners. Each list has its own lock, readers get
 * copies, and destroy clears everything, stops the thread and drops the singleton.
 */
package com.belritia.mqttserve.lan.discover;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanDeviceCache {

    //  扫描到的设备
    private List<LanDeviceBean> mNewDeviceList = new ArrayList<>();
    //  可连接设备
    private List<LanDeviceBean> mConnectableList = new ArrayList<>();

    private static volatile LanDeviceCache instance;
    /**
     * Separate locks, so an expiry pass on one list does not block adds to the other.
     */
    private final Object mNewDeviceLock = new Object();
    private final Object mConnectableLock = new Object();
    /**
     * Copy-on-write, because these are iterated on the checker thread while callers may register
     * or remove listeners.
     */
    private List<DeviceExpiryListener> mConnectAbleListeners = new CopyOnWriteArrayList<>();
    private List<DeviceExpiryListener> mNewListeners = new CopyOnWriteArrayList<>();
    /**
     * The checker loop runs while this is true. destroy clears it and interrupts the sleep so the
     * thread exits promptly.
     */
    private boolean isCheckRunning = false;

    /**
     * The checker thread starts as soon as the first getInstance call builds the cache.
     */
    private LanDeviceCache() {
        isCheckRunning = true;
        mCheckDeviceTime = new Thread(mCheckExpiry, "-check-expiry");
        mCheckDeviceTime.start();
    }

    public static LanDeviceCache getInstance() {
        if (instance == null) {
            synchronized (LanDeviceCache.class) {
                if (instance == null) {
                    instance = new LanDeviceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Beans without an id are dropped, because addDevice and the lookups compare ids with equals.
     */
    public void addNewDevice(LanDeviceBean bean) {
        if (bean == null || bean.getDeviceId() == null) {
            return;
        }
        synchronized (mNewDeviceLock) {
            addDevice(mNewDeviceList, bean);
        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate without the lock. Later adds or expiries are
     * not reflected in it.
     */
    public List<LanDeviceBean> getAllNewDevices() {
         synchronized (mNewDeviceLock){
             return new ArrayList<>(mNewDeviceList);
         }
    }

    public List<LanDeviceBean> getAllConnectDevices() {
        synchronized (mConnectableLock){
            return new ArrayList<>(mConnectableList);
        }
    }

    public int getNewDevicesCount() {
        return mNewDeviceList.size();
    }

    public void addConnectAbleDevice(LanDeviceBean bean) {
        if (bean == null || bean.getDeviceId() == null) {
            return;
        }
        synchronized (mConnectableLock) {
            addDevice(mConnectableList, bean);
        }
    }

    /**
     * A linear search under the lock; returns null when no entry has this id, including after it
     * expired.
     */
    public LanDeviceBean getConnectDevice(String deviceId) {
        synchronized (mConnectableLock) {
            for (LanDeviceBean bean : mConnectableList) {
                if (bean.getDeviceId().equals(deviceId)) {
                    return bean;
                }
            }
            return null;
        }
    }


    public boolean isConnectAble(String deviceId){
        return getConnectDevice(deviceId) != null;
    }

    public void addConnectAbleExpiryListener(DeviceExpiryListener listener) {
        if (mConnectAbleListeners.contains(listener)) {
            return;
        }
        mConnectAbleListeners.add(listener);
    }

    public void removeConnectAbleExpiryListener(DeviceExpiryListener listener) {
        mConnectAbleListeners.remove(listener);
    }

    public void addNewExpiryListener(DeviceExpiryListener listener) {
        if (mNewListeners.contains(listener)) {
            return;
        }
        mNewListeners.add(listener);
    }

    public void removeNewExpiryListener(DeviceExpiryListener listener) {
        mNewListeners.remove(listener);
    }

    /**
     * Each list is cleared under its own lock. Setting instance to null makes the next getInstance
     * build a new cache with a new checker thread.
     */
    public void destroy() {
        synchronized (mConnectableLock) {
            mConnectableList.clear();
        }
        mConnectAbleListeners.clear();
        mNewListeners.clear();
        synchronized (mNewDeviceLock) {
            mNewDeviceList.clear();
        }
        isCheckRunning = false;
        if (mCheckDeviceTime != null){
            mCheckDeviceTime.interrupt();
        }
        mCheckDeviceTime = null;
        instance = null;
    }

    /**
     * Callers must hold the lock for this list. A repeated id is removed and the bean appended, so
     * a refreshed device moves to the end. Example: an add at 1,000,000 ms sets expiry 1,000,000 +
     * 240,000 = 1,240,000.
     */
    private void addDevice(List<LanDeviceBean> list, LanDeviceBean bean) {
        LanDeviceBean rem = null;
        Iterator<LanDeviceBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            LanDeviceBean added = iterator.next();
            if (added.getDeviceId().equals(bean.getDeviceId())) {
                rem = added;
                break;
            }
        }
        if (rem != null) {
            list.remove(rem);
        }
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        bean.setExpiryTime(currentTimeMillis + 1000 * 60 * 4);
        list.add(bean);
        System.out.printf("wwww, connect able :" + mConnectableList.size()
                + ", new " + mNewDeviceList.size() + "\n");
    }

    /**
     * 超时移除
     */
    private Thread mCheckDeviceTime;
    /**
     * Because passes are 20 seconds apart, an entry can outlive its expiry by up to about 20
     * seconds. Example: expiry at 1,240,000 and a pass at 1,239,000 means it goes at about
     * 1,259,000. An interrupt during the sleep ends the thread.
     */
    private Runnable mCheckExpiry = new Runnable() {
        @Override
        public void run() {
            while (isCheckRunning) {
                synchronized (mConnectableLock) {
                    checkExpiry(mConnectableList, mConnectAbleListeners);
                }
                synchronized (mNewDeviceLock) {
                    checkExpiry(mNewDeviceList, mNewListeners);
                }
                try {
                    Thread.sleep(1000 * 20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * An entry survives only while its expiry time is not before now; equal times are kept for
     * this pass. Listeners run on the checker thread while the list's lock is held, and an
     * exception from one escapes run and ends the checker thread.
     */
    private void checkExpiry(List<LanDeviceBean> list,
                             List<DeviceExpiryListener> listeners) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        List<LanDeviceBean> expiry = new ArrayList<>();
        //  没有用fore移除，使用迭代器一条一条的移除，容易出现ConcurrentModificationException
        for (LanDeviceBean bean : list) {
            if (bean.getExpiryTime() < currentTimeMillis) {
                expiry.add(bean);
                notifyDeviceExpiry(bean, listeners);
            }
        }
        list.removeAll(expiry);
    }

    private void notifyDeviceExpiry(LanDeviceBean bean, List<DeviceExpiryListener> list) {
        for (DeviceExpiryListener expiryListener : list) {
            expiryListener.expiry(bean);
        }
    }

    public interface DeviceExpiryListener {
        void expiry(LanDeviceBean bean);
    }

}
