/*
 * Serializable rank section with a name, a type, a display type, a show-title flag and its list of
 * RankIndexDetailItemBean items.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankIndexDetailBean implements Serializable {
    public List<RankIndexDetailItemBean> list;
    public String name;
    public String type;
    public int display_type;
    public boolean isShowTitle;

    public int getDisplay_type() {
        return display_type;
    }

    public boolean getIsShowTitle() {
        return isShowTitle;
    }
}
