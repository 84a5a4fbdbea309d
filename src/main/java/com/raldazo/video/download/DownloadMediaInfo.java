/*
 * Holds one downloadable chapter's catalogue data together with its download state (address, save
 * path, quality, format, status, progress, size) as a plain bean with no logic of its own.
 * DownloadUtils.hasEnoughStorage reads size and progress to estimate the space still needed,
 * ObjectToVCChapterBean copies fields to and from VCChapterBean and stores the status as its enum
 * ordinal, and DownloadInfoListener callbacks receive instances of it. Every field starts at its
 * Java default, so the status is null until setStatus is called.
 */
package com.raldazo.video.download;

import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.util.List;

public class DownloadMediaInfo {
    private int anim_id;
    private long chapter_id;
    private String chapter_name;
    private String chapter_title;
    private String chapter_newid;
    private String chapter_desc;
    private String chapter_feature;
    private int chapter_type;
    private int chapter_charge_type;
    private double chapter_price;
    private int order_num;
    private int free_time;
    private int total_duration;
    private int op_time;
    private int ed_time;
    /**
     * setChapter_covers stores the caller's list reference without copying it, so later changes to
     * that list show up here; ObjectToVCChapterBean passes this getter's result straight to
     * VCChapterBean.
     */
    private List<String> chapter_covers;
    private String video_addr; //视频地址
    /**
     * Copied to and from nothing but VCChapterBean's savePath in downloadMediaInfoToVCChapterBean;
     * the reverse conversion leaves it null.
     */
    private String path; //保存路径
    private String quality; //画质
    private String format;
    /**
     * Set from the uid argument of translateVCChapterBeanToDownloadMediaInfo and not written back
     * to VCChapterBean; setUid assigns this capitalised field.
     */
    private String Uid;
    private TrackInfo trackInfo;
    private VidSts mVidSts;
    /**
     * Null until set; downloadMediaInfoToVCChapterBean calls ordinal() on it, so converting an
     * instance whose status was never set throws NullPointerException.
     */
    private Status mStatus;
    /**
     * hasEnoughStorage treats this as a percentage: it scales size by 100 - progress, so 100 means
     * nothing left to fetch and a value above 100 makes the estimate negative.
     */
    private int progress;
    private int qualityIndex;
    /**
     * Stays 0 unless setSize is called, in which case hasEnoughStorage estimates no remaining
     * download and only compares free space against the lower limit.
     */
    private long size = 0;
    private int is_encrypt;//是否加密
    /**
     * Filled from VCChapterBean.isAlreadyBuy in translateVCChapterBeanToDownloadMediaInfo but not
     * written back by downloadMediaInfoToVCChapterBean.
     */
    private boolean isAlreadyBuy; //已购买
    /**
     * Starts at 0 and, being private, changes only through setDeleteFailCount.
     */
    private int deleteFailCount = 0;  //删除失败次数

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

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public VidSts getVidSts() {
        return mVidSts;
    }

    public void setVidSts(VidSts mVidSts) {
        this.mVidSts = mVidSts;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status mStatus) {
        this.mStatus = mStatus;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public void setQualityIndex(int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public void setIs_encrypt(int is_encrypt) {
        this.is_encrypt = is_encrypt;
    }

    public boolean isAlreadyBuy() {
        return isAlreadyBuy;
    }

    public void setAlreadyBuy(boolean alreadyBuy) {
        isAlreadyBuy = alreadyBuy;
    }

    public int getDeleteFailCount() {
        return deleteFailCount;
    }

    public void setDeleteFailCount(int deleteFailCount) {
        this.deleteFailCount = deleteFailCount;
    }

    /**
     * The position of each constant is the number persisted by downloadMediaInfoToVCChapterBean
     * (Idle 0, Start 1, Prepare 2, Wait 3, Stop 4, Complete 5, Delete 6, Error 7), so adding or
     * reordering constants changes what is stored for existing records.
     */
    public enum Status {
        Idle,
        Start,
        Prepare,
        Wait,
        Stop,
        Complete,
        Delete,
        Error,

    }
}
