package com.prirara.publiclib.model.table;

import android.content.Context;

import com.prirara.publiclib.model.migration.DeviceBeanMigration;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's database, holding the DeviceBean and User tables. Version 2 is the one at which
 * DeviceBeanMigration adds createTime, room_id and room to a DeviceBean table of version 1.
 */
@Database(name = SDKDatabase.NAME, version = SDKDatabase.VERSION)
public class SDKDatabase {
    public static final String NAME = "SDKDatabase";
    public static final int VERSION = 2;

    /**
     * Sets up the database; the application calls it once at start. It registers the tables and
     * the migration, which DBFlow's annotation processor would otherwise generate.
     */
    public static void init(Context context) {
        DatabaseDefinition definition = new DatabaseDefinition(SDKDatabase.class);
        definition.addModelAdapter(new DeviceBean_Table(definition));
        definition.addModelAdapter(new User_Table(definition));
        definition.addMigration(VERSION, new DeviceBeanMigration(DeviceBean.class));
        FlowManager.init(context, definition);
    }
}
