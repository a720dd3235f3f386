/*
 * Base view for showing a check: the detail bean, its entry list and its checker list.
 * SafeCheckDetailActionView builds on it.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface SafeCheckDetailListView extends BaseView {
    void showDetail(SafeCheckDetailBean detail);

    void showEntries(List<SafeCheckEntryDetailBean> entries);

    void showCheckers(List<SafeCheckReplyUserBean> checkers);
}
