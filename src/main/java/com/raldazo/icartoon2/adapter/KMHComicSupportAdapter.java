/*
 * Pager adapter for a comic's support campaign cards shown in an UltraViewPager, with one inflated
 * page for each ComicSupportBean. Each page shows a tip about the last round, progress numbers, a
 * countdown, a participant count and up to three ranker avatars. Tapping the avatars or the count
 * opens the rank list. The support button sends guests to login, opens the record screen when no
 * round is running, and otherwise opens the pay dialog. Each page view is added to the container
 * and also returned as the key object, which isViewFromObject compares by identity.
 */
package com.raldazo.icartoon2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicSupportBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.detail.SupportRankListActivity;
import com.raldazo.icartoon.ui.detail.SupportRecordActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.SupportPayDialog;
import com.raldazo.icartoon.view.other.DPSupportCountdownView;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.icartoon2.R;

import java.util.ArrayList;
import java.util.List;

public class KMHComicSupportAdapter extends PagerAdapter {

    /**
     * The constructor replaces this with the caller's list reference, so getCount follows later
     * changes to that list.
     */
    private List<ComicSupportBean> mList = new ArrayList<>();
    private Context mContext;
    private String imageDomain;//图片回源地址
    private String imageLimit;//图片限制
    private UltraViewPager ultraViewPager;

    public KMHComicSupportAdapter(Context context, List<ComicSupportBean> list, UltraViewPager ultraViewPager) {
        mList = list;
        mContext = context;
        this.ultraViewPager = ultraViewPager;
        // The image domain and limit are read once from the logged-in user's community data and
        // stay null when there is no user or no community data.
        initImageDomain();
    }

    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomain = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ComicSupportBean bean = mList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.kmh_item_view_support, null);
        LinearLayout llTips = view.findViewById(R.id.ll_tips);
        ImageView ivTips = view.findViewById(R.id.iv_tips);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // With no last round, the tip is removed for a single card but only made INVISIBLE when
        // there are several, which keeps its layout space so pages keep the same layout.
        if (bean.last_round == null) {
            if (mList.size() <= 1)
                llTips.setVisibility(View.GONE);
            else llTips.setVisibility(View.INVISIBLE);
        } else {
            // A last round status of 2 counts as done, and any other value shows the undone tip.
            if (bean.last_round.status == 2) {
                ivTips.setImageResource(R.mipmap.icon_16_yiwancheng);
                tvTips.setText(mContext.getString(R.string.kmh_main_support_done));
            } else {
                ivTips.setImageResource(R.mipmap.icon_16_weiwancheng);
                tvTips.setText(mContext.getString(R.string.kmh_main_support_undone));
            }
            llTips.setVisibility(View.VISIBLE);
        }

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(bean.raise_message);

        TextView tvcurrentNum = view.findViewById(R.id.tv_current_num);
        TextView tvtargetNum = view.findViewById(R.id.tv_target_num);
        // Numbers come from the current round, otherwise the last round, otherwise both show "0".
        if (bean.current_round != null) {
            tvcurrentNum.setText(mContext.getString(R.string.kmh_main_support_cy, Utils.getStringByLongNumber(bean.current_round.current_number)));
            tvtargetNum.setText(mContext.getString(R.string.kmh_main_support_cy, Utils.getStringByLongNumber(bean.current_round.target_number)));
        } else if (bean.last_round != null) {
            tvcurrentNum.setText(mContext.getString(R.string.kmh_main_support_cy, Utils.getStringByLongNumber(bean.last_round.current_number)));
            tvtargetNum.setText(mContext.getString(R.string.kmh_main_support_cy, Utils.getStringByLongNumber(bean.last_round.target_number)));
        } else {
            tvcurrentNum.setText(mContext.getString(R.string.kmh_main_support_cy, "0"));
            tvtargetNum.setText(mContext.getString(R.string.kmh_main_support_cy, "0"));
        }

        DPSupportCountdownView cdvTime = view.findViewById(R.id.cdv_time);
        TextView tvTime = view.findViewById(R.id.tv_time);
        // mContext is cast to BaseActivity here, so the adapter must be built with a BaseActivity
        // context or this line throws ClassCastException.
        cdvTime.setDefaultTimeShow((BaseActivity) mContext, tvTime, this, bean);

        TextView tvPersonCount = view.findViewById(R.id.tv_person_count);
        // Uses the same round precedence as the numbers above, defaulting to 0 participants.
        int personCount = 0;
        if (bean.current_round != null) personCount = bean.current_round.user_number;
        else if (bean.last_round != null) personCount = bean.last_round.user_number;
        tvPersonCount.setText(mContext.getString(R.string.kmh_main_support_person_count, personCount));

        RelativeLayout rlSupport = view.findViewById(R.id.rl_support);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlSupport.getLayoutParams();
        SimpleDraweeView ivSupport1 = view.findViewById(R.id.iv_support1);
        SimpleDraweeView ivSupport2 = view.findViewById(R.id.iv_support2);
        SimpleDraweeView ivSupport3 = view.findViewById(R.id.iv_support3);
        ivSupport1.setVisibility(View.GONE);
        ivSupport2.setVisibility(View.GONE);
        ivSupport3.setVisibility(View.GONE);
        // All three avatars are hidden first, so a page shows only as many as the rank list has
        // entries.
        if (Utils.isNotEmpty(bean.rank)) {
            rlSupport.setVisibility(View.VISIBLE);
            int count = bean.rank.size();
            int width = 0;
            if (count > 0) {
                ivSupport1.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(ivSupport1, Utils.replaceHeaderUrl(bean.rank.get(0).uid));
            }
            if (count > 1) {
                ivSupport2.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(ivSupport2, Utils.replaceHeaderUrl(bean.rank.get(1).uid));
            }
            if (count > 2) {
                ivSupport3.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(ivSupport3, Utils.replaceHeaderUrl(bean.rank.get(2).uid));
            }
            // The strip width grows by 14 dp per extra avatar, starting from 20 dp: 1 ranker gives
            // 20 dp, 2 give 34 dp, and 3 or more give 48 dp.
            if (count == 1) width = PhoneHelper.getInstance().dp2Px(20);
            if (count == 2) width = PhoneHelper.getInstance().dp2Px(34);
            if (count >= 3) width = PhoneHelper.getInstance().dp2Px(48);
            layoutParams.width = width;
        } else {
            rlSupport.setVisibility(View.GONE);
        }

        // One listener is shared by the avatar strip and the count, and it does nothing when the
        // bean has neither a current nor a last round.
        View.OnClickListener rankClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.current_round != null)
                    SupportRankListActivity.startActivity(mContext, bean.comic_id, bean.id, bean.current_round.target_start_flag, 0);
                else if (bean.last_round != null)
                    SupportRankListActivity.startActivity(mContext, bean.comic_id, bean.id, bean.last_round.target_start_flag, 0);
            }
        };
        rlSupport.setOnClickListener(rankClickListener);
        tvPersonCount.setOnClickListener(rankClickListener);

        view.findViewById(R.id.tv_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserBean userBean = App.getInstance().getUserBean();
                // A null user or a user of type "device" (compared case-insensitively) is sent to
                // login instead of supporting.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountActivity.startActivity(mContext);
                } else {
                    // Without a running round there is nothing to pay into, so the record screen
                    // opens instead.
                    if (bean.current_round == null) {
                        SupportRecordActivity.startActivity(mContext, bean.comic_id);
                        return;
                    }
                    // The context must be an Activity for the dialog builder, and auto support is
                    // enabled whenever round_unit is non-zero.
                    new SupportPayDialog.Builder((Activity) mContext)
                            .setComicId(bean.comic_id)
                            .setPriceList(bean.raise_price, bean.raise_min_price)
                            .setRankList(bean.rank, bean.current_round.user_number, bean.current_round.target_start_flag)
                            .setRaiseId(bean.id)
                            .setAutoSupport(bean.round_unit != 0)
                            .show();
                }
            }
        });
        // Adding the view here and returning the same view is what lets isViewFromObject and
        // destroyItem match pages by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public interface ItemClickListener {
        void doClick(View view);
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
