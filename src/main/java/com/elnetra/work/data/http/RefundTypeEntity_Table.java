package com.elnetra.work.data.http;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.elnetra.work.db.conver.ListRefundTypeConverter;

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
 * 报销类别
 */
public final class RefundTypeEntity_Table extends g_2<RefundTypeEntity> {
    /**
     * Column names here must match getProperty, the SQL strings and the names read in
     * loadFromCursor.
     */
    public static final b_2< String > id = new b_2<>( RefundTypeEntity.class, "id" );
    public static final b_2< String > reimbTypeCode = new b_2<>( RefundTypeEntity.class, "reimbTypeCode" );
    public static final b_2< Integer > reimbTypeCategory = new b_2<>( RefundTypeEntity.class, "reimbTypeCategory" );
    public static final b_2< String > reimbTypeText = new b_2<>( RefundTypeEntity.class, "reimbTypeText" );
    /**
     * The list column has no plain SQL type, so its converter is fetched from the registered table
     * instance instead of being created here.
     */
    public static final c_2< String, List< RefundTypeEntity > > reimbTypeChildNode = new c_2
                                                                                     <String, List< RefundTypeEntity >>( RefundTypeEntity.class, "reimbTypeChildNode", true, new c_2.a() {
        public h_2 getTypeConverter(Class< ? > cls) {
            return ((RefundTypeEntity_Table) FlowManager.g(cls)).typeConverterListRefundTypeConverter;
        }
    } );
    public static final b_2< Integer > isUse = new b_2(RefundTypeEntity.class, "isUse");
    public static final b_2< Long > time = new b_2<>( RefundTypeEntity.class, "time" );
    public static final b_2< String > userId = new b_2<>( RefundTypeEntity.class, "userId" );
    private final ListRefundTypeConverter typeConverterListRefundTypeConverter = new ListRefundTypeConverter();

    /**
     * Same order as the column lists in the creation and insert queries.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = {id, reimbTypeCode, reimbTypeCategory, reimbTypeText, reimbTypeChildNode, isUse, time, userId};

    public final Class< RefundTypeEntity > getModelClass() {
        return RefundTypeEntity.class;
    }

    public RefundTypeEntity_Table(com.raizlabs.android.dbflow.config.c_2 config) {
        super( config );
    }

    public final String getTableName() {
        // Every SQL string in this class repeats this quoted name, so change them together.
        return "`refund_record_table`";
    }

    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Any name outside the eight columns throws IllegalArgumentException.
     */
    public final b_2 getProperty(String columnName) {
        // Normalize the column name to its quoted form before matching
        switch(e.m.a.a.f.c_2.p( columnName )) {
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

    public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 statement, RefundTypeEntity refundTypeEntity) {
        // Only the key is bound, which fills the single placeholder of the delete query.
        statement.f( 1, refundTypeEntity.getId() );
    }

    /**
     * Indexes are shifted by start so these eight values can follow earlier parameters. Their
     * order must match the column list in getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(e.m.a.a.g.l.g_2 statement, RefundTypeEntity refundTypeEntity, int start) {
        statement.f( start + 1, refundTypeEntity.getId() );
        statement.f( start + 2, refundTypeEntity.getReimbTypeCode() );
        statement.d( start + 3, refundTypeEntity.getReimbTypeCategory() );
        statement.f( start + 4, refundTypeEntity.getReimbTypeText() );
        // A null child list is bound as SQL NULL without calling the converter.
        statement.f( start + 5, refundTypeEntity.getReimbTypeChildNode() != null ? this.typeConverterListRefundTypeConverter.getDBValue( refundTypeEntity.getReimbTypeChildNode() ) : null );
        statement.d( start + 6, refundTypeEntity.getIsUse() );
        statement.d( start + 7, refundTypeEntity.getTime() );
        statement.f( start + 8, refundTypeEntity.getUserId() );
    }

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
     * Parameters 1 to 8 are the SET values and 9 is the WHERE key. Both take the current id, so
     * the row is found by the id the entity holds now.
     */
    public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 statement, RefundTypeEntity refundTypeEntity) {
        statement.f( 1, refundTypeEntity.getId() );
        statement.f( 2, refundTypeEntity.getReimbTypeCode() );
        statement.d( 3, refundTypeEntity.getReimbTypeCategory() );
        statement.f( 4, refundTypeEntity.getReimbTypeText() );
        statement.f( 5, refundTypeEntity.getReimbTypeChildNode() != null ? this.typeConverterListRefundTypeConverter.getDBValue( refundTypeEntity.getReimbTypeChildNode() ) : null );
        statement.d( 6, refundTypeEntity.getIsUse() );
        statement.d( 7, refundTypeEntity.getTime() );
        statement.f( 8, refundTypeEntity.getUserId() );
        statement.f( 9, refundTypeEntity.getId() );
    }

    /**
     * The row is looked up by the primary key clause alone.
     */
    public final boolean exists(RefundTypeEntity refundTypeEntity, i_2 wrapper) {
        return o.d().b( RefundTypeEntity.class ).x( getPrimaryConditionClause( refundTypeEntity ) ).h( wrapper );
    }

    /**
     * id is the only key column, so the clause holds one condition.
     */
    public final l_2 getPrimaryConditionClause(RefundTypeEntity refundTypeEntity) {
        l_2 clause = l_2.w();
        clause.u( id.d( refundTypeEntity.getId() ) );
        return clause;
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here never reaches a
        // database that already has this table.
        return "CREATE TABLE IF NOT EXISTS `refund_record_table`(`id` TEXT, `reimbTypeCode` TEXT, `reimbTypeCategory` INTEGER, `reimbTypeText` TEXT, `reimbTypeChildNode` TEXT, `isUse` INTEGER, `time` INTEGER, `userId` TEXT, PRIMARY KEY(`id`))";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `refund_record_table`(`id`,`reimbTypeCode`,`reimbTypeCategory`,`reimbTypeText`,`reimbTypeChildNode`,`isUse`,`time`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `refund_record_table` SET `id`=?,`reimbTypeCode`=?,`reimbTypeCategory`=?,`reimbTypeText`=?,`reimbTypeChildNode`=?,`isUse`=?,`time`=?,`userId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `refund_record_table` WHERE `id`=?";
    }

    /**
     * Values are read by column name, so column order in the cursor does not matter.
     */
    public final void loadFromCursor(j_2 cursor, RefundTypeEntity refundTypeEntity) {
        refundTypeEntity.setId( cursor.k( "id" ) );
        refundTypeEntity.setReimbTypeCode( cursor.k( "reimbTypeCode" ) );
        refundTypeEntity.setReimbTypeCategory( cursor.f( "reimbTypeCategory" ) );
        refundTypeEntity.setReimbTypeText( cursor.k( "reimbTypeText" ) );
        // A missing column (-1) and SQL NULL both pass null to getModelValue, so the converter
        // decides what an absent child list becomes.
        int columnIndex = cursor.getColumnIndex( "reimbTypeChildNode" );
        if(columnIndex != -1 && !cursor.isNull( columnIndex )) {
            refundTypeEntity.setReimbTypeChildNode( this.typeConverterListRefundTypeConverter.getModelValue( cursor.getString( columnIndex ) ) );
        } else {
            refundTypeEntity.setReimbTypeChildNode( this.typeConverterListRefundTypeConverter.getModelValue( null ) );
        }
        refundTypeEntity.setIsUse( cursor.f( "isUse" ) );
        refundTypeEntity.setTime( cursor.h( "time" ) );
        refundTypeEntity.setUserId( cursor.k( "userId" ) );
    }

    public final RefundTypeEntity newInstance() {
        return new RefundTypeEntity();
    }
}
