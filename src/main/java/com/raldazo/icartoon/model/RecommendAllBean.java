/*
 * Serializable recommendation payload holding a name, a lastTime, a list of RecommendOriginalBean
 * books and four ComicInfoBean lists.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RecommendAllBean implements Serializable {
    public List<RecommendOriginalBean> book;
    public long lastTime;
    public String name;
    public List<ComicInfoBean> renqi;
    public List<ComicInfoBean> shoucang;
    public List<ComicInfoBean> updatetime;
    public List<ComicInfoBean> wanjie;
}
