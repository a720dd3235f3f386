/*
 * View driven by SafeCheckDetailPresenter. It adds creator, extra detail, button state and a
 * success callback per action to the inherited entry, detail and checker display.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafeCheckBtnBean;
import com.elnetra.work.data.bean.SafeCheckCreateUserBean;
import com.elnetra.work.data.bean.SafeCheckDetailBean;

public interface SafeCheckDetailActionView extends SafeCheckDetailListView {
    void showCreator(SafeCheckCreateUserBean creator);

    void showDetailExtras(SafeCheckDetailBean detail);

    void showButtons(SafeCheckBtnBean btnStatus);

    void onSubmitSuccess();

    void onRevokeSuccess();

    void onFinishSuccess();

    void onSignSuccess();
}
