/*
 * View contract driven by EndorsePresenter: showing items, title and loading, opening the
 * signature pad, and supplying the endorse id.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface EndorseView extends BaseView {
    void showItems(List<Object> items);

    void openSignPad();

    void showTitle(String title);

    String getEndorseId();

    void showLoading();
}
