/*
 * Drives a RecyclerView that shows a circle or topic header, an optional master row and a list of
 * member rows, each member row with its own follow button. The header reads circleDetailBean when
 * type is 1, and otherwise circleTopicBean when one is set. Taps that join the circle or follow
 * the topic go to OnCircleInfoListener. Taps on a user's follow button are handled here:
 * cancelling first asks for confirmation, then followAndCancel posts to the fans API. response
 * then updates the matching bean's status, posts an Intent on EventBus and redraws the list.
 * clickHead records which row the last tap came from, so response knows whether to update the
 * master or the list rows.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleDetailBean;
import com.raldazo.icartoon.model.CircleDetailInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are member rows, and the header data is a list whose first element is the master shown at
 * the top. The footer binding is empty.
 */
public class CircleInfoAdapter extends CanRVHeaderFooterAdapter<CircleDetailInfoBean, List<CircleDetailInfoBean>, Object> {

    /**
     * Read once at construction, so it reflects the login state at that moment. It is only used to
     * hide the follow button on the viewer's own row; followAndCancel reads the user again for
     * each request.
     */
    private UserBean userBean;
    private OnCircleInfoListener onCircleInfoListener;
    /**
     * Compared with the two constants below. If it is not 1 but a topic bean is set, the topic
     * branch still fills the texts but skips the cover image.
     */
    private int type;
    private static final int CIRCLE_INFO_TYPE_CIRCLE = 1;
    private static final int CIRCLE_INFO_TYPE_TOPIC = 2;
    private CircleDetailBean circleDetailBean;
    private CircleTopicBean circleTopicBean;

    /**
     * Set to true by the master row's follow button and to false by a member row's button, just
     * before the request is sent. response reads it when the reply arrives, so the most recent tap
     * decides which beans get updated.
     */
    private boolean clickHead = false;  //是点击的head关注

    public CircleInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_circle_info, R.layout.item_circle_info_header, 0);
        userBean = App.getInstance().getUserBean();
    }
    /**
     * setHeaderView reads these beans only when the header is bound, so set them and the type
     * before binding, or refresh the adapter afterwards.
     */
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
    protected void setChildView(CanHolderHelper helper, int position, final CircleDetailInfoBean bean) {
        SimpleDraweeView iv_head = helper.getView(R.id.iv_head);
        // The avatar URL is derived from the user id alone; the bean holds no image field here.
        Utils.setDraweeImage(iv_head, Utils.replaceHeaderUrl("" + bean.user_id),0,0,true);
        helper.setText(R.id.tv_name, bean.user_name);
        helper.setText(R.id.tv_level, String.valueOf(bean.user_level));
        // An empty or null signature is shown as the placeholder string instead of a blank line.
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(bean.user_sign) ? mContext.getString(R.string.im_sign_empty) : bean.user_sign);
        // A tap anywhere on the row opens that user's home page. noMultiClick is called first to
        // damp repeated taps.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.noMultiClick(view);
                UserHomeUpActivity.startActivity(mContext,bean.user_id);
            }
        });
        TextView tv_focus = helper.getView(R.id.tv_focus);
        // INVISIBLE rather than GONE keeps the row layout the same on the viewer's own row.
        if (userBean!=null&&userBean.Uid.equals(bean.user_id)){
            tv_focus.setVisibility(View.INVISIBLE);
        }else {
            tv_focus.setVisibility(View.VISIBLE);
        }
        // status 0 shows "follow", 1 shows "followed" and 2 shows the mutual-follow style. The
        // text, background and colour are all reset, because row views are reused.
        switch (bean.status){
            case 0: tv_focus.setText(R.string.new_circle_info_focus); tv_focus.setBackgroundResource(R.mipmap.icon_flow_bg);tv_focus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));break;
            case 1: tv_focus.setText(R.string.new_circle_info_focused); tv_focus.setBackgroundResource(R.mipmap.icon_flow_bg_gray);tv_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));break;
            case 2: tv_focus.setText(R.string.new_circle_info_focused_each); tv_focus.setBackgroundResource(R.mipmap.icon_flowing_xianghu_gray);tv_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));break;
        }
        // Status 0 sends an add request right away. Status 1 or 2 goes through the confirmation
        // dialog before a del request is sent.
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHead = false;
                switch (bean.status){
                    case 0: followAndCancel("add",bean.user_id); break;
                    case 1:
                    case 2:cancelFollowTip(bean.user_id); break;
                }
            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int viewType, Object footViewData) {

    }


    @Override
    protected void setHeaderView(CanHolderHelper helper, int viewType, List<CircleDetailInfoBean> header) {
        SimpleDraweeView iv_top_bg = helper.getView(R.id.iv_top_bg);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_topic_description = helper.getView(R.id.tv_topic_description);
        TextView tv_focus_num = helper.getView(R.id.tv_focus_num);
        TextView tv_article_num = helper.getView(R.id.tv_article_num);
        TextView tv_top_focus = helper.getView(R.id.tv_top_focus);
        final TextView tv_circle_master = helper.getView(R.id.tv_circle_master);

        if (type==CIRCLE_INFO_TYPE_CIRCLE&&circleDetailBean!=null){
            String url;
            // With no image, the cover is derived from relateId. Otherwise the image path is
            // wrapped with the community image domain and size suffix when the user has
            // community_data; for example, domain D, image a.jpg and limit L give D + a.jpg + L.
            // Without community_data the raw path is used.
            if (TextUtils.isEmpty(circleDetailBean.image)){
                url = Utils.replaceFrontUrl_3_4(String.valueOf(circleDetailBean.relateId));
            }else {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean!=null&&userBean.community_data!=null){
                    url =userBean.community_data.imagedomain+circleDetailBean.image
                            +userBean.community_data.imagelimit;
                }else {
                    url =circleDetailBean.image;
                }
            }
            // A local background resource is set first, then the URL is requested on the same
            // view.
            iv_top_bg.setActualImageResource(R.mipmap.pic_quanzi_bg);
            Utils.setDraweeImage(iv_top_bg,url);

            tv_name.setText(circleDetailBean.name);
            tv_focus_num.setText(mContext.getString(R.string.new_circle_info_circle_focus_num,Utils.getStringByLongNumber(circleDetailBean.focusnum)));
            tv_article_num.setText(mContext.getString(R.string.new_circle_info_article_num,Utils.getStringByLongNumber(circleDetailBean.satellitenum)));
            // hasfocus equal to 1 means the circle is joined; any other value shows the red join
            // button.
            boolean isJoin = circleDetailBean.hasfocus==1;
            if (isJoin){
                tv_top_focus.setBackgroundResource(R.mipmap.icon_jianbian_button_long_gray);
                tv_top_focus.setText(R.string.new_circle_info_circle_focused);
                tv_top_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }else {
                tv_top_focus.setBackgroundResource(R.mipmap.icon_jianbian_button_long_red);
                tv_top_focus.setText(R.string.new_circle_info_circle_focus);
                tv_top_focus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }
            // isJoin is captured when the header is bound, so the listener receives the state as
            // it was drawn. The adapter never changes the circle's join state itself; the caller
            // must update the bean and refresh.
            tv_top_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCircleInfoListener!=null){
                        onCircleInfoListener.onJoin(isJoin);
                    }
                }
            });
        }else if (circleTopicBean!=null) {
            if (type==CIRCLE_INFO_TYPE_TOPIC&&circleTopicBean!=null){
                UserBean userBean = App.getInstance().getUserBean();
                // The empty defaults mean that, without community_data, the cover path is used
                // exactly as stored.
                String imagedomain = "", imagelimit = "";
                if (userBean!=null&&userBean.community_data!=null){
                    imagedomain = userBean.community_data.imagedomain;
                    imagelimit = userBean.community_data.imagelimit;
                }
                Utils.setDraweeImage(iv_top_bg,imagedomain + circleTopicBean.cover + imagelimit);
            }
            // Topic names are displayed wrapped in # marks, for example "#abc#".
            tv_name.setText("#"+circleTopicBean.name+"#");
            tv_topic_description.setText(circleTopicBean.desc);
            tv_focus_num.setText(mContext.getString(R.string.new_circle_info_focus_num,Utils.getStringByLongNumber(circleTopicBean.follow_count)));
            tv_article_num.setText(mContext.getString(R.string.circle_hot_topic_view_count,Utils.getStringByLongNumber(circleTopicBean.view_count)));
            // has_follow equal to 1 means the topic is followed; the click passes that bound value
            // to onFollow.
            boolean isJoin = circleTopicBean.has_follow==1;
            if (isJoin){
                tv_top_focus.setBackgroundResource(R.drawable.shape_circle_detail_focus_no_bg);
                tv_top_focus.setText(R.string.new_circle_info_top_focused);
                tv_top_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            }else {
                tv_top_focus.setBackgroundResource(R.drawable.shape_circle_detail_focus_bg);
                tv_top_focus.setText(R.string.new_circle_info_topic_focus);
                tv_top_focus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }
            tv_top_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCircleInfoListener!=null){
                        onCircleInfoListener.onFollow(isJoin);
                    }
                }
            });
        }
        // A null or empty header list hides the whole master block; only element 0 is ever shown.
        if (null != header && header.size() > 0) {
            helper.getView(R.id.rl_master_head).setVisibility(View.VISIBLE);
            final CircleDetailInfoBean headerBean = header.get(0);
            // A mutual-follow status is remembered in is_follow_me. For example, status 2 sets
            // is_follow_me to true; cancelling then sets status 0, and following again sets status
            // 2 instead of 1.
            if (headerBean.status==2){
                headerBean.is_follow_me = true;
            }
            tv_circle_master.setText(headerBean.role_name);
            helper.setText(R.id.tv_role, headerBean.role_name);
            SimpleDraweeView iv_head = helper.getView(R.id.iv_master);
            SimpleDraweeView uf_user_flag = helper.getView(R.id.iv_user_flag);
            Utils.setDraweeImage(iv_head, Utils.replaceHeaderUrl("" + headerBean.user_id),0,0,true);
            helper.setText(R.id.tv_master_name, headerBean.user_name);
            helper.setText(R.id.tv_master_desc, TextUtils.isEmpty(headerBean.user_sign) ? mContext.getString(R.string.im_sign_empty) : headerBean.user_sign);
            helper.setText(R.id.tv_level, String.valueOf(headerBean.user_level));
            // When a role badge URL exists, the badge replaces the level text. Otherwise the level
            // is shown and the badge is hidden.
            if (!TextUtils.isEmpty(headerBean.role_img_url)) {
                Utils.setDraweeImage(uf_user_flag, headerBean.role_img_url);
                uf_user_flag.setVisibility(View.VISIBLE);
                helper.setVisibility(R.id.tv_level, View.GONE);
            } else {
                helper.setText(R.id.tv_level, String.valueOf(headerBean.user_level));
                uf_user_flag.setVisibility(View.GONE);
                helper.setVisibility(R.id.tv_level, View.VISIBLE);
            }
            helper.getView(R.id.rl_master_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.noMultiClick(view);
                    UserHomeUpActivity.startActivity(mContext,headerBean.user_id);
                }
            });
            TextView tv_master_focus = helper.getView(R.id.tv_master_focus);
            // The master's follow button is hidden when the master is the logged-in user, the same
            // rule as for member rows.
            if (userBean!=null&&userBean.Uid.equals(headerBean.user_id)){
                tv_master_focus.setVisibility(View.INVISIBLE);
            }else {
                tv_master_focus.setVisibility(View.VISIBLE);
            }
            switch (headerBean.status){
                case 0: tv_master_focus.setText(R.string.new_circle_info_focus); tv_master_focus.setBackgroundResource(R.mipmap.icon_flow_bg);tv_master_focus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));break;
                case 1: tv_master_focus.setText(R.string.new_circle_info_focused); tv_master_focus.setBackgroundResource(R.mipmap.icon_flow_bg_gray);tv_master_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));break;
                case 2: tv_master_focus.setText(R.string.new_circle_info_focused_each); tv_master_focus.setBackgroundResource(R.mipmap.icon_flowing_xianghu_gray);tv_master_focus.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));break;
            }
            tv_master_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the request as coming from the master row, so response updates
                    // header.get(0) rather than scanning the list.
                    clickHead = true;
                    switch (headerBean.status){
                        case 0: followAndCancel("add",headerBean.user_id); break;
                        case 1:
                        case 2:cancelFollowTip(headerBean.user_id); break;
                    }
                }
            });
        } else {
            helper.getView(R.id.rl_master_head).setVisibility(View.GONE);
        }

    }

    /**
     * Without a listener, the header join and follow buttons do nothing when tapped.
     */
    public void setOnCircleInfoListener(OnCircleInfoListener onCircleInfoListener) {
        this.onCircleInfoListener = onCircleInfoListener;
    }
    /**
     * onJoin is called from the circle header and onFollow from the topic header. Each receives
     * whether the item was already joined or followed when the header was drawn.
     */
    public interface OnCircleInfoListener{
        void onFollow(boolean isJoin);
        void onJoin(boolean isJoin);
    }

    /**
     * 取消关注
     */
    private void cancelFollowTip(final String uid) {
        // Both branches show a confirmation dialog, and only the positive button sends a del
        // request; they differ in message text, button colour and the negative button label.
        // mContext is cast to Activity, so the adapter must be built with an Activity context.
        if (PlatformBean.isKmh()){
            new CustomDialog.Builder((Activity) mContext).setMessage(mContext.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(mContext.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence txt, boolean[] cb) {
                            followAndCancel("del", uid);
                        }
                    }).setNegativeButton(R.string.user_info_think_more, true, null).show();
        }else {
            new CustomDialog.Builder((Activity) mContext).setMessage(mContext.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence txt, boolean[] cb) {
                            followAndCancel("del", uid);
                        }
                    }).setNegativeButton(R.string.opr_cancel, true, null).show();
        }

    }

    /**
     * 创建/取消关注
     *
     * @param action add/del
     * @param authorId user id
     */
    private void followAndCancel(final String action, final String authorId) {
        // The user is re-read on each call, and with no user the call does nothing.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // Device-type accounts cannot follow anyone; they are sent to the login screen with
        // request code 101 instead. Cancelling is still allowed for them.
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
        // The request carries the account type, action, openid, the caller's id and the target id.
        // It is tagged with mContext, sent as a POST and uses cache type 0.
        request.add("type", userBean.type).add("action", action)
                .add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .add("userid", authorId).setTag(mContext)
                .setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(final Object response) {
                // A reply that arrives after mContext is cleared is dropped without touching the
                // list.
                if (mContext == null) {
                    return;
                }
                response(response, action, authorId, userBean);
            }

            @Override
            public void onFailure(int code, int msgCode, String msg) {
                super.onFailure(code, msgCode, msg);
                // Any failure only shows a generic network error; no bean is changed.
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    /**
     * 关注/取消 关注结果
     */
    private void response(Object response, String action, String authorId, UserBean userBean) {
        // A reply that cannot be parsed into a ResultBean is ignored silently.
        ResultBean bean = Utils.getResultBean(response);
        if (bean == null) {
            return;
        }
        // A message containing the blacklist string is reported as a failed add and stops here,
        // whatever the status.
        if (bean != null && !TextUtils.isEmpty(bean.msg) && bean.msg.contains(mContext.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }
        // Success means status 0. A message containing the already-followed string also counts as
        // success, so the button still flips to the followed state.
        if (bean.status == 0 || (!TextUtils.isEmpty(bean.msg) && bean.msg.contains(mContext.getString(R.string.msg_focused)))) {
            // 任务获取关注次数
            if ("add".equals(action)) {
                // Only an add triggers the follow-user task, and that needs mContext to be a
                // BaseActivity.
                UserTaskNewHelper.getInstance().executeTask((BaseActivity) mContext, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
            }
            try {
                // A non-numeric id makes the parse throw; it is caught so that the list update
                // below still runs.
                Long uid = Long.valueOf(authorId);
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(uid, "del".equals(action), null);
            }catch (Throwable e){
                e.printStackTrace();
            }
            // clickHead picks the bean to update: the master when true, otherwise every list row
            // with a matching user id.
            if(clickHead){
                if (header!=null&&header.size()>0){
                    CircleDetailInfoBean bean1 = header.get(0);
                    if (authorId.equals(bean1.user_id)){
                        if ("del".equals(action)) {
                            bean1.status = 0;
                            PhoneHelper.getInstance().show("已取消关注");
                        } else if ("add".equals(action)) {
                            // A user who already follows the viewer becomes mutual, status 2;
                            // otherwise the status becomes 1.
                            if (bean1.is_follow_me) {
                                bean1.status = 2;
                            } else {
                                bean1.status = 1;
                            }
                        }
                        // 发送关注/取消出去
                        Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                        // The event carries the id as an Integer and true for add, false for del.
                        // It is posted on EventBus, not broadcast, so only subscribers taking an
                        // Intent receive it.
                        intent.putExtra("intent_id", Integer.valueOf(authorId));
                        intent.putExtra("intent_type", "add".equals(action));
                        EventBus.getDefault().post(intent);
                        notifyDataSetChanged();
                    }
                }
            }else {
                // Every row whose user_id matches is updated, and each match posts its own event
                // and refresh.
                for (CircleDetailInfoBean relation : getList()) {
                    if (authorId.equals(relation.user_id)) {
                        if ("del".equals(action)) {
                            relation.status = 0;
                            PhoneHelper.getInstance().show("已取消关注");
                        } else if ("add".equals(action)) {
                            if (relation.is_follow_me) {
                                relation.status = 2;
                            } else {
                                relation.status = 1;
                            }
                        }
                        // 发送关注/取消出去
                        Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                        intent.putExtra("intent_id", Integer.valueOf(authorId));
                        intent.putExtra("intent_type", "add".equals(action));
                        EventBus.getDefault().post(intent);
                        notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Any other result shows the server message as a toast and leaves the status
            // unchanged.
            PhoneHelper.getInstance().show(bean.msg);
        }
    }
}
