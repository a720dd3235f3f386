/*
 * Basic view for a check: shows the detail bean, its entry list and its checker list.
 * SafeCheckDetailPageView extends it for the create page.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface SafeCheckDetailView extends BaseView {
    void showDetail(SafeCheckDetailBean detail);

    void showEntries(List<SafeCheckEntryDetailBean> entries);

    void showCheckers(List<SafeCheckReplyUserBean> checkers);
}
