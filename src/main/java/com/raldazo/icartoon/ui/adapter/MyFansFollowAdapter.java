/*
 * Binds a list of user profiles (fans or followed users) to rows that show the avatar, gender
 * icon, name, signature, level, VIP styling and a follow button whose icon reflects each item's
 * status. Tapping the button sends a logged-out user to login, asks for confirmation before an
 * unfollow ("del") for status 1 or 2, and follows ("add") directly for status 0. followAndCancel
 * posts the request, and response then updates the matching item's status according to mType,
 * posts a follow-change event and re-submits the whole list. The cached user is read at
 * construction and re-read by notifyUser.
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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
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

/**
 * 描述 : 个人中心-粉丝和我的关注
 */
public class MyFansFollowAdapter extends CanRVAdapter<MyFansBean> {
    /**
     * Host activity for dialogs and navigation; a response is ignored once it is finishing.
     */
    private BaseActivity mActivity;
    /**
     * Scratch list that response clears and refills with every current item before passing it to
     * setList.
     */
    private List<MyFansBean> mItemFansBeanList;
    /**
     * Avatar border width, converted from 0 dp once and used for both the VIP and the non-VIP
     * border.
     */
    private final int borderWidth;
    /**
     * Selects how a successful "add" sets the status in response: type 1 always sets 1, type 2
     * sets 1 or 2 from is_follow_me, and any other value leaves the status untouched.
     */
    private int mType;
    /**
     * Cached logged-in user; null means logged out, which makes the follow button open the login
     * screen.
     */
    private UserBean userBean;
    public MyFansFollowAdapter(RecyclerView mView, BaseActivity activity, int type) {
        super(mView, R.layout.item_my_fans_follow);
        mActivity = activity;
        mType = type;
        mItemFansBeanList=new ArrayList<>();
        userBean = App.getInstance().getUserBean();
        borderWidth = PhoneHelper.getInstance().dp2Px(0);
    }

    /**
     * Re-reads the user after a login change and rebinds every row.
     */
    public void notifyUser() {
        userBean = App.getInstance().getUserBean();
        notifyDataSetChanged();
    }

    @Override
    protected void setItemListener(CanHolderHelper mHolderHelper) {

    }

    @Override
    protected void setView(CanHolderHelper mHolder, final int mPosition, final MyFansBean itemFansBean) {
        //用户覆盖的图片头像
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mHolder.getView(R.id.sdv_header);
        GenericDraweeHierarchy draweeHierarchy = simpleDraweeView.getHierarchy();
        RoundingParams roundingParams = draweeHierarchy.getRoundingParams();
        // The hierarchy may carry no rounding params, so new ones are created for the setBorder
        // calls below.
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        // The last loaded avatar URL is kept as a view tag, so a recycled view already showing
        // this user's URL skips reloading the image.
        Object object = simpleDraweeView.getTag(R.id.sdv_header);
        if (object == null || TextUtils.isEmpty((String) object) || !Utils.replaceHeaderUrl(itemFansBean.Uid).equals((String) object)) {
            Utils.setDraweeImage(simpleDraweeView, Utils.replaceHeaderUrl(itemFansBean.Uid), 0, 0, true);
        }
        simpleDraweeView.setTag(R.id.sdv_header, Utils.replaceHeaderUrl(itemFansBean.Uid));

        //性别图标
        if (1 == itemFansBean.Usex) {
            mHolder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_gender_boy);
        } else {
            mHolder.setImageResource(R.id.iv_user_sex, R.mipmap.ic_gender_girl);
        }
        //账号名称
        mHolder.setText(R.id.tv_user_name, itemFansBean.Uname);
        //个性签名
        mHolder.setText(R.id.tv_signature, itemFansBean.Usign);
        //是否是vip
        boolean isVip = 0 != itemFansBean.isvip;
        ImageView ivVip = mHolder.getImageView(R.id.iv_vip);
        TextView tvUserName = mHolder.getTextView(R.id.tv_user_name);
        TextView tvLevel = mHolder.getTextView(R.id.tv_level);
        FrameLayout flIcon = (FrameLayout) mHolder.getView(R.id.fl_icon);
        tvLevel.setText(mContext.getString(R.string.user_level_value, itemFansBean.Ulevel));
        // Both branches set the badge, the colours, the level background and the avatar border, so
        // a recycled row never keeps the previous user's VIP styling.
        if (isVip) {
            ivVip.setVisibility(View.VISIBLE);
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
            tvLevel.setTextColor(mContext.getResources().getColor(R.color.themePrimary));
            tvLevel.setBackgroundResource(R.drawable.shape_share_list_item_level_vip_bg);
            draweeHierarchy.setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            ivVip.setVisibility(View.GONE);
            tvUserName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tvLevel.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_share_list_item_level_bg));
            draweeHierarchy.setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }
        // Statuses 1 and 2 both show the grey followed icon and 0 shows the follow icon; any other
        // status sets no icon.
        if (2 == itemFansBean.status) {
            mHolder.setImageResource(R.id.iv_add_follow, R.mipmap.icon_follow_gray);
        } else if (1 == itemFansBean.status) {
            mHolder.setImageResource(R.id.iv_add_follow, R.mipmap.icon_follow_gray);
        } else if (itemFansBean.status==0){
            mHolder.setImageResource(R.id.iv_add_follow, R.mipmap.icon_userrank_fx);
        }
        mHolder.getView(R.id.iv_add_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession, keyed by row position, are ignored.
                if (ClickUtils.checkFastClick(mPosition)) return;
                if (userBean == null) {
                    LoginAccountActivity.startActivity(mActivity, "");
                    return;
                }
                // Statuses 1 and 2 need a confirmation dialog before unfollowing, while status 0
                // follows immediately.
                if (1 == itemFansBean.status) {
                    cancelFollowTip(itemFansBean.Uid);
                } else if (2 == itemFansBean.status) {
                    cancelFollowTip(itemFansBean.Uid);
                } else if (itemFansBean.status==0){//未关注
                    followAndCancel("add",itemFansBean.Uid);
                }
            }
        });

        // Tapping anywhere on the row opens that user's home page by Uid.
        mHolder.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeUpActivity.startActivity(mContext, String.valueOf(itemFansBean.Uid));
            }
        });
    }

    //取消关注提示弹窗
    private void cancelFollowTip(final String uid) {
        // Two dialog variants that differ only in message, confirm-button colour and cancel label;
        // confirming either one sends a "del" request for the uid.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(mActivity)
                    .setMessage(mActivity.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mActivity.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {

                        @Override
                        public void onClick(CanBaseDialog mDialog, int mButtonType, CharSequence mContent, boolean[] mStates) {
                            followAndCancel("del", uid);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder(mActivity)
                    .setMessage(mActivity.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {

                        @Override
                        public void onClick(CanBaseDialog mDialog, int mButtonType, CharSequence mContent, boolean[] mStates) {
                            followAndCancel("del", uid);
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * Reads the user from App again rather than the cached field, and does nothing when nobody is
     * logged in.
     */
    private void followAndCancel(final String action, final String authorId) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // A "device" account type cannot follow, so an "add" opens the account upgrade screen with
        // request code 101 instead of sending a request; unfollowing is still allowed.
        if ("add".equals(action) && "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        CanOkHttp mCanOkHttp = CanOkHttp.getInstance();
        // Only "add" and "del" choose an endpoint; other actions set no URL.
        if ("add".equals(action)) {
            mCanOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            mCanOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        mCanOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", authorId)
                .setTag(mContext).setCacheType(0).post().setCallBack(
                new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object t) {
                        // The response is processed only while the host activity is still alive.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            response(t, action, authorId, userBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        super.onFailure(code, errorCode, msg);
                        // Any failure only shows a network-error toast; no item state changes.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                }
        );
    }

    /**
     * Applies a follow or unfollow result to the current list.
     */
    private void response(final Object t, final String action, final String authorId, final UserBean userBean) {
        // Cleared first; the early returns below skip setList, so the displayed list stays as it
        // was.
        mItemFansBeanList.clear();
        ResultBean resultBean = Utils.getResultBean(t);
        if (resultBean == null) {
            return;
        }
        // A message containing the im_bean_black text shows im_add_fail and stops, whatever the
        // status.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // A non-zero status is a failure unless the message contains the msg_focused text; for
        // example, status 1 with that text is treated as success and the list is updated.
        if (resultBean.status != 0 && (TextUtils.isEmpty(resultBean.msg) || !resultBean.msg.contains(mActivity.getString(R.string.msg_focused)))) {
            PhoneHelper.getInstance().show(resultBean.msg);
            return;
        } else {
            if ("add".equals(action)) {
                // Only a successful follow triggers the FOLLOW_USER task.
                UserTaskNewHelper.getInstance().executeTask(mActivity, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
            }
            // A non-numeric authorId throws here, and the IM state update is skipped.
            try {
                Long uid = Long.valueOf(authorId);
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(uid, "del".equals(action), null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            List<MyFansBean> listBeans = getList();
            // Every item is copied into the scratch list, and only items whose Uid equals authorId
            // are changed.
            for (MyFansBean fansBean : listBeans) {
                if (authorId.equals(fansBean.Uid)) {
                    // For example, an "add" with mType 2 sets status 1 when is_follow_me is true
                    // and 2 when it is false, while "del" sets 0 for both types.
                    if (1 == mType) {
                        //取消关注
                        if ("del".equals(action)) {
                            fansBean.status = 0;
                        } else if ("add".equals(action)) {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                            fansBean.status = 1;
                        }
                    } else if (2 == mType) {
                        if ("del".equals(action)) {
                            fansBean.status = 0;
                        } else if ("add".equals(action)) {
                            PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                            if (fansBean.is_follow_me) {
                                fansBean.status = 1;
                            } else {
                                fansBean.status = 2;
                            }
                        }
                    }
                    // An Intent carries the id and the follow flag as an EventBus payload; an id
                    // that is not a valid int, such as "3000000000", throws NumberFormatException
                    // and no event is posted.
                    try {
                        Intent intent=new Intent("ACTION_FOLLOW_CHANGE");
                        intent.putExtra("intent_id",Integer.valueOf(authorId));
                        intent.putExtra("intent_type","add".equals(action));
                        EventBus.getDefault().post(intent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Called once for each matching item, before setList replaces the list.
                    notifyDataSetChanged();
                }
                mItemFansBeanList.add(fansBean);
            }
            setList(mItemFansBeanList);
        }
    }
}
