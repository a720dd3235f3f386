/*
 * Contract between the safety form page and its presenter: load a new or existing record, handle
 * the draft, take picked photos and lists, and submit.
 */
package com.elnetra.work.ui.safe.contract;

import com.elnetra.work.db.CacheContentTable;
import com.elnetra.work.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

public interface SafePresenter extends Presenter<SafeView> {

    void submit();

    /**
     * true：用草稿继续编辑；false：丢弃草稿。
     */
    void onCacheDialogResult(boolean reuse);

    /**
     * 当前填写的内容（isSave 为 true 表示有内容值得保存）。
     */
    CacheContentTable getCacheContent();

    /**
     * Persists the given table, usually the one from getCacheContent.
     */
    void saveCache(CacheContentTable table);

    /**
     * eventId 为 0 时新建，否则修改该事件。
     */
    void loadData(int eventId);

    void setSelectResult(ArrayList<String> paths);

    void setSelectList(String title, List list);
}
