/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A statement with its WHERE conditions (joined by AND), grouping and order; runs it. */
public class Where<T> {
    private final From<T> from;
    private final ModelAdapter<T> adapter;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
        this.adapter = FlowManager.getModelAdapter(from.table);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property.getQuery());
        }
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order.getQuery());
        return this;
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase(), "");
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first row, or null. */
    public T querySingle() {
        FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase(), " LIMIT 1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** For SQLite.selectCountOf(): true if the count is above 0. */
    public boolean hasData(DatabaseWrapper database) {
        FlowCursor cursor = query(database, "");
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(toSql(args), args.toArray());
    }

    private FlowCursor query(DatabaseWrapper database, String limit) {
        List<String> args = new ArrayList<>();
        String sql = toSql(args) + limit;
        return database.rawQuery(sql, args.toArray(new String[0]));
    }

    private String toSql(List<String> args) {
        StringBuilder sql = new StringBuilder(from.statement).append(adapter.getTableName());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            appendAnd(conditions, sql, args);
        }
        appendList(" GROUP BY ", groupBy, sql);
        appendList(" ORDER BY ", orderBy, sql);
        return sql.toString();
    }

    private static void appendList(String keyword, List<String> items, StringBuilder sql) {
        for (int i = 0; i < items.size(); i++) {
            sql.append(i == 0 ? keyword : ",").append(items.get(i));
        }
    }

    static void appendAnd(List<SQLOperator> conditions, StringBuilder query, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }
}
