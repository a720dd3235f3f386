/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * DatabaseStatement: a compiled statement the adapters bind their columns to.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    long executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    void close();
}
