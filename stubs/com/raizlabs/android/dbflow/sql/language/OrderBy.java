/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * OrderBy: one ORDER BY term.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {

    private final IProperty property;

    private final boolean isAscending;

    public OrderBy(IProperty property, boolean isAscending) {
        this.property = property;
        this.isAscending = isAscending;
    }

    public String getQuery() {
        return property.getQuery() + (isAscending ? " ASC" : " DESC");
    }
}
