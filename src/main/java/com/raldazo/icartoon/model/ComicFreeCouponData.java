package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicFreeCouponData implements Serializable {
    public List<ComicFreeCouponBean> data;
}
