/*
 * Calls a wage-detail screen makes to load years, a year's months, one month's detail or a year
 * summary.
 */
package salary.detail;

import com.elnetra.work.ui.base.Presenter;

public interface WageDetailPresenter extends Presenter<WageDetailView> {

    void loadYears();

    /**
     * 加载月份数据
     */
    void loadMonths(int year);

    /**
     * 加载数据详情
     */
    void loadMonthDetail(int year, int month);

    void loadYearSalary(int year);
}
