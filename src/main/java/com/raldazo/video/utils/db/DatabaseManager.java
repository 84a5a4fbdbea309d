/*
 * Stores a user's video downloads and watch history through DBHelper queries: one VCDownloadModel
 * row per anime, one VCChapterModel row per downloaded chapter, and one VCRecordModel row per user
 * and title. Lookups by anime or title filter on the Uid of the user App currently holds and
 * return early without one, while the chapter-row writes take the Uid carried by the
 * DownloadMediaInfo. insert and update copy DownloadMediaInfo into chapter rows, and
 * selectAllToDownloadMediaInfo rebuilds it from them, with status kept as the enum's ordinal. One
 * lazily created instance is shared through getInstance.
 */
package com.raldazo.video.utils.db;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.download.DownloadMediaInfo;
import com.raldazo.video.model.VCChapterBean;
import com.raldazo.video.model.db.VCChapterModel;
import com.raldazo.video.model.db.VCChapterModel_Table;
import com.raldazo.video.model.db.VCDownloadModel;
import com.raldazo.video.model.db.VCDownloadModel_Table;
import com.raldazo.video.model.db.VCRecordModel;
import com.raldazo.video.model.db.VCRecordModel_Table;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static DatabaseManager mInstance;

    /**
     * The null check is repeated inside the class lock, so the instance is only created while the
     * lock is held.
     */
    public static DatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (DatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Records that an anime has downloads for the current user. downloadList is only checked for
     * being non-empty, and nothing from it is stored. A new row starts with down_count 0. An
     * existing row keeps its name and cover and only gets a fresh download_time, the column
     * selectAllComic orders by.
     */
    public void insertVCDownloadModel(int anim_id, String anim_name, List<VCChapterBean> downloadList, String cover) {
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null || Utils.isEmpty(downloadList))return;
        VCDownloadModel vcChapterModel = DBHelper.getInstance(false, VCDownloadModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .one();
        if(vcChapterModel==null){
            vcChapterModel = new VCDownloadModel();
            vcChapterModel.anim_id = anim_id;
            vcChapterModel.Uid = userBean.Uid;
            vcChapterModel.anim_name = anim_name;
            vcChapterModel.down_count = 0;
            vcChapterModel.cover = cover;
            vcChapterModel.download_time = System.currentTimeMillis();
            DBHelper.insert(vcChapterModel);
        }else{
            vcChapterModel.download_time = System.currentTimeMillis();
            DBHelper.updateItem(vcChapterModel);
        }
    }

    /**
     * Returns null when no user is logged in. Otherwise it returns a possibly empty list of this
     * user's chapters for the anime, ordered by chapter_id and converted to DownloadMediaInfo.
     */
    public List<DownloadMediaInfo> selectAllByAnimId(int anim_id) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return null;
        List<VCChapterModel> list = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .orderBy(VCChapterModel_Table.chapter_id, true)
                .list();
        return selectAllToDownloadMediaInfo(list);
    }
    /**
     * Runs the same query as selectAllByAnimId, but also returns null for an empty Uid and hands
     * back the raw rows without converting them.
     */
    public List<VCChapterModel> selectAllChapterByAnimId(int anim_id) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return null;
        List<VCChapterModel> list = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .orderBy(VCChapterModel_Table.chapter_id, true)
                .list();
        return list;
    }
    /**
     * Returns every download entry of the current user across titles, ordered by download_time.
     */
    public List<VCDownloadModel> selectAllComic(){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return null;
        List<VCDownloadModel> list = DBHelper.getInstance(false, VCDownloadModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .orderBy(VCDownloadModel_Table.download_time, false)
                .list();
        return list;
    }
    /**
     * Returns null without a logged-in user that has a Uid, or when the anime has no download
     * entry.
     */
    public VCDownloadModel selectComicById(int anim_id){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return null;
        VCDownloadModel vcDownloadModel = DBHelper.getInstance(false, VCDownloadModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .one();
        return vcDownloadModel;
    }
    /**
     * Only the per-anime download row is looked up and passed to DBHelper.deleteItem; chapter rows
     * are not queried here.
     */
    public void deleteComicById(int anim_id){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return ;
        VCDownloadModel vcDownloadModel = DBHelper.getInstance(false, VCDownloadModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .one();
        DBHelper.deleteItem(vcDownloadModel);
    }
    /**
     * A chapter is identified by user, anime and video_addr. With no user logged in this reports
     * true, so insertDownloadChapter then skips the insert.
     */
    public boolean selectItemExist(DownloadMediaInfo info) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return true;
        VCChapterModel chapterModel = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(info.getAnim_id()))
                .is(false, VCChapterModel_Table.video_addr.eq(info.getVideo_addr()))
                .one();

        return chapterModel == null ? false : true;
    }

    /**
     * Only checks that someone is logged in; the lookup itself uses the Uid inside info, so the
     * row written belongs to that Uid. An existing row gets its progress fields refreshed, and
     * otherwise a full row is inserted.
     */
    public void updateOrInsert(DownloadMediaInfo info) {
        if (App.getInstance().getUserBean() == null) return;
        VCChapterModel chapterModel = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(info.getUid()))
                .is(false, VCChapterModel_Table.anim_id.eq(info.getAnim_id()))
                .is(false, VCChapterModel_Table.video_addr.eq(info.getVideo_addr()))
                .one();
        if (chapterModel != null) {
            update(chapterModel, info);
        } else {
            insert(info);
        }
    }

    /**
     * Looks up the row by the same key as updateOrInsert; when there is none, the two-argument
     * update returns without writing.
     */
    public void update(DownloadMediaInfo info) {
        VCChapterModel chapterModel = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(info.getUid()))
                .is(false, VCChapterModel_Table.anim_id.eq(info.getAnim_id()))
                .is(false, VCChapterModel_Table.video_addr.eq(info.getVideo_addr()))
                .one();
        update(chapterModel, info);
    }

    /**
     * Copies only the fields that change during a download: duration, size, progress, status,
     * path, quality and format. Chapter metadata such as names, price and covers keep the values
     * from the first insert.
     */
    public void update(VCChapterModel oldModel, DownloadMediaInfo info) {
        if (oldModel == null) return;
        oldModel.total_duration = info.getTotal_duration();
        oldModel.size = info.getSize();
        oldModel.progress = info.getProgress();
        // Stored as the enum ordinal, which selectAllToDownloadMediaInfo maps back by number.
        oldModel.status = info.getStatus().ordinal();
        oldModel.path = info.getPath();
        oldModel.qualityIndex = info.getQualityIndex();
        oldModel.quality = info.getQuality();
        oldModel.format = info.getFormat();
        DBHelper.updateItem(oldModel);
    }

    /**
     * Writes every field of info without checking for an existing row; updateOrInsert and
     * insertDownloadChapter look first so they don't add duplicates.
     */
    public void insert(DownloadMediaInfo info) {
        VCChapterModel chapterModel = new VCChapterModel();
        chapterModel.Uid = info.getUid();
        chapterModel.anim_id = info.getAnim_id();
        chapterModel.chapter_id = info.getChapter_id();
        chapterModel.chapter_name = info.getChapter_name();
        chapterModel.chapter_title = info.getChapter_title();
        chapterModel.chapter_newid = info.getChapter_newid();
        chapterModel.chapter_desc = info.getChapter_desc();
        chapterModel.chapter_feature = info.getChapter_feature();
        chapterModel.chapter_type = info.getChapter_type();
        chapterModel.chapter_charge_type = info.getChapter_charge_type();
        chapterModel.chapter_price = info.getChapter_price();
        chapterModel.order_num = info.getOrder_num();
        chapterModel.free_time = info.getFree_time();
        chapterModel.total_duration = info.getTotal_duration();
        chapterModel.size = info.getSize();
        chapterModel.op_time = info.getOp_time();
        chapterModel.ed_time = info.getEd_time();
        // Covers are kept as a JSON array string and parsed back into a String list when read.
        chapterModel.chapter_covers = JSON.toJSONString(info.getChapter_covers());
        chapterModel.path = info.getPath();
        chapterModel.format = info.getFormat();
        chapterModel.status = info.getStatus().ordinal();
        chapterModel.progress = info.getProgress();
        chapterModel.quality = info.getQuality();
        chapterModel.qualityIndex = info.getQualityIndex();
        chapterModel.video_addr = info.getVideo_addr();
        chapterModel.is_encrypt = info.getIs_encrypt();
        chapterModel.isAlreadyBuy = info.isAlreadyBuy();
        DBHelper.insert(chapterModel);
    }

    /**
     * Unlike the other chapter lookups, this keys on chapter_id rather than video_addr, and it
     * takes the Uid from downloadInfo.
     */
    public void deleteChapter(DownloadMediaInfo downloadInfo) {
        VCChapterModel chapterModel = DBHelper.getInstance(false, VCChapterModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(downloadInfo.getUid()))
                .is(false, VCChapterModel_Table.anim_id.eq(downloadInfo.getAnim_id()))
                .is(false, VCChapterModel_Table.chapter_id.eq(downloadInfo.getChapter_id()))
                .one();
        DBHelper.deleteItem(chapterModel);
    }

    /**
     * Does the same lookup and delete as deleteComicById.
     */
    public void deleteComic( int anim_id){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return ;
        VCDownloadModel vcDownloadModel =DBHelper.getInstance(false, VCDownloadModel.class)
                .is(false, VCChapterModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCChapterModel_Table.anim_id.eq(anim_id))
                .one();
        DBHelper.deleteItem(vcDownloadModel);
    }
    /**
     * Passes only VCChapterModel and no user filter, so chapter rows of all users are targeted.
     */
    public void deleteAll() {
        DBHelper.deleteAll(VCChapterModel.class);
    }

    /**
     * Returns an empty list, not null, for null or empty input, with one DownloadMediaInfo per row
     * in the same order.
     */
    private List<DownloadMediaInfo> selectAllToDownloadMediaInfo(List<VCChapterModel> list) {
        List<DownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            DownloadMediaInfo info;
            for (VCChapterModel model : list) {
                info = new DownloadMediaInfo();
                info.setAnim_id(model.anim_id);
                info.setUid(model.Uid);
                info.setChapter_id(model.chapter_id);
                info.setChapter_name(model.chapter_name);
                info.setChapter_title(model.chapter_title);
                info.setChapter_newid(model.chapter_newid);
                info.setChapter_desc(model.chapter_desc);
                info.setChapter_feature(model.chapter_feature);
                info.setChapter_type(model.chapter_type);
                info.setChapter_charge_type(model.chapter_charge_type);
                info.setChapter_price(model.chapter_price);
                info.setOrder_num(model.order_num);
                info.setFree_time(model.free_time);
                info.setTotal_duration(model.total_duration);
                info.setOp_time(model.op_time);
                info.setEd_time(model.ed_time);
                info.setChapter_covers(JSON.parseArray(model.chapter_covers, String.class));
                info.setPath(model.path);
                info.setFormat(model.format);
                info.setProgress(model.progress);
                info.setQuality(model.quality);
                info.setQualityIndex(model.qualityIndex);
                info.setVideo_addr(model.video_addr);
                info.setSize(model.size);
                info.setIs_encrypt(model.is_encrypt);
                info.setAlreadyBuy(model.isAlreadyBuy);
                // Must stay in step with the order of DownloadMediaInfo.Status, because insert and
                // update store ordinal(). Codes 1 to 6 map to Start, Prepare, Wait, Stop, Complete
                // and Error, and 0 or any other value becomes Idle.
                switch (model.status) {
                    case 1:
                        info.setStatus(DownloadMediaInfo.Status.Start);
                        break;
                    case 2:
                        info.setStatus(DownloadMediaInfo.Status.Prepare);
                        break;
                    case 3:
                        info.setStatus(DownloadMediaInfo.Status.Wait);
                        break;
                    case 4:
                        info.setStatus(DownloadMediaInfo.Status.Stop);
                        break;
                    case 5:
                        info.setStatus(DownloadMediaInfo.Status.Complete);
                        break;
                    case 6:
                        info.setStatus(DownloadMediaInfo.Status.Error);
                        break;
                    default:
                        info.setStatus(DownloadMediaInfo.Status.Idle);
                        break;
                }
                downloadMediaInfoList.add(info);
            }
        }
        return downloadMediaInfoList;
    }

    /**
     * Looks up the single history record of the current user for this comicId.
     */
    public VCRecordModel selectRecordModel(int comicId){
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return null;
        VCRecordModel vcRecordModel = DBHelper.getInstance(false, VCRecordModel.class)
                .is(false, VCRecordModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCRecordModel_Table.comicId.eq(comicId))
                .one();
        return vcRecordModel;
    }
    /**
     * Keeps a single history record per user and title: the first call inserts it, and later calls
     * overwrite every field except Uid and comicId. Nothing is written or posted when no user with
     * a Uid is logged in.
     */
    public void updateUserReadRecord(int type, int comicId, long chapterID,
                                     long progress, long total,
                                     String animName, String animLogo,long recordTime,
                                     String chapterName, String chapterTitle) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(userBean.Uid)) return;
        VCRecordModel localRecord = DBHelper.getInstance(false, VCRecordModel.class)
                .is(false, VCRecordModel_Table.Uid.eq(userBean.Uid))
                .is(false, VCRecordModel_Table.comicId.eq(comicId))
                .one();
        if (localRecord == null) {
            localRecord = new VCRecordModel();
            localRecord.Uid = userBean.Uid;
            localRecord.comicId = comicId;
            localRecord.type = type;
            localRecord.childId = chapterID;
            localRecord.watchDuration = progress;
            localRecord.totalDuration = total;
            localRecord.comicName = animName;
            localRecord.cover = animLogo;
            localRecord.recordTime = recordTime;
            localRecord.chapterName = chapterName;
            localRecord.chapterTitle = chapterTitle;
            DBHelper.insert(localRecord);
        } else {
            localRecord.type = type;
            localRecord.childId = chapterID;
            localRecord.watchDuration = progress;
            localRecord.totalDuration = total;
            localRecord.comicName = animName;
            localRecord.cover = animLogo;
            localRecord.recordTime = recordTime;
            localRecord.chapterName = chapterName;
            localRecord.chapterTitle = chapterTitle;
            DBHelper.updateItem(localRecord);

        }
        // Posted after the insert or update call, as an EventBus event carrying an Intent whose
        // action is ACTION_HISTORY.
        EventBus.getDefault().post(new Intent("ACTION_HISTORY"));
    }
    /**
     * Null is ignored. The status is reset to Idle on the caller's object before inserting, so a
     * new chapter row starts idle, while an existing row, found by user, anime and video_addr, is
     * left as it is.
     */
    public void insertDownloadChapter(DownloadMediaInfo info){
        if(info==null){
            return;
        }
        if(!selectItemExist(info)){
            info.setStatus(DownloadMediaInfo.Status.Idle);
            insert(info);
        }
    }
    /**
     * Null is ignored. An unknown chapter is not created; only an existing row's progress fields
     * are refreshed.
     */
    public void updateDownloadChapter(DownloadMediaInfo info){
        if(info==null){
            return;
        }
        update(info);
    }
}
