package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleRecommendTopicBean implements Serializable {
    public long follow_count;
    public int isfollow;
    public String target_desc;
    public int target_id;
    public String target_name;
    public long view_count;
}
