/*
 * Serializable list of Record entries; action and number arrive as strings and time as a long, so
 * amounts need parsing.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅币充值记录
 */
public class NovelCoinsIncomeRecordsBean implements Serializable {
    public List<Record> list;

    public static class Record implements Serializable {
        public String action;
        public String number;
        public long time;
    }
}
