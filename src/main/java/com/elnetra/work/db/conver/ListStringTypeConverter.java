/*
 * Converts between a list of integer ids and one comma-separated string. DBFlow calls getDBValue
 * when saving and getModelValue when reading, so the two methods must stay inverse for any list of
 * numbers.
 */
package com.elnetra.work.db.conver;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of ids as one comma-separated string ("3,5,8"), the form the company database
 * holds in work_u_usergroup.usergroup_userid.
 */
public class ListStringTypeConverter extends TypeConverter<String, List<Integer>> {

    /**
     * Puts a comma before every id except the first, so there is no trailing comma. For example,
     * [3, 5, 8] becomes "3,5,8", and an empty list becomes "".
     */
    @Override
    public String getDBValue(List<Integer> model) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : model) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    //读取数据库时解析
    @Override
    public List<Integer> getModelValue(String data) {
        // A null column gives an empty list rather than null.
        List<Integer> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        // Blank pieces are skipped and spaces are trimmed, so " 3, ,5" reads as [3, 5]. A piece
        // that is not a number makes Integer.valueOf throw NumberFormatException.
        for (String id : data.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(Integer.valueOf(id.trim()));
            }
        }
        return list;
    }
}
