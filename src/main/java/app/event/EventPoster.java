/*
 * Routes every BusEvent's post calls to the process-wide default EventBus instance.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 事件发布
 * ================================================
 */
public final class EventPoster {

    public static void postEvent(final BusEvent event) {

        EventBus.getDefault().post(event);
    }

    /**
     * EventBus keeps the latest sticky event of each class, so subscribers registering afterwards
     * still receive it.
     */
    public static void postStickyEvent(final BusEvent event) {

        EventBus.getDefault().postSticky(event);
    }
}
