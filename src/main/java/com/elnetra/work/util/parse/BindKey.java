package com.elnetra.work.util.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个字段从 Intent extras 或 Fragment arguments 中按 key 取值，由 BindKeyParser 注入。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindKey {
    String value();
}
