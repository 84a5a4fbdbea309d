/*
 * Supplies one ViewPager page per badge level, showing the level's image, name and description. A
 * page shows either the earned state (date obtained, rank and a share button) or progress toward
 * the level (number of holders and a bar capped at the level's min_value). Each page view is
 * inflated and added in instantiateItem and also serves as the page key, which is why
 * isViewFromObject compares identity and destroyItem removes that same view. Levels with badge_id
 * 7 replace the share dialog with a button that opens MyExtensionActivity. isSelf hides the share
 * button when the badges belong to someone else.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.log.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.AchievementBadgeBean;
import com.raldazo.icartoon.ui.extension.MyExtensionActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MyBadgeShareDialog;
import com.raldazo.icartoon.view.other.LevelProgressBar;

import java.util.Date;

public class AchievementBadgePagerAdapter extends PagerAdapter {
    /**
     * The share dialog casts this to BaseActivity, so a context of any other type fails when share
     * is tapped.
     */
    private Context context;
    private AchievementBadgeBean badgeBean;
    private boolean isSelf;

    public AchievementBadgePagerAdapter(Context context, AchievementBadgeBean badgeBean, boolean isSelf) {
        this.context = context;
        this.badgeBean = badgeBean;
        this.isSelf = isSelf;
    }

    @Override
    public int getCount() {
        // A missing bean or level list yields zero pages rather than an exception.
        if (badgeBean == null || badgeBean.level_details == null) {
            return 0;
        }
        return badgeBean.level_details.size();
    }

    /**
     * Finds the first user record whose badge_level_id equals the level's id. Any exception, such
     * as a null list or an out-of-range position, is swallowed and gives null, the same result as
     * no match.
     */
    public AchievementBadgeBean.UserDetails isHaveBadge(int position) {
        try {
            AchievementBadgeBean.LevelDetailsBean bean = badgeBean.level_details.get(position);
            for (int i = 0; i < badgeBean.user_details.size(); i++) {
                AchievementBadgeBean.UserDetails userDetails = badgeBean.user_details.get(i);
                if (bean.id == userDetails.badge_level_id) {
                    return userDetails;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (badgeBean == null || badgeBean.level_details == null || badgeBean.level_details.isEmpty()) {
            return null;
        }
        AchievementBadgeBean.LevelDetailsBean bean = badgeBean.level_details.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_achievement_badge, null);
        TextView tvCount = itemView.findViewById(R.id.tv_user_count);
        SimpleDraweeView sdvImg = itemView.findViewById(R.id.sdv_bg_img);
        Utils.setDraweeImage(sdvImg, bean.images != null ? bean.has_badge ? bean.images.img_on : bean.images.img_off : null);
        TextView tvBadgeName = itemView.findViewById(R.id.tv_badge_name);
        tvBadgeName.setText(bean.name);
        TextView tvCastMoney = itemView.findViewById(R.id.tv_cast_money);
        tvCastMoney.setText(bean.description);

        TextView tvProgress = itemView.findViewById(R.id.tv_progress);
        // current_value is a string. Failed parsing, including null, is logged and leaves 0. The
        // value is capped at the target, so current "1500" with min_value 1000 shows 1000 of 1000
        // and never overfills the bar.
        int coinCount = 0;
        try {
            coinCount = Integer.valueOf(badgeBean.current_value);
            if (coinCount >= bean.min_value) {
                coinCount = bean.min_value;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        tvProgress.setText(context.getString(R.string.badge_pay_progress, String.valueOf(coinCount), String.valueOf(bean.min_value)));

        View viewOval = itemView.findViewById(R.id.view_oval);
        View viewOvalSmall = itemView.findViewById(R.id.view_oval_small);
        View sdvWhite = itemView.findViewById(R.id.sdv_white);
        LevelProgressBar lpbProgress = itemView.findViewById(R.id.lpb_progress);
        LinearLayout llOrderShare = itemView.findViewById(R.id.ll_order_share);
        TextView tvOrder = itemView.findViewById(R.id.tv_order);
        // Badge id 7 marks the distribution level, which links to MyExtensionActivity instead of
        // sharing.
        boolean isExtension = bean.badge_id == 7; //是否是分销功能跳转

        // The earned layout depends on userDetail being present, while the image choice depends on
        // has_badge; the two flags are read independently.
        if (bean.userDetail != null) {
            viewOval.setAlpha(0.15f);
            viewOval.setBackgroundResource(R.drawable.shape_badge_white_oval);
            viewOval.setVisibility(View.VISIBLE);
            viewOvalSmall.setVisibility(View.GONE);
            sdvWhite.setVisibility(View.VISIBLE);
            // created_time is used directly as epoch milliseconds.
            String time = DateHelper.getInstance().getDataString_6(new Date(bean.userDetail.created_time));
            tvCount.setText(context.getString(R.string.badge_get_time, time));
            lpbProgress.setVisibility(View.GONE);
            llOrderShare.setVisibility(View.VISIBLE);
            tvOrder.setText(context.getString(R.string.badge_get_order, bean.userDetail.get_rank));
            tvProgress.setVisibility(View.GONE);
        } else {
            viewOval.setAlpha(0.05f);
            viewOval.setBackgroundResource(R.drawable.shape_badge_black_oval);
            viewOval.setVisibility(View.VISIBLE);
            viewOvalSmall.setAlpha(0.05f);
            viewOvalSmall.setBackgroundResource(R.drawable.shape_badge_black_oval);
            viewOvalSmall.setVisibility(View.VISIBLE);
            sdvWhite.setVisibility(View.GONE);
            tvCount.setText(context.getString(R.string.badge_get_people_number, bean.incr_number));
            llOrderShare.setVisibility(View.GONE);
            // With no positive target there is nothing to measure. INVISIBLE rather than GONE
            // keeps the bar's space, so the page layout does not shift.
            if (isExtension || bean.min_value <= 0) {
                lpbProgress.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
            } else {
                lpbProgress.setVisibility(View.VISIBLE);
                lpbProgress.setMax(bean.min_value);
                lpbProgress.setCurrentLevel(coinCount);
                lpbProgress.setAnimMaxTime(0);
                tvProgress.setVisibility(View.VISIBLE);
            }
        }

        TextView ivShare = itemView.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    return;
                }
                if (isExtension) {
                    Utils.startActivity(itemView,context, new Intent(context, MyExtensionActivity.class));
                } else {
                    // A rank that is not numeric is logged and shared as 0.
                    int badgeNum = 0;
                    if (bean.userDetail != null) {
                        try {
                            badgeNum = Integer.parseInt(bean.userDetail.get_rank);
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }
                    String badgeIcon = bean.images != null ? bean.has_badge ? bean.images.img_on : bean.images.img_off : null;
                    new MyBadgeShareDialog.Builder((BaseActivity) context)
                            .setBadgeIcon(badgeIcon)
                            .setBadgeName(bean.name)
                            .setBadgeDesc(bean.description)
                            .setBadgeNum(badgeNum)
                            .show();

                }
            }
        });

        // This block runs last and overrides the visibility chosen above. Distribution pages
        // always show the order row and the button and never show progress. The rank and the
        // "check" label appear only once the badge is earned; otherwise the button asks the user
        // to invite.
        if (isExtension) { //分销功能
            llOrderShare.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            lpbProgress.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            if (bean.userDetail != null) {
                tvOrder.setVisibility(View.VISIBLE);
                ivShare.setText(context.getString(R.string.badge_to_check));
            } else {
                tvOrder.setVisibility(View.INVISIBLE);
                ivShare.setText(context.getString(R.string.badge_to_ask));
            }
        } else {
            // On another user's badges the share button stays invisible, but it still holds its
            // layout space.
            if (isSelf == false) {
                ivShare.setVisibility(View.INVISIBLE);
            } else {
                ivShare.setVisibility(View.VISIBLE);
            }
            ivShare.setText(context.getString(R.string.badge_to_share));
        }

        // The view has to be attached to the container before it is returned as the page key.
        container.addView(itemView);
        return itemView;
    }
}
