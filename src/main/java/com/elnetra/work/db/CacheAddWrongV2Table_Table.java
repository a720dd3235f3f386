package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;

import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

/**
 * Maps CacheAddWrongV2Table rows to `cache_user_wrong_v2_table`. It has the same layout rules as
 * the first cache table, with five data columns instead of six.
 */
public final class CacheAddWrongV2Table_Table extends g_2<CacheAddWrongV2Table> {
    public static final b_2<Integer> id;
    public static final b_2<String> sPunishedId;
    public static final b_2<String> sPunisherId;
    public static final b_2<String> sDetail;
    public static final b_2<String> time;
    public static final b_2<Integer> status;
    public static final a[] ALL_COLUMN_PROPERTIES;

    static {
        id = new b_2(CacheAddWrongV2Table.class, "id");
        sPunishedId = new b_2(CacheAddWrongV2Table.class, "sPunishedId");
        sPunisherId = new b_2(CacheAddWrongV2Table.class, "sPunisherId");
        sDetail = new b_2(CacheAddWrongV2Table.class, "sDetail");
        time = new b_2(CacheAddWrongV2Table.class, "time");
        status = new b_2(CacheAddWrongV2Table.class, "status");
        // The order matches the creation and compiled insert queries. The indices used in
        // getProperty follow these positions.
        ALL_COLUMN_PROPERTIES = new a[]{id, sPunishedId, sPunisherId, sDetail, time, status};
    }

    public CacheAddWrongV2Table_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    public final b_2 getProperty(String columnName) {
        // Names are compared in backtick-quoted form, so the input is resolved first.
        String resolvedColumnName = e.m.a.a.f.c_2.p(columnName);
        int index;
        // The first switch turns a name into a position in ALL_COLUMN_PROPERTIES, and the second
        // returns the property. Unknown names get -1 and reach the throw.
        switch (resolvedColumnName) {
            case "`sPunishedId`":
                index = 1;
                break;
            case "`sPunisherId`":
                index = 2;
                break;
            case "`id`":
                index = 0;
                break;
            case "`sDetail`":
                index = 3;
                break;
            case "`time`":
                index = 4;
                break;
            case "`status`":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                return id;
            case 1:
                return sPunishedId;
            case 2:
                return sPunisherId;
            case 3:
                return sDetail;
            case 4:
                return time;
            case 5:
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final Class<CacheAddWrongV2Table> getModelClass() {
        return CacheAddWrongV2Table.class;
    }

    public final String getTableName() {
        return "`cache_user_wrong_v2_table`";
    }

    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongV2Table model, int start) {
        // Placeholders run from 1+start to 5+start. Start 0 fits getInsertStatementQuery, which
        // has no id, and start 1 fits the compiled query after id.
        statement.f(1 + start, model.getSPunishedId());
        statement.f(2 + start, model.getSPunisherId());
        statement.f(3 + start, model.getSDetail());
        statement.f(4 + start, model.getTime());
        statement.d(5 + start, model.getStatus());
    }

    public final void bindToStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongV2Table model) {
        statement.d(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongV2Table model) {
        // Seven placeholders: 1 sets id and 7 is the WHERE id, so id is bound at both ends.
        statement.d(1, model.getId());
        statement.f(2, model.getSPunishedId());
        statement.f(3, model.getSPunisherId());
        statement.f(4, model.getSDetail());
        statement.f(5, model.getTime());
        statement.d(6, model.getStatus());
        statement.d(7, model.getId());
    }

    public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, CacheAddWrongV2Table model) {
        statement.d(1, model.getId());
    }

    public final e.m.a.a.f.i.c_2<CacheAddWrongV2Table> createSingleModelSaver() {
        return new e.m.a.a.f.i.a<>();
    }

    public final void bindToContentValues(ContentValues contentValues, CacheAddWrongV2Table model) {
        // Only this path writes id. bindToInsertValues omits it so AUTOINCREMENT can fill it.
        contentValues.put("`id`", model.getId());
        this.bindToInsertValues(contentValues, model);
    }

    public final void bindToInsertValues(ContentValues contentValues, CacheAddWrongV2Table model) {
        contentValues.put("`sPunishedId`", model.getSPunishedId());
        contentValues.put("`sPunisherId`", model.getSPunisherId());
        contentValues.put("`sDetail`", model.getSDetail());
        contentValues.put("`time`", model.getTime());
        contentValues.put("`status`", model.getStatus());
    }

    public final boolean exists(CacheAddWrongV2Table model, i_2 wrapper) {
        // An id of 0 or less counts as not stored and skips the query.
        return model.getId() > 0 && o.d().b(CacheAddWrongV2Table.class).x(this.getPrimaryConditionClause(model)).h(wrapper);
    }

    public final void loadFromCursor(j_2 cursor, CacheAddWrongV2Table model) {
        model.setId(cursor.f("id"));
        model.setSPunishedId(cursor.k("sPunishedId"));
        model.setSPunisherId(cursor.k("sPunisherId"));
        model.setSDetail(cursor.k("sDetail"));
        model.setTime(cursor.k("time"));
        model.setStatus(cursor.f("status"));
    }

    public final l_2 getPrimaryConditionClause(CacheAddWrongV2Table model) {
        l_2 clause = l_2.w();
        clause.u(id.d(model.getId()));
        return clause;
    }

    public final String getInsertStatementQuery() {
        // id is left out for AUTOINCREMENT. The column order must match bindToInsertStatement.
        return "INSERT INTO `cache_user_wrong_v2_table`(`sPunishedId`,`sPunisherId`,`sDetail`,`time`,`status`) VALUES (?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `cache_user_wrong_v2_table`(`id`,`sPunishedId`,`sPunisherId`,`sDetail`,`time`,`status`) VALUES (?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `cache_user_wrong_v2_table` SET `id`=?,`sPunishedId`=?,`sPunisherId`=?,`sDetail`=?,`time`=?,`status`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `cache_user_wrong_v2_table` WHERE `id`=?";
    }

    public final CacheAddWrongV2Table newInstance() {
        return new CacheAddWrongV2Table();
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `cache_user_wrong_v2_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sPunishedId` TEXT, `sPunisherId` TEXT, `sDetail` TEXT, `time` TEXT, `status` INTEGER)";
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final Number getAutoIncrementingId(CacheAddWrongV2Table model) {
        return model.getId();
    }

    public final void updateAutoIncrement(CacheAddWrongV2Table model, Number newId) {
        // Narrowed to int to fit the model field, so values beyond the int range would wrap.
        model.setId(newId.intValue());
    }
}
