/*
 * Shows two things for one comic: a notice dialog and a full-screen ad, both fetched through
 * AdvUpHelper. It also requests the community star linked to the comic. showNoticeAndAdv passes
 * the fetched NoticeBean list to showNotice first. It then launches OpenAdvActivity at most once
 * per comic id, as tracked in the static Constants.openAdvList set. setLoadingView must be called
 * before showNoticeAndAdv, because showNotice posts its dialog through loadingView. getRelatedStar
 * hands its result to starCallBack when isSmh is true; otherwise the result goes to the floating
 * ball built by showStarEntrance.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.candialog.manager.DialogActivityAgent;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.NoticeBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.ui.OpenAdvActivity;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.GetCircleContentRequest;
import com.raldazo.icartoon.ui.drag.FloatBallCfg;
import com.raldazo.icartoon.ui.drag.FloatBallManager;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.NoticeDialog;

import java.util.HashSet;
import java.util.List;

public class DetailNoticeAndAdvHelper {
    private BaseActivity context;
    private String comic_id;
    private View loadingView;
    private FloatBallManager mFloatballManager;
    private CommunityLogicCenter mkStarsLogicCenter;
    private boolean isFromStar;
    /**
     * Receives star results only when getRelatedStar runs with isSmh true; if it is null, those
     * results are dropped.
     */
    private requestStarCallBack starCallBack;

    public interface requestStarCallBack {
        void onSuccess(CommunityStarBean bean);

        void onFailed();
    }

    public DetailNoticeAndAdvHelper(BaseActivity context, String comic_id) {
        this.context = context;
        this.comic_id = comic_id;
    }

    public void setFromStar(boolean fromStar) {
        isFromStar = fromStar;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public FloatBallManager getmFloatballManager() {
        return mFloatballManager;
    }

    public void showNoticeAndAdv() {
        //开屏广告 弹出 UP
        AdvUpHelper.getInstance().getNoticeComicAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object obj) {
                // The response can arrive after the activity has begun finishing, so nothing is
                // shown in that case.
                if (context != null && !context.isFinishing() && obj != null) {
                    try {
                        // The unchecked cast assumes the callback delivers a NoticeBean list; any
                        // resulting exception is caught and printed below.
                        List<NoticeBean> list = (List<NoticeBean>) obj;
                        if (list.isEmpty()) {
                            return;
                        }
                        NoticeBean bean = null;
                        // The notice check runs before the once-per-comic ad check, so it is
                        // evaluated on every call; its boolean result is ignored here.
                        showNotice(list);
                        // The first call for a comic id records the id, and later calls return
                        // here, so the ad shows at most once per comic while the set lives.
                        if (Constants.openAdvList != null) {
                            if (Constants.openAdvList.contains(comic_id)) {
                                return;
                            }
                            Constants.openAdvList.add(comic_id);
                        } else {
                            Constants.openAdvList = new HashSet<>();
                            Constants.openAdvList.add(comic_id);
                        }
                        // Only the first display_type 1 entry is examined: the break runs whether
                        // or not that entry targets this comic, so a later matching entry is never
                        // chosen.
                        for (NoticeBean tempBean : list) {
                            if (tempBean.display_type != 1) {
                                continue;
                            }
                            if (Utils.isShowDetailAd(tempBean.comic_ids, tempBean.comic_id, comic_id)) {
                                bean = tempBean;
                            }
                            break;
                        }
                        if (bean != null && bean.ad_content != null && !bean.ad_content.isEmpty()) {
                            OpenAdvBean openAdvBean = new OpenAdvBean();
                            // A per-comic counter rotates through the creatives: with three
                            // ad_content items and a stored count of 4, index 4 % 3 = 1 is used,
                            // and the count is then saved as 5.
                            int showNumber = PreferenceUtil.getInt("adv" + comic_id, 0, context);
                            openAdvBean.image_url = bean.ad_content.get(showNumber % bean.ad_content.size()).image_url;
                            openAdvBean.sourceurl = bean.ad_content.get(showNumber % bean.ad_content.size()).image_link;
                            openAdvBean.timeout = bean.auto_close_time;
                            openAdvBean.isInner = bean.isInner;
                            openAdvBean.id = bean.ad_id + "";
                            openAdvBean.advMediaId = bean.ad_content.get(showNumber % bean.ad_content.size()).advMediaId;
                            openAdvBean.umengAdvId = openAdvBean.getAdvID();
                            openAdvBean.umengAdvType = bean.umengAdvType;
                            openAdvBean.isOwnPlatform = true;//自己平台
                            openAdvBean.umengAdvPostion = bean.umengAdvPostion;
                            PreferenceUtil.putInt("adv" + comic_id, showNumber + 1, context);
                            Intent it = new Intent(context, OpenAdvActivity.class);
                            it.putExtra("comicId", comic_id);
                            it.putExtra("intent_bean", openAdvBean);
                            // The ad activity is opened through DialogActivityAgent with fade-in
                            // and fade-out animations, not by a direct startActivity call.
                            new DialogActivityAgent(context, it, R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).showManager();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //显示首次公告对话框
    private boolean showNotice(List<NoticeBean> noticeBeans) {
        // As in showNoticeAndAdv, only the first display_type 5 entry is examined, and it is kept
        // only if it targets this comic.
        NoticeBean noticeBean = null;
        for (NoticeBean bean : noticeBeans) {
            if (bean.display_type != 5) {
                continue;
            }
            if (Utils.isShowDetailAd(bean.comic_ids, bean.comic_id, comic_id)) {
                noticeBean = bean;
            }
            break;
        }

        // Returns true when no dialog will be shown and false only when one has been scheduled.
        if (noticeBean == null || noticeBean.remark.isEmpty()) {
            return true;
        }

        boolean noticeFlag = false;

        boolean judgeFlag = false;
        // A notice with comic_id 0 and no comic_ids is keyed by ad_id alone, so it counts as seen
        // across all comics. Targeted notices use a per-comic key; for example, ad_id 7 and comic
        // "123" give "notice7_123". judgeFlag records which key form applied and is passed on to
        // NoticeDialog.
        if (noticeBean.comic_id == 0 && TextUtils.isEmpty(noticeBean.comic_ids)) {
            noticeFlag = PreferenceUtil.getBoolean("notice" + noticeBean.ad_id, false, context);
            judgeFlag = false;
        } else {
            noticeFlag = PreferenceUtil.getBoolean("notice" + noticeBean.ad_id + "_" + comic_id, false, context);
            judgeFlag = true;
        }

        //显示过
        if (noticeFlag) {
            return true;
        }

        final NoticeBean tempBean = noticeBean;
        final boolean openNoticeFlag = judgeFlag;
        // The dialog is delayed 500 ms, and the activity state is checked again because the
        // activity may finish during the delay.
        loadingView.postDelayed(() -> {

            if (context != null && !context.isFinishing()) {
                NoticeDialog dialog = new NoticeDialog(context, tempBean, comic_id, openNoticeFlag);
                dialog.showManager();
            }
        }, 500);
        return false;
    }

    /**
     * 请求星球
     */
    public void getRelatedStar(boolean isSmh) {
        // The logic center is created lazily and reused on later requests.
        if (mkStarsLogicCenter == null) {
            mkStarsLogicCenter = new CommunityLogicCenter(context);
        }
        GetCircleContentRequest request = new GetCircleContentRequest();
        request.setRelationId(comic_id);
        mkStarsLogicCenter.getCircleContent(request, new CommunityCallBack() {
            @Override
            public void onSuccess(final Object object) {
                // Success handling switches to the UI thread before touching the callback or the
                // floating ball.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommunityStarBean bean = (CommunityStarBean) object;
                        // A null bean or a non-positive RelateId is treated as having no related
                        // star. It returns quietly and, unlike the failure path, neither calls
                        // onFailed nor hides the ball.
                        if (bean == null || bean.RelateId <= 0) {
                            return;
                        }
                        if (isSmh) {
                            if (starCallBack != null) {
                                starCallBack.onSuccess(bean);
                            }
                        } else {
                            showStarEntrance(bean);
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // With isSmh true, onFailed is called on the callback's own thread, not posted to
                // the UI thread as the success path is.
                if (isSmh) {
                    if (starCallBack != null) {
                        starCallBack.onFailed();
                    }
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hiding applies only if the ball has already been shown; otherwise
                            // there is nothing to do.
                            if (mFloatballManager == null) {
                                return;
                            }
                            mFloatballManager.hide();
                        }
                    });
                }

            }
        }, false);
    }

    /**
     * 显示星球悬浮框
     */
    private void showStarEntrance(CommunityStarBean bean) {
        // The ball is built once, 45 dp wide and anchored at the bottom right; later calls only
        // refresh its data and show it again.
        if (mFloatballManager == null) {
            int width = PhoneHelper.getInstance().dp2Px(45);
            FloatBallCfg cfg = new FloatBallCfg(width, null, FloatBallCfg.Gravity.RIGHT_BOTTOM);
            cfg.setHideHalfLater(false);
            if (isFromStar) {//本身是星球阅读
                mFloatballManager = new FloatBallManager(context, cfg);
            } else {
                mFloatballManager = new FloatBallManager(context, cfg);
            }
            mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                @Override
                public void onFloatBallClick() {
                    // Tapping the ball finishes the detail activity.
                    context.finish();
                }
            });
        }
        mFloatballManager.setData(bean);
        mFloatballManager.show();
    }

    public void setRequestStarCallBack(requestStarCallBack starCallBacks) {
        this.starCallBack = starCallBacks;
    }
}
