package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BuyComicHistoryChapterBean implements Serializable {
    public String chapter_domain;
    public String chapter_name;
    public String coin;
    public long create_time;
    public String diamonds;
    public String rule;
}
