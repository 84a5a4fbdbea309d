/*
 * Fetches and posts the danmu messages for one video episode through the CanOkHttp client, and
 * starts a sensitive-word fetch through CommentAuthCenter. Both network methods need a logged-in
 * user: they read the access token from the App's UserBean and report failure with -1 when there
 * is none. Results come back on a DanmuCallback. A response that arrives after the Activity is
 * finishing is dropped with no callback at all. A send is checked locally first, so blank text or
 * text with two or more filter hits never reaches the server.
 */
package com.raldazo.video.ui.detail.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.canyinghao.canokhttp.CanCallManager;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.utils.Utils;

public class VCDanmuHelper {

    /**
     * Activity whose finishing state decides whether responses are still delivered; it also serves
     * as the Context for CommentAuthCenter.
     */
    private Activity context;


    public VCDanmuHelper(Activity context) {
        this.context = context;
    }

    /**
     * Loads the list for an episode at a playback position, and sends the order string unchanged.
     * A null user fails at once with -1 and no request is made.
     */
    public void getDanmu(String id, String episodeId, int currentVideoType, int newHistoryPosition, String order, DanmuCallback<String> callback) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null){
            callback.onFailed(-1);
            return;
        }

        // Any earlier fetch still pending under the same tag is cancelled before the new one is
        // queued, so only the latest position's request stays active.
        CanCallManager.cancelCallByTag("GET_COMIC_VIDEO_DANMU");

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_getbarrage"))
                .addHeader("access-token", userBean.access_token)
                .add("anim_id", id)
                .add("video_id", episodeId)
                .add("video_type", String.valueOf(currentVideoType))
                .add("video_loaction", String.valueOf(newHistoryPosition))
                .add("orderby", order)
                .setTag("GET_COMIC_VIDEO_DANMU")
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Skips the callback once the Activity is finishing, so callers need not
                        // guard against updating a closed screen.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Status 0 marks success. A response that can't be turned into a
                        // ResultBean, or any other status, is reported as -1, while transport
                        // failures pass on the client's errorType.
                        if (resultBean == null || resultBean.status != 0) {
                            callback.onFailed(-1);
                        } else {
                            // The data field is handed over as a raw string; a send returns the
                            // msg field instead.
                            callback.onSuccess(resultBean.data);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String error) {
                        callback.onFailed(errorType);
                    }
                });
    }

    /**
     * Text is validated before login is checked, so empty or flagged text only shows a toast and
     * the callback is never called in those cases.
     */
    public void postSendDanmu(String id, String episodeId, int currentVideoType, int newHistoryPosition, String text, DanmuCallback<String> callback) {
        if (TextUtils.isEmpty(text)) {
            PhoneHelper.getInstance().show(R.string.comment_input_hint1);
            return;
        }else {
            int filterCount = SensitiveWordsFilter.getInstance().getFilterCount(text);
            // Worked example: text with one filter hit is still sent, but two or more hits stop it
            // with a warning.
            if (filterCount>=2){
                PhoneHelper.getInstance().show(R.string.video_dm_sensitive_warning);
                return;
            }
        }

        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            callback.onFailed(-1);
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("animation_addbarrage"))
                .addHeader("access-token", userBean.access_token)
                .add("anim_id", id)
                .add("video_id", episodeId)
                .add("video_type", String.valueOf(currentVideoType))
                .add("video_loaction", String.valueOf(newHistoryPosition))
                .add("msg", text)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null || resultBean.status != 0) {
                            callback.onFailed(-1);
                        } else {
                            callback.onSuccess(resultBean.msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String error) {
                        callback.onFailed(errorType);
                    }
                });
    }

    /**
     * Starts a sensitive-word fetch through CommentAuthCenter with false as its last argument;
     * nothing is returned to the caller.
     */
    public void getSensitiveWords() {
        CommentAuthCenter commentAuthCenter = new CommentAuthCenter(context);
        commentAuthCenter.getSensitiveWords(context, new CommentAuthCenter.CommentAuthCallback() {

            private void getSenComplete() {
            }

            @Override
            public void onSuccess(Object data) {
                getSenComplete();
            }

            @Override
            public void onFailed(int errorType) {
                getSenComplete();
            }

        },false);
    }

    /**
     * Base callback with empty defaults, so a caller overrides only the outcomes it needs.
     * errorType is -1 for a missing login or a rejected response, and otherwise is the client's
     * error type.
     */
    public static abstract class DanmuCallback<T> {
        public void onSuccess(T data) {
        }

        public void onFailed(int errorType) {
        }
    }
}
