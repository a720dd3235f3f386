/*
 * One-method interface, so a page can pass itself or a lambda to its items.
 */
package common.framework.core.callback;

/**
 * 表单页告诉它的列表条目：当前是否可编辑。
 */
public interface PageCallback {

    boolean isEditable();
}
