package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleRecommendCircleBean implements Serializable {
    public long focusnum;
    public String image;
    public int isfollow;
    public long satellitenum;
    public String target_desc;
    public int target_id;
    public String target_name;
}
