package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleCircleListBean implements Serializable {
    public List<CircleInfoBean> list;

    public List<CircleInfoBean> getList() {
        return list;
    }
}
