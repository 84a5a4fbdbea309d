/*
 * Serializable skin store entry with an id, name, cover, download count and free flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SkinStoreItemBean implements Serializable {
    public String cover;
    public int download_count;
    public int id;
    public int is_free;
    public String name;
    public String theme_ename;
}
