/*
 * Sends two strings together to subscribers on the default EventBus.
 */
package app.event;

/**
 * ================================================
 * 通知事件
 * ================================================
 */
public class StringPairEvent implements BusEvent {

    /**
     * Both fields are public and mutable, and either may be null because the constructor does not
     * check them.
     */
    public String first, second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
