/*
 * Team search view contract adding empty-state and message display.
 */
package com.elnetra.work.ui.select;

import com.elnetra.work.ui.base.Presenter;

/**
 * <p>队伍选择View
 */
public interface TeamSearchView extends Presenter<TeamSelectView> {

    void showEmptyState();

    void showMessage(String message);
}
