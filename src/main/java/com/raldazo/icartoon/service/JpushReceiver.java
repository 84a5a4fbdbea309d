/*
 * Receives JPush SDK callbacks and turns notification extras into app actions. When a notification
 * arrives, its JSON extras are parsed into a PushBean and a view event is reported. The bean is
 * then handled on an IO thread to update the local collection table, drop a cached detail entry,
 * or store a broadcast mention in preferences. When a notification is tapped, a click event is
 * reported and the same parsing runs. If activities already exist, the tap is routed after a
 * one-second timer through a type switch; otherwise the launcher intent is started carrying the
 * bean. The remaining callbacks only log, and some also delegate to the superclass.
 */
package com.raldazo.icartoon.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.AppCallBack;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BroadAtUserBean;
import com.raldazo.icartoon.model.PushBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.circle.CircleArticleActivity;
import com.raldazo.icartoon.ui.comment.NewCommentDetailActivity;
import com.raldazo.icartoon.ui.im.ImClient;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.mine.WalletCoinDetailActivity;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 自定义接收器
 */
public class JpushReceiver extends JPushMessageReceiver {
    private static final String TAG = "JpushReceiver";
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom in-app messages are only logged; nothing here routes or stores them.
        LogUtil.e(TAG,"[onMessage] " + customMessage);
    }
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.e(TAG,"[onNotifyMessageOpened] " + message);
        // Navigation happens only on tap; the database and cache side effects were already applied
        // when the notification arrived.
        clickNotification(context,message);
    }
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e(TAG,"[onMultiActionClicked] 用户点击了通知栏按钮");
        // The pressed button is identified by the action extra that the SDK puts on the button
        // intent.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtil.log(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only three fixed extra values are recognised, and each of them just logs, so a button
        // press never navigates anywhere.
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.e(TAG,"[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtil.e(TAG,"[onNotifyMessageArrived] " + message);
        // Updates are driven by arrival, not by tap, so collection data and caches change even if
        // the user never opens the notification.
        dealWithPushMessage(message);
    }
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtil.e(TAG,"[onNotifyMessageDismiss] " + message);
    }
    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.e(TAG,"[onRegister] " + registrationId);
    }
    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.e(TAG,"[onConnected] " + isConnected);
    }
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.e(TAG,"[onCommandResult] " + cmdMessage);
    }
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG,"[onTagOperatorResult] " + jPushMessage);
        // Calls the superclass after logging so that its handling of the tag result still runs;
        // the alias and mobile-number callbacks below follow the same pattern.
        super.onTagOperatorResult(context, jPushMessage);
    }
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG,"[onCheckTagOperatorResult] " + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG,"[onAliasOperatorResult] " + jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.e(TAG,"[onMobileNumberOperatorResult] " + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Returns null when the extras string is empty or JSON parsing throws, since the exception is
     * only printed. Every bean that parses successfully has initializeType called on it before it
     * is returned.
     */
    private PushBean parsePushData(NotificationMessage message){
        LogUtil.log(TAG,"parsePushData start.");
        String notificationExtras = message.notificationExtras;
        if (TextUtils.isEmpty(notificationExtras)) {
            return null;
        }
        PushBean bean = null;
        try {
            bean = JSON.parseObject(notificationExtras,PushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            bean.initializeType();
        }
        return bean;
    }

    private void clickNotification(Context context,NotificationMessage message) {
        LogUtil.log(TAG,"clickNotification start");
        try {
            PushBean bean = parsePushData(message);
            // The click is reported before any routing, with empty strings for comic id and url
            // when no bean was parsed, so a tap is counted even without usable extras.
            UMengHelper.getInstance().onEventPushClick(message.notificationTitle,bean == null ? "" : bean.comic_id,"jpush",bean == null ? "" : bean.url);
            if (bean != null) {
                // appCount stays 0 if looking up the app callback throws, which sends the tap down
                // the cold-start branch.
                int appCount = 0;
                try {
                    appCount = App.getInstance().getAppCallBack().getAppCount();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (appCount > 0) {
                    // With activities already running, routing waits on a 1000 ms timer and then
                    // picks the target page from the bean's type.
                    new RxTimerUtil().timer(1000, l -> pageDiversion(context,bean));
                } else {
                    // Otherwise the app is started from its launcher intent, and the bean is
                    // handed over under the extra intent_bean. NEW_TASK is required because a
                    // receiver context has no activity task.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("intent_bean", bean);
                    Utils.startActivity(null,context,intent);
                }
            } else {
                // No parsable extras: the tap just opens the app's default page.
                LogUtil.log(TAG,"push opened,TYPE : app launch");
                // 跳转默认页面
                AppCallBack.launchApp(context);
            }
        } catch (Throwable e) {
            // Failures in parsing, reporting or routing are only printed, so the callback returns
            // normally to the SDK.
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per bundle key; a null bundle yields an empty string.
        // The notification id is read as an int and the connection-change flag as a boolean,
        // because Bundle's typed getters return null or a default for a key of another type. For
        // example, id 5 plus a string x=y gives two lines, "value:5" and "value:y", in keySet
        // order.
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")){
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void dealWithPushMessage(NotificationMessage message){
        PushBean bean = parsePushData(message);
        // A view event is reported for every arrival, even when no bean could be parsed.
        UMengHelper.getInstance().onEventPushView(message.notificationTitle,bean == null ? "" : bean.comic_id,"jpush",bean == null ? "" : bean.url);
        if (bean != null) {
            // The parsed bean is handed to the thread pool on the RxJava IO scheduler, so the
            // database query and write run off the receiver's thread. The lambda returns null
            // because no result is consumed.
            ThreadPool.getInstance().single(bean, data -> {
                updatePushMsg(data);
                return null;
            },null, Schedulers.io());
        }
    }

    private void updatePushMsg(PushBean data) {
        // For comic_update, the collection row is the one matching the pushed comic_id with type
        // 1. If no such row exists, only the cache removal below happens.
        if (data != null && "comic_update".equals(data.type)) {
            CollectionBean item = (CollectionBean) DBHelper.getInstance(false, CollectionBean.class)
                    .is(false,CollectionBean_Table.comic_id.eq(data.comic_id)).is(false,CollectionBean_Table.type.eq(1)).one();
            if (item != null) {
                item.isUpdate  = true;
                //更新条目新章节信息
                item.newest_chapter_name = data.last_chapter;
                // A missing or non-numeric update_time leaves 0, and 0 falls back to the current
                // time. For example, "12345" is stored as 12345, while "abc" stores
                // System.currentTimeMillis().
                long updateTimeLong = 0;
                try {
                    updateTimeLong = Long.parseLong(data.update_time);
                } catch (Throwable e) {
                }
                item.newest_create_date = updateTimeLong == 0 ? System.currentTimeMillis() : updateTimeLong;
                DBHelper.updateItem(item,false);
            }
            // The cached entry "detail_<comic_id>" is removed whether or not a collection row
            // matched; comic_id 88 removes "detail_88".
            ACache aCache = Utils.getACache(App.getInstance().getApplicationContext());
            if (aCache != null) {
                aCache.remove("detail_" + data.comic_id);
            }
        } else if(data != null && "open_web".equals(data.type) && WebActivity.isProtocol(data.url)){
            Map<String, String> map = WebActivity.parseUrl(data.url);
            if (map != null && map.containsKey("host") && "broadcast".equals(map.get("host"))) {
                // msg_id and user_id default to 0 when absent or unparsable. A mention is stored
                // only when the message id is positive and user_name is non-empty.
                long braodId = 0;
                if (map.containsKey("msg_id")) {
                    String comicId = map.get("msg_id");
                    try {
                        braodId = Long.parseLong(comicId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                String userName = "";
                if (map.containsKey("user_name")) {
                    userName = map.get("user_name");
                }
                long userId = 0;
                if (map.containsKey("user_id")) {
                    String user = map.get("user_id");
                    try {
                        userId = Long.parseLong(user);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (braodId > 0 && !TextUtils.isEmpty(userName)) {
                    BroadAtUserBean oldBean = ImClient.getAtUserBroadBean();
                    // The stored mention is replaced when none is stored, when the stored id is
                    // not positive, or when the new id is smaller, so the smallest positive id
                    // wins. With 50 stored, 30 replaces it and 70 is ignored.
                    if (oldBean == null || oldBean.braodId <= 0 || braodId < oldBean.braodId) {
                        BroadAtUserBean userBean = new BroadAtUserBean();
                        userBean.braodId = braodId;
                        userBean.userName = userName;
                        userBean.userId = userId;
                        // The mention is saved as a JSON string under the preference key
                        // BROAD_CAST_ID.
                        PreferenceUtil.putString("BROAD_CAST_ID", JSON.toJSONString(userBean),App.getInstance());
                    }
                }
            }
        }
    }

    private void pageDiversion(Context context,PushBean bean){
        LogUtil.log(TAG,"pageDiversion start");
        try {
            // The top activity is used as the context when one exists, so pages are started from
            // an activity rather than from the receiver context.
            Activity topActivity = App.getInstance().getAppCallBack().getTopActivity();
            if (topActivity != null) {
                context = topActivity;
            }
            // Push type strings are mapped to small ints. Any unlisted type leaves -1 and falls to
            // the default branch, which just brings the app forward.
            int type = -1;
            switch (bean.type){
                case "comic_update":
                    type = 0;
                    break;
                case "update_page":
                    type = 1;
                    break;
                case "open_web":
                    type = 2;
                    break;
                case "focus":
                    type = 3;
                    break;
                case "star_comment_reply":
                    type = 4;
                    break;
                case "star_focus":
                    type = 5;
                    break;
                case "star_comment":
                    type = 6;
                    break;
                case "open_user_coin":
                    type = 7;
                    break;
            }
            switch (type){
                case 0://漫画详情
                    openComicDetail(context,bean);
                    break;
                case 1://更新页面
                    openUpdatePage(context);
                    break;
                case 2://打开H5
                    openWeb(context,bean);
                    break;
                case 3://打开个人主页
                    openUserHome(context,bean);
                    break;
                case 4://评论详情
                    openCommentDetail(context,bean);
                    break;
                // star_focus and star_comment both open the same article page, chosen by
                // satelliteId.
                case 5://文章详情 关注
                    openArticleDetail(context,bean);
                    break;
                case 6://文章详情 评论
                    openArticleDetail(context,bean);
                    break;
                case 7://用户钱包中心
                    openUserCoinDetail(context);
                    break;
                default://显示app
                    AppCallBack.launchApp(context);
                    break;
            }
        } catch (Throwable e) {
            // A failure while routing is only printed, so the tap then opens nothing.
            e.printStackTrace();
        }
    }

    private void openComicDetail(Context context,PushBean bean){
        LogUtil.log(TAG,"openComicDetail start");
        // Uses the same detail-launch arguments, NEW_TASK with 101 and "notify", that
        // NotificationProxyReceiver uses for its comic detail actions.
        Utils.startDetailActivity(null,context, bean.comic_id, bean.comic_name,true, "",false,Intent.FLAG_ACTIVITY_NEW_TASK,101,"notify");
    }
    private void openUpdatePage(Context context){
        LogUtil.log(TAG,"openUpdatePage start");
        // The app callback is told to go to the main activity with argument 1, then the app is
        // brought forward.
        App.getInstance().getAppCallBack().goToMainActivity(1);
        AppCallBack.launchApp(context);
    }
    private void openWeb(Context context,PushBean bean){
        LogUtil.log(TAG,"openWeb start");
        // Only urls containing both "://goto?page=dir&comic_id" and "chapter_id" are handled
        // natively; every other url, including an empty one, opens in WebActivity. If parseUrl
        // yields comic_id 5 and chapter_id 9, reading opens directly, while an empty chapter_id
        // opens the comic detail page instead.
        if (!TextUtils.isEmpty(bean.url) && bean.url.contains("://goto?page=dir&comic_id") && bean.url.contains("chapter_id")) {
            Map<String, String> map = WebActivity.parseUrl(bean.url);
            if (map.containsKey("comic_id")) {
                String comicId = map.get("comic_id");
                String chapterId = null;
                if (map.containsKey("chapter_id")) {
                    chapterId = map.get("chapter_id");
                }
                String action = "";
                if (map.containsKey("action")) {
                    action = map.get("action");
                }
                if (TextUtils.isEmpty(chapterId)) {
                    Utils.startDetailActivity(null,context, comicId, "", false, false, "other", action);
                } else {
                    // Reading is skipped when comic_id is empty, so that case opens nothing.
                    if (!TextUtils.isEmpty(comicId)) {
                        Utils.toRead(comicId,chapterId,context,true);
                    }
                }
            }
        } else {
            WebActivity.startActivity(context,null, bean.url, true);
        }
    }
    private void openUserHome(Context context,PushBean bean){
        LogUtil.log(TAG,"openUserHome start");
        Intent intentMain = new Intent(context, UserHomeUpActivity.class);
        // uid is passed as a String extra under intent_id, together with go=true and NEW_TASK.
        intentMain.putExtra("intent_id", String.valueOf(bean.uid));
        intentMain.putExtra("go", true);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.startActivity(null,context, intentMain);
    }
    private void openCommentDetail(Context context,PushBean bean){
        LogUtil.log(TAG,"openCommentDetail start");
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("intent_id", bean.commentId);
        intent.putExtra("go", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.startActivity(null,context, intent);
    }
    private void openArticleDetail(Context context,PushBean bean){
        LogUtil.log(TAG,"openArticleDetail start");
        // The article is identified by satelliteId, and false is passed as the flag.
        CircleArticleActivity.startActivity(context,bean.satelliteId,false);
    }
    private void openUserCoinDetail(Context context){
        WalletCoinDetailActivity.startActivityWithFlag(context);
    }
}
