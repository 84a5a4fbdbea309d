package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelAutoBuyBean implements Serializable {
    public List<Object> list;
    public int total;

    public static class Record implements Serializable {
        public String novel_author;
        public String novel_coverimg_addr;
        public Integer novel_id;
        public String novel_name;
    }
}
