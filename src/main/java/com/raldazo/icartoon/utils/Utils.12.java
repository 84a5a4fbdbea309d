package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.ChapterChargeSettingBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.ui.im.ImClient;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper methods for charge settings, discounts, card and pop types, unit labels and dialogs.
 */
public class Utils {
    public static boolean isVip(int viplevel) {
        return viplevel >= 1;
    }

    /**
     * Multiplying by 100 and rounding to 8 digits first absorbs binary error before flooring. For
     * example, 0.29 * 100 is 28.999999999999996, which rounds to 29.0 and floors to 29, giving
     * 0.29 rather than 0.28. Values are truncated, not rounded: 1.239 gives 1.23.
     */
    public static double formatDouble(double d, int bit) {
        // the scale passed in is ignored; rounding always uses 8 digits before flooring to 2 decimals
        d = d * 100.0;
        d = Utils.formatDoubleHalfUp(d, 8);
        d = Math.floor(d);

        d = d / 100;
        return d;
    }

    public static double formatDoubleHalfUp(double d, int bit) {
        // BigDecimal(double) keeps the exact binary value, so halves that are not exact round
        // down. For example, 2.675 at scale 2 gives 2.67.
        BigDecimal b = new BigDecimal(d);
        return b.setScale(bit, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getDecimalFormatString(double value) {
        try {
            // Uses the default locale and at most 3 fraction digits, so 1234.5678 formats as
            // "1234.568" where '.' is the decimal mark. Grouping is off, so no thousands
            // separators appear.
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setGroupingUsed(false);
            return numberFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(value);
        }
    }

    public static void initImDialogData() {
        // Loads and prunes on a pool thread. The field is replaced with the full table first and
        // then pruned in place.
        ThreadPool.getInstance().submit(() -> {
            try{
                ImClient.noticeBodyBeans = DBHelper.findAll(MsgNoticeBodyBean.class);
                if (!ImClient.noticeBodyBeans.isEmpty()) {
                    // Iterates over a copy so that removing expired items from the shared list
                    // does not break the loop.
                    List<MsgNoticeBodyBean> bodyBeans = new ArrayList<>(ImClient.noticeBodyBeans);
                    for (MsgNoticeBodyBean item : bodyBeans) {
                        // expired_time is compared against epoch milliseconds.
                        if (item.expired_time < System.currentTimeMillis()) {
                            ImClient.noticeBodyBeans.remove(item);
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取批量折扣结束时间天数
     */
    public static int getCPDEndDay(BatchDiscountBean batchDiscountBean) {
        if (batchDiscountBean == null) {
            return 0;
        } else {
            // Stays 1 only if reading the field throws.
            int result = 1;
            try {
                long end_tick = batchDiscountBean.end_tick;
                // end_tick is in seconds and is rounded up to whole days. For example, 90000 s is
                // about 1.04 days, which gives 2; 0 gives 0.
                result = (int) Math.ceil(end_tick / (24.0 * 60 * 60));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * 章节商店活动
     */
    public static ChapterChargeSettingBean getChapterChargeSettingBean(ComicBean mComicBean, ChapterListItemBean bean) {
        // A null chapter, an empty setting or a null comic returns a bean with default field
        // values.
        ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
        if (bean == null || TextUtils.isEmpty(bean.charge_setting)) {
            return settingBean;
        }
        if (mComicBean == null) {
            return settingBean;
        }
        try {
            // Each character of charge_setting is one flag digit, and '0' means the option
            // applies, so it maps to 1. For example, "01..." gives charge_paid=1 and
            // charge_coin_free=0. Fields are filled in order, so a short or non-digit string stops
            // parsing with the earlier fields already set.
            char[] ch = bean.charge_setting.toCharArray();
            settingBean.charge_paid = Integer.parseInt(ch[0] + "") == 0 ? 1 : 0;
            settingBean.charge_coin_free = Integer.parseInt(ch[1] + "") == 0 ? 1 : 0;
            settingBean.charge_share_free = Integer.parseInt(ch[2] + "") == 0 ? 1 : 0;
            settingBean.charge_advertise_free = Integer.parseInt(ch[3] + "") == 0 ? 1 : 0;
            settingBean.charge_truetime_free = Integer.parseInt(ch[4] + "") == 0 ? 1 : 0;
            settingBean.charge_limittime_free = Integer.parseInt(ch[5] + "") == 0 ? 1 : 0;
            settingBean.charge_limitline_free = Integer.parseInt(ch[6] + "") == 0 ? 1 : 0;
            settingBean.charge_vip_free = Integer.parseInt(ch[7] + "") == 0 ? 1 : 0;
            settingBean.charge_spread_free = Integer.parseInt(ch[8] + "") == 0 ? 1 : 0;
            settingBean.charge_game_free = Integer.parseInt(ch[9] + "") == 0 ? 1 : 0;
            settingBean.charge_coupons_free = Integer.parseInt(ch[10] + "") == 0 ? 1 : 0;
            settingBean.charge_lottery_free = Integer.parseInt(ch[11] + "") == 0 ? 1 : 0;
            settingBean.charge_limittime_paid = Integer.parseInt(ch[12] + "") == 0 ? 1 : 0;
            settingBean.charge_limitline_paid = Integer.parseInt(ch[13] + "") == 0 ? 1 : 0;
            settingBean.charge_others_paid = Integer.parseInt(ch[14] + "") == 0 ? 1 : 0;
            settingBean.charge_credit_paid = Integer.parseInt(ch[15] + "") == 0 ? 1 : 0;
            settingBean.charge_eight_card = Integer.parseInt(ch[16] + "") == 0 ? 1 : 0;
            settingBean.charge_six_card = Integer.parseInt(ch[17] + "") == 0 ? 1 : 0;
            settingBean.charge_four_card = Integer.parseInt(ch[18] + "") == 0 ? 1 : 0;
            settingBean.charge_batch_discount = Integer.parseInt(ch[19] + "") == 0 ? 1 : 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return settingBean;
    }

    /**
     * 批量商店折扣活动
     */
    public static ChapterChargeSettingBean getChapterChargeDiscountSettingBean(ComicBean mComicBean, List<ChapterListItemBean> dataList) {
        try {
            // Holds raw digits. The first nonzero digit seen latches, so a field ends as 1 only if
            // every chapter has '0' at that position.
            int charge_eight_card = 0;
            int charge_six_card = 0;
            int charge_four_card = 0;
            int charge_batch_discount = 0;
            if (mComicBean != null && !isEmpty(dataList)){
                for (ChapterListItemBean item: dataList){
                    // A chapter with a null or short setting throws, and the whole result falls
                    // back to a default bean.
                    char[] ch = item.charge_setting.toCharArray();
                    if (charge_eight_card == 0){
                        charge_eight_card = Integer.parseInt(ch[16] + "");
                    }
                    if (charge_six_card == 0) {
                        charge_six_card = Integer.parseInt(ch[17] + "");
                    }
                    if (charge_four_card == 0) {
                        charge_four_card = Integer.parseInt(ch[18] + "");
                    }
                    if (charge_batch_discount == 0) {
                        charge_batch_discount = Integer.parseInt(ch[19] + "");
                    }
                    // Once all four positions are nonzero, no later chapter can change the result.
                    if (charge_eight_card != 0 && charge_six_card != 0 && charge_four_card != 0 && charge_batch_discount != 0){
                        break;
                    }
                }
                ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
                settingBean.charge_eight_card = charge_eight_card == 0 ? 1 : 0;
                settingBean.charge_six_card = charge_six_card == 0 ? 1 : 0;
                settingBean.charge_four_card = charge_four_card == 0 ? 1 : 0;
                settingBean.charge_batch_discount = charge_batch_discount == 0 ? 1 : 0;
                return settingBean;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return new ChapterChargeSettingBean();
    }

    /**
     * 获取当前是否是自动购买活动 对整个列表
     */
    public static ChapterChargeSettingBean getChapterAutoSettingBean(ComicBean mComicBean, List<ChapterListItemBean> dataList){
        try {
            // Same latching as the batch discount scan, over positions 3, 7, 10, 1 and 5.
            int charge_advertise_free = 0;
            int charge_vip_free = 0;
            int charge_coupons_free = 0;
            int charge_coin_free = 0;
            int charge_limittime_free = 0;

            if (mComicBean != null && !isEmpty(dataList)){
                for (ChapterListItemBean item: dataList){
                    char[] ch = item.charge_setting.toCharArray();
                    if (charge_advertise_free == 0){
                        charge_advertise_free = Integer.parseInt(ch[3] + "");
                    }
                    if (charge_vip_free == 0) {
                        charge_vip_free = Integer.parseInt(ch[7] + "");
                    }
                    if (charge_coupons_free == 0) {
                        charge_coupons_free = Integer.parseInt(ch[10] + "");
                    }
                    if (charge_coin_free == 0){
                        charge_coin_free = Integer.parseInt(ch[1] + "");
                    }
                    if (charge_limittime_free == 0){
                        charge_limittime_free = Integer.parseInt(ch[5] + "");
                    }
                    // Stops early once every flag is known to be 0.
                    if (charge_advertise_free != 0 && charge_vip_free != 0 && charge_coupons_free != 0 && charge_coin_free != 0 && charge_limittime_free != 0){
                        break;
                    }
                }

                ChapterChargeSettingBean settingBean = new ChapterChargeSettingBean();
                settingBean.charge_advertise_free = charge_advertise_free == 0 ? 1 : 0;
                settingBean.charge_vip_free = charge_vip_free == 0 ? 1 : 0;
                settingBean.charge_coupons_free = charge_coupons_free == 0 ? 1 : 0;
                settingBean.charge_coin_free = charge_coin_free == 0 ? 1 : 0;
                settingBean.charge_limittime_free = charge_limittime_free == 0 ? 1 : 0;
                return settingBean;
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return new ChapterChargeSettingBean();
    }

    /**
     * 获取当前章节是否是VIP免费
     */
    public static int getComicChapterChargeVipFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_vip_free : 0;
    }

    public static int getComicChapterChargeVipFree(ComicBean mComicBean, List<ChapterListItemBean> dataList) {
        // An empty or null list counts as not VIP free. Otherwise the result is 1 only if every
        // chapter is VIP free.
        if (isEmpty(dataList)) {
            return 0;
        }
        for (ChapterListItemBean item : dataList) {
            ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, item);
            if (settingBean == null || settingBean.charge_vip_free == 0) {
                return 0;
            }
        }
        return 1;
    }

    public static int getComicChapterChargeLimittimeFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_limittime_free : 0;
    }

    public static int getComicChapterChargeAdvertiseFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_advertise_free : 0;
    }

    public static int getComicChapterChargeCoinFree(ComicBean mComicBean, ChapterListItemBean bean) {
        ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, bean);
        return settingBean != null ? settingBean.charge_coin_free : 0;
    }

    public static int getComicChapterChargeCoinFree(ComicBean mComicBean, List<ChapterListItemBean> dataList){
        // Returns 1 only if every chapter is coin free. An empty list gives 0.
        if (isEmpty(dataList)){
            return 0;
        }
        for (ChapterListItemBean item: dataList){
            ChapterChargeSettingBean settingBean = getChapterChargeSettingBean(mComicBean, item);
            if (settingBean == null || settingBean.charge_coin_free == 0){
                return 0;
            }
        }
        return 1;
    }

    /**
     * old is a comma-separated list of content ids, matched exactly with no trimming. For example,
     * old="5,12" with contentId "12" gives true, but "5, 12" would not match.
     */
    public static boolean isShowDetailAd(String old, long comicId, String contentId) {
        String[] temp = null;
        try {
            if (!TextUtils.isEmpty(old)) {
                temp = old.split(",");
            }
            // No list and no comic id means the ad shows everywhere.
            if ((temp == null || temp.length == 0) && comicId == 0) {
                return true;
            }
            //contentId在list内
            if (!TextUtils.isEmpty(contentId) && temp != null && temp.length > 0 && Arrays.asList(temp).contains(contentId)) {
                return true;
            }
            //contentId与comicId相同
            if (comicId > 0 && !TextUtils.isEmpty(contentId) && contentId.equals(String.valueOf(comicId))) {
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static UserBean parseUserBean(Object obj) {
        // Returns null for null input, for a parse failure, or for a user with an empty Uid.
        if (obj == null) {
            return null;
        }
        UserBean bean = null;
        try {
            bean = JSON.parseObject(obj.toString(), UserBean.class);
            if (bean == null || TextUtils.isEmpty(bean.Uid)) {
                return null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bean;
    }

    public static void showLoginFailDialog(Activity activity, Object object) {
        try {
            // A non-empty message is shown in a dialog, otherwise a fixed failure toast.
            if (object != null && !TextUtils.isEmpty(object.toString())) {
                new CustomDialog.Builder(activity).setTitle("登录失败")
                        .setMessage(object.toString())
                        .setSingleButton(R.string.dialog_custom_buy_yes, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence view, boolean[] checkState) {

                            }
                        })
                        .show();
            } else {
                PhoneHelper.getInstance().show(R.string.msg_login_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups store card types. 7-9 (multiplier cards) give 5, 10-12 (discount cards) give 2, 2
     * gives 4, 3-6 (free cards) give 3, and everything else, including 1, gives 1.
     */
    public static int getCardTypeByType(int type) {
        switch (type) {
            case 7://双倍卡
            case 8://3倍卡
            case 9://4倍卡
                return 5;
            case 10://8折卡
            case 11://6折卡
            case 12://4折卡
                return 2;
            case 2://贵宾卡
                return 4;
            case 3://黄金免费卡
            case 4://白金免费卡
            case 5://黑金免费卡
            case 6://至尊免费卡
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Only 1-5 have a name; any other value gives "".
     */
    public static String getExtAwardCardName(int selectStatus) {
        String name = "";
        if (selectStatus == 1) {
            name = "一倍卡";
        } else if (selectStatus == 2) {
            name = "双倍卡";
        } else if (selectStatus == 3) {
            name = "三倍卡";
        } else if (selectStatus == 4) {
            name = "四倍卡";
        } else if (selectStatus == 5) {
            name = "五倍卡";
        }
        return name;
    }

    /**
     * Returns 10% of the price. For example, 50.0 gives 5.0.
     */
    public static double getIntelligentPayDiscount(double price) {
        return price * 10.0 / 100.0;
    }

    /**
     * All four experience bottles (1001-1004) share 1001. Unknown types fall into 1008.
     */
    public static int getPopTypeByType(int type){
        switch (type){
            case 1001://小小经验瓶
            case 1002://小经验瓶
            case 1003://大经验瓶
            case 1004://海量经验瓶
                return 1001;
            case 1005://醒目券
                return 1005;
            case 1006://小喇叭
                return 1006;
            case 1007://抵用券
                return 1007;
            default:
                return 1008;
        }
    }

    /**
     * Uses the same type codes as getCardTypeByType and getPopTypeByType. Unknown codes give "".
     */
    public static String getStoreSubNameByType(int type) {
        switch (type) {
            case 1:
                return "净化卡";
            case 2:
                return "贵宾卡";
            case 3:
                return "黄金免费卡";
            case 4:
                return "白金免费卡";
            case 5:
                return "黑金免费卡";
            case 6:
                return "至尊免费卡";
            case 7:
                return "双倍卡";
            case 8:
                return "三倍卡";
            case 9:
                return "四倍卡";
            case 10:
                return "8折卡";
            case 11:
                return "6折卡";
            case 12:
                return "4折卡";
            case 1001:
                return "小小经验瓶";
            case 1002:
                return "小经验瓶";
            case 1003:
                return "大经验瓶";
            case 1004:
                return "海量经验瓶";
            case 1005:
                return "醒目券";
            case 1006:
                return "小喇叭";
            case 1007:
                return "抵用券";
            case 1008:
                return "特权升级";
            default:
                return "";
        }
    }

    /**
     * Only gift types 1-9 have a unit. day_type 1, 2 and 3 map to day, month and year; anything
     * else gives "".
     */
    public static String getUnitString(int giftType, int day_type) {
        switch (giftType) {
            case 1://净化卡
            case 2://贵宾卡
            case 3://黄金免费卡
            case 4://白金免费卡
            case 5://黑金免费卡
            case 6://至尊免费卡
            case 7://双倍卡
            case 8://三倍卡
            case 9://四倍卡
                switch (day_type) {
                    case 1:
                        return "天";
                    case 2:
                        return "月";
                    case 3:
                        return "年";
                }
                break;
            default:

                break;
        }
        return "";
    }

    public static void updateview(String onUpdateImageViewTag, final int id){

    }

    public static void addOnScrollListener(RecyclerView recyclerView, Context context){

    }

    public interface OnUpdateImageView {
        void update(int id, int position, boolean isHorizontal);
    }

    public static void updateComicReadReStart(){

    }

    public interface OnAdvSuccessListener {
        void onSuccess(OpenAdvBean advCardBean);

    }
    public interface OnImageBitmapCallBack {
        void bitmap(Bitmap bitmap);
    }
    public interface OnHasKeyFile {
        void hasKey(File file);
    }
}
