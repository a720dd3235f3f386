/*
 * Presenter contract for the folder list, which reports a chosen folder position and a saved
 * folder to ExhibitionListView.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.ui.base.Presenter;

public interface ExhibitionFolderView extends Presenter<ExhibitionListView> {

    void onFolderPositionSelected(int position);

    void onFolderSaved(String folderId, ExhibitionClass exhibitionClass);
}
