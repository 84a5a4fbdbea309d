/*
 * Serializable titled group of DataBean entries, each holding a comic id and name, an author, a
 * last chapter name and a list of type strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankComicBean implements Serializable {
    public List<RankComicBean.DataBean> data;
    public String title;

    public static class DataBean implements Serializable {
        public String author;
        public String comic_id;
        public String comic_name;
        public List<String> comic_type;
        public String last_chapter_name;
    }
}
