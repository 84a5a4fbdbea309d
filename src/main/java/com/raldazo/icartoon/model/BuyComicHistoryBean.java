package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BuyComicHistoryBean implements Serializable {
    public int chapters_count;
    public int coins;
    public String comic_id;
    public String comic_name;
    public int golds;
    public String latest_chapter;
}
