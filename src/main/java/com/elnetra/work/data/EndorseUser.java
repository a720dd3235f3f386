/*
 * A user's id, name and picture, all strings and null until set; unlike EndorseReadUser it carries
 * a picture.
 */
package com.elnetra.work.data;

public final class EndorseUser {

    private String id;
    private String name;
    private String picture;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPicture() {
        return picture;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }
}
