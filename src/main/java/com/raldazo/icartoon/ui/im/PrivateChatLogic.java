/*
 * Handles the client side of private instant messaging. Incoming frames are dispatched by
 * operation code in messageReceived, decoded from protobuf, stored as ImMsgBodyBean rows and
 * acknowledged. The send methods build MsgBody messages, store them locally and hand them to the
 * app's IM client. Each outgoing message carries a random id that ties together the local row, a
 * 10-second timer kept in records, and the server's send reply, which cancels the timer and
 * updates the row. Results reach the UI through two optional listeners and through Intents posted
 * on EventBus.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.google.protobuf.InvalidProtocolBufferException;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean_Table;
import com.raldazo.icartoon.ui.im.model.OperationCode;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.MD5Util;
import com.raldazo.icartoon.utils.RxTimerUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import proto3.KMMsgBody;
import proto3.KMMsgBody.AckBody;
import proto3.KMMsgBody.MsgBody;
import proto3.KMMsgBody.MsgReplyBody;
import proto3.KMMsgBody.PullBody;
import proto3.KMMsgBody.PullReplyBody;

/**
 * Used as a single shared instance, so the listeners, the open-conversation uid and the
 * pending-send timers are state shared by every caller and by the network callbacks.
 */
public class PrivateChatLogic {

    /**
     * Pending sends, keyed by random id, each mapped to its timeout timer. Entries are added
     * before the message goes to the IM client and removed in localMsgSync when the server
     * replies. Access is synchronized on the map because sends run on worker threads while replies
     * arrive on the receive path.
     */
    private HashMap<String, RxTimerUtil> records = new HashMap<>();

    private static PrivateChatLogic instance;

    /**
     * Optional; when null, save results are only stored and posted on EventBus.
     */
    private OnImMsgSaveListener onImMsgSaveListener;

    private OnImMsgSaveUnReadNumListener onImMsgSaveUnReadListener;
    /**
     * Uid of the conversation currently open, or 0 for none; saveReplyMsgBody compares it to
     * decide whether a received message counts as unread.
     */
    private long currentTargetUid;


    /**
     * Page size requested from the server by pullMessage.
     */
    private final int pullSize = 99;//拉取消息数量

    /**
     * The four SAVE_MSG_* values tell OnImMsgSaveListener which path produced the rows it
     * receives.
     */
    public static final int SAVE_MSG_SEND_TYPE = 1;//发送消息存储

    public static final int SAVE_MSG_SEND_REPLY_TYPE = 2;//发送消息返回

    public static final int SAVE_MSG_REPLY_TYPE = 3;//消息存储

    public static final int SAVE_MSG_PULL_TYPE = 4;//拉取消息存储

    private PrivateChatLogic() {

    }

    public void setOnImMsgSaveListener(OnImMsgSaveListener l) {
        onImMsgSaveListener = l;
    }

    public void removeOnImMsgSaveListener() {
        onImMsgSaveListener = null;
    }

    public void setCurrentTargetUid(long uid) {
        currentTargetUid = uid;
    }

    public void clearCurrentTargetUid() {
        currentTargetUid = 0;
    }


    /**
     * Creates the instance lazily on the first call and returns the same object afterwards.
     */
    public static PrivateChatLogic getInstance() {
        if (instance == null) {
            instance = new PrivateChatLogic();
        }
        return instance;
    }

    /**
     * Schedules the first pull after a 2000 ms delay rather than pulling at once; minId 0 means no
     * lower bound, so the server returns the first page of unread messages.
     */
    public void initialize() {
        //拉取第一页消息
        RxTimerUtil.getInstance().timer(2000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                pullMessage(0);
            }
        });
    }

    /**
     * Only the first dataLength bytes of data are valid, so each branch copies that range before
     * parsing. Unknown operation codes are ignored. A parse failure is caught and logged, so for
     * that frame nothing is saved and no ack is sent.
     */
    public void messageReceived(long operationCode, byte[] data, int dataLength) {
        try {
            /*
             * 对于接受到的消息，需要回复ack
              */
            if (operationCode == OperationCode.OP_NOTIFY) {
                // A pushed message is stored first and then acknowledged by its own id, so the
                // server is only told about messages that were decoded and saved.
                KMMsgBody.MsgBody message = MsgBody.parseFrom(Arrays.copyOfRange(data, 0, dataLength));
                LogUtil.debug("OP_NOTIFY : message | " + message.getContent());
                saveReplyMsgBody(message);
                ArrayList<Long> ackIds = new ArrayList<>();
                ackIds.add(message.getId());
                sendAck(ackIds);
            } else if (operationCode == OperationCode.OP_SEND_SMS_REPLY) {
                // The raw bytes are also turned into a String only for the debug log; the parsed
                // MsgReplyBody is what drives localMsgSync.
                byte[] ret = Arrays.copyOfRange(data, 0, dataLength);//从0开始读，读dataLength 长度
                MsgReplyBody message = MsgReplyBody.parseFrom(ret);
                String result = new String(ret).trim();
                LogUtil.debug("OP_SEND_SMS_REPLY : message | " + result);
                LogUtil.debug("OP_SEND_SMS_REPLY : ret_ | " + message.getRet());
                localMsgSync(message);
            } else if (operationCode == OperationCode.OP_PULL_REPLY) {
                byte[] ret = Arrays.copyOfRange(data, 0, dataLength);
                String result = new String(ret).trim();
                LogUtil.debug("OP_PULL_REPLY : message | " + result);
                // Every message in the page is saved, and saveMsgBody may start the next pull,
                // before the ack for this page is sent with all of its ids.
                PullReplyBody response = PullReplyBody.parseFrom(ret);
                saveMsgBody(response);
                if (response != null && response.getMsgsList() != null) {//发送Ack包
                    ArrayList<Long> ids = new ArrayList<>();
                    for (MsgBody msg : response.getMsgsList()) {
                        ids.add(msg.getId());
                    }
                    sendAck(ids);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every field of the pushed message into a new row. If the message belongs to the
     * conversation that is open, readStatus is 0. Otherwise readStatus is 1 and the unread
     * listener is told about one more unread message. After saving, the row goes to the save
     * listener as SAVE_MSG_REPLY_TYPE and is posted as ACTION_MSG_REPLY_NOTIFY.
     */
    private void saveReplyMsgBody(MsgBody message) {
        ImMsgBodyBean msgBody = new ImMsgBodyBean();
        msgBody.content = message.getContent();
        msgBody.create_time = message.getCreateTime();
        msgBody.id = message.getId();
        msgBody.from_uid = message.getFromUid();
        msgBody.to_uid = message.getToUid();
        msgBody.uid = message.getUid();
        msgBody.action = message.getAction();
        msgBody.type = message.getType();
        msgBody.status = message.getStatus();
        msgBody.if_offical = message.getIfOffical();
        msgBody.random_id = message.getRandomId();
        // Requires both a non-zero target and a match: with currentTargetUid 0, every message
        // takes the unread branch, even when getContactsId returns 0.
        if (currentTargetUid != 0 && currentTargetUid == msgBody.getContactsId()) {
            msgBody.readStatus = 0;
        } else {
            msgBody.readStatus = 1;
            if (onImMsgSaveUnReadListener != null) {
                onImMsgSaveUnReadListener.onImMsgSaveCallBack(1);
            }
        }
        msgBody.save();
        List<ImMsgBodyBean> list = new ArrayList<>();
        list.add(msgBody);
        if (onImMsgSaveListener != null) {
            onImMsgSaveListener.onImMsgSaveCallBack(list, SAVE_MSG_REPLY_TYPE);
        }
        Intent intent = new Intent("ACTION_MSG_REPLY_NOTIFY");
        intent.putExtra("intent_bean", msgBody);
        EventBus.getDefault().post(intent);
    }

    /**
     * Stores a message the user just sent. When a prepared bean is passed, as sendImageMessage
     * does, only its random_id and readStatus are set, and no ACTION_MSG_SEND_NOTIFY is posted.
     * Otherwise a new row is built from the MsgBody with sendStatus 1 and posted so the chat view
     * shows it as sending. Both paths report to the listener as SAVE_MSG_SEND_TYPE.
     */
    private void saveSendMsgBody(MsgBody message, boolean isStanger, ImMsgBodyBean... imMsgBody) {
        List<ImMsgBodyBean> list = new ArrayList<>();
        if (imMsgBody != null && imMsgBody.length > 0) {
            ImMsgBodyBean msgBody = imMsgBody[0];
            msgBody.random_id = message.getRandomId();
            msgBody.readStatus = 0;
            msgBody.save();
            list.add(msgBody);
        } else {
            ImMsgBodyBean msgBody = new ImMsgBodyBean();
            msgBody.content = message.getContent();
            msgBody.create_time = message.getCreateTime();
            msgBody.id = message.getId();
            msgBody.from_uid = message.getFromUid();
            msgBody.to_uid = message.getToUid();
            msgBody.uid = message.getUid();
            // Messages to strangers are stored with action stranger_sms instead of the action in
            // the protobuf, which sendTextMessage always sets to user_sms.
            msgBody.action = isStanger ? "stranger_sms" : message.getAction();
            msgBody.type = message.getType();
            msgBody.status = message.getStatus();
            msgBody.if_offical = message.getIfOffical();
            msgBody.random_id = message.getRandomId();
            msgBody.readStatus = 0;
            msgBody.sendStatus = 1;
            msgBody.save();
            list.add(msgBody);
            //存储回发更新本地消息框，同时设置发送状态
            Intent intent = new Intent("ACTION_MSG_SEND_NOTIFY");
            intent.putExtra("intent_bean", msgBody);
            EventBus.getDefault().post(intent);
        }
        if (onImMsgSaveListener != null) {
            onImMsgSaveListener.onImMsgSaveCallBack(list, SAVE_MSG_SEND_TYPE);
        }
    }


    /**
     * Upserts each pulled message by id. A row that was already stored keeps its readStatus. A new
     * row gets readStatus 1 and is counted, so pulling 5 messages of which 2 are already stored
     * reports 3 unread. The unread listener is skipped when that count is 0.
     */
    private void saveMsgBody(PullReplyBody response) {
        DBHelper dbHelper = DBHelper.getInstance(false, ImMsgBodyBean.class);
        List<MsgBody> list = response.getMsgsList();
        List<ImMsgBodyBean> results = new ArrayList<>();
        int unRead = 0;//未读数量
        for (MsgBody message : list) {
            ImMsgBodyBean msgBody = (ImMsgBodyBean) dbHelper.is(false, ImMsgBodyBean_Table.id.eq(message.getId())).one();
            if (msgBody == null) {
                msgBody = new ImMsgBodyBean();
                msgBody.readStatus = 1;
                unRead++;
            }
            msgBody.content = new String(message.getContent());
            msgBody.create_time = message.getCreateTime();
            msgBody.id = message.getId();
            msgBody.from_uid = message.getFromUid();
            msgBody.to_uid = message.getToUid();
            msgBody.uid = message.getUid();
            msgBody.action = message.getAction();
            msgBody.type = message.getType();
            msgBody.status = message.getStatus();
            msgBody.if_offical = message.getIfOffical();
            msgBody.random_id = message.getRandomId();
            msgBody.save();
            results.add(msgBody);
        }
        if (onImMsgSaveUnReadListener != null && unRead != 0) {
            onImMsgSaveUnReadListener.onImMsgSaveCallBack(unRead);
        }
        if (onImMsgSaveListener != null) {
            onImMsgSaveListener.onImMsgSaveCallBack(results, SAVE_MSG_PULL_TYPE);
        }
        // A page shorter than the requested size means nothing is left to fetch. A full page of 99
        // pulls again from response.getMinid(), so a backlog of 250 messages is fetched as pages
        // of 99, 99 and 52 before this stops.
        if (list.size() < 99) return;
        pullMessage(response.getMinid());
    }

    /**
     * Handles the server's reply to a send, matched to the local row by random id. The timeout
     * timer is cancelled first, so a reply that comes within 10 seconds keeps the timeout Intent
     * from being posted. If no row has this random id, nothing is saved, posted or reported.
     */
    private void localMsgSync(MsgReplyBody response) {
        String id = response.getRandomId();
        synchronized (records) {
            RxTimerUtil timer = records.remove(id);
            if (timer != null) {
                timer.cancel();
            }
        }
        int retType = response.getRet();
        DBHelper dbHelper = DBHelper.getInstance(false, ImMsgBodyBean.class);
        ImMsgBodyBean msgBody = (ImMsgBodyBean) dbHelper.is(false, ImMsgBodyBean_Table.random_id.eq(id)).one();
        Intent intent = new Intent("ACTION_MSG_SEND_REPLY");
        List<ImMsgBodyBean> list = new ArrayList<>();
        if (msgBody != null) {
            // sendStatus 0 ends the sending state set in saveSendMsgBody; ret keeps the server's
            // result code.
            msgBody.ret = retType;
            msgBody.sendStatus = 0;
            list.add(msgBody);

            // Server id and create time replace the local values only when the reply carries them
            // (id non-zero, time positive), so a sparse reply does not wipe what was stored.
            if (response.getId() != 0) {
                msgBody.id = response.getId();
            }
            if (response.getCreateTime() > 0) {
                msgBody.create_time = response.getCreateTime();
            }
            if (!TextUtils.isEmpty(response.getAction()) && !response.getAction().equals(msgBody.action)) {
                msgBody.action = response.getAction();
            }
            // An action still empty after the merge falls back to stranger_sms; only user_sms
            // sends trigger the friend-message task.
            if (TextUtils.isEmpty(msgBody.action)) {
                msgBody.action = "stranger_sms";
            }
            if ("user_sms".equals(msgBody.action)) {
                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.SEND_MSG_FRIEND);
            }
            // Guarantees a positive timestamp, which the extra rows below build on.
            if (msgBody.create_time <= 0) {
                msgBody.create_time = System.currentTimeMillis();
            }
            // The reply's msg field is read as a JSON array of strings. Each non-empty string
            // becomes its own text row copied from the sent message, timestamped one millisecond
            // later so it sorts right after it, with isDeleteHide true and postionType 1. The rows
            // are also attached to the Intent as JSON under intent_other.
            if (!TextUtils.isEmpty(response.getMsg())) {
                List<String> results = JSON.parseArray(response.getMsg(), String.class);

                if (CommunityUtils.isNotEmpty(results)) {
                    List<ImMsgBodyBean> otherList = new ArrayList();
                    for (String otherMsg : results) {
                        if (TextUtils.isEmpty(otherMsg)) continue;
                        ImMsgBodyBean imMsgBodyBean = new ImMsgBodyBean();
                        imMsgBodyBean.type = "text";
                        imMsgBodyBean.msg = otherMsg;
                        imMsgBodyBean.uid = msgBody.uid;
                        imMsgBodyBean.from_uid = msgBody.from_uid;
                        imMsgBodyBean.to_uid = msgBody.to_uid;
                        imMsgBodyBean.create_time = msgBody.create_time + 1;
                        imMsgBodyBean.ret = retType;
                        imMsgBodyBean.action = msgBody.action;
                        imMsgBodyBean.readStatus = 0;
                        imMsgBodyBean.if_offical = msgBody.if_offical;
                        imMsgBodyBean.isDeleteHide = true;
                        imMsgBodyBean.postionType = 1;
                        imMsgBodyBean.save();
                        otherList.add(imMsgBodyBean);
                    }
                    intent.putExtra("intent_other", JSON.toJSONString(otherList));
                }
            }
            // Saved only after every merge above, so the stored row and the posted intent_bean
            // hold the same values.
            msgBody.save();
            intent.putExtra("intent_bean", msgBody);
            EventBus.getDefault().post(intent);
        }
        // The list holds only the row that was found, so when no row matched the listener is not
        // called.
        if (onImMsgSaveListener != null && list.size() != 0) {
            onImMsgSaveListener.onImMsgSaveCallBack(list, SAVE_MSG_SEND_REPLY_TYPE);
        }
    }

    /**
     * Runs on a new thread. The random id is hashed from the operation code, both uids, the text
     * and platform 1. The row is saved before sending, so localMsgSync can find it by random id,
     * and the timer is registered in records before sending, so even a fast reply finds a timer to
     * cancel.
     */
    public void sendTextMessage(final long toUid, final String content, final boolean isStanger) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long currentUid = Long.valueOf(SetConfigBean.getCurrentUserId(App.getInstance()));
                final String randomId = generalRandomId(OperationCode.OP_SEND_SMS, currentUid, toUid, content, 1);
                MsgBody msgBody = MsgBody.newBuilder().setType("text")
                        .setAction("user_sms")
                        .setContent(content)
                        .setFromUid(currentUid)
                        .setToUid(toUid)
                        .setPlatform(1)
                        .setUid(currentUid)
                        .setWifi(1)
                        .setCreateTime(System.currentTimeMillis())
                        .setVersion(1)
                        .setRandomId(randomId)
                        .setProductlineid(0).build();
                //保存到数据库
                saveSendMsgBody(msgBody, isStanger);
                // If no reply removes this entry within 10000 ms, the timer posts
                // ACTION_MSG_SEND_REPLY with intent_type true and the random id, which receivers
                // can tell apart from a real reply by the intent_type extra.
                RxTimerUtil rxTimerUtil = RxTimerUtil.getInstance();
                synchronized (records) {
                    records.put(randomId, rxTimerUtil);
                }
                rxTimerUtil.timer(10000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        Intent intent = new Intent("ACTION_MSG_SEND_REPLY");
                        intent.putExtra("intent_type", true);
                        intent.putExtra("intent_id", randomId);
                        EventBus.getDefault().post(intent);
                    }
                });
                // Any Throwable from the IM client is caught and only logged. The row stays in the
                // sending state and the timer still fires its timeout.
                try {
                    App.getInstance().getImClient().sendMsgBody(msgBody);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Computes the random id on the calling thread and returns it at once, while building, saving
     * and sending happen in a ThreadPool job keyed by that id. The caller's prepared bean is
     * passed to saveSendMsgBody, so it keeps its own fields apart from random_id and readStatus.
     */
    public String sendImageMessage(final long toUid, final ImMsgBodyBean imMsgBody, final boolean isStanger) {
        final long currentUid = Long.valueOf(SetConfigBean.getCurrentUserId(App.getInstance()));
        final String randomId = generalRandomId(OperationCode.OP_SEND_SMS, currentUid, toUid, imMsgBody.content, 1);
        ThreadPool.getInstance().single(randomId, new SingleJob<String, Object>() {
            @Override
            public Object run(final String jobId) {
                MsgBody msgBody = MsgBody.newBuilder().setType("image")
                        .setAction("user_sms")
                        .setContent(imMsgBody.content)
                        .setFromUid(currentUid)
                        .setToUid(toUid)
                        .setPlatform(1)
                        .setUid(currentUid)
                        .setWifi(1)
                        .setCreateTime(System.currentTimeMillis())
                        .setVersion(1)
                        .setRandomId(jobId)
                        .setProductlineid(0).build();
                //保存到数据库
                saveSendMsgBody(msgBody, isStanger, imMsgBody);
                RxTimerUtil rxTimerUtil = RxTimerUtil.getInstance();
                synchronized (records) {
                    records.put(jobId, rxTimerUtil);
                }
                rxTimerUtil.timer(10000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        Intent intent = new Intent("ACTION_MSG_SEND_REPLY");
                        intent.putExtra("intent_type", true);
                        intent.putExtra("intent_id", jobId);
                        EventBus.getDefault().post(intent);
                    }
                });
                // Only IOException is caught here; the timeout timer is already running, so a
                // failed send still ends in a timeout Intent.
                try {
                    App.getInstance().getImClient().sendMsgBody(msgBody);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        return randomId;
    }

    /**
     * Sends a stored message again without saving a new row. It reuses the row's random_id and
     * create_time, so the server reply updates the same row through localMsgSync. A fresh
     * 10-second timer is registered under that id, and the action is always user_sms.
     */
    public void reSendMessage(final ImMsgBodyBean msgBodyBean) {
        ThreadPool.getInstance().single(msgBodyBean, new SingleJob<ImMsgBodyBean, Object>() {
            @Override
            public Object run(ImMsgBodyBean imMsg) {
                final long currentUid = Long.valueOf(SetConfigBean.getCurrentUserId(App.getInstance()));
                final String randomId = imMsg.random_id;
                MsgBody msgBody = MsgBody.newBuilder().setType(msgBodyBean.type)
                        .setAction("user_sms")
                        .setContent(imMsg.content)
                        .setFromUid(currentUid)
                        .setToUid(imMsg.to_uid)
                        .setPlatform(1)
                        .setUid(currentUid)
                        .setWifi(1)
                        .setCreateTime(imMsg.create_time)
                        .setVersion(1)
                        .setRandomId(randomId)
                        .setProductlineid(0).build();

                RxTimerUtil rxTimerUtil = RxTimerUtil.getInstance();
                synchronized (records) {
                    records.put(randomId, rxTimerUtil);
                }
                rxTimerUtil.timer(10000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        Intent intent = new Intent("ACTION_MSG_SEND_REPLY");
                        intent.putExtra("intent_type", true);
                        intent.putExtra("intent_id", randomId);
                        EventBus.getDefault().post(intent);
                    }
                });
                try {
                    App.getInstance().getImClient().sendMsgBody(msgBody);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Queues a pull of unread messages, up to pullSize, as a ThreadPool job keyed by minId. Each
     * pull gets a new random id.
     */
    private void pullMessage(final long minId) {
        ThreadPool.getInstance().single(minId, new SingleJob<Long, Object>() {
            @Override
            public Object run(Long jobId) {
                long uid = Long.parseLong(SetConfigBean.getCurrentUserId(App.getInstance()));
                //拉取消息
                PullBody.Builder pBody = PullBody.newBuilder();
                // minId 0 means the first page: no minimum id is set, so the request has no lower
                // bound.
                if (minId > 0) {
                    pBody.setMinId(minId);
                }
                PullBody pullBody =
                        pBody.setRandomId(generalRandomId(OperationCode.OP_PULL_SMS, uid, 1))
                                .setType("unread")
                                .setUid(uid)
                                .setLimit(pullSize)
                                .build();
                try {
                    App.getInstance().getImClient().sendPullBody(pullBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * 发送ack包
     *
     * @param list 需要确认的消息id
     */
    private void sendAck(List<Long> list) {
        // A null or empty list sends nothing. Otherwise all ids go out in one AckBody; a failed
        // send is only logged and is not retried.
        if (list == null || list.isEmpty()) {
            return;
        }
        long uid = Long.parseLong(SetConfigBean.getCurrentUserId(App.getInstance()));
        AckBody alBody = AckBody.newBuilder().addAllAckIds(list).setType("ack")
                .setRandomId(generalRandomId(OperationCode.OP_ACK, uid, 1))
                .setUid(uid).build();
        try {
            App.getInstance().getImClient().sendAckBody(alBody);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("sendAck Failed!");
        }
    }

    /**
     * 算法 md5（op+fromuid+touid+content+platform+8位随机十六进制串），再把该串依次写入第1、2、4、7及第28-31位
     */
    public String generalRandomId(int op, long fromUid, long toUid, String contentKey, int platform) {
        StringBuilder dateTime = new StringBuilder(Integer.toHexString((int) (Math.random() * Integer.MAX_VALUE)));
        while (dateTime.length() < 8) {
            dateTime.insert(0, "0");
        }
        String key = dateTime.toString();
        if (key.length() > 8) {
            key = key.substring(0, 8);
        }
        byte[] a = new byte[20];

        int index = BruteForceCoding.encodeIntBigEndian(a, op, 0, 4);
        index = BruteForceCoding.encodeIntBigEndian(a, fromUid, index, 8);
        BruteForceCoding.encodeIntBigEndian(a, toUid, index, 8);


        // Uses the platform default charset, so the hash of non-ASCII content depends on that
        // charset.
        byte[] b = contentKey.getBytes();

        byte[] c = new byte[2];
        BruteForceCoding.encodeIntBigEndian(c, platform, 0, 2);

        byte[] d = (key).getBytes();

        String md5_id = MD5Util.makeMD5(BruteForceCoding.add(BruteForceCoding.add(a, b, c), d));
        // Writing to index 31 needs a digest string of at least 32 characters.
        char[] md5_ids = md5_id.toCharArray();
        char[] hexTimes = key.toCharArray();

        md5_ids[1] = hexTimes[0];
        md5_ids[2] = hexTimes[1];

        md5_ids[4] = hexTimes[2];
        md5_ids[7] = hexTimes[3];

        md5_ids[28] = hexTimes[4];
        md5_ids[29] = hexTimes[5];
        md5_ids[30] = hexTimes[6];
        md5_ids[31] = hexTimes[7];

        return String.valueOf(md5_ids);

    }

    /**
     * 算法md5(op+uid+platform+8位随机十六进制串),再把该串依次写入第1、2、4、7及第28-31位
     */
    private String generalRandomId(int op, long uid, int platform) {
        StringBuilder dateTime = new StringBuilder(Integer.toHexString((int) (Math.random() * Integer.MAX_VALUE)));
        while (dateTime.length() < 8) {
            dateTime.insert(0, "0");
        }
        String key = dateTime.toString();
        if (key.length() > 8) {
            key = key.substring(0, 8);
        }
        byte[] a = new byte[14];
        int index = BruteForceCoding.encodeIntBigEndian(a, op, 0, 4);
        index = BruteForceCoding.encodeIntBigEndian(a, uid, index, 8);
        BruteForceCoding.encodeIntBigEndian(a, platform, index, 2);
        byte[] e = key.getBytes();
        String md5_id = MD5Util.makeMD5(BruteForceCoding.add(a, e));
        char[] md5_ids = md5_id.toCharArray();
        char[] times = key.toCharArray();
        md5_ids[1] = times[0];
        md5_ids[2] = times[1];
        md5_ids[4] = times[2];
        md5_ids[7] = times[3];
        md5_ids[28] = times[4];
        md5_ids[29] = times[5];
        md5_ids[30] = times[6];
        md5_ids[31] = times[7];
        return String.valueOf(md5_ids);
    }


    public void setOnImMsgSaveUnReadListener(OnImMsgSaveUnReadNumListener l) {
        onImMsgSaveUnReadListener = l;
    }

    public void removeOnImMsgSaveUnReadListener() {
        onImMsgSaveUnReadListener = null;
    }

    /**
     * Receives the rows stored by each save path together with one of the SAVE_MSG_* values.
     */
    public interface OnImMsgSaveListener {
        void onImMsgSaveCallBack(List<ImMsgBodyBean> results, int type);
    }

    /**
     * Receives the number of newly stored unread messages: 1 for a pushed message, or the count of
     * new rows in a pulled page.
     */
    public interface OnImMsgSaveUnReadNumListener {
        void onImMsgSaveCallBack(int unReadNum);
    }
}
