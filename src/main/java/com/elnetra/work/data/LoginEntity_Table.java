package com.elnetra.work.data;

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
 * Maps LoginEntity to `user_info_table`. Column order must agree across ALL_COLUMN_PROPERTIES,
 * both SQL strings and the 1–14 bind indexes, so a new column means changing all of them together.
 */
public final class LoginEntity_Table extends g_2<LoginEntity> {
    public static final b_2<String> token = new b_2(LoginEntity.class, "token");

    public static final b_2<String> userId = new b_2(LoginEntity.class, "userId");

    public static final b_2<String> userGuid = new b_2(LoginEntity.class, "userGuid");

    public static final b_2<String> userName = new b_2(LoginEntity.class, "userName");

    public static final b_2<String> userOrgId = new b_2(LoginEntity.class, "userOrgId");

    public static final b_2<String> userOrgName = new b_2(LoginEntity.class, "userOrgName");

    public static final b_2<Integer> userOrgLevel = new b_2(LoginEntity.class, "userOrgLevel");

    public static final b_2<Integer> userOrgGrade = new b_2(LoginEntity.class, "userOrgGrade");

    public static final b_2<String> userUnitId = new b_2(LoginEntity.class, "userUnitId");

    public static final b_2<String> userUnitName = new b_2(LoginEntity.class, "userUnitName");

    public static final b_2<Integer> userUnitGrade = new b_2(LoginEntity.class, "userUnitGrade");

    public static final b_2<Integer> userUnitLevel = new b_2(LoginEntity.class, "userUnitLevel");

    public static final b_2<Integer> childUnitCount = new b_2(LoginEntity.class, "childUnitCount");

    /**
     * modules is the only column with a type converter. The static property reaches the converter,
     * which lives on the table instance, through this lookup.
     */
    public static final c_2<String, List<String>> modules = new c_2<>(LoginEntity.class, "modules", true, new c_2.a() {
        @Override
        public h_2 getTypeConverter(Class<?> table) {
            // The lookup result is cast to LoginEntity_Table, so it must be this table's instance.
            return ((LoginEntity_Table)FlowManager.g(table)).typeConverterListImgTypeConverter;
        }
    });

    /**
     * Created once in the constructor and used for every read and write of modules.
     */
    private final ListImgTypeConverter typeConverterListImgTypeConverter;

    public static final a[] ALL_COLUMN_PROPERTIES = new a[] {
            token, userId, userGuid, userName, userOrgId, userOrgName, userOrgLevel, userOrgGrade, userUnitId, userUnitName, userUnitGrade, userUnitLevel, childUnitCount, modules};

    public LoginEntity_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
        typeConverterListImgTypeConverter = new ListImgTypeConverter();
    }

    @Override public final Class<LoginEntity> getModelClass() {
        return LoginEntity.class;
    }

    /**
     * A row is identified by userId alone, matching PRIMARY KEY(`userId`).
     */
    @Override public final l_2 getPrimaryConditionClause(LoginEntity model) {
        l_2 clause = l_2.w();
        clause.u(userId.d(model.getUserId()));
        return clause;
    }

    @Override public final b_2 getProperty(String columnName) {
        // The case labels expect backtick-quoted names. Any name that matches none of them throws
        // IllegalArgumentException.
        columnName = e.m.a.a.f.c_2.p(columnName);
        switch (columnName) {
            case "`token`": {
                return token;
            }
            case "`userId`": {
                return userId;
            }
            case "`userGuid`": {
                return userGuid;
            }
            case "`userName`": {
                return userName;
            }
            case "`userOrgId`": {
                return userOrgId;
            }
            case "`userOrgName`": {
                return userOrgName;
            }
            case "`userOrgLevel`": {
                return userOrgLevel;
            }
            case "`userOrgGrade`": {
                return userOrgGrade;
            }
            case "`userUnitId`": {
                return userUnitId;
            }
            case "`userUnitName`": {
                return userUnitName;
            }
            case "`userUnitGrade`": {
                return userUnitGrade;
            }
            case "`userUnitLevel`": {
                return userUnitLevel;
            }
            case "`childUnitCount`": {
                return childUnitCount;
            }
            case "`modules`": {
                return modules;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Each index is offset by start. Position n + start is the nth column of
     * getCompiledStatementQuery, for example userUnitId at 9 + start.
     */
    @Override public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, LoginEntity model, int start) {
        statement.f(1 + start, model.getToken());
        statement.f(2 + start, model.getUserId());
        statement.f(3 + start, model.getUserGuid());
        statement.f(4 + start, model.getUserName());
        statement.f(5 + start, model.getUserOrgId());
        statement.f(6 + start, model.getUserOrgName());
        statement.d(7 + start, model.getUserOrgLevel());
        statement.d(8 + start, model.getUserOrgGrade());
        statement.f(9 + start, model.getUserUnitId());
        statement.f(10 + start, model.getUserUnitName());
        statement.d(11 + start, model.getUserUnitGrade());
        statement.d(12 + start, model.getUserUnitLevel());
        statement.d(13 + start, model.getChildUnitCount());
        // A null list is bound as null rather than passed to the converter.
        statement.f(14 + start,  model.getModules() != null ? typeConverterListImgTypeConverter.getDBValue(model.getModules()) : null);
    }

    /**
     * Parameters 1–14 fill the SET clause in column order, and 15 fills WHERE. userId is bound at
     * both 2 and 15 from the same model, so this update never moves a row to another key.
     */
    @Override public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, LoginEntity model) {
        statement.f(1, model.getToken());
        statement.f(2, model.getUserId());
        statement.f(3, model.getUserGuid());
        statement.f(4, model.getUserName());
        statement.f(5, model.getUserOrgId());
        statement.f(6, model.getUserOrgName());
        statement.d(7, model.getUserOrgLevel());
        statement.d(8, model.getUserOrgGrade());
        statement.f(9, model.getUserUnitId());
        statement.f(10, model.getUserUnitName());
        statement.d(11, model.getUserUnitGrade());
        statement.d(12, model.getUserUnitLevel());
        statement.d(13, model.getChildUnitCount());
        statement.f(14, model.getModules() != null ? typeConverterListImgTypeConverter.getDBValue(model.getModules()) : null);
        statement.f(15, model.getUserId());
    }

    /**
     * The only parameter is the WHERE userId of getDeleteStatementQuery.
     */
    @Override public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, LoginEntity model) {
        statement.f(1, model.getUserId());
    }

    /**
     * Keys carry backticks to match the quoted column names in the SQL.
     */
    @Override public final void bindToInsertValues(ContentValues values, LoginEntity model) {
        values.put("`token`", model.getToken());
        values.put("`userId`", model.getUserId());
        values.put("`userGuid`", model.getUserGuid());
        values.put("`userName`", model.getUserName());
        values.put("`userOrgId`", model.getUserOrgId());
        values.put("`userOrgName`", model.getUserOrgName());
        values.put("`userOrgLevel`", model.getUserOrgLevel());
        values.put("`userOrgGrade`", model.getUserOrgGrade());
        values.put("`userUnitId`", model.getUserUnitId());
        values.put("`userUnitName`", model.getUserUnitName());
        values.put("`userUnitGrade`", model.getUserUnitGrade());
        values.put("`userUnitLevel`", model.getUserUnitLevel());
        values.put("`childUnitCount`", model.getChildUnitCount());
        values.put("`modules`",  model.getModules() != null ? typeConverterListImgTypeConverter.getDBValue(model.getModules()) : null);
    }

    @Override public final void loadFromCursor(j_2 cursor, LoginEntity model) {
        model.setToken(cursor.k("token"));
        model.setUserId(cursor.k("userId"));
        model.setUserGuid(cursor.k("userGuid"));
        model.setUserName(cursor.k("userName"));
        model.setUserOrgId(cursor.k("userOrgId"));
        model.setUserOrgName(cursor.k("userOrgName"));
        model.setUserOrgLevel(cursor.f("userOrgLevel"));
        model.setUserOrgGrade(cursor.f("userOrgGrade"));
        model.setUserUnitId(cursor.k("userUnitId"));
        model.setUserUnitName(cursor.k("userUnitName"));
        model.setUserUnitGrade(cursor.f("userUnitGrade"));
        model.setUserUnitLevel(cursor.f("userUnitLevel"));
        model.setChildUnitCount(cursor.f("childUnitCount"));
        // If the cursor lacks the modules column or it holds NULL, the converter receives null
        // instead of a string.
        int columnIndexmodules = cursor.getColumnIndex("modules");
        if(columnIndexmodules != -1 && !cursor.isNull(columnIndexmodules)) {
            model.setModules(typeConverterListImgTypeConverter.getModelValue(cursor.getString(columnIndexmodules)));
        } else
        model.setModules(typeConverterListImgTypeConverter.getModelValue(null));
    }

    /**
     * Existence is checked only by the userId clause, so two models with the same userId count as
     * the same row.
     */
    @Override public final boolean exists(LoginEntity model, i_2 wrapper) {
        return o.d().b(LoginEntity.class).x(getPrimaryConditionClause(model)).h(wrapper);
    }

    @Override public final String getCreationQuery() {
        // No column is NOT NULL. IF NOT EXISTS means editing this text leaves an already created
        // table unchanged.
        return "CREATE TABLE IF NOT EXISTS `user_info_table`(`token` TEXT, `userId` TEXT, `userGuid` TEXT, `userName` TEXT, `userOrgId` TEXT, `userOrgName` TEXT, `userOrgLevel` INTEGER, `userOrgGrade` INTEGER, `userUnitId` TEXT, `userUnitName` TEXT, `userUnitGrade` INTEGER, `userUnitLevel` INTEGER, `childUnitCount` INTEGER, `modules` TEXT, PRIMARY KEY(`userId`))";
    }

    @Override public final String getTableName() {
        return "`user_info_table`";
    }

    @Override public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override public final LoginEntity newInstance() {
        return new LoginEntity();
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 15 placeholders: 14 SET values in column order, then userId for WHERE, as bound by
        // bindToUpdateStatement.
        return "UPDATE `user_info_table` SET `token`=?,`userId`=?,`userGuid`=?,`userName`=?,`userOrgId`=?,`userOrgName`=?,`userOrgLevel`=?,`userOrgGrade`=?,`userUnitId`=?,`userUnitName`=?,`userUnitGrade`=?,`userUnitLevel`=?,`childUnitCount`=?,`modules`=? WHERE `userId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // 14 placeholders, one per column, in the same order as bindToInsertStatement and
        // ALL_COLUMN_PROPERTIES.
        return "INSERT INTO `user_info_table`(`token`,`userId`,`userGuid`,`userName`,`userOrgId`,`userOrgName`,`userOrgLevel`,`userOrgGrade`,`userUnitId`,`userUnitName`,`userUnitGrade`,`userUnitLevel`,`childUnitCount`,`modules`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `user_info_table` WHERE `userId`=?";
    }
}
