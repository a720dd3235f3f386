package app.event;

/**
 * Carries no data; subscribers match on the class alone.
 */
public final class SyncEvent implements BusEvent {

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
