/*
 * Serializable public-field summary of a related anim; anim_cover_image is typed as
 * VCCollectionBean.AnimCoverImageBean, so it shares that class's three cover fields.
 */
package com.raldazo.video.model;

import java.io.Serializable;

public class VCRelatedBean implements Serializable {
    public VCCollectionBean.AnimCoverImageBean anim_cover_image;
    public int anim_id;
    public String anim_name;
    public String anim_newid;
    public String last_chapter_name;

    public static class AnimCoverImageBean {
        public String cover_3_4;
        public String cover_2_1;
        public String cover_4_3;
    }
}
