/*
 * Shows the four message entries with their unread badges, with the chat contacts from
 * ImNativeMsgHelper below them. The unread counts come once from the intent's MsgUnReadBean and
 * are zeroed locally when an entry is opened. The contact list is reloaded through onRefresh on
 * every resume, on pull to refresh, on retry and on the event bus actions in onCanBus. A tap on a
 * row opens the stranger list for contactsId 0 and a private chat otherwise. Marking read and
 * deleting change the adapter only after the helper reports success.
 */
package com.raldazo.icartoon.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.MsgUnReadBean;
import com.raldazo.icartoon.ui.adapter.MyMessageAdapter;
import com.raldazo.icartoon.ui.im.model.ImMsgContactsBean;
import com.raldazo.icartoon.ui.mine.NotificationActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 我的消息：the four entries (小喇叭, 通知, 评论, 关注) with their unread counts on top, and the
 * private chat contacts below, read from the local IM store (strangers folded into one row).
 */
public class MyMessageActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    MyToolBar myToolBar;
    ProgressRefreshView canRefreshHeader;
    RelativeLayout llSmallHorn;
    RelativeLayout llNotice;
    RelativeLayout llImComment;
    RelativeLayout llImFollow;
    RecyclerViewEmpty recycler;
    LoadMoreView footer;
    ProgressLoadingView loadingView;
    CanRefreshLayout refresh;
    TextView tvSmallHornNum;
    TextView tvNoticeNum;
    TextView tvImCommentNum;
    TextView tvImFollowNum;
    CanRecyclerViewHeaderFooter mHeader;

    private MyMessageAdapter adapter;
    /**
     * Unread counts for the four entries. It is null when started without the extra, and every
     * badge is then hidden.
     */
    private MsgUnReadBean msgUnReadBean;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        setToolbar(myToolBar);
        myToolBar.setTextCenter(getString(R.string.my_message));
        canRefreshHeader.setTimeId("MyMessageActivity");
        if (getIntent().hasExtra("intent_bean")) {
            msgUnReadBean = (MsgUnReadBean) getIntent().getSerializableExtra("intent_bean");
        }
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new MyMessageAdapter(recycler, loadingView);
        recycler.setAdapter(adapter);
        mHeader.attachTo(recycler, true);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshEnabled(true);
        // Badges are set from the intent here; after that, only onViewClicked changes them.
        setUnReadNum();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                // The reload starts 500 ms later, so the progress stays up at least that long.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        });
        adapter.setmIDeleteBtnClickListener(new MyMessageAdapter.IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int position, ImMsgContactsBean bean) {
                // contactsId 0 is the folded row of strangers, so it opens their list instead of a
                // chat.
                if (bean.contactsId == 0) {
                    StrangerMsgActivity.startActivity(context);
                    return;
                }
                // Unread messages are marked read only when the chat actually started, and only if
                // the row has any.
                boolean startResult = PrivateChatActivity.startActivity(context, bean.contactsId, false);
                if (startResult && bean.count > 0) {
                    ImNativeMsgHelper.getInstance().readIngImMsg(bean.contactsId, new ImNativeMsgHelper.OnReadIngImMsgListener() {
                        @Override
                        public void onReadIngImMsgCallBack(boolean isSuccess) {
                            // The bean is changed in place and the list redrawn, without a reload.
                            if (isSuccess && context != null && !context.isFinishing()) {
                                bean.count = 0;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDeleteBtnCilck(View view, int position, ImMsgContactsBean bean) {
                // The contact leaves the list only after the helper reports the removal, and only
                // while this screen is still open.
                ImNativeMsgHelper.getInstance().removeHideImMsgContactsBeans(bean, new ImNativeMsgHelper.OnRemoveHideImMsgListener() {
                    @Override
                    public void onRemoveHideCallBack(boolean success) {
                        if (success && context != null && !context.isFinishing()) {
                            adapter.getList().remove(bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only shows progress; the contacts are loaded by onResume, not here.
        loadingView.setProgress(true, false, "");
    }

    @Override
    public void onRefresh() {
        ImNativeMsgHelper.getInstance().queryImMsgContactsBeans(new ImNativeMsgHelper.OnQueryImMsgListener() {
            @Override
            public void onQueryCallBack(List<ImMsgContactsBean> list) {
                // The query answers through a callback, so the activity may have closed in the
                // meantime.
                if (context == null || context.isFinishing()) {
                    return;
                }
                refresh.refreshComplete();
                // A null list counts as a failure and shows the network error. An empty list is a
                // success and empties the adapter.
                if (list != null) {
                    loadingView.setProgress(false, false, "");
                    canRefreshHeader.putRefreshTime();
                    adapter.setList(list);
                } else {
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                }
            }
        }, 0);
    }

    private void setUnReadNum() {
        setNum(tvSmallHornNum, msgUnReadBean == null ? 0 : msgUnReadBean.horn);
        setNum(tvNoticeNum, msgUnReadBean == null ? 0 : msgUnReadBean.notic);
        setNum(tvImCommentNum, msgUnReadBean == null ? 0 : msgUnReadBean.comment);
        setNum(tvImFollowNum, msgUnReadBean == null ? 0 : msgUnReadBean.follow);
    }

    /**
     * Hides the badge at 0 or below and caps the text; for example, 5 shows "5" and 120 shows
     * "99+".
     */
    private void setNum(TextView tv, int num) {
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tv.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    /**
     * Click handler for the four entry rows. It clears the entry's count in the local bean before
     * opening that entry, then redraws every badge.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_small_horn:
                if (msgUnReadBean != null) {
                    msgUnReadBean.horn = 0;
                }
                BroadcastChatActivity.startActivity(context, 0);
                break;
            case R.id.ll_notice:
                if (msgUnReadBean != null) {
                    msgUnReadBean.notic = 0;
                }
                Utils.startActivity(view, context, new Intent(context, NotificationActivity.class));
                break;
            case R.id.ll_im_comment:
                if (msgUnReadBean != null) {
                    msgUnReadBean.comment = 0;
                }
                CommentAndAtNoteActivity.startActivity(context);
                break;
            case R.id.ll_im_follow:
                if (msgUnReadBean != null) {
                    msgUnReadBean.follow = 0;
                }
                MyFollowStatusActivity.startActivity(context);
                break;
        }
        // Runs for any view, so an id outside the four cases only redraws the same badges.
        setUnReadNum();
    }

    /**
     * A message sent or received elsewhere, or a stranger row read, reloads the contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        // Ignores events once the activity is finishing and intents without an action. Actions not
        // listed below pass through the switch untouched.
        if (context == null || context.isFinishing() || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_MSG_SEND_NOTIFY":
            case "ACTION_MSG_REPLY_NOTIFY":
            case "ACTION_MSG_UPDATE_MSG_ACTION":
            case "ACTION_READ_STRANGER_MSG":
            case "ACTION_MSG_CLEAR_STRANGER_MSG":
                onRefresh();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so contacts changed in a chat show up without
        // waiting for an event.
        onRefresh();
    }
}
