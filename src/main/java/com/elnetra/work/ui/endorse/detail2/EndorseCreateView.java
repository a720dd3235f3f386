/*
 * Callbacks the create/edit presenter drives: it sets the page title and section rows, reads the
 * typed title, and reports create or edit success.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

/**
 * 公文发起/修改页
 */
public interface EndorseCreateView extends BaseView {

    void setEndorseTitle(String title);

    void setItemList(List<Object> items);

    String getInputTitle();

    void createSuccess();

    void editSuccess();
}
