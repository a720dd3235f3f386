/*
 * Lets DBFlow keep a Long field in a text column, formatting it through DateUtils on write and
 * parsing it back on read.
 */
package com.elnetra.work.db.conver;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.util.DateUtils;

public class DateTypeConverter extends TypeConverter<String, Long> {

    //保存数据库时解析
    @Override
    public String getDBValue(Long model) {

        return DateUtils.formatDate(model);
    }

    //读取数据库时解析
    @Override
    public Long getModelValue(String data) {

        return DateUtils.parseDate(data);
    }
}
