/*
 * Builds GetDeviceConfig requests from a DeviceBean and the current account's user id and sends
 * get, set and delete calls through the RalsatiaSDK singleton. Replies are handled by one
 * anonymous IRalsatiaFactory, registered with RalsatiaCallback on first view attach and removed in
 * onDestroy. Set and delete show loading once the request is sent. Their reply handlers hide it,
 * read error_no from the JSON and treat "0" as success. A successful delete finishes the view, and
 * failed set or delete replies show the reply's error_msg. A get reply is passed on as raw JSON.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.robotinfo;

import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.doorbell.DeviceConfig;
import com.belritia.mqttserve.sdk.bean.doorbell.GetDeviceConfig;
import com.prirara.publiclib.base.BasePresenter;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This presenter sends config and delete requests through RalsatiaSDK. Replies arrive
 * asynchronously through ralsatiaFactory and are forwarded to the view state.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * One listener instance is kept in a field so that the exact object added in onFirstViewAttach
     * can be removed in onDestroy.
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void getDeviceConfig(String json) {
            super.getDeviceConfig(json);
            // The JSON is handed over unparsed, so any parsing falls to the view.
            getViewState().displayConfig(json);
        }

        @Override
        public void setDeviceConfig(String json) {
            super.setDeviceConfig(json);
            getViewState().hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A successful set shows nothing, and a missing error_no reads as "" and shows
                // error_msg, which may also be "".
                if (!jsonObject.optString("error_no").equals("0")) {
                    getViewState().showMsg( jsonObject.optString("error_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deleteDevice(String json) {
            super.deleteDevice(json);
            getViewState().hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("error_no").equals("0")) {
                    // Only error_no "0" closes the view; any other value, or a missing key, keeps
                    // it open and shows the message.
                    getViewState().finish();
                } else {
                    getViewState().showMsg( jsonObject.optString("error_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onFirstViewAttach() {
        // The listener is registered on first attach and removed in onDestroy. Replies that
        // arrive after removal are not delivered here.
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    @Override
    public void destroyView(SettingView view) {
        super.destroyView(view);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the base presenter tears down, so replies arriving later
        // do not reach this view state.
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
        super.onDestroy();
    }

    /**
     * 获取设备配置
     *
     * @param deviceBean
     */
    protected void getDeviceConfig(DeviceBean deviceBean) {
        GetDeviceConfig getDeviceConfig = new GetDeviceConfig();
        getDeviceConfig.userId = Account.getUserId();
        getDeviceConfig.deviceId = deviceBean.getDeviceId();
        getDeviceConfig.deviceTypeId = deviceBean.getDeviceTypeId();
        // The request carries an empty list rather than null and names no particular config
        // entries.
        getDeviceConfig.configList = new ArrayList<>();
        RalsatiaSDK.getInstance().getDeviceConfig(getDeviceConfig);
    }

    /**
     * 设置设备配置
     *
     * @param configType
     * @param configValue
     * @param deviceBean
     */
    protected void sendCmd(String configType, String configValue, DeviceBean deviceBean) {
        GetDeviceConfig getDeviceConfig = new GetDeviceConfig();
        getDeviceConfig.userId = Account.getUserId();
        getDeviceConfig.deviceId = deviceBean.getDeviceId();
        getDeviceConfig.deviceTypeId = deviceBean.getDeviceTypeId();
        // Each call sends exactly one name and value pair.
        DeviceConfig mDeviceConfig = new DeviceConfig();
        mDeviceConfig.name = configType;
        mDeviceConfig.value = configValue;
        List<DeviceConfig> deviceConfigs = new ArrayList<DeviceConfig>();
        deviceConfigs.add(mDeviceConfig);
        getDeviceConfig.configList = deviceConfigs;
        RalsatiaSDK.getInstance().setDeviceConfig(getDeviceConfig);
        // Loading is shown after the request is handed to the SDK, and setDeviceConfig's reply
        // hides it.
        getViewState().showLoading();
    }

    /**
     * 删除设备
     *
     * @param deviceId
     */
    protected void deleteDevice(String deviceId) {
        Account.getUserId();
        // The SDK call takes the device id first and the user id second.
        RalsatiaSDK.getInstance().deleteDevice(deviceId, Account.getUserId());
        getViewState().showLoading();
    }
}
