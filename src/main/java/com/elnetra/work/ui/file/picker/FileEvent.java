/*
 * A picker entry that adds MIME type, kind, id, URL, file type and tag to the inherited FileItem
 * fields and can post itself on the app event bus, plainly or sticky. Parceling writes the
 * FileItem fields first and then these six in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.elnetra.work.ui.file.picker;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BusEvent;
import app.event.EventPoster;

import java.io.Serializable;

/**
 * File item
 *
 */
public class FileEvent extends FileItem implements Parcelable, BusEvent, Serializable {

    /**
     * Parcel creator; its constructor is private, so this is the only instance.
     */
    public static final FileCreator CREATOR = new FileCreator();
    public String mimeType;
    public int kind;
    public String fileId;
    public String url;

    public String fileType;
    public String tag;

    public FileEvent() {
    }

    public String getFileName() {
        // Returns the display name, whereas setFileName writes the path, so the two do not
        // round-trip.
        return getName();
    }

    /**
     * 详情里的文件名同时是它的路径（与 setPath 相同），显示名见 setDisplayName
     */
    public void setFileName(String fileName) {
        setPath(fileName);
    }

    public void setDisplayName(String displayName) {
        setName(displayName);
    }

    public long getFileSize() {
        return getSize();
    }

    /**
     * Same value as getDateAdded, in seconds as FileScanner stores it.
     */
    public long getTime() {
        return getDateAdded();
    }

    public String getFilePath() {
        return getPath();
    }

    /**
     * Must call super first so the stream position sits after the FileItem fields; reordering any
     * read here or in writeToParcel shifts every later field.
     */
    public FileEvent(Parcel parcel) {
        super(parcel);
        this.mimeType = parcel.readString();
        this.kind = parcel.readInt();
        this.fileId = parcel.readString();
        this.url = parcel.readString();
        this.fileType = parcel.readString();
        this.tag = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override public void postSticky() {
        EventPoster.postStickyEvent(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.kind);
        parcel.writeString(this.fileId);
        parcel.writeString(this.url);
        parcel.writeString(this.fileType);
        parcel.writeString(this.tag);
    }

    public static final class FileCreator implements Parcelable.Creator<FileEvent> {
        private FileCreator() {
        }

        @Override
        public FileEvent createFromParcel(Parcel parcel) {
            return new FileEvent(parcel);
        }

        @Override
        public FileEvent[] newArray(int size) {
            return new FileEvent[size];
        }

    }
}
