/*
 * Holds one device's update task: the DeviceBean, its id, and the VersionInformation for the
 * update. Which of these are set depends on the constructor used, and the others stay null.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.more.setting.update;

import com.prirara.publiclib.model.bean.VersionInformation;
import com.prirara.publiclib.model.table.DeviceBean;

/**
 * des: 设备的升级对象(任务对象),此对象可以不处于升级中状态,
 */
public class UpdateMission {




    //设备对象
    private DeviceBean deviceBean;

    //设备ID
    public String deviceId;

    //升级信息
    private VersionInformation versionInfo;



    /**
     * deviceId stays null here, so getDeviceId returns null for missions built this way.
     */
    public UpdateMission(VersionInformation orcVerString, DeviceBean deviceBean) {
        this.versionInfo = orcVerString;
        this.deviceBean = deviceBean;
    }

    public UpdateMission(String deviceId, DeviceBean deviceBean, VersionInformation verInfo) {
        this.deviceId = deviceId;
        this.versionInfo = verInfo;
        this.deviceBean = deviceBean;
    }

    public UpdateMission(){

    }

    public UpdateMission(String deviceId, DeviceBean deviceBean) {
        this.deviceId = deviceId;
        this.deviceBean = deviceBean;
    }

    public UpdateMission(String deviceId, VersionInformation verInfo) {
        this.deviceId = deviceId;
        this.versionInfo = verInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public VersionInformation getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInformation versionInfo) {
        this.versionInfo = versionInfo;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    /**
     * Two missions are equal when their DeviceBeans are equal or both null. deviceId and
     * versionInfo are ignored, so two missions for the same device with different version info
     * compare equal, for example in list lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateMission that = (UpdateMission) o;

        return deviceBean != null ? deviceBean.equals(that.deviceBean) : that.deviceBean == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing deviceBean alone, which gives 0 when it is null.
        return deviceBean != null ? deviceBean.hashCode() : 0;
    }
}
