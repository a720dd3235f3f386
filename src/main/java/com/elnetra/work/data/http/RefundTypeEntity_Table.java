/*
 * Maps RefundTypeEntity to the `refund_record_table` table for DBFlow. The static Property fields
 * let queries name columns, the bind methods write entity fields into SQL statements in a fixed
 * column order that must match the SQL strings below, and loadFromCursor reads them back by column
 * name. The child category list is converted to and from text by one ListRefundTypeConverter held
 * by the adapter, which the reimbTypeChildNode property also reaches through FlowManager's
 * registered adapter.
 */
package com.elnetra.work.data.http;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListRefundTypeConverter;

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
 * 报销类别
 */
public final class RefundTypeEntity_Table extends ModelAdapter<RefundTypeEntity> {
    public static final Property< String > id = new Property<>( RefundTypeEntity.class, "id" );
    public static final Property< String > reimbTypeCode = new Property<>( RefundTypeEntity.class, "reimbTypeCode" );
    public static final Property< Integer > reimbTypeCategory = new Property<>( RefundTypeEntity.class, "reimbTypeCategory" );
    public static final Property< String > reimbTypeText = new Property<>( RefundTypeEntity.class, "reimbTypeText" );
    /**
     * The getter casts the adapter FlowManager holds for the class to this type and returns its
     * converter, so conversions made through the property use the same converter as the bind and
     * load methods.
     */
    public static final TypeConvertedProperty< String, List< RefundTypeEntity > > reimbTypeChildNode = new TypeConvertedProperty
                                                                                     <String, List< RefundTypeEntity >>( RefundTypeEntity.class, "reimbTypeChildNode", true, new TypeConvertedProperty.TypeConverterGetter() {
        public TypeConverter getTypeConverter(Class< ? > cls) {
            return ((RefundTypeEntity_Table) FlowManager.getInstanceAdapter(cls)).typeConverterListRefundTypeConverter;
        }
    } );
    public static final Property< Integer > isUse = new Property(RefundTypeEntity.class, "isUse");
    public static final Property< Long > time = new Property<>( RefundTypeEntity.class, "time" );
    public static final Property< String > userId = new Property<>( RefundTypeEntity.class, "userId" );
    /**
     * Shared by the bind methods, loadFromCursor and the reimbTypeChildNode property getter.
     */
    private final ListRefundTypeConverter typeConverterListRefundTypeConverter = new ListRefundTypeConverter();

    /**
     * Ordered like the columns in the creation and insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, reimbTypeCode, reimbTypeCategory, reimbTypeText, reimbTypeChildNode, isUse, time, userId};

    public final Class< RefundTypeEntity > getModelClass() {
        return RefundTypeEntity.class;
    }

    public RefundTypeEntity_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
        super( config );
    }

    public final String getTableName() {
        // Every SQL string below repeats this name, so renaming the table means changing them as
        // well.
        return "`refund_record_table`";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * For example, "id" is quoted to "`id`" and returns the id property; any name not listed
     * throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        // Normalize the column name to its quoted form before matching
        switch(com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded( columnName )) {
            case "`id`":
                return id;
            case "`reimbTypeCode`":
                return reimbTypeCode;
            case "`reimbTypeCategory`":
                return reimbTypeCategory;
            case "`reimbTypeText`":
                return reimbTypeText;
            case "`reimbTypeChildNode`":
                return reimbTypeChildNode;
            case "`isUse`":
                return isUse;
            case "`time`":
                return time;
            case "`userId`":
                return userId;
            default:
                throw new IllegalArgumentException( "Invalid column name passed. Ensure you are calling the correct table's column" );
        }
    }

    /**
     * Binds only the id, filling the single placeholder in getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RefundTypeEntity refundTypeEntity) {
        statement.bindStringOrNull( 1, refundTypeEntity.getId() );
    }

    /**
     * With start 0 the positions run 1 to 8 in the order of the columns in
     * getCompiledStatementQuery; a null child list is bound as SQL NULL without calling the
     * converter.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RefundTypeEntity refundTypeEntity, int start) {
        statement.bindStringOrNull( start + 1, refundTypeEntity.getId() );
        statement.bindStringOrNull( start + 2, refundTypeEntity.getReimbTypeCode() );
        statement.bindLong( start + 3, refundTypeEntity.getReimbTypeCategory() );
        statement.bindStringOrNull( start + 4, refundTypeEntity.getReimbTypeText() );
        statement.bindStringOrNull( start + 5, refundTypeEntity.getReimbTypeChildNode() != null ? this.typeConverterListRefundTypeConverter.getDBValue( refundTypeEntity.getReimbTypeChildNode() ) : null );
        statement.bindLong( start + 6, refundTypeEntity.getIsUse() );
        statement.bindLong( start + 7, refundTypeEntity.getTime() );
        statement.bindStringOrNull( start + 8, refundTypeEntity.getUserId() );
    }

    /**
     * Keys carry the same backticks as the column names, and int and long values are boxed because
     * ContentValues takes objects.
     */
    public final void bindToInsertValues(ContentValues contentValues, RefundTypeEntity refundTypeEntity) {
        contentValues.put( "`id`", refundTypeEntity.getId() );
        contentValues.put( "`reimbTypeCode`", refundTypeEntity.getReimbTypeCode() );
        contentValues.put( "`reimbTypeCategory`", Integer.valueOf( refundTypeEntity.getReimbTypeCategory() ) );
        contentValues.put( "`reimbTypeText`", refundTypeEntity.getReimbTypeText() );
        contentValues.put( "`reimbTypeChildNode`", refundTypeEntity.getReimbTypeChildNode() != null ? this.typeConverterListRefundTypeConverter.getDBValue( refundTypeEntity.getReimbTypeChildNode() ) : null );
        contentValues.put( "`isUse`", Integer.valueOf( refundTypeEntity.getIsUse() ) );
        contentValues.put( "`time`", Long.valueOf( refundTypeEntity.getTime() ) );
        contentValues.put( "`userId`", refundTypeEntity.getUserId() );
    }

    /**
     * Positions 1 to 8 fill the SET clause and position 9 fills WHERE `id`=?, so the row is found
     * by the entity's current id.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RefundTypeEntity refundTypeEntity) {
        statement.bindStringOrNull( 1, refundTypeEntity.getId() );
        statement.bindStringOrNull( 2, refundTypeEntity.getReimbTypeCode() );
        statement.bindLong( 3, refundTypeEntity.getReimbTypeCategory() );
        statement.bindStringOrNull( 4, refundTypeEntity.getReimbTypeText() );
        statement.bindStringOrNull( 5, refundTypeEntity.getReimbTypeChildNode() != null ? this.typeConverterListRefundTypeConverter.getDBValue( refundTypeEntity.getReimbTypeChildNode() ) : null );
        statement.bindLong( 6, refundTypeEntity.getIsUse() );
        statement.bindLong( 7, refundTypeEntity.getTime() );
        statement.bindStringOrNull( 8, refundTypeEntity.getUserId() );
        statement.bindStringOrNull( 9, refundTypeEntity.getId() );
    }

    /**
     * Returns true when a count of rows whose id equals this entity's id has data.
     */
    public final boolean exists(RefundTypeEntity refundTypeEntity, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from( RefundTypeEntity.class ).where( getPrimaryConditionClause( refundTypeEntity ) ).hasData( wrapper );
    }

    /**
     * Matches on id alone, the same key declared by PRIMARY KEY(`id`).
     */
    public final OperatorGroup getPrimaryConditionClause(RefundTypeEntity refundTypeEntity) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and( id.eq( refundTypeEntity.getId() ) );
        return clause;
    }

    public final String getCreationQuery() {
        // The child list column is TEXT because the converter stores the list as a string, and
        // time is INTEGER to hold the long value.
        return "CREATE TABLE IF NOT EXISTS `refund_record_table`(`id` TEXT, `reimbTypeCode` TEXT, `reimbTypeCategory` INTEGER, `reimbTypeText` TEXT, `reimbTypeChildNode` TEXT, `isUse` INTEGER, `time` INTEGER, `userId` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * Column order here must match the positions used in bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `refund_record_table`(`id`,`reimbTypeCode`,`reimbTypeCategory`,`reimbTypeText`,`reimbTypeChildNode`,`isUse`,`time`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * The trailing WHERE placeholder is the ninth value bound in bindToUpdateStatement.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `refund_record_table` SET `id`=?,`reimbTypeCode`=?,`reimbTypeCategory`=?,`reimbTypeText`=?,`reimbTypeChildNode`=?,`isUse`=?,`time`=?,`userId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `refund_record_table` WHERE `id`=?";
    }

    /**
     * Scalar columns are read by name through the OrDefault getters. A missing or NULL child list
     * column passes null to the converter, which decides what the entity receives.
     */
    public final void loadFromCursor(FlowCursor cursor, RefundTypeEntity refundTypeEntity) {
        refundTypeEntity.setId( cursor.getStringOrDefault( "id" ) );
        refundTypeEntity.setReimbTypeCode( cursor.getStringOrDefault( "reimbTypeCode" ) );
        refundTypeEntity.setReimbTypeCategory( cursor.getIntOrDefault( "reimbTypeCategory" ) );
        refundTypeEntity.setReimbTypeText( cursor.getStringOrDefault( "reimbTypeText" ) );
        int columnIndex = cursor.getColumnIndex( "reimbTypeChildNode" );
        if(columnIndex != -1 && !cursor.isNull( columnIndex )) {
            refundTypeEntity.setReimbTypeChildNode( this.typeConverterListRefundTypeConverter.getModelValue( cursor.getString( columnIndex ) ) );
        } else {
            refundTypeEntity.setReimbTypeChildNode( this.typeConverterListRefundTypeConverter.getModelValue( null ) );
        }
        refundTypeEntity.setIsUse( cursor.getIntOrDefault( "isUse" ) );
        refundTypeEntity.setTime( cursor.getLongOrDefault( "time" ) );
        refundTypeEntity.setUserId( cursor.getStringOrDefault( "userId" ) );
    }

    /**
     * Gives the framework an empty entity for loadFromCursor to fill.
     */
    public final RefundTypeEntity newInstance() {
        return new RefundTypeEntity();
    }
}
