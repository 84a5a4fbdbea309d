/*
 * Serializable recommend section: header, footer and items all MainRecommendComicBean, plus an int
 * style type.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class MainRecommendBean implements Serializable {
    public MainRecommendComicBean footer;
    public MainRecommendComicBean header;
    public List<MainRecommendComicBean> list;
    public int styleType;
}
