/*
 * Shows a circle or topic page as a list: a header with the circle's or topic's picture, name,
 * counts and a join/follow button, a "master" user row built from the first element of the header
 * list, and one child row per member with its own follow button. The header join/follow buttons
 * change no state here; they only report the current state to OnCircleInfoListener. The user
 * follow buttons set clickHead and then call followAndCancel, directly for a follow or after
 * cancelFollowTip's confirm dialog for an unfollow. The server reply goes to response(), which
 * updates the matching bean's status, posts an Intent on EventBus and redraws the whole list.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.CircleDetailInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleInfoNewAdapter extends CanRVHeaderFooterAdapter<CircleDetailInfoBean, List<CircleDetailInfoBean>, Object> {

    /**
     * Circle data for the header, read only when type is CIRCLE_INFO_TYPE_CIRCLE; while it is null
     * the header falls through to the topic branch.
     */
    private CircleDetailBean circleDetailBean;
    /**
     * Topic data for the header, used whenever the circle branch is not taken and this is
     * non-null.
     */
    private CircleTopicBean circleTopicBean;
    /**
     * Selects the header branch; it starts at 0, which matches neither constant, so a topic header
     * then shows its texts but skips the cover image and the icon collapse.
     */
    private int type;
    private static final int CIRCLE_INFO_TYPE_CIRCLE = 1;
    private static final int CIRCLE_INFO_TYPE_TOPIC = 2;
    /**
     * Viewer read once in the constructor and used only to hide the follow button on the viewer's
     * own rows; followAndCancel reads the current user again instead.
     */
    private UserBean userBean;
    /**
     * Records where the last follow tap came from: true for the header master row, false for a
     * child row. Each request keeps the value it was sent with, and its reply hands that value to
     * response() to pick which bean to update.
     */
    private boolean clickHead = false;

    public CircleInfoNewAdapter(RecyclerView recyclerView) {
        // Passes the child and header layouts and 0 for the footer; setFooterView binds nothing.
        super(recyclerView, R.layout.item_circle_info, R.layout.item_circle_info_new_header, 0);
        userBean = App.getInstance().getUserBean();
    }

    public void setCircleDetailBean(CircleDetailBean circleDetailBean) {
        this.circleDetailBean = circleDetailBean;
    }

    public void setCircleTopicBean(CircleTopicBean circleTopicBean) {
        this.circleTopicBean = circleTopicBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void setChildView(CanHolderHelper holderHelper, int position, final CircleDetailInfoBean bean) {
        // The avatar URL is built from the user id by Utils.replaceHeaderUrl, not taken from a
        // field of the bean.
        Utils.setDraweeImage((SimpleDraweeView) holderHelper.getView(R.id.iv_head), Utils.replaceHeaderUrl(bean.user_id + ""), 0, 0, true);
        holderHelper.setText(R.id.tv_name, bean.user_name);
        holderHelper.setText(R.id.tv_level, bean.user_level + "");
        holderHelper.setText(R.id.tv_desc, TextUtils.isEmpty(bean.user_sign) ? mContext.getString(R.string.im_sign_empty) : bean.user_sign);
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, bean.user_id);
            }
        });
        TextView tvFocus = (TextView) holderHelper.getView(R.id.tv_focus);
        // INVISIBLE rather than GONE keeps the button's space, so the viewer's own row lines up
        // with the others.
        if (userBean != null && userBean.Uid.equals(bean.user_id)) {
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }
        // Status 0 is not followed, 1 is followed and 2 is followed both ways. Any other value
        // leaves the text and background from whatever row this recycled view showed last.
        switch (bean.status) {
            case 0:
                tvFocus.setText(R.string.new_circle_info_topic_focus);
                tvFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
                tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                tvFocus.setText(R.string.new_circle_info_focused);
                tvFocus.setBackgroundResource(R.mipmap.icon_flow_bg_gray);
                tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                break;
            case 2:
                tvFocus.setText(R.string.new_circle_info_focused_each);
                tvFocus.setBackgroundResource(R.mipmap.icon_flowing_xianghu_gray);
                tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                break;
            default:
                break;
        }
        // clickHead false tells response() to update the child rows, not the header row. Status 0
        // follows at once; 1 or 2 asks for confirmation before unfollowing.
        tvFocus.setOnClickListener((view) -> {
            clickHead = false;
            switch (bean.status) {
                case 0:
                    followAndCancel("add", bean.user_id);
                    break;
                case 1:
                case 2:
                    cancelFollowTip(bean.user_id);
                    break;
                default:
                    break;
            }

        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper headerHelper, int position, List<CircleDetailInfoBean> beans) {
        SimpleDraweeView ivTopBg = (SimpleDraweeView) headerHelper.getView(R.id.iv_top_bg);
        SimpleDraweeView ivHead = (SimpleDraweeView) headerHelper.getView(R.id.iv_head);

        RelativeLayout rlCircleIcon = (RelativeLayout) headerHelper.getView(R.id.rl_icon);

        TextView tvName = (TextView) headerHelper.getView(R.id.tv_name);
        TextView tvDescription = (TextView) headerHelper.getView(R.id.tv_circle_description);
        TextView tvFocusNum = (TextView) headerHelper.getView(R.id.tv_focus_num);
        TextView tvArticleNum = (TextView) headerHelper.getView(R.id.tv_article_num);
        TextView tvTopFocus = (TextView) headerHelper.getView(R.id.tv_top_focus);

        TextView tvMaster = (TextView) headerHelper.getView(R.id.tv_circle_master);
        // Needs both the circle type and a circle bean; if either is missing, the topic branch
        // runs when a topic bean exists.
        if (type == CIRCLE_INFO_TYPE_CIRCLE && circleDetailBean != null) {
            String imgUrl = "";
            // With no image, the URL comes from relateId. Otherwise the relative path is wrapped
            // in the user's community domain and limit, for example "d/" + "p.jpg" + "?w" gives
            // "d/p.jpg?w", or used as-is when there is no community data.
            if (TextUtils.isEmpty(circleDetailBean.image)) {
                imgUrl = Utils.replaceFrontUrl_3_4(circleDetailBean.relateId + "");
            } else {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null && userBean.community_data != null) {
                    imgUrl = userBean.community_data.imagedomain + circleDetailBean.image + userBean.community_data.imagelimit;
                } else {
                    imgUrl = circleDetailBean.image;
                }
            }
            // The same URL fills both the full-width, 190dp-high background and the round head
            // image.
            Utils.setDraweeImage(ivTopBg, imgUrl,
                    AutoLayoutConifg.getInstance().getScreenWidth(), PhoneHelper.getInstance().dp2Px(190),
                    true);
            Utils.setDraweeImage(ivHead, imgUrl);
            tvName.setText(circleDetailBean.name);
            tvDescription.setText(circleDetailBean.intro);
            tvFocusNum.setText(mContext.getString(R.string.new_circle_info_circle_focus_num, Utils.getStringByLongNumber(circleDetailBean.focusnum)));
            tvArticleNum.setText(mContext.getString(R.string.new_circle_info_article_num, Utils.getStringByLongNumber(circleDetailBean.satellitenum)));
            // Only hasfocus == 1 counts as joined; any other value shows the join text.
            boolean isJoin = circleDetailBean.hasfocus == 1;
            if (isJoin) {
                tvTopFocus.setBackgroundResource(R.drawable.shape_radius16dp_ff_alpha40_bg);
                tvTopFocus.setText(R.string.new_circle_info_circle_focused);
            } else {
                tvTopFocus.setBackgroundResource(R.drawable.shape_circle_detail_focus_bg);
                tvTopFocus.setText(R.string.new_circle_info_topic_focus);
            }
            // The listener gets the state as it was at bind time. The adapter never changes
            // hasfocus itself, so the button changes only after the owner updates circleDetailBean
            // and the header is bound again.
            tvTopFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCircleInfoListener != null) {
                        onCircleInfoListener.onJoin(isJoin);
                    }
                }
            });
        } else if (circleTopicBean != null) {
            // Only the topic type collapses the icon block and loads the cover. Any other type
            // reaching this branch shows just the texts and the follow button.
            if (type == CIRCLE_INFO_TYPE_TOPIC && circleTopicBean != null) {
                // The icon block is shrunk to 1 pixel wide and hidden, so it takes almost no
                // horizontal space in the header.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCircleIcon.getLayoutParams();
                layoutParams.width = 1;
                rlCircleIcon.setLayoutParams(layoutParams);
                rlCircleIcon.setVisibility(View.INVISIBLE);

                // These stay empty without community data, so the cover path is then used
                // unchanged as the URL.
                String imageDomain = "";
                String imageLimit = "";
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null && userBean.community_data != null) {
                    imageDomain = userBean.community_data.imagedomain;
                    imageLimit = userBean.community_data.imagelimit;
                }
                Utils.setDraweeImage(ivTopBg, imageDomain + circleTopicBean.cover + imageLimit);
            }
            // Runs for every non-circle header that has a topic bean.
            tvName.setText("#" + circleTopicBean.name + "#");
            tvFocusNum.setText(mContext.getString(R.string.new_circle_info_focus_num, Utils.getStringByLongNumber(circleTopicBean.follow_count)));
            tvArticleNum.setText(mContext.getString(R.string.new_circle_info_article_num, Utils.getStringByLongNumber(circleTopicBean.satellite_num)));
            // Only has_follow == 1 counts as following, and onFollow receives that bind-time
            // value, the same way onJoin does.
            boolean isFollow = circleTopicBean.has_follow == 1;
            if (isFollow) {
                tvTopFocus.setBackgroundResource(R.mipmap.icon_jianbian_button_long_gray);
                tvTopFocus.setText(R.string.new_circle_info_top_focused);
                tvTopFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            } else {
                tvTopFocus.setBackgroundResource(R.mipmap.icon_jianbian_button_long_red);
                tvTopFocus.setText(R.string.new_circle_info_topic_focus);
                tvTopFocus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }
            tvTopFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCircleInfoListener != null) {
                        onCircleInfoListener.onFollow(isFollow);
                    }
                }
            });
        }

        // The first header-list element is the master row; a null or empty list hides the whole
        // row.
        if (beans != null && beans.size() > 0) {
            headerHelper.getView(R.id.rl_master_head).setVisibility(View.VISIBLE);
            CircleDetailInfoBean bean = beans.get(0);
            // Marking is_follow_me here lets a later re-follow restore status 2 rather than 1:
            // status 2, then unfollow gives 0, then follow checks is_follow_me and sets 2 again.
            if (bean.status == 2) {
                bean.is_follow_me = true;
            }
            tvMaster.setText(bean.role_name);
            SimpleDraweeView ivHead1 = (SimpleDraweeView) headerHelper.getView(R.id.iv_master);
            SimpleDraweeView ivFlag = (SimpleDraweeView) headerHelper.getView(R.id.iv_user_flag);
            Utils.setDraweeImage(ivHead1, Utils.replaceHeaderUrl(bean.user_id + ""),
                    0,
                    0, true);
            headerHelper.setText(R.id.tv_master_name, bean.user_name);
            headerHelper.setText(R.id.tv_master_desc, TextUtils.isEmpty(bean.user_sign) ? mContext.getString(R.string.im_sign_empty) : bean.user_sign);
            // A role image, when present, takes the place of the level text.
            if (!TextUtils.isEmpty(bean.role_img_url)) {
                Utils.setDraweeImage(ivFlag, bean.role_img_url);
                ivFlag.setVisibility(View.VISIBLE);
                headerHelper.setVisibility(R.id.tv_level, View.GONE);
            } else {
                headerHelper.setText(R.id.tv_level, bean.user_level + "");
                ivFlag.setVisibility(View.GONE);
                headerHelper.setVisibility(R.id.tv_level, View.VISIBLE);
            }
            headerHelper.getView(R.id.rl_master_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.noMultiClick(v);
                    UserHomeUpActivity.startActivity(mContext, bean.user_id);
                }
            });

            TextView tvFocus = (TextView) headerHelper.getView(R.id.tv_master_focus);
            if (userBean != null && userBean.Uid.equals(bean.user_id)) {
                tvFocus.setVisibility(View.INVISIBLE);
            } else {
                tvFocus.setVisibility(View.VISIBLE);
            }
            switch (bean.status) {
                case 0:
                    tvFocus.setText(R.string.new_circle_info_topic_focus);
                    tvFocus.setBackgroundResource(R.mipmap.icon_flow_bg);
                    tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    break;
                case 1:
                    tvFocus.setText(R.string.new_circle_info_focused);
                    tvFocus.setBackgroundResource(R.mipmap.icon_flow_bg_gray);
                    tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    break;
                case 2:
                    tvFocus.setText(R.string.new_circle_info_focused_each);
                    tvFocus.setBackgroundResource(R.mipmap.icon_flowing_xianghu_gray);
                    tvFocus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    break;
                default:
                    break;
            }
            // clickHead true makes response() update header.get(0) instead of scanning the child
            // rows.
            tvFocus.setOnClickListener((view) -> {
                clickHead = true;
                switch (bean.status) {
                    case 0:
                        followAndCancel("add", bean.user_id);
                        break;
                    case 1:
                    case 2:
                        cancelFollowTip(bean.user_id);
                        break;
                    default:
                        break;
                }
            });
        } else {
            headerHelper.getView(R.id.rl_master_head).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper footerHelper, int position, Object object) {

    }

    /**
     * While this is null, the header join and follow buttons do nothing.
     */
    private CircleInfoNewAdapter.OnCircleInfoListener onCircleInfoListener;

    public void setOnCircleInfoListener(CircleInfoNewAdapter.OnCircleInfoListener onCircleInfoListener) {
        this.onCircleInfoListener = onCircleInfoListener;
    }

    /**
     * Both callbacks receive the current state, and the implementer decides whether to join or
     * leave, follow or unfollow.
     */
    public interface OnCircleInfoListener {
        void onFollow(boolean isFollow);

        void onJoin(boolean isJoin);
    }

    private void cancelFollowTip(String user_id) {
        // Casts mContext to Activity, so the adapter must be built with an Activity context. Only
        // the positive button sends the "del" request.
        new CustomDialog.Builder((Activity) mContext)
                .setMessage(mContext.getString(R.string.cancel_follow))
                .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog baseDialog, int whichButton, CharSequence text, boolean[] checkedArray) {
                        followAndCancel("del", user_id);
                    }
                })
                .setNegativeButton(R.string.opr_cancel, true, null)
                .show();
    }

    /**
     * Returns silently when no user is signed in. A "device" type account is sent to the login
     * screen with request code 101 for a follow, but may still unfollow.
     */
    private void followAndCancel(String action, String author_id) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        // 如果是添加关注，需要登录操作
        if ("add".equals(action) && "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, mContext, 101);
            return;
        }

        // Copied now because another tap before the reply arrives could change clickHead; the
        // reply must update the row that started this request.
        final boolean fromHead = clickHead;
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        // The action picks the endpoint name passed to Utils.getInterfaceApi.
        if ("add".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        } else if ("del".equals(action)) {
            canOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        }
        canOkHttp.add("type", userBean.type)
                .add("action", action)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("userid", author_id)
                .setTag(mContext)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // Skips handling when the adapter no longer has a context.
                if (mContext == null) {
                    return;
                }
                response(response, action, author_id, userBean, fromHead);
            }

            @Override
            public void onFailure(int code, int error_code, String error_msg) {
                super.onFailure(code, error_code, error_msg);
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * A reply that Utils.getResultBean cannot turn into a ResultBean is ignored.
     */
    private void response(Object response, String action, String author_id, UserBean userBean, boolean fromHead) {
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null) {
            return;
        }

        // A message containing the im_bean_black text is checked before the status, so such a
        // reply shows the add-failure toast and changes nothing.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // Success is status 0 or a message containing the msg_focused text, so an "already
        // followed" reply still updates the local state.
        if (resultBean.status == 0 || (!TextUtils.isEmpty(resultBean.msg) && resultBean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            // Only a follow triggers the FOLLOW_USER task.
            if ("add".equals(action)) {
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, author_id + "");
            }

            // A non-numeric author_id throws here; the throwable is caught and printed, and the
            // status update below still runs.
            try {
                Long authorId = Long.valueOf(author_id);
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(authorId, "del".equals(action), null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (fromHead) {
                List<CircleDetailInfoBean> headerList = header;
                if (headerList != null && headerList.size() > 0) {
                    CircleDetailInfoBean bean1 = headerList.get(0);
                    // The header bean is updated only if it still belongs to the user this request
                    // was sent for.
                    if (author_id.equals(bean1.user_id)) {
                        if ("del".equals(action)) {
                            bean1.status = 0;
                            PhoneHelper.getInstance().show("已取消关注");
                        } else if ("add".equals(action)) {
                            if (bean1.is_follow_me) {
                                bean1.status = 2;
                            } else {
                                bean1.status = 1;
                            }
                        }
                        // The Intent carries the user id as an int and true for a follow, false
                        // for an unfollow. The whole list is then redrawn.
                        Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                        intent.putExtra("intent_id", Integer.valueOf(author_id));
                        intent.putExtra("intent_type", "add".equals(action));
                        EventBus.getDefault().post(intent);
                        notifyDataSetChanged();
                    }
                }
            } else {
                // 手动设置status
                List<CircleDetailInfoBean> list = getList();
                // Every child row with this user id is updated. A user listed twice gets two
                // status changes, two EventBus posts and two redraws.
                for (CircleDetailInfoBean circleDetailInfoBean : list) {
                    if (author_id.equals(circleDetailInfoBean.user_id)) {
                        if ("del".equals(action)) {
                            circleDetailInfoBean.status = 0;
                            PhoneHelper.getInstance().show("已取消关注");
                        } else if ("add".equals(action)) {
                            if (circleDetailInfoBean.is_follow_me) {
                                circleDetailInfoBean.status = 2;
                            } else {
                                circleDetailInfoBean.status = 1;
                            }
                        }
                        Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                        intent.putExtra("intent_id", Integer.valueOf(author_id));
                        intent.putExtra("intent_type", "add".equals(action));
                        EventBus.getDefault().post(intent);
                        notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Any other failure shows the server's message.
            PhoneHelper.getInstance().show(resultBean.msg);
        }
    }
}
