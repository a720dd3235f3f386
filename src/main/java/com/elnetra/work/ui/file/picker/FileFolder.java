/*
 * A named group of picker files, built by FileScanner and handed on in lists. Only label, name and
 * path go through a Parcel; the file list is not written, so a folder rebuilt from a Parcel starts
 * with an empty list.
 */
package com.elnetra.work.ui.file.picker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder of a set of file.
 */
public class FileFolder<T> implements Parcelable {
    private String label;
    private String name;
    private String path;
    /**
     * A Parcel-built folder also gets this empty list, since the field initializer runs before the
     * Parcel constructor body.
     */
    private List<T> files = new ArrayList<>();

    public FileFolder() {
    }

    protected FileFolder(Parcel in) {
        label = in.readString();
        name = in.readString();
        path = in.readString();
    }

    public void addFile(T file) {
        files.add(file);
    }

    /**
     * Returns the live list, so addFile and outside changes affect the same object until setFiles
     * swaps it.
     */
    public List<T> getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    public void setFiles(List<T> files) {
        this.files = files;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FileFolder)) {
            return false;
        }

        FileFolder<T> other = (FileFolder<T>) obj;
        // Path must be set before folders are compared or hashed; folders with the same path are
        // equal whatever their names or files.
        return this.path.equals(other.path);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    public static final Parcelable.Creator<FileFolder> CREATOR = new Parcelable.Creator<FileFolder>() {
        @Override
        public FileFolder createFromParcel(Parcel source) {
            return new FileFolder(source);
        }

        @Override
        public FileFolder[] newArray(int size) {
            return new FileFolder[size];
        }
    };
}
