/*
 * Binds a fan ranking list in which the top three entries fill a podium-style header and every
 * later entry is a normal row. setHeaderView receives the whole list and fills three fixed slots
 * from indexes 0, 1 and 2. setChildView fills each row with avatar, name, level, VIP badge and a
 * count label. The label text and type icon are chosen by the rankType string, so setRankType must
 * be called before rows bind. Both header slots and rows share go2OtherHome, which opens a user's
 * home page on tap. It does nothing when the user id is empty.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.FansRankNewBean;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * Description:新排行榜适配器
 */
public class FansRankListNew2Adapter extends CanRVHeaderFooterAdapter<FansRankNewBean, List<FansRankNewBean>, Object> {
    /**
     * Half a dp converted to pixels by PhoneHelper. It is used as the avatar border width in rows.
     */
    private final int borderWidth = PhoneHelper.getInstance().dp2Px(0.5f);
    /**
     * Selects the row label and icon in setChildView. A switch on a null String throws
     * NullPointerException, so this must be set before any row is bound.
     */
    private String rankType;

    public FansRankListNew2Adapter(RecyclerView recyclerView) {
        // Passes the row layout and the header layout. The footer layout argument is 0, and
        // setFooterView binds nothing.
        super(recyclerView, R.layout.item_recommend_rank_list_new, R.layout.view_recommend_rank_list_header_new, 0);
    }


    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<FansRankNewBean> list) {
        // An empty list hides the whole header. Slot one is then left untouched because the size
        // check below skips it.
        if (list.isEmpty()) {
            helper.getConvertView().setVisibility(View.GONE);
        } else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }

        // Slot one has no reset branch. It only needs filling when the list has at least one
        // entry, because otherwise the header is hidden.
        if (list.size() >= 1) {
            helper.getView(R.id.rl_first).setVisibility(View.VISIBLE);
            FansRankNewBean bean = list.get(0);
            ImageView iv_vip_rank1 = helper.getImageView(R.id.iv_vip_rank1);
            TextView tv_name_rank1 = helper.getTextView(R.id.tv_name_rank1);
            TextView tv_level_rank1 = helper.getTextView(R.id.tv_level_rank1);
            // An entry with an empty name or empty user id is drawn as a placeholder.
            // "".equals(null) is false, so null fields take the filled branch.
            if (!"".equals(bean.uname) && !"".equals(bean.user_id)) {
                helper.setText(R.id.tv_num_rank1, Utils.getStringByLongNumber(String.valueOf(bean.count)));
                SimpleDraweeView iv_icon_rank1 = helper.getView(R.id.iv_icon_rank1);
                // The avatar URL is derived from the user id alone, not from any image field of
                // the bean.
                Utils.setDraweeImage(iv_icon_rank1, Utils.replaceHeaderUrl(bean.user_id), 0, 0, true);
                boolean isVip = Utils.isVip(bean.isvip);
                tv_level_rank1.setVisibility(View.VISIBLE);
                tv_level_rank1.setText("" + bean.level);
                if (isVip) {
                    iv_vip_rank1.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_rank1.setVisibility(View.GONE);
                }
            } else {
                // The placeholder branch clears the count, badge and level explicitly, because the
                // header view is reused across binds and could still show an earlier user.
                SimpleDraweeView iv_icon_rank1 = helper.getView(R.id.iv_icon_rank1);
                iv_icon_rank1.setImageResource(R.mipmap.pic_call_empty);
                helper.setText(R.id.tv_num_rank1, "");
                iv_vip_rank1.setVisibility(View.GONE);
                tv_level_rank1.setVisibility(View.GONE);
            }
            View rlFirst = helper.getView(R.id.rl_first);
            // A listener is attached in both branches. For a placeholder it may carry an empty id,
            // which go2OtherHome ignores.
            go2OtherHome(rlFirst, bean.user_id);
            helper.setText(R.id.tv_name_rank1, bean.uname);
        }

        ImageView iv_vip_rank2 = helper.getImageView(R.id.iv_vip_rank2);
        TextView tv_name_rank2 = helper.getTextView(R.id.tv_name_rank2);
        TextView tv_level_rank2 = helper.getTextView(R.id.tv_level_rank2);
        // Slot two follows the same filled-or-placeholder pattern as slot one, using list index 1.
        if (list.size() >= 2) {

            FansRankNewBean bean1 = list.get(1);
            if (!"".equals(bean1.uname) && !"".equals(bean1.user_id)) {
                helper.setText(R.id.tv_num_rank2, Utils.getStringByLongNumber(String.valueOf(bean1.count)));
                SimpleDraweeView iv_icon_rank2 = helper.getView(R.id.iv_icon_rank2);
                Utils.setDraweeImage(iv_icon_rank2, Utils.replaceHeaderUrl(bean1.user_id), 0, 0, true);
                boolean isVip = Utils.isVip(bean1.isvip);
                tv_level_rank2.setVisibility(View.VISIBLE);
                tv_level_rank2.setText("" + bean1.level);
                if (isVip) {
                    iv_vip_rank2.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_rank2.setVisibility(View.GONE);
                }
            } else {
                SimpleDraweeView iv_icon_rank2 = helper.getView(R.id.iv_icon_rank2);
                iv_icon_rank2.setImageResource(R.mipmap.pic_call_empty);
                helper.setText(R.id.tv_num_rank2, "");
                iv_vip_rank2.setVisibility(View.GONE);
                tv_level_rank2.setVisibility(View.GONE);
            }
            View rlSecond = helper.getView(R.id.rl_second);
            go2OtherHome(rlSecond, bean1.user_id);
            helper.setText(R.id.tv_name_rank2, bean1.uname);

        } else {
            // With fewer than two entries, slot two is reset to the empty picture and blank text.
            // This stops a longer earlier list from leaving a stale second place on screen.
            SimpleDraweeView iv_icon_rank2 = helper.getView(R.id.iv_icon_rank2);
            iv_icon_rank2.setImageResource(R.mipmap.pic_call_empty);
            helper.setText(R.id.tv_num_rank2, "");
            iv_vip_rank2.setVisibility(View.GONE);
            tv_level_rank2.setVisibility(View.GONE);
            View rlSecond = helper.getView(R.id.rl_second);
            // Passing an empty id replaces any earlier listener with one that does nothing, so
            // tapping a vacant slot opens no page.
            go2OtherHome(rlSecond, "");
            helper.setText(R.id.tv_name_rank2, "");
        }

        ImageView iv_vip_rank3 = helper.getImageView(R.id.iv_vip_rank3);
        TextView tv_name_rank3 = helper.getTextView(R.id.tv_name_rank3);
        TextView tv_level_rank3 = helper.getTextView(R.id.tv_level_rank3);
        // Slot three uses list index 2, with the same reset when the list has fewer than three
        // entries.
        if (list.size() >= 3) {

            FansRankNewBean bean2 = list.get(2);
            if (!"".equals(bean2.uname) && !"".equals(bean2.user_id)) {
                helper.setText(R.id.tv_num_rank3, Utils.getStringByLongNumber(String.valueOf(bean2.count)));
                SimpleDraweeView iv_icon_rank3 = helper.getView(R.id.iv_icon_rank3);
                Utils.setDraweeImage(iv_icon_rank3, Utils.replaceHeaderUrl(bean2.user_id), 0, 0, true);
                boolean isVip = Utils.isVip(bean2.isvip);
                tv_level_rank3.setVisibility(View.VISIBLE);
                tv_level_rank3.setText("" + bean2.level);
                if (isVip) {
                    iv_vip_rank3.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_rank3.setVisibility(View.GONE);
                }
            } else {
                SimpleDraweeView iv_icon_rank3 = helper.getView(R.id.iv_icon_rank3);
                iv_icon_rank3.setImageResource(R.mipmap.pic_call_empty);
                helper.setText(R.id.tv_num_rank3, "");
                iv_vip_rank3.setVisibility(View.GONE);
                tv_level_rank3.setVisibility(View.GONE);
            }
            View rlThird = helper.getView(R.id.rl_third);
            go2OtherHome(rlThird, bean2.user_id);
            helper.setText(R.id.tv_name_rank3, bean2.uname);

        } else {
            SimpleDraweeView iv_icon_rank3 = helper.getView(R.id.iv_icon_rank3);
            iv_icon_rank3.setImageResource(R.mipmap.pic_call_empty);
            helper.setText(R.id.tv_num_rank3, "");
            iv_vip_rank3.setVisibility(View.GONE);
            tv_level_rank3.setVisibility(View.GONE);
            View rlThird = helper.getView(R.id.rl_third);
            go2OtherHome(rlThird, "");
            helper.setText(R.id.tv_name_rank3, "");
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object list) {

    }

    /**
     * Binds one row below the podium. It loads the avatar, picks the label and icon from rankType,
     * colours the name and avatar border by VIP status, and writes the rank number.
     */
    @Override
    protected void setChildView(CanHolderHelper helper, int position, FansRankNewBean bean) {
        SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        Utils.setDraweeImage(iv_icon, Utils.replaceHeaderUrl(bean.user_id), 0, 0, true);
        // Reuses the hierarchy's existing rounding settings when there are any, so the border set
        // below keeps the view's rounding. New default params are created only when none exist.
        RoundingParams roundingParams = iv_icon.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        helper.setText(R.id.tv_name, bean.uname);
        String content = "";
        ImageView imageView = helper.getImageView(R.id.iv_type);
        // Each known rank type gets its own format string and icon, with the formatted count
        // inserted. Any other value, such as an empty string, falls to default.
        switch (rankType) {
            case "reward":
                content = mContext.getString(R.string.fans_rank_list_award, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_userrank_zsh2);
                break;
            case "yuepiao":
                content = mContext.getString(R.string.fans_rank_list_month, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_mission_monthly2hs);
                break;
            case "recommend":
                content = mContext.getString(R.string.fans_rank_list_recommend, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_mission_recommend2hs);
                break;
            case "gift":
                content = mContext.getString(R.string.fans_rank_list_gift, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_userrank_lwph2);
                break;
            case "punch":
                content = mContext.getString(R.string.fans_rank_list_clock, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_userrank_dkph2);
                break;
            default:
                content = mContext.getString(R.string.fans_rank_list_all, Utils.getStringByLongNumber(bean.count));
                imageView.setImageResource(R.mipmap.icon_userrank_fsph2);
                break;
        }
        helper.setText(R.id.tv_amount, content);
        boolean isVip = Utils.isVip(bean.isvip);
        ImageView iv_vip = helper.getImageView(R.id.iv_vip);
        TextView tvName = helper.getTextView(R.id.tv_name);
        TextView tv_level = helper.getTextView(R.id.tv_level);
        FrameLayout fl_icon = helper.getView(R.id.fl_icon);
        tv_level.setText("" + bean.level);
        // VIP rows get the primary-colour name and a VIP yellow border. Other rows get a grey name
        // and a line-colour border. Both use the same half-dp width.
        if (isVip) {
            iv_vip.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tv_level.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            // RoundingParams.setBorder returns the same params object, so the modified settings
            // are passed straight back to the hierarchy.
            iv_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorYellowVip), borderWidth));
        } else {
            iv_vip.setVisibility(View.GONE);
            tvName.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack4));
            tv_level.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            iv_icon.getHierarchy().setRoundingParams(roundingParams.setBorder(App.getInstance().getResources().getColor(R.color.colorLine), borderWidth));
        }

        // Rows start at rank four because ranks one to three sit in the header. For example, row
        // position 0 shows "NO.4" and position 6 shows "NO.10".
        String num = "NO." + String.valueOf((position + 4));
        helper.setText(R.id.tv_rank_num, num);
        // The whole row is the tap target for opening the user's home page.
        go2OtherHome(helper.getConvertView(), bean.user_id);
    }

    /**
     * Sets or replaces the view's click listener. The id is captured when the view is bound, so a
     * recycled view always opens the user it currently shows.
     */
    private void go2OtherHome(View view, final String uid) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noMultiClick is called before the empty-id check, so it also runs for taps on
                // vacant slots.
                Utils.noMultiClick(v);
                if (TextUtils.isEmpty(uid)) return;
                UserHomeUpActivity.startActivity(mContext, String.valueOf(uid));
            }
        });
    }

    /**
     * Maps the same rank-type strings as setChildView to a second set of icons, with the same
     * default for unknown types.
     */
    private void setHeadTypeIcon(ImageView imageView, String rankType) {
        switch (rankType) {
            case "reward":
                imageView.setImageResource(R.mipmap.icon_userrank_zsl2);
                break;
            case "yuepiao":
                imageView.setImageResource(R.mipmap.icon_mission_monthly2ls);
                break;
            case "recommend":
                imageView.setImageResource(R.mipmap.icon_mission_recommend_2ls);
                break;
            case "gift":
                imageView.setImageResource(R.mipmap.icon_userrank_lwph1);
                break;
            case "punch":
                imageView.setImageResource(R.mipmap.icon_userrank_dkph1);
                break;
            default:
                imageView.setImageResource(R.mipmap.icon_userrank_fsph1);
                break;
        }
    }
}
