/*
 * Keeps a local database of pay and reward rules (IntelligentPayBean rows) for the current user
 * and answers which of them are still valid. Pushed JSON messages are flattened into one row per
 * award target and saved. Lookups by code_id query the database on a pool thread, then fetch the
 * server time, delete expired rows and work out the free days left. The ad path combines an SDK ad
 * result, the user's rows for codes 14 and 15, the server time and the remaining ad views into one
 * AdvShowIPayBean. Every query filters by the Uid of the cached userBean, which getInstance fills
 * from App when it is empty.
 */
package com.raldazo.icartoon.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.AdvShowIPayBean;
import com.raldazo.icartoon.model.FreeReadBean;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.IntelligentPaySysBean;
import com.raldazo.icartoon.model.MsgNoticeGoodsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean_Table;
import com.raldazo.icartoon.model.db.MsgNoticeBodyBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.video.download.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import proto3.KMHornMessageOuterClass;

//智能付费数据获取和本地处理类
public class IntelligentPaySystemHelper {
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static IntelligentPaySystemHelper instance;
    /**
     * Its Uid filters every query and push message, and it is parsed with Integer.parseInt each
     * time.
     */
    private UserBean userBean;

    /**
     * Each call runs checkNormal again, so a user cleared with updateUserBean(null) is reloaded
     * from App here.
     */
    public static IntelligentPaySystemHelper getInstance() {
        if (instance == null) {
            instance = new IntelligentPaySystemHelper();
        }
        instance.checkNormal();
        return instance;
    }

    /**
     * Passing null makes the next getInstance reload the user from App.
     */
    public void updateUserBean(UserBean userBean){
        this.userBean = userBean;
    }

    /**
     * Only fills an empty cache, so a user already set is kept until updateUserBean replaces it.
     */
    private void checkNormal() {
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
    }

    //处理消费付费推送的消息
    public void updateUserPayIMMessage(final String json) {
        // Parsing and saving run off the calling thread, and failures are only logged, so the
        // caller gets no result or error.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The payload must be a JSON array of rule entries; null or empty ends the job
                    // with nothing saved.
                    List<IntelligentPaySysBean> beanList = JSON.parseArray(json, IntelligentPaySysBean.class);
                    if(beanList==null||beanList.isEmpty()){
                        return;
                    }
                    List<IntelligentPayBean> localList;
                    for (IntelligentPaySysBean bean : beanList) {
                        // Only entries for the current Uid that have at least one award target are
                        // stored.
                        if(bean.user_id==Integer.parseInt(userBean.Uid)
                                && Utils.isNotEmpty(bean.award_target)){
                            // A fresh list per entry, so each entry's rows are saved in their own
                            // saveAll batch.
                            localList = new ArrayList<>();
                            for (IntelligentPaySysBean.AwardTargetBean targetBean : bean.award_target) {
                                // Targets that are null or have a code_id of 0 or less are
                                // dropped.
                                if(targetBean!=null&&targetBean.code_id>0){
                                    // Each row mixes target fields (code, amount, source and user
                                    // type, target) with the parent entry's ids, expiry and repeat
                                    // settings, so an entry with three targets gives three rows
                                    // sharing the same id.
                                    IntelligentPayBean payBean = new IntelligentPayBean();
                                    payBean.code_id = targetBean.code_id;
                                    payBean.amount = targetBean.amount;
                                    payBean.source_type = targetBean.source_type;
                                    payBean.user_type = targetBean.user_type;
                                    payBean.target_type = targetBean.target_type;
                                    payBean.target_amount = targetBean.target_amount;

                                    payBean.id = bean.id;
                                    payBean.user_id = bean.user_id;
                                    payBean.intelli_payment_id = bean.intelli_payment_id;
                                    payBean.transaction_id = bean.transaction_id;
                                    payBean.award_type = bean.award_type;
                                    payBean.award_id = bean.award_id;

                                    payBean.expire_time = bean.expire_time;
                                    payBean.expire_days = bean.expire_days;
                                    payBean.expire_unit = bean.expire_unit;
                                    payBean.true_expire_time = bean.true_expire_time;

                                    payBean.repeate_rate = bean.repeate_rate;
                                    payBean.repeate_unit = bean.repeate_unit;

                                    payBean.target_unit = targetBean.target_unit;
                                    payBean.cascader = targetBean.cascader;
                                    payBean.cascader_label = targetBean.cascader_label;

                                    localList.add(payBean);
                                }
                            }
                            // Still called when every target was filtered out, in which case the
                            // list is empty.
                            DBHelper.saveAll(localList);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //获取响应的付费规则bean
    public void getIntelligentPayBean(final int code_id, FutureListener<IntelligentPayBean> listener) {
        // The job gets code_id as its Integer argument, runs on ThreadPool, and its return value
        // is handed to the listener.
        ThreadPool.getInstance().single(code_id, new SingleJob<Integer, IntelligentPayBean>() {

            @Override
            public IntelligentPayBean run(Integer integer) {
                try {
                    List<IntelligentPayBean> list = DBHelper.getInstance(false, IntelligentPayBean.class)
                            .is(false, IntelligentPayBean_Table.user_id.eq(Integer.parseInt(userBean.Uid)))
                            .is(false, IntelligentPayBean_Table.code_id.eq(integer))
                            .list();
                    // The one-argument filter makes a blocking getservertime request; if no server
                    // time comes back, the list is empty and null is returned.
                    list = filterInvalidIPayBean(list);
                    if(!Utils.isEmpty(list)){
                        // Rows were deduplicated by source_type in a HashMap, so which source's
                        // row comes first follows that map's iteration order.
                        return list.get(0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Null covers no valid row, a failed time request and any exception.
                return null;
            }
        }, listener);
    }

    //获取响应的付费规则bean
    public void getIntelligentPayList(final int code_id, final int user_type, FutureListener<List<IntelligentPayBean>> listener) {
        // Like getIntelligentPayBean, but also filters by user_type and returns every valid row,
        // at most one per source_type.
        ThreadPool.getInstance().single(code_id, new SingleJob<Integer, List<IntelligentPayBean>>() {

            @Override
            public List<IntelligentPayBean> run(Integer integer) {
                try {
                    List<IntelligentPayBean> list = DBHelper.getInstance(false, IntelligentPayBean.class)
                            .is(false, IntelligentPayBean_Table.user_id.eq(Integer.parseInt(userBean.Uid)))
                            .is(false, IntelligentPayBean_Table.code_id.eq(integer))
                            .is(false, IntelligentPayBean_Table.user_type.eq(user_type))
                            .list();
                    // Can be an empty list (no rows or no server time); null comes only from an
                    // exception.
                    return filterInvalidIPayBean(list);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }, listener);
    }

    //根据过期时间和服务器时间计算出还剩下多少免费天数
    public int getLeftFreeDays(IntelligentPayBean bean){
        // server_time is set by filterInvalidIPayBean, so a bean that has not been through it
        // reports 0 days.
        if(bean.server_time<=0){
            return 0;
        }
        // 8.64E07 is the number of milliseconds in a day, and the result is rounded up: an expiry
        // 129,600,000 ms after server time is 1.5 days, giving 2.
        return (int) Math.ceil((bean.true_expire_time-bean.server_time)/8.64E07F);
    }

    //获取服务器时间
    public long getServerTime() {
        // Synchronous request, so it blocks the calling thread; any exception, including a parse
        // failure that leaves rule null, gives 0.
        try {
            Response response = CanOkHttp.getInstance().setCacheType(0)
                    .url(Utils.getInterfaceApi("getservertime"))
                    .post()
                    .execute();
            String result = dealResponse(response);
            ResultBean bean = Utils.getResultBean(result);
            if (bean != null && bean.status == 0) {
                FreeReadRuleBean rule = JSON.parseObject(bean.data, FreeReadRuleBean.class);
                return rule.server_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 means no time was obtained, and filterInvalidIPayBean then treats every row as not
        // valid.
        return 0;
    }

    /**
     * Returns the body text of a successful response, or "" otherwise; a failed response is closed
     * here, and OkHttp's string() reads and closes a successful body.
     */
    private String dealResponse(Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return "";
    }

    /**
     * Non-VIP shortcut.
     */
    public void getPayBuyIPayBean(FutureListener<AdvShowIPayBean> futureListener) {
        getPayBuyIPayBean(futureListener, false);
    }

    public void getPayBuyIPayBean(final FutureListener<AdvShowIPayBean> futureListener, boolean isVip) {
        // VIP users get null at once, on the calling thread, with no ad lookup.
        if (isVip) {
            if (futureListener != null) {
                futureListener.onFutureDone(null);
            }
            return;
        }
        // Any callback result that is not an SdkTypeBean ends with an AdvShowIPayBean whose
        // advBean is null.
        AdvUpHelper.getInstance().getSDKVideoFull(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object result) {
                final AdvShowIPayBean advShowIPayBean = new AdvShowIPayBean();
                if (result != null && result instanceof SdkTypeBean) {
                    advShowIPayBean.advBean = (SdkTypeBean) result;
                }
                if (advShowIPayBean.advBean == null) {
                    // Delivered straight from the ad callback's thread, without going through
                    // ThreadPool.
                    futureListener.onFutureDone(advShowIPayBean);
                    return;
                }

                // The database query and up to two network calls run on ThreadPool, and the
                // returned bean goes to futureListener.
                ThreadPool.getInstance().submit(new Job<AdvShowIPayBean>() {
                    @Override
                    public AdvShowIPayBean run() {
                        //获取广告剩余观看次数，和广告限制次数
                        FreeReadRuleBean freeReadRuleBean = null;

                        // Codes 14 and 15 are fetched together with an OR group; code 15 later
                        // sets the auto-show flag.
                        List<IntelligentPayBean> autoList = null;
                        try {
                            //广告或者自动购买 查询自动购买是否有效
                            autoList = DBHelper.getInstance(false, IntelligentPayBean.class)
                                    .is(false, IntelligentPayBean_Table.user_id.eq(Integer.parseInt(userBean.Uid)))
                                    .is(false, OperatorGroup.clause().orAll(IntelligentPayBean_Table.code_id.eq(14),
                                            IntelligentPayBean_Table.code_id.eq(15)))
                                    .list();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }

                        //没有数据就不用走后面逻辑了  跳走
                        if(Utils.isEmpty(autoList)){
                            // With no rows for either code, only advBean is set and neither
                            // network call is made.
                            return advShowIPayBean;
                        }

                        // Stays 0 unless the second request succeeds and its data parses as an
                        // integer, and 0 blocks the ad option below.
                        int surPlusAdvertiseCount = 0;//用户今日剩余点击次数(用户今日剩余次数)
                        try {
                            //服务器当前时间
                            Response response = CanOkHttp.getInstance().setCacheType(0)
                                    .url(Utils.getInterfaceApi("getservertime"))
                                    .post()
                                    .execute();
                            String result = dealResponse(response);
                            ResultBean bean = Utils.getResultBean(result);
                            if (bean != null && bean.status == 0) {
                                freeReadRuleBean = JSON.parseObject(bean.data, FreeReadRuleBean.class);
                            }
                            // The remaining-count request needs the auth code in task_data;
                            // without it the count stays 0.
                            if(userBean!=null
                                    && userBean.task_data!=null
                                    && !TextUtils.isEmpty(userBean.task_data.authcode)){
                                Response responseAdv = CanOkHttp.getInstance().setCacheType(0)
                                        .url(Utils.getInterfaceApi("getadvertise_times"))
                                        .add("userauth", userBean.task_data.authcode)
                                        .post()
                                        .execute();
                                String resultAdv = dealResponse(responseAdv);
                                ResultBean beanAdv = Utils.getResultBean(resultAdv);
                                if (beanAdv != null && beanAdv.status == 0) {
                                    try {
                                        // Non-numeric data throws NumberFormatException here,
                                        // which is caught, so the count stays 0.
                                        surPlusAdvertiseCount = Integer.valueOf(beanAdv.data);
                                    }catch (Throwable e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //都有值
                        if (freeReadRuleBean != null
                                && freeReadRuleBean.advertise_limit > 0
                                && freeReadRuleBean.advertise_turn == 1
                                && freeReadRuleBean.server_time > 0
                                && surPlusAdvertiseCount > 0) {
                            //生成广告readBean
                            FreeReadBean readBean = new FreeReadBean();
                            // All five checks must pass: for example limit 5, turn 1, a positive
                            // server time and 3 views left build an option with ableNum 3.
                            readBean.title = App.getInstance().getString(R.string.pay_type_selecter_adv);
                            readBean.des = App.getInstance().getString(R.string.pay_type_selecter_adv_des, String.valueOf(surPlusAdvertiseCount));
                            // Always true here, because the enclosing condition already requires a
                            // positive count.
                            readBean.isAble = surPlusAdvertiseCount > 0;
                            readBean.iconId = R.mipmap.pay_type_free_read_adv;
                            readBean.payType = 5;
                            readBean.ableNum = surPlusAdvertiseCount;

                            advShowIPayBean.advFreeReadBean = readBean;

                            //是否有效
                            try{
                                // Reuses the server time already fetched, so no third request is
                                // made; expired rows are deleted from the database.
                                autoList = filterInvalidIPayBean(autoList, freeReadRuleBean.server_time);
                                Map<Integer, IntelligentPayBean> iPayBeanMap = new HashMap<>();
                                if (!Utils.isEmpty(autoList)) {
                                    for (IntelligentPayBean bean : autoList) {
                                        // Keyed by code_id, so a later row with the same code
                                        // replaces an earlier one.
                                        iPayBeanMap.put(bean.code_id, bean);
                                    }
                                }
                                // True only when a valid code-15 row is left after filtering.
                                boolean isHasAuto = iPayBeanMap.containsKey(15);

                                advShowIPayBean.validIPayBeanMap = iPayBeanMap;
                                advShowIPayBean.buyFRRConfigBean = freeReadRuleBean;
                                advShowIPayBean.isHasAutoAdvShow = isHasAuto;
                            }catch (Throwable e){
                                e.printStackTrace();
                            }
                        }

                        //最后包装数据
                        return advShowIPayBean;
                    }
                }, futureListener);
            }
        });
    }

    //过滤掉无效的，数据库删除无效数据
    private List<IntelligentPayBean> filterInvalidIPayBean(List<IntelligentPayBean> list) {
        // Costs one blocking server-time request per call.
        long serverTime = getServerTime();
        return filterInvalidIPayBean(list, serverTime);
    }

    /**
     * Always returns a new list; when server_time is 0 or less it is empty and no rows are
     * deleted.
     */
    private List<IntelligentPayBean> filterInvalidIPayBean(List<IntelligentPayBean> list, long server_time) {
        List<IntelligentPayBean> resultList = new ArrayList<>();
        if (server_time <= 0) {
            return resultList;
        }
        if (!Utils.isEmpty(list)) {
            //根据source_type 去重
            Map<Integer, IntelligentPayBean> map = new HashMap<>();
            for (IntelligentPayBean payBean : list) {
                // Rows with the same source_type overwrite each other: sources 1, 1, 2 become two
                // rows, and the second row for source 1 wins; dropped duplicates are neither
                // returned nor deleted.
                map.put(payBean.source_type, payBean);
            }
            List<IntelligentPayBean> mapList = new ArrayList<>(map.values());
            for (int i = 0; i < mapList.size(); i++) {
                try {
                    IntelligentPayBean payBean = mapList.get(i);
                    // getLeftFreeDays reads this field, and it is set before the isExpire check.
                    payBean.server_time = server_time;
                    if (payBean.isExpire()) {
                        // Expired rows are removed from the database as well as left out of the
                        // result.
                        DBHelper.deleteItem(payBean, false);
                    }else {
                        payBean.left_day = getLeftFreeDays(payBean);
                        resultList.add(payBean);
                    }
                } catch (Throwable e) {
                    // A failure on one row skips only that row.
                    e.printStackTrace();
                }
            }
        }

        return resultList;
    }

    /**
     * Copies the protobuf body field by field; the goods become a JSON string of
     * MsgNoticeGoodsBean, "[]" when there are none.
     */
    public MsgNoticeBodyBean toMsgNoticeBodyBean(KMHornMessageOuterClass.MsgNoticeBody body) {
        MsgNoticeBodyBean bodyBean = new MsgNoticeBodyBean();
        bodyBean.btn_title = body.getBtnTitle();
        bodyBean.content = body.getContent();
        bodyBean.created_time = body.getCreatedTime();
        bodyBean.expired_time = body.getExpiredTime();
        bodyBean.from_uid = body.getFromUid();

        List<MsgNoticeGoodsBean> goodsBeans = new ArrayList<>();
        for (KMHornMessageOuterClass.MsgNoticeBody.MsgNoticeGoods good : body.getGoodsListList()) {
            MsgNoticeGoodsBean goodsBean = new MsgNoticeGoodsBean();
            goodsBean.amount = good.getAmount();
            goodsBean.icon = good.getIcon();
            goodsBean.target_name = good.getTargetName();
            goodsBean.target_type = good.getTargetType();
            goodsBean.target_unit = good.getTargetUnit();
            goodsBean.unit_name = good.getUnitName();
            goodsBeans.add(goodsBean);
        }

        bodyBean.goods_list = JSON.toJSONString(goodsBeans);
        bodyBean.h5_title = body.getH5Title();
        bodyBean.h5_url = body.getH5Url();
        bodyBean.id = body.getId();
        bodyBean.image = body.getImage();
        bodyBean.notice_type = body.getNoticeType();
        bodyBean.platform = body.getPlatform();
        bodyBean.send_type = body.getSendType();
        bodyBean.show_page = body.getShowPage();
        bodyBean.show_type = body.getShowType();
        bodyBean.target_type = body.getTargetType();
        bodyBean.target_url = body.getTargetUrl();
        bodyBean.title = body.getTitle();
        bodyBean.to_uid = body.getToUid();
        bodyBean.version = body.getVersion();

        return bodyBean;
    }

    public void deleteItemBySourceType(final int sourceType) {
        // A source type of 0 is treated as nothing to delete.
        if(sourceType == 0){
            return;
        }

        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Deletes every row of this user with that source type on a background thread, so
                // the caller cannot wait for it.
                DBHelper.deleteList(IntelligentPayBean.class,
                        IntelligentPayBean_Table.user_id.eq(Integer.parseInt(userBean.Uid)),
                        IntelligentPayBean_Table.source_type.eq(sourceType));
            }
        });
    }

    /**
     * An in-memory filter that never touches the database: returns a new list without rows of
     * sourceType, and returns a null or empty input as it is.
     */
    public List<IntelligentPayBean> getNewIntelligentList(List<IntelligentPayBean> payBeans, int sourceType) {
        if (Utils.isNotEmpty(payBeans)) {
            List<IntelligentPayBean> tempList = new ArrayList<>();
            for (int i = 0; i < payBeans.size(); i++) {
                if (payBeans.get(i).source_type != sourceType) {
                    tempList.add(payBeans.get(i));
                }
            }
            return tempList;
        }
        return payBeans;
    }
}
