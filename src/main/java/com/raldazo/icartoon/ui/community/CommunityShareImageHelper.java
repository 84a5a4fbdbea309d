/*
 * Keeps a per-user history of recently used circle topics and contacts in the local database
 * through DBHelper. Each insert reads the logged-in user on the calling thread. A ThreadPool job
 * then looks up a row by that user's id and the topic or contact id, reuses it or creates a new
 * bean, stamps useTime with the current time and writes it. The getters query synchronously on the
 * caller's thread and order rows by useTime. The delete methods run in the background and report
 * completion through the caller's FutureListener, and the insert methods do nothing when no user
 * is logged in.
 */
package com.raldazo.icartoon.ui.community;

import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.MyContactsBean_Table;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TopicRecordBean;
import com.raldazo.icartoon.model.db.TopicRecordBean_Table;

import java.util.ArrayList;
import java.util.List;

public class CommunityShareImageHelper {
    /**
     * Saves the full current state of a chosen topic: unlike the TopicRecordBean overload, every
     * column is copied from topicBean even when a row for this user and topic already exists.
     */
    public static void insertTopicRecord(CircleTopicBean topicBean) {
        UserBean userBean = App.getInstance().getUserBean();
        // Without a user there is no userId to key the row by, so the call returns before any job
        // is queued.
        if (userBean == null) {
            return;
        }
        // The job runs later on a pool thread but uses the userBean read above, so a logout in
        // between still writes under the earlier Uid.
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                // Both is(...) conditions go on the same helper before one(), so the lookup
                // matches user and topic together: Uid "u1" with topic id 7 finds only u1's row
                // for topic 7.
                DBHelper dbHelper = DBHelper.getInstance(false, TopicRecordBean.class);
                dbHelper.is(false, TopicRecordBean_Table.userId.eq(userBean.Uid));
                dbHelper.is(false, TopicRecordBean_Table.topicId.eq(topicBean.id));
                TopicRecordBean bean = (TopicRecordBean) dbHelper.one();
                // A missing row means this user has not used the topic before; the fresh bean then
                // gets every column below.
                if (bean == null) {
                    bean = new TopicRecordBean();
                }
                bean.userId = userBean.Uid;
                // Taken when the job runs, not when insertTopicRecord was called; getTopicRecord
                // orders rows by this value.
                bean.useTime = System.currentTimeMillis();
                bean.topicId = topicBean.id;
                bean.name = topicBean.name;
                bean.status = topicBean.status;
                bean.created_time = topicBean.created_time;
                bean.updated_time = topicBean.updated_time;
                bean.productline_ids = topicBean.productline_ids;
                bean.order_num = topicBean.order_num;
                bean.cover = topicBean.cover;
                bean.type = topicBean.type;
                bean.desc = topicBean.desc;
                bean.follow_count = topicBean.follow_count;
                bean.view_count = topicBean.view_count;
                bean.has_follow = topicBean.has_follow;
                DBHelper.insert(bean);
                return null;
            }
        });
    }
    /**
     * Looks up by user and topicId and refreshes only userId and useTime. The other columns keep
     * whatever the found row held, or are taken from the given record when no row is found.
     */
    public static void insertTopicRecord(TopicRecordBean topicBean) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper dbHelper = DBHelper.getInstance(false, TopicRecordBean.class);
                dbHelper.is(false, TopicRecordBean_Table.userId.eq(userBean.Uid));
                dbHelper.is(false, TopicRecordBean_Table.topicId.eq(topicBean.topicId));
                TopicRecordBean bean = (TopicRecordBean) dbHelper.one();
                if (bean == null) {
                    bean = new TopicRecordBean();
                    bean.topicId = topicBean.topicId;
                    bean.name = topicBean.name;
                    bean.status = topicBean.status;
                    bean.created_time = topicBean.created_time;
                    bean.updated_time = topicBean.updated_time;
                    bean.productline_ids = topicBean.productline_ids;
                    bean.order_num = topicBean.order_num;
                    bean.cover = topicBean.cover;
                    bean.type = topicBean.type;
                    bean.desc = topicBean.desc;
                    bean.follow_count = topicBean.follow_count;
                    bean.view_count = topicBean.view_count;
                    bean.has_follow = topicBean.has_follow;
                }
                bean.userId = userBean.Uid;
                // Refreshed for both found and new rows, which is what moves a reused topic in
                // getTopicRecord's ordering.
                bean.useTime = System.currentTimeMillis();
                DBHelper.insert(bean);
                return null;
            }
        });
    }

    /**
     * Runs the query directly instead of through ThreadPool, so the result is ready when the
     * method returns.
     */
    public static List<TopicRecordBean> getTopicRecord() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            // With no user an empty list comes back, so callers can iterate without a null check;
            // getContactsRecord behaves differently here.
            return new ArrayList<>();
        }
        // Rows with a null topicId are left out, and the rest are ordered by useTime, the value
        // each insert stamps.
        return DBHelper.getInstance(false, TopicRecordBean.class).is(false, TopicRecordBean_Table.userId.eq(userBean.Uid)).is(false, TopicRecordBean_Table.topicId.isNotNull()).orderBy(TopicRecordBean_Table.useTime, false).list();
    }

    /**
     * Deletes the logged-in user's records only. The listener is notified when the job finishes.
     */
    public static void deleteAllTopicRecord(FutureListener<Object> listener) {
        UserBean userBean = App.getInstance().getUserBean();
        // The uid is read before the job is submitted, so the delete uses the user current at call
        // time; with no user it is null and the condition becomes userId equal to null.
        String uid = userBean == null ? null : userBean.Uid;
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper.deleteList(TopicRecordBean.class, TopicRecordBean_Table.userId.eq(uid));
                return null;
            }
        }, listener);
    }

    /**
     * Contacts follow the same lookup-then-write pattern as topics, keyed by myId (the logged-in
     * user) and the contact's uid, and every contact column is copied from bean on each call.
     */
    public static void insertContactsRecord(MyContactsBean bean) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                DBHelper dbHelper = DBHelper.getInstance(false, MyContactsBean.class);
                dbHelper.is(false, MyContactsBean_Table.myId.eq(userBean.Uid));
                dbHelper.is(false, MyContactsBean_Table.uid.eq(bean.uid));
                MyContactsBean contactsBean = (MyContactsBean) dbHelper.one();
                if (contactsBean == null) {
                    contactsBean = new MyContactsBean();
                }
                contactsBean.myId = userBean.Uid;
                contactsBean.useTime = System.currentTimeMillis();
                contactsBean.uid = bean.uid;
                contactsBean.uname = bean.uname;
                contactsBean.usign = bean.usign;
                contactsBean.usex = bean.usex;
                contactsBean.ulevel = bean.ulevel;
                contactsBean.productlineid = bean.productlineid;
                contactsBean.isvip = bean.isvip;
                contactsBean.status = bean.status;
                DBHelper.insert(contactsBean);
                return null;
            }
        });
    }

    public static List<MyContactsBean> getContactsRecord() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            // Unlike getTopicRecord, this returns null instead of an empty list when no user is
            // logged in, so callers must check for null.
            return null;
        }
        // Rows without a contact uid are skipped, and the rest are ordered by useTime, which
        // insertContactsRecord sets on each write.
        return DBHelper.getInstance(false, MyContactsBean.class).is(false, MyContactsBean_Table.myId.eq(userBean.Uid)).is(false, MyContactsBean_Table.uid.isNotNull()).orderBy(MyContactsBean_Table.useTime, false).list();
    }

    public static void deleteAllContactsRecord(FutureListener<Object> listener) {
        UserBean userBean = App.getInstance().getUserBean();
        // As in deleteAllTopicRecord, the user id is fixed on the calling thread before the job is
        // queued.
        String uid = userBean == null ? null : userBean.Uid;
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                // Deletes the logged-in user's records only, by the myId that getContactsRecord reads.
                DBHelper.deleteList(MyContactsBean.class, MyContactsBean_Table.myId.eq(uid));
                return null;
            }
        }, listener);
    }
}
