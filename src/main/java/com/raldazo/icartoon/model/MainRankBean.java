/*
 * Serializable rank section for a multi-type list: header, footer and an item list of MuchItemBean
 * subtypes, plus a style type.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;
import java.util.List;

public class MainRankBean implements Serializable {
    public MuchItemBean footer;
    public MuchItemBean header;
    /*RankDetailItemBean 或 RankIndexDetailItemBean*/
    public List<? extends MuchItemBean> list;
    public int styleType;
}
