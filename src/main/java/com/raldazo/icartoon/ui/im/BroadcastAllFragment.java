/*
 * Shows a scrolling list of broadcast messages and lets the user compose and send one by spending
 * a trumpet, buying more through a store dialog. The list is fed both by paged server requests and
 * by live event-bus pushes. initView creates the adapter and resolves an optional target message
 * id, so it must run before initListener, which wires the input box, scroll prefetching and a
 * one-second timer onto that adapter. initData then issues the first page, trumpet-count and
 * prop/coupon requests. getBroadcasts pages through the list with the id cursors firstId and
 * lastId, while refreshEnable and loadEnable record whether older or newer pages may remain.
 * Messages pushed from other users wait in messagePool, and the timer moves them into the list
 * only once loadEnable is false, that is, once the newest page has been reached.
 */
package com.raldazo.icartoon.ui.im;

import android.accounts.NetworkErrorException;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.IntelligentPaySystemHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BroadAtUserBean;
import com.raldazo.icartoon.model.CouponDetailBean;
import com.raldazo.icartoon.model.CouponListBean;
import com.raldazo.icartoon.model.MyContactsBean;
import com.raldazo.icartoon.model.PropDetailBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserNumBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.model.umeng.UmengCommonPvBean;
import com.raldazo.icartoon.ui.adapter.BroadcastAllAdapter;
import com.raldazo.icartoon.ui.book.BookInputActivity;
import com.raldazo.icartoon.ui.circle.CircleContactsActivity;
import com.raldazo.icartoon.ui.circle.CircleSearchTopicActivity;
import com.raldazo.icartoon.ui.comment.CustomExpressionFragment;
import com.raldazo.icartoon.ui.comment.CyanExpressionFragment;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.community.CommunityShareImageHelper;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.mine.logic.StoreCallback;
import com.raldazo.icartoon.ui.mine.logic.StoreLogicCenter;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.MyExperienceBottleDialog;
import com.raldazo.icartoon.view.dialog.StoreBuyConfirmDialog;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播喇叭（全部）
 */

public class BroadcastAllFragment extends BaseFragment implements CanRecyclerViewHeaderFooter.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Every field annotated this way is injected by the view-binding library from the layout id in
     * its annotation; nothing in this class assigns them directly.
     */
    @BindView(R.id.ll_edit_part)
    LinearLayout llEditPart;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.footer)
    CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.loading_view)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh_view)
    CanRefreshLayout refreshView;
    @BindView(R.id.root_view)
    AdjustSizeRelativeLayout rootView;
    @BindView(R.id.cyan_edit)
    EmojiEditText cyanEdit;
    @BindView(R.id.face_layout)
    RelativeLayout faceLayout;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tab_pager)
    TabPagerWidgetEmoji tabPager;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.iv_emoji_insert)
    ImageView ivEmoji;
    @BindView(R.id.tv_trumpet_count)
    TextView tvTrumpetCount;
    @BindView(R.id.ll_edit_part_2)
    LinearLayout llEditPart2;
    /**
     * Mention bubble that setAtMePop slides in from the right edge when a message naming the user
     * lies above the visible rows; it is dragged or tapped away through setAtMePopTouchListener.
     */
    @BindView(R.id.rl_at_me_pop)
    View rlAtMePop;
    @BindView(R.id.at_me_avatar)
    SimpleDraweeView atMeAvatar;
    @BindView(R.id.at_me_name)
    TextView atMeName;
    /**
     * Badge counting pooled incoming messages; setNewsNumPop only shows and updates it, so every
     * place that resets messageNums hides it itself.
     */
    @BindView(R.id.tv_news_num)
    TextView tvNewsNum;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;

    private InputMethodManager inputManager;
    private BroadcastAllAdapter broadcastAllAdapter;
    /**
     * Pending mention taken from ImClient when no explicit target was passed in; it is cleared
     * together with the stored BROAD_CAST_ID preference after the first page loads, so the bubble
     * logic runs only once.
     */
    private BroadAtUserBean atUserBroadBean;

    private StoreLogicCenter storeLogicCenter;
    /**
     * Written on a pool thread by runResultOnThread and read on the main thread by showBuyDialog,
     * which does nothing while it is still null or empty.
     */
    private List<PropDetailBean> propDetailBeanList;
    /**
     * Replaced by runResultOnThread and by the coupon-change event, and trimmed by
     * removeUsedCoupon after a purchase that used a coupon.
     */
    private List<CouponDetailBean> couponDetailBeanList;
    private MyExperienceBottleDialog.Builder builder;//购买喇叭对话框
    /**
     * The three EDIT_TYPE values are the only values curEditType holds. The FROM_ values below are
     * request codes that onActivityResult switches on.
     */
    private final int EDIT_TYPE_NONE = 100;//编辑条无变化
    private final int EDIT_TYPE_KEYBOARD = 101;//编辑条点键盘
    private final int EDIT_TYPE_EMOJI = 102;//编辑条点表情
    private final int FROM_COMIC = 103;//漫画跳转
    private final int FROM_TOPIC = 104;//topic跳转
    private final int FROM_LOGIN = 201;//登录跳转
    private final int FROM_SEARCH_USER = 33;//@功能跳转
    /**
     * Tracks which input panel is open. keyBoardInvisable collapses the panels only in keyboard
     * mode, so hiding the keyboard to show the emoji panel does not also close the emoji panel.
     */
    private int curEditType = EDIT_TYPE_NONE;
    /**
     * Counted after topic and url tokens are removed and each mention anchor is collapsed to a
     * single '@', the same way in the watcher, checkInputLength and insertAtUser.
     */
    private final int LIMIT_LENGTH = 30;//输入框的限制字数(包含图片，comic，topic)
    /**
     * Also decides whether more pages exist. A request in either direction that returns fewer than
     * 20 items turns off further paging in that direction.
     */
    private int pageSize = 20;//分页加载的个数
    /**
     * Decremented locally after each successful send and reloaded from the server by
     * getTrumpetCount; sendHorn opens the buy dialog instead of sending while it is zero or less.
     */
    private int trumpetCount = 0;//喇叭数量
    /**
     * messagePool and messageNums are written by the bus handler and read by the timer, always
     * inside lock. atMeMessageIdList changes go through atMeIdListLock.
     */
    private List<BroadcastBean> messagePool = new ArrayList<>();//消息池
    /**
     * Unlike messagePool, this count is not reset when the timer drains the pool, unless the list
     * was scrolled to its last row; it drives the badge text until the user reaches the bottom or
     * taps the badge.
     */
    private int messageNums = 0;//消息数量
    /**
     * Monitor objects for the two synchronized groups; the timer, the event handler, the scroll
     * listener and the page callback all take them before touching the pool, the badge count or
     * the highlight list.
     */
    private final Integer lock = 1;//同步锁
    private final Integer atMeIdListLock = 2;//同步锁
    /**
     * Cursors for paging. direct 1 requests use firstId and their results are prepended, while
     * direct 2 requests use lastId and their results are appended, so each cursor is the id at
     * that end of the list.
     */
    private long lastId = 0;
    private long firstId = 0;
    /**
     * Set just before the send request and cleared in both of its callbacks. It blocks a second
     * send while one is in flight, except when the activity is finishing, where both callbacks
     * return before clearing it.
     */
    private boolean isSending = false;//是否正在发送
    private LinearLayoutManagerFix layoutManager;
    /**
     * Turned off when an older-page request returns less than a full page; the badge and
     * own-message paths switch it back on before reloading the newest page, because getBroadcasts
     * refuses direct 1 while it is false.
     */
    private boolean refreshEnable = true;//下拉刷新
    /**
     * False means the newest messages are in the list. Only then does the timer append pooled
     * messages and an own message get added in place; while it is true, pushes just raise the
     * badge count.
     */
    private boolean loadEnable = true;//上拉加载
    /**
     * True only right after the user types a trailing '@', since afterTextChanged clears it on
     * every edit. It lets insertUser skip the length check and makes insertAtUser delete that
     * typed '@' before inserting the mention.
     */
    private boolean isInputAt = false;//输入框是否@

    // 从@跳转过来的数据
    private long braodId = -1;//广播的id
    /**
     * Ids the adapter highlights. The timer clears the list about two ticks after it becomes
     * non-empty, so a highlight lasts one to two seconds.
     */
    private List<Long> atMeMessageIdList = new ArrayList<>();
    /**
     * Set by a tap on the mention bubble and consumed by the next idle scroll that shows the
     * target, so the highlight is added once per tap.
     */
    private boolean isAtMeClick = false;//是否点击了@气泡
    private boolean isMessageToThis = false;//是否从外部跳转到指定广播

    /**
     * Cached current user id, reloaded in onResume; onCanBus compares it with a pushed message's
     * sender to tell the user's own messages apart.
     */
    private String userId;
    /**
     * Counts timer ticks while highlights exist. Example: a highlight added before tick N makes
     * the counter 1 at tick N and 2 at tick N+1, which clears the list.
     */
    private int timesTip = 0;

    /**
     * Inflates the layout, sets up the list, footer and refresh listener, and resolves the target
     * id. A bundle whose "intent_id" is absent yields -1, which falls through to the ImClient
     * mention and resets isMessageToThis, so the bubble flow is used instead of direct
     * highlighting.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_broadcast_all);

        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        canRefreshHeader.setTvRefreshColor(App.getInstance().getResources().getColor(R.color.themeBlack7));

        // Pull-to-refresh stays off until a direct 1 response returns a full page and turns it on.
        refreshView.setRefreshEnabled(false);
        layoutManager = new LinearLayoutManagerFix(context, LinearLayoutManagerFix.VERTICAL, false);
        canContentView.setLayoutManager(layoutManager);
        footer.attachTo(canContentView, false);
        footer.setLoadMoreListener(this);
        broadcastAllAdapter = new BroadcastAllAdapter(canContentView);
        canContentView.setAdapter(broadcastAllAdapter);
        // The loading view doubles as the empty view, so its progress state and its retry and
        // empty messages show whenever the adapter has no rows.
        canContentView.setEmptyView(loadingView);
        refreshView.setOnRefreshListener(this);

        storeLogicCenter = new StoreLogicCenter(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            braodId = bundle.getLong("intent_id", -1);
            isMessageToThis = true;
        }
        if (braodId == -1) {
            isMessageToThis = false;
            atUserBroadBean = ImClient.getAtUserBroadBean();
            if (atUserBroadBean != null) {
                braodId = atUserBroadBean.braodId;
            }
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry repeats the same three requests as initData, including the choice between opening
        // at the target message and opening at the newest page.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (braodId != -1) {
                    // Passing one less than the target id with the appending direction is meant to
                    // make the target message the leading row of the first page.
                    getBroadcasts(true, braodId - 1, 2);
                } else {
                    getBroadcasts(true, 0, 1);
                }
                getTrumpetCount();
                getPropAndCouponData();
            }
        });
        // Runs once a second on the main thread and cancels itself once the host activity is gone
        // or finishing. Each tick first drains the pool when allowed, then ages the highlight
        // list.
        RxTimerUtil.getInstance().interval(1000, true, (delay, timerUtil) -> {
            if (context == null || context.isFinishing()) {
                timerUtil.cancel();
                return;
            }

            if (broadcastAllAdapter == null || canContentView == null) {
                return;
            }

            // Example: the list has reached its newest end and the user has scrolled up, and 3
            // messages are pooled. They are appended, isLast is false, so messageNums stays 3 and
            // the badge reads 3条新消息. Had the user been on the last row, the count would reset and
            // the list would jump to the end.
            if (!CommunityUtils.isEmpty(messagePool)) {
                synchronized (lock) {
                    // Measured before appending, so it reflects whether the user was at the bottom
                    // before the new rows arrived.
                    boolean isLast = layoutManager.findLastVisibleItemPosition() == broadcastAllAdapter.getItemCount() - 1;
                    if (!loadEnable) {
                        broadcastAllAdapter.addMoreList(messagePool);
                        messagePool.clear();

                        if (isLast) {
                            messageNums = 0;
                            // Scrolling by the whole scroll range overshoots, and the view clamps
                            // it to the end of the list.
                            canContentView.scrollBy(0,canContentView.computeVerticalScrollRange());
                        }
                    }
                    setNewsNumPop(messageNums);
                }
            }

            if (!CommunityUtils.isEmpty(atMeMessageIdList)) {
                timesTip++;
                if (timesTip >= 2) {
                    timesTip = 0;
                    synchronized (atMeIdListLock) {
                        atMeMessageIdList.clear();
                        broadcastAllAdapter.setAtMeMessageIdList(atMeMessageIdList);
                    }
                }

            }
        });
        // Keeps the visible character count, trims input past LIMIT_LENGTH and opens the contact
        // picker when '@' is typed. beforeLength lets afterTextChanged tell growth from deletion.
        cyanEdit.addTextChangedListener(new TextWatcher() {
            int beforeLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (charSequence != null) {
                    beforeLength = charSequence.length();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "hi " followed by one mention anchor and a [topicId:...] token counts
                // as "hi @", length 4. Any exception from the counting or trimming is logged and
                // the edit is kept.
                try {
                    // 漫画、话题不计入字数，@用户计为一个字
                    int length = s.toString().replaceAll("(\\[topicId:[\\S]+?\\])|(\\[url:[\\S]+?\\])", "")
                            .replaceAll("<a href=\"exampleapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>", "@")
                            .length();
                    if (length <= LIMIT_LENGTH) {
                        tvInputCount.setText(getString(R.string.broadcast_chat_input_count, length));
                    } else {
                        PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
                        // Over the limit, this deletes the last count - before characters of the
                        // inserted text. For a plain insertion (before 0) that is all of it.
                        // The deletion re-enters this watcher with the shorter text.
                        cyanEdit.getText().delete(start + Math.min(before, count), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    isInputAt = false;
                    if (cyanEdit == null) {
                        return;
                    }

                    int wordCount = s.length();
                    // Requiring growth means deleting text back to a trailing '@' does not reopen
                    // the picker. Example: removing "c" from "ab@c" leaves "ab@" with length 3,
                    // below the previous 4.
                    if (wordCount > 0 && wordCount > beforeLength) {
                        if (s.charAt(wordCount - 1) == '@') {
                            isInputAt = true;
                            insertUser();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        });
        // Any touch on the input switches to keyboard mode. Returning false lets the edit box
        // still handle the touch for cursor placement.
        cyanEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onEditStatusChanged(EDIT_TYPE_KEYBOARD, true);

                return false;
            }
        });
        rootView.setSoftKeyBoardListener(new AdjustSizeRelativeLayout.SoftkeyBoardListener() {
            @Override
            public void keyBoardVisable(int keyboardSize) {
                // Any keyboard appearance enters keyboard mode, which also hides the emoji panel
                // if it was open.
                onEditStatusChanged(EDIT_TYPE_KEYBOARD, true);
            }

            @Override
            public void keyBoardInvisable(int i) {
                // 仅在键盘模式下收起
                if (curEditType == EDIT_TYPE_KEYBOARD) {
                    onEditStatusChanged(EDIT_TYPE_KEYBOARD, false);
                }
            }
        });
        // A child tap opens the sender's home page only for messages with a positive sender id and
        // an if_offical value below 1.
        broadcastAllAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                Utils.noMultiClick(view);
                BroadcastBean bean = broadcastAllAdapter.getItem(position);
                if (bean != null && bean.from_user_id > 0 && bean.if_offical < 1) {
                    UserHomeUpActivity.startActivity(context, String.valueOf(bean.from_user_id));
                }
            }
        });
        // A finger down on the list collapses the keyboard and emoji panel. Returning false keeps
        // scrolling and item clicks working.
        canContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onEditStatusChanged(EDIT_TYPE_NONE, false);
                }
                return false;
            }
        });

        // Prefetches when within 10 rows of an end while moving toward it. getBroadcasts drops
        // calls while its loading view is in progress, so the many scroll events during a request
        // do not stack up.
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int first = layoutManager.findFirstVisibleItemPosition();
                if (first <= 10 && dy < 0) {
                    getBroadcasts(false, firstId, 1);
                }
                int last = layoutManager.findLastVisibleItemPosition();
                if (last >= broadcastAllAdapter.getItemCount() - 10 && dy > 0) {
                    getBroadcasts(false, lastId, 2);
                }

                // The bubble closes once the target id lies between the first and last visible
                // ids, which assumes ids increase down the list. Positions of -1 or an empty
                // adapter throw here, and the exception is caught.
                try {
                    if (braodId == -1 || braodId < broadcastAllAdapter.getItem(first).id || braodId > broadcastAllAdapter.getItem(last).id) {
                        return;
                    }

                    closeAtMePop(rlAtMePop.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the very last row at the newest end resets the badge. Pooled items are
                // not cleared here; the timer appends them on its next tick.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (last == layoutManager.getItemCount() - 1) {
                        // 触底
                        if (!loadEnable) {
                            synchronized (lock) {
                                messageNums = 0;
                                tvNewsNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    try {
                        // Runs only after a bubble tap, once the smooth scroll settles with the
                        // target fully in view. The target is then highlighted once, without
                        // adding a duplicate id.
                        if (braodId == -1 || braodId < broadcastAllAdapter.getItem(first).id || braodId > broadcastAllAdapter.getItem(last).id || !isAtMeClick) {
                            return;
                        }
                        isAtMeClick = false;

                        if (!atMeMessageIdList.contains(braodId)) {
                            synchronized (atMeIdListLock) {
                                atMeMessageIdList.add(braodId);
                                broadcastAllAdapter.setAtMeMessageIdList(atMeMessageIdList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A long press on a message inserts a mention of its sender and opens the keyboard.
        broadcastAllAdapter.setOnLongClickListener((uid, uname) -> {
            MyContactsBean myContactsBean = new MyContactsBean();
            myContactsBean.uid = uid;
            myContactsBean.uname = uname;
            insertAtUser(myContactsBean, true);
        });
    }

    /**
     * The emoji pager is set up before any request. The page, trumpet-count and prop/coupon
     * requests then run independently of one another.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setupEmojiData();

        if (braodId != -1) {
            getBroadcasts(true, braodId - 1, 2);
        } else {
            getBroadcasts(true, 0, 1);
        }
        getTrumpetCount();
        getPropAndCouponData();
    }

    @Override
    public void onRefresh() {
        getTrumpetCount();
        getBroadcasts(false, firstId, 1);
    }

    @Override
    public void onLoadMore() {
        getBroadcasts(false, lastId, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        int eventType = -1;
        switch (action) {
            case "ACTION_LOGIN":
                eventType = 2;
                break;
            case "NOVEL_EVENT_USER_REFRESH":
                eventType = 1;
                break;
            case "ACTION_STORE_COUPON_CHANGE":
                eventType = 3;
                break;
            case "ACTION_INTELLIGENT_PAY_CHANGE":
                eventType = 4;
                break;
            case "IM_SYSTEM_RECEIVE":
                eventType = 0;
                break;
        }
        switch (eventType) {
            case 0:
                if (!intent.hasExtra("intent_bean")) {
                    return;
                }

                BroadcastBean bean = (BroadcastBean) intent.getSerializableExtra("intent_bean");
                if (bean == null) {
                    return;
                }

                // The user's own message is shown immediately: it is appended when the newest end
                // is loaded, and otherwise the newest page is reloaded. Other users' messages are
                // pooled for the timer.
                String userId = getUserId();
                if (userId != null && userId.equals(String.valueOf(bean.from_user_id))) {
                    if (!loadEnable) {
                        try {

                            FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                            bean.contentSpan = FaceConversionUtil.parseMultiContent(context, bean.content, config);
                            broadcastAllAdapter.addLastItem(bean);
                            messageNums = 0;
                            tvNewsNum.setVisibility(View.GONE);
                            canContentView.scrollBy( 0,canContentView.computeVerticalScrollRange());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Both flags are re-enabled so the direct 1 guard in getBroadcasts lets
                        // this reload through and later paging is allowed again.
                        context.showProgressDialog("");
                        loadEnable = true;
                        refreshEnable = true;
                        getBroadcasts(true, 0, 1);
                    }
                } else {
                    synchronized (lock) {
                        // Emoji spans are built here on the main thread before pooling, so the
                        // timer only has to append ready items.
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        bean.contentSpan = FaceConversionUtil.parseMultiContent(context, bean.content, config);
                        messagePool.add(bean);
                        messageNums++;
                    }
                }
                break;
            case 1:
                getTrumpetCount();
                break;
            case 2:
                // After a login the adapter is told to re-read the current user, and every row is
                // rebound.
                getTrumpetCount();
                broadcastAllAdapter.resetCurUser();
                broadcastAllAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Only an "intent_id" of 0, or no extra, refetches the coupon list, so the buy
                // dialog offers current coupons; other values are ignored.
                int couponType = intent.getIntExtra("intent_id", 0);
                if (couponType == 0) {
                    storeLogicCenter.getDiscountCoupon(1, 9999, 1, new StoreCallback<List<CouponDetailBean>>() {
                        @Override
                        public void onSuccess(List<CouponDetailBean> couponDetailBeans) {
                            couponDetailBeanList = couponDetailBeans;
                        }
                    });
                }
                break;
            case 4:
                // A change in the automatic payment setup closes the blocking purchase dialog
                // opened by doPurchase.
                closeNoCancelDialog();
                break;
        }
    }

    /**
     * Fetches one page and merges it in. isNewPage replaces the list, id is the cursor, direct 1
     * prepends older items and direct 2 appends newer ones. The network call runs on an io thread
     * and emoji span parsing on a new thread, and results are applied on the main thread, which
     * then updates the cursors and paging flags. Example: on open, id 0 with direct 1 loads the
     * newest 20, and the list scrolls to its last row.
     */
    private void getBroadcasts(boolean isNewPage, long id, final int direct) {
        if (direct == 2 && !loadEnable) {
            return;
        }

        if (direct == 1 && !refreshEnable) {
            return;
        }

        // The loading view's progress flag marks a request in flight. Both result consumers clear
        // it, so at most one page request runs at a time.
        if (loadingView.isProgress()) {
            return;
        }

        loadingView.setProgress(true, false, "");

        Observable.create(new ObservableOnSubscribe<List<BroadcastBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BroadcastBean>> e) throws Exception {
                // When logged out, the request is still sent with blank credentials.
                String openid = "";
                String type = "";
                String authCode = "";
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean != null) {
                    openid = userBean.openid;
                    type = userBean.type;
                    if (userBean.community_data != null) {
                        authCode = userBean.community_data.authcode;
                    }
                }

                Response response = CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("gethornlist_v2"))
                        .addHeader("auth_token", authCode)
                        .add("action", "all")
                        .add("openid", openid)
                        .add("type", type)
                        .add("id", String.valueOf(id))
                        .add("direct", String.valueOf(direct))
                        .add("count", String.valueOf(pageSize))
                        .setCacheType(0)
                        .get()
                        .execute();
                // A null body result or unparsable data falls into the catch and reaches the error
                // consumer as onError.
                if (response != null && response.isSuccessful()) {
                    String results = dealResponse(response);
                    ResultBean resultBean = Utils.getResultBean(results);
                    try {
                        List<BroadcastBean> beans = JSON.parseArray(resultBean.data, BroadcastBean.class);
                        e.onNext(beans);
                        e.onComplete();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        e.onError(exception);
                        e.onComplete();
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    e.onError(new NetworkErrorException());
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .map(new Function<List<BroadcastBean>, List<BroadcastBean>>() {
                    // Converts each message's text to styled spans off the main thread so long
                    // pages do not stall scrolling.
                    @Override
                    public List<BroadcastBean> apply(List<BroadcastBean> beans) throws Exception {
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        for (BroadcastBean b : beans) {
                            b.contentSpan = FaceConversionUtil.parseMultiContent(context, b.content, config);
                        }

                        return beans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BroadcastBean>>() {
            @Override
            public void accept(List<BroadcastBean> broadcastBeans) throws Exception {
                if (context == null || context.isFinishing()) {
                    return;
                }
                boolean isNotEmpty = CommunityUtils.isNotEmpty(broadcastBeans);
                if (isNotEmpty) {
                    if (isNewPage) {
                        // 加载第一页
                        broadcastAllAdapter.setList(broadcastBeans);
                        if (!isMessageToThis) {
                            canContentView.scrollToPosition(broadcastBeans.size() - 1);
                        }
                        lastId = broadcastBeans.get(broadcastBeans.size() - 1).id;
                        firstId = broadcastBeans.get(0).id;
                    } else {
                        // 加载更多和 下拉刷新
                        if (direct == 1) {
                            // Prepended rows are reported as an insert at 0 so the rows already on
                            // screen keep their positions.
                            firstId = broadcastBeans.get(0).id;
                            broadcastAllAdapter.getList().addAll(0, broadcastBeans);
                            broadcastAllAdapter.notifyItemRangeInserted(0, broadcastBeans.size());
                        } else {
                            lastId = broadcastBeans.get(broadcastBeans.size() - 1).id;
                            broadcastAllAdapter.getList().addAll(broadcastBeans);
                            broadcastAllAdapter.notifyItemRangeInserted(broadcastAllAdapter.getItemCount() - broadcastBeans.size(), broadcastBeans.size());
                        }
                        // A full rebind follows half a second after the ranged insert.
                        RxTimerUtil.getInstance().timer(500, (t) -> {
                            if (broadcastAllAdapter != null) {
                                broadcastAllAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // id 0 means the newest page was just fetched, so anything pooled is already
                    // in it. The pool and the badge are cleared together under the pool lock.
                    if (id == 0) {
                        synchronized (lock) {
                            messageNums = 0;
                            messagePool.clear();
                            tvNewsNum.setVisibility(View.GONE);
                        }
                    }

                    // 加载新的json数据后，显示最近@我的新消息
                    canContentView.post(new Runnable() {
                        public void run() {
                            int firstPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            // Example: the mention has id 500 and the first visible id is 520, so
                            // the bubble is shown. If the visible ids were 480 to 510, the message
                            // is highlighted instead. If all visible ids are below 500, nothing
                            // happens, but the pending mention is still cleared.
                            if (atUserBroadBean != null && !isMessageToThis) {
                                // @我的消息在可见区域之上，显示气泡
                                if (broadcastAllAdapter.getItem(firstPosition).id > atUserBroadBean.braodId) {
                                    // 赋值
                                    atMeName.setText(atUserBroadBean.userName);
                                    Utils.setDraweeImage(atMeAvatar, Utils.replaceHeaderUrl(String.valueOf(atUserBroadBean.userId)));
                                    setAtMePop();

                                } else if (broadcastAllAdapter.getItem(lastPosition).id >= atUserBroadBean.braodId &&
                                        !atMeMessageIdList.contains(atUserBroadBean.braodId)) {

                                    // @我的消息在可见区域内，标记该消息
                                    synchronized (atMeIdListLock) {
                                        atMeMessageIdList.add(atUserBroadBean.braodId);
                                        broadcastAllAdapter.setAtMeMessageIdList(atMeMessageIdList);
                                    }
                                }
                                // 清除
                                PreferenceUtil.putString("BROAD_CAST_ID", "", App.getInstance());
                                atUserBroadBean = null;

                            } else if (isMessageToThis && braodId != -1 && !atMeMessageIdList.contains(braodId)) {
                                isMessageToThis = false;
                                // 标记指定的消息
                                synchronized (atMeIdListLock) {
                                    atMeMessageIdList.add(braodId);
                                    broadcastAllAdapter.setAtMeMessageIdList(atMeMessageIdList);
                                }
                            }
                        }
                    });
                } else if (atUserBroadBean != null && !isMessageToThis) {
                    // 清除
                    PreferenceUtil.putString("BROAD_CAST_ID", "", App.getInstance());
                    atUserBroadBean = null;
                }
                // The progress dialog, refresh spinner, footer and loading view are reset whether
                // or not rows arrived; an empty list now shows the empty message.
                context.cancelProgressDialog();
                refreshView.refreshComplete();
                footer.loadMoreComplete();
                loadingView.setProgress(false, false, R.string.broadcast_chat_all_empty);

                if (direct == 1) {
                    // 下拉刷新
                    refreshEnable = broadcastBeans != null && broadcastBeans.size() >= pageSize;
                    refreshView.setRefreshEnabled(refreshEnable);
                } else if (direct == 2) {
                    // 上拉加载更多
                    if (isNewPage) {
                        // 重新加载第一页
                        refreshEnable = true;
                        refreshView.setRefreshEnabled(refreshEnable);
                    }
                    // 当参数ID为0 || 返回数量小于pageSize，下次不可以加载更多了
                    loadEnable = id != 0 && broadcastBeans != null && broadcastBeans.size() >= pageSize;
                    footer.setLoadEnable(loadEnable);

                    // At the newest end the pool is emptied once, and from then on the timer
                    // appends pushed messages as they arrive.
                    if (!loadEnable) {
                        synchronized (lock) {
                            // 消息池清空
                            messagePool.clear();
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.cancelProgressDialog();
                refreshView.refreshComplete();
                footer.loadMoreComplete();
                boolean isAvailable = PhoneHelper.getInstance().isNetworkAvailable();
                if (isAvailable) {
                    // 网络正常时出错，不再加载更多
                    loadEnable = false;
                    loadingView.setProgress(false, false, R.string.broadcast_chat_all_empty);
                } else {
                    loadingView.setProgress(false, true, R.string.msg_network_error);
                }
                if (!isAvailable) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * The send button requires a real login, since a missing user or one of type "device" is sent
     * to the login screen. It also requires passing the young-mode check and an isclose flag other
     * than 1.
     */
    @OnClick({R.id.tv_send, R.id.iv_emoji_insert, R.id.iv_comic_insert, R.id.iv_topic_insert, R.id.iv_at_insert, R.id.ll_edit_part, R.id.ll_trumpet, R.id.tv_news_num})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_send) {
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
                LoginAccountUpActivity.startActivity(null, context, FROM_LOGIN);
                return;
            }

            if (Utils.verifyYoungModeComment(context)) {
                return;
            }

            if (userBean.isclose == 1) {
                PhoneHelper.getInstance().show(R.string.user_block_broadcast_toast);
                return;
            }

            sendHorn();
        } else if (viewId == R.id.iv_emoji_insert) {
            // Tapping the emoji button while the emoji panel is open passes show false, which
            // switches back to the keyboard rather than closing both panels.
            onEditStatusChanged(EDIT_TYPE_EMOJI, curEditType != EDIT_TYPE_EMOJI);
        } else if (viewId == R.id.iv_comic_insert) {
            insertComic();
        } else if (viewId == R.id.iv_topic_insert) {
            insertTopic();
        } else if (viewId == R.id.iv_at_insert) {
            insertUser();
        } else if (viewId == R.id.ll_trumpet) {
            buyTrumpet();
        } else if (viewId == R.id.tv_news_num) {
            // At the newest end the badge just resets and jumps to the bottom. Otherwise the
            // newest page is reloaded, with both paging flags re-enabled so the request is not
            // blocked.
            if (!loadEnable) {
                synchronized (lock) {
                    messageNums = 0;
                    messagePool.clear();
                    tvNewsNum.setVisibility(View.GONE);
                    canContentView.scrollBy(0,canContentView.computeVerticalScrollRange());
                }
            } else {
                context.showProgressDialog("");
                loadEnable = true;
                refreshEnable = true;
                getBroadcasts(true, 0, 1);
            }
        }
    }

    /**
     * Loads the automatic-payment options with arguments 20 and 2 before the buy dialog is built,
     * so the dialog opens only after that lookup answers.
     */
    private void buyTrumpet() {
        IntelligentPaySystemHelper.getInstance().getIntelligentPayList(20, 2, new FutureListener<List<IntelligentPayBean>>() {
            @Override
            public void onFutureDone(List<IntelligentPayBean> intelligentPayBeans) {
                showBuyDialog(intelligentPayBeans);
            }
        });
    }

    /**
     * The builder is created once and reused. Later calls refresh only the coupons and payment
     * data, so the prop list seen on the first call stays in the dialog. Nothing opens until the
     * prop list has loaded.
     */
    private void showBuyDialog(List<IntelligentPayBean> intelligentPayBeans) {
        if (propDetailBeanList == null || propDetailBeanList.isEmpty()) {
            return;
        }
        if (builder == null) {
            builder = new MyExperienceBottleDialog.Builder(context, MyExperienceBottleDialog.PropType.XLB);
            builder.setPropDetailBeanList(propDetailBeanList).setCouponDetailBeanList(couponDetailBeanList)
                    .setIntelligentPayData(intelligentPayBeans, 1006)
                    .setOnClickBuyExpBottleListener(new MyExperienceBottleDialog.OnClickBuyExpBottleListener() {

                        @Override
                        public void onClickBuyExpBottle(StoreBuyConfirmDialog dialog, PropDetailBean propDetailBean, int buyType, int number, double commodity_price, int couponId, double payPrice) {
                            if (number <= 0) {
                                return;
                            }
                            // Zero or negative quantities are ignored. Otherwise the dialog's
                            // choices are passed through to the store purchase unchanged.
                            doPurchase(propDetailBean, buyType, number, commodity_price, couponId, payPrice);
                        }

                    })
                    .setOnClickNeedBuyDYJListener(new MyExperienceBottleDialog.OnClickNeedBuyDYJListener() {

                        @Override
                        public void OnClickNeedBuyDYJ(MyExperienceBottleDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            StoreActivity.startActivityDialog(context, 1007);
                        }
                    });
        } else {
            builder.setCouponDetailBeanList(couponDetailBeanList);
            builder.setIntelligentPayData(intelligentPayBeans, 1006);
        }

        onEditStatusChanged(EDIT_TYPE_NONE, false);

        builder.show();
    }

    /**
     * Holds a blocking dialog during the purchase. On success it posts the user-refresh intent,
     * which onCanBus turns into a new trumpet count. It also reports spending for tasks as price
     * times number truncated to a long, so 2.5 × 3 reports 7. Finally it drops the used coupon
     * locally.
     */
    private void doPurchase(PropDetailBean propDetailBean, int buyType, int number, double commodity_price, int couponId, double payPrice) {
        showNoCancelDialog(true, getString(R.string.store_buying));
        storeLogicCenter.getPurchaseGoods(buyType, propDetailBean.type, number, couponId, payPrice, new StoreCallback() {
            @Override
            public void onSuccess(Object response) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.store_buy_trumpet_success);
                // 通知刷新用户信息
                EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                //完成任务
                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_CONSUME, (long) (commodity_price * number));
                // 删除掉此次使用的优惠券
                removeUsedCoupon(couponId);
                // UMeng购买成功
                umengPaySuccess(propDetailBean);
            }

            @Override
            public void onFailed(int status) {
                closeNoCancelDialog();
                PhoneHelper.getInstance().show(R.string.store_buy_fail);
            }
        });
    }

    /**
     * 发送喇叭
     */
    private void sendHorn() {
        // The checks run in order: send in flight, empty text, no trumpets (which opens the buy
        // dialog), then a sensitive-word filter count of 2 or more. The raw editable text, markup
        // tokens included, becomes the content.
        if (isSending) {
            // 正在发送，不可再发送
            return;
        }
        Editable editable = cyanEdit.getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            // 输入内容为空
            PhoneHelper.getInstance().show(R.string.broadcast_chat_input_empty);
            return;
        } else if (trumpetCount <= 0) {
            // 喇叭数量为0，不可发送
            buyTrumpet();
            return;
        }
        String content = editable.toString();
        int wordCount = SensitiveWordsFilter.getInstance().getFilterCount(content);
        if (wordCount >= 2) {
            PhoneHelper.getInstance().show(R.string.broadcast_chat_input_illegal);
            return;
        }

        String openid = "";
        String type = "";
        String authCode = "";
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            openid = userBean.openid;
            type = userBean.type;
            if (userBean.community_data != null) {
                authCode = userBean.community_data.authcode;
            }
        }

        context.showProgressDialog("");
        isSending = true;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("addhorn"))
                .addHeader("auth_token", authCode)
                .add("msg_type", "text")
                .add("content", content)
                .add("openid", openid)
                .add("type", type)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            cyanEdit.setText("");
                            // On status 0 the input is cleared, which also resets the counter
                            // through the watcher. The trumpet count is decremented locally rather
                            // than refetched, and the panels collapse.
                            trumpetCount--;
                            tvTrumpetCount.setText(getString(R.string.broadcast_chat_trumpet_count, trumpetCount));
                            onEditStatusChanged(EDIT_TYPE_NONE, false);

                            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SEND_TRUMPET);
                        } else {
                            String defaultStr = getString(R.string.comment_send_failed);
                            // The server's message is preferred when present; otherwise the
                            // generic send-failed text is shown.
                            String errorStr = resultBean != null && !TextUtils.isEmpty(resultBean.msg) ? resultBean.msg : defaultStr;
                            PhoneHelper.getInstance().show(errorStr);
                        }
                        isSending = false;
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String msg) {
                        super.onFailure(type, responseCode, msg);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();
                        // A failure type of 2 shows the network-error toast, and any other type
                        // shows send-failed.
                        if (type == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.comment_send_failed);
                        }
                        isSending = false;
                    }
                });
    }

    /**
     * 编辑状态改变
     */
    private void onEditStatusChanged(int type, boolean show) {
        try {
            if (show) {
                curEditType = type;
                switch (type) {
                    case EDIT_TYPE_EMOJI:
                        faceLayout.setVisibility(View.VISIBLE);
                        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(cyanEdit.getWindowToken(), 0);
                        }
                        ivEmoji.setImageResource(R.mipmap.icon_keyboardbutton);
                        llEditPart2.setVisibility(View.VISIBLE);
                        break;
                    case EDIT_TYPE_KEYBOARD:
                        faceLayout.setVisibility(View.GONE);
                        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        inputManager.showSoftInput(cyanEdit, InputMethodManager.SHOW_FORCED);
                        cyanEdit.requestFocus();
                        ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                        llEditPart2.setVisibility(View.VISIBLE);
                        // Opening the keyboard while on the last row at the newest end scrolls
                        // smoothly so the latest message stays visible above it.
                        boolean isLast = layoutManager.findLastVisibleItemPosition() == broadcastAllAdapter.getItemCount() - 1;
                        if (isLast && !loadEnable) {
                            canContentView.smoothScrollBy(0,canContentView.computeVerticalScrollRange());
                        }
                        break;
                }
            } else {
                switch (type) {
                    case EDIT_TYPE_EMOJI:
                        curEditType = EDIT_TYPE_KEYBOARD;
                        faceLayout.setVisibility(View.GONE);
                        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        inputManager.showSoftInput(cyanEdit, InputMethodManager.SHOW_FORCED);
                        ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                        llEditPart2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        curEditType = EDIT_TYPE_NONE;
                        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        faceLayout.setVisibility(View.GONE);
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(cyanEdit.getWindowToken(), 0);
                        }
                        cyanEdit.clearFocus();
                        llEditPart2.setVisibility(View.GONE);
                        break;
                }
            }

            // A layout pass of the edit bar is requested 20 ms later, skipped if the activity or
            // the bar is gone by then.
            llEditPart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context == null || context.isFinishing() || llEditPart == null) {
                        return;
                    }
                    llEditPart.requestLayout();
                }
            }, 20);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 插入漫画
     */
    private void insertComic() {
        // There must be room left under the limit before the picker opens; the picker result is
        // checked again in onActivityResult.
        boolean isInputLimit = checkInputLength();
        if (!isInputLimit) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
            return;
        }
        Intent intent = new Intent(context, BookInputActivity.class);
        intent.putExtra("type", 3);
        Utils.startActivityForResult(null, context, intent, FROM_COMIC);
    }

    /**
     * 插入话题
     */
    private void insertTopic() {
        boolean isInputLimit = checkInputLength();
        if (!isInputLimit) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
            return;
        }
        Intent intent = new Intent(context, CircleSearchTopicActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_TOPIC);
    }

    /**
     * 插入用户
     */
    private void insertUser() {
        boolean isInputLimit = checkInputLength();
        // An '@' the user just typed bypasses the room check, since insertAtUser replaces that
        // character and applies its own limit.
        if (!isInputLimit && !isInputAt) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
            return;
        }
        Intent intent = new Intent(context, CircleContactsActivity.class);
        Utils.startActivityForResult(null, context, intent, FROM_SEARCH_USER);
    }

    /**
     * Returns true only while the counted length is strictly below LIMIT_LENGTH. Example: 29
     * counted characters allows an insert, while 30 blocks it.
     */
    private boolean checkInputLength() {
        String content = cyanEdit.getText().toString().replaceAll("(\\[topicId:[\\S]+?\\])|(\\[url:[\\S]+?\\])", "").replaceAll("<a href=\"exampleapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>", "@");
        return content.length() < LIMIT_LENGTH;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_LOGIN:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                getTrumpetCount();
                break;
            case FROM_COMIC:
                // 漫画跳转
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                String comicId = null;
                String comicName = null;
                if (data.hasExtra("intent_id")) {
                    comicId = data.getStringExtra("intent_id");
                }
                if (data.hasExtra("intent_title")) {
                    comicName = data.getStringExtra("intent_title");
                }
                if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(comicName)) {
                    return;
                } else {
                    // Only topic and url tokens are stripped for this check, and it is skipped
                    // when the input is empty. Example: 20 characters plus a 9-character title and
                    // its two brackets gives 31, which is refused.
                    String content = cyanEdit.getText().toString().replaceAll("(\\[topicId:[\\S]+?\\])|(\\[url:[\\S]+?\\])", "");
                    if (!TextUtils.isEmpty(content)) {
                        content += "《" + comicName + "》";
                        if (content.length() > LIMIT_LENGTH) {
                            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
                            return;
                        }
                    }

                    SpannableString spannableString = FaceConversionUtil.insertComic(context, cyanEdit, comicId, comicName, 16);
                    cyanEdit.getText().insert(cyanEdit.getSelectionStart(), spannableString);
                }
                break;
            case FROM_TOPIC:
                // 话题跳转
                if (resultCode != FROM_TOPIC || data == null) {
                    return;
                }
                int topicId = 0;
                String topicName = null;
                if (data.hasExtra("intent_id")) {
                    topicId = data.getIntExtra("intent_id", 0);
                }
                if (data.hasExtra("intent_title")) {
                    topicName = data.getStringExtra("intent_title");
                }
                if (topicId == 0 || TextUtils.isEmpty(topicName)) {
                    return;
                } else {
                    // Same rule as for comics, with the topic name wrapped in '#' marks. Example:
                    // 25 characters plus "#abc#" gives 30, which is allowed.
                    String content = cyanEdit.getText().toString().replaceAll("(\\[topicId:[\\S]+?\\])|(\\[url:[\\S]+?\\])", "");
                    if (!TextUtils.isEmpty(content)) {
                        content += "#" + topicName + "#";
                        if (content.length() > LIMIT_LENGTH) {
                            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
                            return;
                        }
                    }
                    SpannableString spannableString = FaceConversionUtil.insertTopic(context, cyanEdit, String.valueOf(topicId), topicName, 16);
                    cyanEdit.getText().insert(cyanEdit.getSelectionStart(), spannableString);
                }
                break;
            case FROM_SEARCH_USER:
                // 用户跳转
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                String contactUid = null;
                String contactUname = null;
                int contactUlevel = 0;
                MyContactsBean myContactsBean = null;
                if (data.hasExtra("intent_id")) {
                    contactUid = data.getStringExtra("intent_id");
                }
                if (data.hasExtra("intent_title")) {
                    contactUname = data.getStringExtra("intent_title");
                }
                if (data.hasExtra("intent_other")) {
                    contactUlevel = data.getIntExtra("intent_other", 0);
                }
                // A parsable JSON bean extra is preferred, with the separate id, name and level
                // extras as the fallback. Without that extra the bean stays null, so insertAtUser
                // returns at once and only the keyboard is shown.
                if (data.hasExtra("intent_bean")) {
                    try {
                        String beanStr = data.getStringExtra("intent_bean");
                        if (!TextUtils.isEmpty(beanStr)) {
                            myContactsBean = JSON.parseObject(beanStr, MyContactsBean.class);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                        myContactsBean = null;
                    }

                    if (myContactsBean == null) {
                        myContactsBean = new MyContactsBean();
                        myContactsBean.uid = contactUid;
                        myContactsBean.uname = contactUname;
                        myContactsBean.ulevel = contactUlevel;
                    }
                }
                insertAtUser(myContactsBean, false);
                showKeyboard();
                break;
        }
    }

    /**
     * The delay lets the picker or dialog finish closing before focus is requested. It leaves
     * curEditType unchanged.
     */
    public void showKeyboard() {
        if (context == null || context.isFinishing() || cyanEdit == null) {
            return;
        }
        cyanEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                cyanEdit.requestFocus();
                context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                inputManager.showSoftInput(cyanEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /**
     * 插入@用户，isAdd 为 true 时弹出键盘
     */
    private void insertAtUser(MyContactsBean myContactsBean, boolean isAdd) {
        if (myContactsBean == null || cyanEdit == null || TextUtils.isEmpty(myContactsBean.uid) || TextUtils.isEmpty(myContactsBean.uname)) {
            return;
        }
        Editable e = cyanEdit.getText();

        if (e != null && isInputAt) {
            int wordCount = e.length();
            if (wordCount > 0) {
                if (e.charAt(wordCount - 1) == '@') {
                    e.delete(wordCount - 1, wordCount);
                }
            }
        }
        if (cyanEdit.getText() != null) {
            int atCount = FaceConversionUtil.parseAtUserCount(cyanEdit.getText().toString());
            if (atCount >= 3) {
                PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_at_limit));
                return;
            }
        }
        if (isAdd) {
            showKeyboard();
        }
        int total = 0;
        if (cyanEdit.getText() != null) {
            String content = cyanEdit.getText().toString().replaceAll("(\\[topicId:[\\S]+?\\])|(\\[url:[\\S]+?\\])", "");
            total = content.replaceAll("<a href=\"exampleapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>", "@").length();
        }
        int length = total + 2;
        if (length > LIMIT_LENGTH) {
            PhoneHelper.getInstance().show(getResources().getString(R.string.broadcast_chat_input_limit, LIMIT_LENGTH));
            return;
        }
        SpannableString spannableString = FaceConversionUtil.insertAtUser(context, cyanEdit, myContactsBean.uid, myContactsBean.uname);
        cyanEdit.getText().insert(cyanEdit.getSelectionStart(), spannableString);
        cyanEdit.getText().insert(cyanEdit.getSelectionStart(), " ");

        CommunityShareImageHelper.insertContactsRecord(myContactsBean);
    }


    /**
     * 获得喇叭的数量
     */
    private void getTrumpetCount() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getusernumbytype"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null && resultBean.status == 0) {
                            List<UserNumBean> beanList = new ArrayList<>();
                            try {
                                beanList = JSON.parseArray(resultBean.data, UserNumBean.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            trumpetCount = 0;
                            for (UserNumBean bean : beanList) {
                                if (bean.type == 1006) {
                                    trumpetCount = bean.number;
                                    break;
                                }
                            }
                            tvTrumpetCount.setText(getString(R.string.broadcast_chat_trumpet_count, trumpetCount));
                        }
                    }

                    @Override
                    public void onFailure(int type, int responseCode, String msg) {
                        super.onFailure(type, responseCode, msg);
                    }
                });
    }

    /**
     * 初始化Emoji的数据
     */
    private void setupEmojiData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new CyanExpressionFragment());
        fragments.add(CustomExpressionFragment.newInstance(null));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The first tab is labelled with a drawable resource URI and the second with text,
        // matching the page order above.
        String[] tabs = {"res:///" + R.drawable.svg_comment_emoji, getResources().getString(R.string.msg_emoticons)};
        tabPager.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(75));
        tabPager.setTabs(viewPager, tabs,
                App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal),
                App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected));
    }

    /**
     * 读取响应内容，失败时返回空串
     */
    private String dealResponse(Response response) {
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                response.close();
            }
            return "";
        }
        try {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page collapses the keyboard and emoji panel, so the window is not left in
        // resize mode.
        onEditStatusChanged(EDIT_TYPE_NONE, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = SetConfigBean.getCurrentUserId(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the stored id on destroy keeps a mention that was not yet handled from
        // reopening the bubble next time.
        PreferenceUtil.putString("BROAD_CAST_ID", "", App.getInstance());
    }

    /**
     * Collapses the input panels the same way onPause does.
     */
    public void onPageHint() {
        onEditStatusChanged(EDIT_TYPE_NONE, false);
    }

    /***
     * UMeng购买成功
     */
    private void umengPaySuccess(PropDetailBean shopBeanBean) {
        if (shopBeanBean == null) {
            return;
        }
        try {
            UmengCommonPvBean umengCommonPvBean = new UmengCommonPvBean();
            umengCommonPvBean.prop_id = String.valueOf(shopBeanBean.id);
            umengCommonPvBean.prop_name = shopBeanBean.type_name;
            UMengHelper.getInstance().onEventPaySuccess(String.valueOf(shopBeanBean.price), umengCommonPvBean);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 获取服务端道具，优惠券相关信息
     */
    public void getPropAndCouponData() {
        Observable.merge(getObservablePropData(), getObservableCouponData()).subscribe(new Observer<Bundle>() {

            int count = 0;
            int type = 0;
            int code = 0;
            String propList;
            String couponList;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Bundle bundle) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                count++;

                String url = bundle.getString("url");
                String result = bundle.getString("result");

                if (bundle.containsKey("type")) {
                    // Only failure bundles carry type and code, so type stays 0 unless a request
                    // failed.
                    type = bundle.getInt("type");
                }
                if (bundle.containsKey("code")) {
                    code = bundle.getInt("code");
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        switch (url) {
                            case "shop_getdiscountcoupon":
                                couponList = result;
                                break;
                            case "shop_getshopgoodsdetail":
                                propList = result;
                                break;
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                if (count == 2) {
                    onDataComplete(propList, couponList, type, code);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * type is the status from a failed request. Any non-zero status skips parsing both lists, so
     * one failure also discards the other request's result.
     */
    public void onDataComplete(String propListStr, String couponListStr, int type, int code) {
        if (type == 0) {
            // 解析
            try {
                runResultOnThread(propListStr, couponListStr);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Parses on a pool thread and writes the two list fields directly. The returned value and the
     * null listener mean nothing waits on completion.
     */
    private void runResultOnThread(String propListStr, String couponListStr) {
        ThreadPool.getInstance().submit(new Job<Boolean>() {
            @Override
            public Boolean run() {
                try {
                    ResultBean propResultBean = Utils.getResultBean(propListStr);
                    if (propResultBean != null && propResultBean.status == 0) {
                        // 解析 道具信息
                        propDetailBeanList = JSONArray.parseArray(propResultBean.data, PropDetailBean.class);
                    }
                    ResultBean couponResultBean = Utils.getResultBean(couponListStr);
                    if (couponResultBean != null && couponResultBean.status == 0) {
                        //解析优惠券信息
                        CouponListBean couponListBean = JSON.parseObject(couponResultBean.data, CouponListBean.class);
                        if (couponListBean != null) {
                            couponDetailBeanList = couponListBean.data;
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return true;
            }
        }, null);
    }

    /**
     * Wraps the callback-based prop lookup for 1006 in an Observable that emits one Bundle, either
     * a result or a failure.
     */
    public Observable<Bundle> getObservablePropData() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> e) throws Exception {
                // 获取道具
                storeLogicCenter.getShopGoodsDetailNotParse(1006, new StoreCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // 请求成功
                        onResult(e, response.toString(), "shop_getshopgoodsdetail");
                    }

                    @Override
                    public void onFailed(int status) {
                        // 请求失败
                        onResult(e, "shop_getshopgoodsdetail", status, 0);
                    }

                });
            }
        });

    }

    /**
     * Same shape as the prop observable, for the coupon list fetched with arguments 1, 9999 and 1.
     */
    public Observable<Bundle> getObservableCouponData() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> e) throws Exception {
                // 获取优惠券
                storeLogicCenter.getDiscountCouponNotParse(1, 9999, 1, new StoreCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // 请求成功
                        onResult(e, response.toString(), "shop_getdiscountcoupon");
                    }

                    @Override
                    public void onFailed(int status) {
                        // 请求失败
                        onResult(e, "shop_getdiscountcoupon", status, 0);
                    }
                });
            }
        });
    }

    /**
     * The success overload takes (result, url); the failure overload below takes (url, status,
     * code), so the argument order differs between them.
     */
    private void onResult(ObservableEmitter<Bundle> e, String result, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", result);
        e.onNext(bundle);
    }

    /**
     * The result is null here. The status goes in as "type", which onDataComplete checks, and both
     * callers pass 0 for code.
     */
    private void onResult(ObservableEmitter<Bundle> e, String url, int type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", null);

        bundle.putInt("type", type);
        bundle.putInt("code", code);
        e.onNext(bundle);
    }

    /**
     * Returns null for a null or empty response and for unparsable input. InitStringFieldAsEmpty
     * makes missing string fields come back as empty strings instead of null.
     */
    public static ResultBean getResultBean(Object response) {
        ResultBean resultBean = null;
        try {
            if (response == null || TextUtils.isEmpty(response.toString())) {
                return null;
            }
            resultBean = JSON.parseObject(response.toString(), ResultBean.class, Feature.InitStringFieldAsEmpty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * 购买好之后，删除优惠券
     */
    private void removeUsedCoupon(int couponId) {
        if (couponDetailBeanList == null || couponDetailBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < couponDetailBeanList.size(); i++) {
            CouponDetailBean bean = couponDetailBeanList.get(i);
            if (bean.id == couponId) {
                couponDetailBeanList.remove(i);
                return;
            }
        }
    }

    /**
     * 显示气泡
     */
    private void setAtMePop() {
        rlAtMePop.post(new Runnable() {
            @Override
            public void run() {
                int width = rlAtMePop.getMeasuredWidth();
                if (width <= 0) {
                    return;
                }
                rlAtMePop.setTranslationX(width);
                setAtMePopTouchListener(width);
                setAtMePopVisible();
            }
        });
    }

    /**
     * Moves the bubble with horizontal drags only, and never left of where the drag began. A tap
     * scrolls to the target message and marks it for highlighting. A release dragged past 1.1
     * times the starting x closes the bubble, while a shorter drag slides it back. Example:
     * starting at x 800, the bubble closes once released beyond 880. Every event is consumed.
     */
    public void setAtMePopTouchListener(int popWidth) {
        rlAtMePop.setOnTouchListener(new View.OnTouchListener() {
            boolean isMove;
            float slideX, slideY, viewX;

            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            slideY = event.getY();
                            slideX = event.getX();
                            viewX = v.getX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Movement is ignored when the down point had a zero or negative
                            // coordinate.
                            if (slideY <= 0 || slideX <= 0) {
                                break;
                            }
                            float endY = event.getY();
                            float endX = event.getX();
                            float distanceY = endY - slideY;
                            float distanceX = endX - slideX;
                            slideY = endY;
                            slideX = endX;
                            boolean isX = Math.abs(distanceX) > Math.abs(distanceY);
                            if (!isX) {
                                break;
                            }
                            float translationX = v.getX();
                            float targetX = translationX + distanceX;
                            // The lower bound keeps the bubble from moving left of its starting x,
                            // and the upper bound drops any single step as wide as the bubble.
                            if (targetX <= viewX || targetX >= translationX + popWidth) {
                                break;
                            }
                            isMove = true;
                            v.setX(targetX);

                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            float endY2 = event.getY();
                            float endX2 = event.getX();

                            // A release counts as a tap only when nothing was dragged and the
                            // finger stayed within the touch slop of its last recorded point.
                            boolean isLittle = !isMove && Math.abs(endX2 - slideX) < ViewConfiguration.getTouchSlop()
                                    && Math.abs(endY2 - slideY) < ViewConfiguration.getTouchSlop();
                            if (isLittle) {
                                if (context == null || context.isFinishing() || rlAtMePop == null) {
                                    return true;
                                }
                                isAtMeClick = true;
                                if (broadcastAllAdapter != null && !CommunityUtils.isEmpty(broadcastAllAdapter.getList())) {
                                    for (int i = 0; i < broadcastAllAdapter.getList().size(); i++) {
                                        if (braodId == broadcastAllAdapter.getList().get(i).id) {
                                            canContentView.smoothScrollToPosition(i);
                                            break;
                                        }
                                    }
                                }
                                closeAtMePop(popWidth);
                            } else {

                                if (v.getX() > viewX * 1.1f) {
                                    // 向右滑动超过一定距离，则关闭气泡
                                    closeAtMePop(popWidth);
                                } else {
                                    // 否则气泡复位
                                    rlAtMePop.animate().translationX(0).start();
                                }
                                isMove = false;
                            }
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    /**
     * Slides the bubble right by its width, then makes it INVISIBLE rather than GONE, because
     * setAtMePopVisible reopens it only from INVISIBLE.
     */
    public void closeAtMePop(int popWidth) {
        if (context == null || context.isFinishing() || rlAtMePop == null) {
            return;
        }
        if (rlAtMePop.getVisibility() == View.VISIBLE) {
            rlAtMePop.animate().translationX(popWidth).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (context == null || context.isFinishing() || rlAtMePop == null) {
                        return;
                    }
                    rlAtMePop.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    public void setAtMePopVisible() {
        if (rlAtMePop.getVisibility() == View.INVISIBLE) {
            rlAtMePop.setVisibility(View.VISIBLE);
            // The view's animator keeps its last listener, so it is cleared here; otherwise the
            // closing listener would hide the bubble again at the end of this slide-in.
            rlAtMePop.animate().translationX(0).setListener(null).start();
        }
    }

    /**
     * Counts above 99 read "99+"; a count of 0 changes nothing, so the badge stays as it was.
     */
    public void setNewsNumPop(int nums) {
        if (tvNewsNum != null) {
            if (nums != 0) {
                if (tvNewsNum.getVisibility() == View.GONE) {
                    tvNewsNum.setVisibility(View.VISIBLE);
                }
                if (nums > 99) {
                    tvNewsNum.setText("99+条新消息");
                } else {
                    tvNewsNum.setText(nums + "条新消息");
                }
            }
        }
    }


    /**
     * The id is loaded lazily when the cached one is empty, so a push arriving before onResume can
     * still be matched to the user.
     */
    private String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = SetConfigBean.getCurrentUserId(context);
        }
        return userId;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

}
