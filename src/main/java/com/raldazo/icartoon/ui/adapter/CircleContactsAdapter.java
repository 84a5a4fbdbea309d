/*
 * Binds the contact list of the circle contacts screen: each row shows a cached avatar, a name
 * with the current search text highlighted, a signature, a level and a role. The header holds a
 * nested list of recent contacts drawn by CircleContactsHeaderAdapter. Both lists read the search
 * text from the owning CircleContactsActivity on every bind, so the activity must refresh the
 * adapter after the input changes. Row clicks in both lists go to the one OnClickBeanListener set
 * here, which is passed to the nested adapter when the header is bound.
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
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.ui.circle.CircleContactsActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

/**
 * Rows are MyContactsBean items, the header receives a list of recent contacts, and the footer
 * data type is unused (footer layout id 0).
 */
public class CircleContactsAdapter extends CanRVHeaderFooterAdapter<MyContactsBean, List<MyContactsBean>, Object> {
    /**
     * Source of the search text and of resources for the highlight colour.
     */
    private CircleContactsActivity contactsActivity;

    public CircleContactsAdapter(RecyclerView recyclerView, CircleContactsActivity contactsActivity) {
        super(recyclerView, R.layout.item_circle_contacts, R.layout.item_circle_contacts_header, 0);
        this.contactsActivity = contactsActivity;
    }


    @Override
    protected void setChildView(CanHolderHelper helper, int position, MyContactsBean bean) {
        SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        if (ivIcon.getHierarchy().getRoundingParams() == null) {

            RoundingParams roundingParams = new RoundingParams();
        }
        //解决重用导致的问题
        String tag = (String) ivIcon.getTag(R.id.iv_icon);
        if (TextUtils.isEmpty(tag) || !Utils.replaceHeaderUrl(bean.uid).equals(tag)) {

            Utils.setDraweeImage(ivIcon, Utils.replaceHeaderUrl(bean.uid), 0, 0, true);
        }
        ivIcon.setTag(R.id.iv_icon, Utils.replaceHeaderUrl(bean.uid));
        // The special uid "-1000" replaces the loaded avatar with the recommend icon; the tag
        // still records that uid's URL.
        if(bean.uid.equals("-1000"))//uid 为 -1000 时显示推荐图标
            ivIcon.setImageResource(R.mipmap.icon_im_recommend);
        TextView tvName = helper.getView(R.id.tv_name);
        // An empty search text shows the plain name; otherwise only the first match is styled. For
        // example, name "abcab" with input "ab" gives index 0, and the span covers characters 0 to
        // 2.
        String input = contactsActivity.getEtInput();
        if (TextUtils.isEmpty(input)) {
            tvName.setText(bean.uname);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(bean.uname);
            if (bean.uname.contains(input)) {
                int index = bean.uname.indexOf(input);
                //高亮并加粗匹配到的搜索文字
                style.setSpan(new ForegroundColorSpan(contactsActivity.getResources().getColor(R.color.themePrimary)), index, index + input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), index, index + input.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            } else {
                tvName.setText(bean.uname);
            }
        }

        if (TextUtils.isEmpty(bean.usign)) {
            helper.setText(R.id.tv_desc, R.string.im_sign_empty);
        } else {
            helper.setText(R.id.tv_desc, bean.usign);
        }

        TextView tvLevel = helper.getView(R.id.tv_level);
        if (bean.ulevel <= 0) {
            tvLevel.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(String.valueOf(bean.ulevel));
        }

        TextView tvRole = helper.getView(R.id.tv_role);
        // The role tag is shown only when the role has an image URL, although it displays
        // role_name.
        if (bean.roleInfo == null || TextUtils.isEmpty(bean.roleInfo.role_img_url)) {
            tvRole.setVisibility(View.GONE);
        } else {
            tvRole.setText(bean.roleInfo.role_name);
            tvRole.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each bind so a recycled row reports its current bean; the
        // field is read at click time, so a listener set after binding still applies.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBeanListener != null) {
                    onClickBeanListener.onClickBean(bean);
                }
            }
        });

    }


    /**
     * Sets the "recent" and "followed" label visibility from both lists. If the header list is
     * empty and the main list is not, tv_recent is hidden and tv_focus shown. If both are empty,
     * tv_focus is hidden and tv_recent is left as it was. If the header list is non-empty,
     * tv_recent is shown and tv_focus shows only when the main list has items.
     */
    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<MyContactsBean> list) {
        if (list == null || list.isEmpty()) {
            RecyclerView emptyRecyclerView = helper.getView(R.id.recycler_view_header);
            // Clears any nested adapter left from an earlier bind, so stale recent contacts are
            // not shown.
            emptyRecyclerView.setAdapter(null);
            if (getList() == null || getList().isEmpty()) {
                helper.getView(R.id.tv_focus).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_recent).setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = helper.getView(R.id.recycler_view_header);
            // A new nested adapter and layout manager are created on every header bind.
            CircleContactsHeaderAdapter circleContactsHeaderAdapter = new CircleContactsHeaderAdapter(mRecyclerView, contactsActivity);
            mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(mContext));
            mRecyclerView.setAdapter(circleContactsHeaderAdapter);
            circleContactsHeaderAdapter.setList(list);
            // The nested adapter receives the listener held at this moment; a later
            // setOnClickBeanListener call reaches it only after the header is bound again.
            circleContactsHeaderAdapter.setOnClickBeanListener(onClickBeanListener);

            if (getList() == null || getList().isEmpty()) {
                helper.getView(R.id.tv_focus).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_focus).setVisibility(View.VISIBLE);
            }
        }
        if (list == null || list.isEmpty()) {
            if (getList() != null) {
                if (!getList().isEmpty()) {
                    helper.getView(R.id.tv_recent).setVisibility(View.GONE);
                    helper.getView(R.id.tv_focus).setVisibility(View.VISIBLE);

                }

            }

        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
    }


    /**
     * Callback for a tapped contact; the main list and the nested recent list both use it.
     */
    public interface OnClickBeanListener {

        void onClickBean(MyContactsBean bean);
    }

    private OnClickBeanListener onClickBeanListener;

    public void setOnClickBeanListener(OnClickBeanListener onClickBeanListener) {
        this.onClickBeanListener = onClickBeanListener;
    }
}
