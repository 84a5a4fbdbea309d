/*
 * Binds user search results with an avatar, the name with the key highlighted, a signature or
 * placeholder, and a follow button, using the CircleLogicCenter and activity supplied by the
 * caller. Tapping the row opens that user's home screen. Tapping the button sends a follow ("add")
 * only while the user is not followed. On completion it marks the bean followed and rebinds all
 * rows, so the button switches to its followed style. This adapter offers no unfollow action.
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
 * 搜索页面  用户  平台
 */
public class KindSearchUserAdapter extends CanRVAdapter<SearchUserBean.ItemBean> {

    private String searchKey = "";
    private CircleLogicCenter mCircleLogicCenter;
    private BaseActivity baseAct;

    /**
     * The caller supplies mCircleLogicCenter and basea; basea is only read to skip list updates
     * once the activity is finishing.
     */
    public KindSearchUserAdapter(RecyclerView recyclerView, String searchKey, BaseActivity basea, CircleLogicCenter mCircleLogicCenter) {
        super(recyclerView, R.layout.item_kind_search_user);
        this.mCircleLogicCenter = mCircleLogicCenter;
        this.searchKey = searchKey;
        this.baseAct = basea;
    }

    @Override
    protected void setView(CanHolderHelper helper, final int position, final SearchUserBean.ItemBean bean) {
        // uid is turned into a string to build the avatar URL, and 0, 0 passes no size hint.
        Utils.setDraweeImage((SimpleDraweeView) helper.getView(R.id.iv_user_avatar), Utils.replaceHeaderUrl(bean.uid + ""), 0, 0, true);

        // Fonts are reapplied on every bind, because recycled rows come back through setView
        // repeatedly.
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_name));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_user_sign));
        Utils.changeFont(mContext, helper.getTextView(R.id.tv_action_follow));

        helper.setText(R.id.tv_user_name, hightSearchKey(new SpannableString(bean.uname)));

        // A null or empty signature shows the sign_empty placeholder instead.
        if (TextUtils.isEmpty(bean.usign)) {
            helper.setText(R.id.tv_user_sign, R.string.sign_empty);
        } else {
            helper.setText(R.id.tv_user_sign, bean.usign);
        }

        TextView tvOpr = helper.getTextView(R.id.tv_action_follow);
        // isfollow 0 means not followed; any other value gets the followed background, label and
        // gray text.
        if (0 == bean.isfollow) {
            tvOpr.setBackgroundResource(R.drawable.shape_follow_action_btn);
            tvOpr.setText("+关注");
            tvOpr.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        } else {
            tvOpr.setBackgroundResource(R.drawable.shape_followed_action_btn);
            tvOpr.setText(R.string.my_follow_already);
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
                // A tap on an already-followed user returns before any request is sent.
                if (0 != bean.isfollow) {
                    return;
                }
                //发送关注
                mCircleLogicCenter.followAndCancel("add", bean.uid, new CircleLogicCenter.OnFollowAndCancelListener() {
                    @Override
                    public void followComplete(String msg, int result) {
                        // msg and result are ignored: the bean is marked followed whenever the
                        // callback arrives while the activity is not finishing.
                        if (baseAct != null && !baseAct.isFinishing()) {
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
    private SpannableString hightSearchKey(SpannableString item_name) {
        if (TextUtils.isEmpty(searchKey)) return item_name;
        String itemString = item_name.toString();
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(itemString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            item_name.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return item_name;
    }
}
