package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelCoinsIncomeRecordsBean implements Serializable {
    public List<Record> list;

    public static class Record implements Serializable {
        public String action;
        public String number;
        public long time;
    }
}
