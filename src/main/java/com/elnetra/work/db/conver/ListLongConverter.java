/*
 * Stores a List<Long> field as one JSON text column: fastjson serializes the list on save and
 * JsonUtils parses the text back into Long elements on load.
 */
package com.elnetra.work.db.conver;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.util.JsonUtils;

import java.util.List;

public class ListLongConverter extends TypeConverter<String, List<Long>> {
    @Override
    public String getDBValue(List<Long> model) {
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public List<Long> getModelValue(String data) {
        return JsonUtils.fromJsonList(data, Long.class);
    }
}
