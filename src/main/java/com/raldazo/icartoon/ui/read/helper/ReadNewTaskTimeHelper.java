/*
 * Counts minutes of reading with a CountDownTimer and turns them into task triggers and an event
 * lottery request. startReadTime and stopReadTime start and cancel the timer, and each tick after
 * the first adds minCountTime to useTime while reading is on and the activity is alive. For a
 * logged-in user, counted minutes fire a READ_MINUTE task every minTaskCountTime minutes, show the
 * collection hint on the first counted minute, and call getOperationActExtractApi. That method
 * requests a read lottery once OPERATE_READ_MINUTES_LIMIT is reached, with one request at a time.
 * executeReadComicNumTask separately fires chapter and comic read tasks once per new chapter.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.log.util.LogUtil;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;

/**
 * 统计阅读时长
 */
public class ReadNewTaskTimeHelper {


    private BaseActivity context;
    private TimeCount codeTime;
    /**
     * Minutes added to useTime per counted tick. It is also the tick interval, converted to
     * milliseconds when the timer is built.
     */
    private int minCountTime = 1; //计时间隔（分钟）
    /**
     * Whenever useTime reaches a multiple of this value, a READ_MINUTE task fires with it as the
     * amount.
     */
    private int minTaskCountTime = 2; //执行任务时间
    /**
     * Total counted reading minutes since construction. It is never reset, so stopping and
     * restarting keeps accumulating.
     */
    private int useTime;
    /**
     * Set by startReadTime so the first tick after each start adds nothing.
     */
    private boolean isFirst;
    private boolean isStartRead; //开始计时
    private String Tcomicid;
    private boolean isExecuteRead;

    private UserBean userBean;
    /**
     * Last chapter for which tasks fired; a repeat of the same chapterId is ignored.
     */
    private String lastExcChapterId = null;

    //圣诞活动相关
    private boolean isHasChristmasLottery;  //是否可参加圣诞活动
    /**
     * True while a lottery request is in flight, which blocks a second request until the callback
     * clears it.
     */
    boolean isRequestChristmasGiftApiing;

    public ReadNewTaskTimeHelper(BaseActivity context, String Tcomicid) {
        this.context = context;
        userBean = App.getInstance().getUserBean();
        this.Tcomicid = Tcomicid;
        this.isExecuteRead = false;
        this.isHasChristmasLottery = OperationActHelper.isAbleJoinAct("read", this.Tcomicid);
        useTime = 0;
        codeTime = new TimeCount(System.currentTimeMillis(), minCountTime * 60 * 1000);
    }

    //阅读多章任务
    public void executeReadComicNumTask(String chapterId) {
        // Needs a user, and userBean is read only at construction here. The action id joins comic
        // and chapter; for example, comic "12" and chapter "34" give "12_34".
        if (userBean == null || TextUtils.isEmpty(chapterId) || chapterId.equals(lastExcChapterId)) {
            return;
        }
        lastExcChapterId = chapterId;
        UserTaskNewHelper taskNewHelper = UserTaskNewHelper.getInstance();
        String atcionId = Tcomicid + "_" + lastExcChapterId;
        taskNewHelper.executeTask(context, TaskTriggerType.READ_COMIC_CHAPTER, atcionId);
        taskNewHelper.executeTask(context, TaskTriggerType.READ_COMIC, Tcomicid);
    }

    public void startReadTime() {
        LogUtil.log("zc", "startReadTimeuseTime=" + useTime);
        isStartRead = true;
        // Setting isFirst makes the tick that follows a start count as nothing. The existing timer
        // is reused when present.
        isFirst = true;
        if (userBean != null) {
            if (codeTime != null) {
                codeTime.start();
            } else {
                codeTime = new TimeCount(System.currentTimeMillis(), minCountTime * 60 * 1000);
                codeTime.start();
            }
        } else {
            if (codeTime != null) {
                codeTime.start();
            } else {
                codeTime = new TimeCount(System.currentTimeMillis(), minCountTime * 60 * 1000);
                codeTime.start();
            }
        }

    }

    public void stopReadTime() {
        LogUtil.log("zc", "stopReadTimeuseTime=" + useTime);
        // Cancelling keeps useTime, so a later start continues the total.
        isStartRead = false;
        if (userBean != null) {
            if (codeTime != null) {
                codeTime.cancel();
            } else {
                return;
            }
        } else {
            if (codeTime != null) {
                codeTime.cancel();
            } else {
                return;
            }
        }
    }

    public int getReadTime() {
        return useTime;
    }


    /**
     * Inner class, so ticks read and update the helper's counters directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (context != null && context.isFinishing()) {

            } else {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks count only while the activity is not finishing and reading is on. Without a
            // user, minutes still accumulate, but no task, hint or lottery follows.
            if (context != null && !context.isFinishing()) {
                if (isStartRead && userBean != null) {
                    if (!isFirst) {
                        useTime = useTime + minCountTime;
                        getOperationActExtractApi();
                        // With minCountTime 1 and minTaskCountTime 2, the task fires at minutes 2,
                        // 4, 6 and so on.
                        if (useTime % minTaskCountTime == 0) {
                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.READ_MINUTE, Tcomicid, minTaskCountTime);
                        }
                        // With one-minute steps this holds only at useTime 1, so the hint appears
                        // once, and only inside ReadActivity.
                        if (useTime >= 1 && useTime < 2) {
                            if (context instanceof ReadActivity) {
                                ((ReadActivity) context).getController().showCollectionHint();
                            }
                        }
                    } else {
                        isFirst = false;
                    }
                } else if (isStartRead) {
                    if (!isFirst) {
                        useTime = useTime + minCountTime;
                    } else {
                        isFirst = false;
                    }
                }
            }
        }
    }


    //调用活动接口
    private void getOperationActExtractApi() {
        // Reloads the user from App, since it may have become available after construction.
        if (userBean == null) {
            userBean = App.getInstance().getUserBean();
        }
        if (userBean == null) {
            return;
        }

        if (!isHasChristmasLottery) {
            return;
        }

        int iUseTime = getReadTime();
        // Skips until the counted minutes reach the limit, and while a request is still pending.
        if (iUseTime < OperationActHelper.OPERATE_READ_MINUTES_LIMIT || isRequestChristmasGiftApiing) {
            return;
        }
        if (context == null || context.isFinishing()) {
            return;
        }
        isRequestChristmasGiftApiing = true;
        OperationActHelper.getInstance().OperationReadActExtract(context, Tcomicid, userBean.openid, userBean.type, new OperationActHelper.OperationActExtractCallBack() {
            @Override
            public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                // Clears the pending flag and rechecks eligibility. A success with a lottery bean,
                // or any non-zero status, stops further requests from this helper. A null result,
                // or a success without a bean, lets a later counted minute try again.
                isRequestChristmasGiftApiing = false;
                isHasChristmasLottery = OperationActHelper.isAbleJoinAct("read", Tcomicid);
                if (!isHasChristmasLottery) {
                    return;
                }
                if (resultBean != null && resultBean.status == 0 && operationActLotteryBean != null) {
                    isHasChristmasLottery = false;
                    return;
                }

                if (resultBean != null && resultBean.status != 0) {
                    isHasChristmasLottery = false;
                    return;
                }
            }
        });
    }

}
