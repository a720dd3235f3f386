/*
 * Maps OfflineUnitUpdateTimeTable objects to rows of the offline_unit_update_time_table SQLite
 * table for DBFlow's ModelAdapter machinery. The static Property fields name the five columns for
 * query building. The SQL string methods supply the create, insert, update and delete statements,
 * and the bind methods fill those statements' placeholders from the model's getters in matching
 * order. loadFromCursor goes the other way, copying a result row into a model made by newInstance.
 * cacheId is the primary key, so existence checks, updates and deletes all select their row by
 * cacheId alone.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OfflineUnitUpdateTimeTable_Table extends ModelAdapter<OfflineUnitUpdateTimeTable> {
    public static final Property<String> cacheId;
    public static final Property<String> unitId;
    public static final Property<String> tableName;
    public static final Property<String> lastUpdateTime;
    public static final Property<Long> updateTime;
    /**
     * Column properties in the same order as the insert statement's column list and placeholders;
     * getAllColumnProperties returns this array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        cacheId = new Property<>(OfflineUnitUpdateTimeTable.class, "cacheId");
        unitId = new Property<>(OfflineUnitUpdateTimeTable.class, "unitId");
        tableName = new Property<>(OfflineUnitUpdateTimeTable.class, "tableName");
        lastUpdateTime = new Property<>(OfflineUnitUpdateTimeTable.class, "lastUpdateTime");
        updateTime = new Property<>(OfflineUnitUpdateTimeTable.class, "updateTime");
        ALL_COLUMN_PROPERTIES = new IProperty[]{cacheId, unitId, tableName, lastUpdateTime, updateTime};
    }

    public OfflineUnitUpdateTimeTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Fills the five placeholders of getCompiledStatementQuery in column order, with i shifting
     * every index: with i = 0, cacheId goes to placeholder 1 and updateTime to 5. Null strings are
     * bound as SQL NULL, while updateTime is always bound as a number.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable, int i) {
        databaseStatement.bindStringOrNull(1 + i, offlineUnitUpdateTimeTable.getCacheId());
        databaseStatement.bindStringOrNull(2 + i, offlineUnitUpdateTimeTable.getUnitId());
        databaseStatement.bindStringOrNull(3 + i, offlineUnitUpdateTimeTable.getTableName());
        databaseStatement.bindStringOrNull(4 + i, offlineUnitUpdateTimeTable.getLastUpdateTime());
        databaseStatement.bindLong(5 + i, offlineUnitUpdateTimeTable.getUpdateTime());
    }

    /**
     * Placeholders 1 to 5 are the SET values of getUpdateStatementQuery and placeholder 6 is its
     * WHERE cacheId. The row whose key equals the model's current cacheId is therefore
     * overwritten, with the key rewritten to the same value. Changing the column list means
     * renumbering both here and in the query string.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable) {
        databaseStatement.bindStringOrNull(1, offlineUnitUpdateTimeTable.getCacheId());
        databaseStatement.bindStringOrNull(2, offlineUnitUpdateTimeTable.getUnitId());
        databaseStatement.bindStringOrNull(3, offlineUnitUpdateTimeTable.getTableName());
        databaseStatement.bindStringOrNull(4, offlineUnitUpdateTimeTable.getLastUpdateTime());
        databaseStatement.bindLong(5, offlineUnitUpdateTimeTable.getUpdateTime());
        databaseStatement.bindStringOrNull(6, offlineUnitUpdateTimeTable.getCacheId());
    }

    /**
     * Writes the same columns as the insert statement, keyed by backtick-quoted names for
     * ContentValues-based writes; these keys must match the column names in getCreationQuery.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues,
                                         OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable) {
        contentValues.put("`cacheId`", offlineUnitUpdateTimeTable.getCacheId());
        contentValues.put("`unitId`", offlineUnitUpdateTimeTable.getUnitId());
        contentValues.put("`tableName`", offlineUnitUpdateTimeTable.getTableName());
        contentValues.put("`lastUpdateTime`", offlineUnitUpdateTimeTable.getLastUpdateTime());
        contentValues.put("`updateTime`", offlineUnitUpdateTimeTable.getUpdateTime());
    }

    /**
     * Binds only the key, which is the single placeholder of getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable) {
        databaseStatement.bindStringOrNull(1, offlineUnitUpdateTimeTable.getCacheId());
    }

    /**
     * Reads columns by name, so the cursor's column order does not matter; the OrDefault reads
     * leave a field at the cursor's default instead of failing when a column is absent or null.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable) {
        offlineUnitUpdateTimeTable.setCacheId(flowCursor.getStringOrDefault("cacheId"));
        offlineUnitUpdateTimeTable.setUnitId(flowCursor.getStringOrDefault("unitId"));
        offlineUnitUpdateTimeTable.setTableName(flowCursor.getStringOrDefault("tableName"));
        offlineUnitUpdateTimeTable.setLastUpdateTime(flowCursor.getStringOrDefault(
                "lastUpdateTime"));
        offlineUnitUpdateTimeTable.setUpdateTime(flowCursor.getLongOrDefault("updateTime"));
    }

    /**
     * Counts rows matching getPrimaryConditionClause, so true means a row with this model's
     * cacheId is already stored.
     */
    @Override
    public final boolean exists(OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable,
                                DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf()
                .from(OfflineUnitUpdateTimeTable.class)
                .where(getPrimaryConditionClause(offlineUnitUpdateTimeTable))
                .hasData(databaseWrapper);
    }

    /**
     * Accepts a column name with or without backticks, because quoteIfNeeded adds them before
     * matching. The first switch maps the quoted name to its position in ALL_COLUMN_PROPERTIES
     * order, and the second returns that property. For example, "unitId" becomes "`unitId`",
     * yields 1 and returns unitId. Any other name throws IllegalArgumentException, so the final
     * null return is never reached.
     */
    @Override
    public final Property getProperty(String str) {
        char c;
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`updateTime`":
                c = 4;
                break;
            case "`unitId`":
                c = 1;
                break;
            case "`lastUpdateTime`":
                c = 3;
                break;
            case "`tableName`":
                c = 2;
                break;
            case "`cacheId`":
                c = 0;
                break;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        switch (c) {
            case 0:
                return cacheId;
            case 1:
                return unitId;
            case 2:
                return tableName;
            case 3:
                return lastUpdateTime;
            case 4:
                return updateTime;
            default:
                return null;
        }
    }

    /**
     * cacheId is the only primary-key column; updateTime is INTEGER to match the bindLong calls,
     * and the other columns are TEXT.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `offline_unit_update_time_table`(`cacheId` TEXT, `unitId` TEXT, `tableName` TEXT, `lastUpdateTime` TEXT, `updateTime` INTEGER, PRIMARY KEY(`cacheId`))";
    }

    @Override
    public final String getTableName() {
        return "`offline_unit_update_time_table`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_unit_update_time_table`(`cacheId`,`unitId`,`tableName`,`lastUpdateTime`,`updateTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `offline_unit_update_time_table` SET `cacheId`=?,`unitId`=?,`tableName`=?,`lastUpdateTime`=?,`updateTime`=? WHERE `cacheId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `offline_unit_update_time_table` WHERE `cacheId`=?";
    }

    @Override
    public final Class<OfflineUnitUpdateTimeTable> getModelClass() {
        return OfflineUnitUpdateTimeTable.class;
    }

    /**
     * Builds the single condition cacheId = model's cacheId that exists uses; the update and
     * delete statements express the same key in their WHERE strings.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(
            OfflineUnitUpdateTimeTable offlineUnitUpdateTimeTable) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(cacheId.eq(
                offlineUnitUpdateTimeTable.getCacheId()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final OfflineUnitUpdateTimeTable newInstance() {
        return new OfflineUnitUpdateTimeTable();
    }
}
