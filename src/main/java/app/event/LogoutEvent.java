/*
 * Marker event with no data, posted through EventPoster to the default EventBus.
 */
package app.event;

public class LogoutEvent implements BusEvent {


    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
