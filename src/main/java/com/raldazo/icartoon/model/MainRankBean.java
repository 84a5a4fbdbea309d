package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class MainRankBean implements Serializable {
    public RankDetailItemBean footer;
    public RankDetailItemBean header;
    public List<RankDetailItemBean> list;
    public int styleType;
}
