/*
 * DBFlow model adapter that maps OrgListTable to the org_list_cache_v2_table table, keyed by id.
 * The static Property fields name the nine columns for query building, and ALL_COLUMN_PROPERTIES
 * lists them in the order every bind method and SQL string here follows. Inserts go through
 * bindToInsertValues or bindToInsertStatement with the INSERT query, updates and deletes bind into
 * the UPDATE and DELETE queries, and loadFromCursor fills a blank model from newInstance. The
 * model's children field has no column and is neither written nor read.
 */
package com.elnetra.work.db.elnetra;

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

public final class OrgListTable_Table extends ModelAdapter<OrgListTable> {
    public static final Property<String> id = new Property(OrgListTable.class, "id");
    public static final Property<String> name = new Property(OrgListTable.class, "name");
    public static final Property<String> code = new Property(OrgListTable.class, "code");
    public static final Property<String> pId = new Property(OrgListTable.class, "pId");
    public static final Property<Integer> sort = new Property(OrgListTable.class, "sort");
    public static final Property<Integer> level = new Property(OrgListTable.class, "level");
    public static final Property<Integer> grade = new Property(OrgListTable.class, "grade");
    public static final Property<Integer> orgid = new Property(OrgListTable.class, "orgid");
    public static final Property<String> memberCount = new Property(OrgListTable.class, "memberCount");
    /**
     * Same order as the columns in the CREATE and INSERT strings, which the positional binds below
     * depend on.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, code, pId, sort, level, grade, orgid, memberCount};

    /**
     * Keys carry backticks to match the quoted column names; sort, level and grade autobox to
     * Integer while orgid is boxed explicitly, with the same stored result.
     */
    public final void bindToInsertValues(ContentValues values, OrgListTable model) {
        values.put("`id`", model.getId());
        values.put("`name`", model.getName());
        values.put("`code`", model.getCode());
        values.put("`pId`", model.getPId());
        values.put("`sort`", model.getSort());
        values.put("`level`", model.getLevel());
        values.put("`grade`", model.getGrade());
        values.put("`orgid`", Integer.valueOf(model.getOrgid()));
        values.put("`memberCount`", model.getMemberCount());
    }

    /**
     * start shifts every index so these nine values can follow others already bound: with start 0,
     * id binds at 1 and memberCount at 9. The order must match the column list in
     * getCompiledStatementQuery; int fields widen into bindLong without loss.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, OrgListTable model, int start) {
        statement.bindStringOrNull(start + 1, model.getId());
        statement.bindStringOrNull(start + 2, model.getName());
        statement.bindStringOrNull(start + 3, model.getCode());
        statement.bindStringOrNull(start + 4, model.getPId());
        statement.bindLong(start + 5, model.getSort());
        statement.bindLong(start + 6, model.getLevel());
        statement.bindLong(start + 7, model.getGrade());
        statement.bindLong(start + 8, model.getOrgid());
        statement.bindStringOrNull(start + 9, model.getMemberCount());
    }

    /**
     * Binds the nine SET values at 1 to 9, then id again at 10 for the WHERE clause, so the row is
     * matched by the model's current id value.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, OrgListTable model) {

        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getCode());
        statement.bindStringOrNull(4, model.getPId());
        statement.bindLong(5, model.getSort());
        statement.bindLong(6, model.getLevel());
        statement.bindLong(7, model.getGrade());
        statement.bindLong(8, model.getOrgid());
        statement.bindStringOrNull(9, model.getMemberCount());
        statement.bindStringOrNull(10, model.getId());
    }

    /**
     * Only the key is bound, matching the single placeholder in the DELETE query.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, OrgListTable model) {
        statement.bindStringOrNull(1, model.getId());
    }

    /**
     * Counts rows whose id equals the model's id and reports true when that count query returns
     * data.
     */
    public final boolean exists(OrgListTable model, DatabaseWrapper databaseWrapper) {
        boolean result = SQLite.selectCountOf().from(OrgListTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
        return result;
    }

    /**
     * IF NOT EXISTS makes repeated creation harmless; id is the primary key, so inserting a second
     * row with the same id fails under SQLite's default conflict handling.
     */
    public final String getCreationQuery() {
        String query = "CREATE TABLE IF NOT EXISTS `org_list_cache_v2_table`(`id` TEXT, `name` TEXT, `code` TEXT, `pId` TEXT, `sort` INTEGER, `level` INTEGER, `grade` INTEGER, `orgid` INTEGER, `memberCount` TEXT, PRIMARY KEY(`id`))";
        return query;
    }

    public final String getCompiledStatementQuery() {
        // The nine placeholders take values in the order bindToInsertStatement binds them.
        String query = "INSERT INTO `org_list_cache_v2_table`(`id`,`name`,`code`,`pId`,`sort`,`level`,`grade`,`orgid`,`memberCount`) VALUES (?,?,?,?,?,?,?,?,?)";
        return query;
    }

    public final String getUpdateStatementQuery() {
        // Ten placeholders: nine for SET and a tenth for the id in WHERE, bound last by
        // bindToUpdateStatement.
        String query = "UPDATE `org_list_cache_v2_table` SET `id`=?,`name`=?,`code`=?,`pId`=?,`sort`=?,`level`=?,`grade`=?,`orgid`=?,`memberCount`=? WHERE `id`=?";
        return query;
    }

    public final String getDeleteStatementQuery() {
        String query = "DELETE FROM `org_list_cache_v2_table` WHERE `id`=?";
        return query;
    }

    /**
     * The name is quoted first, so both "name" and "`name`" reach case "`name`"; the switch is
     * case-sensitive, so "Name" falls to the default and throws.
     */
    public final Property<?> getProperty(String propertyName) {
        String columnName = QueryBuilder.quoteIfNeeded(propertyName);
        switch (columnName) {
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
            case "`orgid`":
                return orgid;
            case "`memberCount`":
                return memberCount;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Hands the database definition to ModelAdapter, which ties this adapter to that database.
     */
    public OrgListTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Returned with backticks so it can be placed straight into SQL text.
     */
    public final String getTableName() {
        return "`org_list_cache_v2_table`";
    }

    public final Class<OrgListTable> getModelClass() {
        return OrgListTable.class;
    }

    /**
     * Gives an empty model that loadFromCursor then fills.
     */
    public final OrgListTable newInstance() {
        return new OrgListTable();
    }

    /**
     * The key clause holds only id, and exists builds its count query from it.
     */
    public final OperatorGroup getPrimaryConditionClause(OrgListTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * Columns are read by name through the OrDefault getters, so a NULL value gives the getter's
     * default instead of an exception; children is not restored.
     */
    public final void loadFromCursor(FlowCursor cursor, OrgListTable model) {
        String stringValue = cursor.getStringOrDefault("id");
        model.setId(stringValue);
        stringValue = cursor.getStringOrDefault("name");
        model.setName(stringValue);
        stringValue = cursor.getStringOrDefault("code");
        model.setCode(stringValue);
        stringValue = cursor.getStringOrDefault("pId");
        model.setPId(stringValue);
        int intValue = cursor.getIntOrDefault("sort");
        model.setSort(intValue);
        intValue = cursor.getIntOrDefault("level");
        model.setLevel(intValue);
        intValue = cursor.getIntOrDefault("grade");
        model.setGrade(intValue);
        intValue = cursor.getIntOrDefault("orgid");
        model.setOrgid(intValue);
        stringValue = cursor.getStringOrDefault("memberCount");
        model.setMemberCount(stringValue);
    }
}
