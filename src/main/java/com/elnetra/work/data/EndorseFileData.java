/*
 * File record with a string id, name and url and a size held as a long; the final class has no
 * constructor, so the strings start null and the size starts at 0 until the setters run.
 */
package com.elnetra.work.data;

public final class EndorseFileData {

    private String id;
    private String name;
    private String url;
    private long size;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final long getSize() {
        return size;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setSize(long size) {
        this.size = size;
    }
}
