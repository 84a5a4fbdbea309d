/*
 * Serializable list of Record entries with a long log_time, the novel_name and a number kept as a
 * string.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 打赏记录
 */
public class NovelCoinsRewordRecordsBean implements Serializable {
    public List<Record> list;

    public static class Record implements Serializable {
        public long log_time;
        public String novel_name;
        public String number;
    }
}
