/*
 * Models a check record with its time, id, type, status, level list, check items and creator, plus
 * showItem and important values. SafeBean and its nested CheckItem both implement BusEvent, so
 * either can be published through EventPoster as a normal or a sticky event. checkItem and level
 * start as empty lists; their setters replace them with the given reference, null included.
 */
package com.elnetra.work.data.bean;

import app.event.EventPoster;
import app.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

public final class SafeBean implements BusEvent {

    private String time;// 检查时间
    private String id;// id
    private int type;// 类型
    /**
     * Getters return these lists themselves, so a receiver that changes the list of a posted bean
     * changes the sender's object as well.
     */
    private List<CheckItem> checkItem = new ArrayList<>();
    private List<Integer> level = new ArrayList<>();
    private int status;
    private SafeCreateUserBean creator;

    private boolean showItem;
    private int important;

    public final List<CheckItem> getCheckItem() {
        return this.checkItem;
    }

    /**
     * creator holds a SafeCreateUserBean reference and is null until setCreator is called.
     */
    public final SafeCreateUserBean getCreator() {
        return this.creator;
    }

    public final String getId() {
        return this.id;
    }

    public final int getImportant() {
        return this.important;
    }

    public final List<Integer> getLevel() {
        return this.level;
    }

    public final boolean getShowItem() {
        return this.showItem;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTime() {
        return this.time;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public void post() {
        // Both SafeBean and CheckItem implement BusEvent by passing the instance itself, not a copy: to
        // EventPoster.postEvent for post and to EventPoster.postStickyEvent for postSticky.
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }

    public final void setCheckItem(List<CheckItem> checkItem) {
        this.checkItem = checkItem;
    }

    public final void setCreator(SafeCreateUserBean creator) {
        this.creator = creator;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImportant(int important) {
        this.important = important;
    }

    public final void setLevel(List<Integer> level) {
        this.level = level;
    }

    public final void setShowItem(boolean showItem) {
        this.showItem = showItem;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested, so a CheckItem can be built and posted without any SafeBean. Its int level is
     * separate from the enclosing bean's level list, and the public no-arg constructor leaves the
     * strings null, check false and level 0.
     */
    public static final class CheckItem implements BusEvent {
        private String id;
        private boolean check;// 是否选中
        private String unitName;
        private String detail;
        private int level;// 级别
        private String location;

        public CheckItem() {

        }

        public final boolean getCheck() {
            return this.check;
        }

        public final String getDetail() {
            return this.detail;
        }

        public final String getId() {
            return this.id;
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getLocation() {
            return this.location;
        }

        public final String getUnitName() {
            return this.unitName;
        }

        @Override
        public void post() {
            EventPoster.postEvent(this);
        }

        @Override
        public void postSticky() {
            EventPoster.postStickyEvent(this);
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        public final void setDetail(String detail) {
            this.detail = detail;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setUnitName(String unitName) {
            this.unitName = unitName;
        }

    }
}
