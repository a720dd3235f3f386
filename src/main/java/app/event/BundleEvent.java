/*
 * Wraps an Android Bundle so it can travel on the default EventBus.
 */
package app.event;

import android.os.Bundle;

public class BundleEvent implements BusEvent {

    /**
     * Kept as passed, with no copy or null check, so subscribers see the sender's Bundle.
     */
    private Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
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
