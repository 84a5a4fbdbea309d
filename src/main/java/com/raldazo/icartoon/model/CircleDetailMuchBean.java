package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleDetailMuchBean implements Serializable {
    public CircleDetailItemBean header;
    public List<CircleDetailItemBean> list;
}
