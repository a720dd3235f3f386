/*
 * Presenter contract for the create page: submit a check request or load a check by id.
 */
package app.safe.plancheck;

import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.base.Presenter;

public interface SafeCheckCreateView extends Presenter<SafeCheckDetailPageView> {

    void submitCreate(SafeCheckRequest checkRequest);

    void loadDetail(String mCheckId);
}
