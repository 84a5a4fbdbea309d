/*
 * Renders topic search results as rows below a header that lists recently used topic records, and
 * the header hosts one nested CircleTopicRecordAdapter that is reused across binds. The caller
 * configures three things before data binds: setKey, which drives name highlighting in each row;
 * setSearch, which decides whether the header sections start hidden; and setTopicUseListener. That
 * one TopicUseListener receives selections from both the rows and the header records, and also the
 * delete-all request.
 */
package com.raldazo.icartoon.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TopicRecordBean;
import com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class CircleSearchTopicAdapter extends CanRVHeaderFooterAdapter<CircleTopicBean, List<TopicRecordBean>,Object> {

    private String imageLimit="";
    private String imageDomin = "";
    private CircleSearchTopicActivity.TopicUseListener topicUseListener;
    private String key;
    private boolean isSearch = false;
    /**
     * Reads the image domain and limit from the current user's community data once, at
     * construction; if the user or its community_data is null, both stay empty strings.
     */
    public CircleSearchTopicAdapter(RecyclerView rv) {

        super(rv, R.layout.item_circle_search_topic, R.layout.item_circle_search_topic_header,0);
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null &&userBean.community_data != null){
            imageDomin = userBean.community_data.imagedomain;
            imageLimit = userBean.community_data.imagelimit;
        }
    }


    /**
     * The key is matched case-sensitively against each topic name in setChildView, and a null or
     * empty key turns highlighting off; a new key only shows after the rows are bound again.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void setChildView(CanHolderHelper helper, int position, final CircleTopicBean bean) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        // Uses plain text when there is no key or the name does not contain it; bean.name must be
        // non-null here, because contains is called on it.
        if (TextUtils.isEmpty(key) || !bean.name.contains(key)) {
            tvTitle.setText(bean.name);
        }else {
            String str = bean.name;
            SpannableString spannableString = new SpannableString(str);

            int keyLength = key.length();

            int strLength = str.length();
            if (keyLength<=strLength){//搜索关键字太长不处理
                // Slides a window the length of the key over every start index, so every
                // occurrence gets coloured, overlapping ones included: for name "aaa" and key
                // "aa", windows 0 and 1 both match, giving spans [0,2) and [1,3).
                for (int i = 0;i<=(strLength-keyLength);i++){
                    int endIndex = i+keyLength;
                    String substring = str.substring(i,endIndex);
                    if (substring.equals(key)){//如果匹配
                        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                        // either edge of a match.
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themePrimary)),i,i+keyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tvTitle.setText(spannableString);
            }

        }
        helper.setText(R.id.tv_focus_num, mContext.getString(R.string.new_circle_info_focus_num,Utils.getStringByLongNumber(bean.follow_count)));
        helper.setText(R.id.tv_read_num, mContext.getString(R.string.new_circle_info_view_num,Utils.getStringByLongNumber(bean.view_count)));
        // The read count is formatted but then hidden with INVISIBLE, which keeps its layout space
        // so the other views do not shift.
        helper.setVisibility(R.id.tv_read_num,View.INVISIBLE);
        helper.setText(R.id.tv_desc,bean.desc);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Clicks go through noMultiClick first; with no listener set, a click does nothing
              // further.
              Utils.noMultiClick(v);
              if (topicUseListener != null) {
                  topicUseListener.onSelect(bean);
              }

            }
        });

    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int position, final Object t) {

    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, List<TopicRecordBean> t) {

        // Search mode hides the recent, record-list and hot sections; the record check below can
        // still turn the recent part back on.
        if (isSearch){
            helper.setVisibility(R.id.rl_recent,View.GONE);
            helper.setVisibility(R.id.recycler_header,View.GONE);
            helper.setVisibility(R.id.rl_hot,View.GONE);
        }else {
            helper.setVisibility(R.id.rl_recent,View.VISIBLE);
            helper.setVisibility(R.id.recycler_header,View.VISIBLE);
            helper.setVisibility(R.id.rl_hot,View.VISIBLE);
        }
        // Non-empty records force the recent section visible, even in search mode; null or an
        // empty list hides it in every mode.
        if (t != null && !t.isEmpty()) {
            helper.setVisibility(R.id.rl_recent, View.VISIBLE);
            helper.setVisibility(R.id.recycler_header, View.VISIBLE);
            RecyclerView recycler_header = (RecyclerView) helper.getView(R.id.recycler_header);
            // A non-null tag on recycler_header marks that the nested adapter is already attached:
            // the first bind creates one, and later binds fetch it back through getAdapter. The
            // listener is reassigned on every bind, so the latest one applies.
            CircleTopicRecordAdapter adapter = recycler_header.getTag() == null ? new CircleTopicRecordAdapter(recycler_header) : (CircleTopicRecordAdapter) recycler_header.getAdapter();
            adapter.setTopicUseListener(topicUseListener);
            if (recycler_header.getTag() == null) {
                recycler_header.setLayoutManager(new LinearLayoutManagerFix(mContext));
                recycler_header.setAdapter(adapter);
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicUseListener != null) {
                            topicUseListener.onDeleteAllRecord();
                        }

                    }
                });
                // Setting the tag only after setAdapter is what makes the cast on later binds find
                // a CircleTopicRecordAdapter.
                recycler_header.setTag("");
            }
            adapter.setList(t);
        }else {
            helper.setVisibility(R.id.rl_recent,View.GONE);
            helper.setVisibility(R.id.recycler_header,View.GONE);
        }
    }

    public void setTopicUseListener(CircleSearchTopicActivity.TopicUseListener topicUseListener) {
        this.topicUseListener = topicUseListener;
    }

    /**
     * Read at the next header bind; a change does not redraw the header by itself.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }
}
