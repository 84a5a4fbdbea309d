/*
 * Record for one file or directory entry, stored through SDCardFile_Table and ordered by name.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class SDCardFile extends BaseModel implements Serializable, Comparable<SDCardFile> {

    public static final String NAME = "SDCardFile";
    public long id;
    public String filePath;
    public String imageType;
    public int fileType;
    public String fileName;
    public boolean isResize;
    public int w;
    public int h;
    public boolean isDirectory;
    public boolean isDisabled;

    @Override
    public int compareTo(SDCardFile other) {
        // Sorts case-insensitively by lowercasing both names; both fileName values must be
        // non-null.
        return fileName.toLowerCase().compareTo(other.fileName.toLowerCase());
    }

    public boolean isDirectory() {
        return isDirectory;
    }
}
