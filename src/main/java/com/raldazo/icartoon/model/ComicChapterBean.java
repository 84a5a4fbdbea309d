package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicChapterBean implements Serializable {
    public List<ChapterListItemBean> chapter_list;
    public String chapter_type;
}
