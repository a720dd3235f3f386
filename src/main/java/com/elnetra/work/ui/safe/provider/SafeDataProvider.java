/*
 * Holds the four prefill values for the safety or quality form: site, date-time text, responsible
 * unit and work team. A new provider starts with an empty site, the current time and no teams.
 * setModifyInfo and setCacheData each overwrite all four from an event or a saved draft, and
 * whichever runs last wins. The getters let the form read the values back.
 */
package com.elnetra.work.ui.safe.provider;

import android.content.Context;

import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.db.CacheContentTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 表单的部位、发现时间、责任单位、施工班组：新建时为空（时间为现在），修改时取自原事件，
 * 继续编辑草稿时取自草稿。
 */
public class SafeDataProvider {
    private final Context context;
    private String editSite = "";
    private String selectDateTime;
    private ProjectTeamEntity companyOfferEntity;
    private ProjectTeamEntity companyUnitEntity;

    public SafeDataProvider(Context context) {
        this.context = context;
        // The time defaults to now as "yyyy-MM-dd HH:mm:ss". It stays unless an event or draft
        // supplies a non-null time.
        this.selectDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getEditSite() {
        return editSite;
    }

    public String getSelectDateTime() {
        return selectDateTime;
    }

    public ProjectTeamEntity getCompanyOfferEntity() {
        return companyOfferEntity;
    }

    public ProjectTeamEntity getCompanyUnitEntity() {
        return companyUnitEntity;
    }

    private static ProjectTeamEntity team(String unitName, String workTeamName) {
        // No name at all gives null instead of an empty team. Otherwise a team is built with just
        // the supplied name set; the callers here always pass one side as null.
        if (unitName == null && workTeamName == null) {
            return null;
        }
        ProjectTeamEntity team = new ProjectTeamEntity();
        team.setUnitName(unitName);
        team.setWorkTeamName(workTeamName);
        return team;
    }

    public void setModifyInfo(SafeEventEntity entity) {
        // A non-null event_local marks a safety event, so the event_* fields are read; otherwise
        // the quality_* fields are. For example an entity with only quality_local "3号楼" gives site
        // "3号楼" and reads quality_time, quality_unit and quality_workerteam.
        boolean event = entity.event_local != null;
        editSite = event ? entity.event_local : entity.quality_local;
        String time = event ? entity.event_time : entity.quality_time;
        if (time != null) {
            selectDateTime = time;
        }
        // The unit becomes the offer team by unit name, and the worker team becomes the unit team
        // by work-team name; each is null when its source field is null.
        companyOfferEntity = team(event ? entity.event_unit : entity.quality_unit, null);
        companyUnitEntity = team(null, event ? entity.event_workerteam : entity.quality_workerteam);
    }

    public void setCacheData(CacheContentTable cacheData) {
        // A missing draft site becomes an empty string. A missing draft time keeps the current
        // value.
        editSite = cacheData.getLocal() == null ? "" : cacheData.getLocal();
        if (cacheData.getTime() != null) {
            selectDateTime = cacheData.getTime();
        }
        companyOfferEntity = team(cacheData.getUnit(), null);
        companyUnitEntity = team(null, cacheData.getWorkerteam());
    }
}
