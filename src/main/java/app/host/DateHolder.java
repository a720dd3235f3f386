/*
 * A host exposes the date that its list pages filter by.
 */
package app.host;

/**
 * 宿主提供列表筛选用的日期（公文列表按日期加载）。
 */
public interface DateHolder {
    String getDate();
}
