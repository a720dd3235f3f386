/*
 * Pairs an integer id with an offline organisation row so subscribers can tell which entry the row
 * belongs to.
 */
package app.event;

import com.elnetra.work.db.OfflineOrgListTable;

public final class OfflineOrgEvent implements BusEvent {

    private int id;
    private OfflineOrgListTable unit;

    public OfflineOrgEvent(int id,OfflineOrgListTable unit) {
        // Neither value is checked; a null unit is stored as is.
        this.id=id;
        this.unit=unit;
    }
    public final int getId() {
        return id;
    }

    public final OfflineOrgListTable getUnit() {
        return unit;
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
