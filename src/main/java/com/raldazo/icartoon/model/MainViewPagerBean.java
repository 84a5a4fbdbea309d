/*
 * Serializable wrapper around a list of MainRecommendComicBean entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class MainViewPagerBean implements Serializable {
    public List<MainRecommendComicBean> data;
}
