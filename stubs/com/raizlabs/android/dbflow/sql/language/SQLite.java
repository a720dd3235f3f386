/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * SQLite: where the app's queries start.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select("SELECT *");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static Delete delete() {
        return new Delete();
    }

    /** The DELETE of the whole table; it runs only on execute(). */
    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
