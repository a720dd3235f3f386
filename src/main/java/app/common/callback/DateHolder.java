/*
 * Pages read the date and type from the host each time, so all pages see the same current filter.
 */
package app.common.callback;

/**
 * 宿主（安全督导列表）提供各分页共用的筛选条件：选中的日期和检查类型。
 */
public interface DateHolder {
    String getDate();

    String getFilterType();
}
