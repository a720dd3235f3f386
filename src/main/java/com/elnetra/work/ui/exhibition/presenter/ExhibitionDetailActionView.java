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
}
