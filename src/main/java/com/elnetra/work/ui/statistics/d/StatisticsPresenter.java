/*
 * Works out the current zero-based quarter from the calendar month and passes it, with the current
 * year, back to the view. Any year and quarter given to loadStatistics go straight to
 * renderStatistics.
 */
package com.elnetra.work.ui.statistics.d;

import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.DateUtils;

import java.util.Calendar;

public class StatisticsPresenter extends BasePresenter<StatisticsView> implements StatisticsPresenterContract {
    public StatisticsPresenter(int statisticsType) {
    }

    @Override
    public void loadCurrentQuarter() {
        new androidx.collection.ArrayMap<>();
        String year = DateUtils.getCurrentYear();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        // Maps months to quarters 0 to 3. For example, March gives 3/3=1 and the remainder check
        // lowers it to 0, while April gives 1.
        int part = month / 3;
        if (month % 3 == 0 && part != 0) {
            part--;
        }
        loadStatistics(year, part);
    }

    @Override
    public void loadStatistics(String year, int part) {
        view.renderStatistics(year, part);
    }

}
