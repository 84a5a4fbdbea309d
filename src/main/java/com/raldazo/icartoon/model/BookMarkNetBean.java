package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BookMarkNetBean implements Serializable {
    public long mark_chapterid;
    public String mark_comicid;
    public int mark_picture;
    public long mark_time;
}
