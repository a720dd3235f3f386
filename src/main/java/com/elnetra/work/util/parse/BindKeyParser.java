/*
 * All injection happens in the constructor. It picks the Bundle by the target's type, then walks
 * the target's class and each superclass below Object. Every @BindKey field whose key is present
 * is set by reflection. Any other target type, or a null Bundle, leaves every field untouched.
 */
package com.elnetra.work.util.parse;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

/**
 * 把 Activity 的 Intent extras 或 Fragment 的 arguments 注入到带 @BindKey 的字段。
 * 没有对应 key 的字段保持原值；String 字段遇到数字时取它的文字。
 */
public class BindKeyParser {

    public BindKeyParser(Object target) {
        Bundle bundle = null;
        if (target instanceof Activity) {
            bundle = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            bundle = ((Fragment) target).getArguments();
        }
        if (bundle == null) {
            return;
        }
        // Walking up the superclasses lets a base activity or fragment declare bound fields too;
        // getDeclaredFields alone sees only one class.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindKey key = field.getAnnotation(BindKey.class);
                // containsKey is used, not a null check, so a key present with a null value still
                // sets the field to null.
                if (key == null || !bundle.containsKey(key.value())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = bundle.get(key.value());
                    // Only Number-to-String is converted, so extra 5 in a String field becomes
                    // "5". Other mismatches, or null into a primitive field, throw
                    // IllegalArgumentException; it is logged, and only that field is skipped.
                    field.set(target, value instanceof Number && field.getType() == String.class ? value.toString() : value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
