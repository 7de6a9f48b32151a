/*
 * Presenter for the settings screen. Each request method builds a request from the current user id
 * and the device's id and type, then passes it to RalsatiaSDK; sendCmd and deleteDevice also show
 * the loading dialog. Replies arrive asynchronously in ralsatiaFactory and are turned into
 * SettingView calls through getViewState(). ralsatiaFactory is registered with the
 * RalsatiaCallback singleton on first view attach and removed in destroyView.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.setting;

import com.arellomobile.mvp.InjectViewState;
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
 * Sends config and delete requests through RalsatiaSDK and turns the SDK replies into SettingView
 * calls.
 */
@InjectViewState
public class SettingPresenter extends BasePresenter<SettingView> {

    @Override
    protected void onFirstViewAttach() {
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    @Override
    public void destroyView(SettingView view) {
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
        super.destroyView(view);
    }

    /**
     * SDK 回调监听
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void getDeviceConfig(String msg) {
            super.getDeviceConfig(msg);

            // The raw JSON is passed on unparsed, and SettingFragment.displayConfig reads the
            // switch values from it.
            getViewState().displayConfig(msg);
        }

        @Override
        public void setDeviceConfig(String msg) {
            super.setDeviceConfig(msg);
            // Loading is hidden for every reply. Only a reply whose error_no is not "0" produces a
            // message; a success shows nothing.
            getViewState().hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (!jsonObject.optString("error_no").equals("0")) {
                    getViewState().showMsg(jsonObject.optString("error_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deleteDevice(String msg) {
            super.deleteDevice(msg);
            getViewState().hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.optString("error_no").equals("0")) {
                    // error_no "0" calls finish, which closes the settings activity. Any other
                    // value keeps the screen open and shows error_msg.
                    getViewState().finish();
                } else {
                    getViewState().showMsg(jsonObject.optString("error_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    protected void getDeviceConfig(DeviceBean deviceBean) {
        GetDeviceConfig getDeviceConfig = new GetDeviceConfig();
        getDeviceConfig.userId = Account.getUserId();
        getDeviceConfig.deviceId = deviceBean.getDeviceId();
        getDeviceConfig.deviceTypeId = deviceBean.getDeviceTypeId();
        // The request carries an empty configList, whereas sendCmd carries one entry.
        getDeviceConfig.configList = new ArrayList<>();
        RalsatiaSDK.getInstance().getDeviceConfig(getDeviceConfig);
    }

    protected void sendCmd(String name, String value, DeviceBean deviceBean) {
        GetDeviceConfig getDeviceConfig = new GetDeviceConfig();
        getDeviceConfig.userId = Account.getUserId();
        getDeviceConfig.deviceId = deviceBean.getDeviceId();
        getDeviceConfig.deviceTypeId = deviceBean.getDeviceTypeId();

        // One name/value pair per call, for example name "night_rest_mode" with value "1" from
        // SettingFragment.
        DeviceConfig config = new DeviceConfig();
        config.name = name;
        config.value = value;
        List<DeviceConfig> list = new ArrayList<>();
        list.add(config);
        getDeviceConfig.configList = list;

        RalsatiaSDK.getInstance().setDeviceConfig(getDeviceConfig);
        // The loading dialog is shown after sending, and ralsatiaFactory.setDeviceConfig hides it
        // when the reply arrives.
        getViewState().showLoading();
    }

    /**
     * 设备删除
     *
     * @param deviceId
     */
    protected void deleteDevice(String deviceId) {

        // The reply is handled in ralsatiaFactory.deleteDevice, which hides the loading dialog
        // again.
        RalsatiaSDK.getInstance().deleteDevice(deviceId, Account.getUserId());
        getViewState().showLoading();
    }


}
