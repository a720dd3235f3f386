package com.elnetra.work.data.http;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListOrgTypeConverter;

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
 * Maps OrgListBean onto `org_list_record_table`. Every binder must use the column order of the SQL
 * strings below: id, name, code, pId, sort, level, grade, memberCount, userId, time, children.
 */
public final class OrgListBean_Table extends g_2<OrgListBean> {
    /**
     * The children column's callback casts the result of FlowManager.g(table) to this class and
     * reads this field. The field is set only in the constructor.
     */
    private final ListOrgTypeConverter typeConverterListOrgTypeConverter;
    public static final b_2<String> id = new b_2<>(OrgListBean.class, "id");
    public static final b_2<String> name = new b_2<>(OrgListBean.class, "name");
    public static final b_2<String> code = new b_2<>(OrgListBean.class, "code");
    public static final b_2<String> pId = new b_2<>(OrgListBean.class, "pId");
    public static final b_2<Integer> sort = new b_2<>(OrgListBean.class, "sort");
    public static final b_2<Integer> level = new b_2<>(OrgListBean.class, "level");
    public static final b_2<Integer> grade = new b_2<>(OrgListBean.class, "grade");
    public static final b_2<String> memberCount = new b_2<>(OrgListBean.class, "memberCount");
    public static final b_2<String> userId = new b_2<>(OrgListBean.class, "userId");
    public static final b_2<Long> time = new b_2<>(OrgListBean.class, "time");
    /**
     * The children list is stored as one TEXT column through ListOrgTypeConverter.
     */
    public static final c_2<String, List<OrgListBean>> children = new c_2<>(OrgListBean.class, "children", true, new c_2.a() {
        @Override
        public h_2 getTypeConverter(Class<?> table) {
            return ((OrgListBean_Table) FlowManager.g(table)).typeConverterListOrgTypeConverter;
        }
    });
    /**
     * Same order as the columns in the insert and update statements.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = {id, name, code, pId, sort, level, grade, memberCount, userId, time, children};

    public OrgListBean_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
        this.typeConverterListOrgTypeConverter = new ListOrgTypeConverter();
    }

    @Override
    public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, OrgListBean orgListBean) {
        // id is the only placeholder in getDeleteStatementQuery.
        statement.f(1, orgListBean.getId());
    }

    @Override
    public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, OrgListBean orgListBean, int start) {
        statement.f(start + 1, orgListBean.getId());
        statement.f(start + 2, orgListBean.getName());
        statement.f(start + 3, orgListBean.getCode());
        statement.f(start + 4, orgListBean.getPId());
        statement.d(start + 5, orgListBean.getSort());
        statement.d(start + 6, orgListBean.getLevel());
        statement.d(start + 7, orgListBean.getGrade());
        statement.f(start + 8, orgListBean.getMemberCount());
        statement.f(start + 9, orgListBean.getUserId());
        statement.d(start + 10, orgListBean.getTime());
        // A null children list passes null instead of calling the converter.
        statement.f(start + 11, orgListBean.getChildren() != null ? this.typeConverterListOrgTypeConverter.getDBValue(orgListBean.getChildren()) : null);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, OrgListBean orgListBean) {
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

    /**
     * Binds 12 placeholders: the 11 SET values, then id again for the WHERE clause. Because the
     * WHERE clause takes the object's current id, changing id before an update targets the row
     * with the new id, not the old one.
     */
    @Override
    public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, OrgListBean orgListBean) {
        statement.f(1, orgListBean.getId());
        statement.f(2, orgListBean.getName());
        statement.f(3, orgListBean.getCode());
        statement.f(4, orgListBean.getPId());
        statement.d(5, orgListBean.getSort());
        statement.d(6, orgListBean.getLevel());
        statement.d(7, orgListBean.getGrade());
        statement.f(8, orgListBean.getMemberCount());
        statement.f(9, orgListBean.getUserId());
        statement.d(10, orgListBean.getTime());
        statement.f(11, orgListBean.getChildren() != null ? this.typeConverterListOrgTypeConverter.getDBValue(orgListBean.getChildren()) : null);
        statement.f(12, orgListBean.getId());
    }

    @Override
    public final boolean exists(OrgListBean orgListBean, i_2 wrapper) {
        // Existence is decided only by id, through getPrimaryConditionClause.
        return o.d().b(OrgListBean.class).x(getPrimaryConditionClause(orgListBean)).h(wrapper);
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `org_list_record_table`(`id`,`name`,`code`,`pId`,`sort`,`level`,`grade`,`memberCount`,`userId`,`time`,`children`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key, so inserting a second node with the same id conflicts. time is an
        // INTEGER column holding a long, and children is TEXT.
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
    public final l_2 getPrimaryConditionClause(OrgListBean orgListBean) {
        // The primary condition uses only id.
        l_2 clause = l_2.w();
        clause.u(id.d(orgListBean.getId()));
        return clause;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only the backquoted forms match. Any other name throws IllegalArgumentException.
        switch (e.m.a.a.f.c_2.p(columnName)) {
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
        // The id in the WHERE clause is bound last, at index 12.
        return "UPDATE `org_list_record_table` SET `id`=?,`name`=?,`code`=?,`pId`=?,`sort`=?,`level`=?,`grade`=?,`memberCount`=?,`userId`=?,`time`=?,`children`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, OrgListBean orgListBean) {
        // Columns are read by name. father and the selection and expansion flags are not restored
        // here.
        orgListBean.setId(cursor.k("id"));
        orgListBean.setName(cursor.k("name"));
        orgListBean.setCode(cursor.k("code"));
        orgListBean.setPId(cursor.k("pId"));
        orgListBean.setSort(cursor.f("sort"));
        orgListBean.setLevel(cursor.f("level"));
        orgListBean.setGrade(cursor.f("grade"));
        orgListBean.setMemberCount(cursor.k("memberCount"));
        orgListBean.setUserId(cursor.k("userId"));
        orgListBean.setTime(cursor.h("time"));
        // A missing column (index -1) and an SQL NULL are treated the same way: the converter gets
        // null and decides what list, if any, the node receives.
        int columnIndex = cursor.getColumnIndex("children");
        orgListBean.setChildren((columnIndex == -1 || cursor.isNull(columnIndex)) ? this.typeConverterListOrgTypeConverter.getModelValue(null) : this.typeConverterListOrgTypeConverter.getModelValue(cursor.getString(columnIndex)));
    }

    @Override
    public final OrgListBean newInstance() {
        return new OrgListBean();
    }
}
