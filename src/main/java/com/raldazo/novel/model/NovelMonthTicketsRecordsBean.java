package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelMonthTicketsRecordsBean implements Serializable {
    public String list;

    public static class Record implements Serializable {
        public int Ltime;
        public String desc;
    }
}
