package com.elnetra.work.db.elnetra;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.UnitTypeConverter;

import e.m.a.a.c.h_2;
import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.f.f.u.c_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

public final class UserInfoTable_Table extends g_2<UserInfoTable> {
  public static final b_2<Integer> id = new b_2<Integer>(UserInfoTable.class, "id");

  public static final c_2<String, UserInfoUnitBean> unit = new c_2<String, UserInfoUnitBean>(UserInfoTable.class, "unit", true,
      new c_2.a() {
        @Override
        public h_2 getTypeConverter(
            Class<?> table) {
          // The lookup result is cast to this adapter, so this works only when the lookup for the
          // table returns a UserInfoTable_Table. unit and org both get the same converter field.
          return ((UserInfoTable_Table) FlowManager.g(table)).typeConverterUnitTypeConverter;
        }
      });

  public static final c_2<String, UserInfoUnitBean> org = new c_2<String, UserInfoUnitBean>(UserInfoTable.class, "org", true,
      new c_2.a() {
        @Override
        public h_2 getTypeConverter(
            Class<?> table) {
          return ((UserInfoTable_Table) FlowManager.g(table)).typeConverterUnitTypeConverter;
        }
      });

  public static final b_2<String> account = new b_2<String>(UserInfoTable.class, "account");

  public static final b_2<String> guid = new b_2<String>(UserInfoTable.class, "guid");

  public static final b_2<String> name = new b_2<String>(UserInfoTable.class, "name");

  public static final b_2<Integer> sex = new b_2<Integer>(UserInfoTable.class, "sex");

  public static final b_2<String> identitycode = new b_2<String>(UserInfoTable.class, "identitycode");

  public static final b_2<String> position = new b_2<String>(UserInfoTable.class, "position");

  public static final b_2<String> workType = new b_2<String>(UserInfoTable.class, "workType");

  public static final b_2<String> companyName = new b_2<String>(UserInfoTable.class, "companyName");

  public static final b_2<Integer> stopFlag = new b_2<Integer>(UserInfoTable.class, "stopFlag");

  public static final b_2<Integer> onJob = new b_2<Integer>(UserInfoTable.class, "onJob");

  public static final b_2<String> learn = new b_2<String>(UserInfoTable.class, "learn");

  public static final b_2<String> learning = new b_2<String>(UserInfoTable.class, "learning");

  public static final b_2<String> health = new b_2<String>(UserInfoTable.class, "health");

  public static final b_2<String> insure = new b_2<String>(UserInfoTable.class, "insure");

  public static final b_2<String> openTime = new b_2<String>(UserInfoTable.class, "openTime");

  public static final b_2<String> lastTime = new b_2<String>(UserInfoTable.class, "lastTime");

  public static final b_2<String> lastIp = new b_2<String>(UserInfoTable.class, "lastIp");

  public static final b_2<Integer> loginCount = new b_2<Integer>(UserInfoTable.class, "loginCount");

  public static final b_2<String> workerTeam = new b_2<String>(UserInfoTable.class, "workerTeam");

  public static final b_2<String> sign = new b_2<String>(UserInfoTable.class, "sign");

  public static final b_2<String> picture = new b_2<String>(UserInfoTable.class, "picture");

  /**
   * The order matches the column order of the creation, insert and update queries. Keep all four
   * in step.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, unit, org, account, guid, name, sex, identitycode, position, workType, companyName, stopFlag, onJob, learn, learning, health, insure, openTime, lastTime, lastIp, loginCount, workerTeam, sign, picture};

  /**
   * This single instance serves both unit and org, in writes, in reads and through the static
   * column properties.
   */
  private final UnitTypeConverter typeConverterUnitTypeConverter = new UnitTypeConverter();

  public UserInfoTable_Table(com.raizlabs.android.dbflow.config.c_2 holder) {
    super(holder);
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // The table name must match the name written into the creation, insert, update and delete
    // queries below.
    return "`user_info_v3_table`";
  }

  @Override
  public final Class<UserInfoTable> getModelClass() {
    return UserInfoTable.class;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    String columnWithoutTableAlias = e.m.a.a.f.c_2.p(columnName);
    // Cases are the backtick-quoted column names and match exactly, including case. Any other
    // name, such as one from another table, throws.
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }}
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, UserInfoTable model, int start) {
    // Positions run from start + 1 to start + 24 in the column order of getCompiledStatementQuery.
    // With start = 0 they are 1 to 24, and with start = 5 they are 6 to 29.
    statement.d((start + 1), model.getId());
    // A null unit is bound as null without calling the converter. Only non-null values are passed
    // to getDBValue.
    statement.f((start + 2), model.getUnit() != null ? typeConverterUnitTypeConverter.getDBValue(model.getUnit()) : null);
    statement.f((start + 3), model.getOrg() != null ? typeConverterUnitTypeConverter.getDBValue(model.getOrg()) : null);
    statement.f((start + 4), model.getAccount());
    statement.f((start + 5), model.getGuid());
    statement.f((start + 6), model.getName());
    statement.d((start + 7), model.getSex());
    statement.f((start + 8), model.getIdentitycode());
    statement.f((start + 9), model.getPosition());
    statement.f((start + 10), model.getWorkType());
    statement.f((start + 11), model.getCompanyName());
    statement.d((start + 12), model.getStopFlag());
    statement.d((start + 13), model.getOnJob());
    statement.f((start + 14), model.getLearn());
    statement.f((start + 15), model.getLearning());
    statement.f((start + 16), model.getHealth());
    statement.f((start + 17), model.getInsure());
    statement.f((start + 18), model.getOpenTime());
    statement.f((start + 19), model.getLastTime());
    statement.f((start + 20), model.getLastIp());
    statement.d((start + 21), model.getLoginCount());
    statement.f((start + 22), model.getWorkerTeam());
    statement.f((start + 23), model.getSign());
    statement.f((start + 24), model.getPicture());
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, UserInfoTable model) {
    // Position 1 matches the only placeholder in getDeleteStatementQuery, so rows are deleted by
    // id alone.
    statement.d(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserInfoTable model) {
    // Keys are backtick-quoted to match the column names used in the SQL strings.
    values.put("`id`", model.getId());
    // The converter is applied the same way as in the statement binding, so insert values and
    // bound statements store the same text for unit.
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
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, UserInfoTable model) {
    // Twenty-five positions are bound for 25 placeholders: 1 to 24 follow the SET list of
    // getUpdateStatementQuery in order, and 25 is the WHERE `id`=? at the end, so the id is bound
    // twice. Adding or reordering a column means shifting every later position here.
    statement.d(1, model.getId());
    statement.f(2, model.getUnit() != null ? typeConverterUnitTypeConverter.getDBValue(model.getUnit()) : null);
    statement.f(3, model.getOrg() != null ? typeConverterUnitTypeConverter.getDBValue(model.getOrg()) : null);
    statement.f(4, model.getAccount());
    statement.f(5, model.getGuid());
    statement.f(6, model.getName());
    statement.d(7, model.getSex());
    statement.f(8, model.getIdentitycode());
    statement.f(9, model.getPosition());
    statement.f(10, model.getWorkType());
    statement.f(11, model.getCompanyName());
    statement.d(12, model.getStopFlag());
    statement.d(13, model.getOnJob());
    statement.f(14, model.getLearn());
    statement.f(15, model.getLearning());
    statement.f(16, model.getHealth());
    statement.f(17, model.getInsure());
    statement.f(18, model.getOpenTime());
    statement.f(19, model.getLastTime());
    statement.f(20, model.getLastIp());
    statement.d(21, model.getLoginCount());
    statement.f(22, model.getWorkerTeam());
    statement.f(23, model.getSign());
    statement.f(24, model.getPicture());
    statement.d(25, model.getId());
  }

  @Override
  public final boolean exists(UserInfoTable model, i_2 wrapper) {
    // Existence is checked only through the id condition from getPrimaryConditionClause, and other
    // fields are not compared.
    return o.d().b(UserInfoTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(UserInfoTable model) {
    l_2 clause = l_2.w();
    // The primary condition uses id alone, matching PRIMARY KEY(`id`) and the WHERE clauses of
    // update and delete.
    clause.u(id.d(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an already created table as it is. A column added here is not added to
    // a database where the table already exists.
    return "CREATE TABLE IF NOT EXISTS `user_info_v3_table`(`id` INTEGER, `unit` TEXT, `org` TEXT, `account` TEXT, `guid` TEXT, `name` TEXT, `sex` INTEGER, `identitycode` TEXT, `position` TEXT, `workType` TEXT, `companyName` TEXT, `stopFlag` INTEGER, `onJob` INTEGER, `learn` TEXT, `learning` TEXT, `health` TEXT, `insure` TEXT, `openTime` TEXT, `lastTime` TEXT, `lastIp` TEXT, `loginCount` INTEGER, `workerTeam` TEXT, `sign` TEXT, `picture` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `user_info_v3_table`(`id`,`unit`,`org`,`account`,`guid`,`name`,`sex`,`identitycode`,`position`,`workType`,`companyName`,`stopFlag`,`onJob`,`learn`,`learning`,`health`,`insure`,`openTime`,`lastTime`,`lastIp`,`loginCount`,`workerTeam`,`sign`,`picture`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `user_info_v3_table` SET `id`=?,`unit`=?,`org`=?,`account`=?,`guid`=?,`name`=?,`sex`=?,`identitycode`=?,`position`=?,`workType`=?,`companyName`=?,`stopFlag`=?,`onJob`=?,`learn`=?,`learning`=?,`health`=?,`insure`=?,`openTime`=?,`lastTime`=?,`lastIp`=?,`loginCount`=?,`workerTeam`=?,`sign`=?,`picture`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `user_info_v3_table` WHERE `id`=?";
  }

  @Override
  public final UserInfoTable newInstance() {
    return new UserInfoTable();
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
       UserInfoTable model) {
    {
      // Columns are read here by unquoted name, while getProperty expects the backtick-quoted
      // form.
      model.setId(cursor.f("id"));
    }
    {
      int index_unit = cursor.getColumnIndex("unit");
      // A missing column (index -1) or an SQL NULL still goes through the converter, as
      // getModelValue(null). Writes skip the converter for a null value, so the converter alone
      // decides what an absent unit becomes on reading.
      model.setUnit((index_unit != -1 && !cursor.isNull(index_unit) ? typeConverterUnitTypeConverter.getModelValue(cursor.getString(index_unit)) : typeConverterUnitTypeConverter.getModelValue(null)));
    }
    {
      int index_org = cursor.getColumnIndex("org");
      // This applies the same rule as unit: an absent or NULL org is still passed to the shared
      // converter as null.
      model.setOrg((index_org != -1 && !cursor.isNull(index_org) ? typeConverterUnitTypeConverter.getModelValue(cursor.getString(index_org)) : typeConverterUnitTypeConverter.getModelValue(null)));
    }
    {
      model.setAccount(cursor.k("account"));
    }
    {
      model.setGuid(cursor.k("guid"));
    }
    {
      model.setName(cursor.k("name"));
    }
    {
      model.setSex(cursor.f("sex"));
    }
    {
      model.setIdentitycode(cursor.k("identitycode"));
    }
    {
      model.setPosition(cursor.k("position"));
    }
    {
      model.setWorkType(cursor.k("workType"));
    }
    {
      model.setCompanyName(cursor.k("companyName"));
    }
    {
      model.setStopFlag(cursor.f("stopFlag"));
    }
    {
      model.setOnJob(cursor.f("onJob"));
    }
    {
      model.setLearn(cursor.k("learn"));
    }
    {
      model.setLearning(cursor.k("learning"));
    }
    {
      model.setHealth(cursor.k("health"));
    }
    {
      model.setInsure(cursor.k("insure"));
    }
    {
      model.setOpenTime(cursor.k("openTime"));
    }
    {
      model.setLastTime(cursor.k("lastTime"));
    }
    {
      model.setLastIp(cursor.k("lastIp"));
    }
    {
      model.setLoginCount(cursor.f("loginCount"));
    }
    {
      model.setWorkerTeam(cursor.k("workerTeam"));
    }
    {
      model.setSign(cursor.k("sign"));
    }
    {
      model.setPicture(cursor.k("picture"));
    }
  }
}
