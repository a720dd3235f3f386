/*
 * Stores a List<String> field as one JSON text column: fastjson writes the whole list on save, and
 * JsonUtils rebuilds a list of String elements on load.
 */
package com.elnetra.work.db.conver;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.util.JsonUtils;

import java.util.List;

@Keep
public class ListImgTypeConverter extends TypeConverter<String, List<String>> {
    @Override
    public String getDBValue(List<String> model) {
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public List<String> getModelValue(String data) {
        return JsonUtils.fromJsonList(data, String.class);
    }
}
