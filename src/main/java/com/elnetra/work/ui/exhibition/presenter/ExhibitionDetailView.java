/*
 * Callbacks for the create screen: showing a loaded detail and confirming a created exhibition.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.ui.base.BaseView;

public interface ExhibitionDetailView extends BaseView {

    void showDetail(ExhibitionDetailData detail);

    void onCreateSuccess();

}
