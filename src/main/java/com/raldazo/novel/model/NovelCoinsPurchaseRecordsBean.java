/*
 * Serializable list of Record entries, each holding a message string, a long pay_time and an int
 * total.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅币消费记录
 */
public class NovelCoinsPurchaseRecordsBean implements Serializable {
    public List<Record> list;

    public static class Record implements Serializable {
        public String message;
        public long pay_time;
        public int total;
    }
}
