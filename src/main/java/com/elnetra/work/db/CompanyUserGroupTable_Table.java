/*
 * Maps `CompanyUserGroupTable` objects to rows of the SQLite table `work_u_usergroup` for DBFlow,
 * with `id` as the primary key. Unlike the other columns, the member-id list goes through a
 * `ListStringTypeConverter`: it is converted to a single TEXT value when written and converted
 * back when a cursor row is loaded. The static `usergroup_userid` property reaches that converter
 * through the adapter instance that DBFlow has registered for the model class. The bind methods
 * and SQL strings share one column order.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListStringTypeConverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public final class CompanyUserGroupTable_Table extends ModelAdapter<CompanyUserGroupTable> {
  public static final Property<Integer> id = new Property<Integer>(CompanyUserGroupTable.class, "id");

  public static final Property<String> usergroup_name = new Property<String>(CompanyUserGroupTable.class, "usergroup_name");

  /**
   * A `TypeConvertedProperty` whose stored form is a `String` and whose model form is a
   * `List<Integer>`. The getter below supplies the converter only when it is asked for one.
   */
  public static final TypeConvertedProperty<String, List<Integer>> usergroup_userid = new TypeConvertedProperty<String, List<Integer>>(CompanyUserGroupTable.class, "usergroup_userid", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        // The converter is an instance field and this property is static, so the getter looks up
        // the registered adapter for `modelClass` and casts it to this class to read the field.
        return ((CompanyUserGroupTable_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterListStringTypeConverter;
      }
    });

  public static final Property<Integer> usergroup_indexid = new Property<Integer>(CompanyUserGroupTable.class, "usergroup_indexid");

  public static final Property<Integer> usergroup_company = new Property<Integer>(CompanyUserGroupTable.class, "usergroup_company");

  public static final Property<Integer> usergroup_leaderflag = new Property<Integer>(CompanyUserGroupTable.class, "usergroup_leaderflag");

  /**
   * Same order as the INSERT column list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,usergroup_name,usergroup_userid,usergroup_indexid,usergroup_company,usergroup_leaderflag};

  /**
   * The one converter used for every read and write of `usergroup_userid` in this adapter.
   */
  private final ListStringTypeConverter typeConverterListStringTypeConverter = new ListStringTypeConverter();

  public CompanyUserGroupTable_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserGroupTable model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getGroupName());
    // A null list is bound as SQL NULL without calling the converter; any other list, including an
    // empty one, is stored as whatever text `getDBValue` returns.
    statement.bindStringOrNull(3 + start, model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    statement.bindLong(4 + start, model.getIndexid());
    statement.bindLong(5 + start, model.getCompany());
    statement.bindLong(6 + start, model.getLeaderflag());
  }

  @Override
  public final boolean exists(CompanyUserGroupTable model, DatabaseWrapper wrapper) {
    // Counts rows that match only the model's `id`.
    return SQLite.selectCountOf().from(CompanyUserGroupTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserGroupTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery(
      ) {
    return "INSERT INTO `work_u_usergroup`(`id`,`usergroup_name`,`usergroup_userid`,`usergroup_indexid`,`usergroup_company`,`usergroup_leaderflag`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery(
      ) {
    // The member-id list is stored as TEXT; the type converter handles converting it to and from
    // that form.
    return "CREATE TABLE IF NOT EXISTS `work_u_usergroup`(`id` INTEGER, `usergroup_name` TEXT, `usergroup_userid` TEXT, `usergroup_indexid` INTEGER, `usergroup_company` INTEGER, `usergroup_leaderflag` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * Fills seven placeholders: six SET values in column order, then the model's `id` for the WHERE
   * clause.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      CompanyUserGroupTable model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getGroupName());
    statement.bindStringOrNull(3, model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    statement.bindLong(4, model.getIndexid());
    statement.bindLong(5, model.getCompany());
    statement.bindLong(6, model.getLeaderflag());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_u_usergroup` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      CompanyUserGroupTable model) {
    values.put("`id`", model.getId());
    values.put("`usergroup_name`", model.getGroupName());
    // Uses the same null check as the statement binders, so both insert paths store a null list
    // the same way.
    values.put("`usergroup_userid`", model.getUserList() != null ? typeConverterListStringTypeConverter.getDBValue(model.getUserList()) : null);
    values.put("`usergroup_indexid`", model.getIndexid());
    values.put("`usergroup_company`", model.getCompany());
    values.put("`usergroup_leaderflag`", model.getLeaderflag());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      CompanyUserGroupTable model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setGroupName(cursor.getStringOrDefault("usergroup_name"));
    {
      // `getColumnIndex` returns -1 when the cursor has no such column.
      int index = cursor.getColumnIndex("usergroup_userid");
      // A missing column and a NULL value are both treated as null input. Even in that case the
      // list is set from `getModelValue(null)` rather than left untouched, so the result depends
      // on how the converter handles null.
      model.setUserList(index != -1 && !cursor.isNull(index) ? typeConverterListStringTypeConverter.getModelValue(cursor.getString(index)) : typeConverterListStringTypeConverter.getModelValue(null));
    }
    model.setIndexid(cursor.getIntOrDefault("usergroup_indexid"));
    model.setCompany(cursor.getIntOrDefault("usergroup_company"));
    model.setLeaderflag(cursor.getIntOrDefault("usergroup_leaderflag"));
  }

  @Override
  public final CompanyUserGroupTable newInstance() {
    return new CompanyUserGroupTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when missing, so a name given with or without quotes maps to the same
    // property.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`usergroup_name`": {
        return usergroup_name;
      }
      case "`usergroup_userid`": {
        return usergroup_userid;
      }
      case "`usergroup_indexid`": {
        return usergroup_indexid;
      }
      case "`usergroup_company`": {
        return usergroup_company;
      }
      case "`usergroup_leaderflag`": {
        return usergroup_leaderflag;
      }
      default:
        // Any name outside this table's six columns throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`work_u_usergroup`";
  }

  @Override
  public final Class<CompanyUserGroupTable> getModelClass() {
    return CompanyUserGroupTable.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      CompanyUserGroupTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matching is on `id` alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
