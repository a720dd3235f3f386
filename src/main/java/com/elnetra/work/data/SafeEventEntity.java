/*
 * Serializable detail with shared eventid, user and state fields, two field groups, four person
 * lists and a ButstateBean. The picture field takes a different form in each group: eventpiclist
 * is one string, while qualitypiclist is a list of EventPicEntity. Only four getters exist, so the
 * other fields are read as public fields.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

/**
 * 安全事件(event_*)或质量问题(quality_*)的详情；同一个结构，只填其中一组字段。
 */
public class SafeEventEntity implements Serializable {

    public int eventid;
    public String user_name;
    public String user_pic;
    public String state;

    public String event_local;
    public String event_unit;
    public String event_workerteam;
    public String event_troubletype;
    public String event_detail;
    public String event_publishtime;
    public String event_time;
    public String event_changemust;
    public String event_overtime;
    public String event_deadline;
    /**
     * A single string for the event group, whereas the quality group uses a typed list, so code
     * reading pictures has to handle both forms.
     */
    public String eventpiclist;

    public String quality_local;
    public String quality_unit;
    public String quality_workerteam;
    public String quality_troubletype;
    public String quality_detail;
    public String quality_publishtime;
    public String quality_time;
    public List<EventPicEntity> qualitypiclist;

    /**
     * 抄送人
     */
    public List<EndorseUserEntity> endorselist;
    /**
     * 整改完成签认人
     */
    public List<EndorseUserEntity> finishlist;
    /**
     * 已回复
     */
    public List<ReplyEntity> replylist;
    /**
     * 已验证
     */
    public List<ApproveEntity> validatelist;

    /**
     * Null until set; its three booleans start false when not set.
     */
    public ButstateBean butstate;

    public String getState() {
        return state;
    }

    public String getEvent_changemust() {
        return event_changemust;
    }

    public String getEvent_overtime() {
        return event_overtime;
    }

    public String getEventpiclist() {
        return eventpiclist;
    }

    /**
     * 当前用户可用的操作
     */
    public static class ButstateBean implements Serializable {
        public boolean reply;
        public boolean validate;
        public boolean cancel;
    }
}
