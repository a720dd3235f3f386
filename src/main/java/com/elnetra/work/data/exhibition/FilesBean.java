/*
 * Holds one attached file: id, name, type and URL as strings, which are null until set, and size
 * as a long, which starts at 0.
 */
package com.elnetra.work.data.exhibition;

public final class FilesBean {

    private String id;
    private String name;
    /**
     * A long, so values above Integer.MAX_VALUE fit; this class fixes no unit.
     */
    private long size;
    private String type;
    /**
     * Stored as given and not parsed or checked as a URL here.
     */
    private String url;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final long getSize() {
        return size;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
