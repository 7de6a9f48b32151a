/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql;

/** Quoting of SQL names. */
public class QueryBuilder {

    /** Wraps a bare name in backticks; a name already in backticks stays as it is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }
}
