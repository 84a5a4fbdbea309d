/*
 * A serializable group of book items under a sort_group label, which can be folded. switchTagg
 * flips close and moves the list between dataList while the group is open and soureDataList while
 * it is folded.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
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

    /**
     * Folds or unfolds the group. A folded group keeps its items in soureDataList and shows none.
     */
    public void switchTagg() {
        close = !close;
        if (close) {
            soureDataList = dataList;
            dataList = new ArrayList<>();
        } else {
            // If no list was stored, unfolding keeps the current dataList.
            if (soureDataList != null) {
                dataList = soureDataList;
            }
            soureDataList = new ArrayList<>();
        }
    }
}
