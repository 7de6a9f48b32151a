/*
 * Maps User objects to the SQLite table `User` through DBFlow's ModelAdapter: seven TEXT columns
 * keyed by userId alone. Unlike the device adapter, no column has a fallback. Every field is bound
 * with bindStringOrNull and read with the one-argument getStringOrDefault, so a null field is
 * stored and loaded as NULL. The column order is shared by ALL_COLUMN_PROPERTIES, the INSERT and
 * UPDATE text and the bind indexes, and must stay aligned.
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

public final class User_Table extends ModelAdapter<User> {
  /**
   * Primary Key
   */
  public static final Property<String> userId = new Property<String>(User.class, "userId");

  public static final Property<String> mobile = new Property<String>(User.class, "mobile");

  public static final Property<String> password = new Property<String>(User.class, "password");

  public static final Property<String> userName = new Property<String>(User.class, "userName");

  public static final Property<String> nickName = new Property<String>(User.class, "nickName");

  public static final Property<String> headPic = new Property<String>(User.class, "headPic");

  public static final Property<String> sex = new Property<String>(User.class, "sex");

  /**
   * Same order as the seven placeholders in getCompiledStatementQuery and the SET list in
   * getUpdateStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId,mobile,password,userName,nickName,headPic,sex};

  public User_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backticked names both match after quoting. Any other name throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`userId`": {
        return userId;
      }
      case "`mobile`": {
        return mobile;
      }
      case "`password`": {
        return password;
      }
      case "`userName`": {
        return userName;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`headPic`": {
        return headPic;
      }
      case "`sex`": {
        return sex;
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
  public final void bindToInsertValues(ContentValues values, User model) {
    values.put("`userId`", model.userId);
    values.put("`mobile`", model.mobile);
    values.put("`password`", model.password);
    values.put("`userName`", model.userName);
    values.put("`nickName`", model.nickName);
    values.put("`headPic`", model.headPic);
    values.put("`sex`", model.sex);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // With start set to 0 the fields fill placeholders 1 to 7 of the INSERT text, in the same
    // order as ALL_COLUMN_PROPERTIES.
    statement.bindStringOrNull(start + 1, model.userId);
    statement.bindStringOrNull(start + 2, model.mobile);
    statement.bindStringOrNull(start + 3, model.password);
    statement.bindStringOrNull(start + 4, model.userName);
    statement.bindStringOrNull(start + 5, model.nickName);
    statement.bindStringOrNull(start + 6, model.headPic);
    statement.bindStringOrNull(start + 7, model.sex);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // Indexes 1 to 7 fill the SET list. Index 8 binds the WHERE key from the same model's userId,
    // so the row updated is the one whose key equals that value.
    statement.bindStringOrNull(1, model.userId);
    statement.bindStringOrNull(2, model.mobile);
    statement.bindStringOrNull(3, model.password);
    statement.bindStringOrNull(4, model.userName);
    statement.bindStringOrNull(5, model.nickName);
    statement.bindStringOrNull(6, model.headPic);
    statement.bindStringOrNull(7, model.sex);
    // A null userId binds NULL, and `userId`=NULL matches no row in SQL.
    statement.bindStringOrNull(8, model.userId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    // Fills the single `?` of getDeleteStatementQuery. A null userId again matches no row.
    statement.bindStringOrNull(1, model.userId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // The one-argument getStringOrDefault yields null for an absent or NULL column, so a stored
    // NULL comes back as a null field.
    model.userId = cursor.getStringOrDefault("userId");
    model.mobile = cursor.getStringOrDefault("mobile");
    model.password = cursor.getStringOrDefault("password");
    model.userName = cursor.getStringOrDefault("userName");
    model.nickName = cursor.getStringOrDefault("nickName");
    model.headPic = cursor.getStringOrDefault("headPic");
    model.sex = cursor.getStringOrDefault("sex");
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause holds only `userId`, which matches the PRIMARY KEY declared in
    // getCreationQuery and is the one condition exists() checks.
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `User`(`userId`,`mobile`,`password`,`userName`,`nickName`,`headPic`,`sex`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // CREATE TABLE IF NOT EXISTS leaves an existing `User` table as it is, so running it again
    // does not recreate the table or change its columns.
    return "CREATE TABLE IF NOT EXISTS `User`(`userId` TEXT, `mobile` TEXT, `password` TEXT, `userName` TEXT, `nickName` TEXT, `headPic` TEXT, `sex` TEXT, PRIMARY KEY(`userId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `userId`=?";
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `User` SET `userId`=?,`mobile`=?,`password`=?,`userName`=?,`nickName`=?,`headPic`=?,`sex`=? WHERE `userId`=?";
  }
}
