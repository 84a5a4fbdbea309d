/*
 * Lists stored topic records inside the search header. Titles are formatted through
 * circle_topic_name, and counts are shortened with Utils.getStringByLongNumber. A click forwards
 * the record to the TopicUseListener, which CircleSearchTopicAdapter reassigns on each header
 * bind.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TopicRecordBean;
import com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity;
import com.raldazo.icartoon.utils.Utils;

public class CircleTopicRecordAdapter extends CanRVAdapter<TopicRecordBean> {

    private String imageLimit="";
    private String imageDomin = "";
    private CircleSearchTopicActivity.TopicUseListener topicUseListener;

    /**
     * Copies the image domain and limit from the user's community data when it is present;
     * otherwise both stay empty strings.
     */
    public CircleTopicRecordAdapter(RecyclerView rv) {

        super(rv, R.layout.item_circle_search_topic);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null && userBean.community_data != null ) {
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }



    @Override
    protected void setView(CanHolderHelper helper, int position, final TopicRecordBean bean) {

        helper.setText(R.id.tv_title, mContext.getString(R.string.circle_topic_name, bean.name));
        helper.setText(R.id.tv_focus_num, mContext.getString(R.string.new_circle_info_focus_num,Utils.getStringByLongNumber(bean.follow_count)));
        // Unlike the search rows, which reuse the same item layout, this list keeps the read count
        // visible.
        helper.setText(R.id.tv_read_num,mContext.getString(R.string.new_circle_info_view_num,Utils.getStringByLongNumber(bean.view_count)));
        helper.setText(R.id.tv_desc,bean.desc);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With no listener set, the click is ignored.
               if (topicUseListener != null){
                   topicUseListener.onSelect(bean);
               }

            }
        });
    }

    /**
     * Left empty because the click handler is attached per item in setView.
     */
    @Override
    protected void setItemListener(CanHolderHelper viewHolder) {

    }

    public void setTopicUseListener(CircleSearchTopicActivity.TopicUseListener topicUseListener) {
        this.topicUseListener = topicUseListener;
    }
}
