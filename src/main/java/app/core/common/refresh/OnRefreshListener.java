/*
 * onRefreshComplete has an empty default, so an implementer must provide only onRefresh.
 */
package app.core.common.refresh;

/**
 * 下拉刷新回调：onRefresh 在用户下拉时调用，onRefreshComplete 在刷新结束（refreshComplete）时调用。
 */
public interface OnRefreshListener {

    void onRefresh();

    default void onRefreshComplete() {
    }
}
