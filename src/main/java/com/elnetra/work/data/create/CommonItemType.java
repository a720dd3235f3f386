/*
 * Holds one form group: display strings, an icon int, edit and single flags, an orientation and a
 * generic item list. Because it is Serializable, every non-null item of type T must also be
 * Serializable, or serialization throws NotSerializableException.
 */
package com.elnetra.work.data.create;

import java.io.Serializable;
import java.util.List;

/**
 * 表单中的一组条目：标题、提示、图标、是否可编辑，以及组内的条目列表。
 * orientation 1 为竖向列表，2 为横向（图片）；single 为只能选一个。
 */
public class CommonItemType<T> implements Serializable {

    private String title;
    private String hint;
    private int icon;
    private boolean edit;
    /**
     * The field initializer runs before either constructor body, so a new group always starts at 1
     * unless setOrientation changes it.
     */
    private int orientation = 1;
    private boolean single;
    /**
     * Starts as an empty ArrayList, so getTypeItemList is non-null for a new object;
     * setTypeItemList(null) undoes that.
     */
    private List<T> typeItemList = new java.util.ArrayList<>();

    public CommonItemType() {
    }

    /**
     * Sets only the four display values; orientation stays 1, single false and the item list empty
     * until their setters run.
     */
    public CommonItemType(String title, String hint, int icon, boolean edit) {
        this.title = title;
        this.hint = hint;
        this.icon = icon;
        this.edit = edit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<T> getTypeItemList() {
        return typeItemList;
    }

    /**
     * Keeps the caller's list itself, so later changes to it are seen through getTypeItemList.
     */
    public void setTypeItemList(List<T> typeItemList) {
        this.typeItemList = typeItemList;
    }
}
