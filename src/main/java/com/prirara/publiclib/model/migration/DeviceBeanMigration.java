/*
 * Adds the TEXT columns createTime, room_id and room to an existing DeviceBean table: DBFlow's
 * AlterTableMigration queues them in onPreMigrate, before the table is altered.
 */
package com.prirara.publiclib.model.migration;

import com.prirara.publiclib.model.table.DeviceBean;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DeviceBeanMigration extends AlterTableMigration<DeviceBean> {
    public DeviceBeanMigration(Class<DeviceBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "createTime");
        addColumn(SQLiteType.TEXT, "room_id");
        addColumn(SQLiteType.TEXT, "room");
    }
}
