/*
 * Lets DBFlow read and write SafeCheckRequest rows: the static Property objects name each column
 * for queries, the bind methods copy model fields into prepared statements or ContentValues by
 * position, and loadFromCursor copies a row back into a model. id is the AUTOINCREMENT key; the
 * plain insert leaves it out and the generated value is written back through updateAutoIncrement.
 * The two list fields each live in one TEXT column, converted by converter instances owned by the
 * adapter, which the typed properties also reach through FlowManager. The column order in each SQL
 * string must match the bind indexes used for it.
 */
package com.elnetra.work.network.request;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListImgTypeConverter;
import com.elnetra.work.db.conver.ListSafeListConverter;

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

/**
 * Maps SafeCheckRequest to the offline_safe_check_table table.
 */
public final class SafeCheckRequestAdapter extends ModelAdapter<SafeCheckRequest> {
    /**
     * Static column descriptors let callers build typed conditions such as idProperty.eq(5);
     * getPrimaryConditionClause uses this one.
     */
    public static final Property<Integer> idProperty = new Property<>(SafeCheckRequest.class, "id");

    public static final Property<String> sIdProperty = new Property<>(SafeCheckRequest.class, "sId");

    public static final Property<String> sPlainIdProperty = new Property<>(SafeCheckRequest.class, "sPlainId");

    public static final Property<String> sUnitIdProperty = new Property<>(SafeCheckRequest.class, "sUnitId");

    public static final Property<String> sTimeProperty = new Property<>(SafeCheckRequest.class, "sTime");

    public static final Property<String> sTypeProperty = new Property<>(SafeCheckRequest.class, "sType");

    /**
     * The converter is not held statically; the getter fetches the adapter instance registered
     * with FlowManager and returns its aCheckerConverter, so conditions on this column convert
     * values the same way saving does.
     */
    public static final TypeConvertedProperty<String, List<String>> aCheckerProperty =
            new TypeConvertedProperty<>(SafeCheckRequest.class, "aChecker", true, new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> modelClass) {
                            // The cast holds because FlowManager's instance adapter for
                            // SafeCheckRequest is of this class.
                            SafeCheckRequestAdapter adapter = (SafeCheckRequestAdapter) FlowManager.getInstanceAdapter(modelClass);
                            return adapter.aCheckerConverter;
                        }
                    }
            );

    public static final TypeConvertedProperty<String, List<SafeCheckRequest.ARecordsBean>> aRecordsProperty =
            new TypeConvertedProperty<>(SafeCheckRequest.class, "aRecords", true, new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> modelClass) {
                            SafeCheckRequestAdapter adapter = (SafeCheckRequestAdapter) FlowManager.getInstanceAdapter(modelClass);
                            return adapter.aRecordsConverter;
                        }
                    }
            );

    public static final Property<Boolean> isUploadProperty = new Property<>(SafeCheckRequest.class, "isUpload");

    public static final Property<String> unitIdProperty = new Property<>(SafeCheckRequest.class, "unitId");

    public static final Property<Integer> userIdProperty = new Property<>(SafeCheckRequest.class, "userId");

    /**
     * Same order as the columns in getCreationQuery; getAllColumnProperties hands out this shared
     * array itself.
     */
    public static final IProperty[] allProperties = new IProperty[] {idProperty, sIdProperty, sPlainIdProperty, sUnitIdProperty, sTimeProperty, sTypeProperty, aCheckerProperty, aRecordsProperty, isUploadProperty, unitIdProperty, userIdProperty};

    /**
     * Each adapter instance owns one converter per list column, aRecords through
     * ListSafeListConverter and aChecker through ListImgTypeConverter.
     */
    private final ListSafeListConverter aRecordsConverter = new ListSafeListConverter();

    private final ListImgTypeConverter aCheckerConverter = new ListImgTypeConverter();

    public SafeCheckRequestAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "sId" and "`sId`" both match; any other
        // name, including a differently cased one, throws IllegalArgumentException.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return idProperty;
            case "`sId`":
                return sIdProperty;
            case "`sPlainId`":
                return sPlainIdProperty;
            case "`sUnitId`":
                return sUnitIdProperty;
            case "`sTime`":
                return sTimeProperty;
            case "`sType`":
                return sTypeProperty;
            case "`aChecker`":
                return aCheckerProperty;
            case "`aRecords`":
                return aRecordsProperty;
            case "`isUpload`":
                return isUploadProperty;
            case "`unitId`":
                return unitIdProperty;
            case "`userId`":
                return userIdProperty;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SafeCheckRequest model) {
        // Indexes 1 to 11 follow the SET list of getUpdateStatementQuery and index 12 fills its
        // WHERE `id`=?, so id is bound twice; reordering either side writes values into the wrong
        // columns without any error.
        sqLiteStatement.bindLong(1, model.getId());
        // A null sId is written as "" rather than NULL, the same as in both insert paths.
        sqLiteStatement.bindString(2, model.getSId() != null ? model.getSId() : "");
        sqLiteStatement.bindStringOrNull(3, model.getSPlainId());
        sqLiteStatement.bindStringOrNull(4, model.getSUnitId());
        sqLiteStatement.bindStringOrNull(5, model.getSTime());
        sqLiteStatement.bindStringOrNull(6, model.getSType());
        // A list goes through the converter only when non-null; a null list becomes SQL NULL,
        // which loadFromCursor skips.
        sqLiteStatement.bindStringOrNull(7, model.getAChecker() != null ? aCheckerConverter.getDBValue(model.getAChecker()) : null);
        sqLiteStatement.bindStringOrNull(8, model.getARecords() != null ? aRecordsConverter.getDBValue(model.getARecords()) : null);
        // Booleans are stored as INTEGER 1 or 0.
        sqLiteStatement.bindLong(9, model.isUpload() ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(10, model.getUnitId());
        sqLiteStatement.bindLong(11, model.getUserId());
        sqLiteStatement.bindLong(12, model.getId());
    }

    @Override
    public final boolean exists(SafeCheckRequest model, DatabaseWrapper wrapper) {
        // Returns false for an id of 0 or below without running the count query, since a model
        // that was never inserted keeps the default 0.
        return model.getId() > 0 && SQLite.selectCountOf().from(SafeCheckRequest.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SafeCheckRequest model) {
        // The key is id alone, so the clause is just `id` equal to the model's id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Must name the same column that getCreationQuery declares as AUTOINCREMENT.
        return "id";
    }

    @Override
    public final void bindToContentValues(ContentValues values, SafeCheckRequest model) {
        // Puts id first and then reuses bindToInsertValues for the other ten columns, so this
        // variant carries the key while bindToInsertValues alone leaves it for SQLite to assign.
        values.put("`id`", model.getId());

        bindToInsertValues(values, model);
    }

    @Override
    public final Number getAutoIncrementingId(SafeCheckRequest model) {
        return model.getId();
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SafeCheckRequest model) {
        // Binds id at 1 and passes start 1, so bindToInsertStatement fills 2 to 11 for the eleven
        // placeholders of getCompiledStatementQuery; a start of 0 would fill 1 to 10, the
        // placeholders of getInsertStatementQuery.
        sqLiteStatement.bindLong(1, model.getId());

        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void updateAutoIncrement(SafeCheckRequest model, Number id) {
        // The generated key is narrowed with intValue because the model field is an int, so a key
        // above 2147483647 would not fit.
        model.setId(id.intValue());
    }

    @Override
    public final String getTableName() {
        return "`offline_safe_check_table`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Also sets id, to the same value bound in the WHERE clause, so the key is unchanged by
        // this statement.
        return "UPDATE `offline_safe_check_table` SET `id`=?,`sId`=?,`sPlainId`=?,`sUnitId`=?,`sTime`=?,`sType`=?,`aChecker`=?,`aRecords`=?,`isUpload`=?,`unitId`=?,`userId`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it; the ten placeholders are bound by
        // bindToInsertStatement.
        return "INSERT INTO `offline_safe_check_table`(`sId`,`sPlainId`,`sUnitId`,`sTime`,`sType`,`aChecker`,`aRecords`,`isUpload`,`unitId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<SafeCheckRequest> createSingleModelSaver() {
        // AutoIncrementModelSaver is DBFlow's saver for tables with a generated key; it stores the
        // new id through updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SafeCheckRequest model, int start) {
        // start shifts every index so one method serves both insert forms; for example start 1
        // puts sId at 2 and userId at 11.
        sqLiteStatement.bindString(start + 1, model.getSId() != null ? model.getSId() : "");
        sqLiteStatement.bindStringOrNull(start + 2, model.getSPlainId());
        sqLiteStatement.bindStringOrNull(start + 3, model.getSUnitId());
        sqLiteStatement.bindStringOrNull(start + 4, model.getSTime());
        sqLiteStatement.bindStringOrNull(start + 5, model.getSType());
        sqLiteStatement.bindStringOrNull(start + 6, model.getAChecker() != null ? aCheckerConverter.getDBValue(model.getAChecker()) : null);
        sqLiteStatement.bindStringOrNull(start + 7, model.getARecords() != null ? aRecordsConverter.getDBValue(model.getARecords()) : null);
        sqLiteStatement.bindLong(start + 8, model.isUpload() ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(start + 9, model.getUnitId());
        sqLiteStatement.bindLong(start + 10, model.getUserId());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SafeCheckRequest model) {
        // Mirrors bindToInsertStatement column for column, with isUpload as 1 or 0 and a null sId
        // as "".
        values.put("`sId`", model.getSId() != null ? model.getSId() : "");
        values.put("`sPlainId`", model.getSPlainId());
        values.put("`sUnitId`", model.getSUnitId());
        values.put("`sTime`", model.getSTime());
        values.put("`sType`", model.getSType());
        values.put("`aChecker`", model.getAChecker() != null ? aCheckerConverter.getDBValue(model.getAChecker()) : null);
        values.put("`aRecords`", model.getARecords() != null ? aRecordsConverter.getDBValue(model.getARecords()) : null);
        values.put("`isUpload`", model.isUpload() ? 1 : 0);
        values.put("`unitId`", model.getUnitId());
        values.put("`userId`", model.getUserId());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, SafeCheckRequest model) {
        // Only id is bound, for the single placeholder in getDeleteStatementQuery.
        sqLiteStatement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SafeCheckRequest model) {
        // The OrDefault getters fall back when a column is missing or NULL, giving 0 for id and
        // userId, "" for sId and null for the other strings.
        model.setId(cursor.getIntOrDefault("id"));
        model.setSId(cursor.getStringOrDefault("sId", ""));
        model.setSPlainId(cursor.getStringOrDefault("sPlainId"));
        model.setSUnitId(cursor.getStringOrDefault("sUnitId"));
        model.setSTime(cursor.getStringOrDefault("sTime"));
        model.setSType(cursor.getStringOrDefault("sType"));
        // A list column is converted only when present and non-NULL; otherwise the model keeps the
        // lists it already has, the empty ones from newInstance for a new model.
        int index_aChecker = cursor.getColumnIndex("aChecker");
        if (index_aChecker != -1 && !cursor.isNull(index_aChecker)) {
            model.setAChecker(aCheckerConverter.getModelValue(cursor.getString(index_aChecker)));
        }
        int index_aRecords = cursor.getColumnIndex("aRecords");
        if (index_aRecords != -1 && !cursor.isNull(index_aRecords)) {
            model.setARecords(aRecordsConverter.getModelValue(cursor.getString(index_aRecords)));
        }
        // Unlike the lists, isUpload is reset to false when missing, so a reused model does not
        // keep an earlier true.
        int index_isUpload = cursor.getColumnIndex("isUpload");
        if (index_isUpload != -1 && !cursor.isNull(index_isUpload)) {
            model.setUpload(cursor.getBoolean(index_isUpload));
        } else {
            model.setUpload(false);
        }
        model.setUnitId(cursor.getStringOrDefault("unitId"));
        model.setUserId(cursor.getIntOrDefault("userId"));
    }

    @Override
    public final SafeCheckRequest newInstance() {
        // A new model comes with empty aChecker and aRecords lists and sId "" from the field
        // initializers.
        return new SafeCheckRequest();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return allProperties;
    }

    @Override
    public final Class<SafeCheckRequest> getModelClass() {
        return SafeCheckRequest.class;
    }

    @Override
    public final String getCreationQuery() {
        // Column types match the binds: TEXT for strings and converted lists, INTEGER for id,
        // isUpload and userId.
        return "CREATE TABLE IF NOT EXISTS `offline_safe_check_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sId` TEXT, `sPlainId` TEXT, `sUnitId` TEXT, `sTime` TEXT, `sType` TEXT, `aChecker` TEXT, `aRecords` TEXT, `isUpload` INTEGER, `unitId` TEXT, `userId` INTEGER)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, so this insert writes the model's current key instead of letting SQLite
        // choose one; bindToStatement fills it.
        return "INSERT INTO `offline_safe_check_table`(`id`,`sId`,`sPlainId`,`sUnitId`,`sTime`,`sType`,`aChecker`,`aRecords`,`isUpload`,`unitId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `offline_safe_check_table` WHERE `id`=?";
    }
}
