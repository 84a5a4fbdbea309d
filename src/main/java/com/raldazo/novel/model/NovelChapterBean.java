package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelChapterBean implements Serializable {
    public long novel_chapter_id;
    public String novel_chapter_name;
}
