/*
 * Paged result: list holds one page of records, and total holds the page count and the record
 * count.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 自动购买的小说列表
 */
public class NovelAutoBuyBean implements Serializable {
    public List<Record> list;
    public Total total;

    public static class Total implements Serializable {
        public int page;//总页数
        public int count;//总条数
    }

    public static class Record implements Serializable {
        public String novel_author;
        public String novel_coverimg_addr;
        /**
         * An Integer, so it can be null, unlike the int ids in the other beans.
         */
        public Integer novel_id;
        public String novel_name;
    }
}
