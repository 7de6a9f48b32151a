/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field as part of the primary key (the key itself is in the model's _Table adapter). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
