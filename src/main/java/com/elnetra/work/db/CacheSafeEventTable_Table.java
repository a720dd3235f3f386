package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListImgTypeConverter;

import e.m.a.a.c.h_2;
import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.f.f.u.c_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

import java.util.List;

/**
 * Adapter for CacheSafeEventTable rows. The SQL table is `cache_create_event_table`, not the class
 * name. Every bind and load below must keep the column order of the creation query.
 */
public final class CacheSafeEventTable_Table extends g_2<CacheSafeEventTable> {
  public static final b_2<Integer> id =
    new b_2<Integer>(CacheSafeEventTable.class, "id");

  public static final b_2<Integer> eventId =
    new b_2<Integer>(CacheSafeEventTable.class, "eventId");

  public static final b_2<Integer> userid =
    new b_2<Integer>(CacheSafeEventTable.class, "userid");

  public static final b_2<Integer> company =
    new b_2<Integer>(CacheSafeEventTable.class, "company");

  public static final b_2<String> time =
    new b_2<String>(CacheSafeEventTable.class, "time");

  public static final b_2<String> local =
    new b_2<String>(CacheSafeEventTable.class, "local");

  public static final b_2<String> unit =
    new b_2<String>(CacheSafeEventTable.class, "unit");

  public static final b_2<String> troubletype =
    new b_2<String>(CacheSafeEventTable.class, "troubletype");

  public static final b_2<String> workerteam =
    new b_2<String>(CacheSafeEventTable.class, "workerteam");

  public static final b_2<String> detail =
    new b_2<String>(CacheSafeEventTable.class, "detail");

  public static final b_2<String> changemust =
    new b_2<String>(CacheSafeEventTable.class, "changemust");

  public static final b_2<String> pic =
    new b_2<String>(CacheSafeEventTable.class, "pic");

  public static final b_2<String> checker =
    new b_2<String>(CacheSafeEventTable.class, "checker");

  public static final b_2<String> review =
    new b_2<String>(CacheSafeEventTable.class, "review");

  public static final b_2<String> related =
    new b_2<String>(CacheSafeEventTable.class, "related");

  public static final b_2<String> at =
    new b_2<String>(CacheSafeEventTable.class, "at");

  public static final b_2<String> read =
    new b_2<String>(CacheSafeEventTable.class, "read");

  public static final b_2<String> overTime =
    new b_2<String>(CacheSafeEventTable.class, "overTime");

  /**
   * The converter is an instance field, but this property is static. It therefore reads the
   * converter from the CacheSafeEventTable_Table instance obtained for the model class.
   */
  public static final c_2<String, List<String>> imageList =
    new c_2<>(CacheSafeEventTable.class, "imageList", true, new c_2.a() {
    @Override
    public h_2 getTypeConverter(
        Class<?> modelClass) {
      return ((CacheSafeEventTable_Table) FlowManager.g(modelClass)).typeConverterListImgTypeConverter;
    }
    });

  public static final b_2<Integer> uploadStatus =
    new b_2<Integer>(CacheSafeEventTable.class, "uploadStatus");

  /**
   * Same order as the columns in getCreationQuery. Keep the two in step when adding a column.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, eventId, userid, company, time, local, unit, troubletype, workerteam, detail, changemust, pic, checker, review, related, at, read, overTime, imageList, uploadStatus};

  private final ListImgTypeConverter typeConverterListImgTypeConverter = new ListImgTypeConverter();

  public CacheSafeEventTable_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CacheSafeEventTable> getModelClass() {
    return CacheSafeEventTable.class;
  }

  @Override
  public final String getTableName() {
    return "`cache_create_event_table`";
  }

  @Override
  public final CacheSafeEventTable newInstance() {
    return new CacheSafeEventTable();
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    columnName = e.m.a.a.f.c_2.p(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`eventId`": {
        return eventId;
      }
      case "`userid`": {
        return userid;
      }
      case "`company`": {
        return company;
      }
      case "`time`": {
        return time;
      }
      case "`local`": {
        return local;
      }
      case "`unit`": {
        return unit;
      }
      case "`troubletype`": {
        return troubletype;
      }
      case "`workerteam`": {
        return workerteam;
      }
      case "`detail`": {
        return detail;
      }
      case "`changemust`": {
        return changemust;
      }
      case "`pic`": {
        return pic;
      }
      case "`checker`": {
        return checker;
      }
      case "`review`": {
        return review;
      }
      case "`related`": {
        return related;
      }
      case "`at`": {
        return at;
      }
      case "`read`": {
        return read;
      }
      case "`overTime`": {
        return overTime;
      }
      case "`imageList`": {
        return imageList;
      }
      case "`uploadStatus`": {
        return uploadStatus;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void updateAutoIncrement(CacheSafeEventTable model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(CacheSafeEventTable model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted here, unlike the quoted names used in ContentValues and getProperty.
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `cache_create_event_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` INTEGER, `userid` INTEGER, `company` INTEGER, `time` TEXT, `local` TEXT, `unit` TEXT, `troubletype` TEXT, `workerteam` TEXT, `detail` TEXT, `changemust` TEXT, `pic` TEXT, `checker` TEXT, `review` TEXT, `related` TEXT, `at` TEXT, `read` TEXT, `overTime` TEXT, `imageList` TEXT, `uploadStatus` INTEGER)";
  }

  @Override
  public final void bindToContentValues(ContentValues values, CacheSafeEventTable model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, CacheSafeEventTable model) {
    statement.d(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, CacheSafeEventTable model, int start) {
    statement.d(start + 1, model.getEventId());
    statement.d(start + 2, model.getUserid());
    statement.d(start + 3, model.getCompany());
    statement.f(start + 4, model.getTime());
    statement.f(start + 5, model.getLocal());
    statement.f(start + 6, model.getUnit());
    statement.f(start + 7, model.getTroubletype());
    statement.f(start + 8, model.getWorkerteam());
    statement.f(start + 9, model.getDetail());
    statement.f(start + 10, model.getChangemust());
    statement.f(start + 11, model.getPic());
    statement.f(start + 12, model.getChecker());
    statement.f(start + 13, model.getReview());
    statement.f(start + 14, model.getRelated());
    statement.f(start + 15, model.getAt());
    statement.f(start + 16, model.getRead());
    statement.f(start + 17, model.getOverTime());
    // A null list is written as SQL NULL without calling the converter. Only non-null lists are
    // serialized.
    statement.f(start + 18, model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    statement.d(start + 19, model.getUploadStatus());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CacheSafeEventTable model) {
    values.put("`eventId`", model.getEventId());
    values.put("`userid`", model.getUserid());
    values.put("`company`", model.getCompany());
    values.put("`time`", model.getTime());
    values.put("`local`", model.getLocal());
    values.put("`unit`", model.getUnit());
    values.put("`troubletype`", model.getTroubletype());
    values.put("`workerteam`", model.getWorkerteam());
    values.put("`detail`", model.getDetail());
    values.put("`changemust`", model.getChangemust());
    values.put("`pic`", model.getPic());
    values.put("`checker`", model.getChecker());
    values.put("`review`", model.getReview());
    values.put("`related`", model.getRelated());
    values.put("`at`", model.getAt());
    values.put("`read`", model.getRead());
    values.put("`overTime`", model.getOverTime());
    values.put("`imageList`", model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    values.put("`uploadStatus`", model.getUploadStatus());
  }

  @Override
  public final void bindToStatement(e.m.a.a.g.l.g_2 statement, CacheSafeEventTable model) {
    statement.d(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, CacheSafeEventTable model) {
    statement.d(1, model.getId());
    statement.d(2, model.getEventId());
    statement.d(3, model.getUserid());
    statement.d(4, model.getCompany());
    statement.f(5, model.getTime());
    statement.f(6, model.getLocal());
    statement.f(7, model.getUnit());
    statement.f(8, model.getTroubletype());
    statement.f(9, model.getWorkerteam());
    statement.f(10, model.getDetail());
    statement.f(11, model.getChangemust());
    statement.f(12, model.getPic());
    statement.f(13, model.getChecker());
    statement.f(14, model.getReview());
    statement.f(15, model.getRelated());
    statement.f(16, model.getAt());
    statement.f(17, model.getRead());
    statement.f(18, model.getOverTime());
    statement.f(19, model.getImageList() != null ? typeConverterListImgTypeConverter.getDBValue(model.getImageList()) : null);
    statement.d(20, model.getUploadStatus());
    statement.d(21, model.getId());
  }

  @Override
  public final e.m.a.a.f.i.c_2<CacheSafeEventTable> createSingleModelSaver() {
    return new e.m.a.a.f.i.a<CacheSafeEventTable>();
  }

  @Override
  public final boolean exists(CacheSafeEventTable model, i_2 wrapper) {
    return model.getId() > 0 && o.d().b(CacheSafeEventTable.class).x(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final l_2 getPrimaryConditionClause(CacheSafeEventTable model) {
    l_2 clause = l_2.w();
    clause.u(id.d(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `cache_create_event_table`(`eventId`,`userid`,`company`,`time`,`local`,`unit`,`troubletype`,`workerteam`,`detail`,`changemust`,`pic`,`checker`,`review`,`related`,`at`,`read`,`overTime`,`imageList`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this one includes id, so the caller's id value is written.
    return "INSERT INTO `cache_create_event_table`(`id`,`eventId`,`userid`,`company`,`time`,`local`,`unit`,`troubletype`,`workerteam`,`detail`,`changemust`,`pic`,`checker`,`review`,`related`,`at`,`read`,`overTime`,`imageList`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `cache_create_event_table` SET `id`=?,`eventId`=?,`userid`=?,`company`=?,`time`=?,`local`=?,`unit`=?,`troubletype`=?,`workerteam`=?,`detail`=?,`changemust`=?,`pic`=?,`checker`=?,`review`=?,`related`=?,`at`=?,`read`=?,`overTime`=?,`imageList`=?,`uploadStatus`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cache_create_event_table` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(j_2 cursor, CacheSafeEventTable model) {
    model.setId(cursor.f("id"));
    model.setEventId(cursor.f("eventId"));
    model.setUserid(cursor.f("userid"));
    model.setCompany(cursor.f("company"));
    model.setTime(cursor.k("time"));
    model.setLocal(cursor.k("local"));
    model.setUnit(cursor.k("unit"));
    model.setTroubletype(cursor.k("troubletype"));
    model.setWorkerteam(cursor.k("workerteam"));
    model.setDetail(cursor.k("detail"));
    model.setChangemust(cursor.k("changemust"));
    model.setPic(cursor.k("pic"));
    model.setChecker(cursor.k("checker"));
    model.setReview(cursor.k("review"));
    model.setRelated(cursor.k("related"));
    model.setAt(cursor.k("at"));
    model.setRead(cursor.k("read"));
    model.setOverTime(cursor.k("overTime"));
    // getColumnIndex gives -1 when the cursor lacks the column. Together with SQL NULL, that case
    // goes through getModelValue(null). What the model receives is then decided by the converter,
    // not by this code.
    final int indeximageList = cursor.getColumnIndex("imageList");
    model.setImageList(indeximageList != -1 && !cursor.isNull(indeximageList) ? typeConverterListImgTypeConverter.getModelValue(cursor.getString(indeximageList)) : typeConverterListImgTypeConverter.getModelValue(null));
    model.setUploadStatus(cursor.f("uploadStatus"));
  }
}
