/*
 * Presenter contract for the create screen. Results go back through ExhibitionDetailView's
 * showDetail and onCreateSuccess.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionCreate;
import com.elnetra.work.ui.base.Presenter;
import com.elnetra.work.ui.file.picker.FileEvent;

import java.util.List;

public interface ExhibitionCreateView extends Presenter<ExhibitionDetailView> {

    void loadDetail(String exhibitionId);

    void createExhibition(ExhibitionCreate create,List<FileEvent> data);
}
