/*
 * Serializable pairing of a lastTime long with a list of RankComicBean groups.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankBean implements Serializable {
    public long lastTime;
    public List<RankComicBean> rankinglist;
}
