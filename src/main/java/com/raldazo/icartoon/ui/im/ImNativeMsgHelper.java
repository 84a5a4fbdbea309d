package com.raldazo.icartoon.ui.im;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.Model;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.ComparatorImMsgBodyBean;
import com.raldazo.icartoon.model.ComparatorImMsgContactsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.AppDatabase;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean_Table;
import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

public class ImNativeMsgHelper {

    public static final int TYPE_ALL = 0; //全部
    public static final int TYPE_STRANGER = 1; //陌生人

    private static ImNativeMsgHelper instance;

    private UserBean userBean = null;

    private ImNativeMsgHelper() {
    }

    public static ImNativeMsgHelper getInstance() {
        if (instance == null) {
            instance = new ImNativeMsgHelper();
        }
        instance.checkNormal();
        return instance;
    }

    public void updateUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    private void checkNormal() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
    }

    /**
     * 解析ImMsgBodyBean To ImMsgContactsBean
     */
    public void analysisImMsgBodyToContactsBeans(List<ImMsgContactsBean> contactsBeans, List<ImMsgBodyBean> mChatData, OnQueryImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<List<ImMsgContactsBean>>() {

            @Override
            public List<ImMsgContactsBean> run() {
                Collections.sort(mChatData, new ComparatorImMsgBodyBean());
                List<ImMsgContactsBean> msgContactsBeans = convertImMsgBodyBeanToImMsgContactsBean(mChatData, TYPE_ALL);
                if (contactsBeans == null || contactsBeans.size() == 0) {
                    setImMsgContactsBeanUserInfo(msgContactsBeans);
                    setImMsgContactsBeanIsDisturb(msgContactsBeans);
                    if (msgContactsBeans != null) {
                        Collections.sort(msgContactsBeans, new ComparatorImMsgContactsBean());
                    }
                    return msgContactsBeans;
                } else {
                    if (msgContactsBeans != null && msgContactsBeans.size() != 0) {
                        List<ImMsgContactsBean> saveContacts = new ArrayList<>();
                        ImMsgContactsBean strangerMsgContactsBean = null;
                        for (ImMsgContactsBean socketBean : contactsBeans) {
                            for (ImMsgContactsBean appBean : msgContactsBeans) {
                                if (socketBean.contactsId == appBean.contactsId) {
                                    saveContacts.add(appBean);
                                    if (appBean.contactsId == 0) {//保存陌生人
                                        if (socketBean.getStrangerUserinfo(appBean.firstMsgBean.getContactsId() + "") == null) {
                                            strangerMsgContactsBean = socketBean;
                                        }
                                    }
                                    socketBean.count += appBean.count;
                                    socketBean.content = appBean.content;
                                    socketBean.contentSpannable = appBean.contentSpannable;
                                    socketBean.type = appBean.type;
                                    socketBean.create_time = appBean.create_time;
                                    socketBean.if_offical = appBean.if_offical;
                                    socketBean.firstMsgBean = appBean.firstMsgBean;
                                    socketBean.action = appBean.action;
                                    if (appBean.msgBeans != null) {
                                        if (socketBean.msgBeans != null) {
                                            socketBean.msgBeans.addAll(appBean.msgBeans);
                                        } else {
                                            socketBean.msgBeans = appBean.msgBeans;
                                        }
                                    }
                                }
                            }
                        }
                        msgContactsBeans.removeAll(saveContacts);
                        setImMsgContactsBeanIsDisturb(msgContactsBeans);
                        if (strangerMsgContactsBean != null) { //保存陌生人
                            msgContactsBeans.add(strangerMsgContactsBean);
                        }
                        setImMsgContactsBeanUserInfo(msgContactsBeans);
                        if (strangerMsgContactsBean != null) {
                            msgContactsBeans.remove(strangerMsgContactsBean);
                        }
                        contactsBeans.addAll(msgContactsBeans);
                    }
                    Collections.sort(contactsBeans, new ComparatorImMsgContactsBean());
                }
                return contactsBeans;
            }

        }, new FutureListener<List<ImMsgContactsBean>>() {
            @Override
            public void onFutureDone(List<ImMsgContactsBean> msgContactsBeans) {
                if (listener != null) {
                    listener.onQueryCallBack(msgContactsBeans);
                }
            }
        });
    }

    /**
     * 查询本地的聊天会话
     */
    public void queryImMsgContactsBeans(OnQueryImMsgListener listener, int type) {
        ThreadPool.getInstance().submit(new Job<List<ImMsgContactsBean>>() {

            @Override
            public List<ImMsgContactsBean> run() {
                long curUid = Long.valueOf(userBean.Uid);
                List<ImMsgBodyBean> msgBodyBeans = DBHelper.getInstance(false, ImMsgBodyBean.class)
                        .orderBy(ImMsgBodyBean_Table.create_time, false)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curUid))
                        .is(false, ImMsgBodyBean_Table.isDeleteHide.eq(false))
                        .is(false, ImMsgBodyBean_Table.postionType.eq(0))
                        .list();
                List<ImMsgContactsBean> msgContactsBeans = convertImMsgBodyBeanToImMsgContactsBean(msgBodyBeans, type);
                setImMsgContactsBeanUserInfo(msgContactsBeans);
                setImMsgContactsBeanIsDisturb(msgContactsBeans);
                return msgContactsBeans;
            }
        }, new FutureListener<List<ImMsgContactsBean>>() {
            @Override
            public void onFutureDone(List<ImMsgContactsBean> msgContactsBeans) {
                if (listener != null) {
                    listener.onQueryCallBack(msgContactsBeans);
                }
                setContactsFirstImMsgBodyBean(msgContactsBeans);
            }
        });
    }

    /**
     * 主要是 把ImMsgBodyBean  列表数据 转成 ImMsgContactsBean 列表
     *
     * @param msgBodyBeans 数据源
     */
    private List<ImMsgContactsBean> convertImMsgBodyBeanToImMsgContactsBean(List<ImMsgBodyBean> msgBodyBeans, int type) {
        List<ImMsgContactsBean> list = null;
        if (msgBodyBeans != null && msgBodyBeans.size() != 0) {
            list = new ArrayList<>();
            LinkedHashMap<Long, List<ImMsgBodyBean>> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<Long, Integer> unreadNumMap = new LinkedHashMap<>();
            LinkedHashMap<Long, List<ImMsgBodyBean>> strangerLinkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<Long, Integer> strangerUnreadNumMap = new LinkedHashMap<>();
            List<ImMsgBodyBean> strangerMsgBodyBeans = new ArrayList<>();
            for (ImMsgBodyBean bean : msgBodyBeans) {
                Long contactsId = bean.getContactsId();
                if (contactsId <= 0)  //联系人ID无效的话 进行过滤
                    continue;
                if ("stranger_sms".equals(bean.action) && !linkedHashMap.containsKey(contactsId)) {
                    strangerMsgBodyBeans.add(bean);
                    distributeImMsgBodyBean(strangerLinkedHashMap, strangerUnreadNumMap, bean, contactsId);
                    continue;
                }
                if (strangerLinkedHashMap.containsKey(contactsId)) //如果已经是陌生人的消息 则不录入对话列表
                    continue;
                distributeImMsgBodyBean(linkedHashMap, unreadNumMap, bean, contactsId);
            }

            if (type != TYPE_STRANGER) {
                List<ImMsgContactsBean> strangerList = new ArrayList<>();
                //分发陌生人消息到具体用户消息
                int strangerUnReadNum = 0;
                for (Long uid : strangerLinkedHashMap.keySet()) {
                    ImMsgContactsBean strangerLoop = new ImMsgContactsBean();
                    List<ImMsgBodyBean> loopList = strangerLinkedHashMap.get(uid);
                    ImMsgBodyBean firstBean = loopList.get(0);
                    strangerLoop.contactsId = uid;
                    strangerLoop.count = strangerUnreadNumMap.get(uid);
                    strangerLoop.msgBeans = loopList;
                    strangerLoop.setValues(firstBean);
                    strangerList.add(strangerLoop);
                    strangerUnReadNum += strangerLoop.count; //计算陌生人未读数
                }
                if (strangerMsgBodyBeans.size() > 0) {
                    ImMsgContactsBean strangerAllMsgContactsBean = new ImMsgContactsBean();
                    ImMsgBodyBean bean = strangerMsgBodyBeans.get(0);
                    strangerAllMsgContactsBean.contactsId = 0;
                    strangerAllMsgContactsBean.count = strangerUnReadNum;
                    strangerAllMsgContactsBean.msgBeans = strangerMsgBodyBeans;
                    strangerAllMsgContactsBean.strangerResult = strangerList;
                    strangerAllMsgContactsBean.setValues(bean);
                    list.add(strangerAllMsgContactsBean);
                }
            } else {//加载陌生人数据
                linkedHashMap = strangerLinkedHashMap;
                unreadNumMap = strangerUnreadNumMap;
            }
            for (Long uid : linkedHashMap.keySet()) {
                ImMsgContactsBean contactsBean = new ImMsgContactsBean();
                List<ImMsgBodyBean> loopList = linkedHashMap.get(uid);
                ImMsgBodyBean firstBean = loopList.get(0);
                contactsBean.contactsId = uid;
                contactsBean.count = unreadNumMap.get(uid);
                contactsBean.msgBeans = loopList;
                contactsBean.setValues(firstBean);
                list.add(contactsBean);
            }
        }
        return list;
    }


    /**
     * 隐性删除
     */
    public void removeHideImMsgContactsBeans(final ImMsgContactsBean remove, final OnRemoveHideImMsgListener onRemoveImMsgListener) {
        if (remove == null || remove.msgBeans == null)
            return;
        try {
            FlowManager.getDatabase(AppDatabase.class)
                    .beginTransactionAsync(new ProcessModelTransaction.Builder(
                            new ProcessModelTransaction.ProcessModel<Model>() {
                                @Override
                                public void processModel(Model model, DatabaseWrapper
                                        wrapper) {
                                    if (model instanceof ImMsgBodyBean) {
                                        ImMsgBodyBean bean = (ImMsgBodyBean) model;
                                        bean.isDeleteHide = true;
                                        bean.readStatus = 0;
                                        bean.unReadNum = 0;
                                        bean.postionType = 1;
                                        bean.save();
                                    } else {
                                        model.save();
                                    }
                                }
                            }).addAll(remove.msgBeans)
                            .build()).error(new Transaction.Error() {
                        @Override
                        public void onError(Transaction transaction, Throwable error) {
                            LogUtil.e(error);
                            if (onRemoveImMsgListener != null) {
                                onRemoveImMsgListener.onRemoveHideCallBack(false);
                            }
                        }
                    })
                    .success(new Transaction.Success() {
                        @Override
                        public void onSuccess(Transaction transaction) {
                            if (onRemoveImMsgListener != null) {
                                onRemoveImMsgListener.onRemoveHideCallBack(true);
                            }
                        }
                    })
                    .build().execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读某人的消息 则消除该人的所有未读
     */
    public void readIngImMsg(final long targetid, final OnReadIngImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                long curId = Long.valueOf(userBean.Uid);
                List<ImMsgBodyBean> list = DBHelper.getInstance(false, ImMsgBodyBean.class)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curId))
                        .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.from_uid.eq(targetid), ImMsgBodyBean_Table.to_uid.eq(targetid)))
                        .is(false, ImMsgBodyBean_Table.isDeleteHide.eq(false))
                        .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.unReadNum.notEq(0), ImMsgBodyBean_Table.readStatus.notEq(0)))
                        .list();
                if (list != null) {
                    for (ImMsgBodyBean bean : list) {
                        bean.readStatus = 0;//设为已读
                        bean.unReadNum = 0;
                        DBHelper.saveSynchronousItem(bean);
                    }
                }
                return true;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
                if (listener != null) {
                    listener.onReadIngImMsgCallBack(success);
                }
            }
        });
    }

    /**
     * 清空陌生人消息
     */
    public void clearStrangerMsg(final OnUpdateImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {
                    long curId = Long.valueOf(userBean.Uid);
                    DBHelper.getInstance(true, ImMsgBodyBean.class)
                            .is(false, ImMsgBodyBean_Table.uid.eq(curId))
                            .is(false, ImMsgBodyBean_Table.action.eq("stranger_sms"))
                            .execute();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
                if (success) {
                    PhoneHelper.getInstance().show("清空成功");
                    EventBus.getDefault().post(new Intent("ACTION_MSG_CLEAR_STRANGER_MSG"));
                }
                if (listener != null) {
                    listener.onUpdateImMsgCallBack(success);
                }
            }
        });
    }

    /**
     * 长按会话删除数据  消除指定单个数据
     */
    public void delImMsg(final ImMsgBodyBean message, final OnUpdateImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {
                    if (message.postionType == 0) {
                        long curId = Long.valueOf(userBean.Uid);
                        long targetid = message.getContactsId();
                        ImMsgBodyBean hideMsgBodyBean = (ImMsgBodyBean) DBHelper.getInstance(false, ImMsgBodyBean.class)
                                .orderBy(ImMsgBodyBean_Table.create_time, false)
                                .is(false, ImMsgBodyBean_Table.uid.eq(curId))
                                .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.from_uid.eq(targetid), ImMsgBodyBean_Table.to_uid.eq(targetid)))
                                .is(false, ImMsgBodyBean_Table.postionType.eq(1))
                                .one();
                        if (hideMsgBodyBean != null) {
                            hideMsgBodyBean.postionType = 0;
                            hideMsgBodyBean.unReadNum = 0;
                            hideMsgBodyBean.readStatus = 0;
                            hideMsgBodyBean.isDeleteHide = false;
                            DBHelper.saveItem(hideMsgBodyBean, false);
                        }
                    }
                    message.delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
                if (success) {
                    Intent intent = new Intent("ACTION_MSG_LONG_CLICK_DEL");
                    intent.putExtra("intent_bean", message);
                    EventBus.getDefault().post(intent);
                }
                if (listener != null) {
                    listener.onUpdateImMsgCallBack(success);
                }
            }
        });
    }

    /**
     * 删除聊天数据   删除ImMsgContactsBean物理删除数据
     */
    public void delContactsImMsg(final long curUid, final long targetid, final OnUpdateImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                DBHelper.getInstance(true, ImMsgBodyBean.class)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curUid))
                        .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.from_uid.eq(targetid), ImMsgBodyBean_Table.to_uid.eq(targetid)))
                        .execute();
                return true;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
                Intent intent = new Intent("ACTION_CLEAR_CHAT");
                intent.putExtra("intent_id", targetid);
                EventBus.getDefault().post(intent);
                if (listener != null) {
                    listener.onUpdateImMsgCallBack(success);
                }
            }

        });
    }

    /**
     * 设置用户昵称 头像
     */
    private List<ImMsgContactsBean> setImMsgContactsBeanUserInfo(List<ImMsgContactsBean> msgContactsBeans) {
        if (msgContactsBeans == null || msgContactsBeans.size() == 0) {
            return msgContactsBeans;
        }
        List<Long> userids = new ArrayList<>();
        for (ImMsgContactsBean contactsBean : msgContactsBeans) {
            if (contactsBean.contactsId != 0) {
                userids.add(contactsBean.contactsId);
            } else if (contactsBean.firstMsgBean != null && contactsBean.firstMsgBean.getContactsId() != 0) {
                userids.add(contactsBean.firstMsgBean.getContactsId());
            }
        }
        if (userids.size() == 0) {
            return msgContactsBeans;
        }
        List<CommentUserBean> commentUserBeans = getCommentUsers(1, 1, userids);
        if (commentUserBeans == null || commentUserBeans.isEmpty()) {
            return msgContactsBeans;
        }
        for (ImMsgContactsBean contactsBean : msgContactsBeans) {
            for (int i = 0; i < commentUserBeans.size(); i++) {
                CommentUserBean commentUserBean = commentUserBeans.get(i);
                try {
                    long uid = Long.valueOf(commentUserBean.Uid);
                    if (uid == contactsBean.contactsId) {
                        contactsBean.user = commentUserBean;
                        commentUserBeans.remove(commentUserBean);
                        break;
                    } else if (contactsBean.contactsId == 0) {//陌生人会话 拿第一条做用户信息
                        if (contactsBean.firstMsgBean != null && contactsBean.firstMsgBean.getContactsId() == uid) {
                            contactsBean.user = commentUserBean;
                            contactsBean.addStrangerUserHashMap(commentUserBean);
                            commentUserBeans.remove(commentUserBean);
                            break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return msgContactsBeans;
    }

    /**
     * 用户信息
     */
    private List<CommentUserBean> getCommentUsers(int opreateType, long relationId, List<Long> userids) {
        List<CommentUserBean> list = new ArrayList<>();
        if (userids.contains(0)) {
            userids.remove(0);
        }
        if (CommunityUtils.isNotEmpty(userids)) {
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            canOkHttp.url(Utils.getInterfaceApi("newcommentuser"));
            canOkHttp.add("appId", String.valueOf(Constants.comment_appid));
            canOkHttp.add("relationId", String.valueOf(relationId));
            canOkHttp.add("opreateType", String.valueOf(opreateType));
            for (Long id : userids) {
                canOkHttp.addRepeat(new String("userids"), String.valueOf(id));
            }
            Response response = canOkHttp.setCacheType(0).get(2).execute();
            String string = dealResponse(response);
            try {
                ResultBean resultBean = Utils.getResultBean(string);
                if (resultBean != null && resultBean.status == 0) {
                    list.addAll(JSON.parseArray(resultBean.data, CommentUserBean.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private String dealResponse(Response response) {
        String string = "";
        if (response != null && response.isSuccessful()) {
            try {
                string = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return string;
    }

    /**
     * 设置免打扰
     */
    private List<ImMsgContactsBean> setImMsgContactsBeanIsDisturb(List<ImMsgContactsBean> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        List<Long> userids = new ArrayList<>();
        for (ImMsgContactsBean bean : list) {
            if (bean.contactsId != 0) {//去除陌生人会话
                userids.add(bean.contactsId);
            }
        }
        if (userids.size() == 0) {
            return list;
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("getisnodisturbbyids"));
        canOkHttp.addJSON("openid", userBean.openid);
        canOkHttp.addJSON("type", userBean.type);
        canOkHttp.addJSON("target_uids", userids);
        Response response = canOkHttp.setCacheType(0).setApplicationJson(true).post().execute();
        String string = dealResponse(response);
        try {
            ResultBean resultBean = Utils.getResultBean(string);
            if (resultBean != null && resultBean.status == 0) {
                List<Long> uids = JSON.parseArray(resultBean.data, Long.class);
                for (ImMsgContactsBean bean : list) {
                    bean.is_disturb = uids.contains(bean.contactsId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 具体拆分好数据
     */
    private void distributeImMsgBodyBean(LinkedHashMap<Long, List<ImMsgBodyBean>> linkedHashMap, LinkedHashMap<Long, Integer> unreadNumMap, ImMsgBodyBean bean, Long contactsId) {
        boolean needSave = false;
        List<ImMsgBodyBean> loopList = null;
        int loopUnReadNum = 0;
        if (linkedHashMap.containsKey(contactsId)) { //如果是同一个人 则数据添加到同一个下面
            loopList = linkedHashMap.get(contactsId);
            loopUnReadNum = unreadNumMap.get(contactsId);
        } else { //不包含该人
            loopList = new ArrayList<>();
            linkedHashMap.put(contactsId, loopList);
            unreadNumMap.put(contactsId, 0);
        }
        if (bean.readStatus == 1) {//未读消息
            needSave = true;
            loopUnReadNum++;
        }
        if (bean.unReadNum != 0 && bean.postionType == 0) {
            needSave = true;
            loopUnReadNum += bean.unReadNum;
        }
        if (needSave) {
            unreadNumMap.put(contactsId, loopUnReadNum);
        }
        loopList.add(bean);
    }

    /**
     * 更新imMsgbody原生消息数据  判断更新是否为陌生人消息
     */
    public void updateNativeMsgActionState(final long targetid, final boolean isStranger, final OnUpdateImMsgListener listener) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                long curId = Long.valueOf(userBean.Uid);
                ImMsgBodyBean bodyBean = (ImMsgBodyBean) DBHelper.getInstance(false, ImMsgBodyBean.class)
                        .orderBy(ImMsgBodyBean_Table.create_time, false)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curId))
                        .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.from_uid.eq(targetid), ImMsgBodyBean_Table.to_uid.eq(targetid)))
                        .is(false, ImMsgBodyBean_Table.isDeleteHide.eq(false))
                        .one();
                String action = isStranger ? "stranger_sms" : "user_sms";
                if (bodyBean != null && !action.equals(bodyBean.action)) {
                    bodyBean.action = action;
                    DBHelper.saveItem(bodyBean, false);
                    return true;
                }
                return false;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
                if (success) {
                    Intent intent = new Intent("ACTION_MSG_UPDATE_MSG_ACTION");
                    intent.putExtra("intent_id", targetid);
                    intent.putExtra("intent_type", isStranger);
                    EventBus.getDefault().post(intent);
                }
                if (listener != null) {
                    listener.onUpdateImMsgCallBack(success);
                }
            }
        });
    }

    /**
     * 设置第一个值为未读消息
     */
    public void setContactsFirstImMsgBodyBean(final List<ImMsgContactsBean> msgContactsBeans) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                if (msgContactsBeans == null || msgContactsBeans.size() == 0)
                    return true;
                for (ImMsgContactsBean bean : msgContactsBeans) {
                    if (bean.contactsId == 0 || bean.msgBeans == null || bean.msgBeans.size() == 0)
                        continue;
                    for (int i = 0; i < bean.msgBeans.size(); i++) {
                        ImMsgBodyBean messageBean = bean.msgBeans.get(i);
                        if (i == 0) {
                            messageBean.postionType = 0;
                            messageBean.unReadNum = bean.count;
                        } else {
                            messageBean.postionType = 1;
                            messageBean.unReadNum = 0;
                        }
                        messageBean.readStatus = 0;
                        DBHelper.saveItem(messageBean, false);

                    }
                }
                return true;
            }
        }, new FutureListener<Boolean>() {
            @Override
            public void onFutureDone(Boolean success) {
            }
        });
    }

    /**
     * 查询聊天总的未读数
     */
    public void queryImMsgContactsUnReadNum(OnQueryImMsgUnReadNumListener listener) {
        ThreadPool.getInstance().submit(new Job<Integer>() {

            @Override
            public Integer run() {
                long curUid = Long.valueOf(userBean.Uid);
                int unReadNum = 0;
                List<ImMsgBodyBean> msgBodyBeans = DBHelper.getInstance(false, ImMsgBodyBean.class)
                        .orderBy(ImMsgBodyBean_Table.create_time, false)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curUid))
                        .is(false, ImMsgBodyBean_Table.isDeleteHide.eq(false))
                        .is(false, ImMsgBodyBean_Table.postionType.eq(0))
                        .is(false, ImMsgBodyBean_Table.readStatus.eq(1))
                        .list();
                if (msgBodyBeans != null) {
                    unReadNum += msgBodyBeans.size();
                }
                msgBodyBeans = DBHelper.getInstance(false, ImMsgBodyBean.class)
                        .orderBy(ImMsgBodyBean_Table.create_time, false)
                        .is(false, ImMsgBodyBean_Table.uid.eq(curUid))
                        .is(false, ImMsgBodyBean_Table.isDeleteHide.eq(false))
                        .is(false, ImMsgBodyBean_Table.postionType.eq(0))
                        .is(false, ImMsgBodyBean_Table.unReadNum.notEq(0))
                        .list();
                if (msgBodyBeans != null) {
                    for (ImMsgBodyBean bean : msgBodyBeans) {
                        unReadNum += bean.unReadNum;
                    }
                }
                return unReadNum;
            }
        }, new FutureListener<Integer>() {
            @Override
            public void onFutureDone(Integer unReadNum) {
                if (listener != null) {
                    listener.onQueryCallBack(unReadNum);
                }
            }
        });
    }

    public interface OnUpdateImMsgListener {
        void onUpdateImMsgCallBack(boolean success);
    }

    public interface OnRemoveHideImMsgListener {
        void onRemoveHideCallBack(boolean success);
    }

    public interface OnReadIngImMsgListener {
        void onReadIngImMsgCallBack(boolean success);
    }

    public interface OnQueryImMsgListener {
        void onQueryCallBack(List<ImMsgContactsBean> list);
    }

    public interface OnQueryImMsgUnReadNumListener {
        void onQueryCallBack(Integer unReadNum);
    }

}
