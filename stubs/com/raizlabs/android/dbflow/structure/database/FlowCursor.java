/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * FlowCursor: a Cursor with the by-name getters the adapters' loadFromCursor use; a missing or
 * NULL column gives the default.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = present(columnName);
        return index != -1 ? getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
