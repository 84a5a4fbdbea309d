/*
 * Tag bean built on BaseTagViewBean that carries a target's id, name, image, follow counts and
 * marker times; the two initTagViewBean overloads fill the inherited tag fields from target_name.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.view.tagview.BaseTagViewBean;

public class RecommendStarsBean extends BaseTagViewBean {
    public long focusnum;
    public String image;
    public boolean isMore;
    public int is_compel;
    public int isfollow;
    public long marker_begin_time;
    public String marker_desc;
    public long marker_end_time;
    public long satellitenum;
    public String target_desc;
    public int target_id;
    public String target_name;

    /**
     * Makes the bean a normal selected tag (tagType 0) showing target_name, not in edit state.
     */
    public void initTagViewBean() {
        initTagViewBean(false);
    }

    /**
     * Run this again after target_name changes, because tagDes keeps the string it held at call
     * time and does not follow later assignments.
     */
    public void initTagViewBean(boolean isEdtState) {
        tagType = 0;
        tagDes = target_name;
        setEdtState(isEdtState);
    }
}
