package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.TTPlaqueScreenHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.MySignActivity;
import com.raldazo.icartoon.ui.mine.YoungModeTimeActivity;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.AdvSelfDefDialog;
import com.raldazo.icartoon.view.dialog.AdvSelfDialog;
import com.raldazo.icartoon.view.dialog.YoungModeBottomDialog;
import com.raldazo.icartoon.view.dialog.YoungModeDialog;
import com.raldazo.icartoon.view.other.DPSupportCountdownView;
import com.raldazo.icartoon.view.other.RecBookTextView;
import com.raldazo.novel.model.FreeCardStateBean;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import skin.support.content.res.SkinCompatResources;

public class Utils {
    /**
     * 获取单位
     */
    public static String getRankUnit(int type) {
        // Unknown types return an empty string, never null. Types 4 and 9 share one unit.
        // Resource-based units follow the active skin.
        switch (type) {
            case 1:
                return "RMB";
            case 2:
                return "贡献";
            case 3:
                return "活跃值";
            case 4:
            case 9:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.sign_coin);
            case 5:
                return "天";
            case 6:
                return "分钟";
            case 7:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.msg_exp);
            case 8:
                return SkinCompatResources.getInstance().getSkinResources().getString(R.string.sign_gold);
            case 10:
                return "获赞";
            default:
                return "";
        }
    }
    /**
     * 获取卡券单位
     */
    public static String getCardUnitStr(int type) {
        String str;
        // Codes other than 2009, 2010 and 3001 give an empty string.
        switch (type) {
            case 2009:
                str = App.getInstance().getString(R.string.my_tuijian);
                break;
            case 2010:
                str = App.getInstance().getString(R.string.my_yuepiao);
                break;
            case 3001:
                str =  App.getInstance().getString(R.string.my_jinbi);
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * 跳转排行榜详情
     *
     * @param sortType             排序
     * @param rankType             类型
     * @param timeType             时间
     */
    public static void JumpRankUpActivity(String sortType, String rankType, String timeType) {
        // Empty or null arguments fall back to all / heat / week.
        if (TextUtils.isEmpty(sortType))
            sortType = "all";
        if (TextUtils.isEmpty(rankType)) {
            rankType = "heat";
        }
        if (TextUtils.isEmpty(timeType))
            timeType = "week";
        ARouter.getInstance().build(getRankNewActivityString())
                .withString("timetype", timeType)
                .withBoolean("isallproduct", false)
                .withString("ranktype", rankType)
                .withString("sorttype", sortType)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }
    /**
     * 检测控制显示logo的闪动
     */
    public static void findRecBookTextView(ViewGroup containView) {
        try {
            for (int i = 0; i < containView.getChildCount(); i++) {
                View childAt = containView.getChildAt(i);
                if (childAt instanceof RecBookTextView) {
                    RecBookTextView textView = (RecBookTextView) childAt;
                    // Hidden views are neither started nor reset, so they keep whatever animation
                    // state they had.
                    if (childAt.getVisibility() == View.VISIBLE) {//可见
                        if (Utils.getLocalVisibleRect(textView)) {//可见
                            textView.startAnimation();
                        } else {
                            textView.reset();
                        }
                    }
                } else if (childAt instanceof ViewGroup) {
                    // Depth-first walk through nested containers. A Throwable anywhere stops the
                    // whole walk, so views after the failing one are left untouched.
                    Utils.findRecBookTextView((ViewGroup) childAt);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 检测控制显示打赏进度条
     */
    public static void findDPSupportCountdownView(ViewGroup containView,boolean isStop) {
        try {
            for (int i = 0; i < containView.getChildCount(); i++) {
                View childAt = containView.getChildAt(i);
                if (childAt instanceof DPSupportCountdownView) {
                    DPSupportCountdownView textView = (DPSupportCountdownView) childAt;
                    // Only visible countdown views are paused or resumed; hidden ones keep their
                    // current state.
                    if (childAt.getVisibility() == View.VISIBLE) {//可见
                        if (isStop) {
                            textView.onStop();
                        } else {
                            textView.onResume();
                        }
                    }
                } else if (childAt instanceof ViewGroup) {
                    Utils.findDPSupportCountdownView((ViewGroup) childAt,isStop);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断一个view是否可见
     *
     * @return 是否可见
     */
    public static boolean getLocalVisibleRect(View view) {
        Rect rect = new Rect(0, 0, AutoLayoutConifg.getInstance().getScreenWidth(), AutoLayoutConifg.getInstance().getScreenHeight());
        int[] location = new int[2];
        // Side effect: the view's tag is replaced with its y position in the window, overwriting
        // any tag set elsewhere.
        view.getLocationInWindow(location);
        //获取该控件距离上方的距离，以便定位具体哪个控件
        view.setTag(location[1]);
        // View.getLocalVisibleRect overwrites rect with its own result, so the screen-sized
        // starting value does not affect the answer.
        if (view.getLocalVisibleRect(rect)) {//view显示出来了
            return true;
        } else {
            return false;
        }
    }
    /**
     * 返回当天是否签到
     */
    public static boolean signToday(Context context) {
        String id = null;
        try {
            id = SetConfigBean.getCurrentUserId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The key must be built exactly as in refreshSignToday, or a sign-in is written under one
        // key and read under another. A missing user id, or a failure while reading it, falls back
        // to the shared key without a suffix.
        String key = TextUtils.isEmpty(id) ? Constants.SAVE_MY_SIGN_TIME : Constants.SAVE_MY_SIGN_TIME + "_" + id;
        // A missing value reads as 0, which is never the same day as now, so no record means not
        // signed today.
        long saveTime = PreferenceUtil.getLong(key, 0L,context);
        return DateHelper.getInstance().isSameDay(saveTime, System.currentTimeMillis());
    }
    /**
     * 标记当天是已经签到
     */
    public static void refreshSignToday(Context context) {
        String id = null;
        try {
            id = SetConfigBean.getCurrentUserId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Must match the key built in signToday, with the same empty-id fallback.
        String key = TextUtils.isEmpty(id) ? Constants.SAVE_MY_SIGN_TIME : Constants.SAVE_MY_SIGN_TIME + "_" + id;
        PreferenceUtil.putLong(key, System.currentTimeMillis(),context);
    }
    /**
     * 推送
     *
     */
    public static void showNotification(Context context, String title, String ticker, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        // This channel id must match the one created in getNotificationManager, or on Android O
        // and later the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PUSH_NOTIFY_ID")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(ticker)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL);
        // Every push uses the fixed id 10012, so a new notification replaces the one still
        // showing.
        NotificationManager manager = getNotificationManager(context);
        manager.notify(10012, builder.build());
    }

    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel again is allowed, and
        // the system keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("PUSH_NOTIFY_ID",
                    "PUSH_NOTIFY_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return manager;
    }
    /**
     * The young-mode checks return true when the action must be blocked. Showing the bottom dialog
     * is a side effect of that same result.
     */
    public static boolean verifyYoungModeRecharge(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeRecharge=SetConfigBean.isYoungModeRecharge(context);
        if (isYoungMode && isYoungModeRecharge) {
            new YoungModeBottomDialog(context).show();
        }
        return isYoungMode && isYoungModeRecharge;
    }
    public static boolean verifyYoungModePay(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModePay = SetConfigBean.isYoungModePay(context);
        if (isYoungMode && isYoungModePay) {
            new YoungModeBottomDialog(context).show();
        }
        return isYoungMode && isYoungModePay;
    }
    public static boolean verifyYoungModeComment(Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeComment = SetConfigBean.isYoungModeComment(context);
        if (isYoungMode && isYoungModeComment) {
            YoungModeBottomDialog youngModeBottomDialog = new YoungModeBottomDialog(context);
            youngModeBottomDialog.show();
        }
        return isYoungMode && isYoungModeComment;
    }
    /**
     * 验证是否到时间，在阅读页面
     */
    public static boolean verifyYoungModeTime(final Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeTime = SetConfigBean.isYoungModeTime(context);
        if (isYoungMode && isYoungModeTime) {//验证通过
            Activity current = App.getInstance().getAppCallBack().getTopActivity();
            // Without a foreground activity the time page is skipped but the result is still true,
            // which blocks the caller just as if it had opened.
            if (current == null) {
                return true;
            }
            YoungModeTimeActivity.startActivity(current, 1);//启动阅读页面
        }
        return isYoungMode && isYoungModeTime;
    }


    /**
     * 验证青少年模式是否处于限制时段，每天只提示一次
     */
    public static boolean verifyYoungModeTime2(final Context context) {
        boolean isYoungMode = SetConfigBean.isYoungMode(context);
        boolean isYoungModeTime = SetConfigBean.isYoungModeTime(context);
        if (isYoungMode && isYoungModeTime) {//验证通过
            // Same two-hour shift as showYoungModeDialog. The launch only happens for real times
            // 22:00 to 06:00, once per shifted day, and the stored dialog time is shifted the same
            // way so both stamps compare in one frame.
            long currentTime=System.currentTimeMillis()+2*60*60*1000;//时间偏移两个小时
            int currentHour = DateHelper.getInstance().getHour(currentTime);
            long timeDaySave=PreferenceUtil.getLong("SAVE_YOUNG_MODE_TIME_DIALOG_TIME",0,context);
            timeDaySave=timeDaySave+2*60*60*1000;//时间偏移两个小时
            if (currentHour<8&&!DateHelper.getInstance().sameDay(timeDaySave,currentTime)){
                Activity current = App.getInstance().getAppCallBack().getTopActivity();
                // With no foreground activity nothing is launched, yet true is still returned, so
                // the caller treats the action as blocked.
                if (current == null) {
                    return true;
                }
                YoungModeTimeActivity.startActivity(current, 2);//启动阅读页面
            }
        }
        // Returns true whenever both flags are set, even outside the window or when the prompt was
        // already shown today. Callers get the flag state, not whether a page opened.
        return isYoungMode && isYoungModeTime;
    }


    /**
     *  限制时段内弹出青少年模式提示dialog
     */
    public static void showYoungModeDialog(Activity context){
        // When young mode is on, only the in-mode time check runs; the general night prompt below
        // is never shown to those users.
        boolean youngModel = SetConfigBean.isYoungMode(context);
        if (youngModel) {//启动了青少年模式
            verifyYoungModeTime2(context);//验证是否到时间
            return;
        }
        //没有启动 验证是否在限制时段内，每天只提示一次
        long currentTime=System.currentTimeMillis()+2*60*60*1000;
        int currentHour = DateHelper.getInstance().getHour(currentTime);
        int dayOfWeek = DateHelper.getInstance().getDayOfWeek(currentTime);
        // The stored time gets the same two-hour shift, so one night from 22:00 to 06:00 counts as
        // a single day for the once-a-day check. A missing value of 0 is never the same day as
        // now, so the first prompt always shows.
        long timeDaySave=PreferenceUtil.getLong("SAVE_YOUNG_MODE_DIALOG_TIME",0,context);
        timeDaySave=timeDaySave+2*60*60*1000;//时间偏移两个小时
        // The prompt only fires when getDayOfWeek returns 2 to 6, inside the shifted night window,
        // and not already on the same shifted day.
        if (currentHour<8&&dayOfWeek>1&&dayOfWeek<7&&!DateHelper.getInstance().sameDay(timeDaySave,currentTime)){
            new YoungModeDialog.Builder(context).show();
            UMengHelper.getInstance().onEventPopupView("青少年模式提示弹窗",YoungModeDialog.class.getName());
        }
    }

    /**
     * 跳转签到
     */
    public static void gotoSign(Context context) {
        // Platforms are checked in this order and the first match wins. Anything unmatched opens
        // MySignActivity directly.
        if (PlatformBean.isMht()) {
            ARouter.getInstance().build("/mht/MHTMySignActivity").navigation();
        } else if (PlatformBean.isIym()) {
            ARouter.getInstance().build("/iym/IYMMySignActivity").navigation();
        } else if (PlatformBean.isKmh()) {
            ARouter.getInstance().build("/kmh/KMHMySignActivity").navigation();
        } else {
            MySignActivity.startActivity(context);
        }
    }

    public static void setDetailFreeDiscountCardTag(BaseActivity context, View cardView, TextView cardLabelView, TextView cardPriceView, ComicBean comicBean) {
        UserBean userBean = App.getInstance().getUserBean();
        boolean isFreeCard = false;

        if (comicBean != null) {

            // Only a result of 1 selects the free-card layout. Every other value, and a null
            // comicBean, falls through to the discount-card branch.
            int isDiscountCard = Utils.getComicChapterChargeVipFree(comicBean, comicBean.comic_chapter);

            if (isDiscountCard == 1) {
                isFreeCard = true;
            }

        }

        if (isFreeCard) {
            //免费卡
            FreeCardStateBean freeCardStateBean = userBean.getDetailFreeCardStates();
            cardView.setVisibility(View.VISIBLE);
            // State 4 means active. The price is set INVISIBLE rather than GONE so the label keeps
            // its position.
            if (freeCardStateBean.state == 4) {
                //生效中
                cardView.setEnabled(true);
                cardPriceView.setVisibility(View.INVISIBLE);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack3));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(freeCardStateBean.icon_id, 0, 0, 0);
                cardLabelView.setText(freeCardStateBean.title);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            // The state is read when clicked, not when bound, so the tracked event
                            // follows the bean's current state.
                            switch (freeCardStateBean.state) {
                                case 1:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-无", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 2:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-已过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 4:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-生效中", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 3:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-即将过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                            }
                        }
                        startStoreCardActivity(context, 3, 5);
                    }
                });
            } else {
                //全部按开通处理
                cardView.setEnabled(true);
                cardPriceView.setVisibility(View.VISIBLE);
                cardPriceView.setText(freeCardStateBean.action_des);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(freeCardStateBean.icon_id, 0, 0, 0);
                cardLabelView.setText(freeCardStateBean.title);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            switch (freeCardStateBean.state) {
                                case 1:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-无", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 2:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-已过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 4:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-生效中", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                                case 3:
                                    UMengHelper.getInstance().onEventComicDetailClick("免费卡-即将过期", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                                    break;
                            }
                        }
                        startStoreCardActivity(context, 3, 5);
                    }
                });
            }
        } else {
            // Users who already have a discount card see nothing here.
            if (userBean.isHasCardDiscount()) {
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                cardLabelView.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
                cardLabelView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detail_discount_card, 0, 0, 0);
                cardLabelView.setText(R.string.detail_discount_card_support_a);
                cardPriceView.setText(R.string.detail_discount_card_support_open);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comicBean != null) {
                            UMengHelper.getInstance().onEventComicDetailClick("打折卡模块", v, comicBean.comic_id, comicBean.comic_name, comicBean.copyright_type_cn, comicBean.comic_author);
                        }
                        startStoreCardActivity(context, 2, 10);
                    }
                });
            }
        }
    }

    public static String getBookType() {
        // With no saved choice the flag is false, so the boy recommendation type is returned.
        boolean isGril = PreferenceUtil.getBoolean("SAVE_CURRENT_SEX_GRIL", false, App.getInstance().getApplicationContext());
        return isGril ? Constants.RECOMMEND_GRIL_TYPE : Constants.RECOMMEND_BOY_TYPE;
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // 设置RecyclerView中对应的mMaxFlingVelocity为自己想要的
            // 1、首先，我们需要通过反射获得RecyclerView中的属性
            Field f = recyclerView.getClass().getSuperclass().getDeclaredField("mMaxFlingVelocity");
            f.setAccessible(true); // 因为要反射私有属性，需要赋权
            // 2、下面设置mMaxFlingVelocity为自己设定的值
            f.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showDetailAd(final BaseActivity context, final String umengComicId){
        AdvUpHelper.getInstance().getSDKDetailPlaqueAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object plaqueAdv) {
                // The plaque ad is fetched first, but it is used only when the big/default result
                // is not a HashMap.
                AdvUpHelper.getInstance().getComicDetailBigDefScreenAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object advs) {
                        if (advs != null && advs instanceof HashMap) {// 两种广告可能会同时弹
                            Map map= (Map) advs;
                            if (map.containsKey("big")){
                                List<OpenAdvBean> beanlist= (List<OpenAdvBean>) map.get("big");
                                if (beanlist!=null&&!beanlist.isEmpty()) {
                                    // The loop runs over a copy, so it stays valid if the removal
                                    // call changes the source list. Several ads in one list can
                                    // each be shown.
                                    List<OpenAdvBean> listTemp=new ArrayList<OpenAdvBean>(beanlist);
                                    for (OpenAdvBean bean1 : listTemp) {
                                        if (isShowDetailAd(bean1.comic_ids,bean1.comic_id,umengComicId)
                                                && (Constants.detailBigAdvList == null || !Constants.detailBigAdvList.contains(bean1.id + "_" + umengComicId))) {
                                            AdvSelfDialog dialog = new AdvSelfDialog(context, bean1);
                                            dialog.showManager();
                                            AdvUpHelper.getInstance().saveAdvertiseTimePos(bean1.id);
                                            //不限定漫画的广告展示后即移除
                                            if (bean1.comic_id == 0 && TextUtils.isEmpty(bean1.comic_ids)) {
                                                AdvUpHelper.getInstance().removeComicDetailBigScreenAdvBeans(bean1);
                                                continue;
                                            }
                                            if (Constants.detailBigAdvList != null) {
                                                if (Constants.detailBigAdvList.contains(bean1.id + "_" + umengComicId)) {
                                                    continue;
                                                }
                                                Constants.detailBigAdvList.add(bean1.id + "_" + umengComicId);
                                            } else {
                                                Constants.detailBigAdvList = new HashSet<>();
                                                Constants.detailBigAdvList.add(bean1.id + "_" + umengComicId);
                                            }
                                        }
                                    }
                                }

                            }

                            if (map.containsKey("def")){
                                List<OpenAdvBean> beanlist= (List<OpenAdvBean>) map.get("def");
                                if (beanlist!=null&&!beanlist.isEmpty()) {
                                    List<OpenAdvBean> listTemp=new ArrayList<OpenAdvBean>(beanlist);
                                    for (OpenAdvBean bean2 : listTemp) {
                                        if (isShowDetailAd(bean2.comic_ids,bean2.comic_id,umengComicId)
                                                && (Constants.detailDefAdvList == null || !Constants.detailDefAdvList.contains(bean2.id + "_" + umengComicId))) {
                                            AdvSelfDefDialog selfDefDialog = new AdvSelfDefDialog(context, bean2);
                                            selfDefDialog.showManager();
                                            AdvUpHelper.getInstance().saveAdvertiseTimePos(bean2.id);
                                            //不限定漫画的广告展示后即移除
                                            if (bean2.comic_id == 0 && TextUtils.isEmpty(bean2.comic_ids)) {
                                                AdvUpHelper.getInstance().removeComicDetailBigScreenAdvBeans(bean2);
                                                continue;
                                            }
                                            if (Constants.detailDefAdvList != null) {
                                                if (Constants.detailDefAdvList.contains(bean2.id + "_" + umengComicId)) {
                                                    continue;
                                                }
                                                Constants.detailDefAdvList.add(bean2.id + "_" + umengComicId);
                                            } else {
                                                Constants.detailDefAdvList = new HashSet<>();
                                                Constants.detailDefAdvList.add(bean2.id + "_" + umengComicId);
                                            }
                                        }
                                    }
                                }

                            }
                        }else if (plaqueAdv instanceof OpenAdvBean){
                            OpenAdvBean openAdvBean = (OpenAdvBean) plaqueAdv;
                            // The comic id is put on the bean before it is passed on, so the
                            // plaque helper receives it.
                            openAdvBean.umengComicId=umengComicId;
                            if (isShowDetailAd(openAdvBean.comic_ids,openAdvBean.comic_id,umengComicId)) {
                                TTPlaqueScreenHelper.getInstance().setView(context, openAdvBean);
                            }
                        }
                    }
                });
            }
        });
    }

}
