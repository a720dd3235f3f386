/*
 * Stores OfflineOrgListTable nodes in the offline_org_list_table SQLite table through DBFlow's
 * ModelAdapter, one row per node with eight columns and the string id as key. Every write has two
 * matched steps. A get...Query method gives SQL whose ? placeholders list the columns in a fixed
 * order, and the paired bindTo... method fills them from the model's getters in that same order.
 * loadFromCursor reverses the mapping by column name, and exists checks for a row through
 * getPrimaryConditionClause. The parent link pId is a plain column, so rows form a flat list and
 * the model's children list is not saved.
 */
package com.elnetra.work.db;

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

public final class OfflineOrgListTable_Table extends ModelAdapter<OfflineOrgListTable> {
    public static final Property<String> id = new Property(OfflineOrgListTable.class, "id");
    public static final Property<String> name = new Property(OfflineOrgListTable.class, "name");
    public static final Property<String> code = new Property(OfflineOrgListTable.class, "code");
    public static final Property<String> pId = new Property(OfflineOrgListTable.class, "pId");
    public static final Property<Integer> sort = new Property(OfflineOrgListTable.class, "sort");
    public static final Property<Integer> level = new Property(OfflineOrgListTable.class, "level");
    public static final Property<Integer> grade = new Property(OfflineOrgListTable.class, "grade");
    public static final Property<String> memberCount = new Property(OfflineOrgListTable.class, "memberCount");
    /**
     * The order matches the column lists in the CREATE, INSERT and UPDATE statements; indexes 4 to
     * 6 hold the three integer columns.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, code, pId, sort, level, grade, memberCount};

    public OfflineOrgListTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<OfflineOrgListTable> getModelClass() {
        return OfflineOrgListTable.class;
    }

    public final String getTableName() {
        return "`offline_org_list_table`";
    }

    public final OfflineOrgListTable newInstance() {
        return new OfflineOrgListTable();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Property getProperty(String columnName) {
        // Quoting first means sort and `sort` select the same case. A misspelt name, or one from
        // another table, throws instead of returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`code`":
                return code;
            case "`pId`":
                return pId;
            case "`sort`":
                return sort;
            case "`level`":
                return level;
            case "`grade`":
                return grade;
            case "`memberCount`":
                return memberCount;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getCreationQuery() {
        // Only id is the key. pId is not declared as a reference to another row, so a node may
        // name a parent that is not stored.
        return "CREATE TABLE IF NOT EXISTS `offline_org_list_table`(`id` TEXT, `name` TEXT, `code` TEXT, `pId` TEXT, `sort` INTEGER, `level` INTEGER, `grade` INTEGER, `memberCount` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * Positions run from start+1 to start+8. With start 0, id goes to 1, pId to 4, sort, level and
     * grade to 5, 6 and 7, and memberCount to 8. The three int fields widen to long, and null
     * strings become SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineOrgListTable model, int start) {
        statement.bindStringOrNull(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getName());
        statement.bindStringOrNull(start + 3, model.getCode());
        statement.bindStringOrNull(start + 4, model.getPId());
        statement.bindLong(start + 5, model.getSort());
        statement.bindLong(start + 6, model.getLevel());
        statement.bindLong(start + 7, model.getGrade());
        statement.bindStringOrNull(start + 8, model.getMemberCount());
    }

    /**
     * Keys carry the same backticks as the column names in getCreationQuery. Ints are boxed for
     * ContentValues.
     */
    public final void bindToInsertValues(ContentValues values, OfflineOrgListTable model) {
        values.put("`id`", model.getId());
        values.put("`name`", model.getName());
        values.put("`code`", model.getCode());
        values.put("`pId`", model.getPId());
        values.put("`sort`", Integer.valueOf(model.getSort()));
        values.put("`level`", Integer.valueOf(model.getLevel()));
        values.put("`grade`", Integer.valueOf(model.getGrade()));
        values.put("`memberCount`", model.getMemberCount());
    }

    /**
     * Eight SET values come first, then a ninth binding for WHERE `id`=?, which is the model's id
     * again. Adding a column means inserting its binding before this last one and moving the WHERE
     * binding to index 10.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, OfflineOrgListTable model) {
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getCode());
        statement.bindStringOrNull(4, model.getPId());
        statement.bindLong(5, model.getSort());
        statement.bindLong(6, model.getLevel());
        statement.bindLong(7, model.getGrade());
        statement.bindStringOrNull(8, model.getMemberCount());
        statement.bindStringOrNull(9, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, OfflineOrgListTable model) {
        statement.bindStringOrNull(1, model.getId());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_org_list_table`(`id`,`name`,`code`,`pId`,`sort`,`level`,`grade`,`memberCount`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `offline_org_list_table` SET `id`=?,`name`=?,`code`=?,`pId`=?,`sort`=?,`level`=?,`grade`=?,`memberCount`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `offline_org_list_table` WHERE `id`=?";
    }

    /**
     * A missing or NULL string column gives null and a missing or NULL int column gives 0, so
     * sort, level and grade cannot tell a stored 0 from an absent value.
     */
    public final void loadFromCursor(FlowCursor cursor, OfflineOrgListTable model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setCode(cursor.getStringOrDefault("code"));
        model.setPId(cursor.getStringOrDefault("pId"));
        model.setSort(cursor.getIntOrDefault("sort"));
        model.setLevel(cursor.getIntOrDefault("level"));
        model.setGrade(cursor.getIntOrDefault("grade"));
        model.setMemberCount(cursor.getStringOrDefault("memberCount"));
    }

    public final boolean exists(OfflineOrgListTable model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(OfflineOrgListTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * Matches on id alone; exists counts rows against this clause.
     */
    public final OperatorGroup getPrimaryConditionClause(OfflineOrgListTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
