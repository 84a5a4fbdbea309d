/*
 * Reads framed packets from the socket client it extends and dispatches each by operation code.
 * Private-chat operations go to PrivateChatLogic. Broadcasts are parsed from protobuf into
 * BroadcastBean, queued by tier, checked for an @-mention and posted on EventBus. User notices
 * either open a dialog on the matching screen or are held for later. Any bytes left after one
 * frame are decoded as the next frame and fed back in recursively. The static setAllBroadCast
 * shows one queued broadcast at a time on the topmost live BaseActivity and re-arms itself through
 * a timer. The static flags, queues and timer are shared between the receive path and those timer
 * callbacks.
 */
package com.raldazo.icartoon.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.WebJumpHelper;
import com.raldazo.icartoon.model.BroadAtUserBean;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.ui.im.model.OperationCode;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.view.dialog.IMContentDialog;
import com.raldazo.icartoon.view.dialog.IMImageDialog;
import com.raldazo.icartoon.view.other.BroadcastView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

import proto3.KMHornMessageOuterClass;

public class ImClient extends AbstractBlockingClient {
    /**
     * True from the moment a queued broadcast is shown until setAllBroadCast finds all three
     * queues empty; while true, lower-tier arrivals do not interrupt the current one.
     */
    private static boolean isRunning;
    /**
     * Static, so heartBeat is started at most once per process, even if authSuccess runs again
     * after a reconnect.
     */
    private static boolean isHbRunning;
    /**
     * Preference key under which the JSON of the remembered @-mention broadcast is stored.
     */
    public static final String BROAD_CAST_ID = "BROAD_CAST_ID";
    /**
     * Wall-clock time at which the current broadcast was shown; reset to 0 once every queue has
     * drained.
     */
    public static long lastShowTime;
    /**
     * Added to every display timer so the next broadcast also waits out the 500 ms animation.
     */
    public static final long ANIMATION_TIME = 500;

    public ImClient(String host, String userId, String token) {
        super(host, userId, token);
    }

    @Override
    protected void messageReceived(long packageLength, long headLength, long ver, long operation, long sequenceId, byte[] message) {
        // Body length of this frame only; for example packageLength 40 and headLength 16 give 24
        // body bytes, and anything in message past those bytes belongs to a following frame.
        int msgLength = (int) packageLength - (int) headLength;
        LogUtil.e("operation:" + operation);
        LogUtil.e("packageLength:" + packageLength);
        LogUtil.e("headLength:" + headLength);
        LogUtil.e("sequenceId:" + sequenceId);
        // These three operations go to the private chat logic along with msgLength, so that it
        // reads only this frame's body.
        if (operation == OperationCode.OP_NOTIFY
                || operation == OperationCode.OP_SEND_SMS_REPLY
                || operation == OperationCode.OP_PULL_REPLY) {//系统推送（服务端 -> 客户端）
            LogUtil.e("msgLength:" + msgLength);
            PrivateChatLogic.getInstance().messageReceived(operation, message, msgLength);
        } else if (operation == OperationCode.OP_SYSTEM) {//系统消息
            LogUtil.e("系统消息");
        } else if (operation == OperationCode.OP_BROADCAST_PROD) {//广播消息
            LogUtil.e("广播消息:" + "length" + message.length + "operation:" + operation +
                    "  packageLength:" + packageLength + " headLength:" + headLength + " version:" + ver + " sequenceId:" + sequenceId);
            try {
                // Only this frame's body is parsed, so trailing frame bytes in the same buffer
                // cannot corrupt the protobuf decode.
                byte[] temps = Arrays.copyOfRange(message, 0, msgLength);
                LogUtil.e("广播消息:" + new String(temps).trim());
                KMHornMessageOuterClass.KMHornMessage kmHornMessage = KMHornMessageOuterClass.KMHornMessage.parseFrom(temps);
                BroadcastBean broadcastBean = new BroadcastBean();
                broadcastBean.action = kmHornMessage.getAction();
                broadcastBean.type = kmHornMessage.getType();
                broadcastBean.content = kmHornMessage.getContent();
                broadcastBean.url = kmHornMessage.getUrl();
                broadcastBean.color = kmHornMessage.getColor();
                broadcastBean.status = kmHornMessage.getStatus();
                broadcastBean.version = kmHornMessage.getVersion();
                broadcastBean.productlineid = kmHornMessage.getProductlineid();
                broadcastBean.duration = kmHornMessage.getDuration();
                broadcastBean.platform = kmHornMessage.getPlatform();
                broadcastBean.from_user_id = kmHornMessage.getFromUserId();
                broadcastBean.from_user_name = kmHornMessage.getFromUserName();
                broadcastBean.if_offical = kmHornMessage.getIfOffical();
                broadcastBean.top_duration = kmHornMessage.getTopDuration();
                broadcastBean.id = (int) kmHornMessage.getId();
                FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                config.filterEnable = false;
                config.isSmallIcon = true;
                broadcastBean.contentSpan = FaceConversionUtil.parseMultiContent(App.getInstance().getApplicationContext(), broadcastBean.content, config);
                // if_offical picks the queue: 0 small horn, 1 yellow notice, 2 system notice;
                // setAllBroadCast drains them in the order 2, 1, 0. Any other value is not queued,
                // but the bean is still checked for a mention and posted.
                switch (broadcastBean.if_offical) {
                    case 0:
                        smallHormQueue.offer(broadcastBean);
                        break;
                    case 1:
                        yellowNoticeQueue.offer(broadcastBean);
                        break;
                    case 2:
                        systemNoticeQueue.offer(broadcastBean);
                        break;
                }
                LogUtil.e("广播消息:" + JSON.toJSONString(broadcastBean));
                // The @-mention is kept only when none is stored, the stored id is not positive,
                // or the new id is smaller, so the lowest id wins: stored 120 and new 95 replaces
                // it, new 130 does not.
                if (FaceConversionUtil.checkIsAtUser(broadcastBean.content) && broadcastBean.id > 0) {
                    BroadAtUserBean oldBroadAtUserBean = getAtUserBroadBean();
                    if (oldBroadAtUserBean == null || oldBroadAtUserBean.braodId <= 0 || broadcastBean.id < oldBroadAtUserBean.braodId) {
                        BroadAtUserBean newBean = new BroadAtUserBean();
                        newBean.braodId = broadcastBean.id;
                        newBean.userName = broadcastBean.from_user_name;
                        newBean.userId = broadcastBean.from_user_id;
                        PreferenceUtil.putString(BROAD_CAST_ID, JSON.toJSONString(newBean), App.getInstance());
                    }
                }
                // Posted whether or not the bean was queued; a parse failure lands in the catch
                // below, and the leftover-frame step after this if/else chain still runs.
                Intent intent = new Intent("IM_SYSTEM_RECEIVE");
                intent.putExtra("operation", operation);
                intent.putExtra("intent_bean", broadcastBean);
                EventBus.getDefault().post(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.e("广播消息:" + e.getMessage());
            }
        } else if (operation == OperationCode.OP_USER_NOTICE){
            LogUtil.e("拉取未读数量");
            // The body is again cut to msgLength before parsing, as in the broadcast branch.
            final byte[] temps = Arrays.copyOfRange(message, 0, msgLength);
            LogUtil.e("广播消息:" + new String(temps).trim());
            try {
                KMHornMessageOuterClass.MsgNoticeBody kmHornMessage = KMHornMessageOuterClass.MsgNoticeBody.parseFrom(temps);
                LogUtil.e("kmHornMessage:" + kmHornMessage.getContent());
                if (kmHornMessage.getGoodsListList() != null && !kmHornMessage.getGoodsListList().isEmpty())
                    LogUtil.e("kmHornMessage getTargetName:" + kmHornMessage.getGoodsList(0).getTargetName());
                LogUtil.e(kmHornMessage);
                // Notice type 4 is a dialog notice. With no showPage it is shown at once. With a
                // showPage it is handled only while not expired: it is shown if the top activity,
                // or the second one when the top is missing or finishing, has the class name
                // mapped from that page. Otherwise it is held in memory and saved to the database.
                // Expired notices are dropped.
                if (kmHornMessage.getNoticeType() == 4) {
                    MsgNoticeBodyBean msgNoticeBody = IntelligentPaySystemHelper.getInstance().toMsgNoticeBodyBean(kmHornMessage);
                    if (!TextUtils.isEmpty(kmHornMessage.getShowPage())) {
                        if (kmHornMessage.getExpiredTime() > System.currentTimeMillis()) {
                            String page = WebJumpHelper.getActivityNameByPage(kmHornMessage.getShowPage());
                            Activity activity = App.getInstance().getAppCallBack().getTopActivity();
                            if (activity == null || activity.isFinishing())
                                activity = App.getInstance().getAppCallBack().getTopSecondActivity();
                            if (activity != null && !activity.isFinishing() &&
                                    activity.getClass().getName().equals(page)) {
                                showIMDialog(msgNoticeBody);
                            } else {
                                // Created lazily, so the list stays null until the first notice
                                // has to be held.
                                if (noticeBodyBeans == null) noticeBodyBeans = new ArrayList<>();
                                noticeBodyBeans.add(msgNoticeBody);
                                DBHelper.saveItem(msgNoticeBody);
                            }
                        }
                    } else {
                        showIMDialog(msgNoticeBody);
                    }
                } else if (kmHornMessage.getNoticeType() == 5) {//IM系统消息（智能付费）
                    try {
                        String content = kmHornMessage.getContent();
                        LogUtil.e("广播消息(智能付费):" + content);
                        IntelligentPaySystemHelper.getInstance().updateUserPayIMMessage(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Posted after every OP_USER_NOTICE frame, even when parsing failed, so listeners can
            // refresh unread counts.
            Intent intent = new Intent("IM_NO_READ_RECEIVE");
            EventBus.getDefault().post(intent);
        }

        // When the buffer holds more than this frame's body, the remaining bytes are treated as
        // another frame with a 16-byte header. Big-endian fields are read at offsets 0 (4 bytes,
        // package length), 4 (2, head length), 6 (2, version), 8 (4, operation) and 12 (4,
        // sequence id), and the bytes after the header become its body. Example: a 64-byte buffer
        // with msgLength 24 leaves 40 bytes, which split into a 16-byte header and 24 data bytes.
        // Each recursive call handles its own leftovers in turn.
        try {
            long diff = message.length - msgLength;
            if (diff > 0) {
                byte[] temps = BruteForceCoding.tail(message, message.length - msgLength);
                if (temps != null) {
                    byte[] data = BruteForceCoding.tail(temps, temps.length - 16);
                    packageLength = BruteForceCoding.decodeIntBigEndian(temps, 0, 4);
                    headLength = BruteForceCoding.decodeIntBigEndian(temps, 4, 2);
                    ver = BruteForceCoding.decodeIntBigEndian(temps, 6, 2);
                    sequenceId = BruteForceCoding.decodeIntBigEndian(temps, 12, 4);
                    operation = BruteForceCoding.decodeIntBigEndian(temps, 8, 4);
                    messageReceived(packageLength, headLength, ver, operation, sequenceId, data);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * If the top activity is null or finishing, the second activity is used instead; with neither
     * usable the notice is simply not shown. The dialog is built through runOnUiThread because
     * this is reached from the message path. show_type 1 opens a content dialog, 2 or 3 an image
     * dialog, and other values show nothing.
     */
    private void showIMDialog(final MsgNoticeBodyBean msgNoticeBody) {
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        if (activity == null || activity.isFinishing())
            activity = App.getInstance().getAppCallBack().getTopSecondActivity();
        if (activity != null && !activity.isFinishing()) {
            final Activity actiivty = activity;
            activity.runOnUiThread(() -> {
                try {
                    if (msgNoticeBody.show_type == 1) {
                        new IMContentDialog(actiivty, msgNoticeBody).show();
                    } else if (msgNoticeBody.show_type == 2 || msgNoticeBody.show_type == 3) {
                        new IMImageDialog(actiivty, msgNoticeBody).show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void intelligentPaySystemMessage() {
    }

    @Override
    protected void messageReceived(String message) {
        LogUtil.e("messageReceived");

    }

    @Override
    protected void heartBeatReceived() {
        LogUtil.e("服务端心跳答复");

    }

    /**
     * A reply containing "Auth failed!" drops the connection. Any other reply starts the heartbeat
     * once and then initializes private chat.
     */
    @Override
    protected void authSuccess(String message) {
        LogUtil.b("authSuccess:" + message);
        if (!TextUtils.isEmpty(message) && message.contains("Auth failed!")) {
            this.disconnect();
        } else {
            if (!isHbRunning) {
                isHbRunning = true;
                this.heartBeat();
            }
            PrivateChatLogic.getInstance().initialize();
        }
    }

    @Override
    protected void connected(boolean reconnect) {
        LogUtil.e("connected");
    }

    @Override
    protected void disconnected() {
        LogUtil.e("disconnected");
    }

    public static boolean isIsRunning() {
        return isRunning;
    }

    /**
     * Timer for the broadcast now on screen; it is kept so that a same-or-higher-tier arrival can
     * cancel it and advance at once.
     */
    private static RxTimerUtil rxTimerUtil;
    /**
     * ConcurrentLinkedQueue lets the receive path offer and the timer callbacks poll without
     * locking.
     */
    public static Queue<BroadcastBean> smallHormQueue = new ConcurrentLinkedQueue<>();
    public static Queue<BroadcastBean> yellowNoticeQueue = new ConcurrentLinkedQueue<>();
    public static Queue<BroadcastBean> systemNoticeQueue = new ConcurrentLinkedQueue<>();
    /**
     * The argument only decides whether to interrupt; the item actually shown is always taken from
     * the queues, and a null argument (from the timers) skips the checks. Two system notices: a
     * running one is not cut short. A new tier at or above the shown one: the timer is cancelled
     * and the next item is shown now. A lower tier: it waits while one is running. Example: with a
     * yellow notice showing, a system arrival cancels the timer and the system queue is polled.
     */
    public static void setAllBroadCast(BroadcastBean broadcastBean) {
        try {
            //如果是广播,就强行终止
            if (broadcastBean != null && BroadcastView.broadcastBean != null) {
                if (broadcastBean.if_offical == 2 && BroadcastView.broadcastBean.if_offical == 2) {
                    if (isRunning) {
                        LogUtil.b("setAllBroadCast:return");
                        return;
                    }
                } else if (broadcastBean.if_offical >= BroadcastView.broadcastBean.if_offical) {
                    LogUtil.b("setAllBroadCast:rxTimerUtil cancel");
                    if (rxTimerUtil != null) rxTimerUtil.cancel();
                } else if (isRunning){
                    LogUtil.b("setAllBroadCast:return");
                    return;
                }
            }
            // System notices come first and always stay for their full duration plus the
            // animation; for example duration 5 gives a 5500 ms timer.
            if (!systemNoticeQueue.isEmpty()) {
                LogUtil.e("setAllBroadCast:systemNoticeQueue");
                isRunning = true;
                final BroadcastBean bean = systemNoticeQueue.poll();
                Activity currentTopActivity = null;
                // The stack is copied before reversing so the app's list is untouched; walking it
                // from its end finds the last BaseActivity that is not finishing.
                List<Activity> activities = App.getInstance().getAppCallBack().getActivityStack();
                List<Activity> currentActivities = new ArrayList<>();
                currentActivities.addAll(activities);
                Collections.reverse(currentActivities);
                for (Activity currentActivity : currentActivities) {
                    if(currentActivity instanceof BaseActivity){
                        if(!currentActivity.isFinishing()){
                            currentTopActivity = currentActivity;
                            break;
                        }
                    }
                }
                if (currentTopActivity instanceof BaseActivity) {
                    ((BaseActivity) currentTopActivity).setBroadcastText(bean);
                }
                lastShowTime = System.currentTimeMillis();
                rxTimerUtil = RxTimerUtil.getInstance();
                // When the timer fires it calls back with null, which shows the next queued item
                // or ends the run.
                rxTimerUtil.timer(bean.duration * 1000 + ANIMATION_TIME, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        LogUtil.e("setAllBroadCast:systemNoticeQueue timer");
                        setAllBroadCast(null);
                    }
                });
                return;
            }
            if (!yellowNoticeQueue.isEmpty()) {
                LogUtil.e("setAllBroadCast:yellowNoticeQueue");
                isRunning = true;
                final BroadcastBean bean = yellowNoticeQueue.poll();
                Activity currentTopActivity = null;
                List<Activity> activities = App.getInstance().getAppCallBack().getActivityStack();
                List<Activity> currentActivities = new ArrayList<>();
                currentActivities.addAll(activities);
                Collections.reverse(currentActivities);
                for (Activity currentActivity : currentActivities) {
                    if(currentActivity instanceof BaseActivity){
                        if(!currentActivity.isFinishing()){
                            currentTopActivity = currentActivity;
                            break;
                        }
                    }
                }
                if (currentTopActivity instanceof BaseActivity) {
                    ((BaseActivity) currentTopActivity).setBroadcastText(bean);
                }
                lastShowTime = System.currentTimeMillis();
                // If nothing else is waiting, the full duration is used; if more yellow notices
                // are queued, the shorter top_duration is used so a backlog moves faster. For
                // example duration 10 and top_duration 3 with one more queued give 3500 ms.
                long delay = (yellowNoticeQueue.isEmpty() ? bean.duration : bean.top_duration) * 1000;
                rxTimerUtil = RxTimerUtil.getInstance();
                rxTimerUtil.timer(delay + ANIMATION_TIME, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        LogUtil.e("setAllBroadCast:yellowNoticeQueue timer");
                        setAllBroadCast(null);
                    }
                });
                return;
            }
            if(!smallHormQueue.isEmpty()) {
                isRunning = true;
                LogUtil.e("setAllBroadCast:smallHormQueue");
                final BroadcastBean bean = smallHormQueue.poll();
                Activity currentTopActivity = null;
                List<Activity> activities = App.getInstance().getAppCallBack().getActivityStack();
                List<Activity> currentActivities = new ArrayList<>();
                currentActivities.addAll(activities);
                Collections.reverse(currentActivities);
                for (Activity currentActivity : currentActivities) {
                    if(currentActivity instanceof BaseActivity){
                        if(!currentActivity.isFinishing()){
                            currentTopActivity = currentActivity;
                            break;
                        }
                    }
                }
                if (currentTopActivity instanceof BaseActivity) {
                    ((BaseActivity) currentTopActivity).setBroadcastText(bean);
                }
                lastShowTime = System.currentTimeMillis();
                // Same timing rule as the yellow queue: top_duration while more small-horn items
                // wait, duration for the last one.
                long delay = (smallHormQueue.isEmpty() ? bean.duration : bean.top_duration) * 1000;
                rxTimerUtil = RxTimerUtil.getInstance();
                rxTimerUtil.timer(delay + ANIMATION_TIME, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        LogUtil.e("setAllBroadCast:smallHormQueue timer");
                        setAllBroadCast(null);
                    }
                });
                return;
            }
            // All queues are empty: the state is reset and the broadcast view is hidden on the
            // topmost live BaseActivity only.
            LogUtil.e("setAllBroadCast:stop");
            isRunning = false;
            lastShowTime = 0;
            List<Activity> activities = App.getInstance().getAppCallBack().getActivityStack();
            List<Activity> currentActivities = new ArrayList<>();
            currentActivities.addAll(activities);
            Collections.reverse(currentActivities);
            for (Activity currentActivity : currentActivities) {
                if(currentActivity instanceof BaseActivity){
                    if(!currentActivity.isFinishing()){
                        ((BaseActivity) currentActivity).setBroadcastVisible(false);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public static BroadAtUserBean getAtUserBroadBean() {
        String content = PreferenceUtil.getString(BROAD_CAST_ID, "", App.getInstance());
        if (!TextUtils.isEmpty(content)) {
            try {
                return JSON.parseObject(content, BroadAtUserBean.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Type-4 notices held because their target page was not on top; each is also saved through
     * DBHelper.
     */
    public static List<MsgNoticeBodyBean> noticeBodyBeans;
}
