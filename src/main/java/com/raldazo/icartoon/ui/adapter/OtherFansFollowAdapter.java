/*
 * Shows a list of other users, each with avatar, gender, level and VIP styling, and a follow
 * button whose icon and tap action depend on the item's status field. The button works as follows:
 * with no cached user it opens the login screen; status 1 or 2 shows a confirm dialog that leads
 * to followAndCancel("del"); status 0 calls followAndCancel("add") directly. followAndCancel posts
 * to the add or delete endpoint, and its callback passes the reply to response. response changes
 * the item's status in place, refreshes the whole list, updates the local IM friend record and
 * broadcasts an EventBus Intent so other screens can react. The cached userBean decides click
 * routing and whether the button is hidden, so call notifyUser whenever the login state changes.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.ClickUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherFansFollowAdapter extends CanRVAdapter<MyFansBean> {
    private BaseActivity mActivity;
    private int mType;
    private List<MyFansBean> mItemFansBeanList;
    /**
     * Snapshot of the logged-in user, taken in the constructor and in notifyUser; null means
     * logged out. setView uses it to route taps to login and to hide the button on the row that is
     * the current user. followAndCancel reads the user again from App instead of using this field.
     */
    private UserBean userBean;
    private final int borderWidth;

    public OtherFansFollowAdapter(RecyclerView recyclerView, BaseActivity activity, int type) {
        super(recyclerView, R.layout.item_my_fans_follow);
        mActivity = activity;
        mType = type;
        mItemFansBeanList = new ArrayList<>();

        userBean = App.getInstance().getUserBean();
        // Worked out once and reused for both the VIP and the regular avatar border, so binding
        // never repeats the conversion.
        borderWidth = PhoneHelper.getInstance().dp2Px(0f);
    }

    /**
     * Re-reads the current user and rebinds every row, so button visibility and click routing
     * follow a login or logout.
     */
    public void notifyUser() {
        userBean = App.getInstance().getUserBean();
        notifyDataSetChanged();
    }

    @Override
    protected void setView(CanHolderHelper holderHelper, final int position, final MyFansBean itemFansBean) {
        final SimpleDraweeView sdvHeader = (SimpleDraweeView) holderHelper.getView(R.id.sdv_header);
        // Reuses the hierarchy's existing rounding params so that only the border changes and
        // other rounding settings are kept; a fresh instance is used only when none is set.
        RoundingParams params = sdvHeader.getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }

        // Rows are recycled, and a row that was once the current user's own had this button
        // hidden, so visibility is reset to VISIBLE before the check further down.
        holderHelper.setVisibility(R.id.iv_add_follow, View.VISIBLE);
        // The tag keeps the avatar URL last loaded into this view. The image is reloaded only when
        // it is missing or differs. For example, rebinding a recycled row for the same Uid skips
        // setDraweeImage and avoids reloading the same picture.
        String headerTag = (String) sdvHeader.getTag(R.id.sdv_header);

        if (TextUtils.isEmpty(headerTag) || !Utils.replaceHeaderUrl(itemFansBean.Uid).equals(headerTag)) {
            Utils.setDraweeImage(sdvHeader, Utils.replaceHeaderUrl(itemFansBean.Uid), 0, 0, true);
        }
        sdvHeader.setTag(R.id.sdv_header, Utils.replaceHeaderUrl(itemFansBean.Uid));
        // Only Usex == 1 gets the boy icon; every other value, including unset, gets the girl
        // icon.
        if (1 == itemFansBean.Usex) {
            holderHelper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_gender_boy);
        } else {
            holderHelper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_gender_girl);
        }

        holderHelper.setText(R.id.tv_user_name, itemFansBean.Uname);
        holderHelper.setText(R.id.tv_signature, itemFansBean.Usign);

        boolean isVip = Utils.isVip(itemFansBean.isvip);

        ImageView ivVip = holderHelper.getImageView(R.id.iv_vip);
        TextView tvUserName = holderHelper.getTextView(R.id.tv_user_name);
        TextView tvLev = holderHelper.getTextView(R.id.tv_level);
        FrameLayout flIcon = (FrameLayout) holderHelper.getView(R.id.fl_icon);
        tvLev.setText(mContext.getString(R.string.user_level_value, itemFansBean.Ulevel));

        // Every styling call has a counterpart in both branches, so a recycled row never keeps the
        // other kind's colours, background or border.
        if (isVip) {
            ivVip.setVisibility(View.VISIBLE);
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLev.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvLev.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            //设置vip边框
            sdvHeader.getHierarchy().setRoundingParams(params.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            ivVip.setVisibility(View.GONE);
            tvUserName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLev.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLev.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            //设置普通用户边框
            sdvHeader.getHierarchy().setRoundingParams(params.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }
        // Statuses 1 and 2 share the gray icon and 0 gets the add icon. Any other value sets
        // nothing here, so the row keeps whatever icon it had from its last bind.
        if (1 == itemFansBean.status) {
            holderHelper.setImageResource(R.id.iv_add_follow, R.mipmap.icon_follow_gray);
        } else if (2 == itemFansBean.status) {
            holderHelper.setImageResource(R.id.iv_add_follow,
                    R.mipmap.icon_follow_gray);
        } else if (itemFansBean.status == 0) {
            holderHelper.setImageResource(R.id.iv_add_follow,
                    R.mipmap.icon_userrank_fx);
        }
        holderHelper.getView(R.id.iv_add_follow)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps are throttled, keyed by the row position.
                        if (ClickUtils.checkFastClick(position)) {
                            return;
                        }

                        // Goes by the cached snapshot, so a user who logs in while this screen is
                        // open is treated as logged out until notifyUser runs.
                        if (userBean == null) {
                            LoginAccountActivity.startActivity(mActivity, "");
                        } else {
                            if (1 == itemFansBean.status) {
                                cancelFollowTip(itemFansBean.Uid, itemFansBean);
                            } else if (2 == itemFansBean.status) {
                                cancelFollowTip(itemFansBean.Uid, itemFansBean);
                            } else if (itemFansBean.status == 0) {
                                followAndCancel("add", itemFansBean.Uid, itemFansBean);
                            }
                        }
                    }
                });

        // Hides the button only on the row whose Uid equals the current user's. When logged out it
        // stays visible, so tapping it leads to login.
        if (userBean != null) {
            if (userBean.Uid.equals(itemFansBean.Uid)) {
                holderHelper.setVisibility(R.id.iv_add_follow, View.GONE);
            }
        } else {
            holderHelper.setVisibility(R.id.iv_add_follow, View.VISIBLE);
        }

        // A tap anywhere else on the row opens that user's home page.
        holderHelper.getView(R.id.rl_root_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserHomeUpActivity.startActivity(mContext,
                                String.valueOf(itemFansBean.Uid));
                    }
                });
    }

    @Override
    protected void setItemListener(CanHolderHelper holderHelper) {

    }

    /**
     * Both branches ask for confirmation before unfollowing and call followAndCancel("del") only
     * from the positive button. They differ only in the message, the positive text colour and the
     * negative label; the negative button just closes the dialog.
     */
    private void cancelFollowTip(final String uid, final MyFansBean itemFansBean) {
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(mActivity)
                    .setMessage(mActivity.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mActivity.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence charSequence, boolean[] booleans) {
                            followAndCancel("del", uid, itemFansBean);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder(mActivity)
                    .setMessage(mActivity.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog baseDialog, int which, CharSequence charSequence, boolean[] booleans) {
                            followAndCancel("del", uid, itemFansBean);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * Reads the user again and does nothing when logged out. An "add" by an account whose type is
     * "device" is sent to the account upgrade screen with request code 101 and makes no request;
     * "del" is allowed for such accounts. The endpoint follows the action, and the form carries
     * the caller's identity plus the target user id.
     */
    private void followAndCancel(final String action, final String authorId, final MyFansBean itemFansBean) {
        final UserBean user = App.getInstance().getUserBean();
        if (user != null) {
            if ("add".equals(action) && "device".equalsIgnoreCase(user.type)) {
                LoginAccountUpActivity.startActivity(null, mContext, 101);
                return;
            }
            CanOkHttp canOkHttp = CanOkHttp.getInstance();
            if ("add".equals(action)) {
                canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
            } else if ("del".equals(action)) {
                canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
            }

            canOkHttp.add("type", user.type)
                    .add("action", action)
                    .add("openid", user.openid)
                    .add("myuid", Utils.getUserId(user))
                    .add("userid", authorId)
                    .setTag(mContext)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {


                            // Replies that arrive after the activity is gone or finishing are
                            // dropped, so toasts and list updates never touch a dead screen.
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }

                            response(response, action, authorId, user, itemFansBean);
                        }

                        @Override
                        public void onFailure(int errType, int errCode, String errMsg) {
                            super.onFailure(errType, errCode, errMsg);
                            // On failure the item's status is left unchanged and only a network
                            // error toast is shown.
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    });
        }
    }

    /**
     * A reply that cannot be parsed is ignored. A message containing the blacklist text shows the
     * add-failed toast and stops. Otherwise status 0, or a message containing the already-followed
     * text, counts as success, so a duplicate add still marks the item as followed. On success
     * "add" sets the status to 2 and "del" sets it to 0, then every row is rebound. Any other
     * reply shows the server message.
     */
    private void response(Object response, String action, String authorId, UserBean user, final MyFansBean itemFansBean) {
        mItemFansBeanList.clear();
        ResultBean bean = Utils.getResultBean(response);
        if (bean == null) {
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.msg) && bean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }

        if (bean.status == 0 || (!TextUtils.isEmpty(bean.msg) && bean.msg.contains(mActivity.getString(R.string.msg_focused)))) {
            //成功 或者重复添加
            if ("add".equals(action)) {
                // The follow task is triggered only for "add", with the followed user's id.
                UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
                PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                itemFansBean.status = 2;
            } else {
                itemFansBean.status = 0;
            }
            notifyDataSetChanged();
            // 更新本地数据库好友数据
            try {
                // Long.valueOf throws on a non-numeric uid. The catch keeps that, and any failure
                // in the local DB update, from undoing the status change already shown.
                boolean isDel = "del".equals(action);
                Long friendUid = Long.valueOf(authorId);
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(friendUid, isDel, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Broadcast with no payload, only a fixed action string, so listeners must reload
            // their own data.
            EventBus.getDefault().post(new Intent("ACTION_OTHER_FOLLOW_AND_FANS_HANDLE"));
        } else {
            PhoneHelper.getInstance().show(bean.msg);
        }
    }
}
