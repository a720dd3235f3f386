/*
 * A user's id and name, both strings, which stay null until set.
 */
package com.elnetra.work.data;

public final class EndorseReadUser {

    private String id;
    private String name;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
