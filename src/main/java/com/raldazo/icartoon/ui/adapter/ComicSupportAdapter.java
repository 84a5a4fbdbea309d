/*
 * Builds one sponsorship card per ComicSupportBean for a ViewPager. Each card shows the round
 * status tip, the description, progress against the target, a countdown, the sponsor count and up
 * to three top-sponsor avatars. For progress and sponsor count the current round wins over the
 * last round, and zero is shown when neither exists. Every page is inflated fresh in
 * instantiateItem and removed again in destroyItem, and the page view itself is the key the pager
 * matches. Clicks route the user to the rank list, to login, to the support record, or to the
 * payment dialog.
 */
package com.raldazo.icartoon.ui.adapter;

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
import com.raldazo.icartoon.R;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画详情 - 赞助
 */
public class ComicSupportAdapter extends PagerAdapter {

    /**
     * Cast to BaseActivity for the countdown view and to Activity for the payment dialog, so the
     * context passed in must be an activity of that type or instantiateItem fails.
     */
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so getCount and
     * instantiateItem read whatever that list holds.
     */
    private List<ComicSupportBean> mList = new ArrayList<>();
    private UltraViewPager ultraViewPager;
    private ItemClickListener itemClickListener;

    private String imageDomain;
    private String imageLimit;

    public ComicSupportAdapter(Context context, List<ComicSupportBean> list, UltraViewPager ultraViewPager) {
        mList = list;
        mContext = context;
        this.ultraViewPager = ultraViewPager;
        initImageDomain();
    }

    /**
     * Reads the image domain and limit from the logged-in user's community data; both stay null
     * when there is no user or no community data.
     */
    private void initImageDomain() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            this.imageDomain = userBean.community_data.imagedomain;
            this.imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final ComicSupportBean comicSupportBean = mList.get(position);
        // Inflated with no parent, then attached to the container at the end of this method.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_support, null);

        //设置状态
        LinearLayout tipsLayout = view.findViewById(R.id.ll_tips);
        ImageView tipsImage = view.findViewById(R.id.iv_tips);
        TextView tipsTx = view.findViewById(R.id.tv_tips);
        // A bean with no previous round shows no status tip. With a single page the tip is removed
        // entirely; with several pages INVISIBLE keeps its space, so this card keeps the same
        // layout height as cards that do show a tip.
        if (comicSupportBean.last_round == null) {    //第一次
            if (mList.size() <= 1) {
                tipsLayout.setVisibility(View.GONE);
            } else {
                tipsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // Only status 2 counts as done; every other status shows the undone icon and text.
            if (comicSupportBean.last_round.status == 2) {    //已完成
                tipsImage.setImageResource(R.mipmap.icon_16_yiwancheng);
                tipsTx.setText(mContext.getString(R.string.main_support_done));
            } else {
                tipsImage.setImageResource(R.mipmap.icon_16_weiwancheng);
                tipsTx.setText(mContext.getString(R.string.main_support_undone));
            }
            tipsLayout.setVisibility(View.VISIBLE);
        }

        //设置描述语
        TextView descTx = view.findViewById(R.id.tv_desc);
        descTx.setText(comicSupportBean.raise_message);

        //设置当前进度、到期目标
        TextView currentNum = view.findViewById(R.id.tv_current_num);
        TextView targetNum = view.findViewById(R.id.tv_target_num);
        // Precedence is the current round, then the last round, then literal "0" for both figures;
        // numbers are formatted by Utils.getStringByLongNumber before going into the
        // main_support_cy string.
        if (comicSupportBean.current_round != null) {
            currentNum.setText(mContext.getString(R.string.main_support_cy, Utils.getStringByLongNumber(comicSupportBean.current_round.current_number)));
            targetNum.setText(mContext.getString(R.string.main_support_cy, Utils.getStringByLongNumber(comicSupportBean.current_round.target_number)));
        } else if (comicSupportBean.last_round != null) {
            currentNum.setText(mContext.getString(R.string.main_support_cy, Utils.getStringByLongNumber(comicSupportBean.last_round.current_number)));
            targetNum.setText(mContext.getString(R.string.main_support_cy, Utils.getStringByLongNumber(comicSupportBean.last_round.target_number)));
        } else {
            currentNum.setText(mContext.getString(R.string.main_support_cy, "0"));
            targetNum.setText(mContext.getString(R.string.main_support_cy, "0"));
        }

        //设置倒计时
        DPSupportCountdownView cdv = view.findViewById(R.id.cdv_time);
        TextView timeTx = view.findViewById(R.id.tv_time);
        // The countdown view receives the activity, the text view it writes the time into, this
        // adapter and the bean, and works out the display from them.
        cdv.setDefaultTimeShow((BaseActivity) mContext, timeTx, this, comicSupportBean);

        //设置赞助人数
        TextView personCount = view.findViewById(R.id.tv_person_count);
        // Same precedence as the progress figures: current round, then last round, otherwise 0
        // sponsors.
        int user_number = 0;
        if (comicSupportBean.current_round != null) {
            user_number = comicSupportBean.current_round.user_number;
        } else if (comicSupportBean.last_round != null) {
            user_number = comicSupportBean.last_round.user_number;
        }
        personCount.setText(mContext.getString(R.string.main_support_person_count, user_number));

        //设置用户头像
        RelativeLayout supportLayout = view.findViewById(R.id.rl_support);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) supportLayout.getLayoutParams();
        SimpleDraweeView supportImage1 = view.findViewById(R.id.iv_support1);
        SimpleDraweeView supportImage2 = view.findViewById(R.id.iv_support2);
        SimpleDraweeView supportImage3 = view.findViewById(R.id.iv_support3);
        // All three avatars start hidden, so a rank list shorter than three leaves the unused
        // slots hidden.
        supportImage1.setVisibility(View.GONE);
        supportImage2.setVisibility(View.GONE);
        supportImage3.setVisibility(View.GONE);
        if (Utils.isNotEmpty(comicSupportBean.rank)) {
            supportLayout.setVisibility(View.VISIBLE);

            // Container width in dp, picked by how many avatars show. One avatar uses 20, two keep
            // scale1 at 34, and three or more use scale2 at 48. For example, with two sponsors
            // size is 2, the ternary takes scale1, and the width becomes dp2Px(34).
            int scale1 = 34;
            int scale2 = 48;
            int size = comicSupportBean.rank.size();

            if (size > 0) {
                supportImage1.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(supportImage1, Utils.replaceHeaderUrl(comicSupportBean.rank.get(0).uid));
            }
            if (size > 1) {
                supportImage2.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(supportImage2, Utils.replaceHeaderUrl(comicSupportBean.rank.get(1).uid));
            }
            if (size > 2) {
                supportImage3.setVisibility(View.VISIBLE);
                Utils.setDraweeImage(supportImage3, Utils.replaceHeaderUrl(comicSupportBean.rank.get(2).uid));
            }

            if (size == 1) {
                scale1 = 20;
                scale2 = 34;
            } else if (size == 2) {
                scale2 = 48;
            }
            // Only the first three rank entries are drawn, so any size of 3 or more gives the same
            // 48 dp width.
            layoutParams.width = size >= 3 ? PhoneHelper.getInstance().dp2Px(scale2) : PhoneHelper.getInstance().dp2Px(scale1);

        } else {
            supportLayout.setVisibility(View.GONE);
        }

        //排行榜点击
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comicSupportBean.current_round != null) {
                    SupportRankListActivity.startActivity(mContext, comicSupportBean.comic_id, comicSupportBean.id, comicSupportBean.current_round.target_start_flag, 0);
                } else if (comicSupportBean.last_round != null) {
                    SupportRankListActivity.startActivity(mContext, comicSupportBean.comic_id, comicSupportBean.id, comicSupportBean.last_round.target_start_flag, 0);
                }
            }
        };
        supportLayout.setOnClickListener(onClickListener);
        personCount.setOnClickListener(onClickListener);

        //赞助点击
        TextView supportTx = view.findViewById(R.id.tv_support);
        supportTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = App.getInstance().getUserBean();
                // A missing user or a "device" account type (any letter case) is sent to login
                // before any support action.
                if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                    LoginAccountActivity.startActivity(mContext);
                } else {
                    // With no round running the user sees the support record instead. Otherwise
                    // the payment dialog gets the prices, rank list, sponsor count and start flag
                    // of the current round, and turns auto-support on when round_unit is nonzero.
                    if (comicSupportBean.current_round == null) {
                        SupportRecordActivity.startActivity(mContext, comicSupportBean.comic_id);
                    } else {
                        new SupportPayDialog.Builder((Activity) mContext).setComicId(comicSupportBean.comic_id)
                                .setPriceList(comicSupportBean.raise_price, comicSupportBean.raise_min_price)
                                .setRankList(comicSupportBean.rank, comicSupportBean.current_round.user_number, comicSupportBean.current_round.target_start_flag)
                                .setRaiseId(comicSupportBean.id)
                                .setAutoSupport(comicSupportBean.round_unit != 0)
                                .show();
                    }
                }
            }
        });

        // The view is both added to the container and returned as the page key; isViewFromObject
        // relies on that identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //------接口-------------------------------------------------------------------------------------------------------------------------------

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback type stored by setOnItemClickListener; doClick receives the clicked view.
     */
    public interface ItemClickListener {
        void doClick(View v);
    }

}
