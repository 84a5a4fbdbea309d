/*
 * Shows the user's interaction notes as a paged list from the "usersat_list" endpoint, 20 per
 * page. Pull-to-refresh resets to page 1 and the load-more footer fetches the next page. Each
 * response is matched to the page it asked for, so stale load-more results are ignored. Each
 * successful response posts an "IM_NO_READ_RECEIVE" intent on EventBus. The toolbar's right icon
 * opens the message settings screen.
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
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.CommentAndAtNoteAdapter;
import com.raldazo.icartoon.ui.im.model.CommentAndAtNoteBean;
import com.raldazo.icartoon.ui.set.IMMsgSettingActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAndAtNoteActivity extends SwipeBackActivity implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;

    private CommentAndAtNoteAdapter mCommentAndAtNoteAdapter;
    /**
     * Stays 0 until onRefresh sets it to 1, and advances by one after each non-empty page is
     * applied.
     */
    private int pageIndex;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CommentAndAtNoteActivity.class);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_note);
        ButterKnife.bind(this);
        toolBar.setTextCenter("互动");
        toolBar.setImageRight(R.mipmap.icon_shelves_set);

        mCanRefreshHeader.setTimeId("CommentNoteActivity");

        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams params = mLoadingView.getProgressImage().getLayoutParams();
            params.width = PhoneHelper.getInstance().dp2Px(100);
            params.height = PhoneHelper.getInstance().dp2Px(118);
        }

        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRecyclerViewEmpty.setEmptyView(mLoadingView);
        mFooter.attachTo(mRecyclerViewEmpty, false);
        mFooter.setLoadMoreListener(this);
        // Makes the footer text transparent, so only its loading state can be seen.
        mFooter.getTextView().setTextColor(context.getResources().getColor(R.color.colorTransparent));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);

        // On this platform the empty view gets a 150 by 110 dp image, and the later requestLayout
        // applies the new size.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams params = mLoadingView.getProgressImage().getLayoutParams();
            params.width = PhoneHelper.getInstance().dp2Px(150);
            params.height = PhoneHelper.getInstance().dp2Px(110);
            mLoadingView.setCustomEmptyPic(true);
            mLoadingView.getProgressImage().setImageResource(R.mipmap.pic_huifu_empty);
            mLoadingView.getProgressImage().requestLayout();
        }

        mLoadingView.setMessage("还木有互动消息");
        mLoadingView.getTvLoading().setTextColor(getResources().getColor(R.color.colorBlack4));
        mLoadingView.getTvLoading().setTextSize(14);

        mCommentAndAtNoteAdapter = new CommentAndAtNoteAdapter(mRecyclerViewEmpty);
        mRecyclerViewEmpty.setAdapter(mCommentAndAtNoteAdapter);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });
        mLoadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows progress first and reloads from page 1 after 500 ms.
                mLoadingView.setProgress(true, false, "");
                mLoadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);

            }
        });

        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IMMsgSettingActivity.class);
                Utils.startActivity(v, context, intent);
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
        // Resetting to 1 also makes any load-more response still in flight stale, through the page
        // check in the callback.
        pageIndex = 1;
        getCommentData(true);
    }

    @Override
    public void onLoadMore() {
        getCommentData(false);
    }

    /**
     * 评论列表
     */
    private void getCommentData(final boolean isRefresh) {
        // With no user or no community data, no request is sent, and any progress state already
        // shown stays as it is.
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || userBean.community_data == null) {
            return;
        }
        // The page number at the time of the request, compared with pageIndex when the response
        // arrives.
        final int page = pageIndex;
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("usersat_list"))
                .addHeader("auth_token", String.valueOf(userBean.community_data.authcode))
                .add("openid", String.valueOf(userBean.openid))
                .add("type", String.valueOf(userBean.type))
                .add("page", String.valueOf(pageIndex))
                .add("size", String.valueOf(20))
                .add("hasHorn", "1")
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // Indicators are stopped before the status check, so a non-zero status
                        // only ends the spinners and leaves the list unchanged.
                        if (context != null && !context.isFinishing()) {
                            mRefresh.refreshComplete();
                            mLoadingView.setProgress(false, false, "");
                            mCanRefreshHeader.putRefreshTime();
                            mFooter.loadMoreComplete();
                            ResultBean resultBean = Utils.getResultBean(o);
                            if (resultBean != null && resultBean.status == 0) {
                                List<CommentAndAtNoteBean> commentNoteList = null;
                                try {
                                    // Posted on every status-0 response, before parsing and
                                    // whether or not parsing then succeeds.
                                    EventBus.getDefault().post(new Intent("IM_NO_READ_RECEIVE"));
                                    commentNoteList = JSON.parseArray(resultBean.data, CommentAndAtNoteBean.class);
                                } catch (Exception ex) {
                                    LogUtil.e(ex);
                                }
                                // A load-more page is dropped if a refresh has reset paging
                                // since it was requested.
                                if (page != pageIndex) {
                                    return;
                                }
                                // An empty first page clears the list so the empty view appears;
                                // an empty later page changes nothing, and pageIndex does not
                                // advance.
                                if (commentNoteList == null || commentNoteList.isEmpty()) {
                                    if (pageIndex <= 1) {
                                        mCommentAndAtNoteAdapter.setList(new ArrayList<CommentAndAtNoteBean>());
                                    }
                                    return;
                                }
                                if (pageIndex <= 1) {
                                    mCommentAndAtNoteAdapter.setList(commentNoteList);
                                } else {
                                    mCommentAndAtNoteAdapter.addMoreList(commentNoteList);
                                }
                                //不足20条，说明没有更多了，禁用上啦
                                mFooter.setNoMore(!(commentNoteList.size() >= 20));
                                // For example, 20 items on page 2 keep load-more open and move
                                // pageIndex to 3, while 7 items mark the footer as having no more.
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String errorMsg) {
                        if (context != null && !context.isFinishing()) {
                            // A toast appears only for a failed refresh, but the error state is
                            // shown in the loading view for both refresh and load-more.
                            if (isRefresh) {
                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                            }
                            mLoadingView.setProgress(false, true, R.string.msg_network_error);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mRefresh.refreshComplete();
                            mFooter.loadMoreComplete();
                        }
                    }
                });
    }

}
