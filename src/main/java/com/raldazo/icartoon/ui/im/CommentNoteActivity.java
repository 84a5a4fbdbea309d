/*
 * Shows the signed-in user's comment and reply notices as a paged list with pull-to-refresh.
 * onRefresh() resets paging and onLoadMore() asks for the next page, and both go through
 * getCommentData(), which requests 20 items per page and hands the parsed list to a pool job. That
 * job formats each item's text with face icons, then makes a blocking request for the commenters'
 * profiles and attaches them by user id. The result comes back to the views, and pageIndex, the
 * paging state they share, advances only when a page is applied.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CommentNoteAdapter;
import com.raldazo.icartoon.ui.im.model.CommentNotBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CommentNoteActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    /**
     * Next page to request: set to 1 by onRefresh() and to page + 1 after each applied result, so
     * onLoadMore() asks for the page after the last one shown.
     */
    private int pageIndex;
    private CommentNoteAdapter mCommentNoteAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CommentNoteActivity.class);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_note);
        ButterKnife.bind(this);
        toolBar.setTextCenter(getString(R.string.comment_and_at_note));
        mCanRefreshHeader.setTimeId("CommentNoteActivity");
        // On the Kmh platform the loading view's progress image is enlarged to 100 by 118 dp by
        // changing its layout params in place.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams temp = mLoadingView.getProgressImage().getLayoutParams();
            temp.width = PhoneHelper.getInstance().dp2Px(100.0f);
            temp.height = PhoneHelper.getInstance().dp2Px(118.0f);
        }
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        // The loading view is registered as the list's empty view, and the same view shows
        // progress and the error state set elsewhere.
        mRecyclerViewEmpty.setEmptyView(mLoadingView);

        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        mFooter.getTextView().
                setTextColor(context.getResources().
                        getColor(R.color.colorTransparent));

        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        mLoadingView.setMessage(getString(R.string.comment_no_reply));

        mCommentNoteAdapter = new CommentNoteAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mCommentNoteAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }

            }

            @Override
            public void onUp() {

            }
        });
        // Retry from the error state shows progress at once and refreshes from page 1 after 500
        // ms.
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);

            }
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadingView.setProgress(true, false, "");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging restarts before the request, so a load-more still in flight for another page is
        // dropped when it returns.
        pageIndex = 1;
        getCommentData(true);
    }

    @Override
    public void onLoadMore() {
        getCommentData(false);

    }
    private void getCommentData(final boolean isRefresh) {
        UserBean userbean = App.getInstance().getUserBean();
        // With no user or no community data nothing is requested and no view state changes.
        if (userbean == null || userbean.community_data == null) {
            return;
        }
        // Page captured at request time. Example: a load-more asks for page 3, the user refreshes
        // and pageIndex becomes 1 (then 2 once that page is applied), so the page 3 result no
        // longer matches and is discarded.
        final int page = pageIndex;
        // Sends the community auth code as a header, with openid, type, page and a fixed size of
        // 20 as parameters, cache type 0 and the activity as tag.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("usersat_list"))
                .addHeader("auth_token", String.valueOf(userbean.community_data.authcode))
                .add("openid",  String.valueOf(userbean.openid))
                .add("type",  String.valueOf(userbean.type))
                .add("page", String.valueOf(pageIndex))
                .add("size", String.valueOf(20))
                .setTag(context).setCacheType(0).get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Callbacks that arrive after the activity is gone or finishing are
                        // ignored, so no view is touched after teardown.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        // Only status 0 is processed. Other results show the network error state.
                        if (resultBean == null || resultBean.status != 0) {
                            onFailure(0, 0, "");
                            return;
                        }
                        try{
                            // Posted for every status 0 response before the data is parsed, so it
                            // goes out even if parsing then fails.
                            EventBus.getDefault().post(new Intent("IM_NO_READ_RECEIVE"));
                            final List<CommentNotBean> list = JSON.parseArray(resultBean.data, CommentNotBean.class);

                            // Formatting and the user lookup run in a pool job because
                            // getCommentUsers() makes a synchronous network call.
                            // setContentSpannable runs first, then users are filled into the same
                            // item objects.
                            ThreadPool.getInstance().submit(new Job<List<CommentNotBean>>() {
                                @Override
                                public List<CommentNotBean> run() {
                                    List<CommentNotBean> temp = setContentSpannable(list);
                                    temp = setCommentNotBeanUserInfo(temp);
                                    return temp;
                                }

                            }, new FutureListener<List<CommentNotBean>>() {
                                @Override
                                public void onFutureDone(List<CommentNotBean> future) {
                                    if (context == null || context.isFinishing()) {
                                        return;
                                    }
                                    // Refresh, progress and footer indicators are cleared for
                                    // every result, including a null or discarded one.
                                    mRefresh.refreshComplete();
                                    mLoadingView.setProgress(false, false, "");
                                    mCanRefreshHeader.putRefreshTime();
                                    mFooter.loadMoreComplete();


                                    if (future != null) {
                                        // A load-more page is dropped if a refresh has reset
                                        // paging since it was requested.
                                        if (isRefresh) {
                                            mCommentNoteAdapter.setList(future);
                                        } else if (page == pageIndex) {
                                            mCommentNoteAdapter.addMoreList(future);
                                        } else {
                                            return;
                                        }
                                        // A short page ends paging: 20 items keep load-more on,
                                        // while 7 set no more. Page 1 with 20 items moves
                                        // pageIndex to 2.
                                        mFooter.setNoMore(future.size() < 20);
                                        pageIndex = page + 1;
                                    }
                                }
                            });
                        }catch (Exception e1) {
                            // A parse or submit exception is logged and handled like a failed
                            // request.
                            LogUtil.e(e1);
                            onFailure(0, 0, "");
                        }

                    }

                    @Override
                    public void onFailure(int what, int errCode, String msg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // Only a refresh shows the toast. Both refresh and load-more put the
                        // loading view into its visible error state and stop the indicators.
                        if (isRefresh) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                        mLoadingView.setProgress(false, true, R.string.msg_network_error);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mRefresh.refreshComplete();
                        mFooter.loadMoreComplete();
                    }
                });
    }
    /**
     * 获取评论中的用户信息
     */
    private List<CommentNotBean> setCommentNotBeanUserInfo(List<CommentNotBean> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        // Ids are collected in list order, duplicates included; getCommentUsers() removes a zero
        // id from this same list.
        List<Integer> useridsList = new ArrayList<>();
        for (CommentNotBean commentNotBean : list) {
            useridsList.add(commentNotBean.getComment_user_id());
        }
        List<CommentUserBean> userBeans = getCommentUsers(1, 1, useridsList);

        if (userBeans != null && !userBeans.isEmpty()) {
            for (CommentNotBean commentNotBean : list) {
                // Each item is compared with every profile by Long.valueOf(bean.Uid). A later
                // match overwrites an earlier one, and items with no match are left unchanged.
                for (CommentUserBean bean : userBeans) {
                    if (Long.valueOf(bean.Uid) == commentNotBean.getComment_user_id()) {
                        commentNotBean.setUser(bean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 转成表情的形式
     */
    private List<CommentNotBean> setContentSpannable(List<CommentNotBean> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        for (CommentNotBean bean : list) {
            String content = "";
            try {
                // A fatherid of zero or less picks the comment_reply_you template and anything
                // else picks comment_comment_you. The item's content fills the template before
                // face codes are turned into a CharSequence.
                if (bean.getFatherid() <= 0) {
                    content = context.getString(R.string.comment_reply_you, bean.getContent());
                } else {
                    content = context.getString(R.string.comment_comment_you, bean.getContent());
                }
                CharSequence sequence = FaceConversionUtil.parseMultiContent(context, content, new FaceConversionUtil.Config());
                bean.setContentSpannable(sequence);
            } catch (Throwable e) {
                LogUtil.e(e);
            }
        }
        return list;
    }
    /**
     * 获取评论中的用户信息
     */
    private List<CommentUserBean> getCommentUsers(int opType, long relationId, List<Integer> useridsList) {

        List<CommentUserBean> userBeanList = new ArrayList<>();

        // remove(Object) drops only the first 0, and it changes the caller's list too.
        if (useridsList.contains(0)) {
            useridsList.remove(Integer.valueOf(0));
        }

        // If no ids remain, no request is made and an empty list is returned.
        if (CommunityUtils.isNotEmpty(useridsList)) {
            CanOkHttp mCanOkHttp = CanOkHttp.getInstance();
            mCanOkHttp.url(Utils.getInterfaceApi("newcommentuser"));
            mCanOkHttp.add("appId", String.valueOf(Constants.comment_appid));
            mCanOkHttp.add("relationId", String.valueOf(relationId));
            mCanOkHttp.add("opreateType",String.valueOf(opType));

            for (Integer userId : useridsList) {
                mCanOkHttp.addRepeat(new String("userids"),String.valueOf(userId));
            }
            // execute() blocks the calling thread, so this must run off the main thread, as the
            // pool job does.
            Response response = mCanOkHttp.setCacheType(0).get(2).execute();
            String content = dealResponse(response);
            try {
                ResultBean rb = Utils.getResultBean(content);
                if (rb != null && rb.status==0) {
                    // Any parse error leaves the list empty; the method returns a list in every
                    // case and never null.
                    userBeanList.addAll(JSON.parseArray(rb.data, CommentUserBean.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return userBeanList;
    }
    /**
     * Reads the body as text only for a successful response and otherwise closes the body. It
     * returns an empty string on failure or if reading throws.
     */
    private String dealResponse(Response response) {
        String result = "";
        if (response != null && response.isSuccessful()) {
            try {
                result = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null && response.body() != null) {
            response.body().close();
        }
        return result;
    }
}
