/*
 * View callback that receives the mixed list of folders and files.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface ExhibitionListView extends BaseView {

    void showFileList(List<Object> list);

}
