/*
 * Callback that receives the clicked item and its index.
 */
package app.core.adapter;

/**
 * item点击事件
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t, int index);

}
