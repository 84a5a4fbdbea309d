/*
 * Binds one ranked user row per ShareListBean for a share, score, collect or gift ranking, and the
 * ranking type is fixed at construction. setView fills the avatar, name, VIP border, badges and
 * follow icon, then picks the description or star widgets for the ranking type. Tapping the follow
 * icon sends a logged-out user to login, routes an unfollow through the cancelFollowTip dialog, or
 * calls followAndCancel directly. followAndCancel posts to the add or delete endpoint, and
 * response then copies the new status to every row with the same Uid and redraws the whole list.
 * Follow state lives only in each bean's status field, where 0 means not followed.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.text.Html;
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
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ShareListBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserWearBadgeBean;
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

public class ShareListAdapter extends CanRVAdapter<ShareListBean> {
    /**
     * Indexed by score minus one. A score outside 1..5 falls back to index 4, so a score of 0 or 7
     * shows the last icon.
     */
    private static final int[] SCORE_ICONS = {
            R.mipmap.icon_score_bad,
            R.mipmap.icon_score_little,
            R.mipmap.icon_score_ok,
            R.mipmap.icon_score_good,
            R.mipmap.icon_score_very_good,
    };
    /**
     * Width passed with each border colour in setView. It is derived from 0 dp, so only the border
     * colour changes between VIP and non-VIP rows.
     */
    private final int borderWidth;

    /**
     * The constructor's rankType is compared against these values in setView and in the follow
     * click handler; any other value shows no description branch.
     */
    private final int RANK_TYPE_SHARE = 1;
    private final int RANK_TYPE_SCORE = 2;
    private final int RANK_TYPE_COLLECT = 3;
    private final int RANK_TYPE_GIFT = 4;

    //1=分享排行榜2=评分排行3=收藏排行4=礼物排行
    private int mRankType;

    public ShareListAdapter(RecyclerView mRecyclerView, int rankType) {
        super(mRecyclerView, R.layout.item_share_list);
        mRankType = rankType;
        borderWidth = PhoneHelper.getInstance().dp2Px(0f);
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, ShareListBean bean) {
        //设置圆形的头像
        SimpleDraweeView headView = helper.getView(R.id.iv_icon);
        // The avatar URL is built from the user's Uid, not from an image field on the bean.
        Utils.setDraweeImage(helper.getView(R.id.iv_icon), Utils.replaceHeaderUrl(bean.Uid), 0, 0, true);
        // The hierarchy's existing rounding params are reused so that setBorder below keeps any
        // rounding already configured. A fresh instance is made only when none is set.
        RoundingParams roundingParams = headView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        helper.setText(R.id.tv_name, bean.Uname);
        // One relative-time string is shared by every description variant below.
        String goTime = DateHelper.getInstance().getRencentTime(bean.time);
        // Two icon sets are used, one per platform. Status 0 shows the follow icon, and any other
        // status shows the followed icon. On the Kmh score ranking, this icon is overwritten later
        // by a score face.
        if (PlatformBean.isKmh()) {
            //未关注
            if (bean.status == 0) {
                helper.getImageView(R.id.iv_status).setImageResource(R.mipmap.icon_user_rank_fx);
            } else {
                helper.getImageView(R.id.iv_status).setImageResource(R.mipmap.icon_follow_red_fx);
            }
        } else {
            //未关注
            if (bean.status == 0) {
                helper.getImageView(R.id.iv_status).setImageResource(R.mipmap.icon_userrank_fx);
            } else {
                helper.getImageView(R.id.iv_status).setImageResource(R.mipmap.icon_follow_gray);
            }
        }
        // Only Usex 1 shows the boy icon; every other value, 0 included, shows the girl icon.
        helper.getImageView(R.id.iv_sex).setImageResource(bean.Usex == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);

        boolean isVip = Utils.isVip(bean.isvip);
        ImageView vipImage = helper.getImageView(R.id.iv_vip);
        TextView nameText = helper.getTextView(R.id.tv_name);//根据传入的Id获取TextView对象
        TextView levelText = helper.getTextView(R.id.tv_level);
        FrameLayout iconLayout = helper.getView(R.id.fl_icon);
        levelText.setText(bean.level + "");
        // Both branches set the VIP icon, border colour and name colour, so a recycled row never
        // keeps the previous user's VIP styling.
        if (isVip) {
            vipImage.setVisibility(View.VISIBLE);
            //设置圆角头像边框颜色。
            headView.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
            nameText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            vipImage.setVisibility(View.GONE);
            //设置圆角头像边框颜色。
            headView.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
            nameText.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));//设置字体颜色
        }
        //如果是自己要隐藏关注按钮
        if (App.getInstance().getUserBean() != null && App.getInstance().getUserBean().Uid.equals(bean.Uid)) {
            if (PlatformBean.isKmh() && mRankType == RANK_TYPE_SCORE) {
                helper.getImageView(R.id.iv_status).setVisibility(View.VISIBLE);
            } else {
                helper.getImageView(R.id.iv_status).setVisibility(View.GONE);
            }
        } else {
            helper.getImageView(R.id.iv_status).setVisibility(View.VISIBLE);
        }
        // Channel codes are mapped to display names; an unknown code is shown as sent.
        String shareTag = bean.target;
        if ("weixin".equals(bean.target)) {
            shareTag = mContext.getString(R.string.share_channel_wechat);
        } else if ("sina".equals(bean.target)) {
            shareTag = mContext.getString(R.string.share_channel_sina);
        } else if ("qq".equals(bean.target)) {
            shareTag = "QQ";
        }
        //标签显示
        if (mRankType == RANK_TYPE_SHARE) {
            helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_score).setVisibility(View.GONE);
            helper.setText(R.id.tv_des, mContext.getString(R.string.share_goto, goTime, shareTag));
        } else if (mRankType == RANK_TYPE_SCORE) {
            if (PlatformBean.isKmh()) {
                helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_score).setVisibility(View.GONE);
                // Score 3 gives index 2, which selects icon_score_ok and scores[2]. Score 0 gives
                // index 4, the last icon and the last label.
                helper.getImageView(R.id.iv_status).setImageResource(SCORE_ICONS[bean.score >= 1 && bean.score <= 5 ? bean.score - 1 : 4]);
                // The score_level array must hold at least five entries, since index 4 is read for
                // out-of-range scores.
                String[] scores = mContext.getResources().getStringArray(R.array.score_level);
                if (bean.score >= 1 && bean.score <= 5) {
                    helper.setText(R.id.tv_des, mContext.getString(R.string.detail_score_str, goTime, scores[bean.score - 1]));
                } else {
                    helper.setText(R.id.tv_des, mContext.getString(R.string.detail_score_str, goTime, scores[4]));
                }
            } else {
                helper.getView(R.id.tv_des).setVisibility(View.GONE);
                helper.getView(R.id.ll_score).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_score_time, goTime);
                List<ImageView> scoreImages = new ArrayList<>();
                scoreImages.add(helper.getImageView(R.id.iv_score1));
                scoreImages.add(helper.getImageView(R.id.iv_score2));
                scoreImages.add(helper.getImageView(R.id.iv_score3));
                scoreImages.add(helper.getImageView(R.id.iv_score4));
                scoreImages.add(helper.getImageView(R.id.iv_score5));
                // Score 3 fills the first three stars and leaves two empty. A score above 5 fills
                // all five, and 0 or below fills none.
                for (int i = 0; i < 5; i++) {
                    if (i < bean.score) {
                        scoreImages.get(i).setImageResource(R.mipmap.ic_detail_score_list_full);
                    } else {
                        scoreImages.get(i).setImageResource(R.mipmap.ic_detail_score_list_empty);
                    }
                }
            }
        } else if (mRankType == RANK_TYPE_COLLECT) {
            helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_score).setVisibility(View.GONE);
            helper.setText(R.id.tv_des, mContext.getString(R.string.collection_goto, goTime, bean.book));
        } else if (mRankType == RANK_TYPE_GIFT){
            helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_score).setVisibility(View.GONE);
            // The gift description passes through Html.fromHtml, so the string resource may carry
            // markup.
            helper.setText(R.id.tv_des, Html.fromHtml(mContext.getString(R.string.detail_gift_rank_desc, bean.giftname, bean.Lnumber, goTime)));
        }
        setBadgeView(helper, bean.userWearBadgeBean);
        //点击关注或取消关注
        helper.getView(R.id.iv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the Kmh score ranking the icon only displays a score, so taps on it are
                // ignored.
                if (PlatformBean.isKmh() && mRankType == RANK_TYPE_SCORE) {
                    return;
                }
                // A true result from ClickUtils.checkFastClick, keyed on this row's position,
                // drops the tap.
                if (ClickUtils.checkFastClick(position)) {
                    return;
                }
                sendUmengEvent("关注", view);
                // Without a logged-in user, the login screen opens with an action string that
                // names this flow.
                if (App.getInstance().getUserBean() == null) {
                    LoginAccountActivity.startActivity((Activity) mContext, "ACTION_SHARE_LOGIN_SUCCESS");
                } else {
                    // Statuses 1 and 2 both need confirmation before unfollowing. Status 0 follows
                    // immediately, and any other status does nothing.
                    if (1 == bean.status) {
                        cancelFollowTip(bean.Uid, bean);
                    } else if (2 == bean.status) {
                        cancelFollowTip(bean.Uid, bean);
                    } else if (bean.status == 0) {
                        followAndCancel("add", bean.Uid, bean);
                    }
                }
            }
        });

        // A row tap opens the user's home page; Utils.noMultiClick runs on the view first.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, bean.Uid);
            }
        });
    }

    /*设置勋章列表*/
    private void setBadgeView(CanHolderHelper helper, UserWearBadgeBean userWearBadgeBean) {
        //一共有4个位置
        List<SimpleDraweeView> badgeImageViews = new ArrayList<>();
        // The layout has exactly four badge slots, so at most four badges show.
        badgeImageViews.add((SimpleDraweeView) helper.getView(R.id.sdv_badge_1));
        badgeImageViews.add((SimpleDraweeView) helper.getView(R.id.sdv_badge_2));
        badgeImageViews.add((SimpleDraweeView) helper.getView(R.id.sdv_badge_3));
        badgeImageViews.add((SimpleDraweeView) helper.getView(R.id.sdv_badge_4));
        // badgeCounts stays 0 for a null badge bean or an empty list, which hides every slot.
        int badgeCounts = 0;
        if (userWearBadgeBean != null && Utils.isNotEmpty(userWearBadgeBean.list)) {
            badgeCounts = userWearBadgeBean.list.size();
        }
        //显示勋章，隐藏多余的位置
        for (int i = 0; i < badgeImageViews.size(); i++) {
            SimpleDraweeView badgeView = badgeImageViews.get(i);
            // With 2 badges, slots 1 and 2 are loaded and shown while slots 3 and 4 are hidden.
            // Badges past the fourth are never read.
            if (i < badgeCounts) {
                Utils.setDraweeImage(badgeView, userWearBadgeBean.list.get(i).badge_image);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing is set here because setView attaches both click listeners on every bind.
     */
    @Override
    protected void setItemListener(CanHolderHelper holder) {

    }

    /**
     * Both dialog variants send followAndCancel("del") only on the positive button. They differ in
     * message, positive text colour and negative label, and the negative button has no listener.
     */
    private void cancelFollowTip(final String uid, final ShareListBean bean) {
        if (PlatformBean.isKmh()) {
            new CustomDialog.Builder((Activity) mContext)
                    .setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkBoxArray) {
                            followAndCancel("del", uid, bean);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        } else {
            new CustomDialog.Builder((Activity) mContext)
                    .setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checkBoxArray) {
                            followAndCancel("del", uid, bean);
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }
    }

    /**
     * Sends a follow ("add") or unfollow ("del") request for authorId, and the reply goes to
     * response together with the bean and action. Nothing changes locally until a successful reply
     * arrives.
     */
    private void followAndCancel(final String action, final String authorId, final ShareListBean bean) {
        final UserBean userBean = App.getInstance().getUserBean();
        // Without a logged-in user, the method returns silently.
        if (userBean == null) {
            return;
        }
        //设备账号添加关注时，先走账号完善流程
        if ("add".equals(action) && "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }
        CanOkHttp request = CanOkHttp.getInstance();
        if ("add".equals(action)) {
            request.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            request.url(Utils.getInterfaceApi("deluserfans"));
        }
        // The account type, openid, the caller's id and the target id are posted. The request is
        // tagged with mContext and uses cache type 0.
        request.add("type", userBean.type).add("action", action)
                .add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .add("userid", authorId).setTag(mContext).setCacheType(0).post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object obj) {
                        // The reply is dropped when the adapter's context is gone.
                        if (null == mContext) {
                            return;
                        }
                        response(obj, action, bean, authorId, userBean);
                    }

                    @Override
                    public void onFailure(int errType, int id, String msg) {
                        super.onFailure(errType, id, msg);
                        // On any failure a network error toast is shown, and the bean's status is
                        // left unchanged.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * Parses the reply and, on success, applies the new follow state to the list.
     */
    private void response(Object result, String action, ShareListBean bean, String authorId, UserBean userBean) {
        ResultBean resultBean = Utils.getResultBean(result);
        if (null == resultBean) {
            return;
        }
        // A message containing the im_bean_black text shows a failure toast and stops without
        // changing any status.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // Success means status 0, or a message containing the msg_focused text, which is treated
        // the same as a successful follow.
        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            if ("del".equals(action)) {
                // An unfollow sets status 0 even when the old status was 2. A follow sets status 1
                // after running the follow task and showing a toast.
                bean.status = 0;
            } else if ("add".equals(action)) {
                //关注成功，执行任务
                if (mContext instanceof BaseActivity) {
                    // The follow-user task runs only when the context is a BaseActivity.
                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
                }
                PhoneHelper.getInstance().show(mContext.getString(R.string.has_followed));
                bean.status = 1;
            }
            //更新本地IM关注消息状态
            try {
                // Long.valueOf throws on a non-numeric uid. The catch keeps that throw from
                // skipping the list update below.
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(Long.valueOf(authorId), "del".equals(action), null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // The same user can appear in several rows, so every matching row gets the new status
            // before the full redraw.
            for (ShareListBean item : getList()) {
                if (item.Uid.equals(bean.Uid)) {
                    item.status = bean.status;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Every call reports the event with only a name and a view; the remaining four arguments are
     * always null.
     */
    private void sendUmengEvent(String name, View view) {
        UMengHelper.getInstance().onEventComicDetailClick(name, view, null, null, null, null);
    }
}
