package com.ralsatia.kexiaobaorobtp2p.application;

import android.content.Intent;

import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.control.MessageManager;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.repository.DeviceRepository;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.model.table.SDKDatabase;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player.AlbumPlayerManager;
import com.ralsatia.kexiaobaorobtp2p.ui.PopDlgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application (named in the manifest). It sets up at start what the screens expect and
 * holds the current robot (mDeviceBean) and the robots the user has bound (mDeviceBeanList).
 */
public class MainApplication extends PublicApp {

    /** PRClien's event: the login token is no longer the account's current one. */
    private static final char KICKED_OFF = 262;

    private static MainApplication instance;
    private static boolean video;

    private DeviceBean mDeviceBean = new DeviceBean();
    /** The robot that was current when the scanner opened from the device popup. */
    private DeviceBean mTestBean;
    private List<DeviceBean> mDeviceBeanList = new ArrayList<>();

    private boolean kickedOff;
    private boolean exit;
    private boolean update;

    /** Hands the robot SDK's replies, under their PRClien event codes, on to PRClien's observers. */
    private final IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void messageCallback(int event, String data) {
            sendHandleMessage(data, (char) event);
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKDatabase.init(this);
        AlbumPlayerManager.getInstance().init(this);
        // Universal Image Loader, which shows a capture's or screenshot's picture full size
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
        // starts and binds SuperService, which turns the robot's pushes into notifications
        MessageManager.getInstance().init(this);
        // the robot last used and the robots bound, as stored at the last run
        if (Account.isLogin()) {
            DeviceBean device = DeviceRepository.querySingleDevice(Account.getUserId(), Account.getDeviceId(), DeviceBean.DEVICE_USER);
            if (device != null) {
                mDeviceBean = device;
            }
            setmDeviceBeanList(DeviceRepository.queryListDevice(Account.getUserId(), DeviceBean.DEVICE_USER));
        }
    }

    /**
     * Posts an event (a PRClien code) with its data to the screens observing PRClien. 262 (the
     * account signed in elsewhere) also shows the notice (PopDlgActivity type 1) that leads to login.
     */
    public void sendHandleMessage(Object data, char event) {
        PRClien.getInstance().HandleUSMgrEvent(event, data);
        if (event == KICKED_OFF) {
            Intent intent = new Intent(this, PopDlgActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("msg", getString(R.string.service_hint_safe));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void connectMqtt() {
        ReconnectionMqtt.getInstance().connectMqttServer();
    }

    public DeviceBean getmDeviceBean() {
        return mDeviceBean;
    }

    public void setmDeviceBean(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
    }

    public void setmTestBean(DeviceBean deviceBean) {
        mTestBean = deviceBean;
    }

    public List<DeviceBean> getmDeviceBeanList() {
        return mDeviceBeanList;
    }

    public void setmDeviceBeanList(List<DeviceBean> deviceBeanList) {
        mDeviceBeanList = deviceBeanList == null ? new ArrayList<>() : new ArrayList<>(deviceBeanList);
    }

    /** Adds the robot unless one with its id is already in the list. */
    public void addDeviceBeanList(DeviceBean deviceBean) {
        if (deviceBean == null || deviceBean.getDeviceId() == null || indexOf(deviceBean.getDeviceId()) >= 0) {
            return;
        }
        mDeviceBeanList.add(deviceBean);
    }

    public void deleteDeviceListItem(String deviceId) {
        int index = indexOf(deviceId);
        if (index >= 0) {
            mDeviceBeanList.remove(index);
        }
    }

    /**
     * Called when the binding screens close: a current robot that the user has not bound (one
     * scanned but left) gives way to the robot that was current before the scanner opened, else
     * to the first bound robot.
     */
    public void setCurrentDevice() {
        if (mDeviceBean != null && mDeviceBean.getDeviceId() != null && indexOf(mDeviceBean.getDeviceId()) >= 0) {
            return;
        }
        if (mTestBean != null && mTestBean.getDeviceId() != null && indexOf(mTestBean.getDeviceId()) >= 0) {
            mDeviceBean = mTestBean;
        } else if (!mDeviceBeanList.isEmpty()) {
            mDeviceBean = mDeviceBeanList.get(0);
        } else {
            return;
        }
        Account.setDeviceId(mDeviceBean.getDeviceId());
    }

    private int indexOf(String deviceId) {
        for (int i = 0; i < mDeviceBeanList.size(); i++) {
            if (mDeviceBeanList.get(i).getDeviceId() != null && mDeviceBeanList.get(i).getDeviceId().equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isKickedOff() {
        return kickedOff;
    }

    public void setKickedOff(boolean kickedOff) {
        this.kickedOff = kickedOff;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    /** Whether the version check found a newer app version. */
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /** Whether the current robot has a camera (is_video). */
    public static void setVideo(boolean isVideo) {
        video = isVideo;
    }
}
