package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBookMoreDataBean implements Serializable {
    public List<NovelBookMoreBean> list;
    public String novel_book_summary;
    public String novel_book_title;
}
