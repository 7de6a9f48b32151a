/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

/** Entry points of queries. */
public class SQLite {

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
