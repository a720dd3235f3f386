/*
 * Stores a list of OrgListBean objects as one JSON array string, written by fastjson and read back
 * by JsonUtils.
 */
package com.elnetra.work.db.conver;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.util.JsonUtils;

import java.util.List;

public class ListOrgTypeConverter extends TypeConverter<String, List<OrgListBean>> {
    @Override
    public String getDBValue(List<OrgListBean> model) {
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public List<OrgListBean> getModelValue(String data) {
        // The element class is passed in because generics are erased at runtime, so the parser
        // cannot learn OrgListBean from the return type.
        return JsonUtils.fromJsonList(data, OrgListBean.class);
    }
}
