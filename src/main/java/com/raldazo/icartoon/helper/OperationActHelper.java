/*
 * Tracks which comics, authors, tasks and gift packs can take part in the app's promotional
 * lottery activities, and reports participation to the server. getOperationActList clears every
 * eligibility list and "all" flag in the static fields, then refills them from the
 * act_getlotterycomicids response. isAbleJoinAct reads those fields to decide whether an item
 * qualifies for a given activity type. The per-type Extract methods all funnel into one POST to
 * act_dolotteryread, which shows a progress dialog, pops up the lottery result and reports back
 * through OperationActExtractCallBack. OperationTaskActExtract instead chains one request per
 * task, merges identical rewards and shows a single combined dialog once the task list is used up.
 */
package com.raldazo.icartoon.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.ActLotteryBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.utils.EasyAES;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.DialogOperationAct;

import java.net.URLEncoder;
import java.util.List;

/**
 * The OPERATE_TYPE_* strings serve two purposes: they are sent to the server as the operatetype
 * parameter, and they are the case labels isAbleJoinAct switches on. Renaming any of them changes
 * both the request and the lookup.
 */
public class OperationActHelper {

    /**
     * 阅读
     */
    public static final String OPERATE_TYPE_READ = "read";
    /**
     * 美杜莎卡(追漫卡)
     */
    public static final String OPERATE_TYPE_ENJOY = "enjoy";
    /**
     * 月票
     */
    public static final String OPERATE_TYPE_MONTHLYPASS = "monthlypass";
    /**
     * 打卡
     */
    public static final String OPERATE_TYPE_PUNCHCARD = "punchcard";

    /**
     * 推荐
     */
    public static final String OPERATE_TYPE_RECOMMEND = "recommend";
    /**
     * 收藏
     */
    public static final String OPERATE_TYPE_COLLECT = "collect";
    /**
     * 评分
     */
    public static final String OPERATE_TYPE_GRADE = "grade";
    /**
     * 赠送金币
     */
    public static final String OPERATE_TYPE_GIFT = "gift";
    /**
     * 分享
     */
    public static final String OPERATE_TYPE_SHARE = "share";
    /**
     * 任务
     */
    public static final String OPERATE_TYPE_TASK = "task";
    /**
     * 漫画评论
     */
    public static final String OPERATE_TYPE_COMMENTCOMIC = "commentcomic";
    /**
     * 作者评论
     */
    public static final String OPERATE_TYPE_COMMENTSTAR = "commentstar";
    /**
     * 赞赏漫画
     */
    public static final String OPERATE_TYPE_SUPPORT = "support";
    /**
     * 充值
     */
    public static final String OPERATE_TYPE_CHARGE = "charge";
    /**
     * 礼包码
     */
    public static final String OPERATE_TYPE_GIFTPACK = "giftpack";




    /**
     * Created lazily by getInstance. Every piece of eligibility state is static, so this instance
     * only carries the request methods and holds no data of its own.
     */
    private static OperationActHelper instance;

    /**
     * 支持限制阅读时间的活动
     */
    public static long OPERATE_READ_MINUTES_LIMIT = 3;
    /**
     * Stays null until a successful fetch fills it. While it is null, no comic qualifies for
     * reading unless IS_ALLCOMIC_READ is 1. A comic id is removed from it after a read
     * participation request comes back with a result.
     */
    public static List<String> OPERATE_READ_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加阅读活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_READ = 0;

    /**
     * 美杜莎卡(追漫卡)
     */
    public static long OPERATE_ENJOY_MINUTES_LIMIT;
    /**
     * Each *_COMIC_LIST and *_LIST field below works the same way. It is cleared to null when a
     * fetch starts and replaced by the server's list on success, and isAbleJoinAct looks ids up in
     * it with String equality.
     */
    public static List<String> OPERATE_ENJOY_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_ENJOY = 0;

    /**
     * 月票
     */
    public static long OPERATE_MONTHLYPASS_MINUTES_LIMIT;
    public static List<String> OPERATE_MONTHLYPASS_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_MONTHLYPASS = 0;

    /**
     * 打卡
     */
    public static long OPERATE_PUNCHCARD_MINUTES_LIMIT;
    public static List<String> OPERATE_PUNCHCARD_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_PUNCHCARD = 0;

    /**
     * 推荐
     */
    public static long OPERATE_RECOMMEND_MINUTES_LIMIT;
    public static List<String> OPERATE_RECOMMEND_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_RECOMMEND = 0;
    /**
     * 收藏
     */
    public static long OPERATE_COLLECT_MINUTES_LIMIT;
    public static List<String> OPERATE_COLLECT_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_COLLECT = 0;
    /**
     * 评分
     */
    public static long OPERATE_GRADE_MINUTES_LIMIT;
    public static List<String> OPERATE_GRADE_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_GRADE = 0;
    /**
     * 赠送金币
     */
    public static long OPERATE_GIFT_MINUTES_LIMIT;
    public static List<String> OPERATE_GIFT_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_GIFT = 0;
    /**
     * 分享
     */
    public static long OPERATE_SHARE_MINUTES_LIMIT;
    public static List<String> OPERATE_SHARE_COMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_SHARE = 0;

    /**
     * 任务
     */
    public static long OPERATE_TASK_MINUTES_LIMIT;
    /**
     * Holds task ids rather than comic ids. isAbleJoinAct with OPERATE_TYPE_TASK compares its
     * second argument against these entries.
     */
    public static List<String> OPERATE_TASK_LIST = null;
    /**
     * 是否全部任务都能参加该活动  1：是   0：否
     */
    public static int IS_ALLTASK = 0;

    /**
     * 漫画评论
     */
    public static long OPERATE_COMMENTCOMIC_MINUTES_LIMIT;
    public static List<String> OPERATE_COMMENTCOMIC_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMMENT_COMIC = 0;

    /**
     * 作者评论
     */
    public static long OPERATE_COMMENTSTAR_MINUTES_LIMIT;
    /**
     * Holds author (star) ids. It is checked when the type is OPERATE_TYPE_COMMENTSTAR.
     */
    public static List<String> OPERATE_COMMENTSTAR_LIST = null;
    /**
     * 是否全部作者都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMMENT_STAR = 0;

    /**
     * 赞赏漫画
     */
    public static long OPERATE_SUPPORT_MINUTES_LIMIT;
    public static List<String> OPERATE_SUPPORT_LIST = null;
    /**
     * 是否全部漫画都能参加该活动  1：是   0：否
     */
    public static int IS_ALLCOMIC_SUPPORT = 0;

    /**
     * 充值
     */
    public static long OPERATE_CHARGE_MINUTES_LIMIT;
    public static List<String> OPERATE_CHARGE_LIST = null;
    /**
     * 是否全部都能参加该活动  1：是   0：否
     */
    public static int IS_ALL_CHARGE = 0;

    /**
     * 礼包码
     */
    public static long OPERATE_GIFTPACK_MINUTES_LIMIT;
    /**
     * Holds gift pack ids. It is checked when the type is OPERATE_TYPE_GIFTPACK.
     */
    public static List<String> OPERATE_GIFTPACK_LIST = null;
    /**
     * 是否全部礼包都能参加该活动  1：是   0：否
     */
    public static int IS_ALL_GIFTPACK = 0;


    /**
     * Returns the single helper, creating it on first call. The constructor is private, so this
     * method is the only way to get an instance.
     */
    public static OperationActHelper getInstance() {
        if (instance == null) {
            instance = new OperationActHelper();
        }
        return instance;
    }

    private OperationActHelper() {
    }

    /**
     * 获取运营活动漫画列表
     *
     * @param CurrentUser
     */
    public void getOperationActList(UserBean CurrentUser) {
        // A null user returns at once, before anything is cleared. Whatever eligibility state an
        // earlier fetch left behind stays in effect.
        if (CurrentUser == null) {
            return;
        }

        // All lists are nulled before the request goes out. While the request is pending, or if it
        // fails, isAbleJoinAct therefore returns false for every list-based check. The
        // *_MINUTES_LIMIT fields are not reset here and keep their previous values.
        OPERATE_READ_COMIC_LIST = null;
        OPERATE_ENJOY_COMIC_LIST = null;
        OPERATE_PUNCHCARD_COMIC_LIST = null;
        OPERATE_MONTHLYPASS_COMIC_LIST = null;
        OPERATE_RECOMMEND_COMIC_LIST = null;
        OPERATE_COLLECT_COMIC_LIST = null;
        OPERATE_GRADE_COMIC_LIST = null;
        OPERATE_GIFT_COMIC_LIST = null;
        OPERATE_SHARE_COMIC_LIST = null;
        OPERATE_TASK_LIST = null;
        OPERATE_COMMENTCOMIC_LIST = null;
        OPERATE_COMMENTSTAR_LIST = null;
        OPERATE_SUPPORT_LIST = null;
        OPERATE_CHARGE_LIST = null;
        OPERATE_GIFTPACK_LIST = null;

        // The "all items" flags go back to 0 for the same reason. Only a successful response can
        // turn an activity on for every item again.
        IS_ALLCOMIC_READ = 0;
        IS_ALLCOMIC_ENJOY = 0;
        IS_ALLCOMIC_PUNCHCARD = 0;
        IS_ALLCOMIC_MONTHLYPASS = 0;
        IS_ALLCOMIC_RECOMMEND = 0;
        IS_ALLCOMIC_COLLECT = 0;
        IS_ALLCOMIC_GRADE = 0;
        IS_ALLCOMIC_GIFT = 0;
        IS_ALLCOMIC_SHARE = 0;
        IS_ALLTASK = 0;
        IS_ALLCOMMENT_COMIC = 0;
        IS_ALLCOMMENT_STAR = 0;
        IS_ALLCOMIC_SUPPORT = 0;
        IS_ALL_CHARGE = 0;
        IS_ALL_GIFTPACK = 0;

        // Sends a GET with cache type 0, passing the user's openid and type. The response is
        // handled asynchronously, so these fields are still cleared when this method returns.
        CanOkHttp.getInstance().setCacheType(0).url(Utils.getInterfaceApi("act_getlotterycomicids"))
                .add("uopenid", CurrentUser.openid)
                .add("utype", CurrentUser.type)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // Only a parsed result with status 0 repopulates the fields. Any other
                        // status leaves everything in the cleared state set above.
                        ResultBean resultBean = Utils.getResultBean(object);
                        if (resultBean != null && resultBean.status == 0) {
                            try {
                                // The data payload is parsed with fastjson into ActLotteryBean. If
                                // the parse yields null, the fields stay cleared.
                                ActLotteryBean actLotteryBean = JSON.parseObject(resultBean.data, ActLotteryBean.class);
                                if (actLotteryBean != null) {
                                    // This overwrites the default of 3 with the response's
                                    // readminutes. Every other activity below takes its limit from
                                    // a *limittimes field instead.
                                    OPERATE_READ_MINUTES_LIMIT = actLotteryBean.readminutes;
                                    OPERATE_READ_COMIC_LIST = actLotteryBean.list;
                                    IS_ALLCOMIC_READ = actLotteryBean.isAllComicRead;

                                    OPERATE_ENJOY_MINUTES_LIMIT = actLotteryBean.enjoytlimittimes;
                                    OPERATE_ENJOY_COMIC_LIST = actLotteryBean.enjoylist;
                                    IS_ALLCOMIC_ENJOY = actLotteryBean.isAllComicEnjoy;

                                    OPERATE_PUNCHCARD_MINUTES_LIMIT = actLotteryBean.punchcardlimittimes;
                                    OPERATE_PUNCHCARD_COMIC_LIST = actLotteryBean.punchcardlist;
                                    IS_ALLCOMIC_PUNCHCARD = actLotteryBean.isAllComicPunchcard;

                                    OPERATE_MONTHLYPASS_MINUTES_LIMIT = actLotteryBean.monthlypasslimittimes;
                                    OPERATE_MONTHLYPASS_COMIC_LIST = actLotteryBean.monthlypasslist;
                                    IS_ALLCOMIC_MONTHLYPASS = actLotteryBean.isAllComicMonthlypass;

                                    OPERATE_RECOMMEND_MINUTES_LIMIT = actLotteryBean.recommendlimittimes;
                                    OPERATE_RECOMMEND_COMIC_LIST = actLotteryBean.recommendlist;
                                    IS_ALLCOMIC_RECOMMEND = actLotteryBean.isAllComicRecommend;

                                    OPERATE_COLLECT_MINUTES_LIMIT = actLotteryBean.collectlimittimes;
                                    OPERATE_COLLECT_COMIC_LIST = actLotteryBean.collectlist;
                                    IS_ALLCOMIC_COLLECT = actLotteryBean.isAllComicCollect;

                                    OPERATE_GRADE_MINUTES_LIMIT = actLotteryBean.gradelimittimes;
                                    OPERATE_GRADE_COMIC_LIST = actLotteryBean.gradelist;
                                    IS_ALLCOMIC_GRADE = actLotteryBean.isAllComicGrade;

                                    OPERATE_GIFT_MINUTES_LIMIT = actLotteryBean.giftlimittimes;
                                    OPERATE_GIFT_COMIC_LIST = actLotteryBean.giftlist;
                                    IS_ALLCOMIC_GIFT = actLotteryBean.isAllComicGift;

                                    OPERATE_SHARE_MINUTES_LIMIT = actLotteryBean.sharelimittimes;
                                    OPERATE_SHARE_COMIC_LIST = actLotteryBean.sharelist;
                                    IS_ALLCOMIC_SHARE = actLotteryBean.isAllComicShare;

                                    // For tasks, the server's tasklist and isAllTask are stored.
                                    // These are the values isAbleJoinAct uses when it checks a
                                    // task id.
                                    OPERATE_TASK_MINUTES_LIMIT = actLotteryBean.tasklimittimes;
                                    OPERATE_TASK_LIST = actLotteryBean.tasklist;
                                    IS_ALLTASK = actLotteryBean.isAllTask;

                                    OPERATE_COMMENTCOMIC_MINUTES_LIMIT = actLotteryBean.commentcomiclimittimes;
                                    OPERATE_COMMENTCOMIC_LIST = actLotteryBean.commentcomiclist;
                                    IS_ALLCOMMENT_COMIC = actLotteryBean.isAllCommentComic;

                                    OPERATE_COMMENTSTAR_MINUTES_LIMIT = actLotteryBean.commentstarlimittimes;
                                    OPERATE_COMMENTSTAR_LIST = actLotteryBean.commentstarlist;
                                    IS_ALLCOMMENT_STAR = actLotteryBean.isAllCommentStar;

                                    OPERATE_SUPPORT_MINUTES_LIMIT = actLotteryBean.supportlimittimes;
                                    OPERATE_SUPPORT_LIST = actLotteryBean.supportlist;
                                    IS_ALLCOMIC_SUPPORT = actLotteryBean.isAllComicSupport;

                                    OPERATE_CHARGE_MINUTES_LIMIT = actLotteryBean.chargelimittimes;
                                    OPERATE_CHARGE_LIST = actLotteryBean.chargelist;
                                    IS_ALL_CHARGE = actLotteryBean.isAllCharge;

                                    OPERATE_GIFTPACK_MINUTES_LIMIT = actLotteryBean.giftpacklimittimes;
                                    OPERATE_GIFTPACK_LIST = actLotteryBean.giftpacklist;
                                    IS_ALL_GIFTPACK = actLotteryBean.isAllGiftpack;
                                }
                            } catch (Throwable e) {
                                // A parse exception is printed and swallowed. The caller is not
                                // told, and all activities stay disabled until the next successful
                                // fetch.
                                e.printStackTrace();
                            }
                        }
                    }

                    // A network failure is ignored. The lists remain null and the flags remain 0.
                    @Override
                    public void onFailure(int type, int code, String error) {

                    }
                });

    }

    /**
     * 运营活动作者评论参与接口
     *
     * @param starId
     */
    public void OperationCommentStarExtract(OperationActExtractCallBack callBack, BaseActivity context,String starId, String openid, String utype) {
        // Author comment participation. It passes the author id as targetId and a null comic id,
        // so OperationActExtract sends it as the encrypted starid parameter.
        OperationActExtract(context,null, starId,openid,utype,OPERATE_TYPE_COMMENTSTAR,0,0, callBack);
    }
    /**
     * 运营活动礼包码参与接口
     *
     * @param starId 礼包id
     */
    public void OperationGiftPackExtract(OperationActExtractCallBack callBack, BaseActivity context,String starId, String openid, String utype) {
        // Gift pack participation. It routes the id through targetId the same way, and it is sent
        // as the encrypted giftpackid parameter.
        OperationActExtract(context,null, starId,openid,utype,OPERATE_TYPE_GIFTPACK,0,0, callBack);
    }

    /**
     * 运营活动漫画参与接口
     *
     * @param comicid
     */
    public void OperationComActExtract(OperationActExtractCallBack callBack, BaseActivity context,String comicid, String openid, String utype, String operatetype) {
        // The caller chooses operatetype here. Unless that type is commentstar, giftpack or
        // charge, the comic id goes out as the encrypted comicid parameter, and enjoy, support and
        // gift add their amount fields only when those types are passed.
        OperationActExtract(context,comicid, null,openid,utype,operatetype,0,0, callBack);
    }

    /**
     * 运营活动阅读参与接口
     *
     * @param comicid
     */
    public void OperationReadActExtract(BaseActivity context, String comicid, String openid, String utype, OperationActExtractCallBack callBack) {
        // Read participation. On any response that carries a result, OperationActExtract also
        // drops this comic from OPERATE_READ_COMIC_LIST.
        OperationActExtract(context,comicid, null,openid,utype,OPERATE_TYPE_READ,0,0, callBack);
    }

    /**
     * 运营活动追漫参与接口
     *
     * @param comicid
     * @param ciyuanNum 消耗次元币数，单位：次元币
     */
    public void OperationEnjoyActExtract(BaseActivity context, String comicid, String openid, String utype, long ciyuanNum, OperationActExtractCallBack callBack) {
        // Enjoy participation. It sends both the comic id and ciyuanNum, while the coin amount is
        // fixed at 0.
        OperationActExtract(context,comicid, null,openid,utype,OPERATE_TYPE_ENJOY,ciyuanNum,0, callBack);
    }

    /**
     * 运营活动作者赞赏参与接口
     *
     * @param comicid
     * @param ciyuanNum 消耗次元币数，单位：次元币
     */
    public void OperationSupportActExtract(BaseActivity context, String comicid, String openid, String utype, long ciyuanNum, OperationActExtractCallBack callBack) {
        // Support participation. Like enjoy, it sends the comic id plus ciyuanNum.
        OperationActExtract(context,comicid, null,openid,utype,OPERATE_TYPE_SUPPORT,ciyuanNum,0, callBack);
    }

    /**
     * 运营活动充值接口
     *
     * @param ciyuanNum 次元币数，单位：次元币
     */
    public void OperationChargeActExtract(BaseActivity context,String openid, String utype, long ciyuanNum, OperationActExtractCallBack callBack) {
        // Charge participation. It has no comic or target id, and only ciyuanNum is sent as the
        // request's identifying value.
        OperationActExtract(context,null, null,openid,utype,OPERATE_TYPE_CHARGE,ciyuanNum,0, callBack);
    }

    /**
     * 运营活动赠送参与接口
     *
     * @param comicid
     * @param coinNum  消耗书币数，单位：书币
     */
    public void OperationGiftActExtract(OperationActExtractCallBack callBack, BaseActivity context,String comicid, String openid, String utype, long coinNum) {
        // Gift participation. It sends the comic id plus coinNum, while ciyuanNum is fixed at 0.
        OperationActExtract(context,comicid, null,openid,utype,OPERATE_TYPE_GIFT,0,coinNum, callBack);
    }

    /**
     * 运营活动参与
     * 作者评论、礼包码上报targetId，充值上报次元币数，其余上报作品comicId
     * @param mComicId
     * @param targetId
     * @param openid
     * @param utype
     * @param operatetype
     */
    private void OperationActExtract(BaseActivity context,String mComicId,String targetId, String openid, String utype, String operatetype,long ciyuanNum,long coinNum, final OperationActExtractCallBack callBack) {
        // The progress dialog is shown first and is dismissed in both callbacks. If the activity
        // is finishing when the response arrives, it is not dismissed there.
        context.showProgressDialog("");
        // Builds the POST to act_dolotteryread. Every request carries uopenid, utype and
        // operatetype, and the branches below add the item or amount fields that depend on the
        // type.
        CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("act_dolotteryread"))
                .add("uopenid", openid)
                .add("utype", utype)
                .add("operatetype", operatetype);
        // This picks exactly one identifying parameter. For example, commentstar sends starid from
        // targetId, giftpack sends giftpackid from targetId, charge sends ciyuannum, and every
        // other type sends comicid from mComicId.
        if (OperationActHelper.OPERATE_TYPE_COMMENTSTAR.equals(operatetype)) {//作者评论参与
            // The id is encrypted with EasyAES.encryptString and then URL-encoded as UTF-8. If
            // encoding throws, the exception is swallowed and the encrypted string is sent without
            // encoding.
            String t = EasyAES.encryptString(targetId);
            try {
                t = URLEncoder.encode(t, "utf-8");
            }catch (Throwable throwable){}

            http.add("starid", t);
        }else if (OperationActHelper.OPERATE_TYPE_GIFTPACK.equals(operatetype)) {//礼包码
            String t = EasyAES.encryptString(targetId);
            try {
                t = URLEncoder.encode(t, "utf-8");
            }catch (Throwable throwable){}
            http.add("giftpackid", t);//礼包
        }else if(OperationActHelper.OPERATE_TYPE_CHARGE.equals(operatetype)) {//充值
            // Charge sends ciyuannum here. The enjoy/support check below does not match charge, so
            // the parameter is added only once.
            http.add("ciyuannum", "" +ciyuanNum);//次元币数
        }else {
            // The fallback branch covers read, enjoy, support, gift and any other type passed
            // through OperationComActExtract. In each of these cases mComicId is the value that
            // gets encrypted.
            String t = EasyAES.encryptString(mComicId);
            try {
                t = URLEncoder.encode(t, "utf-8");
            }catch (Throwable throwable){}
            http.add("comicid", t);//漫画参与
        }

        // Enjoy and support send the amount alongside comicid. For example, an enjoy call with
        // ciyuanNum 50 posts comicid plus ciyuannum "50".
        if (OperationActHelper.OPERATE_TYPE_ENJOY.equals(operatetype) || OperationActHelper.OPERATE_TYPE_SUPPORT.equals(operatetype)) {//追漫,赞赏
            http.add("ciyuannum", "" +ciyuanNum);//次元币数
        }
        // Gift sends the coin amount alongside comicid, formatted as a decimal string.
        if (OperationActHelper.OPERATE_TYPE_GIFT.equals(operatetype)) {//打赏
            http.add("coinnum", "" +coinNum);//书币数
        }
        // Cache type 0 is set here as well, and the request is sent as a POST.
        http.setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        // If the activity is gone, the method returns early. The progress dialog
                        // is not cancelled, the read list is not touched and the callback is never
                        // invoked.
                        if(context==null||context.isFinishing()){
                            return;
                        }
                        context.cancelProgressDialog();
                        // resultBean can be null when the response cannot be turned into a result.
                        // In that case no dialog is shown, but the callback still runs with two
                        // nulls.
                        ResultBean resultBean = Utils.getResultBean(object);
                        OperationActLotteryBean operationActLotteryBean = null;
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                try {
                                    // Only status 0 with a parseable payload produces a lottery
                                    // bean. A result dialog is then built and shown through
                                    // showManager.
                                    operationActLotteryBean = JSON.parseObject(resultBean.data, OperationActLotteryBean.class);
                                    if (operationActLotteryBean != null) {
                                        //弹出抽奖结果窗口
                                        DialogOperationAct dialogOperationAct = new DialogOperationAct(context);
                                        dialogOperationAct.setBean(operationActLotteryBean);
                                        dialogOperationAct.showManager();

                                        // After a read lottery succeeds, the comic is removed from
                                        // the shared read list. isAbleJoinAct(OPERATE_TYPE_READ,
                                        // id) then returns false for it until the list is fetched
                                        // again.
                                        switch (operatetype){
                                            case OperationActHelper.OPERATE_TYPE_READ:
                                                if (OPERATE_READ_COMIC_LIST != null) {
                                                    OperationActHelper.OPERATE_READ_COMIC_LIST.remove(mComicId);
                                                }
                                                break;

                                        }

                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A non-zero status also removes the comic from the read list. So
                                // a read request that the server rejects still uses up that
                                // comic's eligibility on this client.
                                switch (operatetype){
                                    case OperationActHelper.OPERATE_TYPE_READ:
                                        if (OPERATE_READ_COMIC_LIST != null) {
                                            OperationActHelper.OPERATE_READ_COMIC_LIST.remove(mComicId);
                                        }
                                        break;

                                }
                            }
                        }
                        // The callback gets the raw result and the parsed bean. The bean is null
                        // unless the status was 0 and parsing succeeded, so callers must handle
                        // both values being null.
                        if (callBack != null) {
                            callBack.onCallBack(resultBean, operationActLotteryBean);
                        }
                    }
                    @Override
                    public void onFailure(int type, int error, String message) {
                        // On network failure the read list is left unchanged. The callback
                        // receives two nulls, which is also what it receives when the response is
                        // unreadable.
                        super.onFailure(type, error, message);
                        if(context==null||context.isFinishing()){
                            return;
                        }
                        context.cancelProgressDialog();
                        if (callBack != null) {
                            callBack.onCallBack(null, null);
                        }

                    }
                });
    }


    /**
     * 运营活动任务抽奖接口，逐个上报任务，全部完成后合并显示抽奖结果
     *
     * @param
     */
    public void OperationTaskActExtract(OperationActTaskExtractCallBack callBack, BaseActivity context, List<TaskNewBean> taskNewBeans,
                                        List<OperationActLotteryBean> opActBeans, String openid, String utype) {
        // This is the end of the chain. Once Utils.isEmpty reports no tasks left, it dismisses the
        // progress dialog, notifies the caller, and shows any rewards gathered along the way.
        if(Utils.isEmpty(taskNewBeans)){
            context.cancelProgressDialog();
            if (callBack != null) {
                callBack.onCallBack();
            }

            // With a single merged reward, setBean shows that one reward. With several, setBeans
            // shows them all. If nothing was won, or opActBeans is null, no dialog appears.
            if(!Utils.isEmpty(opActBeans)){
                DialogOperationAct dialogOperationAct = new DialogOperationAct(context);
                if(opActBeans.size()==1){
                    dialogOperationAct.setBean(opActBeans.get(0));
                }else {
                    dialogOperationAct.setBeans(opActBeans);
                }

                dialogOperationAct.show();
            }
        }else {
            // The progress dialog is shown again for every task. It is only cancelled in the
            // empty-list branch above.
            context.showProgressDialog("");
            // The first task is taken and then removed from the caller's list, so the list shrinks
            // by one per request. For example, three tasks lead to three sequential POSTs followed
            // by one call of the empty-list branch.
            TaskNewBean taskNewBean = taskNewBeans.get(0);
            // The task's task_award_id is turned into a string, then encrypted and URL-encoded
            // before being sent as taskid. This is the same scheme OperationActExtract uses for
            // its ids.
            String t = EasyAES.encryptString(String.valueOf(taskNewBean.task_award_id));
            taskNewBeans.remove(taskNewBean);
            try {
                t = URLEncoder.encode(t, "utf-8");
            }catch (Throwable throwable){}
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("act_dolotteryread"))
                    .add("uopenid", openid)
                    .add("utype", utype)
                    .add("operatetype", OperationActHelper.OPERATE_TYPE_TASK)
                    .add("taskid", t)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            // If the activity is finishing, the chain stops here. The remaining
                            // tasks stay in the list, the callback is never called and the dialog
                            // is not cancelled.
                            if(context==null||context.isFinishing()){
                                return;
                            }
                            // A null result or a non-zero status leaves operationActLotteryBean
                            // null. That task then adds nothing to the results, and the chain
                            // moves on.
                            ResultBean resultBean = Utils.getResultBean(object);
                            OperationActLotteryBean operationActLotteryBean = null;
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    try {
                                        operationActLotteryBean = JSON.parseObject(resultBean.data, OperationActLotteryBean.class);

                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // 相同奖励合并计数，否则追加到结果列表
                            if(operationActLotteryBean!=null){
                                // A null opActBeans list means rewards are never collected, and
                                // the end of the chain shows no dialog.
                                if(opActBeans!=null){
                                    // Two rewards count as the same when both rewardpic values are
                                    // empty or when they are equal. The first such entry gets the
                                    // match, and the loop breaks as soon as one is found.
                                    boolean isSame=false;
                                    for (OperationActLotteryBean bean:opActBeans){
                                        if(TextUtils.isEmpty(operationActLotteryBean.rewardpic)&&TextUtils.isEmpty(bean.rewardpic)){
                                            isSame=true;
                                        }else if(!TextUtils.isEmpty(operationActLotteryBean.rewardpic)&&operationActLotteryBean.rewardpic.equals(bean.rewardpic)){
                                            isSame=true;
                                        }
                                        if(isSame){
                                            try {
                                                // A match adds exactly 1 to the stored rewardnumber,
                                                // whatever the new bean's own count is. For example,
                                                // a stored "2" becomes "3". If the stored value is
                                                // not an integer, isSame is reset so the new bean is
                                                // appended as a separate entry.
                                                int num=Integer.valueOf(bean.rewardnumber);
                                                num=num+1;
                                                bean.rewardnumber=String.valueOf(num);
                                            }catch (Throwable e){
                                                e.printStackTrace();
                                                isSame=false;
                                            }

                                            break;
                                        }
                                    }
                                    // When no earlier reward matches, the new one is appended. Its
                                    // own rewardnumber is left as the server sent it.
                                    if(!isSame){
                                        opActBeans.add(operationActLotteryBean);
                                    }
                                }

                            }
                            // The method recurses with the same lists to process the next task.
                            // Each request is only sent after the previous one has answered.
                            OperationTaskActExtract(callBack,context,taskNewBeans,opActBeans,openid,utype);
                        }
                        @Override
                        public void onFailure(int type, int error, String message) {
                            super.onFailure(type, error, message);
                            if(context==null||context.isFinishing()){
                                return;
                            }
                            // A failed request skips its task, since that task was already removed
                            // from the list, and the chain continues with the rest.
                            OperationTaskActExtract(callBack,context,taskNewBeans,opActBeans,openid,utype);
                        }
                    });
        }

    }

    /**
     * 判断指定漫画有没有参与相关活动
     *
     * @param type         活动类型
     * @param mPhotoitemId 漫画id
     * @return
     */
    public static boolean isAbleJoinAct(String type, String mPhotoitemId) {
        // Dispatches on the activity type; the type must not be null, because a Java switch on a
        // null String throws. For each type, an item qualifies when that type's "all" flag is 1 or
        // when its list contains the id.
        switch (type) {
            case OPERATE_TYPE_READ:
                // For example, with IS_ALLCOMIC_READ set to 1 this returns true for any id,
                // including an empty one. With the flag at 0 it needs a non-empty id that is
                // present in a non-null list.
                if (OperationActHelper.IS_ALLCOMIC_READ == 1 || (OperationActHelper.OPERATE_READ_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_READ_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_ENJOY:
                if (OperationActHelper.IS_ALLCOMIC_ENJOY == 1 || (OperationActHelper.OPERATE_ENJOY_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_ENJOY_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_PUNCHCARD:
                if (OperationActHelper.IS_ALLCOMIC_PUNCHCARD == 1 || (OperationActHelper.OPERATE_PUNCHCARD_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_PUNCHCARD_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_MONTHLYPASS:
                if (OperationActHelper.IS_ALLCOMIC_MONTHLYPASS == 1 || (OperationActHelper.OPERATE_MONTHLYPASS_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_MONTHLYPASS_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_RECOMMEND:
                if (OperationActHelper.IS_ALLCOMIC_RECOMMEND == 1 || (OperationActHelper.OPERATE_RECOMMEND_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_RECOMMEND_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_COLLECT:
                if (OperationActHelper.IS_ALLCOMIC_COLLECT == 1 || (OperationActHelper.OPERATE_COLLECT_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_COLLECT_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_GRADE:
                if (OperationActHelper.IS_ALLCOMIC_GRADE == 1 || (OperationActHelper.OPERATE_GRADE_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_GRADE_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_SHARE:
                if (OperationActHelper.IS_ALLCOMIC_SHARE == 1 || (OperationActHelper.OPERATE_SHARE_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_SHARE_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_GIFT:
                if (OperationActHelper.IS_ALLCOMIC_GIFT == 1 || (OperationActHelper.OPERATE_GIFT_COMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_GIFT_COMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            // The same rule applies to tasks. Here the id argument is a task id checked against
            // OPERATE_TASK_LIST.
            case OPERATE_TYPE_TASK:
                if (OperationActHelper.IS_ALLTASK == 1 || (OperationActHelper.OPERATE_TASK_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_TASK_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_COMMENTCOMIC:
                if (OperationActHelper.IS_ALLCOMMENT_COMIC == 1 || (OperationActHelper.OPERATE_COMMENTCOMIC_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_COMMENTCOMIC_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_COMMENTSTAR:
                if (OperationActHelper.IS_ALLCOMMENT_STAR == 1 || (OperationActHelper.OPERATE_COMMENTSTAR_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_COMMENTSTAR_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_SUPPORT:
                if (OperationActHelper.IS_ALLCOMIC_SUPPORT == 1 || (OperationActHelper.OPERATE_SUPPORT_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_SUPPORT_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            // Charge and gift pack are checked the same way, against their own lists and flags.
            case OPERATE_TYPE_CHARGE:
                if (OperationActHelper.IS_ALL_CHARGE == 1 || (OperationActHelper.OPERATE_CHARGE_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_CHARGE_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;
            case OPERATE_TYPE_GIFTPACK:
                if (OperationActHelper.IS_ALL_GIFTPACK == 1 || (OperationActHelper.OPERATE_GIFTPACK_LIST != null && !TextUtils.isEmpty(mPhotoitemId) && OperationActHelper.OPERATE_GIFTPACK_LIST.contains(mPhotoitemId))) {
                    return true;
                }
                break;

        }
        // Returns false for any type not listed above, and for an item that fails its type's
        // check.
        return false;
    }

    /**
     * Receives the outcome of OperationActExtract. Both arguments are null on network failure, and
     * the bean is null whenever no lottery result was parsed.
     */
    public interface OperationActExtractCallBack {
        public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean);
    }
    /**
     * Signals that OperationTaskActExtract has worked through every task. It is not called if the
     * chain stopped because the activity was finishing.
     */
    public interface OperationActTaskExtractCallBack {
        public void onCallBack();
    }
}
