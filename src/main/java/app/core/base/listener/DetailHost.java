/*
 * A detail page reports a status change with its id, or the clearing of it, to its host.
 */
package app.core.base.listener;

/**
 * 承载详情页的宿主：详情页的状态变化（如已打印）报给宿主。
 */
public interface DetailHost {

    void onStatusChanged(int status, int id);

    void onStatusCleared();
}
