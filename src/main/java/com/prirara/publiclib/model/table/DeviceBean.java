/*
 * Defines the device record that is both a DBFlow table row in SDKDatabase and a Gson target, with
 * @SerializedName mapping the server's JSON keys onto the fields. A row is identified by the
 * composite primary key deviceId, userId and flag. flag is a local tag that DeviceRepository fills
 * from its deviceTypeId argument, separate from the deviceTypeId column. The static Select and
 * Delete helpers are what DeviceRepository calls, and they filter on those key columns. Fields
 * without @Column, such as isSelect, mNightMode, isVideo and rotation_angle, live only in memory
 * and hold defaults on a bean read back from the table.
 */
package com.prirara.publiclib.model.table;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.prirara.publiclib.pub_utils.Check;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

@Table(database = SDKDatabase.class)
public class DeviceBean extends BaseModel implements Serializable {
    public static final String DEVICE_USER = "user_device";
    public static final String DEVICE_SUBSIDIARY = "subsidiary";
    public static final String DEVICE_SYSTEM_SUPPORT = "system_support";
    /**
     * Starts as an empty string rather than null for beans built by the no-argument constructor;
     * the long constructor replaces it with its argument.
     */
    @Column
    @SerializedName("device_version")
    public String deviceVersion = "";
    /**
     * Together with userId and flag this forms the composite key, so one device can have a
     * separate row per user and per flag.
     */
    @PrimaryKey
    @Column
    @SerializedName("device_id")
    public String deviceId;
    @PrimaryKey
    @Column
    @SerializedName("user_id")
    public String userId;
    @Column
    @SerializedName("control_url")
    public String controlUrl;
    @Column
    @SerializedName("control_version")
    public String controlVersion;
    @Column
    @SerializedName("device_type_id")
    public String deviceTypeId;
    @Column
    @SerializedName("module")
    public String module;
    @Column
    @SerializedName("connect_type")
    public String connectType;
    @Column
    @SerializedName("picture")
    public String deviceIconUrl;

    @Column
    @SerializedName("device_name")
    public String deviceName;

    @Column
    @SerializedName("device_type_name")
    public String deviceTypeName;
    @Column
    @SerializedName("is_owner")
    public String owner;
    /**
     * Holds the online state as text; isOnline treats only "1" as online.
     */
    @Column
    @SerializedName("device_state")
    public String userDeviceState;
    @PrimaryKey
    @Column
    public String flag;
    /**
     * DeviceBeanMigration adds these three columns to an existing table; like flag, they use their
     * field names for Gson.
     */
    @Column
    public String createTime;
    @Column
    public String room_id;
    @Column
    public String room;
    /**
     * Not a column, so it is never stored and is false on every bean loaded from the table.
     */
    public boolean isSelect;

    @Column
    @SerializedName("is_parent_device")
    public String isParentDevice;

    @Column
    @SerializedName("owner_id")
    public String owner_id;

    @Column
    @SerializedName("alias_name")
    public String alias_name;

    @Column
    @SerializedName("gender")
    public String gender;

    @Column
    @SerializedName("birthday")
    public String birthday;

    @Column
    @SerializedName("relationship")
    public String relationship;

    @Column
    @SerializedName("parent_device_id")
    public String parent_device_id;

    public String getIsParentDevice() {
        return isParentDevice;
    }

    public Boolean hasParentDevice() {
        // True only for a non-empty id other than "0": for example "0" gives false and "15" gives
        // true, so "0" means no parent.
        return !Check.isEmpty(parent_device_id) && !"0".equals(parent_device_id);
    }

    public void setIsParentDevice(String isParentDevice) {
        this.isParentDevice = isParentDevice;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @SerializedName("device_night_mode")
    public String mNightMode;

    /**
     * Sets the JSON-backed fields only; flag, createTime, room_id and room stay null, so the flag
     * key is null unless set before saving, as DeviceRepository.saveDevice does. All arguments are
     * positional strings, so a swapped order still compiles.
     */
    public DeviceBean(String controlUrl,
                      String controlVersion,
                      String deviceIconUrl,
                      String deviceId,
                      String deviceName,
                      String userDeviceState,
                      String deviceVersion,
                      String deviceTypeId,
                      String module,
                      String connectType,
                      String owner,
                      String deviceTypeName,
                      String isParentDevice,
                      String userId,
                      String owner_id,
                      String alias_name,
                      String birthday,
                      String gender,
                      String relationship) {
        this.controlUrl = controlUrl;
        this.controlVersion = controlVersion;
        this.deviceIconUrl = deviceIconUrl;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.userDeviceState = userDeviceState;
        this.deviceVersion = deviceVersion;
        this.deviceTypeId = deviceTypeId;
        this.module = module;
        this.connectType = connectType;
        this.owner = owner;
        this.deviceTypeName = deviceTypeName;
        this.isParentDevice = isParentDevice;
        this.userId = userId;
        this.owner_id = owner_id;
        this.alias_name = alias_name;
        this.birthday = birthday;
        this.gender = gender;
        this.relationship = relationship;

    }

    public DeviceBean() {
    }

    /**
     * Only delegates to BaseModel.save, which inserts or updates the row keyed by deviceId, userId
     * and flag.
     */
    @Override
    public boolean save() {
        return super.save();
    }

    /**
     * Groups by isParentDevice, so SQLite returns one row per distinct value among this user's
     * rows with this flag: five rows whose values are "1","0","0","1","0" give two rows, and
     * SQLite does not fix which row of each group comes back.
     */
    public static List<DeviceBean> queryDeviceByRoom(String userId, String deviceTypeId) {
        return new Select()
                .from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .and(DeviceBean_Table.flag.eq(deviceTypeId))
                .groupBy(DeviceBean_Table.isParentDevice)
                .queryList();
    }

    /**
     * Matches all three key columns, so at most one row exists; querySingle returns null when none
     * matches.
     */
    public static DeviceBean querySingleDevice(String userId, String deviceBeanId, @NonNull String deviceTypeId) {
        return new Select()
                .from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .and(DeviceBean_Table.deviceId.eq(deviceBeanId))
                .and(DeviceBean_Table.flag.eq(deviceTypeId))
                .querySingle();
    }

    /**
     * Filters on deviceId alone, which can match rows for several users or flags; querySingle then
     * returns just one of them.
     */
    public static DeviceBean querySingleDevice(String deviceId) {
        return new Select()
                .from(DeviceBean.class)
                .where(DeviceBean_Table.deviceId.eq(deviceId))
                .querySingle();
    }

    /**
     * Filters on userId alone, so a user with several devices yields just one of them.
     */
    public static DeviceBean querySingleDeviceFromUserID(String userID) {
        return new Select()
                .from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userID))
                .querySingle();
    }

    /**
     * createTime is a TEXT column, so ascending order is by string comparison, and rows with a
     * null createTime sort first in SQLite.
     */
    public static List<DeviceBean> queryListDevice(String userId, @NonNull String deviceTypeId) {
        return new Select().from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .and(DeviceBean_Table.flag.eq(deviceTypeId))
                .orderBy(OrderBy.fromProperty(DeviceBean_Table.createTime).ascending()).queryList();
    }

    /**
     * skill is compared with the deviceTypeId column and the deviceTypeId parameter with flag; no
     * ordering is applied.
     */
    public static List<DeviceBean> queryListDevice(String userId, String skill, @NonNull String deviceTypeId) {
        return new Select().from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .and(DeviceBean_Table.deviceTypeId.eq(skill))
                .and(DeviceBean_Table.flag.eq(deviceTypeId))
                .queryList();
    }

    /**
     * Removes every row for this user with this flag, whatever the deviceId.
     */
    public static void deleteDevice(String userId, @NonNull String deviceTypeId) {
        new Delete().from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .and(DeviceBean_Table.flag.eq(deviceTypeId))
                .execute();
    }

    /**
     * Removes every row for the user across all devices and flags.
     */
    public static void deleteDeviceFromUserid(String userId) {
        new Delete().from(DeviceBean.class)
                .where(DeviceBean_Table.userId.eq(userId))
                .execute();
    }

    /**
     * Removes this device's rows for all users and flags.
     */
    public static void deleteDeviceFromdeviceID(String deviceId) {
        new Delete().from(DeviceBean.class)
                .where(DeviceBean_Table.deviceId.eq(deviceId))
                .execute();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserDeviceState() {
        return userDeviceState;
    }

    public void setUserDeviceState(String userDeviceState) {
        this.userDeviceState = userDeviceState;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }


    public String getUserId() {
        return userId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getControlUrl() {
        return controlUrl;
    }

    public void setControlUrl(String controlUrl) {
        this.controlUrl = controlUrl;
    }

    public String getControlVersion() {
        return controlVersion;
    }

    public void setControlVersion(String controlVersion) {
        this.controlVersion = controlVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isOnline() {
        // Only the exact string "1" counts as online; "0", null or any other value reads as
        // offline, and setOnline writes back "1" or "0".
        return "1".equals(userDeviceState);
    }

    public void setOnline(boolean isOnline) {
        this.userDeviceState = isOnline ? "1" : "0";
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getmNightMode() {
        return mNightMode;
    }

    public void setmNightMode(String mNightMode) {
        this.mNightMode = mNightMode;
    }

    @Override
    public String toString() {
        // Omits flag, createTime, room_id, room and parent_device_id, so two rows that differ only
        // in those print the same.
        return "DeviceBean{" +
                "deviceId='" + deviceId + '\'' +
                ",userId='" + userId + '\'' +
                ", deviceIconUrl='" + deviceIconUrl + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", owner='" + owner + '\'' +
                ", connectType='" + connectType + '\'' +
                ", controlUrl='" + controlUrl + '\'' +
                ", controlVersion='" + controlVersion + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", module='" + module + '\'' +
                ", deviceTypeId='" + deviceTypeId + '\'' +
                ", userDeviceState='" + userDeviceState + '\'' +
                ", isParentDevice='" + isParentDevice + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", alias_name='" + alias_name + '\'' +
                ", gender'" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", relationship='" + relationship + '\'' +
                ", rotation_angle='" + rotation_angle + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal beans must be the same class with equal deviceId; userId is compared only when
        // this bean's userId is non-null, and flag is not compared even though it is part of the
        // primary key.
        if (null != obj && getClass() == obj.getClass()) {
            DeviceBean beanCheck = (DeviceBean) obj;
            if (userId != null && !userId.equals(beanCheck.userId)) {
                return Boolean.FALSE;
            }
            return deviceId.equals(beanCheck.deviceId);
        }
        return Boolean.FALSE;
    }

    @Override
    public int hashCode() {
        // Uses deviceId only, which beans that are equal under equals always share, so they hash
        // alike.
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    public boolean checkIfHasSubDevice() {
        // True only when isParentDevice is exactly "1"; hasParentDevice instead checks
        // parent_device_id.
        return "1".equals(isParentDevice);
    }


    /**
     * Not a column: it is 0 after a table read and is set only by Gson, setIsVideo or direct
     * assignment.
     */
    @SerializedName("is_video")
    public int isVideo;

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Also not a column; it has a getter but no setter, so as a public field it is filled by Gson
     * from rotation_angle or by direct assignment.
     */
    @SerializedName("rotation_angle")
    public int rotation_angle;


    public int getRotation_angle() {
        return rotation_angle;
    }
}
