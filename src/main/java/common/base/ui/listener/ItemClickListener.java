/*
 * One-method callback, so it can be written as a lambda.
 */
package common.base.ui.listener;

/**
 * 弹出菜单的点击回调：item 为所点的文字，position 为其下标。
 */
public interface ItemClickListener {
    void onItemClick(String item, int position);
}
