/*
 * Binds a user search row: avatar, highlighted name, either a role badge image or the numeric
 * level, a description line, and a follow-state button. The adapter creates its own
 * CircleLogicCenter from the given activity. Tapping the button while not followed sends an "add"
 * follow, and the completion marks the bean followed and rebinds the list. Row taps open the
 * user's home screen. setSearchKey swaps the highlight key for rows bound later, without
 * refreshing the current ones.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.model.SearchUserBean;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜用户
 */
public class KindSearchUserSAdapter extends CanRVAdapter<SearchUserBean.ItemBean> {

    private String searchKey = "";
    private CircleLogicCenter mCircleLogicCenter;
    private BaseActivity baseAct;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * basa is both the context for the new CircleLogicCenter and the activity whose isFinishing
     * state gates list updates.
     */
    public KindSearchUserSAdapter(RecyclerView recyclerView, String searchKey, BaseActivity basa) {
        super(recyclerView, R.layout.item_kind_search_user_s);
        mCircleLogicCenter = new CircleLogicCenter(basa);
        this.searchKey = searchKey;
        this.baseAct = basa;
    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final SearchUserBean.ItemBean bean) {
        SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        String imgUrl = Utils.replaceHeaderUrl(bean.uid + "");
        Utils.setDraweeImage(sdv, imgUrl, 0, 0, true);
        helper.setText(R.id.tv_name, hightSearchKey(new SpannableString(bean.uname)));
        TextView tvU = (TextView) helper.getView(R.id.tv_level);
        // The level text is set even when it will be hidden, so it is current if a later bind
        // switches from badge to level.
        tvU.setText(String.valueOf(bean.ulevel));
        //角色徽章
        SimpleDraweeView sdvRole = (SimpleDraweeView) helper.getView(R.id.iv_role);
        // Badge and level never show together: a non-empty role_img_url shows the badge and hides
        // the level; otherwise the level shows.
        if (bean.userRoleInfo != null && !TextUtils.isEmpty(bean.userRoleInfo.role_img_url)) {
            Utils.setDraweeImage(sdvRole, bean.userRoleInfo.role_img_url); //角色url图片
            sdvRole.setVisibility(View.VISIBLE);
            tvU.setVisibility(View.GONE);
        } else {
            sdvRole.setVisibility(View.GONE);
            tvU.setVisibility(View.VISIBLE); //等级
        }
        //岗位
        if (bean.userRoleInfo != null && !TextUtils.isEmpty(bean.userRoleInfo.role_desc)) {
            // The description prefers the role description, then the signature; e.g. a user with
            // no role info and usign "" gets the sign_empty placeholder.
            helper.setText(R.id.tv_desc, bean.userRoleInfo.role_desc);
        } else if (TextUtils.isEmpty(bean.usign)) {
            helper.setText(R.id.tv_desc, R.string.sign_empty);
        } else {
            helper.setText(R.id.tv_desc, bean.usign);
        }

        TextView tvOpr = helper.getTextView(R.id.iv_status);
        // isfollow 0 shows the follow button; 1 reads as already followed, and any other nonzero
        // value as mutual follow.
        if (0 == bean.isfollow) {
            tvOpr.setBackgroundResource(R.mipmap.icon_flow_bg_up);
            tvOpr.setText("+关注");
            tvOpr.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        } else {
            tvOpr.setBackgroundResource(R.mipmap.icon_flowing_gray_bg);
            tvOpr.setText(1 == bean.isfollow ? R.string.my_follow_already : R.string.my_follow_mutually);
            tvOpr.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                UserHomeUpActivity.startActivity(mContext, String.valueOf(bean.uid));
            }
        });

        tvOpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the unfollowed state sends a request; taps in the followed or mutual states
                // do nothing.
                if (0 == bean.isfollow)
                    mCircleLogicCenter.followAndCancel("add", bean.uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                        @Override
                        public void followComplete(String msg, int result) {
                            // msg and result are not checked. On any completion while the activity
                            // is alive the bean becomes 1, so the button shows the followed label,
                            // not the mutual one, until the bean is replaced.
                            if(baseAct != null && !baseAct.isFinishing()){
                                bean.isfollow = 1;
                                notifyDataSetChanged();//刷新列表
                            }
                        }
                    });
            }
        });
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    //关键字高亮显示
    private SpannableString hightSearchKey(SpannableString itemName) {
        if (TextUtils.isEmpty(searchKey)) return itemName;
        String nameStr = itemName.toString(); //原字符串
        // Literal, case-insensitive highlighting as in the other search adapters, e.g. key "Li"
        // over "lili" colors [0,2) and [2,4).
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(nameStr);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            itemName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return itemName;
    }
}
