/*
 * Serializable holder of Record entries, each pairing position fields with cover, name and a long
 * readtime.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端阅读记录
 */
public class NovelReadRecordBean implements Serializable {
    public List<NovelReadRecordBean.Record> list;

    public static class Record implements Serializable {
        /**
         * Position fields lchapter and lpage are longs, lcid an int.
         */
        public long lchapter;
        public int lcid;
        public long lpage;
        public int novel_chapter_count;
        public long novel_chapter_index;
        public int novel_chapter_surplus;
        public String novel_coverimg_addr;
        public String novel_name;
        public long readtime;
        public boolean statusCollection;
    }
}
