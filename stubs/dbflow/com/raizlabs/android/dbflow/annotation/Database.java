/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a database class: its file is name + ".db", opened at the given version. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
