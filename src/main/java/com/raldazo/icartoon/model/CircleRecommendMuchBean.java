package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CircleRecommendMuchBean implements Serializable {
    public List<CircleRecommendItemBean> list;
}
