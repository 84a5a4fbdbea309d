/*
 * Serializable rank list item built on MuchItemBean, carrying comic fields, a header title and
 * type, span and style values, and an arowList of further items of the same type.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;
import java.util.List;

public class RankDetailItemBean extends MuchItemBean implements Serializable {
    public List<RankDetailItemBean> arowList;
    public String author;
    public int changeindex;
    public int comicSize;
    public String comic_id;
    public List<String> comic_type;
    public String headerTitle;
    public String headerType;
    public String name;
    public String num;
    public int spanSize;
    public int styleType;
}
