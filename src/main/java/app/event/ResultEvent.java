/*
 * Marker event with no data, posted through EventPoster to the default EventBus.
 */
package app.event;

public final class ResultEvent implements BusEvent {

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
