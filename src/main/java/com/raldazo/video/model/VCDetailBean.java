/*
 * Serializable holder for one anim's full record: names and descriptions, cover images, uploader
 * and author, last chapter, type codes, timestamps, a related comic, statistics, classes and other
 * related entries. Top-level fields are private, and their getters and setters store and return
 * values unchanged; the nested beans follow the same pattern. The only JSON key remapping is in
 * ClassAnimCoverImage, where fastjson @JSONField annotations bind the cover_* keys to fields with
 * different names.
 */
package com.raldazo.video.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VCDetailBean implements Serializable {

    /**
     * anim_id is an int, the same type as anim_id in VCChapterBean and OtherRelateBean, so
     * chapters and related entries can be matched to this bean by equal values.
     */
    private int anim_id;
    private String anim_name;
    private String anim_newid;
    private String anim_alias;
    private String anim_series;//  系列名
    private String anim_feature;
    private String anim_short_desc;
    private String anim_desc;
    private ClassAnimCoverImage anim_cover_image;
    /**
     * anim_relate_comic is an int kept separately from the relate_comic object below; no code here
     * ties the two together.
     */
    private int anim_relate_comic;
    /**
     * anim_create_time and anim_update_time are a separate long pair from created_time and
     * updated_time; the bean keeps all four as given and never compares them or derives one from
     * another.
     */
    private long anim_create_time;
    private long anim_update_time;
    /**
     * uploader_uid and uploader_uname are stored independently; setting one never updates the
     * other.
     */
    private int uploader_uid;
    private String uploader_uname;
    private String author_name;
    private String author_notice;
    /**
     * last_chapter_id is an int while VCChapterBean keeps chapter_id as a long, so a chapter id
     * past 2147483647 cannot be stored here.
     */
    private int last_chapter_id;
    private String last_chapter_name;
    private String last_chapter_newid;
    /**
     * chapters is a stored count, not computed from mChapterList, so the two can disagree.
     */
    private int chapters;
    private String spell_name;
    private int area_type;
    private int human_type;
    private int copyright_type;
    private int show_type;
    private String update_rule;
    /**
     * publish_year is a String, so no numeric parsing or range check happens on it here.
     */
    private String publish_year;
    private long created_time;
    private long updated_time;
    /**
     * relate_comic and statistic are nested objects that stay null until set, so callers reading
     * their fields need a null check first.
     */
    private RelateComicBean relate_comic;
    private StatisticBean statistic;
    /**
     * status is a raw int with no constants here defining its values, and it defaults to 0 if
     * never set.
     */
    private int status;
    /**
     * mChapterList is a public field with no getter or setter, so callers read and assign it
     * directly; it stays null until someone does.
     */
    public List<VCChapterBean> mChapterList;
    /**
     * classes and other_relate stay null until set, and their getters return the stored lists
     * themselves rather than copies.
     */
    private List<ClassesBean> classes;
    private List<OtherRelateBean> other_relate;

    private int serialize_type;
    private int anim_allow_down;
    private String copyright_type_cn;

    public int getAnim_allow_down() {
        return anim_allow_down;
    }

    public void setAnim_allow_down(int anim_allow_down) {
        this.anim_allow_down = anim_allow_down;
    }

    public String getCopyright_type_cn() {
        return copyright_type_cn;
    }

    public void setCopyright_type_cn(String copyright_type_cn) {
        this.copyright_type_cn = copyright_type_cn;
    }

    public int getSerialize_type() {
        return serialize_type;
    }

    public void setSerialize_type(int serialize_type) {
        this.serialize_type = serialize_type;
    }

    public int getAnim_id() {
        return anim_id;
    }

    public void setAnim_id(int anim_id) {
        this.anim_id = anim_id;
    }

    public String getAnim_name() {
        return anim_name;
    }

    public void setAnim_name(String anim_name) {
        this.anim_name = anim_name;
    }

    public String getAnim_newid() {
        return anim_newid;
    }

    public void setAnim_newid(String anim_newid) {
        this.anim_newid = anim_newid;
    }

    public String getAnim_alias() {
        return anim_alias;
    }

    public void setAnim_alias(String anim_alias) {
        this.anim_alias = anim_alias;
    }

    public String getAnim_series() {
        return anim_series;
    }

    public void setAnim_series(String anim_series) {
        this.anim_series = anim_series;
    }

    public String getAnim_feature() {
        return anim_feature;
    }

    public void setAnim_feature(String anim_feature) {
        this.anim_feature = anim_feature;
    }

    public String getAnim_short_desc() {
        return anim_short_desc;
    }

    public void setAnim_short_desc(String anim_short_desc) {
        this.anim_short_desc = anim_short_desc;
    }

    public String getAnim_desc() {
        return anim_desc;
    }

    public void setAnim_desc(String anim_desc) {
        this.anim_desc = anim_desc;
    }

    /**
     * Returns the stored cover object itself, or null if it was never set.
     */
    public ClassAnimCoverImage getAnim_cover_image() {
        return anim_cover_image;
    }

    public void setAnim_cover_image(ClassAnimCoverImage anim_cover_image) {
        this.anim_cover_image = anim_cover_image;
    }

    public int getAnim_relate_comic() {
        return anim_relate_comic;
    }

    public void setAnim_relate_comic(int anim_relate_comic) {
        this.anim_relate_comic = anim_relate_comic;
    }

    public long getAnim_create_time() {
        return anim_create_time;
    }

    public void setAnim_create_time(long anim_create_time) {
        this.anim_create_time = anim_create_time;
    }

    public long getAnim_update_time() {
        return anim_update_time;
    }

    public void setAnim_update_time(long anim_update_time) {
        this.anim_update_time = anim_update_time;
    }

    public int getUploader_uid() {
        return uploader_uid;
    }

    public void setUploader_uid(int uploader_uid) {
        this.uploader_uid = uploader_uid;
    }

    public String getUploader_uname() {
        return uploader_uname;
    }

    public void setUploader_uname(String uploader_uname) {
        this.uploader_uname = uploader_uname;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_notice() {
        return author_notice;
    }

    public void setAuthor_notice(String author_notice) {
        this.author_notice = author_notice;
    }

    public int getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(int last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public String getLast_chapter_newid() {
        return last_chapter_newid;
    }

    public void setLast_chapter_newid(String last_chapter_newid) {
        this.last_chapter_newid = last_chapter_newid;
    }

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public String getSpell_name() {
        return spell_name;
    }

    public void setSpell_name(String spell_name) {
        this.spell_name = spell_name;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public int getHuman_type() {
        return human_type;
    }

    public void setHuman_type(int human_type) {
        this.human_type = human_type;
    }

    public int getCopyright_type() {
        return copyright_type;
    }

    public void setCopyright_type(int copyright_type) {
        this.copyright_type = copyright_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getUpdate_rule() {
        return update_rule;
    }

    public void setUpdate_rule(String update_rule) {
        this.update_rule = update_rule;
    }

    public String getPublish_year() {
        return publish_year;
    }

    public void setPublish_year(String publish_year) {
        this.publish_year = publish_year;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public RelateComicBean getRelate_comic() {
        return relate_comic;
    }

    public void setRelate_comic(RelateComicBean relate_comic) {
        this.relate_comic = relate_comic;
    }

    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public List<OtherRelateBean> getOther_relate() {
        return other_relate;
    }

    public void setOther_relate(List<OtherRelateBean> other_relate) {
        this.other_relate = other_relate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ClassAnimCoverImage implements Serializable {

        @JSONField(name = "cover_3_4")
        private String three_four;
        @JSONField(name = "cover_2_1")
        private String two_one;
        @JSONField(name = "cover_4_3")
        private String four_three;

        public String getThree_four() {
            return three_four;
        }

        public void setThree_four(String three_four) {
            this.three_four = three_four;
        }

        public String getTwo_one() {
            return two_one;
        }

        public void setTwo_one(String two_one) {
            this.two_one = two_one;
        }

        public String getFour_three() {
            return four_three;
        }

        public void setFour_three(String four_three) {
            this.four_three = four_three;
        }
    }

    /**
     * comic_id and the three lastchapter fields are Strings, unlike the numeric ids of the outer
     * bean, so no numeric range applies to them; each accessor stores and returns its value
     * unchanged.
     */
    public static class RelateComicBean {

        private String comic_id;
        private String comic_name;
        private long update_time;
        private String lastchapter_id;
        private String lastchapter_urlid;
        private String lastchapter_title;
        /**
         * avgscore is the only double here; total_heat is long, so it holds values past
         * 2147483647, while total_collect is an int.
         */
        private double avgscore;
        private int total_collect;
        private long total_heat;

        public String getComic_id() {
            return comic_id;
        }

        public void setComic_id(String comic_id) {
            this.comic_id = comic_id;
        }

        public String getComic_name() {
            return comic_name;
        }

        public void setComic_name(String comic_name) {
            this.comic_name = comic_name;
        }

        public long getTotal_heat() {
            return total_heat;
        }

        public void setTotal_heat(long total_heat) {
            this.total_heat = total_heat;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getLastchapter_id() {
            return lastchapter_id;
        }

        public void setLastchapter_id(String lastchapter_id) {
            this.lastchapter_id = lastchapter_id;
        }

        public String getLastchapter_urlid() {
            return lastchapter_urlid;
        }

        public void setLastchapter_urlid(String lastchapter_urlid) {
            this.lastchapter_urlid = lastchapter_urlid;
        }

        public String getLastchapter_title() {
            return lastchapter_title;
        }

        public void setLastchapter_title(String lastchapter_title) {
            this.lastchapter_title = lastchapter_title;
        }

        public double getAvgscore() {
            return avgscore;
        }

        public void setAvgscore(double avgscore) {
            this.avgscore = avgscore;
        }

        public int getTotal_collect() {
            return total_collect;
        }

        public void setTotal_collect(int total_collect) {
            this.total_collect = total_collect;
        }
    }

    /**
     * Five int counters stored under the names anim_view, anim_shoucang, anim_share, anim_downnum
     * and anim_renqi; each defaults to 0, and as ints they cannot hold values past 2147483647.
     */
    public static class StatisticBean {

        private int anim_view;
        private int anim_shoucang;
        private int anim_share;
        private int anim_downnum;
        private int anim_renqi;

        public int getAnim_view() {
            return anim_view;
        }

        public void setAnim_view(int anim_view) {
            this.anim_view = anim_view;
        }

        public int getAnim_shoucang() {
            return anim_shoucang;
        }

        public void setAnim_shoucang(int anim_shoucang) {
            this.anim_shoucang = anim_shoucang;
        }

        public int getAnim_share() {
            return anim_share;
        }

        public void setAnim_share(int anim_share) {
            this.anim_share = anim_share;
        }

        public int getAnim_downnum() {
            return anim_downnum;
        }

        public void setAnim_downnum(int anim_downnum) {
            this.anim_downnum = anim_downnum;
        }

        public int getAnim_renqi() {
            return anim_renqi;
        }

        public void setAnim_renqi(int anim_renqi) {
            this.anim_renqi = anim_renqi;
        }
    }

    /**
     * One class entry with an int class_id and String class_name and class_urlid; the outer bean
     * holds a list of these in classes.
     */
    public static class ClassesBean {

        private int class_id;
        private String class_name;
        private String class_urlid;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_urlid() {
            return class_urlid;
        }

        public void setClass_urlid(String class_urlid) {
            this.class_urlid = class_urlid;
        }
    }

    /**
     * Serializable entry of the other_relate list: other_id is long, while anim_id, order_num,
     * view_num, uploader_uid, total_duration and is_encrypt are ints that default to 0, and
     * other_covers stays null until set.
     */
    public static class OtherRelateBean implements Serializable {

        private long other_id;
        private int anim_id;
        private int order_num;
        private String other_name;
        private int view_num;
        private int uploader_uid;
        private int total_duration;
        private List<String> other_covers;
        /**
         * is_encrypt is an int here, the same type as is_encrypt in VCChapterBean, so any int
         * value is accepted.
         */
        private int is_encrypt;

        public long getOther_id() {
            return other_id;
        }

        public void setOther_id(long other_id) {
            this.other_id = other_id;
        }

        public int getAnim_id() {
            return anim_id;
        }

        public void setAnim_id(int anim_id) {
            this.anim_id = anim_id;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getOther_name() {
            return other_name;
        }

        public void setOther_name(String other_name) {
            this.other_name = other_name;
        }

        public int getUploader_uid() {
            return uploader_uid;
        }

        public void setUploader_uid(int uploader_uid) {
            this.uploader_uid = uploader_uid;
        }

        public int getTotal_duration() {
            return total_duration;
        }

        public void setTotal_duration(int total_duration) {
            this.total_duration = total_duration;
        }

        /**
         * Returns the stored cover list itself, so edits made through it change this entry.
         */
        public List<String> getOther_covers() {
            return other_covers;
        }

        public void setOther_covers(List<String> other_covers) {
            this.other_covers = other_covers;
        }

        public int getIs_encrypt() {
            return is_encrypt;
        }

        public void setIs_encrypt(int is_encrypt) {
            this.is_encrypt = is_encrypt;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }
}
