/*
 * Shows a chat-style list of official broadcast messages. History comes from the "gethornlist"
 * endpoint one page of up to 30 at a time, and live messages arrive through EventBus. The first
 * page fills the list and scrolls to its end. Later pages are older messages that are prepended
 * when the user scrolls up near the top or pulls to refresh. Live messages wait in messagePool
 * under lock until a one-second timer appends them to the adapter. Paging stops once a page comes
 * back shorter than pageSize.
 */
package com.raldazo.icartoon.ui.im;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.BroadcastAllAdapter;
import com.raldazo.icartoon.ui.im.model.BroadcastBean;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastSystemFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ProgressRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty canContentView;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh)
    CanRefreshLayout refreshView;
    @BindView(R.id.footer)
    CanRecyclerViewHeaderFooter footer;

    /**
     * Used both to detect the visible range for auto-scrolling and to jump after loading older
     * pages.
     */
    private LinearLayoutManagerFix layoutManager;
    private BroadcastAllAdapter broadcastAdapter;

    /**
     * Next page to request; it advances after every successful response, including an empty one,
     * but not after an error.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * Set from the last item of page 1 and then sent as "maxid" on every later request while it is
     * above zero.
     */
    private long lastId = 0;
    /**
     * Buffer for live messages from onCanBus, drained by the interval timer; every access to it is
     * synchronized on lock.
     */
    private List<BroadcastBean> messagePool = new ArrayList<BroadcastBean>();
    private final Integer lock = 1;
    /**
     * Becomes false once a page returns fewer than pageSize items, which blocks all further loads.
     */
    private boolean loadEnable = true;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_broadcast_system);

        canRefreshHeader.setTvRefreshColor(App.getInstance().getResources().getColor(R.color.themeBlack7));
        // Pull-to-refresh starts disabled and is only enabled once a full page has been loaded.
        refreshView.setRefreshEnabled(false);

        layoutManager = new LinearLayoutManagerFix(context, LinearLayoutManager.VERTICAL, false);
        canContentView.setLayoutManager(layoutManager);
        footer.attachTo(canContentView, false);
        broadcastAdapter = new BroadcastAllAdapter(canContentView);
        canContentView.setAdapter(broadcastAdapter);
        // The loading view doubles as the empty view, so its progress and error states show
        // whenever the adapter has no rows.
        canContentView.setEmptyView(loadingView);
        refreshView.setOnRefreshListener(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBroadcasts(false);
            }
        });

        // Every second this moves buffered live messages into the list; it cancels itself once the
        // host activity is gone or finishing.
        RxTimerUtil.getInstance().interval(1000, true, new RxTimerUtil.IRxNextInterval() {
            @Override
            public void doNext(long number, RxTimerUtil rxTimerUtil) {
                if (context == null || context.isFinishing()) {
                    rxTimerUtil.cancel();
                    return;
                }

                if (broadcastAdapter == null || CommunityUtils.isEmpty(messagePool) || canContentView == null) {
                    return;
                }

                // Held while checking the scroll position, appending and clearing, so a message
                // added by onCanBus can't be lost between addMoreList and clear.
                synchronized (lock) {
                    boolean isBottom = false;
                    // The user counts as reading the newest message when the last visible position
                    // is the last index; for example, with 40 rows that is position 39.
                    if (layoutManager.findLastVisibleItemPosition() == broadcastAdapter.getItemCount() - 1) {
                        isBottom = true;
                    }

                    broadcastAdapter.addMoreList(messagePool);
                    messagePool.clear();
                    if (isBottom) {
                        // Scrolling by the full content height moves to the end, so new messages
                        // stay in view only for a user who was already at the bottom.
                        canContentView.scrollBy(0, canContentView.computeVerticalScrollRange());
                    }

                }
            }
        });

        broadcastAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View v, final int position) {

            }
        });
        canContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means scrolling up, so reaching the first ten rows fetches the
                // next older page; isAuto true keeps the current scroll position.
                if (layoutManager.findFirstVisibleItemPosition() <= 10 && dy < 0) {
                    getBroadcasts(true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBroadcasts(false);
    }

    @Override
    public void onRefresh() {
        // Refresh does not reset page; pulling down loads the next older page, like scrolling to
        // the top does.
        getBroadcasts(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            //小喇叭
            case "IM_SYSTEM_RECEIVE":
                if (intent.hasExtra("intent_bean")) {
                    BroadcastBean broadcastBean = (BroadcastBean) intent.getSerializableExtra("intent_bean");
                    // Only messages with if_offical 1 or 2 are kept; the emoji span is built here
                    // on the main thread before the message is buffered for the timer.
                    if (broadcastBean != null && (1 == broadcastBean.if_offical || 2 == broadcastBean.if_offical)) {
                        synchronized (lock) {
                            FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                            broadcastBean.contentSpan = FaceConversionUtil.parseMultiContent(context, broadcastBean.content, config);
                            messagePool.add(broadcastBean);
                        }
                    }
                }
                break;
            case "ACTION_LOGIN":
                // After a login the adapter drops its cached user and every row is rebound.
                broadcastAdapter.resetCurUser();
                broadcastAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getBroadcasts(final boolean isAuto) {
        // The loading view's progress flag serves as the in-flight marker, so a second call made
        // while a request is running does nothing.
        if (!loadEnable || loadingView.isProgress()) {
            return;
        }
        loadingView.setProgress(true, false, R.string.broadcast_chat_system_empty);
        Observable.create(new ObservableOnSubscribe<List<BroadcastBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BroadcastBean>> observableEmitter) throws Exception {
                // When no user is logged in, openid, type and auth_token are all sent as empty
                // strings.
                UserBean userBean = App.getInstance().getUserBean();
                String openid = "";
                String type = "", auth_token = "";
                if (userBean != null) {
                    openid = userBean.openid;
                    type = userBean.type;
                    if (userBean.community_data != null) {
                        auth_token = userBean.community_data.authcode;
                    }
                }
                CanOkHttp okHttp = CanOkHttp.getInstance();
                if (lastId > 0) {
                    okHttp.add("maxid", String.valueOf(lastId));
                }
                Response response = okHttp.url(Utils.getInterfaceApi("gethornlist")).addHeader("auth_token", auth_token)
                        .add("action", "yellow_notice")
                        .add("openid", openid)
                        .add("type", type)
                        .add("page", String.valueOf(page))
                        .add("pagesize", String.valueOf(pageSize))
                        .setCacheType(0)
                        .get().execute();
                // A parse failure or an unsuccessful response both end in onError, which leaves
                // page unchanged so that a retry asks for the same page again.
                if (response != null && response.isSuccessful()) {
                    ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                    try {
                        List<BroadcastBean> broadcastBeans = JSON.parseArray(resultBean.data, BroadcastBean.class);
                        observableEmitter.onNext(broadcastBeans);
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        observableEmitter.onError(e);
                        observableEmitter.onComplete();
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    observableEmitter.onError(new NetworkErrorException());
                    observableEmitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<List<BroadcastBean>, List<BroadcastBean>>() {
                    @Override
                    public List<BroadcastBean> apply(List<BroadcastBean> broadcastBeans) throws Exception {
                        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                        for (BroadcastBean broadcastBean : broadcastBeans) {
                            broadcastBean.contentSpan = FaceConversionUtil.parseMultiContent(context, broadcastBean.content, config);
                        }
                        return broadcastBeans;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BroadcastBean>>() {
                    @Override
                    public void accept(List<BroadcastBean> broadcastBeans) throws Exception {
                        // Results that arrive after the activity is gone or finishing are dropped.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (CommunityUtils.isNotEmpty(broadcastBeans)) {
                            // On page 1 the list is replaced and scrolled to its last row; for
                            // example, with 30 items it scrolls to position 29, and lastId takes
                            // that item's id.
                            if (1 == page) {
                                broadcastAdapter.setList(broadcastBeans);
                                canContentView.scrollToPosition(broadcastBeans.size() - 1);
                                lastId = broadcastBeans.get(broadcastBeans.size() - 1).id;
                            } else {
                                // Only a pull-triggered load jumps to position
                                // broadcastBeans.size(); a scroll-triggered load leaves the
                                // position alone.
                                if (!isAuto) {
                                    layoutManager.scrollToPositionWithOffset(broadcastBeans.size(), 0);
                                }
                                // Older messages are inserted at index 0, and the notified range
                                // covers exactly those new rows.
                                broadcastAdapter.getList().addAll(0, broadcastBeans);
                                broadcastAdapter.notifyItemRangeInserted(0, broadcastBeans.size());
                                // Rebind all items shortly after the insertion
                                RxTimerUtil.getInstance().timer(500, delay -> {
                                    if (broadcastAdapter != null) {
                                        broadcastAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                        page++;
                        refreshView.refreshComplete();
                        loadingView.setProgress(false, false, R.string.broadcast_chat_system_empty);
                        // A short or missing page ends paging; for example, 12 items against a
                        // pageSize of 30 sets loadEnable to false and also disables
                        // pull-to-refresh.
                        loadEnable = !(null == broadcastBeans || broadcastBeans.size() < pageSize);
                        refreshView.setRefreshEnabled(loadEnable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        refreshView.refreshComplete();
                        boolean isNetworkAvailable = PhoneHelper.getInstance().isNetworkAvailable();
                        // With a network connection the error shows the ordinary empty state;
                        // without one it shows the network error text, with the second flag set.
                        if (isNetworkAvailable) {
                            loadingView.setProgress(false, false, R.string.broadcast_chat_system_empty);
                        } else {
                            loadingView.setProgress(false, true, R.string.msg_network_error);
                        }
                        // A toast appears only when there is no network and a page after the first
                        // was being requested.
                        if (page > 1 && !isNetworkAvailable) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    /**
     * Returns the body text of a successful response and closes an unsuccessful one. It returns ""
     * when the response fails or the body can't be read.
     */
    private String dealResponse(Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            response.close();
        }
        return "";
    }
}
