/*
 * Maps CacheCompanyTable to the SQLite table `company_list_table` for DBFlow, binding the model's
 * public fields directly into statements and ContentValues and filling them back from cursors.
 * Unlike the auto-increment adapters in this package, `id` is a plain INTEGER primary key supplied
 * by the caller, so every insert path binds it and no generated key is written back. Update,
 * delete and exists all locate the row by `id`.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CacheCompanyTable_Table extends ModelAdapter<CacheCompanyTable> {
  public static final Property<Integer> id = new Property<Integer>(CacheCompanyTable.class, "id");

  public static final Property<String> name = new Property<String>(CacheCompanyTable.class, "name");

  public static final Property<Integer> sign = new Property<Integer>(CacheCompanyTable.class, "sign");

  public static final Property<Integer> fatherid = new Property<Integer>(CacheCompanyTable.class, "fatherid");

  public static final Property<String> dbupdatetime = new Property<String>(CacheCompanyTable.class, "dbupdatetime");

  public static final Property<String> dburl = new Property<String>(CacheCompanyTable.class, "dburl");

  /**
   * Ordered like the CREATE TABLE and INSERT column lists, which the binding methods also follow.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,sign,fatherid,dbupdatetime,dburl};

  public CacheCompanyTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheCompanyTable> getModelClass() {
    return CacheCompanyTable.class;
  }

  @Override
  public final String getTableName() {
    return "`company_list_table`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Incoming names are backtick-quoted first, so fatherid and `fatherid` both match; a different
    // case such as fatherId falls to the exception.
    String resolvedColumnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (resolvedColumnName) {
    case "`id`": {
      return id;
    }
    case "`name`": {
      return name;
    }
    case "`sign`": {
      return sign;
    }
    case "`fatherid`": {
      return fatherid;
    }
    case "`dbupdatetime`": {
      return dbupdatetime;
    }
    case "`dburl`": {
      return dburl;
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
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheCompanyTable model, int start) {
    // id comes first because the caller supplies the key; with start 0 the six values fill
    // placeholders 1 to 6 of the compiled INSERT.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindLong(3 + start, model.sign);
    statement.bindLong(4 + start, model.fatherid);
    statement.bindStringOrNull(5 + start, model.dbupdatetime);
    statement.bindStringOrNull(6 + start, model.dburl);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheCompanyTable model) {
    // Slots 1 to 6 feed the SET list and slot 7 the WHERE clause, so id is bound twice, and
    // binding the same value keeps the key unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.sign);
    statement.bindLong(4, model.fatherid);
    statement.bindStringOrNull(5, model.dbupdatetime);
    statement.bindStringOrNull(6, model.dburl);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheCompanyTable model) {
    // Delete needs only the key, bound into its single placeholder.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CacheCompanyTable model) {
    // Unlike the auto-increment adapters, the insert values carry id, so the caller's key is the
    // one stored.
    contentValues.put("`id`", model.id);
    contentValues.put("`name`", model.name);
    contentValues.put("`sign`", model.sign);
    contentValues.put("`fatherid`", model.fatherid);
    contentValues.put("`dbupdatetime`", model.dbupdatetime);
    contentValues.put("`dburl`", model.dburl);
  }

  @Override
  public final boolean exists(CacheCompanyTable model, DatabaseWrapper wrapper) {
    // No id check precedes the count query, so an id of 0 is looked up like any other key and
    // counts as existing if such a row is stored.
    return SQLite.selectCountOf().from(CacheCompanyTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      CacheCompanyTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, the only column in the PRIMARY KEY clause.
    clause.and(CacheCompanyTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `company_list_table`(`id`,`name`,`sign`,`fatherid`,`dbupdatetime`,`dburl`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `company_list_table` SET `id`=?,`name`=?,`sign`=?,`fatherid`=?,`dbupdatetime`=?,`dburl`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `company_list_table` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table as it is, so editing this column list does not change
    // a table already created.
    return "CREATE TABLE IF NOT EXISTS `company_list_table`(`id` INTEGER, `name` TEXT, `sign` INTEGER, `fatherid` INTEGER, `dbupdatetime` TEXT, `dburl` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CacheCompanyTable model) {
    // NULL or absent columns come back as 0 for the int fields and null for the string fields.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.sign = cursor.getIntOrDefault("sign");
    model.fatherid = cursor.getIntOrDefault("fatherid");
    model.dbupdatetime = cursor.getStringOrDefault("dbupdatetime");
    model.dburl = cursor.getStringOrDefault("dburl");
  }

  @Override
  public final CacheCompanyTable newInstance() {
    return new CacheCompanyTable();
  }
}
