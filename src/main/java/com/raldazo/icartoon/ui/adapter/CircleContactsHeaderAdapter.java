/*
 * Binds the recent-contacts rows shown inside the header of CircleContactsAdapter, using the same
 * row layout and the same avatar caching, search highlighting, level and click rules. It adds a
 * follow-state mark and gates the role tag on the role name. The header and footer are empty. The
 * parent adapter creates a new instance on each header bind and gives it its click listener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.ui.circle.CircleContactsActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * Only child rows are bound; the header and footer data are typed as Object and ignored.
 */
public class CircleContactsHeaderAdapter extends CanRVHeaderFooterAdapter<MyContactsBean, Object, Object> {
    private CircleContactsActivity contactsActivity;

    public CircleContactsHeaderAdapter(RecyclerView recyclerView, CircleContactsActivity contactsActivity) {
        super(recyclerView, R.layout.item_circle_contacts, R.layout.item_circle_contacts_header1, 0);
        this.contactsActivity = contactsActivity;
    }


    @Override
    protected void setChildView(CanHolderHelper helper, int position, MyContactsBean bean) {
        // INVISIBLE rather than GONE keeps the space of the follow mark, so rows stay aligned
        // whether or not isfollow is 1.
        helper.setVisibility(R.id.tv_follow_state, bean.isfollow == 1 ? View.VISIBLE : View.INVISIBLE);

        SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        if (ivIcon.getHierarchy().getRoundingParams() == null) {

            RoundingParams roundingParams = new RoundingParams();
        }
        //解决重用导致的问题
        String tag =  (String) ivIcon.getTag(R.id.iv_icon);
        if(TextUtils.isEmpty(tag) || !Utils.replaceHeaderUrl(bean.uid).equals(tag)){

            Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(bean.uid), 0, 0, true);
        }
        ivIcon.setTag(R.id.iv_icon, Utils.replaceHeaderUrl(bean.uid));
        // The uid "-1000" gets the recommend icon instead of the fetched avatar.
        if(bean.uid.equals("-1000"))//uid 为 -1000 时显示推荐图标
            ivIcon.setImageResource(R.mipmap.icon_im_recommend);
        TextView tvName = helper.getView(R.id.tv_name);
        // Highlights only the first occurrence of the search text. For example, input "b" in "abb"
        // styles only index 1 to 2.
        String input  = contactsActivity.getEtInput();
        if(TextUtils.isEmpty(input)){
            tvName.setText( bean.uname);
        }else{
            SpannableStringBuilder style = new SpannableStringBuilder(bean.uname);
            if(bean.uname.contains(input)){
                int index = bean.uname.indexOf(input);
                //高亮并加粗匹配到的搜索文字
                style.setSpan(new ForegroundColorSpan(contactsActivity.getResources().getColor(R.color.themePrimary)),index,index+input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD),index,index+input.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            }else{
                tvName.setText( bean.uname);
            }
        }

        if (TextUtils.isEmpty(bean.usign)) {
            helper.setText(R.id.tv_desc, R.string.im_sign_empty);
        } else {
            helper.setText(R.id.tv_desc, bean.usign);
        }

        TextView tvLevel = helper.getView(R.id.tv_level);
        // A level of zero or below hides the badge.
        if (bean.ulevel <= 0) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(String.valueOf(bean.ulevel));
        }


        TextView tvRole = helper.getView(R.id.tv_role);
        // Unlike the parent adapter, this checks role_name, the same field it displays.
        if (bean.roleInfo == null || TextUtils.isEmpty(bean.roleInfo.role_name)) {
            tvRole.setVisibility(View.GONE);
        } else {
            tvRole.setText(bean.roleInfo.role_name);
            tvRole.setVisibility(View.VISIBLE);
        }

        // The listener is rebound per bind, so a recycled row reports its current bean.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBeanListener != null) {
                    onClickBeanListener.onClickBean(bean);
                }
            }
        });

    }


    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object object) {
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
    }


    /**
     * Shares the parent adapter's listener type, so both lists report clicks the same way.
     */
    private CircleContactsAdapter.OnClickBeanListener onClickBeanListener;

    public void setOnClickBeanListener(CircleContactsAdapter.OnClickBeanListener onClickBeanListener) {
        this.onClickBeanListener = onClickBeanListener;
    }
}
