package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicSortBean implements Serializable {
    public List<BookItemBean> dataList;
    public String sort_group;
    public List<BookItemBean> soureDataList;
    public boolean close;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
