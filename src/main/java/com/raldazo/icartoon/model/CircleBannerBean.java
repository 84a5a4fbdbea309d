package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleBannerBean implements Serializable {
    public String image;
    public int target_id;
    public int type;
    public String url;
}
