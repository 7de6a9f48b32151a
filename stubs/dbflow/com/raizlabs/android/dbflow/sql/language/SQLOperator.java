/*
 * Stand-in for DBFlow 4 (not served by any registry here), written from its callers in
 * com.prirara.publiclib.model: a small working replacement on android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL to the query and its values to the bound arguments. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
