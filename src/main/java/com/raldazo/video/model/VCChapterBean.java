/*
 * Serializable record of one chapter: its ids, text fields, type and charge codes, a double price,
 * order and timing ints, a cover list, a video address and a download flag, followed by a
 * separately declared group holding download status, save path, a bought flag, local quality and
 * is_encrypt. Every field is private behind a getter and setter that store and return the value
 * unchanged with no validation, so all range and null rules fall to callers. Ints default to 0,
 * and Strings and the list default to null until set.
 */
package com.raldazo.video.model;

import java.io.Serializable;
import java.util.List;

public class VCChapterBean implements Serializable {
    private int anim_id;
    /**
     * chapter_id is long while anim_id is int, so a chapter id past 2147483647 fits here but an
     * anim id cannot exceed it.
     */
    private long chapter_id;
    private String chapter_name;
    private String chapter_title;
    /**
     * chapter_newid is a String kept alongside the numeric chapter_id; neither setter updates the
     * other.
     */
    private String chapter_newid;
    private String chapter_desc;
    private String chapter_feature;
    private int chapter_type;
    private int chapter_charge_type;
    /**
     * chapter_price is the only double field, so fractional prices survive here, unlike the int
     * price in VCAccessBean.
     */
    private double chapter_price;
    /**
     * order_num is stored as given; nothing here sorts chapters by it or checks for duplicates.
     */
    private int order_num;
    /**
     * free_time, total_duration, op_time and ed_time are raw ints defaulting to 0; no setter
     * checks that op_time or ed_time lies within total_duration.
     */
    private int free_time;
    private int total_duration;
    private int op_time;
    private int ed_time;
    /**
     * chapter_covers stays null until set, and getChapter_covers returns the stored list itself,
     * so changes a caller makes to it show up in this bean.
     */
    private List<String> chapter_covers;
    private String video_addr;
    /**
     * chapter_allow_down is an int code, not a boolean, so any int value is accepted.
     */
    private int chapter_allow_down;

    /**
     * The fields from here down are declared apart from the chapter data above; downloadStatus is
     * a raw int with no constants here defining its legal values.
     */
    private int downloadStatus;
    private String savePath;
    private boolean isAlreadyBuy;
    private String localQuality;
    private int is_encrypt;

    public String getLocalQuality() {
        return localQuality;
    }

    public void setLocalQuality(String localQuality) {
        this.localQuality = localQuality;
    }

    public int getAnim_id() {
        return anim_id;
    }

    public void setAnim_id(int anim_id) {
        this.anim_id = anim_id;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getChapter_newid() {
        return chapter_newid;
    }

    public void setChapter_newid(String chapter_newid) {
        this.chapter_newid = chapter_newid;
    }

    public String getChapter_desc() {
        return chapter_desc;
    }

    public void setChapter_desc(String chapter_desc) {
        this.chapter_desc = chapter_desc;
    }

    public String getChapter_feature() {
        return chapter_feature;
    }

    public void setChapter_feature(String chapter_feature) {
        this.chapter_feature = chapter_feature;
    }

    public int getChapter_type() {
        return chapter_type;
    }

    public void setChapter_type(int chapter_type) {
        this.chapter_type = chapter_type;
    }

    public int getChapter_charge_type() {
        return chapter_charge_type;
    }

    public void setChapter_charge_type(int chapter_charge_type) {
        this.chapter_charge_type = chapter_charge_type;
    }

    public double getChapter_price() {
        return chapter_price;
    }

    public void setChapter_price(double chapter_price) {
        this.chapter_price = chapter_price;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public int getOp_time() {
        return op_time;
    }

    public void setOp_time(int op_time) {
        this.op_time = op_time;
    }

    public int getEd_time() {
        return ed_time;
    }

    public void setEd_time(int ed_time) {
        this.ed_time = ed_time;
    }

    public List<String> getChapter_covers() {
        return chapter_covers;
    }

    public void setChapter_covers(List<String> chapter_covers) {
        this.chapter_covers = chapter_covers;
    }

    public String getVideo_addr() {
        return video_addr;
    }

    public void setVideo_addr(String video_addr) {
        this.video_addr = video_addr;
    }

    public int getChapter_allow_down() {
        return chapter_allow_down;
    }

    public void setChapter_allow_down(int chapter_allow_down) {
        this.chapter_allow_down = chapter_allow_down;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Bean introspection derives the property name alreadyBuy from isAlreadyBuy and setAlreadyBuy,
     * not the field name isAlreadyBuy, so a mapper working from accessors reads and writes
     * alreadyBuy.
     */
    public boolean isAlreadyBuy() {
        return isAlreadyBuy;
    }

    public void setAlreadyBuy(boolean alreadyBuy) {
        isAlreadyBuy = alreadyBuy;
    }

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public void setIs_encrypt(int is_encrypt) {
        this.is_encrypt = is_encrypt;
    }


}
