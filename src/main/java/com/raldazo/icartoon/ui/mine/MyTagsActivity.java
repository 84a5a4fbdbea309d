/*
 * Lets the signed-in user pick favourite tags and save them. Loading runs as two chained requests:
 * getUserTags reads the tags already saved for the user into mTagBeans, then requestData fetches
 * the full tag list. response marks the saved tags, records their ids in tagSelects and gives the
 * adapter the list grouped into rows by joinUserTag. The adapter reports later picks through its
 * select listener, which replaces tagSelects. Saving is also two chained requests: addUserTags
 * sends the ids as a JSON array, and only if that succeeds does setUserTags write them
 * comma-joined to the user profile and finish the screen.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserTagBean;
import com.raldazo.icartoon.ui.adapter.MyTagsAdapter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class MyTagsActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.tool_bar)
    MyToolBar mToolBar;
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

    private MyTagsAdapter mAdapter;
    /**
     * Tags the server already holds for this user. It stays null until getUserTags parses a reply,
     * and response treats null as no saved tags.
     */
    private List<UserTagBean> mTagBeans;
    /**
     * Ids of the chosen tags, read by the save button. It starts empty, gets the saved ids
     * appended in response, and is replaced by the list the adapter passes to onSelect.
     */
    private List<Integer> tagSelects = new ArrayList<>();

    /**
     * Opens this screen from the given activity through Utils.startActivity.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyTagsActivity.class);
        Utils.startActivity(null, activity, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_my_tags);
        ButterKnife.bind(this);

        mToolBar.setTextCenter(R.string.select_my_tags);
        mToolBar.setTextRight2(getResources().getString(R.string.select_my_tags_save));
        mToolBar.tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the save still runs both requests, sending an empty JSON
                // array and the value 0.
                if (tagSelects == null || tagSelects.isEmpty()) {
                    addUserTags("[]", "0");//清空操作
                    return;
                }
                // Two forms of the same ids are built. For selections 3 and 7, the JSON text [3,7]
                // goes to addtags and the text 3,7 goes on to setuserinfo. The substring drops the
                // trailing comma that the loop always leaves, since the list is non-empty here.
                JSONArray jsonArray = new JSONArray(tagSelects);
                String json = jsonArray.toString();

                StringBuilder values = new StringBuilder();
                for (int i : tagSelects) {
                    values.append(i).append(",");
                }
                addUserTags(json, values.substring(0, values.length() - 1));
            }
        });

        // The spinner shows until the first load ends. The same view becomes the recycler view's
        // empty view in initRecyclerView.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setProgress(true, false, "");
        mCanRefreshHeader.setTimeId("MyTagsActivity");
        // Pull-to-refresh is switched off, so the list is loaded from initData and from the retry
        // button.
        mRefresh.setEnabled(false);
        mRefresh.setRefreshEnabled(false);
        mFooter.loadMoreComplete();

        initRecyclerView();

    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerView.setEmptyView(mLoadingView);
        mAdapter = new MyTagsAdapter(mRecyclerView);
        // The adapter hands back its selection list when the selection changes. Keeping that
        // reference means the save button reads the adapter's current picks.
        mAdapter.setOnSelectListener(new MyTagsAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<Integer> select) {
                tagSelects = select;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the chained load with the saved tags first, so that the full list can have its
        // selections marked when it arrives.
        getUserTags();
    }


    /**
     * 新增|更新用户选择喜爱的标签
     */
    private void addUserTags(String extraid, String setTags) {
        // The save needs a user with task_data.authcode; without one it returns silently. extraid
        // carries the JSON id array, and setTags is passed on to setUserTags only when the reply
        // status is 0. Any other status, or a failed request, shows the save-failed toast.
        UserBean userData = App.getInstance().getUserBean();
        if (userData == null || userData.task_data == null || userData.task_data.authcode == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("addtags"))
                .add("userauth", userData.task_data.authcode)
                .add("type", "1")
                .add("extraid", extraid)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            setUserTags(setTags);
                        } else {
                            PhoneHelper.getInstance().show(R.string.select_my_tags_save_fail);
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        PhoneHelper.getInstance().show(R.string.select_my_tags_save_fail);
                    }
                });
    }

    /**
     * 新增|更新用户选择喜爱的标签
     */
    private void setUserTags(String setTags) {
        // Second save step, reached only after addtags succeeds. It posts the comma-joined ids as
        // the profile's tags value, along with the user's access token, openid and type.
        UserBean userData = App.getInstance().getUserBean();
        if (userData == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("setuserinfo"))
                .addHeader("access-token", userData.access_token)
                .add("openid", userData.openid)
                .add("type", userData.type)
                .add("action", "tags")
                .add("value", setTags)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Here status is a boolean, unlike ResultBean's numeric status. A reply
                        // that parses to null shows no message at all.
                        ResultCollectionBean resultBean = Utils.getResultCollectionBean(response);
                        if (resultBean != null) {
                            if (resultBean.status) {
                                PhoneHelper.getInstance().show(R.string.select_my_tags_save_success);
                                // On success the SAVE_SELECT_TAG preference is set to true. The
                                // SELECT_USER_TAG task then runs against the activity from
                                // getTopSecondActivity when that activity is a BaseActivity. Next,
                                // an ACTION_EDT_USER_INFO intent is posted on the default
                                // EventBus, and finally Utils.finish is called with this screen's
                                // context.
                                PreferenceUtil.putBoolean("SAVE_SELECT_TAG", true, context);
                                Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
                                if (activity instanceof BaseActivity) {
                                    UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity, TaskTriggerType.SELECT_USER_TAG);
                                }

                                EventBus.getDefault().post(new Intent("ACTION_EDT_USER_INFO"));

                                Utils.finish(context);
                            } else {
                                PhoneHelper.getInstance().show(R.string.select_my_tags_save_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        PhoneHelper.getInstance().show(R.string.select_my_tags_save_fail);
                    }
                });
    }

    /**
     * 获取已选择标签
     */
    private void getUserTags() {
        // Fetches the tags saved for this user, keyed by Uid. With no user signed in, no request
        // is made and the spinner keeps running.
        UserBean userData = App.getInstance().getUserBean();
        if (userData != null) {
            CanOkHttp.getInstance()
                    .url(Utils.getInterfaceApi("tagsInfo"))
                    .add("userid", userData.Uid)
                    .setCacheType(0)
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {

                            ResultBean resultBean = Utils.getResultBean(response);
                            // A non-zero status stops the progress and offers a retry.
                            if (resultBean == null || resultBean.status != 0) {
                                failure(0);
                                return;
                            }
                            try {
                                // A parse error is only logged. requestData is then skipped, so
                                // the full list is never fetched.
                                mTagBeans = JSON.parseArray(resultBean.data, UserTagBean.class);
                                requestData();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, int errorCode, String errorMsg) {
                            super.onFailure(httpCode, errorCode, errorMsg);
                            failure(httpCode);
                        }
                    });
        }
    }


    /**
     * Fetches every available tag with a GET request tagged with this screen's context. The reply
     * goes to response and a failure goes to failure.
     */
    private void requestData() {
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gettaglist"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        response(response);

                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        failure(httpCode);
                    }
                });
    }

    private void response(Object response) {
        // The spinner stops before the status is checked, so a non-zero status ends loading with
        // no retry prompt.
        mLoadingView.setProgress(false, false, "");
        mFooter.loadMoreComplete();
        mCanRefreshHeader.putRefreshTime();

        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null || resultBean.status != 0) {
            return;
        }
        try {
            List<UserTagBean> list = JSON.parseArray(resultBean.data, UserTagBean.class);
            // Marks each tag found in mTagBeans as selected and records its id. A null mTagBeans
            // counts as no saved tags.
            List<UserTagBean> saved = mTagBeans != null ? mTagBeans : new ArrayList<UserTagBean>();
            // Each tag is compared by id against every saved tag. For example, with tags 1 to 5
            // and saved tags 2 and 4, beans 2 and 4 get isSelect set to true and tagSelects gains
            // 2 and then 4.
            for (UserTagBean bean : list) {
                for (UserTagBean userBean : saved) {
                    if (bean.id == userBean.id) {
                        bean.isSelect = true;
                        tagSelects.add(bean.id);
                    }
                }
            }
            // The flat list becomes rows of one or two tags before it reaches the adapter.
            List<List<UserTagBean>> newList = joinUserTag(list);
            mAdapter.setList(newList);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shows the network error with a retry prompt unless the activity is already finishing.
     * httpCode does not affect the message.
     */
    private void failure(int httpCode) {

        if (context == null || context.isFinishing()) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setProgress(false, true, R.string.msg_network_error);
            mFooter.loadMoreComplete();
        }

    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mLoadingView.setProgress(true, false, "");

                // Keeps the spinner up for 500 ms before reloading, and drops the reload if the
                // activity has started finishing by then.
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        getUserTags();
                    }
                }, 500);

            }
        });
    }


    @Override
    public void onRefresh() {
        // Reruns the whole two-step load: saved tags first, then the full list.
        getUserTags();
    }

    /**
     * 拼接用户标签
     */
    private List<List<UserTagBean>> joinUserTag(List<UserTagBean> arrayList) {

        // Null or empty input gives an empty list of rows.
        List<List<UserTagBean>> lists = new ArrayList<>();
        if (arrayList == null || arrayList.isEmpty()) {
            return lists;
        }
        // isLastJoin set to true means the last row holds one tag and may take the next. Set to
        // false, it means the next tag must open a new row.
        boolean isLastJoin = false;
        int maxTitleLength = 0;

        for (int i = 0; i < arrayList.size(); i++) {

            UserTagBean userTagColor = arrayList.get(i);
            // colorNum records the tag's position in the flat list, before any grouping.
            userTagColor.colorNum = i;

            // The first tag always gets a row to itself. Because isLastJoin is still false, the
            // second tag also opens a new row, and that row is the first one that can take a
            // partner.
            if (i == 0) {
                List<UserTagBean> tagLists = new ArrayList<>();
                tagLists.add(arrayList.get(i));
                lists.add(tagLists);
            } else {
                if (isLastJoin == false) {
                    List<UserTagBean> tagLists = new ArrayList<>();
                    tagLists.add(arrayList.get(i));
                    lists.add(tagLists);
                    isLastJoin = true;
                    continue;
                }

                int prtitle = 0;
                try {
                    // Pairing depends on the summed title lengths of this tag and the previous
                    // one. If either title is null, the exception is logged and the sum stays 0,
                    // so the tag joins the row.
                    prtitle = arrayList.get(i - 1).title.length() + arrayList.get(i).title.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                maxTitleLength = prtitle;
                // Example: titles of 4 and 5 characters sum to 9, which is below 11, so the tag
                // joins the previous row; that row now has two tags and isLastJoin becomes false.
                // Titles of 6 and 5 sum to 11, so the tag opens a new row that the next tag may
                // join.
                if (maxTitleLength < 11) {
                    isLastJoin = false;
                    List<UserTagBean> tagLists = lists.get(lists.size() - 1);
                    tagLists.add(arrayList.get(i));
                } else {
                    isLastJoin = true;
                    List<UserTagBean> tagLists = new ArrayList<>();
                    tagLists.add(arrayList.get(i));
                    lists.add(tagLists);
                }

            }

        }

        return lists;
    }
}
