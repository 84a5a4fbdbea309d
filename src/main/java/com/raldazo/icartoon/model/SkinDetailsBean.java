/*
 * Serializable skin detail with id, name, cover, a price string, free and bought flags, and a
 * DetailBean holding a url, a theme id, a minimum version, a size and a list of image strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SkinDetailsBean implements Serializable {
    public String cover;
    public SkinDetailsBean.DetailBean detail;
    public int has_buy;
    public String id;
    public int is_free;
    public String name;
    public String price;
    public String theme_ename;

    public static class DetailBean implements Serializable {
        public String url;
        public String theme_id;
        public String min_version;
        public String theme_size;
        public List<String> images;
    }
}
