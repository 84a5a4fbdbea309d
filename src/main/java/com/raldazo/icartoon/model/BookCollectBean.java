package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BookCollectBean implements Serializable {
    public List<BookListBean> book_list;
}
