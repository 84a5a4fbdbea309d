package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BookComicInfoBean implements Serializable {
    public int clockDays;
    public long clockTime;
    public String comic_id;
    public String comic_name;
    public boolean isLast;
    public boolean isUpdate;
    public String last_chapter_name;
}
