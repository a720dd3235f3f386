/*
 * Callbacks for a wheel's current item changing. Every method has an empty default, so an
 * implementation overrides only the one it uses. WheelView calls all three, in declaration order,
 * on every change.
 */
package com.elnetra.work.ui.safe.dialog.wheel;

/**
 * 滚轮当前项变化的回调。各个对话框按自己的写法实现其中一个方法，WheelView 依次通知三个方法。
 */
public interface OnWheelChangedListener {

    default void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
    }

    default void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    default void onDayChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
