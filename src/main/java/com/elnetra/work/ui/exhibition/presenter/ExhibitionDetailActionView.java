package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.ui.base.Presenter;

/**
 * Presenter contract that drives an ExhibitionDetailActionView2; every action takes the exhibition
 * id.
 */
public interface ExhibitionDetailActionView extends Presenter<ExhibitionDetailActionView2> {

    void loadDetail(String exhibitionId);

    void signExhibition(String exhibitionId);

    void archiveExhibition(String exhibitionId);

    void loadSignedDetail(String exhibitionId);

    // the detail screen names the actions by their buttons: 删除 archives, 审批 signs, 退回 sends back
    default void deleteExhibition(String exhibitionId) {
        archiveExhibition(exhibitionId);
    }

    default void approveExhibition(String exhibitionId) {
        signExhibition(exhibitionId);
    }

    default void rejectExhibition(String exhibitionId) {
        loadSignedDetail(exhibitionId);
    }
}
