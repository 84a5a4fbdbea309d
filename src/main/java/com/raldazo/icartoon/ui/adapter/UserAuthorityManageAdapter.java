/*
 * Binds a list of user identity certifications, each tied to a comic, circle or topic, into rows
 * showing relation type, name, role, description, creation time and a "set as main" button.
 * setView records the bean with is_main_show == 1 in currentMainShow. updateMainShow moves that
 * flag to another bean, re-sorts the list with ComparatorUAtorIdtBean and rebinds every row.
 * Clicks on the main-show button are not handled here; they are reported through the adapter's
 * item-child click mechanism.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComparatorUAtorIdtBean;
import com.raldazo.icartoon.model.UserAuthorityIdentityBean;
import com.raldazo.icartoon.ui.circle.CircleDetailActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.Collections;

/**
 * 用户身份认证管理list
 */

public class UserAuthorityManageAdapter extends CanRVAdapter<UserAuthorityIdentityBean> {

    /**
     * Left padding per character of the role name: 2dp, converted to pixels once when the adapter
     * is built.
     */
    private int padingLef = PhoneHelper.getInstance().dp2Px(2);
    /**
     * The bean last seen with is_main_show == 1, set while binding and by updateMainShow; null
     * until either happens.
     */
    private UserAuthorityIdentityBean currentMainShow;


    public UserAuthorityManageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_user_authority_identity_manage);
    }

    @Override
    protected void setView(final CanHolderHelper helper, int position, final UserAuthorityIdentityBean bean) {

        // A null entry binds nothing, so a recycled row keeps whatever it showed before.
        if (bean == null) {
            return;
        }

        // Relation types other than 1–3 leave tv_relation_type as it was in the recycled view.
        switch (bean.relation_type) {
            case 1://漫画
                helper.setText(R.id.tv_relation_type, R.string.user_authority_identity_relation_comic);
                break;
            case 2://圈子
                helper.setText(R.id.tv_relation_type, R.string.user_authority_identity_relation_circle);
                break;
            case 3://话题
                helper.setText(R.id.tv_relation_type, R.string.user_authority_identity_relation_topic);
                break;
        }
        helper.setText(R.id.tv_relation_name, bean.relation_name);
        TextView textView = helper.getTextView(R.id.tv_role_name);
        // The padding grows with the role name's length, e.g. a 3-character name with padingLef of
        // 6px gives 18px; a null or empty name gives 0.
        int textLength = TextUtils.isEmpty(bean.role_name) ? 0 : bean.role_name.length();
        textView.setPadding(padingLef * textLength, 0, 0, 0);
        textView.setText(bean.role_name);

        // Comics get relation_id passed through as a string, but circles and topics need it parsed
        // to an int first.
        helper.getView(R.id.ll_header).setOnClickListener((view) -> {
            switch (bean.relation_type) {
                case 1://漫画
                    Utils.startDetailActivity(view, mContext, bean.relation_id, bean.relation_name, false, "search");
                    break;
                case 2://圈子
                    int circle_id = 0;
                    try {
                        circle_id = Integer.valueOf(bean.relation_id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A failed parse and an id of "0" both leave circle_id at 0, so the click does
                    // nothing.
                    if (circle_id == 0) {
                        return;
                    }

                    CircleDetailActivity.startActivity(mContext, circle_id);
                    break;
                case 3://话题
                    int topic_id = 0;
                    try {
                        topic_id = Integer.valueOf(bean.relation_id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // As with circles, an unparsable or zero topic id ends the click here.
                    if (topic_id == 0) {
                        return;
                    }

                    TopicDetailActivity.startActivity(mContext, topic_id);
                    break;
            }
        });

        if (TextUtils.isEmpty(bean.description)) {
            helper.setText(R.id.tv_description,  "暂无认证说明");
        } else {
            helper.setText(R.id.tv_description, mContext.getString(R.string.user_authority_identity_des, bean.description));
        }
        helper.setText(R.id.tv_description, mContext.getString(R.string.user_authority_identity_des, TextUtils.isEmpty(bean.description) ? "暂无认证说明" : bean.description));
        helper.setText(R.id.tv_time, mContext.getString(R.string.user_authority_identity_time, DateHelper.getInstance().getDataString_2(bean.create_time)));

        TextView isMainShowView = helper.getTextView(R.id.tv_is_main_show);

        // Each branch sets enabled state, background, colour and text, because recycled rows must
        // not keep the other branch's look. Disabling the main row's button stops it from being
        // chosen again.
        if (bean.is_main_show == 1) {
            currentMainShow = bean;
            isMainShowView.setEnabled(false);
            isMainShowView.setBackgroundResource(R.mipmap.icon_circle_zx);
            isMainShowView.setTextColor(App.getInstance().getResources().getColor(R.color.colorBlack9));
            isMainShowView.setText("主显");
        } else {
            isMainShowView.setEnabled(true);
            isMainShowView.setBackgroundResource(R.mipmap.icon_jianbian_button_long);
            isMainShowView.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            isMainShowView.setText("设为主显");
        }

    }

    /**
     * Only the main-show button is registered as a clickable child.
     */
    @Override
    protected void setItemListener(CanHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_is_main_show);
    }


    /**
     * A null argument does nothing. With no known main item, every entry in the list is cleared
     * before the argument is marked. Otherwise only the old and new beans swap flags, compared by
     * id, so choosing the current main item just re-sorts.
     */
    public void updateMainShow(UserAuthorityIdentityBean userAuthorityIdentityBean) {
        if(userAuthorityIdentityBean != null){
            if(currentMainShow == null){
                for (UserAuthorityIdentityBean item : getList()) {
                    if (item != null) {
                        item.is_main_show = 0;
                    }
                }
                userAuthorityIdentityBean.is_main_show = 1;
                currentMainShow = userAuthorityIdentityBean;
            }else {
                if(currentMainShow.id != userAuthorityIdentityBean.id){
                    userAuthorityIdentityBean.is_main_show = 1;
                    currentMainShow.is_main_show = 0;
                    // setView sets it again when the re-sorted list is bound.
                    currentMainShow = userAuthorityIdentityBean;
                }
            }
            // Sorts the adapter's own list in place, then notifies so every row rebinds in the new
            // order.
            Collections.sort(getList(),new ComparatorUAtorIdtBean());
            notifyDataSetChanged();
        }
    }


}
