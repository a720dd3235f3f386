/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * TypeConvertedProperty: a column whose model value goes through the table adapter's
 * TypeConverter.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {

        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;

    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object toDatabaseValue(Object value) {
        try {
            return convertToDB && value != null ? getter.getTypeConverter(getTable()).getDBValue(value) : value;
        } catch (ClassCastException e) {
            // as DBFlow: a value not of the model type (e.g. the text of a like) is used as it is
            return value;
        }
    }
}
