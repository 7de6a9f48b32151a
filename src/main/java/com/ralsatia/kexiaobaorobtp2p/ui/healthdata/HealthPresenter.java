/*
 * Turns view requests into SDK calls, and SDK replies into view commands. The fragment calls
 * getSubDevice, getDeviceData and getFamilyMember. The SDK answers through ralsatiaFactory, which
 * is registered with the shared callback only between attachView and destroyView. Each reply is
 * parsed and sent through getViewState(), not to a view directly.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.SubDeviceList;
import com.belritia.mqttserve.RalsatiaSDK;
import com.belritia.mqttserve.sdk.RalsatiaCallback;
import com.belritia.mqttserve.sdk.IRalsatiaFactory;
import com.belritia.mqttserve.sdk.bean.profession.DeviceData;
import com.belritia.mqttserve.utils.GsonUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_utils.TimeUtils;

@InjectViewState
public class HealthPresenter extends MvpPresenter<HealthView> {
    /**
     * Every device-data request sends the same fixed data id and name, whichever sub-device is
     * chosen.
     */
    private static final String DATA_ID = "1d9f11cb51dc4a5e88938a9085cd6f90";// 体脂
    private static final String DATA_NAME = "体脂";

    /**
     * Each handler parses the JSON reply. error_no "0" passes the data to the view; any other
     * value shows the server message. For the family reply, a parse failure or a missing error_no
     * shows a message; for the others it is only logged, so the view gets neither data nor a message.
     */
    private IRalsatiaFactory ralsatiaFactory = new IRalsatiaFactory() {
        @Override
        public void getFamilyInfo(String s) {
            super.getFamilyInfo(s);
            try {
                FamilyInfo familyInfo = GsonUtils.getSingleBean(s, FamilyInfo.class);
                if(familyInfo.error_no.equals("0")) {
                    // The fragment ignores a family list that is null or empty, so a success with
                    // no members changes nothing on screen.
                    getViewState().disPlayFamily(familyInfo);
                } else {
                    getViewState().showMsg(familyInfo.error_msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                getViewState().showMsg("获取家庭成员失败");
            }
        }

        @Override
        public void getSubDevice(String s) {
            super.getSubDevice(s);
            try {
                SubDeviceList subDeviceList = GsonUtils.getSingleBean(s, SubDeviceList.class);
                if(subDeviceList.error_no.equals("0")) {
                    // The fragment then selects the first device and requests its data, which
                    // continues the chain.
                    getViewState().disPlaySubDevice(subDeviceList.list);
                } else {
                    getViewState().showMsg(subDeviceList.error_msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getDeviceData(String s) {
            super.getDeviceData(s);
            try {
                DeviceDataInfo deviceDataInfo = GsonUtils.getSingleBean(s, DeviceDataInfo.class);
                if(deviceDataInfo.error_no.equals("0")) {
                    // The fragment stores this data and then calls getFamilyMember, so each
                    // device-data success also reloads the family.
                    getViewState().disPlayDeviceData(deviceDataInfo);
                } else {
                    getViewState().showMsg(deviceDataInfo.error_msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void attachView(HealthView view) {
        // Registers ralsatiaFactory so that SDK replies reach this presenter. destroyView removes
        // it, so replies that arrive after that are not handled here.
        super.attachView(view);
        //设置回调
        RalsatiaCallback.getInstance().setIRalsatiaListener(ralsatiaFactory);
    }

    @Override
    public void destroyView(HealthView view) {
        super.destroyView(view);
        //移除回调
        RalsatiaCallback.getInstance().removeIRalsatiaListener(ralsatiaFactory);
    }

    //获取家庭成员
    protected void getFamilyMember() {
        // Sends the account's user id. The reply arrives in ralsatiaFactory.getFamilyInfo.
        RalsatiaSDK.getInstance().getFamilyInfo(Account.getUserId());
    }

    //获取子设备
    protected void getSubDevice(String parent_device_id) {
        RalsatiaSDK.getInstance().getSubDevice(Account.getUserId(),parent_device_id);
    }

    //获取设备最近一周的数据
    protected void getDeviceData(SubDeviceList.DeviceList device, String parent_device_id) {

        // Asks for the last seven days. The begin time is now minus 7×24×3600×1000 = 604,800,000
        // ms and the end time is now, both formatted with TimeUtils.dateFormat. At most 20 points
        // are requested.
        DeviceData deviceData = new DeviceData();
        deviceData.setDeviceId(device.device_id);
        deviceData.setDeviceTypeId(device.device_type_id);
        deviceData.setParentDeviceId(parent_device_id);
        deviceData.setDataId(DATA_ID);//数据的ID
        deviceData.setDataName(DATA_NAME);//数据的名称
        deviceData.setDataType("0");
        deviceData.setBeginTime(TimeUtils.dateFormat(System.currentTimeMillis() - 7 * 24 * 3600 * 1000,""));
        deviceData.setEndTime(TimeUtils.dateFormat(System.currentTimeMillis(),""));
        deviceData.setMaxPoint("20");

        RalsatiaSDK.getInstance().getDeviceData(deviceData);

    }
}
