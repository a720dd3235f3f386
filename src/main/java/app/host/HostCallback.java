package app.host;

/**
 * 承载详情页的 Activity 可实现此接口；详情页在 onAttach 时识别它。
 */
public interface HostCallback {
}
