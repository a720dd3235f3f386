/*
 * Maps LoginEntity objects to and from the SQLite table user_info_table for DBFlow. Static
 * Property objects name each of the fourteen columns for query building, and getProperty resolves
 * a column name to one of them. The bind methods fill insert, update and delete statements. Their
 * parameter order must match the SQL returned by getCompiledStatementQuery,
 * getUpdateStatementQuery and getDeleteStatementQuery. loadFromCursor reads a row back into a
 * model. userId is the key throughout, and the modules list passes through a per-adapter
 * ListImgTypeConverter in both directions.
 */
package com.elnetra.work.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListImgTypeConverter;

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

public final class LoginEntity_Table extends ModelAdapter<LoginEntity> {
    /**
     * Each static Property names a LoginEntity column for DBFlow's query builder. Its string must
     * match the column name used in the creation query.
     */
    public static final Property<String> token = new Property(LoginEntity.class, "token");

    public static final Property<String> userId = new Property(LoginEntity.class, "userId");

    public static final Property<String> userGuid = new Property(LoginEntity.class, "userGuid");

    public static final Property<String> userName = new Property(LoginEntity.class, "userName");

    public static final Property<String> userOrgId = new Property(LoginEntity.class, "userOrgId");

    public static final Property<String> userOrgName = new Property(LoginEntity.class, "userOrgName");

    public static final Property<Integer> userOrgLevel = new Property(LoginEntity.class, "userOrgLevel");

    public static final Property<Integer> userOrgGrade = new Property(LoginEntity.class, "userOrgGrade");

    public static final Property<String> userUnitId = new Property(LoginEntity.class, "userUnitId");

    public static final Property<String> userUnitName = new Property(LoginEntity.class, "userUnitName");

    public static final Property<Integer> userUnitGrade = new Property(LoginEntity.class, "userUnitGrade");

    public static final Property<Integer> userUnitLevel = new Property(LoginEntity.class, "userUnitLevel");

    public static final Property<Integer> childUnitCount = new Property(LoginEntity.class, "childUnitCount");

    /**
     * Queries on modules go through the converter that the getter below supplies, so a List value
     * is turned into its stored String before it is compared.
     */
    public static final TypeConvertedProperty<String, List<String>> modules = new TypeConvertedProperty<>(LoginEntity.class, "modules", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            // Fetches the adapter instance registered for the table and returns its converter
            // field, so the static property reuses the converter made in the constructor. The cast
            // fails if the table is mapped to a different adapter class.
            return ((LoginEntity_Table)FlowManager.getInstanceAdapter(table)).typeConverterListImgTypeConverter;
        }
    });

    /**
     * One converter per adapter, created in the constructor and used by every bind and load method
     * for the modules column.
     */
    private final ListImgTypeConverter typeConverterListImgTypeConverter;

    /**
     * The order here matches the column order of the creation query and of the insert statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {
            token, userId, userGuid, userName, userOrgId, userOrgName, userOrgLevel, userOrgGrade, userUnitId, userUnitName, userUnitGrade, userUnitLevel, childUnitCount, modules};

    public LoginEntity_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        typeConverterListImgTypeConverter = new ListImgTypeConverter();
    }

    @Override public final Class<LoginEntity> getModelClass() {
        return LoginEntity.class;
    }

    /**
     * The clause is userId equal to the model's userId, so exists and any lookup built on it
     * depend on that one field alone.
     */
    @Override public final OperatorGroup getPrimaryConditionClause(LoginEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(userId.eq(model.getUserId()));
        return clause;
    }

    @Override public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps an unquoted name in backticks, so both userId and `userId` reach the
        // same case below.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
            // Any name that is not one of the fourteen columns, such as a column from another
            // table, is rejected here.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Binds the fourteen insert parameters in the column order of getCompiledStatementQuery. start
     * offsets every index: with start 0, token goes to parameter 1 and modules to 14.
     */
    @Override public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, LoginEntity model, int start) {
        statement.bindStringOrNull(1 + start, model.getToken());
        statement.bindStringOrNull(2 + start, model.getUserId());
        statement.bindStringOrNull(3 + start, model.getUserGuid());
        statement.bindStringOrNull(4 + start, model.getUserName());
        statement.bindStringOrNull(5 + start, model.getUserOrgId());
        statement.bindStringOrNull(6 + start, model.getUserOrgName());
        // The int fields bind as longs, which widens them without loss, so an unset int is stored
        // as 0.
        statement.bindLong(7 + start, model.getUserOrgLevel());
        statement.bindLong(8 + start, model.getUserOrgGrade());
        statement.bindStringOrNull(9 + start, model.getUserUnitId());
        statement.bindStringOrNull(10 + start, model.getUserUnitName());
        statement.bindLong(11 + start, model.getUserUnitGrade());
        statement.bindLong(12 + start, model.getUserUnitLevel());
        statement.bindLong(13 + start, model.getChildUnitCount());
        // A null list binds SQL NULL without calling the converter; otherwise the converter's
        // String is stored.
        statement.bindStringOrNull(14 + start,  model.getModules() != null ? typeConverterListImgTypeConverter.getDBValue(model.getModules()) : null);
    }

    /**
     * Parameters 1 to 14 are the SET values in column order, and parameter 15 is the WHERE key.
     */
    @Override public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, LoginEntity model) {
        statement.bindStringOrNull(1, model.getToken());
        statement.bindStringOrNull(2, model.getUserId());
        statement.bindStringOrNull(3, model.getUserGuid());
        statement.bindStringOrNull(4, model.getUserName());
        statement.bindStringOrNull(5, model.getUserOrgId());
        statement.bindStringOrNull(6, model.getUserOrgName());
        statement.bindLong(7, model.getUserOrgLevel());
        statement.bindLong(8, model.getUserOrgGrade());
        statement.bindStringOrNull(9, model.getUserUnitId());
        statement.bindStringOrNull(10, model.getUserUnitName());
        statement.bindLong(11, model.getUserUnitGrade());
        statement.bindLong(12, model.getUserUnitLevel());
        statement.bindLong(13, model.getChildUnitCount());
        statement.bindStringOrNull(14, model.getModules() != null ? typeConverterListImgTypeConverter.getDBValue(model.getModules()) : null);
        // The key is the model's current userId. If userId is changed on a model before an update,
        // the statement targets a row with the new id, not the row stored under the old one.
        statement.bindStringOrNull(15, model.getUserId());
    }

    /**
     * Only userId is bound, matching the single placeholder in getDeleteStatementQuery.
     */
    @Override public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, LoginEntity model) {
        statement.bindStringOrNull(1, model.getUserId());
    }

    /**
     * Fills ContentValues with the same fourteen columns under backtick-quoted keys. Values are
     * set by name, so their order does not matter here, unlike in the statement binders.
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

    /**
     * Reads each column by name. The OrDefault getters fall back to null for strings and 0 for
     * ints when a column is missing or NULL.
     */
    @Override public final void loadFromCursor(FlowCursor cursor, LoginEntity model) {
        model.setToken(cursor.getStringOrDefault("token"));
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.setUserGuid(cursor.getStringOrDefault("userGuid"));
        model.setUserName(cursor.getStringOrDefault("userName"));
        model.setUserOrgId(cursor.getStringOrDefault("userOrgId"));
        model.setUserOrgName(cursor.getStringOrDefault("userOrgName"));
        model.setUserOrgLevel(cursor.getIntOrDefault("userOrgLevel"));
        model.setUserOrgGrade(cursor.getIntOrDefault("userOrgGrade"));
        model.setUserUnitId(cursor.getStringOrDefault("userUnitId"));
        model.setUserUnitName(cursor.getStringOrDefault("userUnitName"));
        model.setUserUnitGrade(cursor.getIntOrDefault("userUnitGrade"));
        model.setUserUnitLevel(cursor.getIntOrDefault("userUnitLevel"));
        model.setChildUnitCount(cursor.getIntOrDefault("childUnitCount"));
        // modules is read by index so that a missing column (-1) or SQL NULL can be detected. In
        // both of those cases the converter is still called, with null.
        int columnIndexmodules = cursor.getColumnIndex("modules");
        if(columnIndexmodules != -1 && !cursor.isNull(columnIndexmodules)) {
            model.setModules(typeConverterListImgTypeConverter.getModelValue(cursor.getString(columnIndexmodules)));
        } else
        model.setModules(typeConverterListImgTypeConverter.getModelValue(null));
    }

    /**
     * Counts the rows that match the userId clause and returns true when at least one exists.
     */
    @Override public final boolean exists(LoginEntity model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(LoginEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * userId is declared PRIMARY KEY, and IF NOT EXISTS leaves an existing table untouched when
     * creation runs again.
     */
    @Override public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_info_table`(`token` TEXT, `userId` TEXT, `userGuid` TEXT, `userName` TEXT, `userOrgId` TEXT, `userOrgName` TEXT, `userOrgLevel` INTEGER, `userOrgGrade` INTEGER, `userUnitId` TEXT, `userUnitName` TEXT, `userUnitGrade` INTEGER, `userUnitLevel` INTEGER, `childUnitCount` INTEGER, `modules` TEXT, PRIMARY KEY(`userId`))";
    }

    @Override public final String getTableName() {
        return "`user_info_table`";
    }

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    @Override public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * A blank model that loadFromCursor then fills in.
     */
    @Override public final LoginEntity newInstance() {
        return new LoginEntity();
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The fifteen placeholders map to bindToUpdateStatement's indices 1 to 15. The SET order
        // here and the binder's order must be changed together.
        return "UPDATE `user_info_table` SET `token`=?,`userId`=?,`userGuid`=?,`userName`=?,`userOrgId`=?,`userOrgName`=?,`userOrgLevel`=?,`userOrgGrade`=?,`userUnitId`=?,`userUnitName`=?,`userUnitGrade`=?,`userUnitLevel`=?,`childUnitCount`=?,`modules`=? WHERE `userId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Fourteen placeholders, filled by bindToInsertStatement with start added to each index.
        return "INSERT INTO `user_info_table`(`token`,`userId`,`userGuid`,`userName`,`userOrgId`,`userOrgName`,`userOrgLevel`,`userOrgGrade`,`userUnitId`,`userUnitName`,`userUnitGrade`,`userUnitLevel`,`childUnitCount`,`modules`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // A single userId placeholder, bound by bindToDeleteStatement.
        return "DELETE FROM `user_info_table` WHERE `userId`=?";
    }
}
