/*
 * Serializable rank page: list holds NovelRankItemBean entries and total holds the page count.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜列表及分页信息
 */
public class NovelRankBean implements Serializable {
    public List<NovelRankItemBean> list;
    public Total total;

    public static class Total implements Serializable {
        public int page;//总页数
    }

    public static class NovelRankItemBean implements Serializable {
        public String novel_author;
        /**
         * Class names come as a list here; novel_number is a string, so counts need parsing.
         */
        public List<String> novel_class_name;
        public String novel_coverimg_addr;
        public String novel_desc;
        public int novel_id;
        public String novel_name;
        public String novel_number;
    }
}
