/*
 * Delivers an OrgListBean to subscribers; the field is public and mutable, so any receiver can
 * replace it.
 */
package app.event;

import com.elnetra.work.data.http.OrgListBean;

/**
 * ================================================
 * 通知事件
 * ================================================
 */
public class OrgListEvent implements BusEvent {

    public OrgListBean orgList;

    public OrgListEvent(OrgListBean orgList) {
        // Stores the reference passed in, so no copy is made.
        this.orgList = orgList;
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
