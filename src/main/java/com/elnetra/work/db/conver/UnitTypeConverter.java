/*
 * Stores a single UserInfoUnitBean as a JSON object string, using fromJson rather than
 * fromJsonList since the column holds one object, not an array.
 */
package com.elnetra.work.db.conver;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.elnetra.work.db.elnetra.UserInfoUnitBean;
import com.elnetra.work.util.JsonUtils;

public class UnitTypeConverter extends TypeConverter<String, UserInfoUnitBean> {
    @Override
    public String getDBValue(UserInfoUnitBean model) {
        return JSON.toJSONString(model);
    }

    //读取数据库时解析
    @Override
    public UserInfoUnitBean getModelValue(String data) {
        return JsonUtils.fromJson(data,UserInfoUnitBean.class);
    }
}
