/*
 * Serializable public-field record holding user_id and anim_id, a status, anim and chapter names,
 * the last chapter, four long timestamps, product line and platform ids, and a nested cover-image
 * object with cover_3_4, cover_2_1 and cover_4_3 strings.
 */
package com.raldazo.video.model;

import java.io.Serializable;

public class VCCollectionBean implements Serializable {

    public int id;
    /**
     * user_id and anim_id are Strings here while target_id and video_id are ints.
     */
    public String user_id;
    public int target_id;
    public int video_id;
    public int video_type;
    public int status;
    public long anim_update_time;
    public String chapter_name;
    public String chapter_title;
    public String anim_name;
    public String anim_id;
    public String anim_newid;
    public String last_chapter_name;
    public String last_chapter_title;
    public long read_time;
    public long play_time;
    public long created_time;
    public long updated_time;
    public int productlineid;
    public int platformid;
    public AnimCoverImageBean anim_cover_image;

    public static class AnimCoverImageBean implements Serializable {

        public String cover_3_4;
        public String cover_2_1;
        public String cover_4_3;
    }
}
