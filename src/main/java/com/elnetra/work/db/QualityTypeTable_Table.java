/*
 * Maps QualityTypeTable objects to rows of quality_category_table for DBFlow, keyed by the pair of
 * id and name. The static Property fields name the columns for building queries, and getProperty
 * turns a column name back into one of them. The bind methods fill the placeholders of the insert,
 * update and delete SQL returned further down, so the binding order in each must match its query
 * string. loadFromCursor goes the other way, copying one cursor row into a model.
 */
package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class QualityTypeTable_Table extends ModelAdapter<QualityTypeTable> {

    public static final Property<Integer> id = new Property<>(QualityTypeTable.class, "id");

    public static final Property<String> name = new Property<>(QualityTypeTable.class, "name");

    public static final Property<Integer> fatherid = new Property<>(QualityTypeTable.class, "fatherid");

    public static final Property<String> path = new Property<>(QualityTypeTable.class, "path");

    public static final Property<Integer> indexid = new Property<>(QualityTypeTable.class, "indexid");

    /**
     * The order matches the column order of the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, fatherid, path, indexid};

    public QualityTypeTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<QualityTypeTable> getModelClass() {
        return QualityTypeTable.class;
    }

    @Override
    public final String getTableName() {
        return "`quality_category_table`";
    }

    @Override
    public final QualityTypeTable newInstance() {
        return new QualityTypeTable();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either name or `name`; both end up in the backticked
        // form that the cases test.
        String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        // 65535 is the largest char value and serves as a no-match marker; it stays unchanged when
        // the quoted name fits no case, which leads to the exception below.
        char index = 65535;
        switch (quotedName) {
            case "`indexid`":
                index = 4;
                break;
            case "`path`":
                index = 3;
                break;
            case "`fatherid`":
                index = 2;
                break;
            case "`id`":
                index = 0;
                break;
            case "`name`":
                index = 1;
                break;
        }
        if (index == 0) {
            return id;
        } else if (index == 1) {
            return name;
        } else if (index == 2) {
            return fatherid;
        } else if (index == 3) {
            return path;
        } else if (index == 4) {
            return indexid;
        } else {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, QualityTypeTable model, int start) {
        // Positions are offset by start so these values can follow others already bound in the
        // same statement; with start 0, the five values fill placeholders 1 to 5 in column order.
        sqLiteStatement.bindLong(start + 1, model.id);
        sqLiteStatement.bindStringOrNull(start + 2, model.name);
        sqLiteStatement.bindLong(start + 3, model.getFatherid());
        sqLiteStatement.bindStringOrNull(start + 4, model.path);
        sqLiteStatement.bindLong(start + 5, model.getIndexid());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, QualityTypeTable model) {
        values.put("`id`", model.id);
        values.put("`name`", model.name);
        values.put("`fatherid`", model.getFatherid());
        values.put("`path`", model.path);
        values.put("`indexid`", model.getIndexid());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, QualityTypeTable model) {
        // Placeholders 1 to 5 are the SET values, and 6 and 7 fill the WHERE on id and name from
        // the same model, so the update only finds a row whose key already equals the model's
        // current id and name.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.name);
        sqLiteStatement.bindLong(3, model.getFatherid());
        sqLiteStatement.bindStringOrNull(4, model.path);
        sqLiteStatement.bindLong(5, model.getIndexid());
        sqLiteStatement.bindLong(6, model.id);
        sqLiteStatement.bindStringOrNull(7, model.name);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, QualityTypeTable model) {
        // Binds the two key columns in the WHERE order of getDeleteStatementQuery.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.name);
    }

    @Override
    public final boolean exists(QualityTypeTable model, DatabaseWrapper databaseWrapper) {
        // Reports whether a row with this model's id and name is already stored.
        return SQLite.selectCountOf().from(QualityTypeTable.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `quality_category_table`(`id`,`name`,`fatherid`,`path`,`indexid`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `quality_category_table` SET `id`=?,`name`=?,`fatherid`=?,`path`=?,`indexid`=? WHERE `id`=? AND `name`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `quality_category_table` WHERE `id`=? AND `name`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The key is composite, so two rows may share an id if their names differ, for example (3,
        // A) and (3, B).
        return "CREATE TABLE IF NOT EXISTS `quality_category_table`(`id` INTEGER, `name` TEXT, `fatherid` INTEGER, `path` TEXT, `indexid` INTEGER, PRIMARY KEY(`id`, `name`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, QualityTypeTable model) {
        // Columns are read by name, so the order of these reads does not matter; a missing or null
        // column yields the cursor's default, such as 0 for the int columns.
        model.id = cursor.getIntOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.setFatherid(cursor.getIntOrDefault("fatherid"));
        model.path = cursor.getStringOrDefault("path");
        model.setIndexid(cursor.getIntOrDefault("indexid"));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(QualityTypeTable model) {
        // The two conditions are joined with AND, giving id = ? AND name = ?, which is the same
        // key the update and delete statements use.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(name.eq(model.name));
        return clause;
    }
}
