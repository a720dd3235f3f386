/*
 * Carries a single string message to subscribers on the default EventBus.
 */
package app.event;

public class MessageEvent implements BusEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 新建报销后发出的消息是报销的年月
     */
    public String getDate() {
        // Returns the same field as getMessage, unchanged and unparsed.
        return message;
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
