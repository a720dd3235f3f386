/*
 * View sections for a plan check, filled in turn by SafePlanCheckPresenter.showPlanDetail: plan
 * info, content text and five people lists.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface SafePlanDetailView extends BaseView {

    void showPlanInfo(SafePlanCheckDetailBean data);

    /**
     * Receives an empty string, never null, from SafePlanCheckPresenter.showPlanDetail.
     */
    void showContent(String content);

    void showApprovers(List<SafeCheckReplyUserBean> data);

    void showReviewers(List<SafeCheckReplyUserBean> data);

    void showEditors(List<SafeCheckReplyUserBean> data);

    void showCheckGroupers(List<SafeCheckReviewUserBean> data);

    void showChecks(List<SafeCheckReviewUserBean> data);
}
