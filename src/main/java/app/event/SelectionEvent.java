/*
 * Like the selected-list event, but adds an integer type and count alongside the chosen users and
 * organisations. Each value is stored exactly as passed to the constructor.
 */
package app.event;

import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;

import java.util.List;

public final class SelectionEvent implements BusEvent {

    public SelectionEvent(int type, List<OfflineUserTable> selectUserList, List<OfflineOrgListTable> selectCompanyList, int count) {
        this.type = type;
        // Lists are kept by reference, not copied; the count is passed in separately and is never
        // checked against the list sizes.
        selectedUsers = selectUserList;
        selectedCompanies = selectCompanyList;
        this.count = count;
    }

    /**
     * Declared after the constructor; the getters return these values unchanged.
     */
    private int type;
    private List<OfflineUserTable> selectedUsers;
    private List<OfflineOrgListTable> selectedCompanies;
    private int count;

    public final List<OfflineOrgListTable> getSelectedCompanies() {
        return selectedCompanies;
    }

    public final int getCount() {
        return count;
    }

    public final List<OfflineUserTable> getSelectedUsers() {
        return selectedUsers;
    }

    public final int getType() {
        return this.type;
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
