/*
 * Makes the feedback and unread-message requests for one activity and hands results to a
 * FeedBackCallback. Each response callback first returns quietly when the activity is null or
 * finishing. A response that is missing, has a non-zero status or fails to parse is reported as
 * onFailed(-1), and a transport failure passes on the HTTP status code. The unread-count request
 * also posts an event with a boolean saying whether unread feedback exists.
 */
package com.raldazo.icartoon.ui.mine.logic;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.model.MyFeedbackDetailMuchItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserFeedBackMeBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedBackLogicCenter {

    /**
     * Checked in every callback; the three feedback requests also use it as their request tag, but
     * the unread-count request does not.
     */
    private BaseActivity context;

    public FeedBackLogicCenter(BaseActivity context) {
        this.context = context;
    }

    /**
     * 获取未读消息数量
     */
    public void getMsgUnRead(final FeedBackCallback<MsgUnReadBean> callback) {
        // With no logged-in user this returns without calling the callback at all, unlike the
        // failures below.
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .add("openid", bean.openid)
                .add("type", bean.type)
                .add("share", "1")
                .add("myuid", Utils.getUserId(bean))
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getnewnoreadnum"))
                .get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        // Only a parsed, non-null bean reaches onSuccess; a null bean or a parse
                        // error drops through to onFailed(-1).
                        MsgUnReadBean unReadBean = JSON.parseObject(resultBean.data, MsgUnReadBean.class);
                        if (unReadBean != null) {
                            callback.onSuccess(unReadBean);

                            Intent intent = new Intent("ACTION_SERVICE_IS_FEEDBACK");
                            // The flag is true only for a positive count; for example, feedback =
                            // 3 gives true and 0 gives false.
                            intent.putExtra("intent_boolean", unReadBean.feedback > 0);
                            EventBus.getDefault().post(intent);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onFailed(-1);
            }

            @Override
            public void onFailure(int statusCode, int id, String errorMsg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                callback.onFailed(statusCode);
            }
        });
    }

    /**
     * 获取反馈信息
     */
    public void getFeedbackInfo(final FeedBackCallback<UserFeedBackMeBean> callback, String id) {
        // No user fields are sent; the feedback id alone selects the record.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getfeedbackinfo"))
                .add("id", id)
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        try {
                            // Parses response.toString() directly, so a null response raises an
                            // exception that the Throwable catch turns into onFailed(-1).
                            ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    UserFeedBackMeBean meBean = JSON.parseObject(resultBean.data, UserFeedBackMeBean.class);
                                    if (meBean != null) {
                                        callback.onSuccess(meBean);
                                        return;
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(statusCode);
                    }
                });
    }

    /**
     * 获取反馈内容回复列表
     */
    public void getFeedbackDetailReplyList(final FeedBackCallback<List<MyFeedbackDetailMuchItemBean>> callback, String id) {
        // The parsed list is passed to onSuccess with no null check.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getfeedbackreplylist"))
                .add("id", id)
                .setCacheType(0)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        try {
                            ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    List<MyFeedbackDetailMuchItemBean> itemList = JSON.parseArray(resultBean.data, MyFeedbackDetailMuchItemBean.class);
                                    callback.onSuccess(itemList);
                                    return;
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(statusCode);
                    }
                });
    }

    /**
     * 提交反馈回复
     */
    public void postAddReply(final FeedBackCallback<String> callback, String id, String content) {
        // Sent as a POST with id and content; on success the caller gets the server's message
        // text, not a parsed object.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("addreply"))
                .add("id", id)
                .add("content", content)
                .setCacheType(0)
                .setTag(context)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        try {
                            ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                            if (resultBean != null) {
                                if (resultBean.status == 0) {
                                    callback.onSuccess(resultBean.message);
                                    return;
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onFailure(int statusCode, int id, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        callback.onFailed(statusCode);
                    }
                });
    }

    /**
     * Both methods do nothing by default, so callers override only the ones they need.
     */
    public static class FeedBackCallback<T> {

        public void onSuccess(T t) {
        }

        public void onFailed(int statusCode) {
        }
    }
}
