/*
 * DBFlow model adapter that maps OrgListBean to the org_list_record_table SQLite table, keyed by
 * id. It supplies the CREATE, INSERT, UPDATE and DELETE SQL text, binds bean fields to statement
 * positions in the same column order as ALL_COLUMN_PROPERTIES, and fills beans back from cursors.
 * The children list is the only non-scalar column: one ListOrgTypeConverter, created in the
 * constructor, turns it into a string on write and back on read. A change to any column must be
 * made together in the SQL strings, every bind method, loadFromCursor, getProperty and
 * ALL_COLUMN_PROPERTIES.
 */
package com.elnetra.work.data.http;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListOrgTypeConverter;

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

public final class OrgListBean_Table extends ModelAdapter<OrgListBean> {
    /**
     * The children column's callback casts the result of FlowManager.getInstanceAdapter(table) to this class and
     * reads this field. The field is set only in the constructor.
     */
    private final ListOrgTypeConverter typeConverterListOrgTypeConverter;
    /**
     * Column properties used to build typed queries; each name matches a column in the table SQL
     * and a case in getProperty.
     */
    public static final Property<String> id = new Property<>(OrgListBean.class, "id");
    public static final Property<String> name = new Property<>(OrgListBean.class, "name");
    public static final Property<String> code = new Property<>(OrgListBean.class, "code");
    public static final Property<String> pId = new Property<>(OrgListBean.class, "pId");
    public static final Property<Integer> sort = new Property<>(OrgListBean.class, "sort");
    public static final Property<Integer> level = new Property<>(OrgListBean.class, "level");
    public static final Property<Integer> grade = new Property<>(OrgListBean.class, "grade");
    public static final Property<String> memberCount = new Property<>(OrgListBean.class, "memberCount");
    public static final Property<String> userId = new Property<>(OrgListBean.class, "userId");
    public static final Property<Long> time = new Property<>(OrgListBean.class, "time");
    /**
     * Typed as String in the database and List<OrgListBean> in the model. Its getter holds no
     * converter of its own: it asks FlowManager for the adapter of the table class and casts it to
     * OrgListBean_Table, so it depends on FlowManager returning an instance of this class.
     */
    public static final TypeConvertedProperty<String, List<OrgListBean>> children = new TypeConvertedProperty<>(OrgListBean.class, "children", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            return ((OrgListBean_Table) FlowManager.getInstanceAdapter(table)).typeConverterListOrgTypeConverter;
        }
    });
    /**
     * The order here matches the INSERT column list and bind positions 1 to 11;
     * getAllColumnProperties returns this same array, so a change to its contents is seen by every
     * caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, name, code, pId, sort, level, grade, memberCount, userId, time, children};

    public OrgListBean_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Created once per adapter and shared by every bind and load call, and by the children
        // property's getter.
        this.typeConverterListOrgTypeConverter = new ListOrgTypeConverter();
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, OrgListBean orgListBean) {
        // Binds only the key, because getDeleteStatementQuery has a single placeholder for id.
        statement.bindStringOrNull(1, orgListBean.getId());
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, OrgListBean orgListBean, int start) {
        // Positions are offset by start so the caller can place these 11 values after earlier
        // bindings; with start 0, id goes to position 1 and children to position 11.
        statement.bindStringOrNull(start + 1, orgListBean.getId());
        statement.bindStringOrNull(start + 2, orgListBean.getName());
        statement.bindStringOrNull(start + 3, orgListBean.getCode());
        statement.bindStringOrNull(start + 4, orgListBean.getPId());
        // The primitive ints and the long time are bound with bindLong, so a field that was never
        // set binds 0, not NULL.
        statement.bindLong(start + 5, orgListBean.getSort());
        statement.bindLong(start + 6, orgListBean.getLevel());
        statement.bindLong(start + 7, orgListBean.getGrade());
        statement.bindStringOrNull(start + 8, orgListBean.getMemberCount());
        statement.bindStringOrNull(start + 9, orgListBean.getUserId());
        statement.bindLong(start + 10, orgListBean.getTime());
        // A null children list binds SQL NULL without calling the converter; otherwise the
        // converter's string result is bound.
        statement.bindStringOrNull(start + 11, orgListBean.getChildren() != null ? this.typeConverterListOrgTypeConverter.getDBValue(orgListBean.getChildren()) : null);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, OrgListBean orgListBean) {
        // Keys carry backticks to match the quoted column names used in the SQL text.
        contentValues.put("`id`", orgListBean.getId());
        contentValues.put("`name`", orgListBean.getName());
        contentValues.put("`code`", orgListBean.getCode());
        contentValues.put("`pId`", orgListBean.getPId());
        contentValues.put("`sort`", Integer.valueOf(orgListBean.getSort()));
        contentValues.put("`level`", Integer.valueOf(orgListBean.getLevel()));
        contentValues.put("`grade`", Integer.valueOf(orgListBean.getGrade()));
        contentValues.put("`memberCount`", orgListBean.getMemberCount());
        contentValues.put("`userId`", orgListBean.getUserId());
        contentValues.put("`time`", Long.valueOf(orgListBean.getTime()));
        contentValues.put("`children`", orgListBean.getChildren() != null ? this.typeConverterListOrgTypeConverter.getDBValue(orgListBean.getChildren()) : null);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, OrgListBean orgListBean) {
        // Positions 1 to 11 fill the SET list in the same order as the insert; position 12 repeats
        // the bean's id for the WHERE clause, so the row is found by the id the bean already
        // holds.
        statement.bindStringOrNull(1, orgListBean.getId());
        statement.bindStringOrNull(2, orgListBean.getName());
        statement.bindStringOrNull(3, orgListBean.getCode());
        statement.bindStringOrNull(4, orgListBean.getPId());
        statement.bindLong(5, orgListBean.getSort());
        statement.bindLong(6, orgListBean.getLevel());
        statement.bindLong(7, orgListBean.getGrade());
        statement.bindStringOrNull(8, orgListBean.getMemberCount());
        statement.bindStringOrNull(9, orgListBean.getUserId());
        statement.bindLong(10, orgListBean.getTime());
        statement.bindStringOrNull(11, orgListBean.getChildren() != null ? this.typeConverterListOrgTypeConverter.getDBValue(orgListBean.getChildren()) : null);
        statement.bindStringOrNull(12, orgListBean.getId());
    }

    @Override
    public final boolean exists(OrgListBean orgListBean, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the bean's id and reports whether the count query returns
        // data.
        return SQLite.selectCountOf().from(OrgListBean.class).where(getPrimaryConditionClause(orgListBean)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `org_list_record_table`(`id`,`name`,`code`,`pId`,`sort`,`level`,`grade`,`memberCount`,`userId`,`time`,`children`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key; children is TEXT because it holds the converter's string form,
        // and IF NOT EXISTS stops a repeated creation from failing.
        return "CREATE TABLE IF NOT EXISTS `org_list_record_table`(`id` TEXT, `name` TEXT, `code` TEXT, `pId` TEXT, `sort` INTEGER, `level` INTEGER, `grade` INTEGER, `memberCount` TEXT, `userId` TEXT, `time` INTEGER, `children` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `org_list_record_table` WHERE `id`=?";
    }

    @Override
    public final Class<OrgListBean> getModelClass() {
        return OrgListBean.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OrgListBean orgListBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id alone; exists uses this clause too.
        clause.and(id.eq(orgListBean.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Names are quoted first, so name and `name` reach the same case; for example,
        // getProperty("level") returns level, while an unknown name throws
        // IllegalArgumentException.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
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
            case "`userId`":
                return userId;
            case "`time`":
                return time;
            case "`children`":
                return children;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`org_list_record_table`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `org_list_record_table` SET `id`=?,`name`=?,`code`=?,`pId`=?,`sort`=?,`level`=?,`grade`=?,`memberCount`=?,`userId`=?,`time`=?,`children`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OrgListBean orgListBean) {
        // The OrDefault getters fall back to the type's default when a column is missing or NULL,
        // giving null for text and 0 for numbers; father, orgid and the flags are not touched.
        orgListBean.setId(cursor.getStringOrDefault("id"));
        orgListBean.setName(cursor.getStringOrDefault("name"));
        orgListBean.setCode(cursor.getStringOrDefault("code"));
        orgListBean.setPId(cursor.getStringOrDefault("pId"));
        orgListBean.setSort(cursor.getIntOrDefault("sort"));
        orgListBean.setLevel(cursor.getIntOrDefault("level"));
        orgListBean.setGrade(cursor.getIntOrDefault("grade"));
        orgListBean.setMemberCount(cursor.getStringOrDefault("memberCount"));
        orgListBean.setUserId(cursor.getStringOrDefault("userId"));
        orgListBean.setTime(cursor.getLongOrDefault("time"));
        // Looked up by name because the cursor may not include the children column; -1 means the
        // column is absent.
        int columnIndex = cursor.getColumnIndex("children");
        // An absent or NULL column passes null to the converter, and a present value passes its
        // stored string; whatever the converter returns, including null, becomes the children
        // list.
        orgListBean.setChildren((columnIndex == -1 || cursor.isNull(columnIndex)) ? this.typeConverterListOrgTypeConverter.getModelValue(null) : this.typeConverterListOrgTypeConverter.getModelValue(cursor.getString(columnIndex)));
    }

    @Override
    public final OrgListBean newInstance() {
        // Fresh bean for loadFromCursor to fill; fields that are not in the table keep their
        // defaults.
        return new OrgListBean();
    }
}
