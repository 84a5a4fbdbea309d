/*
 * Lets the user choose which of their badges to wear, up to four for card VIP users or two
 * otherwise, and sends the choice to the server. startActivity packs a UserWearBadgeBean and a
 * UserBean into the intent. initView reads them back, fills the header, sets up the list and calls
 * getUserBadgeData, which fetches the badge groups, preselects badges already worn and hands the
 * groups to UserBadgeEdtAdapter. The adapter calls back into onSelecterBadge and isEnableSelected,
 * and both share selecterBadgeBeans with setUserBadgeView so the header slots and the save button
 * follow the selection. Save joins the selection into one string, and wearBadge posts it, then
 * closes the screen and posts an event on success.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BadgeBean;
import com.raldazo.icartoon.model.BadgeGroupBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
import com.raldazo.icartoon.ui.adapter.UserBadeEdtChildAdapter;
import com.raldazo.icartoon.ui.adapter.UserBadgeEdtAdapter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * title:用户徽章编辑
 */

public class UserBadgeEdtActivity extends SwipeBackActivity implements UserBadeEdtChildAdapter.OnSelecterBadgeListener {
    @BindView(R.id.tv_action_cancel)
    TextView tvActionCancel;
    @BindView(R.id.tv_action_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_save)
    TextView tvActionSave;
    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_badge1)
    SimpleDraweeView ivUserBadge1;
    @BindView(R.id.fl_user_badge1)
    FrameLayout flUserBadge1;
    @BindView(R.id.iv_user_badge2)
    SimpleDraweeView ivUserBadge2;
    @BindView(R.id.fl_user_badge2)
    FrameLayout flUserBadge2;
    @BindView(R.id.iv_user_badge3)
    SimpleDraweeView ivUserBadge3;
    @BindView(R.id.fl_user_badge3)
    FrameLayout flUserBadge3;
    @BindView(R.id.iv_user_badge4)
    SimpleDraweeView ivUserBadge4;
    @BindView(R.id.fl_user_badge4)
    FrameLayout flUserBadge4;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.recycler_view)
    RecyclerViewEmpty recyclerView;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;

    private UserBadgeEdtAdapter userBadgeEdtAdapter;
    /**
     * Ids of the badges worn when the screen opened, read only to preselect after loading; null
     * when the intent carried no bean, which leaves nothing preselected.
     */
    private Set<Integer> setBadgeIds;//徽章ID
    /**
     * Ordered selection: list index i matches header slot i+1 and a selceterPostion of i+1, and
     * the order is also the order of the ids sent on save.
     */
    private List<BadgeBean> selecterBadgeBeans;//选中的徽章
    private UserBean userBean;
    /**
     * Selection cap; initView lowers it to 2 for non-VIP users at the same time as it hides slots
     * 3 and 4, so the selection never outgrows the visible slots.
     */
    private int MAX_SELECTE_NUM = 4;

    /**
     * The extra keys must match the ones initView reads; without a UserBean the screen finishes
     * right after opening.
     */
    public static void startActivity(Context context, UserWearBadgeBean bean, UserBean other) {
        Intent intent = new Intent(context, UserBadgeEdtActivity.class);
        intent.putExtra("intent_bean", bean);
        intent.putExtra("intent_other", other);
        Utils.startActivityUp(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_badge_edt);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            UserWearBadgeBean userWearBadgeBean = (UserWearBadgeBean) intent.getSerializableExtra("intent_bean");
            // A missing or null bean leaves setBadgeIds null, and getUserBadgeData then skips
            // preselection.
            setBadgeIds = userWearBadgeBean != null ? userWearBadgeBean.nativeBadgeIds : null;
        }
        if (intent.hasExtra("intent_other")) {
            userBean = (UserBean) intent.getSerializableExtra("intent_other");
        }
        // Every later step and both requests read userBean, so the screen closes before touching
        // it.
        if (userBean == null) {
            finish();
            return;
        }
        if (!Utils.isVip(userBean.is_card_vip)) {
            flUserBadge3.setVisibility(View.GONE);
            flUserBadge4.setVisibility(View.GONE);
            MAX_SELECTE_NUM = 2;
        }
        int widthDp = PhoneHelper.getInstance().dp2Px(74.0F);
        // The shared static key is set to this user's Uid before the local head picture is looked
        // up.
        Constants.SAVE_NATIVE_HEADPIC = "SAVE_NATIVE_HEADPIC_" + userBean.Uid;
        String headerPic = SetConfigBean.getNativeHeadPic(context);
        if (!TextUtils.isEmpty(headerPic) && new File(headerPic.replace("file://", "")).exists()) {
            Utils.setDraweeImage(ivUserAvatar, headerPic, widthDp, widthDp, true);
        } else {
            headerPic = Utils.replaceHeaderUrl(userBean.Uid);
            Utils.setDraweeImage(ivUserAvatar, headerPic, widthDp, widthDp, true);
        }
        tvUserName.setText(userBean.Uname);

        selecterBadgeBeans = new ArrayList<>();
        userBadgeEdtAdapter = new UserBadgeEdtAdapter(recyclerView, this);
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(0)
                .size(PhoneHelper.getInstance().dp2Px(24.0F))
                .newStyle()
                .build());
        // The loading view also serves as the list's empty view, so it stays visible until the
        // adapter gets at least one group, and the message below covers the no-badges case.
        recyclerView.setEmptyView(loadingView);
        recyclerView.setAdapter(userBadgeEdtAdapter);
        loadingView.setMessage(getString(R.string.master) + getString(R.string.badge_wall_have_none));

        getUserBadgeData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry simply repeats the same fetch.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserBadgeData();
            }
        });
    }

    @OnClick({R.id.tv_action_cancel, R.id.tv_action_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action_cancel://取消
                Utils.finishUp(context);
                break;
            case R.id.tv_action_save://保存
                // Example: with badge 7 at level 2 in slot 1 and badge 9 at level 1 in slot 2, the
                // string becomes "7_2,9_1".
                StringBuilder sb = new StringBuilder();
                // An empty selection sends nothing; setUserBadgeView also disables the save button
                // in that state.
                if (!Utils.isEmpty(selecterBadgeBeans)) {
                    for (int i = 0; i < selecterBadgeBeans.size(); i++) {
                        BadgeBean bean = selecterBadgeBeans.get(i);
                        if (i == 0) {
                            sb.append(bean.badge_id + "_" + bean.badge_level_id);
                        } else {
                            sb.append("," + bean.badge_id + "_" + bean.badge_level_id);
                        }
                    }
                    wearBadge(sb.toString());
                }
                break;
        }
    }

    /**
     * 我的徽章列表数据
     */
    private void getUserBadgeData() {
        // With no community_data there is no auth code for the header, so no request is made; the
        // header and save state are still refreshed.
        if (userBean.community_data == null) {
            setUserBadgeView();//设置界面
            loadingView.setProgress(false, false, "");
            return;
        }
        loadingView.setProgress(true, false, "");
        CanOkHttp instance = CanOkHttp.getInstance();
        instance.url(Utils.getInterfaceApi("badge_getuserwearablebadges"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type);
        instance.setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The reply may arrive after the activity has finished; returning early
                        // keeps the callback away from its views.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        loadingView.setProgress(false, false, "");
                        List<BadgeGroupBean> datas = null;
                        ResultBean bean = Utils.getResultBean(response);
                        // The body is parsed only when status is 0; a parse exception leaves datas
                        // null, and the early return below keeps the empty view showing.
                        if (bean != null && bean.status == 0) {
                            try {
                                datas = JSON.parseArray(bean.data, BadgeGroupBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (Utils.isEmpty(datas)) {
                            return;
                        }
                        //选中save中id
                        int selectPostion = 0;
                        if (selecterBadgeBeans == null) {
                            selecterBadgeBeans = new ArrayList<>();
                        }
                        List<BadgeGroupBean> remove = new ArrayList<>();
                        // Preselection runs only when some ids were passed in.
                        boolean flag = setBadgeIds != null && setBadgeIds.size() > 0;
                        for (BadgeGroupBean badgeGroupBean : datas) {
                            if (Utils.isEmpty(badgeGroupBean.list)) {
                                remove.add(badgeGroupBean);
                            } else {
                                // Groups are walked in server order and items in list order until
                                // the cap is hit. Example: ids {3,5}, cap 2, group A holds 5 and
                                // 8, group B holds 3, so 5 gets position 1 and 3 gets position 2.
                                if (flag && selecterBadgeBeans.size() < MAX_SELECTE_NUM) {
                                    for (BadgeBean badgeBean : badgeGroupBean.list) {
                                        if (selecterBadgeBeans.size() < MAX_SELECTE_NUM && setBadgeIds.contains(badgeBean.badge_id)) {
                                            selectPostion++;
                                            badgeBean.selceterPostion = selectPostion;
                                            selecterBadgeBeans.add(badgeBean);
                                        }
                                    }
                                }
                            }
                        }
                        // Groups with no badges are dropped so the adapter lists only groups it
                        // can show.
                        datas.removeAll(remove);//移除说有徽章数据为空的item
                        // The header is refreshed from the preselection before the adapter gets
                        // the groups.
                        setUserBadgeView();//设置界面
                        userBadgeEdtAdapter.setList(datas);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMessage) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // On failure the header and save state still reflect any current
                        // selection, and the loading view shows the network error with its retry
                        // action.
                        setUserBadgeView();//设置界面
                        loadingView.setProgress(false, true, R.string.msg_network_error);
                    }
                });
    }

    /**
     * 更新界面
     */
    private void setUserBadgeView() {
        // All four slots are reset to the gray icon first, so slots past the current selection
        // size go gray again after a removal.
        ivUserBadge1.setActualImageResource(R.mipmap.icon_huizhang_tongyong_gray);
        ivUserBadge2.setActualImageResource(R.mipmap.icon_huizhang_tongyong_gray);
        ivUserBadge3.setActualImageResource(R.mipmap.icon_huizhang_tongyong_gray);
        ivUserBadge4.setActualImageResource(R.mipmap.icon_huizhang_tongyong_gray);
        // With nothing selected, save is disabled and its text greyed.
        if (selecterBadgeBeans == null || selecterBadgeBeans.size() == 0) {
            tvActionSave.setEnabled(false);
            tvActionSave.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlackB6));
            return;
        }
        // Each slot n shows the level icon of selection entry n-1; slots 3 and 4 are hidden for
        // non-VIP users, whose cap of 2 never fills them.
        if (selecterBadgeBeans.size() >= 1) {
            BadgeBean bean = selecterBadgeBeans.get(0);
            Utils.setDraweeImage(ivUserBadge1, bean.badge_level_icon);
        }
        if (selecterBadgeBeans.size() >= 2) {
            BadgeBean bean = selecterBadgeBeans.get(1);
            Utils.setDraweeImage(ivUserBadge2, bean.badge_level_icon);
        }
        if (selecterBadgeBeans.size() >= 3) {
            BadgeBean bean = selecterBadgeBeans.get(2);
            Utils.setDraweeImage(ivUserBadge3, bean.badge_level_icon);
        }

        if (selecterBadgeBeans.size() >= 4) {
            BadgeBean bean = selecterBadgeBeans.get(3);
            Utils.setDraweeImage(ivUserBadge4, bean.badge_level_icon);
        }
        tvActionSave.setEnabled(true);
        tvActionSave.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onSelecterBadge(BadgeBean bean) {
        if (selecterBadgeBeans == null) {
            selecterBadgeBeans = new ArrayList<>();
        }
        if (bean.selceterPostion == 0) {
            //选中
            if (!selecterBadgeBeans.contains(bean)) {
                int size = selecterBadgeBeans.size();
                //是否达到最大限制数量
                if (size < MAX_SELECTE_NUM) {
                    bean.selceterPostion = size + 1;
                    selecterBadgeBeans.add(bean);
                    //如果达到最大数量,全部从新设置数据
                    if (MAX_SELECTE_NUM == bean.selceterPostion && userBadgeEdtAdapter != null) {
                        userBadgeEdtAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                selecterBadgeBeans.remove(bean);
                if (selecterBadgeBeans.contains(bean)) {
                    selecterBadgeBeans.remove(bean);
                }
                for (int i = 0; i < selecterBadgeBeans.size(); i++) {
                    BadgeBean badgeBean = selecterBadgeBeans.get(i);
                    badgeBean.selceterPostion = i + 1;
                }
                if (userBadgeEdtAdapter != null) {
                    userBadgeEdtAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //取消选中
            bean.selceterPostion = 0;
            if (selecterBadgeBeans.contains(bean)) {
                selecterBadgeBeans.remove(bean);
            }
            // Positions are renumbered 1..n so slots stay contiguous. Example: A1, B2, C3 with B
            // deselected becomes A1, C2, and C moves to header slot 2.
            for (int i = 0; i < selecterBadgeBeans.size(); i++) {
                BadgeBean badgeBean = selecterBadgeBeans.get(i);
                badgeBean.selceterPostion = i + 1;
            }
            if (userBadgeEdtAdapter != null) {
                userBadgeEdtAdapter.notifyDataSetChanged();
            }
        }

        // Every tap ends with the header and save button matching selecterBadgeBeans.
        setUserBadgeView();
    }

    @Override
    public boolean isEnableSelected() {
        if (selecterBadgeBeans == null) {
            selecterBadgeBeans = new ArrayList<>();
        }
        return selecterBadgeBeans.size() < MAX_SELECTE_NUM ? true : false;
    }

    /**
     * 佩戴徽章
     */
    public void wearBadge(String ids) {
        // Without community_data there is no auth code for the header, so it returns without a
        // request or any message.
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        // The progress dialog is dismissed in both callbacks, unless the activity has already
        // finished.
        showProgressDialog("");
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("badge_wear"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .addHeader("auth_token", userBean.community_data.authcode)
                .add("badge_ids", ids)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        ResultBean bean = Utils.getResultBean(response);
                        if (bean != null && bean.status == 0) {
                            PhoneHelper.getInstance().show("保存成功");
                            // On success, an Intent with action ACTION_USER_EDT_BADGE_SUCCESS is
                            // posted on the default EventBus before the screen closes; on failure
                            // the screen stays open so the user can save again.
                            EventBus.getDefault().post(new Intent("ACTION_USER_EDT_BADGE_SUCCESS"));
                            Utils.finishUp(context);
                        } else {
                            PhoneHelper.getInstance().show("保存失败,请重试");
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMessage) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }
}
