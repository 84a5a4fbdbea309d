package com.raldazo.icartoon.model;

import com.raldazo.icartoon.view.danmu.DanmuInfo;

import java.io.Serializable;
import java.util.List;

public class BarrageBean implements Serializable {
    public int count;
    public List<DanmuInfo> dataList;
}
