/*
 * Contract for the endorse create/edit presenter: it loads a document or a blank form, swaps
 * section items returned from pickers, and submits.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.elnetra.work.ui.base.Presenter;

import java.util.List;

public interface EndorseCreatePresenter extends Presenter<EndorseCreateView> {

    /**
     * 空 id 为新建，否则载入该公文以修改
     */
    void loadData(String signId);

    /**
     * 用选择页返回的条目替换标题为 title 的一栏
     */
    void updateTypeItems(String title, List<?> items);

    void submit();
}
