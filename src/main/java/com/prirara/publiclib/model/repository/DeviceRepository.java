/*
 * Wraps DeviceBean's table queries for the rest of the program and fills in the user id and the
 * flag column when saving. The deviceTypeId arguments here are matched against DeviceBean.flag,
 * not its deviceTypeId column; the exception is the skill argument of the three-argument
 * queryListDevice, which is matched against deviceTypeId. Update and single-delete work is wrapped
 * in Single.fromCallable, so nothing happens until the returned Single is subscribed;
 * deleteSingleModle does that subscription itself. The other methods run their queries immediately
 * on the calling thread.
 */
package com.prirara.publiclib.model.repository;

import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.pub_utils.Check;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class DeviceRepository {
    /**
     * Builds a bean with only userId and flag set; every other column, including deviceId, keeps
     * its default.
     */
    public static void saveDevice(String userId, String deviceTypeId) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.userId = userId;
        deviceBean.flag = deviceTypeId;
        deviceBean.save();
    }

    /**
     * Overwrites the given bean's userId and flag before saving, so the caller's object is changed
     * too.
     */
    public static void saveDevice(String userId, String deviceTypeId,DeviceBean deviceBean) {
        deviceBean.userId = userId;
        deviceBean.flag = deviceTypeId;
        deviceBean.save();
    }

    public static void deleteSingleModle(String userId, String deviceBeanId, String deviceTypeID) {
        // Subscribes with no callbacks and no scheduler, so the lookup and delete run on the
        // calling thread and the true or false result is dropped.
        deleteDevice(userId, deviceBeanId, deviceTypeID).subscribe();
    }
    public static Single<Boolean> updateDeviceName(final String newName , final String userId, final String deviceId, final String deviceTypeId){
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Emits false when no row matches all three keys; otherwise the new name is saved
                // and true is emitted.
                DeviceBean deviceBean = DeviceRepository.querySingleDevice(userId, deviceId, deviceTypeId);
                if (Check.isNull(deviceBean)) return false;
                deviceBean.setDeviceName(newName);
                deviceBean.save();
                return true;
            }
        });
    }


    public static void deleteDevice(String userId, String deviceTypeId) {
        DeviceBean.deleteDevice(userId, deviceTypeId);
    }

    public static Single<Boolean> deleteDevice(final String userId, final String deviceBeanId, final String deviceTypeId) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Same pattern as updateDeviceName: false when nothing matches, true after the row
                // is deleted.
                DeviceBean deviceBean = DeviceRepository.querySingleDevice(userId, deviceBeanId, deviceTypeId);
                if (Check.isNull(deviceBean)) return false;
                deviceBean.delete();
                return true;
            }
        });
    }
    public static DeviceBean querySingleDevice(String userId, String deviceId, String deviceTypeId) {
         return DeviceBean.querySingleDevice(userId,deviceId,deviceTypeId);
    }

    public static DeviceBean querySingleDevice(String deviceId) {
        return DeviceBean.querySingleDevice(deviceId);
    }

    public static DeviceBean querySingleDeviceFromUserID(String userID) {
        return DeviceBean.querySingleDeviceFromUserID(userID);
    }

    public static void deleteDeviceFromUserID(String userID) {
        DeviceBean.deleteDeviceFromUserid(userID);
    }

    public static void deleteDeviceFromDeviceID(String deviceID) {
        DeviceBean.deleteDeviceFromdeviceID(deviceID);
    }

    public static List<DeviceBean> queryListDevice(String userId, String deviceTypeId) {
         return DeviceBean.queryListDevice(userId, deviceTypeId);
    }

    /**
     * The query runs now, not on subscription. An empty result gives Single.never(), which never
     * emits or completes, so a subscriber waiting for a list gets nothing rather than an empty
     * list.
     */
    public static Single<List<DeviceBean>> queryListDevice(String userId, String skill, String deviceTypeId) {
        List<DeviceBean> list = DeviceBean.queryListDevice(userId,skill, deviceTypeId);
        if (Check.isEmpty(list)) {
            return Single.never();
        }
        return Single.just(list);
    }

    /**
     * Returns one row per distinct isParentDevice value for this user and flag; see
     * DeviceBean.queryDeviceByRoom.
     */
    public static List<DeviceBean> get(String userId, String deviceTypeId) {
        return DeviceBean.queryDeviceByRoom(userId, deviceTypeId);
    }
}
