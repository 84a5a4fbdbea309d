package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BadgeRootBean implements Serializable {
    public int allcount;
    public List<BadgeGroupBean> list;
}
