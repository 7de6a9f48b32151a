/*
 * Maps DeviceBean objects to rows of the SQLite table `DeviceBean` through DBFlow's ModelAdapter.
 * It declares one Property per column, supplies the CREATE, INSERT, UPDATE and DELETE SQL, binds
 * model fields to the `?` placeholders of those statements, and reads rows back from a cursor.
 * Each row is identified by the pair userId and deviceId, which the delete and update WHERE
 * clauses, getPrimaryConditionClause and exists() all use. Eight columns have fallback literals,
 * and the three write paths and loadFromCursor repeat the same literal for each of them, so a
 * change to one must be copied to all four. The column order in ALL_COLUMN_PROPERTIES, the SQL
 * text and the bind indexes is the same and has to stay aligned.
 */
package com.prirara.publiclib.model.table;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DeviceBean_Table extends ModelAdapter<DeviceBean> {
  /**
   * Primary Key
   */
  public static final Property<String> userId = new Property<String>(DeviceBean.class, "userId");

  public static final Property<String> deviceId = new Property<String>(DeviceBean.class, "deviceId");

  public static final Property<String> deviceIconUrl = new Property<String>(DeviceBean.class, "deviceIconUrl");

  public static final Property<String> deviceName = new Property<String>(DeviceBean.class, "deviceName");

  public static final Property<String> deviceTypeName = new Property<String>(DeviceBean.class, "deviceTypeName");

  public static final Property<String> owner = new Property<String>(DeviceBean.class, "owner");

  public static final Property<String> connectType = new Property<String>(DeviceBean.class, "connectType");

  public static final Property<String> controlUrl = new Property<String>(DeviceBean.class, "controlUrl");

  public static final Property<String> controlVersion = new Property<String>(DeviceBean.class, "controlVersion");

  public static final Property<String> deviceVersion = new Property<String>(DeviceBean.class, "deviceVersion");

  public static final Property<String> module = new Property<String>(DeviceBean.class, "module");

  public static final Property<String> deviceTypeId = new Property<String>(DeviceBean.class, "deviceTypeId");

  public static final Property<String> userDeviceState = new Property<String>(DeviceBean.class, "userDeviceState");

  /**
   * 是 or 否 父设备
   */
  public static final Property<String> isParentDevice = new Property<String>(DeviceBean.class, "isParentDevice");

  public static final Property<String> parent_device_id = new Property<String>(DeviceBean.class, "parent_device_id");

  public static final Property<String> owner_id = new Property<String>(DeviceBean.class, "owner_id");

  public static final Property<String> alias_name = new Property<String>(DeviceBean.class, "alias_name");

  public static final Property<String> gender = new Property<String>(DeviceBean.class, "gender");

  public static final Property<String> birthday = new Property<String>(DeviceBean.class, "birthday");

  public static final Property<String> relationship = new Property<String>(DeviceBean.class, "relationship");

  public static final Property<String> room_id = new Property<String>(DeviceBean.class, "room_id");

  public static final Property<String> room = new Property<String>(DeviceBean.class, "room");

  public static final Property<String> flag = new Property<String>(DeviceBean.class, "flag");

  /**
   * 创建时间
   */
  public static final Property<String> createTime = new Property<String>(DeviceBean.class, "createTime");

  /**
   * The order matches the 24 placeholders of the INSERT and UPDATE text. getAllColumnProperties
   * hands out this same static array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId,deviceId,deviceIconUrl,deviceName,deviceTypeName,owner,connectType,controlUrl,controlVersion,deviceVersion,module,deviceTypeId,userDeviceState,isParentDevice,parent_device_id,owner_id,alias_name,gender,birthday,relationship,room_id,room,flag,createTime};

  public DeviceBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceBean> getModelClass() {
    return DeviceBean.class;
  }

  @Override
  public final DeviceBean newInstance() {
    return new DeviceBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "deviceId" and "`deviceId`" reach the
    // same case. A name from another table falls through to the exception.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`userId`": {
        return userId;
      }
      case "`deviceId`": {
        return deviceId;
      }
      case "`deviceIconUrl`": {
        return deviceIconUrl;
      }
      case "`deviceName`": {
        return deviceName;
      }
      case "`deviceTypeName`": {
        return deviceTypeName;
      }
      case "`owner`": {
        return owner;
      }
      case "`connectType`": {
        return connectType;
      }
      case "`controlUrl`": {
        return controlUrl;
      }
      case "`controlVersion`": {
        return controlVersion;
      }
      case "`deviceVersion`": {
        return deviceVersion;
      }
      case "`module`": {
        return module;
      }
      case "`deviceTypeId`": {
        return deviceTypeId;
      }
      case "`userDeviceState`": {
        return userDeviceState;
      }
      case "`isParentDevice`": {
        return isParentDevice;
      }
      case "`parent_device_id`": {
        return parent_device_id;
      }
      case "`owner_id`": {
        return owner_id;
      }
      case "`alias_name`": {
        return alias_name;
      }
      case "`gender`": {
        return gender;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`relationship`": {
        return relationship;
      }
      case "`room_id`": {
        return room_id;
      }
      case "`room`": {
        return room;
      }
      case "`flag`": {
        return flag;
      }
      case "`createTime`": {
        return createTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceBean model) {
    // A null field is replaced with its fallback before it goes into ContentValues. For example, a
    // model with userId null and deviceId "d1" is stored under the key ("0", "d1").
    values.put("`userId`", model.userId != null ? model.userId : "0");
    values.put("`deviceId`", model.deviceId);
    values.put("`deviceIconUrl`", model.deviceIconUrl);
    values.put("`deviceName`", model.deviceName);
    values.put("`deviceTypeName`", model.deviceTypeName);
    // owner is declared NOT NULL ON CONFLICT FAIL in getCreationQuery, and the "0" fallback keeps
    // a null field from reaching that constraint through this path.
    values.put("`owner`", model.owner != null ? model.owner : "0");
    values.put("`connectType`", model.connectType);
    values.put("`controlUrl`", model.controlUrl);
    values.put("`controlVersion`", model.controlVersion);
    values.put("`deviceVersion`", model.deviceVersion);
    values.put("`module`", model.module);
    values.put("`deviceTypeId`", model.deviceTypeId);
    values.put("`userDeviceState`", model.userDeviceState != null ? model.userDeviceState : "0");
    values.put("`isParentDevice`", model.isParentDevice != null ? model.isParentDevice : "1");
    values.put("`parent_device_id`", model.parent_device_id != null ? model.parent_device_id : "0");
    values.put("`owner_id`", model.owner_id);
    values.put("`alias_name`", model.alias_name);
    values.put("`gender`", model.gender != null ? model.gender : "1");
    values.put("`birthday`", model.birthday);
    values.put("`relationship`", model.relationship);
    values.put("`room_id`", model.room_id);
    values.put("`room`", model.room);
    // flag falls back to "user_device" and createTime to "-1". These are the only defaults that
    // are not "0" or "1".
    values.put("`flag`", model.flag != null ? model.flag : "user_device");
    values.put("`createTime`", model.createTime != null ? model.createTime : "-1");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceBean model,
      int start) {
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindString(start + 1, "0");
    }
    statement.bindStringOrNull(start + 2, model.deviceId);
    statement.bindStringOrNull(start + 3, model.deviceIconUrl);
    statement.bindStringOrNull(start + 4, model.deviceName);
    statement.bindStringOrNull(start + 5, model.deviceTypeName);
    if (model.owner != null) {
      statement.bindString(start + 6, model.owner);
    } else {
      // Same owner fallback as in bindToInsertValues. The statement never binds NULL here, so the
      // NOT NULL rule on this column cannot fire from this method.
      statement.bindString(start + 6, "0");
    }
    statement.bindStringOrNull(start + 7, model.connectType);
    statement.bindStringOrNull(start + 8, model.controlUrl);
    statement.bindStringOrNull(start + 9, model.controlVersion);
    statement.bindStringOrNull(start + 10, model.deviceVersion);
    statement.bindStringOrNull(start + 11, model.module);
    statement.bindStringOrNull(start + 12, model.deviceTypeId);
    if (model.userDeviceState != null) {
      statement.bindString(start + 13, model.userDeviceState);
    } else {
      statement.bindString(start + 13, "0");
    }
    if (model.isParentDevice != null) {
      statement.bindString(start + 14, model.isParentDevice);
    } else {
      statement.bindString(start + 14, "1");
    }
    if (model.parent_device_id != null) {
      statement.bindString(start + 15, model.parent_device_id);
    } else {
      statement.bindString(start + 15, "0");
    }
    statement.bindStringOrNull(start + 16, model.owner_id);
    statement.bindStringOrNull(start + 17, model.alias_name);
    if (model.gender != null) {
      statement.bindString(start + 18, model.gender);
    } else {
      statement.bindString(start + 18, "1");
    }
    statement.bindStringOrNull(start + 19, model.birthday);
    statement.bindStringOrNull(start + 20, model.relationship);
    statement.bindStringOrNull(start + 21, model.room_id);
    statement.bindStringOrNull(start + 22, model.room);
    if (model.flag != null) {
      statement.bindString(start + 23, model.flag);
    } else {
      statement.bindString(start + 23, "user_device");
    }
    if (model.createTime != null) {
      statement.bindString(start + 24, model.createTime);
    } else {
      statement.bindString(start + 24, "-1");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceBean model) {
    // Indexes 1 to 24 fill the SET list in column order. Indexes 25 and 26 fill the WHERE clause
    // with the key taken from the same model, so the row changed is the one whose key equals the
    // model's current key, after the "0" substitution.
    if (model.userId != null) {
      statement.bindString(1, model.userId);
    } else {
      statement.bindString(1, "0");
    }
    statement.bindStringOrNull(2, model.deviceId);
    statement.bindStringOrNull(3, model.deviceIconUrl);
    statement.bindStringOrNull(4, model.deviceName);
    statement.bindStringOrNull(5, model.deviceTypeName);
    if (model.owner != null) {
      statement.bindString(6, model.owner);
    } else {
      statement.bindString(6, "0");
    }
    statement.bindStringOrNull(7, model.connectType);
    statement.bindStringOrNull(8, model.controlUrl);
    statement.bindStringOrNull(9, model.controlVersion);
    statement.bindStringOrNull(10, model.deviceVersion);
    statement.bindStringOrNull(11, model.module);
    statement.bindStringOrNull(12, model.deviceTypeId);
    if (model.userDeviceState != null) {
      statement.bindString(13, model.userDeviceState);
    } else {
      statement.bindString(13, "0");
    }
    if (model.isParentDevice != null) {
      statement.bindString(14, model.isParentDevice);
    } else {
      statement.bindString(14, "1");
    }
    if (model.parent_device_id != null) {
      statement.bindString(15, model.parent_device_id);
    } else {
      statement.bindString(15, "0");
    }
    statement.bindStringOrNull(16, model.owner_id);
    statement.bindStringOrNull(17, model.alias_name);
    if (model.gender != null) {
      statement.bindString(18, model.gender);
    } else {
      statement.bindString(18, "1");
    }
    statement.bindStringOrNull(19, model.birthday);
    statement.bindStringOrNull(20, model.relationship);
    statement.bindStringOrNull(21, model.room_id);
    statement.bindStringOrNull(22, model.room);
    if (model.flag != null) {
      statement.bindString(23, model.flag);
    } else {
      statement.bindString(23, "user_device");
    }
    if (model.createTime != null) {
      statement.bindString(24, model.createTime);
    } else {
      statement.bindString(24, "-1");
    }
    if (model.userId != null) {
      statement.bindString(25, model.userId);
    } else {
      statement.bindString(25, "0");
    }
    // deviceId has no fallback, so a null value is bound as SQL NULL. Because `deviceId`=NULL is
    // never true in SQL, a model with a null deviceId matches no row here.
    statement.bindStringOrNull(26, model.deviceId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceBean model) {
    // The same "0" substitution as on insert is applied, so a row written from a model with a null
    // userId is still found and deleted by that model.
    if (model.userId != null) {
      statement.bindString(1, model.userId);
    } else {
      statement.bindString(1, "0");
    }
    // As in the update, a null deviceId binds NULL and the equality test then matches nothing.
    statement.bindStringOrNull(2, model.deviceId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceBean model) {
    // The two-argument getStringOrDefault returns the given default when the column is absent or
    // NULL, which mirrors the write fallbacks. For example, a stored NULL createTime loads as
    // "-1", and the one-argument form leaves columns without a fallback as null.
    model.userId = cursor.getStringOrDefault("userId", "0");
    model.deviceId = cursor.getStringOrDefault("deviceId");
    model.deviceIconUrl = cursor.getStringOrDefault("deviceIconUrl");
    model.deviceName = cursor.getStringOrDefault("deviceName");
    model.deviceTypeName = cursor.getStringOrDefault("deviceTypeName");
    model.owner = cursor.getStringOrDefault("owner", "0");
    model.connectType = cursor.getStringOrDefault("connectType");
    model.controlUrl = cursor.getStringOrDefault("controlUrl");
    model.controlVersion = cursor.getStringOrDefault("controlVersion");
    model.deviceVersion = cursor.getStringOrDefault("deviceVersion");
    model.module = cursor.getStringOrDefault("module");
    model.deviceTypeId = cursor.getStringOrDefault("deviceTypeId");
    model.userDeviceState = cursor.getStringOrDefault("userDeviceState", "0");
    model.isParentDevice = cursor.getStringOrDefault("isParentDevice", "1");
    model.parent_device_id = cursor.getStringOrDefault("parent_device_id", "0");
    model.owner_id = cursor.getStringOrDefault("owner_id");
    model.alias_name = cursor.getStringOrDefault("alias_name");
    model.gender = cursor.getStringOrDefault("gender", "1");
    model.birthday = cursor.getStringOrDefault("birthday");
    model.relationship = cursor.getStringOrDefault("relationship");
    model.room_id = cursor.getStringOrDefault("room_id");
    model.room = cursor.getStringOrDefault("room");
    model.flag = cursor.getStringOrDefault("flag", "user_device");
    model.createTime = cursor.getStringOrDefault("createTime", "-1");
  }

  @Override
  public final boolean exists(DeviceBean model, DatabaseWrapper databaseWrapper) {
    // Counts the rows that match the key clause built below and reports whether any are present.
    return SQLite.selectCountOf()
    .from(DeviceBean.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceBean model) {
    // The clause is `userId` = model.userId AND `deviceId` = model.deviceId, using the fields
    // exactly as they are, with no fallback substitution.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userId.eq(model.userId));
    clause.and(deviceId.eq(model.deviceId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeviceBean`(`userId`,`deviceId`,`deviceIconUrl`,`deviceName`,`deviceTypeName`,`owner`,`connectType`,`controlUrl`,`controlVersion`,`deviceVersion`,`module`,`deviceTypeId`,`userDeviceState`,`isParentDevice`,`parent_device_id`,`owner_id`,`alias_name`,`gender`,`birthday`,`relationship`,`room_id`,`room`,`flag`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY makes only the pair unique, so the same deviceId can appear in
    // several rows under different userId values.
    return "CREATE TABLE IF NOT EXISTS `DeviceBean`(`userId` TEXT, `deviceId` TEXT, `deviceIconUrl` TEXT, `deviceName` TEXT, `deviceTypeName` TEXT, `owner` TEXT NOT NULL ON CONFLICT FAIL, `connectType` TEXT, `controlUrl` TEXT, `controlVersion` TEXT, `deviceVersion` TEXT, `module` TEXT, `deviceTypeId` TEXT, `userDeviceState` TEXT, `isParentDevice` TEXT, `parent_device_id` TEXT, `owner_id` TEXT, `alias_name` TEXT, `gender` TEXT, `birthday` TEXT, `relationship` TEXT, `room_id` TEXT, `room` TEXT, `flag` TEXT, `createTime` TEXT, PRIMARY KEY(`userId`, `deviceId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The two `?` are bound by bindToDeleteStatement at indexes 1 (userId) and 2 (deviceId).
    return "DELETE FROM `DeviceBean` WHERE `userId`=? AND `deviceId`=?";
  }

  @Override
  public final String getTableName() {
    return "`DeviceBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // This needs 26 bindings: 24 for the SET list, then the two key columns for the WHERE clause,
    // as supplied by bindToUpdateStatement.
    return "UPDATE `DeviceBean` SET `userId`=?,`deviceId`=?,`deviceIconUrl`=?,`deviceName`=?,`deviceTypeName`=?,`owner`=?,`connectType`=?,`controlUrl`=?,`controlVersion`=?,`deviceVersion`=?,`module`=?,`deviceTypeId`=?,`userDeviceState`=?,`isParentDevice`=?,`parent_device_id`=?,`owner_id`=?,`alias_name`=?,`gender`=?,`birthday`=?,`relationship`=?,`room_id`=?,`room`=?,`flag`=?,`createTime`=? WHERE `userId`=? AND `deviceId`=?";
  }
}
