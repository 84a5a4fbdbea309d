/*
 * Holds one page of video search results, a list of Video plus a Pager. Each Video can be turned
 * into a RecommendItemBean so it can be listed like a comic item. Both conversion methods copy the
 * same four fields and mark the item with isn_anim_video true. They then pick one cover image out
 * of the anim_cover_image map by key.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SearchVideoBean implements Serializable {

    public List<Video> data;
    public Pager pager;
    /**
     * Nothing in this class reads or sets isDataChange; it starts false.
     */
    public boolean isDataChange;

    public static class Video implements Serializable {

        public String anim_id;
        public String anim_newid;
        public String anim_name;
        public String anim_allow_down;
        public String anim_create_time;
        public long anim_update_time;
        public String anim_feature;
        public String anim_desc;
        public String anim_series;
        public String anim_view;
        public String author_name;
        public String anim_alias;
        public String chapters;
        public String area_type;
        public String update_rule;
        public String serialize_type;
        public String human_type;
        public String copyright_type;
        public String author_notice;
        /**
         * Keyed by cover type; the conversion methods copy one entry of this map into the item's
         * anim_cover_image string.
         */
        public HashMap<String, String> anim_cover_image;
        public boolean is_collect;
        public String spell_name;
        public String show_type;
        public String tv_show_classes;
        public String anim_short_desc;
        public String last_chapter_id;
        public String last_chapter_name;
        public String last_chapter_newid;
        public String uploader_uid;
        public String uploader_uname;
        public String anim_relate_comic;
        public String publish_year;
        public List<ClassesBean> classes;

        /**
         * Same as getRecommendItemBean(type) with the key fixed to cover_3_4; fields such as
         * classes and anim_desc are not carried over.
         */
        public RecommendItemBean getRecommendItemBean() {
            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.comic_id = anim_id;
            recommendItemBean.comic_name = anim_name;
            recommendItemBean.last_chapter_name = last_chapter_name;
            recommendItemBean.author = author_name;
            recommendItemBean.isn_anim_video = true;
            // Starting from "" means a null map or a missing key leaves the cover empty rather
            // than null.
            recommendItemBean.anim_cover_image = "";
            if (anim_cover_image != null && anim_cover_image.containsKey("cover_3_4")) {
                recommendItemBean.anim_cover_image = anim_cover_image.get("cover_3_4");
            }
            return recommendItemBean;
        }

        /**
         * 把视频作品转化成类似漫画的item
         *
         * @param type 封面图类型的key
         */
        public RecommendItemBean getRecommendItemBean(String type) {
            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.comic_id = anim_id;
            recommendItemBean.comic_name = anim_name;
            recommendItemBean.last_chapter_name = last_chapter_name;
            recommendItemBean.author = author_name;
            recommendItemBean.isn_anim_video = true;
            recommendItemBean.anim_cover_image = "";

            // containsKey guards the lookup, so a null map or an absent key keeps "". A key
            // present with a null value would still store null.
            if (anim_cover_image != null && anim_cover_image.containsKey(type)) {
                recommendItemBean.anim_cover_image = anim_cover_image.get(type);
            }
            return recommendItemBean;
        }

    }

    public static class ClassesBean implements Serializable{
        /**
         * class_urlid : qihuan
         * class_id : 39
         * class_name : 奇幻
         */

        public String class_urlid;
        public int class_id;
        public String class_name;
    }

    /**
     * Page number and count from the server; this class only stores them.
     */
    public static class Pager implements Serializable{
        public int page;
        public int count;
    }
}
