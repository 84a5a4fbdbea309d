/*
 * Lets the user pick a community topic and returns it to the caller. On open, and on
 * pull-to-refresh, it shows up to three recent topic records as a header above a hot-topic list
 * capped at ten. Typing in the field switches to a keyword search. Each request bumps requestSeq,
 * and each success callback drops its response if a newer request has started, so only the latest
 * query fills the list. Choosing a topic or a record saves it as a record, returns its id and
 * title with result code 104, and finishes. The delete icon doubles as a search icon, swapping
 * image and size as the field empties or fills.
 */
package com.raldazo.icartoon.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.CircleTopicDiscuzApiBean;
import com.raldazo.icartoon.model.CircleTopicListBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.TopicRecordBean;
import com.raldazo.icartoon.ui.adapter.CircleSearchTopicAdapter;
import com.raldazo.icartoon.ui.community.CommunityShareImageHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 搜索话题
 */

public class CircleSearchTopicActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CircleSearchTopicActivity.class);
        Utils.startActivity(null, activity, intent);
    }

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Topics currently handed to the adapter; each response replaces it, trimmed to at most ten.
     */
    private List<CircleTopicBean> mList;
    /**
     * Recent topic records shown as the header, at most three; cleared when a keyword search
     * starts.
     */
    private List<TopicRecordBean> recordList;
    private CircleSearchTopicAdapter mAdapter;
    /**
     * Layout params of the delete icon, captured once in initView and mutated in place to switch
     * between 16dp and 24dp.
     */
    private RelativeLayout.LayoutParams ivParams;
    /**
     * True while the icon shows the 24dp delete image, so the resize runs once per non-empty
     * stretch and not on every keystroke.
     */
    private boolean isDelete = false;
    /**
     * Incremented by both requestData overloads; each callback compares it with the value captured
     * at send time to tell whether a newer request has started.
     */
    private int requestSeq;
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_circle_search_topic);
        ButterKnife.bind(this);
        ivParams = (RelativeLayout.LayoutParams) ivDelete.getLayoutParams();
        mLoadingView.setVisibility(View.VISIBLE);
        // The loading view spins until the first response or failure arrives.
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("CircleSearchTopicActivity");
        etContent.clearFocus();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                // An emptied field, from typing, the delete icon or a refresh, reloads the hot
                // list and records and restores the 16dp search icon.
                if (TextUtils.isEmpty(content)) {
                    requestData();
                    isDelete = false;
                    ivParams.width = PhoneHelper.getInstance().dp2Px(16);
                    ivParams.height = PhoneHelper.getInstance().dp2Px(16);
                    ivDelete.setLayoutParams(ivParams);
                    ivDelete.setImageResource(R.mipmap.icon_16_search);
                } else {
                    // Every change with text fires a new search; the sequence check keeps earlier
                    // replies from overwriting later ones.
                    requestData(content);
                    if(!isDelete) {
                        ivParams.width = PhoneHelper.getInstance().dp2Px(24);
                        ivParams.height = PhoneHelper.getInstance().dp2Px(24);
                        ivDelete.setLayoutParams(ivParams);
                        ivDelete.setImageResource(R.mipmap.icon_search_delete_new);
                        isDelete = true;
                    }
                }
                // mAdapter is only created later in this method by initRecyclerView, after this
                // watcher is attached.
                if(mAdapter != null) {
                    // Keeps the adapter's key in step with the field, becoming an empty string
                    // when cleared.
                    mAdapter.setKey(content.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mList = new ArrayList<>();

        // init
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(((int) getResources().getDimension(R.dimen.dimen_1)))
                .build());
        // The loading view doubles as the recycler's empty view, so it shows progress, errors and
        // retry whenever the list is empty.
        mRecyclerView.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerView, false);

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        mAdapter = new CircleSearchTopicAdapter(mRecyclerView);
        // The adapter reports picks from both the live list and the record header, plus a request
        // to clear all records.
        mAdapter.setTopicUseListener(new TopicUseListener() {
            @Override
            public void onSelect(CircleTopicBean bean) {
                // The pick is stored as a recent record before the id and name go back under
                // result code 104.
                CommunityShareImageHelper.insertTopicRecord(bean);
                Intent intent = new Intent();
                intent.putExtra("intent_id", bean.id);
                intent.putExtra("intent_title", bean.name);
                setResult(104, intent);
                finish();
            }

            @Override
            public void onSelect(TopicRecordBean bean) {
                // A record returns its topicId, not a topic bean's id, under the same extras and
                // code.
                CommunityShareImageHelper.insertTopicRecord(bean);
                Intent intent = new Intent();
                intent.putExtra("intent_id", bean.topicId);
                intent.putExtra("intent_title", bean.name);
                setResult(104, intent);
                finish();
            }

            @Override
            public void onDeleteAllRecord() {
                // Records are deleted asynchronously; once done, requestData reloads so the header
                // reflects the emptied record list.
                CommunityShareImageHelper.deleteAllTopicRecord(new FutureListener<Object>() {
                    @Override
                    public void onFutureDone(Object future) {
                        requestData();
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // api
        requestData();
    }

    /**
     * Loads the recent records and the hot list. Without a user or community data it returns
     * before changing anything, so the spinner set in initView stays.
     */
    private void requestData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        mAdapter.setSearch(false);
        // Pre-increment, so this request's seq is always newer than any in flight.
        final int seq = ++requestSeq;
        recordList = CommunityShareImageHelper.getTopicRecord();
        if(recordList != null) {
            // For example, five stored records are cut to a view of the first three.
            if(recordList.size() > 3) {
                recordList = recordList.subList(0,3);
            }
            mAdapter.setHeader(recordList);
        }


        // The flag picks the backend: discuz_tag_list with a Bearer header and is_hot=1, parsed by
        // responseDiscuz, or comt_hotlist with auth_token, openid and type, parsed by response.
        // Both ask for page 1 with size 10.
        if (Constants.IS_DISCUZ_API) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("discuz_tag_list"))
                    .addHeader("Authorization", "Bearer " + userBean.community_data.authcode)
                    .add("is_hot","1")
                    .add("with_follow","0")
                    .add("page", "1").add("size", "10")
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            // Example: typing "a" sends search seq 1, then clearing sends hot list
                            // seq 2; if the search reply lands last, 1 != 2 and it is ignored.
                            if (seq != requestSeq) {
                                return;
                            }
                            responseDiscuz(response);
                        }

                        @Override
                        public void onFailure(int code, int errorCode, String errorMsg) {
                            super.onFailure(code, errorCode, errorMsg);
                            // Failures are not sequence-checked, so a late failure from an old
                            // request still shows the error state.
                            failure(code);
                        }
                    });
        } else {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("comt_hotlist"))
                    .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                    .add("openid", userBean.openid)
                    .add("type", userBean.type)
                    .add("page", "1").add("size", "10")
                    .setCacheType(0)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            if (seq != requestSeq) {
                                return;
                            }
                            response(response);
                        }

                        @Override
                        public void onFailure(int code, int errorCode, String errorMsg) {
                            super.onFailure(code, errorCode, errorMsg);
                            failure(code);
                        }
                    });
        }
    }

    /**
     * Stops the loading view, refresh header and footer before parsing, so they stop even when
     * status is not 0. Each API bean is converted with getCircleTopicBean. A parse error is caught
     * and printed, leaving the adapter's previous list in place.
     */
    private void responseDiscuz(Object response) {
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean result = Utils.getResultBean(response);
        if (result != null && result.status == 0) {
            try {
                mCanRefreshHeader.putRefreshTime();
                List<CircleTopicDiscuzApiBean> temp = JSON.parseArray(result.data,CircleTopicDiscuzApiBean.class);
                List<CircleTopicBean> circleTopicBeanList = new ArrayList<>();
                if(temp != null) {
                    for(CircleTopicDiscuzApiBean bean : temp) {
                        circleTopicBeanList.add(bean.getCircleTopicBean());
                    }
                }
                mList = circleTopicBeanList;
                // The footer shows the "no result" text for an empty list and the "no more data"
                // text otherwise.
                if (Utils.isEmpty(mList)) {
                    mFooter.getTextView().setText(R.string.circle_no_result);
                } else {
                    mFooter.getTextView().setText(R.string.msg_no_more_data_available);
                }
                // 截取前10个
                if (mList.size() > 10) {
                    mList = mList.subList(0, 10);
                }
                mAdapter.setList(mList);
                // Only one page is ever requested, so load-more is switched off after every
                // successful load.
                mFooter.setNoMore(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Handles both comt_hotlist and comt_search replies: data is parsed as a CircleTopicListBean
     * whose list is shown. Indicators stop first, as in responseDiscuz.
     */
    private void response(Object response) {
        mLoadingView.setProgress(false, false, "");
        mRefresh.refreshComplete();
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();
        ResultBean result = Utils.getResultBean(response);
        if (result != null && result.status == 0) {
            try {
                mCanRefreshHeader.putRefreshTime();
                mList = JSON.parseObject(result.data, CircleTopicListBean.class).getList();
                // A missing list becomes empty, so the size check below and the adapter never see
                // null.
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                if (mList != null && !mList.isEmpty()) {
                    mFooter.getTextView().setText(R.string.msg_no_more_data_available);
                } else {
                    mFooter.getTextView().setText(R.string.circle_no_result);
                }
                // 截取前10个
                if (mList.size() > 10) {
                    mList = mList.subList(0, 10);
                }
                mAdapter.setList(mList);
                mFooter.setNoMore(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Skips the work when the activity is gone or finishing, or views are unbound. Otherwise it
     * shows a network error with retry in the loading view, shows the same message through
     * PhoneHelper, ends the refresh and hides the footer.
     */
    private void failure(int code) {
        if (context == null || context.isFinishing() || mLoadingView == null) {
            return;
        }
        mLoadingView.setProgress(false, true, R.string.msg_network_error);
        PhoneHelper.getInstance().show(R.string.msg_network_error);
        mRefresh.refreshComplete();
        mFooter.setVisibility(View.GONE);
    }

    /**
     * Keyword search. It always calls comt_search, whatever IS_DISCUZ_API says, and parses the
     * reply with response.
     */
    private void requestData(CharSequence content) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        // Emptying the header records while results are shown.
        if(recordList != null) {
            recordList.clear();
        }
        mAdapter.setSearch(true);
        final int seq = ++requestSeq;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("comt_search"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("keywords", content.toString())
                .add("page", "1").add("size", "10")
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        response(response);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String errorMsg) {
                        super.onFailure(code, errorCode, errorMsg);
                        failure(code);
                    }
                });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Retry shows progress, waits 500 ms, then reloads the hot list unless the activity is
        // finishing.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        requestData();
                    }
                }, 500);
            }
        });

        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // The header may already be unbound when the layout resets, hence the null check.
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
    }

    /**
     * If the field had text, clearing it fires the watcher's requestData first; the call below
     * then gets a newer seq, so the earlier reply is dropped.
     */
    @Override
    public void onRefresh() {
        etContent.setText("");
        requestData();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        // Cancel behaves like the back button, so no result is set here.
        onBackPressed();
    }

    /**
     * Clearing the field lets the text watcher reload the hot list; clicks while the field is
     * already empty just set empty text again.
     */
    @OnClick(R.id.iv_delete)
    public void onClick2() {
        if(etContent != null) {
            etContent.setText("");
        }
    }

    /**
     * Callbacks the adapter uses: one onSelect for a live topic and one for a stored record, plus
     * clearing all records.
     */
    public interface TopicUseListener {
        void onSelect(CircleTopicBean bean);

        void onSelect(TopicRecordBean bean);

        void onDeleteAllRecord();
    }
}
