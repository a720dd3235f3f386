package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class SelectSafeEventEntity implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
