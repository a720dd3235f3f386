/*
 * Adds no behaviour to HolderDataObserver and only narrows the callback type to OnGroupChanged, so
 * group rows get that observer's rebinding on nested-list changes.
 */
package app.core.base.listener;

import app.core.adapter.BaseViewHolder;
import app.core.observer.HolderDataObserver;

/**
 * 分组内嵌列表的数据变化时，按 holder 当前位置重新绑定分组（标题、显隐）：即 HolderDataObserver。
 */
public class GroupChangeListener extends HolderDataObserver {

    public interface OnGroupChanged extends OnHolderChanged {
    }

    public GroupChangeListener(BaseViewHolder holder, OnGroupChanged callback) {
        super(holder, callback);
    }
}
