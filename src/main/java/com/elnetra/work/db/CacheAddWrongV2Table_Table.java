/*
 * Maps CacheAddWrongV2Table to the SQLite table `cache_user_wrong_v2_table` for DBFlow, with
 * Property objects for the six columns, statement and ContentValues binders, SQL strings and a
 * cursor loader. The static block creates the properties before the array that lists them, and
 * getProperty resolves a column name to a position in that same order. `id` is an AUTOINCREMENT
 * primary key, so the plain insert leaves it out and updateAutoIncrement stores the generated key.
 * Update, delete and exists all match on `id`.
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

public final class CacheAddWrongV2Table_Table extends ModelAdapter<CacheAddWrongV2Table> {
    public static final Property<Integer> id;
    public static final Property<String> sPunishedId;
    public static final Property<String> sPunisherId;
    public static final Property<String> sDetail;
    public static final Property<String> time;
    public static final Property<Integer> status;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property(CacheAddWrongV2Table.class, "id");
        sPunishedId = new Property(CacheAddWrongV2Table.class, "sPunishedId");
        sPunisherId = new Property(CacheAddWrongV2Table.class, "sPunisherId");
        sDetail = new Property(CacheAddWrongV2Table.class, "sDetail");
        time = new Property(CacheAddWrongV2Table.class, "time");
        status = new Property(CacheAddWrongV2Table.class, "status");
        // Must run after the six assignments above; built earlier, the array would hold nulls
        // because the fields would still be unset.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, sPunishedId, sPunisherId, sDetail, time, status};
    }

    public CacheAddWrongV2Table_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Property getProperty(String columnName) {
        // The name is backtick-quoted first, so `sDetail` and sDetail both resolve to index 3;
        // each index equals that property's position in ALL_COLUMN_PROPERTIES.
        String resolvedColumnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        int index;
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
                // -1 marks an unknown or wrongly cased name, which the second switch turns into an
                // IllegalArgumentException.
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

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongV2Table model, int start) {
        // With start 0 these fill placeholders 1 to 5 of the id-less insert query; with start 1,
        // as bindToStatement passes, they fill 2 to 6 behind the id.
        statement.bindStringOrNull(1 + start, model.getSPunishedId());
        statement.bindStringOrNull(2 + start, model.getSPunisherId());
        statement.bindStringOrNull(3 + start, model.getSDetail());
        statement.bindStringOrNull(4 + start, model.getTime());
        statement.bindLong(5 + start, model.getStatus());
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongV2Table model) {
        // Slot 1 holds id so the remaining five columns line up with the six placeholders of the
        // compiled INSERT.
        statement.bindLong(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongV2Table model) {
        // Six SET placeholders come first and WHERE `id`=? is the seventh, so id is bound at both
        // slot 1 and slot 7.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getSPunishedId());
        statement.bindStringOrNull(3, model.getSPunisherId());
        statement.bindStringOrNull(4, model.getSDetail());
        statement.bindStringOrNull(5, model.getTime());
        statement.bindLong(6, model.getStatus());
        statement.bindLong(7, model.getId());
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CacheAddWrongV2Table model) {
        // Only the key is needed, because the DELETE statement filters on `id` alone.
        statement.bindLong(1, model.getId());
    }

    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<CacheAddWrongV2Table> createSingleModelSaver() {
        // The auto-increment saver works with getAutoIncrementingColumnName, getAutoIncrementingId
        // and updateAutoIncrement at the bottom of the class to give new rows a generated key.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    public final void bindToContentValues(ContentValues contentValues, CacheAddWrongV2Table model) {
        // Writes id and then the five non-key columns, giving a full six-value row;
        // bindToInsertValues on its own leaves id out for SQLite to assign.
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

    public final boolean exists(CacheAddWrongV2Table model, DatabaseWrapper wrapper) {
        // Short-circuits to false for an id of 0 or below without any query; a positive id still
        // needs a matching row for a true result.
        return model.getId() > 0 && SQLite.selectCountOf().from(CacheAddWrongV2Table.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final void loadFromCursor(FlowCursor cursor, CacheAddWrongV2Table model) {
        // The OrDefault cursor reads set the int fields to 0 and the string fields to null when a
        // column is NULL or absent.
        model.setId(cursor.getIntOrDefault("id"));
        model.setSPunishedId(cursor.getStringOrDefault("sPunishedId"));
        model.setSPunisherId(cursor.getStringOrDefault("sPunisherId"));
        model.setSDetail(cursor.getStringOrDefault("sDetail"));
        model.setTime(cursor.getStringOrDefault("time"));
        model.setStatus(cursor.getIntOrDefault("status"));
    }

    public final OperatorGroup getPrimaryConditionClause(CacheAddWrongV2Table model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    public final String getInsertStatementQuery() {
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
        // IF NOT EXISTS leaves an existing table untouched, so changing the column list here does
        // not alter a table already on a device.
        return "CREATE TABLE IF NOT EXISTS `cache_user_wrong_v2_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sPunishedId` TEXT, `sPunisherId` TEXT, `sDetail` TEXT, `time` TEXT, `status` INTEGER)";
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final Number getAutoIncrementingId(CacheAddWrongV2Table model) {
        return model.getId();
    }

    public final void updateAutoIncrement(CacheAddWrongV2Table model, Number newId) {
        // Receives the key SQLite generated and stores it as an int through intValue.
        model.setId(newId.intValue());
    }
}
