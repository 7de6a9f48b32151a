package com.prirara.publiclib.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.model.table.DeviceBean;
import com.prirara.publiclib.model.table.SDKDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = PublicApp.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static DeviceBean robot(String deviceId, String name, String createTime) {
        DeviceBean robot = new DeviceBean();
        robot.deviceId = deviceId;
        robot.deviceName = name;
        robot.createTime = createTime;
        return robot;
    }

    @Test
    public void userAndRobotsAreKeptAcrossRestartQueriedByIdAndDeleted() {
        SDKDatabase.init(context);
        Account.setUserId("u1");
        Account.setUser("u1", "13800000000", "Anna", "Mum", "head.png");
        Account.setUserNick("Mama");
        DeviceRepository.saveDevice("u1", DeviceBean.DEVICE_USER, robot("r1", "Kitchen", "2"));
        DeviceRepository.saveDevice("u1", DeviceBean.DEVICE_USER, robot("r2", "Bedroom", "1"));

        SDKDatabase.init(context);
        assertEquals("Mama", Account.getUser().getNickName());
        assertEquals("13800000000", Account.getUserMobile());
        List<DeviceBean> robots = DeviceRepository.queryListDevice("u1", DeviceBean.DEVICE_USER);
        assertEquals(2, robots.size());
        assertEquals("r2", robots.get(0).deviceId);
        assertEquals("Kitchen", DeviceRepository.querySingleDevice("r1").deviceName);

        DeviceRepository.deleteSingleModle("u1", "r2", DeviceBean.DEVICE_USER);
        robots = DeviceRepository.queryListDevice("u1", DeviceBean.DEVICE_USER);
        assertEquals(1, robots.size());
        assertEquals("r1", robots.get(0).deviceId);
        assertNull(DeviceRepository.querySingleDevice("r2"));

        Account.deleteUser(Account.getUser());
        assertEquals("", Account.getUserName());
    }

    @Test
    public void savingAKnownRobotUpdatesItsRow() {
        SDKDatabase.init(context);
        DeviceRepository.saveDevice("u1", DeviceBean.DEVICE_USER, robot("r1", "Kitchen", "1"));
        assertEquals(Boolean.TRUE, DeviceRepository.updateDeviceName("Hall", "u1", "r1", DeviceBean.DEVICE_USER).blockingGet());
        assertFalse(DeviceRepository.updateDeviceName("Hall", "u1", "r9", DeviceBean.DEVICE_USER).blockingGet());

        List<DeviceBean> robots = DeviceRepository.queryListDevice("u1", DeviceBean.DEVICE_USER);
        assertEquals(1, robots.size());
        assertEquals("Hall", robots.get(0).deviceName);
    }

    @Test
    public void versionOneDatabaseGainsTheMigrationColumns() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(SDKDatabase.NAME + ".db"), null);
        old.execSQL("CREATE TABLE `DeviceBean`(`userId` TEXT, `deviceId` TEXT, `deviceIconUrl` TEXT, `deviceName` TEXT, `deviceTypeName` TEXT, `owner` TEXT NOT NULL ON CONFLICT FAIL, `connectType` TEXT, `controlUrl` TEXT, `controlVersion` TEXT, `deviceVersion` TEXT, `module` TEXT, `deviceTypeId` TEXT, `userDeviceState` TEXT, `isParentDevice` TEXT, `parent_device_id` TEXT, `owner_id` TEXT, `alias_name` TEXT, `gender` TEXT, `birthday` TEXT, `relationship` TEXT, `flag` TEXT, PRIMARY KEY(`userId`, `deviceId`))");
        ContentValues row = new ContentValues();
        row.put("userId", "u1");
        row.put("deviceId", "r1");
        row.put("deviceName", "Kitchen");
        row.put("owner", "1");
        row.put("flag", DeviceBean.DEVICE_USER);
        old.insert("DeviceBean", null, row);
        old.setVersion(1);
        old.close();

        SDKDatabase.init(context);
        DeviceBean robot = DeviceRepository.querySingleDevice("r1");
        assertEquals("Kitchen", robot.deviceName);
        assertEquals("-1", robot.createTime);
        robot.setRoom("Kitchen corner");
        robot.setCreateTime("5");
        robot.save();
        robot = DeviceRepository.querySingleDevice("r1");
        assertEquals("Kitchen corner", robot.getRoom());
        assertEquals("5", robot.getCreateTime());
    }
}
