package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BookListBean implements Serializable {
    public String book_id;
    public List<BookComicInfoBean> comic_info;
    public int comic_num;
    public String title;
}
