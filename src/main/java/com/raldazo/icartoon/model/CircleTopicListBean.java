package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleTopicListBean implements Serializable {
    public List<CircleTopicBean> list;

    public List<CircleTopicBean> getList() {
        return list;
    }

    public void setList(List<CircleTopicBean> list) {
        this.list = list;
    }
}
