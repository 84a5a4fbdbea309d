/*
 * Lists candidate circles for selection, coloured where the current search key occurs in each name
 * and numbered where a circle is already chosen. The selection is not stored here: each bind reads
 * the host CircleChooseActivity's select list and shows the 1-based position of the matching Id,
 * so the activity has to rebind rows after changing that list for the numbers to refresh. A tap
 * only passes the bean to the OnChooseCircleListener, which decides whether to add or remove it.
 * setSearchKey only stores the key, which takes effect on the next bind.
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
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.listener.OnChooseCircleListener;
import com.raldazo.icartoon.ui.circle.CircleChooseActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：选择星球
 */
public class CircleChooseAdapter extends CanRVAdapter<CommunityStarBean> {

    /**
     * The empty-string defaults apply only when there is no user or no community data; otherwise
     * the constructor overwrites them with whatever the user data holds.
     */
    private String imageLimit = "";
    private String imageDomin = "";
    private String searchKey;
    private CircleChooseActivity activity;
    private OnChooseCircleListener onChooseCircleListener;

    public CircleChooseAdapter(final RecyclerView mRecyclerView, CircleChooseActivity circleChooseActivity) {
        super(mRecyclerView, R.layout.item_circle_choose);
        activity = circleChooseActivity;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null&&userBean.community_data != null){
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CommunityStarBean bean) {

        // A null or empty key shows the plain name with no colouring.
        if (!TextUtils.isEmpty(searchKey)){
            SpannableString spannableString = hightSearchKey(new SpannableString(bean.Name));
            helper.setText(R.id.tv_title,spannableString);
        }else {
            helper.setText(R.id.tv_title,bean.Name);
        }
        helper.setText(R.id.tv_desc, mContext.getString(R.string.circle_choose_people_num, Utils.getStringByLongNumber(bean.FocusNum)));
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_image);
        // The URL is domain + image + limit, decoded at 200dp square.
        Utils.setDraweeImage(draweeView, imageDomin + bean.Image + imageLimit, PhoneHelper.getInstance().dp2Px(200),PhoneHelper.getInstance().dp2Px(200),true);
        TextView textView = (TextView) helper.getView(R.id.tv_choose);
        // Walks the select list in order and stops at the first Id match, showing i + 1 with the
        // checked background; a bean third in the list shows 3. Each miss before the match resets
        // the badge to blank, which clears any number left on a recycled view, and with no match
        // the last reset leaves it blank.
        if(activity.getSelectList().size() > 0){
            for(int i = 0 ; i < activity.getSelectList().size() ; i ++){
                CommunityStarBean starBean = activity.getSelectList().get(i);
                if(bean.Id == starBean.Id){
                    textView.setText(String.valueOf(i + 1));
                    textView.setBackgroundResource(R.drawable.shape_image_picker_checked_circle_bg);
                    break;
                }else {
                    textView.setText("");
                    textView.setBackgroundResource(R.drawable.shape_circle_choose_bg);
                }
            }
        }else{
            textView.setText("");
            textView.setBackgroundResource(R.drawable.shape_circle_choose_bg);

        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseCircleListener != null){
                    onChooseCircleListener.onChoose(bean);
                }
            }
        });
    }

    /**
     * Pattern.quote makes the key match literally, so regex characters in a search are harmless,
     * and CASE_INSENSITIVE colours every occurrence: key "ab" in "AbXab" colours 0 to 2 and 3 to
     * 5. The same SpannableString is changed in place and returned.
     */
    private SpannableString hightSearchKey(SpannableString spannableString) {
        String content = spannableString.toString();
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setOnChooseCircleListener(OnChooseCircleListener onChooseCircleListener) {
        this.onChooseCircleListener = onChooseCircleListener;
    }
}
