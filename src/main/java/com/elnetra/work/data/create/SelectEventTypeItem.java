/*
 * Groups EventTypeEntity choices under a title; the list starts null, and the setter keeps the
 * caller's list without copying it.
 */
package com.elnetra.work.data.create;

import java.io.Serializable;
import java.util.List;

public class SelectEventTypeItem implements Serializable {
    private String title;
    private List<EventTypeEntity> typeItemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<EventTypeEntity> getTypeItemList() {
        return typeItemList;
    }

    public void setTypeItemList(List<EventTypeEntity> typeItemList) {
        this.typeItemList = typeItemList;
    }
}
