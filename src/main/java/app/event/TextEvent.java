/*
 * Marker event posted through EventPoster; its constructor keeps nothing from the string it
 * receives.
 */
package app.event;

public class TextEvent implements BusEvent {

    public TextEvent(String view_to_update) {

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
