package com.elnetra.work.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;

import e.m.a.a.f.f.l_2;
import e.m.a.a.f.f.o;
import e.m.a.a.f.f.u.a;
import e.m.a.a.f.f.u.b_2;
import e.m.a.a.g.g_2;
import e.m.a.a.g.l.i_2;
import e.m.a.a.g.l.j_2;

/**
 * Column bindings for quality_category_table. Rows are keyed by the pair of id and name, not by id
 * alone.
 */
public final class QualityTypeTable_Table extends g_2<QualityTypeTable> {

    public static final b_2<Integer> id = new b_2<>(QualityTypeTable.class, "id");

    public static final b_2<String> name = new b_2<>(QualityTypeTable.class, "name");

    public static final b_2<Integer> fatherid = new b_2<>(QualityTypeTable.class, "fatherid");

    public static final b_2<String> path = new b_2<>(QualityTypeTable.class, "path");

    public static final b_2<Integer> indexid = new b_2<>(QualityTypeTable.class, "indexid");

    /**
     * The order matches the column lists of the INSERT and CREATE statements below.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, name, fatherid, path, indexid};

    public QualityTypeTable_Table(c_2 databaseDefinition) {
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
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        String quotedName = e.m.a.a.f.c_2.p(columnName);
        // 65535 means no match, so any name outside the five cases ends at the exception below.
        char index = 65535;
        // Cases match only backtick-wrapped names such as `path`, so the value on line 56 must be
        // in that form.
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
    public final void bindToInsertStatement(e.m.a.a.g.l.g_2 sqLiteStatement, QualityTypeTable model, int start) {
        // Positions are shifted by start and follow the INSERT column list: id, name, fatherid,
        // path, indexid.
        sqLiteStatement.d(start + 1, model.id);
        sqLiteStatement.f(start + 2, model.name);
        sqLiteStatement.d(start + 3, model.getFatherid());
        sqLiteStatement.f(start + 4, model.path);
        sqLiteStatement.d(start + 5, model.getIndexid());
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
    public final void bindToUpdateStatement(e.m.a.a.g.l.g_2 sqLiteStatement, QualityTypeTable model) {
        sqLiteStatement.d(1, model.id);
        sqLiteStatement.f(2, model.name);
        sqLiteStatement.d(3, model.getFatherid());
        sqLiteStatement.f(4, model.path);
        sqLiteStatement.d(5, model.getIndexid());
        // Positions 6 and 7 fill the WHERE clause with the model's current key. If id or name
        // changes on a model, this update targets the row with the new key, not the old one.
        sqLiteStatement.d(6, model.id);
        sqLiteStatement.f(7, model.name);
    }

    @Override
    public final void bindToDeleteStatement(e.m.a.a.g.l.g_2 sqLiteStatement, QualityTypeTable model) {
        // Deletion matches both key columns. A null name never satisfies `name`=?, so such a row
        // is not removed here.
        sqLiteStatement.d(1, model.id);
        sqLiteStatement.f(2, model.name);
    }

    @Override
    public final boolean exists(QualityTypeTable model, i_2 databaseWrapper) {
        return o.d().b(QualityTypeTable.class).x(getPrimaryConditionClause(model)).h(databaseWrapper);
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
        // IF NOT EXISTS leaves an existing table untouched, so installed databases get column
        // changes only through migrations.
        return "CREATE TABLE IF NOT EXISTS `quality_category_table`(`id` INTEGER, `name` TEXT, `fatherid` INTEGER, `path` TEXT, `indexid` INTEGER, PRIMARY KEY(`id`, `name`))";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, QualityTypeTable model) {
        model.id = cursor.f("id");
        model.name = cursor.k("name");
        model.setFatherid(cursor.f("fatherid"));
        model.path = cursor.k("path");
        model.setIndexid(cursor.f("indexid"));
    }

    @Override
    public final l_2 getPrimaryConditionClause(QualityTypeTable model) {
        // This is the same two-column key used by the update and delete WHERE clauses, and
        // exists() depends on it.
        l_2 clause = l_2.w();
        clause.u(id.d(model.id));
        clause.u(name.d(model.name));
        return clause;
    }
}
