/*
 * Shows a paged list of one user's comments, with a load-more footer and a loading view that
 * doubles as the empty view. newInstance keeps its arguments both in fields and in a Bundle, and
 * initView reads them back from the Bundle when the fields are empty. initView then builds the
 * list, and initData starts the first fetch. Each fetch goes through CommentAuthCenter with maxId
 * as a cursor: a refresh resets it to "0" and replaces the list, while load more keeps it and
 * appends. A short page or a failure turns load more off, and scrolling dims an optional menu.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeCommentBean;
import com.raldazo.icartoon.ui.adapter.UserHomeCommentAdapter;
import com.raldazo.icartoon.ui.comment.CommentAuthCenter;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.List;

public class UserHomeCommentFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.footer)
    LoadMoreView mFooter;
    boolean mIsSelf;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty recyclerViewEmpty;
    UserBean mUserBean;
    private UserHomeCommentAdapter mUserHomeCommentAdapter;
    private CommentAuthCenter mCommentAuthCenter;
    /**
     * Paging cursor: "0" asks for the first page, and after each non-empty page it holds the id of
     * that page's last comment.
     */
    private String maxId;
    /**
     * Optional and set from outside by setMenu, so it may still be null when the list scrolls.
     */
    private CircleMenuView menu;
    String currentUserId;

    /**
     * 获取实例
     */
    public static UserHomeCommentFragment newInstance(boolean isSelf, UserBean userBean, String currentUserId) {
        UserHomeCommentFragment fragment = new UserHomeCommentFragment();
        // The arguments go into instance fields, and into a Bundle for a recreated fragment.
        fragment.inItParameter(isSelf, userBean, currentUserId);
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        // The user is stored as a fastjson string so it fits in the Bundle; initView parses it
        // back with the same library.
        args.putString("userBean", JSON.toJSONString(userBean));
        args.putString("currentUserId", currentUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 预制参数
     */
    private void inItParameter(boolean isSelf, UserBean userBean, String currentUserId) {
        this.mIsSelf = isSelf;
        this.mUserBean = userBean;
        this.currentUserId = currentUserId;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null mUserBean, as in an instance built by its no-argument constructor, means the
        // values must come from the arguments. An instance made by newInstance keeps the objects
        // it was given.
        if (mUserBean == null && args != null) {
            mIsSelf = args.getBoolean("isSelf");
            mUserBean = JSON.parseObject(args.getString("userBean"), UserBean.class);
            currentUserId = args.getString("currentUserId");
        }
        setContentView(R.layout.fragment_user_home_comment);
        // On this platform the progress image is resized to 150 by 110 dp and a custom empty
        // picture is used.
        if (PlatformBean.isKmh()) {
            ViewGroup.LayoutParams param = loadingView.getIvProgress().getLayoutParams();
            param.width = PhoneHelper.getInstance().dp2Px(150f);
            param.height = PhoneHelper.getInstance().dp2Px(110f);
            loadingView.getIvProgress().requestLayout();
            loadingView.setEmptyPic(R.mipmap.icon_read_sofa);
            loadingView.setCustomEmptyPic(true);
        }
        // Makes the menu half transparent while the list is dragged or settling, and opaque again
        // once scrolling stops.
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (menu == null) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        menu.setAlpha(1f);
                        break;
                    default:
                        menu.setAlpha(0.5f);
                        break;
                }
            }
        });
        mCommentAuthCenter = new CommentAuthCenter(context);
        recyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mUserHomeCommentAdapter = new UserHomeCommentAdapter(recyclerViewEmpty);
        recyclerViewEmpty.setAdapter(mUserHomeCommentAdapter);
        // The footer calls onLoadMore on this fragment when the end of the list is reached.
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(recyclerViewEmpty, false);
        // The loading view is shown in place of the list while the adapter has no items, with the
        // message set below as its empty text.
        recyclerViewEmpty.setEmptyView(loadingView);
        loadingView.setMessage("木有发表过评论");
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows progress at once, waits 500 ms, and then reloads from the first
                // page with the cursor reset.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maxId = String.valueOf(0);
                        getUserHomeComments(true);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        maxId = String.valueOf(0);
        getUserHomeComments(true);
    }

    /**
     * 获取个人主页评论列表数据
     */
    private void getUserHomeComments(final boolean isRefresh) {
        // Before initView has created the center, a request is skipped rather than failing.
        if (mCommentAuthCenter == null) {
            return;
        }
        mCommentAuthCenter.getUserHomeComments(maxId, currentUserId, new CommentAuthCenter.CommentAuthCallback() {
            @Override
            public void onSuccess(Object response) {
                // A response that arrives after the activity has finished, or after unbind has
                // nulled the views, is dropped.
                if (context == null || context.isFinishing() || mFooter == null) {
                    return;
                }
                List<UserHomeCommentBean> commentBeanList = (List<UserHomeCommentBean>) response;
                mFooter.loadMoreComplete();
                loadingView.setProgress(false, false, "");
                // A null or empty page changes neither the list nor the cursor, even on a refresh.
                if (Utils.isNotEmpty(commentBeanList)) {
                    // For example, a page whose last comment has id "873" makes the next load-more
                    // request start from "873".
                    maxId = commentBeanList.get(commentBeanList.size() - 1).id;
                    if (isRefresh) {
                        mUserHomeCommentAdapter.setList(commentBeanList);
                    } else {
                        mUserHomeCommentAdapter.addMoreList(commentBeanList);
                    }
                }
                // A page of fewer than 10 is taken as the last one. For example, 7 items turn load
                // more off, while exactly 10 leave it on. A null list also counts as the last
                // page.
                mFooter.setNoMore((commentBeanList == null || commentBeanList.size() < 10));
            }

            @Override
            public void onFailed(int errorCode) {
                if (context == null || context.isFinishing() || mFooter == null) {
                    return;
                }
                mFooter.loadMoreComplete();
                // After a failure, load more stays off until a refresh or retry, and the loading
                // view shows the network error with its retry action.
                mFooter.setNoMore(true);
                loadingView.setProgress(false, true, R.string.msg_network_error);
            }
        });
    }

    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }

    /**
     * Lets a parent reload from the first page. The result replaces the whole list.
     */
    public void onRefresh() {
        maxId = String.valueOf(0);
        getUserHomeComments(true);
    }

    @Override
    public void onLoadMore() {
        // Continues from the current maxId and appends the result.
        getUserHomeComments(false);
    }
}
