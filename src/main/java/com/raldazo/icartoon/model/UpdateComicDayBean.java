/*
 * Serializable day of the update listing: two date strings, a position and that day's InfoBean
 * entries. InfoBean is Serializable as well, which Java serialization of the info list needs for
 * each element.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class UpdateComicDayBean implements Serializable {
    public String comicUpdateDate;
    public String comicUpdateDate_new;
    public List<UpdateComicDayBean.InfoBean> info;
    public int position;

    /**
     * One entry of a day: comic and chapter text, image fields, size and color settings, and
     * several advertising settings, all as public fields with no logic.
     */
    public static class InfoBean implements Serializable {
        public String advertiseSdkPlaceId;
        public int brush_size;
        public String chapter_feature;
        public String comic_chapter_name;
        public String comic_feature;
        public String comic_id;
        public String comic_name;
        public List<String> comic_type;
        public String feature_img;
        public int feature_location;
        public int font_size;
        public String inner_color;
        public String outter_color;
        public int renqi;
        public int sdkAdvNum;
        public int sdkAdvPosition;
        public int sdkType;
        public String tempImageContent;
        public int tempImageIsInner;
        public String tempImageLink;
        public String tempImageUrl;
        public String umengAdvId;
        public String umengAdvPostion;
        public String umengAdvType;
    }
}
