/*
 * Serializable list of Record entries, each a long Ltime and a desc string.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 月票获得、使用记录
 */
public class NovelMonthTicketsRecordsBean implements Serializable {
    public List<Record> list;

    public static class Record implements Serializable {
        public long Ltime;
        public String desc;
    }
}
