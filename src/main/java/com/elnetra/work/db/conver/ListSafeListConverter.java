/*
 * Stores a list of the nested SafeCheckRequest.ARecordsBean type as one JSON text column, written
 * by fastjson and rebuilt element by element through JsonUtils.
 */
package com.elnetra.work.db.conver;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.util.JsonUtils;

import java.util.List;

public class ListSafeListConverter extends TypeConverter<String, List<SafeCheckRequest.ARecordsBean>> {
    @Override
    public String getDBValue(List<SafeCheckRequest.ARecordsBean> model) {
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public List<SafeCheckRequest.ARecordsBean> getModelValue(String data) {
        // The nested class token is given explicitly because the list's element type is erased at
        // runtime.
        return JsonUtils.fromJsonList(data, SafeCheckRequest.ARecordsBean.class);
    }
}
