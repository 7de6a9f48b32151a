/*
 * The calls HealthPresenter makes through its view state: show a message, show a load failure, and
 * display family members, sub-devices or device data.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.healthdata;

import com.arellomobile.mvp.MvpView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.DeviceDataInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.SubDeviceList;

import java.util.List;

public interface HealthView extends MvpView {
    void showMsg(String s);
    void loadFail();
    void disPlayFamily(FamilyInfo familyInfo);
    void disPlaySubDevice(List<SubDeviceList.DeviceList> list);
    void disPlayDeviceData(DeviceDataInfo deviceDataInfo);
}
