/*
 * Maps UserInfoTable objects to and from rows of the `user_info_v3_table` SQLite table, as
 * DBFlow's ModelAdapter for that model. Static Property objects name the 24 columns for query
 * building, and ALL_COLUMN_PROPERTIES and getProperty expose them. The insert, update and delete
 * paths bind model getters to the positional `?` slots of the SQL strings this class returns, so
 * the binding order must follow the column order written in those strings. The unit and org values
 * are stored as TEXT through one UnitTypeConverter held by the adapter, and loadFromCursor
 * reverses every mapping. A row is identified only by its id column, which exists, update and
 * delete all match on.
 */
package com.elnetra.work.db.elnetra;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.UnitTypeConverter;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UserInfoTable_Table extends ModelAdapter<UserInfoTable> {
  public static final Property<Integer> id = new Property<Integer>(UserInfoTable.class, "id");

  /**
   * The converter is not stored in the property. The getter looks up the adapter that FlowManager
   * holds for the table class and casts it to this class, so the lookup only works once this
   * adapter is the one registered for UserInfoTable.
   */
  public static final TypeConvertedProperty<String, UserInfoUnitBean> unit = new TypeConvertedProperty<String, UserInfoUnitBean>(UserInfoTable.class, "unit", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> table) {
          return ((UserInfoTable_Table) FlowManager.getInstanceAdapter(table)).typeConverterUnitTypeConverter;
        }
      });

  /**
   * Reads the same converter field as unit, so unit and org values go through one conversion in
   * both directions.
   */
  public static final TypeConvertedProperty<String, UserInfoUnitBean> org = new TypeConvertedProperty<String, UserInfoUnitBean>(UserInfoTable.class, "org", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> table) {
          return ((UserInfoTable_Table) FlowManager.getInstanceAdapter(table)).typeConverterUnitTypeConverter;
        }
      });

  public static final Property<String> account = new Property<String>(UserInfoTable.class, "account");

  public static final Property<String> guid = new Property<String>(UserInfoTable.class, "guid");

  public static final Property<String> name = new Property<String>(UserInfoTable.class, "name");

  public static final Property<Integer> sex = new Property<Integer>(UserInfoTable.class, "sex");

  public static final Property<String> identitycode = new Property<String>(UserInfoTable.class, "identitycode");

  public static final Property<String> position = new Property<String>(UserInfoTable.class, "position");

  public static final Property<String> workType = new Property<String>(UserInfoTable.class, "workType");

  public static final Property<String> companyName = new Property<String>(UserInfoTable.class, "companyName");

  public static final Property<Integer> stopFlag = new Property<Integer>(UserInfoTable.class, "stopFlag");

  public static final Property<Integer> onJob = new Property<Integer>(UserInfoTable.class, "onJob");

  public static final Property<String> learn = new Property<String>(UserInfoTable.class, "learn");

  public static final Property<String> learning = new Property<String>(UserInfoTable.class, "learning");

  public static final Property<String> health = new Property<String>(UserInfoTable.class, "health");

  public static final Property<String> insure = new Property<String>(UserInfoTable.class, "insure");

  public static final Property<String> openTime = new Property<String>(UserInfoTable.class, "openTime");

  public static final Property<String> lastTime = new Property<String>(UserInfoTable.class, "lastTime");

  public static final Property<String> lastIp = new Property<String>(UserInfoTable.class, "lastIp");

  public static final Property<Integer> loginCount = new Property<Integer>(UserInfoTable.class, "loginCount");

  public static final Property<String> workerTeam = new Property<String>(UserInfoTable.class, "workerTeam");

  public static final Property<String> sign = new Property<String>(UserInfoTable.class, "sign");

  public static final Property<String> picture = new Property<String>(UserInfoTable.class, "picture");

  /**
   * Holds the same 24 columns in the same order as the CREATE, INSERT and UPDATE strings below.
   * Adding a column means updating this array, getProperty, every bind method, the SQL strings and
   * loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, unit, org, account, guid, name, sex, identitycode, position, workType, companyName, stopFlag, onJob, learn, learning, health, insure, openTime, lastTime, lastIp, loginCount, workerTeam, sign, picture};

  /**
   * One converter per adapter instance. The bind and load methods call it directly, while the
   * static unit and org properties reach it through FlowManager.
   */
  private final UnitTypeConverter typeConverterUnitTypeConverter = new UnitTypeConverter();

  /**
   * The database definition is handed to ModelAdapter, which ties this adapter to that database.
   */
  public UserInfoTable_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // The name is returned with backticks, matching the quoted form used in every SQL string in
    // this class.
    return "`user_info_v3_table`";
  }

  @Override
  public final Class<UserInfoTable> getModelClass() {
    return UserInfoTable.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded brings the argument to the backtick form used by the case labels, so both
    // "sex" and "`sex`" become "`sex`" and return the sex property. Matching is exact and
    // case-sensitive, so "Sex" falls through to the default branch.
    String columnWithoutTableAlias = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnWithoutTableAlias) {
      case "`id`": {
        return id;
      }
      case "`unit`": {
        return unit;
      }
      case "`org`": {
        return org;
      }
      case "`account`": {
        return account;
      }
      case "`guid`": {
        return guid;
      }
      case "`name`": {
        return name;
      }
      case "`sex`": {
        return sex;
      }
      case "`identitycode`": {
        return identitycode;
      }
      case "`position`": {
        return position;
      }
      case "`workType`": {
        return workType;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`stopFlag`": {
        return stopFlag;
      }
      case "`onJob`": {
        return onJob;
      }
      case "`learn`": {
        return learn;
      }
      case "`learning`": {
        return learning;
      }
      case "`health`": {
        return health;
      }
      case "`insure`": {
        return insure;
      }
      case "`openTime`": {
        return openTime;
      }
      case "`lastTime`": {
        return lastTime;
      }
      case "`lastIp`": {
        return lastIp;
      }
      case "`loginCount`": {
        return loginCount;
      }
      case "`workerTeam`": {
        return workerTeam;
      }
      case "`sign`": {
        return sign;
      }
      case "`picture`": {
        return picture;
      }
      default: {
        // Any name outside these 24 columns throws instead of returning null, so callers never
        // receive a missing property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }}
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfoTable model, int start) {
    // Slots are offset by start so that the caller picks where this model's parameters begin. With
    // start 0, id fills slot 1 and picture fills slot 24, matching the column list in
    // getCompiledStatementQuery. Integer columns are bound with bindLong and text columns with
    // bindStringOrNull.
    statement.bindLong((start + 1), model.getId());
    // A null unit binds SQL NULL without calling the converter, so getDBValue only ever receives a
    // non-null value on this path.
    statement.bindStringOrNull((start + 2), model.getUnit() != null ? typeConverterUnitTypeConverter.getDBValue(model.getUnit()) : null);
    statement.bindStringOrNull((start + 3), model.getOrg() != null ? typeConverterUnitTypeConverter.getDBValue(model.getOrg()) : null);
    statement.bindStringOrNull((start + 4), model.getAccount());
    statement.bindStringOrNull((start + 5), model.getGuid());
    statement.bindStringOrNull((start + 6), model.getName());
    statement.bindLong((start + 7), model.getSex());
    statement.bindStringOrNull((start + 8), model.getIdentitycode());
    statement.bindStringOrNull((start + 9), model.getPosition());
    statement.bindStringOrNull((start + 10), model.getWorkType());
    statement.bindStringOrNull((start + 11), model.getCompanyName());
    statement.bindLong((start + 12), model.getStopFlag());
    statement.bindLong((start + 13), model.getOnJob());
    statement.bindStringOrNull((start + 14), model.getLearn());
    statement.bindStringOrNull((start + 15), model.getLearning());
    statement.bindStringOrNull((start + 16), model.getHealth());
    statement.bindStringOrNull((start + 17), model.getInsure());
    statement.bindStringOrNull((start + 18), model.getOpenTime());
    statement.bindStringOrNull((start + 19), model.getLastTime());
    statement.bindStringOrNull((start + 20), model.getLastIp());
    statement.bindLong((start + 21), model.getLoginCount());
    statement.bindStringOrNull((start + 22), model.getWorkerTeam());
    statement.bindStringOrNull((start + 23), model.getSign());
    statement.bindStringOrNull((start + 24), model.getPicture());
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfoTable model) {
    // Fills the single `?` in getDeleteStatementQuery, so only the row with this model's id is
    // deleted.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserInfoTable model) {
    // Keys are the backtick-quoted column names, the same strings as getProperty's case labels.
    // This ContentValues path carries the same values as bindToInsertStatement but by name, so
    // there is no ordering to keep.
    values.put("`id`", model.getId());
    values.put("`unit`", model.getUnit() != null ? typeConverterUnitTypeConverter.getDBValue(model.getUnit()) : null);
    values.put("`org`", model.getOrg() != null ? typeConverterUnitTypeConverter.getDBValue(model.getOrg()) : null);
    values.put("`account`", model.getAccount());
    values.put("`guid`", model.getGuid());
    values.put("`name`", model.getName());
    values.put("`sex`", model.getSex());
    values.put("`identitycode`", model.getIdentitycode());
    values.put("`position`", model.getPosition());
    values.put("`workType`", model.getWorkType());
    values.put("`companyName`", model.getCompanyName());
    values.put("`stopFlag`", model.getStopFlag());
    values.put("`onJob`", model.getOnJob());
    values.put("`learn`", model.getLearn());
    values.put("`learning`", model.getLearning());
    values.put("`health`", model.getHealth());
    values.put("`insure`", model.getInsure());
    values.put("`openTime`", model.getOpenTime());
    values.put("`lastTime`", model.getLastTime());
    values.put("`lastIp`", model.getLastIp());
    values.put("`loginCount`", model.getLoginCount());
    values.put("`workerTeam`", model.getWorkerTeam());
    values.put("`sign`", model.getSign());
    values.put("`picture`", model.getPicture());
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfoTable model) {
    // Slots 1 to 24 follow the SET list of getUpdateStatementQuery.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getUnit() != null ? typeConverterUnitTypeConverter.getDBValue(model.getUnit()) : null);
    statement.bindStringOrNull(3, model.getOrg() != null ? typeConverterUnitTypeConverter.getDBValue(model.getOrg()) : null);
    statement.bindStringOrNull(4, model.getAccount());
    statement.bindStringOrNull(5, model.getGuid());
    statement.bindStringOrNull(6, model.getName());
    statement.bindLong(7, model.getSex());
    statement.bindStringOrNull(8, model.getIdentitycode());
    statement.bindStringOrNull(9, model.getPosition());
    statement.bindStringOrNull(10, model.getWorkType());
    statement.bindStringOrNull(11, model.getCompanyName());
    statement.bindLong(12, model.getStopFlag());
    statement.bindLong(13, model.getOnJob());
    statement.bindStringOrNull(14, model.getLearn());
    statement.bindStringOrNull(15, model.getLearning());
    statement.bindStringOrNull(16, model.getHealth());
    statement.bindStringOrNull(17, model.getInsure());
    statement.bindStringOrNull(18, model.getOpenTime());
    statement.bindStringOrNull(19, model.getLastTime());
    statement.bindStringOrNull(20, model.getLastIp());
    statement.bindLong(21, model.getLoginCount());
    statement.bindStringOrNull(22, model.getWorkerTeam());
    statement.bindStringOrNull(23, model.getSign());
    statement.bindStringOrNull(24, model.getPicture());
    // Slot 25 fills the WHERE clause. Because the model's current id is bound both as the new id
    // and as the match key, an update only rewrites the row that already has that id and cannot
    // move a row to a different id.
    statement.bindLong(25, model.getId());
  }

  @Override
  public final boolean exists(UserInfoTable model, DatabaseWrapper wrapper) {
    // Builds a count query filtered by getPrimaryConditionClause, so the answer depends only on
    // whether a row with the model's id is present, not on the values of the other fields.
    return SQLite.selectCountOf().from(UserInfoTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfoTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds just the id equality, which matches the PRIMARY KEY(`id`) declared in
    // getCreationQuery.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless. It also means an existing table with different
    // columns is left unchanged, and later binds would then not line up with it.
    return "CREATE TABLE IF NOT EXISTS `user_info_v3_table`(`id` INTEGER, `unit` TEXT, `org` TEXT, `account` TEXT, `guid` TEXT, `name` TEXT, `sex` INTEGER, `identitycode` TEXT, `position` TEXT, `workType` TEXT, `companyName` TEXT, `stopFlag` INTEGER, `onJob` INTEGER, `learn` TEXT, `learning` TEXT, `health` TEXT, `insure` TEXT, `openTime` TEXT, `lastTime` TEXT, `lastIp` TEXT, `loginCount` INTEGER, `workerTeam` TEXT, `sign` TEXT, `picture` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A plain INSERT with 24 placeholders, filled by bindToInsertStatement. Inserting an id that
    // is already stored breaks the primary key constraint and does not replace the row.
    return "INSERT INTO `user_info_v3_table`(`id`,`unit`,`org`,`account`,`guid`,`name`,`sex`,`identitycode`,`position`,`workType`,`companyName`,`stopFlag`,`onJob`,`learn`,`learning`,`health`,`insure`,`openTime`,`lastTime`,`lastIp`,`loginCount`,`workerTeam`,`sign`,`picture`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE `id`=? at the end is the 25th placeholder, which is why bindToUpdateStatement
    // binds the id a second time.
    return "UPDATE `user_info_v3_table` SET `id`=?,`unit`=?,`org`=?,`account`=?,`guid`=?,`name`=?,`sex`=?,`identitycode`=?,`position`=?,`workType`=?,`companyName`=?,`stopFlag`=?,`onJob`=?,`learn`=?,`learning`=?,`health`=?,`insure`=?,`openTime`=?,`lastTime`=?,`lastIp`=?,`loginCount`=?,`workerTeam`=?,`sign`=?,`picture`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `user_info_v3_table` WHERE `id`=?";
  }

  @Override
  public final UserInfoTable newInstance() {
    // Gives an empty model that loadFromCursor then fills field by field.
    return new UserInfoTable();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
       UserInfoTable model) {
    {
      // The ...OrDefault readers look the column up by name and fall back to a default when the
      // cursor lacks it or the value is NULL: 0 for the int readers and null for the string
      // readers. This lets partial projections load without throwing.
      model.setId(cursor.getIntOrDefault("id"));
    }
    {
      // getColumnIndex gives -1 when the cursor has no unit column. In that case, and when the
      // value is NULL, the converter is still called with null, so unit becomes whatever
      // getModelValue(null) yields. The insert path, by contrast, skips the converter for a null
      // unit.
      int index_unit = cursor.getColumnIndex("unit");
      model.setUnit((index_unit != -1 && !cursor.isNull(index_unit) ? typeConverterUnitTypeConverter.getModelValue(cursor.getString(index_unit)) : typeConverterUnitTypeConverter.getModelValue(null)));
    }
    {
      int index_org = cursor.getColumnIndex("org");
      // Same handling as unit, using the shared converter on the org column.
      model.setOrg((index_org != -1 && !cursor.isNull(index_org) ? typeConverterUnitTypeConverter.getModelValue(cursor.getString(index_org)) : typeConverterUnitTypeConverter.getModelValue(null)));
    }
    {
      // Text columns are read straight from the cursor without conversion. Only unit and org go
      // through UnitTypeConverter.
      model.setAccount(cursor.getStringOrDefault("account"));
    }
    {
      model.setGuid(cursor.getStringOrDefault("guid"));
    }
    {
      model.setName(cursor.getStringOrDefault("name"));
    }
    {
      model.setSex(cursor.getIntOrDefault("sex"));
    }
    {
      model.setIdentitycode(cursor.getStringOrDefault("identitycode"));
    }
    {
      model.setPosition(cursor.getStringOrDefault("position"));
    }
    {
      model.setWorkType(cursor.getStringOrDefault("workType"));
    }
    {
      model.setCompanyName(cursor.getStringOrDefault("companyName"));
    }
    {
      model.setStopFlag(cursor.getIntOrDefault("stopFlag"));
    }
    {
      model.setOnJob(cursor.getIntOrDefault("onJob"));
    }
    {
      model.setLearn(cursor.getStringOrDefault("learn"));
    }
    {
      model.setLearning(cursor.getStringOrDefault("learning"));
    }
    {
      model.setHealth(cursor.getStringOrDefault("health"));
    }
    {
      model.setInsure(cursor.getStringOrDefault("insure"));
    }
    {
      model.setOpenTime(cursor.getStringOrDefault("openTime"));
    }
    {
      model.setLastTime(cursor.getStringOrDefault("lastTime"));
    }
    {
      model.setLastIp(cursor.getStringOrDefault("lastIp"));
    }
    {
      // Like sex, stopFlag and onJob, this integer column reads as 0 when it is NULL or missing,
      // so a loaded model cannot tell a stored 0 from an absent value.
      model.setLoginCount(cursor.getIntOrDefault("loginCount"));
    }
    {
      model.setWorkerTeam(cursor.getStringOrDefault("workerTeam"));
    }
    {
      model.setSign(cursor.getStringOrDefault("sign"));
    }
    {
      model.setPicture(cursor.getStringOrDefault("picture"));
    }
  }
}
