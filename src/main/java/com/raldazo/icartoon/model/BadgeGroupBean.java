package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BadgeGroupBean implements Serializable {
    public List<BadgeBean> list;
    public String name;
}
