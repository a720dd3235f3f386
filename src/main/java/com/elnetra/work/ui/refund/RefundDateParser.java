/*
 * Same parsing as RefundDateListParser: a JSON string becomes a RefundDateBean list, and empty or
 * "null" text becomes a new empty list. The first date load in RefundListFragment uses it.
 */
package com.elnetra.work.ui.refund;

import com.elnetra.work.data.http.RefundDateBean;
import com.elnetra.work.util.JsonUtils;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// 解析报销日期列表，空串或 "null" 时返回空列表
final class RefundDateParser<T, R> implements Function {

    public static final RefundDateParser INSTANCE = new RefundDateParser<>();

    public final List<RefundDateBean> apply(String it) {
        if (it.length() == 0 ? true : Intrinsics.areEqual(it, "null")) {
            return new ArrayList<>();
        } else {
            return JsonUtils.fromJsonList(it, RefundDateBean.class);
        }
    }

    /**
     * RxJava reaches the typed method through this bridge, which casts the value to String and
     * throws ClassCastException otherwise.
     */
    @Override
    public Object apply(Object o) {
        return apply((String) o);
    }
}
