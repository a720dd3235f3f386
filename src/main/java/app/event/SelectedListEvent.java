/*
 * Hands a pair of chosen offline users and organisations to subscribers on the default EventBus.
 */
package app.event;

import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;

import java.util.List;

public final class SelectedListEvent implements BusEvent {

    private List<OfflineUserTable> selectedUsers;
    private List<OfflineOrgListTable> selectedCompanies;

    public SelectedListEvent(List<OfflineUserTable> selectUserList, List<OfflineOrgListTable> selectCompanyList) {
        // Both lists are stored as given, not copied, so later changes by the sender show through
        // to subscribers; null lists are accepted.
        selectedUsers = selectUserList;
        selectedCompanies = selectCompanyList;
    }

    /**
     * Returns the stored list itself, so a subscriber that modifies it also changes what other
     * subscribers see.
     */
    public final List<OfflineOrgListTable> getSelectedCompanies() {
        return selectedCompanies;
    }

    public final List<OfflineUserTable> getSelectedUsers() {
        return selectedUsers;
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
