/*
 * Shows one badge of a given user. The badge is fetched from "badge_getuserbadgedetail" and the
 * page is styled as earned or not earned, with a share or get action. startActivity puts the badge
 * id and the owner's user id into the intent, initView reads them, and initData starts the first
 * request; the retry button repeats it after 500 ms. The reply fills badgeBean, which the share
 * button reads later. isSelf is recomputed on each request by comparing the signed-in Uid with the
 * owner id, and when it is false both the action and the deadline are hidden.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AchievementBadgeBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MyBadgeShareDialog;
import com.raldazo.icartoon.view.draweetextview.CustomLinkMovementMethod;
import com.raldazo.icartoon.view.draweetextview.DraweeTextView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.Date;

public class PrivilegeBadgeActivity extends SwipeBackActivity {
    @BindView(R.id.tool_bar)
    MyToolBar            toolBar;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView     sdvBg;
    @BindView(R.id.tv_badge_name)
    TextView             tvBadgeName;
    @BindView(R.id.tv_badge_desc)
    DraweeTextView       tvBadgeDesc;
    @BindView(R.id.view_oval)
    View                 viewOval;
    @BindView(R.id.view_oval_small)
    View                 viewOvalSmall;
    @BindView(R.id.sdv_bg_img)
    SimpleDraweeView     sdvBgImg;
    @BindView(R.id.sdv_white)
    SimpleDraweeView     sdvWhite;
    @BindView(R.id.iv_share)
    TextView             ivShare;
    @BindView(R.id.tv_deadline)
    TextView             tvDeadline;
    @BindView(R.id.loadingView)
    ProgressLoadingView  loadingView;

    /**
     * Owner of the badge, sent as "badge_user" and compared with the signed-in Uid to decide
     * isSelf.
     */
    private String               userId      = "";
    /**
     * Stays 0 when the "intent_id" extra is absent.
     */
    private int                  badgeId;
    private boolean              isSelf      = true;
    /**
     * Null until the first reply parses, so share taps before that do nothing.
     */
    private AchievementBadgeBean badgeBean;

    public static void startActivity(Context context, int id, String userId) {
        Intent intent = new Intent(context, PrivilegeBadgeActivity.class);
        intent.putExtra("intent_id", id);
        // The owner id travels under "intent_type_id".
        intent.putExtra("intent_type_id", userId);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_privilege_badge);
        ButterKnife.bind(this);
        // Where Utils.isMaxLOLLIPOP() holds, the toolbar is pushed below the status bar by its
        // height and given a fixed height; it is transparent so the background image shows
        // through.
        if (Utils.isMaxLOLLIPOP()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.topMargin = getStatusBarHeight();
            layoutParams.height = (int) getResources().getDimension(R.dimen.tool_bar_hight);
            toolBar.setLayoutParams(layoutParams);
        }
        toolBar.setBackgroundResource(R.color.colorTransparent);
        toolBar.setNavigationIcon(R.mipmap.icon_shop_fh_white);

        Intent intent = getIntent();
        if (intent.hasExtra("intent_id")) {
            badgeId = intent.getIntExtra("intent_id", 0);
        }
        // userId keeps its empty default when "intent_id" is absent. Otherwise it takes the
        // "intent_type_id" extra, which is null if that extra was not put.
        if (intent.hasExtra("intent_id")) {
            userId = intent.getStringExtra("intent_type_id");
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (badgeBean == null) {
                    return;
                }
                // An earned badge opens the share dialog; otherwise the same button works as a
                // "get" link that opens goto_url in WebActivity.
                if (badgeBean.has_badge) {
                    String img = null;
                    if (badgeBean.icon != null) {
                        // Within this branch has_badge is true, so img is img_on, or null when
                        // icon is missing.
                        img = badgeBean.has_badge ? badgeBean.icon.img_on : badgeBean.icon.img_off;
                    }
                    new MyBadgeShareDialog.Builder(context).setBadgeIcon(img).setBadgeName(badgeBean.name).setBadgeDesc(badgeBean.share_desc).show();
                } else {
                    WebActivity.startActivity(context, v, badgeBean.goto_url);

                }
            }
        });

        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the spinner at once and sends the request 500 ms later.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBadgeDetail();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);
        getBadgeDetail();
    }

    private void getBadgeDetail() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no signed-in user nothing is requested and the spinner from initData stays.
        if (userBean == null) {
            return;
        }
        // True only when Uid is non-empty and equals userId. Example: Uid "123" and userId "123"
        // give isself=1, while an empty userId gives 0.
        isSelf = !TextUtils.isEmpty(userBean.Uid) && userBean.Uid.equals(userId);
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("badge_getuserbadgedetail")).addHeader("auth_token", String.valueOf(userBean.community_data.authcode)).add("openid", userBean.openid)//用户id
                .add("type", userBean.type)
                .add("badge_id", String.valueOf(badgeId))
                .add("isself", String.valueOf(isSelf ? 1 : 0))
                .add("badge_user", userId)
                .setTag(context)
                .setCacheType(0)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object result) {
                super.onResponse(result);
                // Ignores the reply if the activity is finishing or its views were unbound.
                if (context == null || context.isFinishing() || loadingView == null) {
                    return;
                }
                loadingView.setProgress(false, false, "");
                loadingView.setVisibility(View.GONE);
                ResultBean resultBean = Utils.getResultBean(result);
                if (resultBean != null && resultBean.status == 0) {
                    try {
                        badgeBean = JSON.parseObject(resultBean.data, AchievementBadgeBean.class);
                        // Runs before binding so each level detail is linked to the user's
                        // matching record.
                        packageDate(badgeBean);
                        tvBadgeName.setText(badgeBean.name);
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        config.filterEnable = false;
                        // The description is parsed into spans with filtering off, and the
                        // movement method makes its link spans clickable.
                        SpannableStringBuilder stringBuilder = FaceConversionUtil.parseMultiContent(context, badgeBean.description, config);
                        tvBadgeDesc.setText(stringBuilder);
                        tvBadgeDesc.setMovementMethod(CustomLinkMovementMethod.getInstance());

                        String img = null;
                        if (badgeBean.icon != null) {
                            img = badgeBean.has_badge ? badgeBean.icon.img_on : badgeBean.icon.img_off;
                        }
                        Utils.setDraweeImage(sdvBgImg, img);
                        // Both start visible; the type and isSelf rules below may hide them again.
                        ivShare.setVisibility(View.VISIBLE);
                        tvDeadline.setVisibility(View.VISIBLE);
                        // Earned: orange background, one white oval, share text with no padding.
                        // Not earned: gray background, two black ovals, get text with 10dp bottom
                        // padding, and the deadline made invisible.
                        if (badgeBean.has_badge) {
                            sdvBg.setActualImageResource(R.mipmap.icon_badge_temp_bg_orange);
                            viewOval.setAlpha(0.15f);
                            viewOval.setBackgroundResource(R.drawable.shape_badge_white_oval);
                            viewOval.setVisibility(View.VISIBLE);
                            viewOvalSmall.setVisibility(View.GONE);
                            sdvWhite.setVisibility(View.VISIBLE);
                            ivShare.setBackgroundResource(R.mipmap.icon_badge_temp_fenxiang_red);
                            tvDeadline.setVisibility(View.VISIBLE);
                            ivShare.setText(R.string.badge_to_share);
                            ivShare.setPadding(0, 0, 0, 0);
                        } else {
                            sdvBg.setActualImageResource(R.mipmap.icon_badge_temp_bg_gray);
                            viewOval.setAlpha(0.05f);
                            viewOval.setBackgroundResource(R.drawable.shape_badge_black_oval);
                            viewOval.setVisibility(View.VISIBLE);
                            viewOvalSmall.setAlpha(0.05f);
                            viewOvalSmall.setBackgroundResource(R.drawable.shape_badge_black_oval);
                            viewOvalSmall.setVisibility(View.VISIBLE);
                            sdvWhite.setVisibility(View.GONE);
                            ivShare.setBackgroundResource(R.mipmap.icon_badge_temp_fenxiang_gray);
                            tvDeadline.setVisibility(View.INVISIBLE);
                            ivShare.setText(R.string.badge_to_get);
                            ivShare.setPadding(0, 0, 0, PhoneHelper.getInstance().dp2Px(10.0f));
                        }

                        // Type 2 shows when the badge was gained, taken from the first
                        // user_details entry, and hides the action when it is unearned. Other
                        // types show the expiry from expire_time.
                        if (badgeBean.type == 2) {
                            if (!badgeBean.has_badge) {
                                ivShare.setVisibility(View.INVISIBLE);
                            }

                            try {
                                // get(0) on an empty list throws; the catch below then hides the
                                // deadline as well.
                                if (badgeBean.user_details == null || badgeBean.user_details.get(0) == null) {
                                    tvDeadline.setVisibility(View.INVISIBLE);
                                } else {
                                    // new Date(time) reads created_time as milliseconds since the
                                    // epoch.
                                    long time = badgeBean.user_details.get(0).created_time;
                                    String dateString = DateHelper.getInstance().getDataString_6(new Date(time));
                                    tvDeadline.setText(context.getString(R.string.badge_get_time, dateString));
                                }
                            } catch (Exception e) {
                                tvDeadline.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            String dateString = DateHelper.getInstance().getDataString_6(new Date(badgeBean.expire_time));
                            tvDeadline.setText(context.getString(R.string.badge_deadline, dateString));
                        }

                        // Comes last so that for another user's badge it overrides every
                        // visibility set above.
                        if (!isSelf) {
                            ivShare.setVisibility(View.INVISIBLE);
                            tvDeadline.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        // If parsing or binding fails part-way, the views stay partly updated and
                        // the retry error is shown again.
                        LogUtil.e(e);
                        // Views may already be partly filled; the loading view is shown again with
                        // the error and retry.
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                } else {
                    // A missing result or nonzero status shows the network-error state with retry.
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                }
            }

            @Override
            public void onFailure(int code, int e, String msg) {
                if (context != null && !context.isFinishing() && loadingView != null) {
                    // Shows the error and retry on loadingView; its visibility is left as it was.
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * For each level, scans user_details for records whose badge_level_id equals the level's id,
     * attaches the record and marks the level earned; if several match, the last one wins.
     * Example: levels 1, 2 and 3 with records for 1 and 2 mark only levels 1 and 2. Nothing
     * changes when either list is empty.
     */
    private void packageDate(AchievementBadgeBean bean) {
        if (Utils.isNotEmpty(bean.level_details) && Utils.isNotEmpty(bean.user_details)) {
            for (AchievementBadgeBean.LevelDetailsBean levelDetailsBean : bean.level_details) {
                for (AchievementBadgeBean.UserDetails userDetails : bean.user_details) {
                    if (levelDetailsBean.id == userDetails.badge_level_id) {
                        levelDetailsBean.userDetail = userDetails;
                        levelDetailsBean.has_badge = true;
                    }
                }
            }
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }


}
