/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/** Holds the open databases and finds each model class's adapter. */
public final class FlowManager {
    private static final Map<String, DatabaseDefinition> DATABASES = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Opens the database and registers its tables. Called again for the same database (a new
     * start), it closes the earlier one first.
     */
    public static synchronized void init(Context context, DatabaseDefinition definition) {
        DatabaseDefinition earlier = DATABASES.put(definition.getDatabaseName(), definition);
        if (earlier != null) {
            earlier.close();
        }
        definition.open(context.getApplicationContext());
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            ADAPTERS.put(adapter.getModelClass(), adapter);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) ADAPTERS.get(table);
        if (adapter == null) {
            throw new IllegalStateException(table.getName() + " is no registered table: FlowManager.init first");
        }
        return adapter;
    }
}
