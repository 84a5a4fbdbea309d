/*
 * Serializable wrapper for a list of RecommendStarsBean entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RecommendStartsNativeBean implements Serializable {
    public List<RecommendStarsBean> navtiveRSBeans;
}
