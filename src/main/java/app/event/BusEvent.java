/*
 * Common contract for event types that can post themselves immediately or sticky.
 */
package app.event;

/**
 * ================================================
 * 事件标记基类
 * ================================================
 */
public interface BusEvent {
    void post();

    void postSticky();
}
