/*
 * Carries one CommonUserEntity to subscribers on the default EventBus.
 */
package app.event;

import com.elnetra.work.data.CommonUserEntity;

public class UserEvent implements BusEvent {

    /**
     * Stored by reference, with no copy or null check.
     */
    private CommonUserEntity user;

    public UserEvent(CommonUserEntity user) {
        this.user = user;
    }

    public CommonUserEntity getUser() {
        return user;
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
