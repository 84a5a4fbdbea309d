/*
 * Serializable ranking entry built on MuchItemBean, with comic id and name, author, a long count,
 * header, span and style fields, and an arowList of nested entries of its own type.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;
import java.util.List;

public class RankIndexDetailItemBean extends MuchItemBean implements Serializable {
    public List<RankIndexDetailItemBean> arowList;
    public String author_name;
    public int changeindex;
    public int comicSize;
    public String comic_id;
    public String comic_name;
    public long count_num;
    public String headerTitle;
    public String headerType;
    public String sort_typelist;
    public int spanSize;
    public int styleType;
    public String type;
}
