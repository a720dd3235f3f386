/*
 * Callbacks the presenter uses to show years, a year's months, detail rows or an empty state.
 */
package salary.detail;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface WageDetailView extends BaseView {

    void showMonths(int year, List<String> months);

    void showYears(List<String> yearList);

    void showEmpty();

    void showDetail(List<?> beans);
}
