package com.raldazo.icartoon.view.imagepicker.model;

import java.io.Serializable;

/** A picked image: its file and size, and (once uploaded) its url and upload state. */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    /** Url after upload; empty until then. */
    public String url;
    /** Upload state: 0 uploading, -1 failed. */
    public int status;
    /** Upload progress, 0..1. */
    public float progress;

    /** Two items are the same image when they have the same path. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
