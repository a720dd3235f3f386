/*
 * Base record for a picker file: id, display name, path, URI, thumbnail path, time added, size and
 * a selected flag. Identity rests on the path alone, so lists and sets treat two items with the
 * same path as one.
 */
package com.elnetra.work.ui.file.picker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * File item.
 */
public class FileItem implements Parcelable, Serializable {
    private long id;
    private String name;
    private String path;
    private String uri;
    private String thumbnailPath;
    /**
     * Seconds, not milliseconds: FileScanner divides lastModified by 1000 and FileItemViewBinder
     * multiplies by 1000 before formatting.
     */
    private long dateAdded;
    private long size;
    /**
     * Written to a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean selected;

    public FileItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel writes them; FileEvent reads its own after
     * these.
     */
    protected FileItem(Parcel source) {
        id = source.readLong();
        name = source.readString();
        path = source.readString();
        size = source.readLong();
        uri = source.readString();
        thumbnailPath = source.readString();
        dateAdded = source.readLong();
        selected = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor exactly; FileEvent appends its own fields after
     * these, so a change here also shifts every FileEvent field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(uri);
        dest.writeString(thumbnailPath);
        dest.writeLong(dateAdded);
        dest.writeByte(selected ? (byte) 1 : 0);
    }

    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel source) {
            return new FileItem(source);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FileItem)) {
            return false;
        }

        FileItem other = (FileItem) obj;
        // path must be non-null on this item before it is compared; other fields such as id or
        // size play no part.
        return this.path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
