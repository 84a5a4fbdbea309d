package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RecommendStarsBean implements Serializable {
    public long focusnum;
    public String image;
    public boolean isMore;
    public int is_compel;
    public int isfollow;
    public long marker_begin_time;
    public String marker_desc;
    public long marker_end_time;
    public long satellitenum;
    public int tagType;
    public String target_desc;
    public int target_id;
    public String target_name;
    public boolean edtState;

    public boolean isEdtState() {
        return edtState;
    }

    public void setEdtState(boolean edtState) {
        this.edtState = edtState;
    }
}
