/*
 * Lists the users the current user follows, under one header row. Each MyFansBean shows an avatar,
 * name, optional role badge, signature, level and a follow-state label. The logged-in user is read
 * from App when the adapter is built and again in notifyUser. A follow tap opens login when that
 * cached user is null and otherwise goes to the OnClickFollowListener. Tapping a row opens the
 * user's home page and records a click event with the 1-based position and user id, and
 * headerType, set through setHeaderType, picks the visible header parts.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.MyFansBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.circle.CircleRecommendActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.ClickUtils;
import com.raldazo.icartoon.utils.Utils;

/**
 * Description :我的关注，用户adapter
 */
public class CircleMeFollowUserAdapter extends CanRVHeaderFooterAdapter<MyFansBean,Object,Object> {

    /**
     * Cached logged-in user; null sends follow taps to login. It is not refreshed on its own, so
     * after a login or logout the owner must call notifyUser.
     */
    private UserBean userBean;
    /**
     * Used as the context for starting the login screen.
     */
    private BaseActivity mActivity;
    /**
     * 1 hides both header parts, 2 shows only the recommend block, and any other value, including
     * the initial 0, shows only the follow-more link.
     */
    private int headerType;

    public CircleMeFollowUserAdapter(RecyclerView recyclerView,BaseActivity act) {
        super(recyclerView, R.layout.item_circle_me_follow_user, R.layout.item_circle_me_follow_header, 0);
        mActivity = act;
        userBean = App.getInstance().getUserBean();
    }

    /**
     * Re-reads the user and rebinds every row, so later follow taps use the new login state.
     */
    public void notifyUser(){
        userBean = App.getInstance().getUserBean();
        notifyDataSetChanged();
    }

    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final MyFansBean bean) {



        SimpleDraweeView header = (SimpleDraweeView) helper.getView(R.id.sdv_header);
        // The avatar URL last loaded into this view is kept as a tag keyed by the view's own id.
        String httpUrl = (String) header.getTag(R.id.sdv_header);
        // The image loads only when the view has no stored URL or a different one, so rebinding a
        // view for the same user skips a reload; a view last used for user A and now bound to user
        // B loads B's avatar.
        if (TextUtils.isEmpty(httpUrl)  || !Utils.replaceHeaderUrl(bean.Uid).equals(httpUrl)) {
            Utils.setDraweeImage(header, Utils.replaceHeaderUrl(bean.Uid),0,0,true);
        }
        // Stored after the check, so the next bind compares against the URL now shown.
        header.setTag(R.id.sdv_header, Utils.replaceHeaderUrl(bean.Uid));

        helper.setText(R.id.tv_user_name, bean.Uname);

        // The badge is hidden when there is no role info or its image URL is empty; otherwise it
        // is shown and loaded at 30 by 16 dp.
        final SimpleDraweeView userFlag = (SimpleDraweeView) helper.getView(R.id.iv_user_flag);
        if (bean.userRoleInfo != null) {
            int width = PhoneHelper.getInstance().dp2Px(30);
            int heigh = PhoneHelper.getInstance().dp2Px(16);
            if (TextUtils.isEmpty(bean.userRoleInfo.role_img_url)) {
                userFlag.setVisibility(View.GONE);
            } else {
                userFlag.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(userFlag, bean.userRoleInfo.role_img_url, width, heigh, new Utils.OnUpdateImageView() {
                    @Override
                    public void update(int w, int h, boolean success) {
                        // Runs when the badge load completes: it returns early if the context is
                        // gone, and hides the badge on a failed load so no empty slot stays
                        // visible.
                        if (mContext == null) return;
                        if (!success) {
                            userFlag.setVisibility(View.GONE);
                        }
                    }
                });

            }
        } else {
            userFlag.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_signature, bean.Usign);

        TextView Tuv_user_level = helper.getTextView(R.id.tv_user_level);

        // The int level is turned into a string first, because setText with a bare int would treat
        // it as a string resource id.
        Tuv_user_level.setText(String.valueOf(bean.Ulevel));

        //1为已关注，

        if (2 == bean.status){
            // Status 2 and 1 both get the gray followed style and differ only in their label,
            // while 0 gets the follow prompt. Any other status sets nothing, so a recycled view
            // keeps the label of the row it showed before.
            helper.setBackgroundRes(R.id.tv_add_follow,R.mipmap.icon_flowing_gray_bg);
            helper.setText(R.id.tv_add_follow, R.string.new_circle_article_focused_both);//互相关注
            helper.setTextColorRes(R.id.tv_add_follow, R.color.colorBlack9);
        }else if (1 == bean.status) {
            helper.setBackgroundRes(R.id.tv_add_follow,R.mipmap.icon_flowing_gray_bg);
            helper.setText(R.id.tv_add_follow, R.string.new_circle_article_detail_focused);
            helper.setTextColorRes(R.id.tv_add_follow, R.color.colorBlack9);
        } else if(bean.status==0){
            helper.setBackgroundRes(R.id.tv_add_follow,R.mipmap.icon_flow_bg);
            helper.setText(R.id.tv_add_follow, R.string.msg_community_follow_remind);
            helper.setTextColorRes(R.id.tv_add_follow, R.color.colorCircleFellow);
        }
        helper.getView(R.id.tv_add_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkFastClick returns true for this position, the tap is dropped before
                // any login check.
                if(ClickUtils.checkFastClick(position))return;

                // This uses the user as of the constructor or the last notifyUser call, not the
                // current login state.
                if (userBean == null) {
                    LoginAccountActivity.startActivity(mActivity,"");
                }else {
                    if (mFollowActionListener != null) {
                        mFollowActionListener.onClickFollow(bean, position, v);
                    }
                }
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.Uid));

                // The label uses the bind-time position plus one, so position 0 is logged through
                // cvt as 1.
                UmengCircleClickBean mUmengCircleClickBean = new UmengCircleClickBean("我的关注-用户位置" + DateHelper.getInstance().cvt(position + 1,true));
                mUmengCircleClickBean.setElementPosition(v);
                mUmengCircleClickBean.user_id = bean.Uid;
                UMengHelper.getInstance().onEventCircleClick(mUmengCircleClickBean);

            }
        });
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object bean) {


    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int i, Object o) {
        switch (headerType) {
            case 1:
                helper.setVisibility(R.id.tv_follow, View.GONE);
                helper.setVisibility(R.id.ll_recommend,View.GONE);
                break;
            case 2:
                helper.setVisibility(R.id.tv_follow, View.GONE);
                helper.setVisibility(R.id.ll_recommend,View.VISIBLE);
                break;
            default:
                helper.setVisibility(R.id.tv_follow, View.VISIBLE);
                helper.setVisibility(R.id.ll_recommend,View.GONE);
                break;
        }

        helper.setText(R.id.tv_follow, R.string.new_circle_follow_more_user);
        helper.setText(R.id.tv_tip, R.string.new_circle_follow_more_user_none);
        // Opens CircleRecommendActivity with 0, whatever headerType is.
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRecommendActivity.startActivity(mContext, 0);
            }
        });
    }


    /**
     * Only stores the value; the header changes when it is next bound, so the caller must refresh
     * the adapter.
     */
    public void setHeaderType(int headerType){
        this.headerType = headerType;
    }


    private OnClickFollowListener mFollowActionListener;

    public void setOnFollowActionListener(OnClickFollowListener followActionListener) {
        this.mFollowActionListener = followActionListener;
    }

    /**
     * position is the index at bind time.
     */
    public interface OnClickFollowListener {
        void onClickFollow(MyFansBean bean, int position, View view);
    }
}
