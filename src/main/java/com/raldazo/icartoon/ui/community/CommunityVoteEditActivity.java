/*
 * Lets the user edit a list of vote answers and hands it back to the caller. A caller launches it
 * through startActivity with any existing answers. initView reads them from the intent, initData
 * turns them into rows for CommunityVoteAdapter, and initListener wires the adapter's add, delete
 * and input callbacks and the toolbar's right text. Two flags in recordList, shared with the
 * adapter, decide whether saving is enabled, and rows are capped at 20 through the footer. Saving
 * returns the non-empty answers with result code 105 only when there are at least two.
 */
package com.raldazo.icartoon.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.CommunityVoteBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.ui.adapter.CommunityVoteAdapter;
import com.raldazo.icartoon.utils.InputUtils;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:社区投票编辑
 */
public class CommunityVoteEditActivity extends SwipeBackActivity {
    /**
     * Intent extra key that carries the caller's answer strings into this screen.
     */
    private final static String DATA_LIST = "DATA_LIST";

    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.root)
    LinearLayout rootView;

    private TextView mRightText;
    private CommunityVoteAdapter adapter;

    private List<CommunityVoteBean> dataList;
    private List<String> strList;
    /**
     * Two flags handed to the adapter and reported back through onItemInputCallBack; saving is
     * enabled only while both are true. They start true only when at least two answers came in.
     */
    private boolean[] recordList = new boolean[]{false, false};

    /**
     * The list goes into the intent as a Serializable, so the caller must pass a list type that
     * implements Serializable. Request code 105 matches the result code set on save.
     */
    public static void startActivity(Context mContext, View view, List<String> strList){
        Intent intent = new Intent(mContext, CommunityVoteEditActivity.class);
        intent.putExtra(DATA_LIST, (Serializable) strList);
        Utils.startActivityForResult(view, mContext, intent, 105);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        setContentView(R.layout.activity_article_vote_edit);
        ButterKnife.bind(this);
        if (PlatformBean.isIym())
            InputUtils.assist(rootView);
        setToolbar(mToolBar);
        mRightText = mToolBar.getTextRight();
        mRightText.setText("\u4fdd\u5b58");
        if (PlatformBean.isWhiteApp())
            mRightText.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        else
            mRightText.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        mRightText.setVisibility(View.VISIBLE);
        mToolBar.setTextCenter("\u6dfb\u52a0\u6295\u7968");

        if (getIntent() != null) {
            try {
                // If the extra is missing or the cast throws, strList stays null and initData
                // falls back to four blank rows.
                strList = UncheckedUtil.cast(getIntent().getSerializableExtra(DATA_LIST));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new CommunityVoteAdapter(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        dataList = new ArrayList<>();
        // With fewer than two incoming answers (null or one string), the screen starts with four
        // blank rows and a disabled save. Otherwise each string becomes a filled row; for example,
        // three strings give three rows and an enabled save.
        if (strList == null || strList.size() < 2) {
            mRightText.setTextColor(getResources().getColor(R.color.colorBlack9));
            mRightText.setEnabled(false);
            recordList[0] = false;
            recordList[1] = false;
            for (int i = 0;i < 4;i++) {
                CommunityVoteBean voteBean = new CommunityVoteBean();
                voteBean.content = "";
                voteBean.hasContent = false;
                dataList.add(voteBean);
            }
        }else{
            mRightText.setTextColor(getResources().getColor(R.color.colorBlack3));
            mRightText.setEnabled(true);
            recordList[0] = true;
            recordList[1] = true;
            for (String s:strList) {
                CommunityVoteBean voteBean = new CommunityVoteBean();
                voteBean.content = s;
                voteBean.hasContent = true;
                dataList.add(voteBean);
            }
        }
        adapter.setRecord(recordList);
        // The footer gets "1" while there are fewer than 20 rows and an empty string at 20 or
        // more. onAddClick and onDeleteClick keep the same threshold.
        adapter.setFooter(dataList.size() < 20 ? "1" : "");
        adapter.setList(dataList);
    }

    @Override
    public void initListener(Bundle state) {
        super.initListener(state);
        adapter.setOnClickCallBack(new CommunityVoteAdapter.OnClickCallBack() {
            @Override
            public void onAddClick() {
                CommunityVoteBean voteBean = new CommunityVoteBean();
                voteBean.content = "";
                voteBean.hasContent = false;
                // The new blank row goes in at the index reported by getChildItemCount, and the
                // checked position then moves to the last index of the list.
                adapter.getChildList().add(adapter.getChildItemCount(), voteBean);

                // Reaching 20 rows clears the footer, which keeps the row cap.
                if (adapter.getChildList().size() >= 20) {
                    adapter.setFooter("");
                }
                adapter.setCheckPosition(adapter.getChildList().size() - 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick(CommunityVoteBean bean) {
                adapter.getChildList().remove(bean);
                if (adapter.getChildList().size() < 20) {
                    adapter.setFooter("1");
                }
                // Removing the only remaining row sets the checked position to -1.
                adapter.setCheckPosition(adapter.getChildList().size() - 1);
                adapter.notifyDataSetChanged();
            }

            //编辑字段监听返回
            @Override
            public void onItemInputCallBack(boolean[] record) {
                // Save becomes usable only when the adapter reports both flags true; any other
                // combination greys it out and disables it.
                if (record[0] && record[1]) {
                    mRightText.setTextColor(getResources().getColor(R.color.colorBlack3));
                    mRightText.setEnabled(true);
                }else{
                    mRightText.setTextColor(getResources().getColor(R.color.colorBlack9));
                    mRightText.setEnabled(false);
                }
            }
        });

        mToolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank rows are skipped, so only typed answers come back, in row order.
                List<String> backList = new ArrayList<>();
                //判断要返回什么数据
                if (adapter != null && adapter.getChildList() != null) {
                    for (CommunityVoteBean childBean : adapter.getChildList()) {
                        if (!TextUtils.isEmpty(childBean.content)) {
                            backList.add(childBean.content);
                        }
                    }
                    //满足两个答案及以上才可以保存
                    if (backList.size() >= 2) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_other", (Serializable) backList);
                        // The caller reads result code 105 and the extra key "intent_other";
                        // changing either one breaks the hand-back.
                        setResult(105, intent);
                        finish();
                    }
                }
            }
        });
    }

}
