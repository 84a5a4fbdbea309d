package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * One image FrescoGuards fetches ahead: url is the image to load, sourceUrl the address it came
 * from; path and size are filled in once the file is on disk.
 */
public class GuardsBean implements Serializable {
    public String url;
    public String sourceUrl;
    public String path;
    public long size;

    public GuardsBean(String url, String sourceUrl) {
        this.url = url;
        this.sourceUrl = sourceUrl;
    }
}
