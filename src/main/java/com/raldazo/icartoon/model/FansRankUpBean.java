/*
 * Serializable ranking page: a list of FansRankNewBean rows and a long total.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class FansRankUpBean implements Serializable {
    public List<FansRankNewBean> items;
    public long total_num;
}
