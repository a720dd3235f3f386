/*
 * Contract for a view that displays project teams and reports how many are selected.
 */
package com.elnetra.work.ui.select;

import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface TeamSelectView extends BaseView {

    void showTeams(List<ProjectTeamEntity> teams);

    int getSelectedCount();
}
