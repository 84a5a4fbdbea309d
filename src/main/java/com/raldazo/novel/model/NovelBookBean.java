package com.raldazo.novel.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 书城中的一个栏目：可选的标题头与内容行。
 * list 不带类型参数：组装时放入 MuchItemBean 行，展示时按 NovelBookMallBean 读取。
 */
public class NovelBookBean implements Serializable {
    public MuchItemBean header;
    public List list;
    public int styleType;
}
