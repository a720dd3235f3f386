/*
 * Presenter operations the statistics screen calls: load the current quarter, or load a chosen
 * year and quarter.
 */
package com.elnetra.work.ui.statistics.d;

import com.elnetra.work.ui.base.Presenter;

public interface StatisticsPresenterContract extends Presenter<StatisticsView> {

    void loadCurrentQuarter();

    void loadStatistics(String year, int part);
}
