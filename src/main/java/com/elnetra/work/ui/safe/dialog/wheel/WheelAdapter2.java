/*
 * Data a WheelView reads: item count, label at an index (null outside range in this package's
 * implementations), and the widest label length.
 */
package com.elnetra.work.ui.safe.dialog.wheel;

/**
 * 滚轮的数据：条目数、每条的文字、最长文字的长度（-1 表示不限）。
 */
public interface WheelAdapter2 {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
