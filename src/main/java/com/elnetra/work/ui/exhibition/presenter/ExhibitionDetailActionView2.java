/*
 * Callbacks for the detail screen. onActionSuccess defaults to deleteSuccess, and
 * archiveExhibition triggers it after archiving.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.ui.base.BaseView;

public interface ExhibitionDetailActionView2 extends BaseView {

    void showDetail(ExhibitionDetailData detail);

    default void onActionSuccess() { deleteSuccess(); }

    void deleteSuccess();

}
