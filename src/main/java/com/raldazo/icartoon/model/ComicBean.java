/*
 * Holds one comic's basic info and chapter lists, plus many charge flags that decide how chapters
 * may be paid for or unlocked. Alongside them sit fields that only local code sets, such as the
 * last read chapter and list positions. There are no methods; other code reads and writes the
 * public fields directly.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 漫画基本信息
 */
public class ComicBean implements Serializable {

    /**
     * Pins the Java serialization version so saved instances still read back after compatible
     * field changes; changing it stops older serialized data from loading.
     */
    private static final long serialVersionUID = -3590346938250469086L;

    public String comic_id;
    public String comic_name;
    public String last_chapter_name;
    public String comic_author;
    public long update_time;
    public int comic_status;
    public String update_status_str;

    public String background_color;//背景色
    public String comic_media;
    public String comic_desc;
    public String comic_notice;//漫画公告
    public List<ComicTypeNew> comic_type_new;

    public String comic_copyright;
    public String copyright_type_cn;//版权类型

    public String last_chapter_id;
    public String readChapterId;//本地记录的最后阅读的话Id
    public int isdelete; //是否删除  1是   2否
    public String deleteinfo;//删除消息

    public boolean isTooBig = false;

    /**
     * Two separate positions, one per list order; both start at 0.
     */
    public int lastReadPisitionAsc = 0;
    public int lastReadPisitionDesc = 0;

    public String comic_share_url;

    public ArrayList<String> cover_list;

    public String comic_type;

    /**
     * comic_chapter and nativeComicChapters are separate lists, the second being the locally
     * recorded one, so code must pick the one it needs.
     */
    public List<ChapterListItemBean> comic_chapter;

    public List<ChapterListItemBean> nativeComicChapters;//本地记录数据的章节集合

    public ChapterListItemBean nativeSingleNextChapter;

    /**
     * shoucang is a long even though it holds 0 or 1.
     */
    public long shoucang; //是否收藏 0否 1是
    public long renqi;  //漫画人气

    public int allprice;//整本漫画可节省的费用，0则表示没有选项


    public boolean nativeSingleChapterMode;//本地判断单话读模式
    public int readtype; // 临时记录  1话条漫  2全篇漫

    /**
     * charge_status is a String, so its codes "0" to "3" must be compared as text, not as ints.
     */
    public String charge_status; /*   0-不收费，1-全部收费，2-状态限免收费，  3-部分收费 */
    public int charge_credit_paid; // 线上是否限制积分可付费，0未限制，1限制
    public int charge_coupons_free;  // 线上是否限制礼券可免费，0未限制，1限制
    public int charge_coin_free;   // 线上是否限制漫币可免费，0未限制，1限制
    public int charge_vip_free;   // 线上是否限制瘾卡可免费，0未限制，1限制
    public int charge_lottery_free;   // 线上是否限制抽奖可免费，0未限制，1限制
    public int charge_game_free; // 线上是否限制小游戏可免费，0未限制，1限制
    public int charge_paid;   // 线上是否开启漫币可付费，0未限制，1限制

    public int charge_limittime_free;   // 线上是否开启限时免费，0未开启，1开启
    public int charge_limittime_paid;   // 线上是否开启限时漫币可付费，0未开启，1开启
    public int charge_limitline_free;   // 线上是否开启可漫币可限免费，0未开启，1开启 ,和charge_limittime_free相冲
    public int charge_limitline_paid;   // 线上是否开启限免金额付费（限免线后的金额）0未开启，1开启
    public int charge_truetime_free;   // 线上是否开启免费时长（限免线前时长）0未开启，1开启

    public int charge_share_free;//线上是否开启陪看包免费，0未开启，1开启
    public int charge_advertise_free;//线上是否开启广告免费,0未开启，1开启
    public int charge_spread_free;//线上是否开启分享领会员，0未开启，1开启
    public int charge_batch_discount;//线上是否开启批量购买打折，0未开启，1开启
    public int charge_others_paid;  //线上是否开启其他付费方式，0未开启，1开启
    public int charge_four_card;                        // 线上单本漫画的 四次卡 是否可用，0未开启，1开启
    public int charge_six_card;                         // 线上单本漫画的 六次卡 是否可用，0未开启，1开启
    public int charge_eight_card;                       // 线上单本漫画的 八次卡 是否可用，0未开启，1开启

    /**
     * isShowCall starts true and isshowdata starts 1, so a freshly built bean has both turned on,
     * while isMEmpty starts false.
     */
    public boolean isMEmpty; //是否为空

    public boolean isShowCall = true;

    public int isshowdata = 1;


}
