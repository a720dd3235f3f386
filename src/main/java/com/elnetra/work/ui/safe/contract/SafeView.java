/*
 * Contract for the new-or-edit form for safety events and quality issues: it lets the caller
 * prompt about a leftover draft, close the page, replace the list items and prefill the form, then
 * read the form's current values back.
 */
package com.elnetra.work.ui.safe.contract;

import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.db.CacheContentTable;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

/**
 * 新建/修改安全事件、质量问题的表单页。
 */
public interface SafeView extends BaseView {

    /**
     * 有上次未提交的草稿时问是否继续编辑。
     */
    void showResetDialog();

    void closePage();

    void updateItems(List<Object> items);

    /**
     * 修改时把原事件的部位、时间、单位交给表单。
     */
    void bindModifyInfo(SafeEventEntity entity);

    void setCacheData(CacheContentTable cacheData);

    /**
     * These four getters report what the form holds now: site text, the chosen date-time text, the
     * responsible unit and the work team.
     */
    String getEditSite();

    String getSelectDateTime();

    ProjectTeamEntity getCompanyOffer();

    ProjectTeamEntity getCompanyUnit();
}
