/*
 * Stores a list of RefundTypeEntity objects in one text column, written as JSON by fastjson and
 * rebuilt by JsonUtils on load.
 */
package com.elnetra.work.db.conver;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.util.JsonUtils;

import java.util.List;

public class ListRefundTypeConverter extends TypeConverter<String, List<RefundTypeEntity>> {
    @Override
    public String getDBValue(List<RefundTypeEntity> model) {
        // The whole list, nested objects included, becomes a single JSON array string, so SQL sees
        // one text value rather than separate rows.
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public List<RefundTypeEntity> getModelValue(String data) {
        return JsonUtils.fromJsonList(data, RefundTypeEntity.class);
    }
}
