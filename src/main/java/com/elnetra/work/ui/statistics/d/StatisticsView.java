/*
 * View callback that receives the year and the zero-based quarter to display.
 */
package com.elnetra.work.ui.statistics.d;

import com.elnetra.work.ui.base.BaseView;

public interface StatisticsView extends BaseView {

    void renderStatistics(String year, int part);
}
