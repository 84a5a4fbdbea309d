/*
 * Converts between the download model DownloadMediaInfo and the chapter model VCChapterBean field
 * by field, in both directions. downloadMediaInfoToVCChapterBean carries the chapter metadata,
 * video address, save path, encryption flag and a numeric status code.
 * translateVCChapterBeanToDownloadMediaInfo rebuilds a DownloadMediaInfo from a bean plus
 * caller-supplied quality, format and uid, decoding that status code with a switch. Fields that
 * have no counterpart on the other side stay at the defaults of the newly created object.
 */
package com.raldazo.video.download;

import com.raldazo.video.model.VCChapterBean;

/**
 * 内存数据互转
 */

public class ObjectToVCChapterBean {

    /**
     * The status must be set beforehand, because its ordinal is read; Uid, quality, format,
     * progress, size, qualityIndex and isAlreadyBuy are not carried over.
     */
    public static VCChapterBean downloadMediaInfoToVCChapterBean(DownloadMediaInfo mediaInfo){
        VCChapterBean chapterBean = new VCChapterBean();
        chapterBean.setAnim_id(mediaInfo.getAnim_id());
        chapterBean.setChapter_id(mediaInfo.getChapter_id());
        chapterBean.setChapter_name(mediaInfo.getChapter_name());
        chapterBean.setChapter_title(mediaInfo.getChapter_title());
        chapterBean.setChapter_newid(mediaInfo.getChapter_newid());
        chapterBean.setChapter_desc(mediaInfo.getChapter_desc());
        chapterBean.setChapter_feature(mediaInfo.getChapter_feature());
        chapterBean.setChapter_type(mediaInfo.getChapter_type());
        chapterBean.setChapter_charge_type(mediaInfo.getChapter_charge_type());
        chapterBean.setChapter_price(mediaInfo.getChapter_price());
        chapterBean.setOrder_num(mediaInfo.getOrder_num());
        chapterBean.setFree_time(mediaInfo.getFree_time());
        chapterBean.setTotal_duration(mediaInfo.getTotal_duration());
        chapterBean.setOp_time(mediaInfo.getOp_time());
        chapterBean.setEd_time(mediaInfo.getEd_time());
        // The covers list is handed over as the same reference returned by the getter.
        chapterBean.setChapter_covers(mediaInfo.getChapter_covers());
        chapterBean.setVideo_addr(mediaInfo.getVideo_addr());
        chapterBean.setSavePath(mediaInfo.getPath());
        chapterBean.setIs_encrypt(mediaInfo.getIs_encrypt());
        // The stored number is the constant's position in Status; for example, Complete is written
        // as 5.
        chapterBean.setDownloadStatus(mediaInfo.getStatus().ordinal());
        return chapterBean;
    }


    /**
     * The path, progress and size are not read from the bean, so the result has a null path,
     * progress 0 and size 0 until the caller sets them.
     */
    public static DownloadMediaInfo translateVCChapterBeanToDownloadMediaInfo(VCChapterBean chapterBean, String quality, String format, String uid){
        DownloadMediaInfo mediaInfo = new DownloadMediaInfo();
        mediaInfo.setAnim_id(chapterBean.getAnim_id());
        mediaInfo.setUid(uid);
        mediaInfo.setVideo_addr(chapterBean.getVideo_addr());
        mediaInfo.setChapter_id(chapterBean.getChapter_id());
        mediaInfo.setChapter_name(chapterBean.getChapter_name());
        mediaInfo.setChapter_title(chapterBean.getChapter_title());
        mediaInfo.setChapter_newid(chapterBean.getChapter_newid());
        mediaInfo.setChapter_desc(chapterBean.getChapter_desc());
        mediaInfo.setChapter_feature(chapterBean.getChapter_feature());
        mediaInfo.setChapter_type(chapterBean.getChapter_type());
        mediaInfo.setChapter_charge_type(chapterBean.getChapter_charge_type());
        mediaInfo.setChapter_price(chapterBean.getChapter_price());
        mediaInfo.setOrder_num(chapterBean.getOrder_num());
        mediaInfo.setFree_time(chapterBean.getFree_time());
        mediaInfo.setTotal_duration(chapterBean.getTotal_duration());
        mediaInfo.setOp_time(chapterBean.getOp_time());
        mediaInfo.setEd_time(chapterBean.getEd_time());
        mediaInfo.setChapter_covers(chapterBean.getChapter_covers());
        mediaInfo.setQuality(quality);
        mediaInfo.setFormat(format);
        mediaInfo.setIs_encrypt(chapterBean.getIs_encrypt());
        // The purchase flag travels only in this direction; the reverse conversion does not write
        // it back.
        mediaInfo.setAlreadyBuy(chapterBean.isAlreadyBuy());
        // Only codes 1 to 6 have a case; any other value, such as 0, 7 or a negative number, falls
        // through to the default case.
        switch (chapterBean.getDownloadStatus()){
            case 1:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Prepare);
                break;
            case 2:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Wait);
                break;
            case 3:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Start);
                break;
            case 4:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Stop);
                break;
            case 5:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Complete);
                break;
            case 6:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Error);
                break;
            default:
                mediaInfo.setStatus(DownloadMediaInfo.Status.Idle);
                break;
        }
        return mediaInfo;
    }
}
