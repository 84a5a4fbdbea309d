/*
 * Circle picker for category results: it binds CircleInfoBean rows but reports each choice as a
 * CommunityStarBean, the type the host CircleChooseActivity keeps in its select list. Each bind
 * shows the 1-based position of the row's id in that list, or a blank unchecked badge, so the
 * activity has to rebind rows after changing the list. A tap builds a new CommunityStarBean from
 * the row and passes it to the OnChooseCircleListener.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CommunityStarBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.listener.OnChooseCircleListener;
import com.raldazo.icartoon.ui.circle.CircleChooseActivity;
import com.raldazo.icartoon.utils.Utils;

/**
 * 描述：选择星球分类专用adapter
 */
public class CircleClassChooseAdapter extends CanRVAdapter<CircleInfoBean> {

    private String imageLimit = "";
    private String imageDomin = "";
    private CircleChooseActivity activity;
    private OnChooseCircleListener onChooseCircleListener;

    public CircleClassChooseAdapter(final RecyclerView mRecyclerView, CircleChooseActivity circleChooseActivity) {
        super(mRecyclerView, R.layout.item_circle_class_choose);
        activity = circleChooseActivity;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final CircleInfoBean bean) {
        helper.setText(R.id.tv_circle_name, bean.name);
        helper.setText(R.id.tv_circle_flower, mContext.getString(R.string.circle_focus_num, Utils.getStringByLongNumber(bean.focusnum)));
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_circle_img);
        Utils.setDraweeImage(draweeView, imageDomin + bean.image + imageLimit, PhoneHelper.getInstance().dp2Px(200),PhoneHelper.getInstance().dp2Px(200),true);
        // Used as a text badge that shows the selection number, not as a checkbox state.
        TextView textView = (TextView) helper.getView(R.id.cb_check);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, nothing is built and the tap is ignored.
                if (onChooseCircleListener != null){
                    // A new object is made on every tap, copying only the fields listed here, so
                    // it is never the same reference as an earlier pick; the binding below matches
                    // by id instead.
                    CommunityStarBean communityStarBean = new CommunityStarBean();
                    communityStarBean.Id = bean.id;
                    communityStarBean.Name = bean.name;
                    communityStarBean.Intro = bean.intro;
                    communityStarBean.IsFocus = bean.hasfocus;
                    communityStarBean.FocusNum = bean.focusnum;
                    communityStarBean.SatelliteNum = bean.satellitenum;
                    communityStarBean.Image = bean.image;
                    communityStarBean.RelateId = bean.relateid;
                    onChooseCircleListener.onChoose(communityStarBean);
                }
            }
        });
        // Same walk as the search picker: the first entry whose Id equals bean.id shows i + 1 with
        // the checked background and stops the loop, and each earlier miss resets the badge to
        // blank so a recycled view never keeps a stale number.
        if(activity.getSelectList().size() > 0){
            for(int i = 0 ; i < activity.getSelectList().size() ; i ++){
                CommunityStarBean starBean = activity.getSelectList().get(i);
                if(bean.id == starBean.Id){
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
    }

    public void setOnChooseCircleListener(OnChooseCircleListener onChooseCircleListener) {
        this.onChooseCircleListener = onChooseCircleListener;
    }
}
