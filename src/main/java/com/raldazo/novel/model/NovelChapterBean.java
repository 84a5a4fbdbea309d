package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelChapterBean implements Serializable {
    public int novel_chapter_id;
    public String novel_chapter_name;
}
