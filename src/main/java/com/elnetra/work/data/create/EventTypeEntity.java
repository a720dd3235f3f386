/*
 * Holds one event type choice: an int id, a category label and a check flag that starts false.
 */
package com.elnetra.work.data.create;

import java.io.Serializable;
import java.util.List;

public class EventTypeEntity implements Serializable {
    private int id;
    private String category;
    /**
     * The flag lives in the item itself, so toggling it changes every list that holds this same
     * instance.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
