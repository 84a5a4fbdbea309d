/*
 * Shows a list of user contacts with an avatar, a level or role badge and a follow button, plus a
 * header that shows either an empty state or a prompt to find users. The follow button opens
 * login, asks to confirm an unfollow, or follows at once. followAndCancel posts to the adduserfans
 * or deluserfans endpoint, and response applies the result. On success the matching rows' status
 * is changed in place, IM message state is synced, a follow-change Intent is posted on EventBus
 * and the list is redrawn. userBean caches the login state for the button and is refreshed by
 * notifyUser, while the network path reads the current user again.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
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
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.ClickUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.MyContactsDialog;

import org.greenrobot.eventbus.EventBus;

public class MyContactsAdapter extends CanRVHeaderFooterAdapter<MyContactsBean, Integer, Object> {
    private BaseActivity activity;
    /**
     * Read once when the adapter is built, so it stays null after a login until notifyUser runs.
     */
    private UserBean userBean = App.getInstance().getUserBean();
    private final int borderWidth;
    /**
     * type picks the follow-button label and the status set after a follow succeeds. isHome picks
     * whether tapping a row opens the user's home page or a contact dialog.
     */
    private int type;
    private boolean isHome;

    public MyContactsAdapter(RecyclerView mRecyclerView, BaseActivity activity, int type, boolean isHome) {
        // Child rows and the header each use their own layout; 0 means there is no footer layout.
        super(mRecyclerView, R.layout.item_my_contact_new, R.layout.item_my_contact_new_header, 0);
        this.activity = activity;
        this.type = type;
        this.isHome = isHome;
        borderWidth = PhoneHelper.getInstance().dp2Px(0);
    }


    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final MyContactsBean bean) {
        //带圆角的头像
        SimpleDraweeView headView = (SimpleDraweeView) helper.getView(R.id.iv_icon);



        RoundingParams roundingParams = headView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        // The view tag holds the avatar URL last requested for this recycled view. The image is
        // only requested again when the row now shows a different uid, so rebinding the same user
        // does not reload it.
        String headTag = (String) headView.getTag(R.id.iv_icon);
        if (TextUtils.isEmpty(headTag) || !Utils.replaceHeaderUrl(bean.uid).equals(headTag)) {
            Utils.setDraweeImage(headView, Utils.replaceHeaderUrl(bean.uid), 0, 0, true);
        }
        headView.setTag(R.id.iv_icon, Utils.replaceHeaderUrl(bean.uid));

        //系统消息默认头像
        if("-1000".equals(bean.uid)){
            // The system-message account, uid -1000, gets a bundled icon set after the URL-based
            // avatar request.
            headView.setImageResource(R.mipmap.icon_im_recommend);
        }

        helper.setText(R.id.tv_name, bean.uname);
        if (TextUtils.isEmpty(bean.usign)) {
            helper.setText(R.id.tv_desc, R.string.im_sign_empty);
        } else {
            helper.setText(R.id.tv_desc, bean.usign);
        }

        TextView tvLevel = (TextView) helper.getView(R.id.tv_level);
        tvLevel.setText(String.valueOf(bean.ulevel));

        //用户信息 漫币等级
        SimpleDraweeView sdFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        // A role image, when present, takes the place of the numeric level. Both branches set both
        // views' visibility, so a recycled row never keeps the other row's badge state.
        if (bean.roleInfo != null && !TextUtils.isEmpty(bean.roleInfo.role_img_url)) {
            Utils.setDraweeImage(sdFlag, bean.roleInfo.role_img_url);
            tvLevel.setVisibility(View.GONE);
            sdFlag.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            sdFlag.setVisibility(View.GONE);
        }

        //关注
        final View tvFollow = helper.getView(R.id.iv_status);
        // Status 2 and status 1 share the gray style and differ only in label. Status 0 uses the
        // highlighted style, and for type 3 its label is the follow-back text instead of the plain
        // follow text.
        if (2 == bean.status) {  //互相关注
            helper.setBackgroundRes(R.id.iv_status, R.mipmap.icon_flow_bg_gray);
            helper.setText(R.id.iv_status, R.string.new_circle_article_focused_both);
            helper.setTextColorRes(R.id.iv_status, R.color.colorBlack9);
        } else if (1 == bean.status) {  //已关注
            helper.setBackgroundRes(R.id.iv_status, R.mipmap.icon_flow_bg_gray);
            helper.setText(R.id.iv_status, R.string.new_circle_article_detail_focused);
            helper.setTextColorRes(R.id.iv_status, R.color.colorBlack9);
        } else if (bean.status == 0) {  //未关注
            helper.setBackgroundRes(R.id.iv_status, R.mipmap.icon_flow_bg);
            if (type == 3) {
                helper.setText(R.id.iv_status, "回关");
            } else {
                helper.setText(R.id.iv_status, R.string.new_circle_article_detail_focus);
            }
            helper.setTextColorRes(R.id.iv_status, R.color.colorPrimary);
        }


        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check reports a fast repeat for this position, the tap is ignored.
                if (ClickUtils.checkFastClick(position)) {
                    return;
                }

                // Uses the cached userBean, so a logged-out user is sent to login with an empty
                // argument instead of following.
                if (userBean == null) {
                    LoginAccountActivity.startActivity(activity, "");
                } else {
                    // Both followed states go through a confirmation dialog before unfollowing,
                    // while a follow is sent without asking.
                    if (1 == bean.status) {
                        cancelFollowTip(bean.uid);
                    } else if (2 == bean.status) {
                        cancelFollowTip(bean.uid);
                    } else if (bean.status == 0) {
                        followAndCancel("add", bean.uid);
                    }
                }
            }
        });

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isHome the row opens the user's home page by uid; otherwise it shows a
                // dialog built from this row's bean.
                if (isHome) {
                    UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.uid));
                } else {
                    new MyContactsDialog.Builder(((Activity) mContext)).setContactsBean(bean).show();
                }
            }
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int headerPosition, Integer integer) {
        // Header data of 0 shows the empty state. Any other value shows the follow prompt, and
        // tapping it opens the recommend screen with 0.
        if (integer == 0) {
            helper.setVisibility(R.id.rl_empty, View.VISIBLE);
            helper.setVisibility(R.id.tv_follow, View.GONE);
        } else {
            helper.setVisibility(R.id.rl_empty, View.GONE);
            helper.setVisibility(R.id.tv_follow, View.VISIBLE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleRecommendActivity.startActivity(mContext, 0);
                }
            });
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int headerPosition, Object object) {
    }

    private void cancelFollowTip(final String uid) {
        // The two dialogs differ in message, positive text color and negative-button label; both
        // confirm by calling followAndCancel with del.
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder(activity).setMessage(activity.getString(R.string.msg_cancel_follow)).setPositiveButtonTextColor(activity.getResources().getColor(R.color.colorBlack3)).
                    setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int position, CharSequence type, boolean[] checkedItems) {
                            followAndCancel("del", uid);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder(activity).setMessage(activity.getString(R.string.cancel_follow)).setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                @Override
                public void onClick(CanBaseDialog dialog, int position, CharSequence type, boolean[] checkedItems) {
                    followAndCancel("del", uid);
                }
            }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }


    /**
     * 添加或取消关注
     *
     * @param action 操作方式
     */
    private void followAndCancel(final String action, final String uid) {
        // Reads the user again from App instead of using the cached field, and returns without a
        // request when nobody is logged in.
        final UserBean cacheUser = App.getInstance().getUserBean();
        if (cacheUser == null) {
            return;
        }

        //设备号登录的，需要进去登录界面填写昵称和头像
        if ("add".equals(action) && "device".equalsIgnoreCase(cacheUser.type)) {
            // An account of type device is sent to account setup with request code 101 before it
            // can follow, but it can still unfollow.
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }

        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // add and del pick different endpoints, and the same action value is also sent as a
        // parameter.
        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        // Sends the account type, openid and the caller's own id next to the target uid. The
        // request is tagged with mContext and uses cache type 0.
        canOkHttp.add("type", cacheUser.type).add("action", action).add("openid", cacheUser.openid).add("myuid", Utils.getUserId(cacheUser)).add("userid", uid).setTag(mContext).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // A response that arrives after the activity is finishing is dropped, so no toast
                // or list update reaches a closing screen.
                if (activity != null && !activity.isFinishing()) {
                    response(response, action, uid, cacheUser);
                }
            }

            @Override
            public void onFailure(int code, int resultCode, String msg) {
                super.onFailure(code, resultCode, msg);
                // Any failure shows only the generic network-error toast and leaves the list
                // unchanged.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    private void response(Object response, String action, String uid, UserBean cacheUser) {
        ResultBean result = Utils.getResultBean(response);
        if (result == null) {
            return;
        }

        // A message that contains the im_bean_black text takes precedence over the status code and
        // shows the add-failed toast.
        if (result != null && !TextUtils.isEmpty(result.msg) && result.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
        } else {
            // A non-zero status counts as an error only when its message lacks the msg_focused
            // text. For example, status 1 with that text is treated as success, so the row still
            // updates.
            if (result.status != 0 && (TextUtils.isEmpty(result.msg) || !result.msg.contains(activity.getString(R.string.msg_focused)))) {
                PhoneHelper.getInstance().show(result.msg);
            } else {//成功
                if ("add".equals(action)) {
                    // Only a follow triggers the FOLLOW_USER task.
                    UserTaskNewHelper.getInstance().executeTask(activity, TaskTriggerType.FOLLOW_USER, String.valueOf(uid));
                }

                try {
                    // The IM update needs a numeric uid. A parse or update failure is logged and
                    // does not stop the list update below.
                    Long id = Long.valueOf(uid);
                    ImNativeMsgHelper.getInstance().updateNativeMsgActionState(id, "del".equals(action), null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // Every row with this uid is updated, and an unfollow always sets status 0. On a
                // follow, types 3 and 13 set 2; types 2 and 12 set 2 if is_follow_me is true,
                // otherwise 1; all other types set 2. For example, type 2 with is_follow_me false
                // gives 1, the followed label.
                for (MyContactsBean myFollowBook : getList()) {
                    if (uid.equals(myFollowBook.uid)) {
                        if (3 == type || 13 == type) {
                            if ("del".equals(action)) {
                                myFollowBook.status = 0;
                            } else if ("add".equals(action)) {
                                PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                                myFollowBook.status = 2;
                            }
                        } else if (2 == type || 12 == type) {
                            if ("del".equals(action)) {
                                myFollowBook.status = 0;
                            } else if ("add".equals(action)) {
                                PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                                if(myFollowBook.is_follow_me){
                                    myFollowBook.status = 2;
                                }else {
                                    myFollowBook.status = 1;
                                }
                            }
                        } else {
                            if ("del".equals(action)) {
                                myFollowBook.status = 0;
                            } else if ("add".equals(action)) {
                                PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                                myFollowBook.status = 2;
                            }
                        }
                        try {
                            // The Intent only carries data through EventBus. intent_id must parse
                            // as an Integer; otherwise NumberFormatException skips the event, but
                            // the row is still redrawn.
                            Intent intent1 = new Intent("ACTION_FOLLOW_CHANGE");
                            intent1.putExtra("intent_id", Integer.valueOf(uid));
                            intent1.putExtra("intent_type", "add".equals(action));
                            EventBus.getDefault().post(intent1);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Runs once for each matching row and redraws the whole list each time.
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /**
     * Call after the login state changes, so the follow button stops sending users to login.
     */
    public void notifyUser() {
        userBean = App.getInstance().getUserBean();
        notifyDataSetChanged();
    }
}
