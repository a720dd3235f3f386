/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * QueryBuilder: only the name quoting the adapters use.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    public static boolean isQuoted(String name) {
        return name.startsWith("`") && name.endsWith("`");
    }

    public static String quoteIfNeeded(String name) {
        return name != null && !isQuoted(name) ? quote(name) : name;
    }

    public static String stripQuotes(String name) {
        return name != null && isQuoted(name) ? name.substring(1, name.length() - 1).replace("`.`", ".") : name;
    }
}
