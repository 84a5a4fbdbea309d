package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelTagBean implements Serializable {
    public String novel_id;
    public String source_url;
    public String tag;
    public int tagType;
}
