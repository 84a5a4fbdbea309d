/*
 * Shows the user's level screen: avatar, name, level, experience toward the next level, a level
 * line and a horizontally scrolled list of privilege tiers. startActvity passes the user bean as a
 * Serializable extra. initView reads it, picks which of three level labels is visible per
 * platform, offsets the header by the status bar height, attaches the two adapters and renders the
 * user through setUserInfo; initData then fetches the tiers from getuserlevelinfo. Login and task
 * EventBus actions reload the app-wide bean and run refreshData, which repeats both steps, and a
 * null bean renders a logged-out header and skips the fetch.
 */
package com.raldazo.icartoon.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.GradeLineAdapter;
import com.raldazo.icartoon.ui.adapter.GradePrivilegeAdpter;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.novel.model.GradePrivilegeBean;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号升级
 */
public class UserGradeUpActivity extends SwipeBackActivity {
    /**
     * Null when the screen is started without the extra. setUserInfo, initData, refreshData and
     * the task button all branch on null, and onCanBus replaces the bean with the app-wide one.
     */
    private UserBean userBean;
    GradeLineAdapter gradeLineAdapter;
    GradePrivilegeAdpter gradePrivilegeAdpter;
    @BindView(R2.id.toolBar)
    MyToolBar toolBar;
    @BindView(R2.id.recycler_grade_line)
    RecyclerViewEmpty recyclerGradeLine;
    @BindView(R2.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R2.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R2.id.iv_vip)
    ImageView ivVip;
    @BindView(R2.id.ll_name)
    LinearLayout llName;        //名称
    @BindView(R2.id.tv_userName)
    TextView tvUserName;
    @BindView(R2.id.tv_level)
    TextView tvLevel;
    @BindView(R2.id.tv_mht_level)
    TextView tvMhtLevel;    //漫画台等级
    @BindView(R2.id.tv_iysm_level)
    TextView tvIysmLevel;   //愛閲閲漫
    @BindView(R2.id.ll_exp)
    LinearLayout llExp;         //经验
    @BindView(R2.id.tv_user_current_exp)
    TextView tvUserCurrentExp;
    @BindView(R2.id.ll_upgrade_exp)
    FrameLayout llUpgradeExp;
    @BindView(R2.id.tv_user_upgrade_exp_des)
    TextView tvUserUpgradeExpDes;
    @BindView(R2.id.tv_user_upgrade_exp_num)
    TextView tvUserUpgradeExpNum;
    @BindView(R2.id.fl_do_task)
    FrameLayout flDoTask;
    @BindView(R2.id.fl_buy_exp)
    FrameLayout flBuyExp;
    @BindView(R2.id.fl_buy_card)
    FrameLayout flBuyCard;
    @BindView(R2.id.author_tag)
    SimpleDraweeView authorTag;
    @BindView(R2.id.recycler_grade_privilege)
    RecyclerViewEmpty recyclerGradePrivilege;
    @BindView(R2.id.can_content_view)
    NestedScrollView canContentView;

    /**
     * 启动
     */
    public static void startActvity(Activity act, UserBean bean) {
        Intent intent = new Intent(act, UserGradeUpActivity.class);
        // The key must match the one initView and the task screen read.
        intent.putExtra("intent_bean", bean);
        Utils.startActivity(null, act, intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_grade_up);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            userBean = (UserBean) intent.getSerializableExtra("intent_bean");
        }

        toolBar.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        toolBar.setNavigationIcon(R.mipmap.svg_new_back_white);

        //单独处理升级状态栏的显示
        if (PlatformBean.isMht()) {     //漫画台
            tvMhtLevel.setVisibility(View.VISIBLE);
            tvIysmLevel.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
        } else if (PlatformBean.isKmh()) {    //卡漫
            tvLevel.setVisibility(View.VISIBLE);
            tvMhtLevel.setVisibility(View.GONE);
            tvIysmLevel.setVisibility(View.GONE);
        } else {    //閲閲漫
            tvLevel.setVisibility(View.GONE);
            tvMhtLevel.setVisibility(View.GONE);
            tvIysmLevel.setVisibility(View.VISIBLE);
        }

        // Only when Utils.isMaxLOLLIPOP() holds are views shifted below the status bar: the
        // toolbar by its height, the avatar and its background by 30dp plus that height, and the
        // VIP badge by 15dp plus it. For example, a 72px status bar with 30dp equal to 90px gives
        // the avatar a 162px top margin.
        if (Utils.isMaxLOLLIPOP()) {
            int statusBarHeight = getStatusBarHeight();

            // These casts require the toolbar's parent to be a FrameLayout and the three images'
            // parent to be a RelativeLayout; any other parent throws ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            toolBar.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
            rl.topMargin = PhoneHelper.getInstance().dp2Px(30) + statusBarHeight;
            ivHead.setLayoutParams(rl);

            rl = (RelativeLayout.LayoutParams) ivHeadBg.getLayoutParams();
            rl.topMargin = PhoneHelper.getInstance().dp2Px(30) + statusBarHeight;
            ivHeadBg.setLayoutParams(rl);

            rl = (RelativeLayout.LayoutParams) ivVip.getLayoutParams();
            rl.topMargin = PhoneHelper.getInstance().dp2Px(15) + statusBarHeight;
            ivVip.setLayoutParams(rl);

        }

        LinearLayoutManagerFix layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGradeLine.setLayoutManager(layoutManager);
        gradeLineAdapter = new GradeLineAdapter(recyclerGradeLine);
        recyclerGradeLine.setAdapter(gradeLineAdapter);

        // A fresh layout manager is needed because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView at a time.
        layoutManager = new LinearLayoutManagerFix(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGradePrivilege.setLayoutManager(layoutManager);
        gradePrivilegeAdpter = new GradePrivilegeAdpter(recyclerGradePrivilege);
        recyclerGradePrivilege.setAdapter(gradePrivilegeAdpter);
        // Must run after both adapters exist, since setUserInfo passes the level to them.
        setUserInfo();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (userBean != null) {
            // The privilege fetch needs openid and type, so without a user nothing is requested
            // and the privilege list is never filled.
            getGradePrivilege(String.valueOf(userBean.openid), String.valueOf(userBean.type), userBean.user_level);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R2.id.fl_do_task, R2.id.fl_buy_exp, R2.id.fl_buy_card, 9227})
    public void onViewClicked(View v) {
        int vId = v.getId();
        if (vId == R.id.fl_do_task) {
            // Each button first logs a click event with its label to UMeng, then navigates.
            UMengHelper.getInstance().onEventMyPageClick("\u53bb\u505a\u4efb\u52a1", null, null, v);
            // Without a user the screen closes and the login screen opens, passing 101, instead of
            // the task list.
            if (userBean == null) {
                finish();
                LoginAccountUpActivity.startActivity(null, context, 101);
                return;
            }
            // The task screen receives the same bean under the same intent_bean key.
            Utils.startActivity(null, context, new Intent(context, UserTaskNewActivity.class).putExtra("intent_bean", userBean));
        } else if (vId == R.id.fl_buy_exp) {
            UMengHelper.getInstance().onEventMyPageClick("\u8d2d\u4e70\u7ecf\u9a8c\u74f6", null, null, v);
            StoreActivity.startActivity(this, 0, null, 2);
        } else if (vId == R.id.fl_buy_card) {
            UMengHelper.getInstance().onEventMyPageClick("\u8d2d\u4e70\u7ffb\u500d\u5361", null, null, v);
            Utils.startStoreCardActivity(this, 5, 7);
        }
    }

    /**
     * 获取等级特权
     *
     * @param openId    用戶openId
     * @param type      登录类型
     * @param userGrade 用户等级
     */
    public void getGradePrivilege(final String openId, final String type, final int userGrade) {
        // The request carries only openid and type; the user's tier is matched locally in
        // onResponse.
        CanOkHttp.getInstance().add("openid", openId).add("type", type)
                .setCacheType(0)
                .url(Utils.getInterfaceApi("getuserlevelinfo"))
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply can arrive after the screen is closed, so it is dropped rather
                        // than touching views of a finishing activity.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean bean = Utils.getResultBean(response);
                        // Index of the first tier whose start_level is at most userGrade and whose
                        // end_level is -1 (open-ended) or at least userGrade. For example, tiers
                        // 1–5, 6–10 and 11–(-1) put level 7 at index 1 and level 20 at index 2,
                        // while a level matching no tier leaves 0.
                        int gradePosition = 0;
                        if (bean != null && bean.status == 0) {
                            List<GradePrivilegeBean> datas = null;
                            try {
                                datas = JSON.parseArray(bean.data, GradePrivilegeBean.class);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            // A failed parse or an empty array leaves the adapter's current list
                            // in place.
                            if (datas != null && datas.size() != 0) {
                                for (int i = 0; i < datas.size(); i++) {
                                    GradePrivilegeBean gradePrivilegeBean = datas.get(i);
                                    if (userGrade >= gradePrivilegeBean.start_level &&
                                            (gradePrivilegeBean.end_level == -1 || userGrade <= gradePrivilegeBean.end_level)) {
                                        gradePosition = i;
                                        break;
                                    }
                                }

                                gradePrivilegeAdpter.setList(datas);
                                // Scrolling after setList ensures the matched position exists,
                                // bringing the user's tier into view.
                                recyclerGradePrivilege.scrollToPosition(gradePosition);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorType, int e, String s) {
                        // Same finished-screen guard as onResponse, applied before dismissing the
                        // progress dialog.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                    }

                });
    }

    /**
     * 设置用戶等级信息
     */
    public void setUserInfo() {
        if (userBean != null) {
            llUpgradeExp.setVisibility(View.VISIBLE);
            // Remaining experience is nextlevelexp minus CexpUp, so 500 and 320 show 180 and
            // 320/500. At 0 or below both labels turn INVISIBLE and keep their space, though their
            // text is still set below.
            if (userBean.nextlevelexp - userBean.CexpUp > 0) {
                tvUserUpgradeExpNum.setVisibility(View.VISIBLE);
                tvUserUpgradeExpDes.setVisibility(View.VISIBLE);
            } else {
                tvUserUpgradeExpDes.setVisibility(View.INVISIBLE);
                tvUserUpgradeExpNum.setVisibility(View.INVISIBLE);
            }
            //剩余升级经验
            tvUserUpgradeExpDes.setText(getString(R.string.user_upgrade_exp, String.valueOf(userBean.nextlevelexp - userBean.CexpUp)));
            //当前  升级所需 指数
            tvUserUpgradeExpNum.setText(userBean.CexpUp + "/" + userBean.nextlevelexp);

            ivVip.setVisibility(Utils.isVip(userBean.is_card_vip) ? View.VISIBLE : View.GONE);

            // 获取保存头像的文件
            String path = SetConfigBean.getNativeHeadPic(context);
            if (!TextUtils.isEmpty(path) && new File(path.replace("file://", "")).exists()) {
                Utils.setDraweeImage(ivHead, path, 0, 0, true);
            } else {
                Utils.setDraweeImage(ivHead, Utils.replaceHeaderUrl(userBean.Uid), 0, 0, true);
            }

            //设置用户信息
            tvUserName.setText(userBean.Uname);
            //设置等级
            tvLevel.setText(context.getString(R.string.user_level_value, userBean.user_level));
            // All three level labels get the same text; which one is seen was fixed by the
            // platform check in initView.
            tvMhtLevel.setText(context.getString(R.string.user_level_value, userBean.user_level));
            tvIysmLevel.setText(context.getString(R.string.user_level_value, userBean.user_level));
            //设置升级线
            gradeLineAdapter.setUserGrade(userBean.user_level);

            //设置级别特权
            gradePrivilegeAdpter.setUserGrade(userBean.user_level);

            tvUserCurrentExp.setText(String.valueOf(userBean.CexpUp));

        } else {
            // Logged-out header: the experience block is hidden but keeps its space, there is no
            // VIP badge, and the bundled default avatar is shown.
            llUpgradeExp.setVisibility(View.INVISIBLE);
            ivVip.setVisibility(View.GONE);
            Utils.setDraweeImage(ivHead, "res:///" + R.mipmap.ic_default_avatar, 0, 0, true);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Re-renders from the current bean first, then refetches privileges for its level. With a
        // null bean only the logged-out header is drawn.
        setUserInfo();
        if (userBean != null) {
            getGradePrivilege(String.valueOf(userBean.openid), String.valueOf(userBean.type), userBean.user_level);
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // The posted Intent must carry an action, since switching on a null String throws
        // NullPointerException; actions other than the three below are ignored.
        switch (intent.getAction()) {
            case "ACTION_LOGIN":    //登录
            case "ACTION_NEW_RTASKR_TASK":      //领取任务
            case "ACTION_NEW_FINISH_TASK":   //完成任务
                // Reads the app-wide bean, which UserGradeHelper.getUserGrade replaces after a
                // successful refresh, rather than the one from the launching intent.
                userBean = App.getInstance().getUserBean();
                refreshData();
                break;
        }
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }
}
