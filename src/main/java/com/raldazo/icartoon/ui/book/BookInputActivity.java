/*
 * Runs a search-input screen whose behaviour is chosen by an integer type read from the launching
 * intent. It shows search history kept in the disk cache under "search_history" and a tag cloud of
 * hot searches: community hot searches for type 2, the top-search endpoint for every other type.
 * As the user types, a suggestion overlay is filled after a 100 ms debounce, from either a
 * like-comic lookup or a video search chained into a comic search. Keyboard submits and hot-tag
 * taps go through startSearch, which rewrites the cached history; history taps navigate directly.
 * Type 3 hands a picked result back to its caller via setResult, and event-bus intents can close
 * the screen or hide the ad slot.
 */
package com.raldazo.icartoon.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.FullyLinearLayoutManager;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.AdvUpHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.adsdk.toutiao.NewBannerHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.model.BookSearchLikeComicBean;
import com.raldazo.icartoon.model.CommunityHotStarBean;
import com.raldazo.icartoon.model.OpenAdvBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RecommendItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SearchVideoBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.adapter.SearchAssociateAdapter;
import com.raldazo.icartoon.ui.adapter.SearchHistoryAdapter;
import com.raldazo.icartoon.ui.community.logic.CommunityCallBack;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.ui.community.logic.request.HotSearchRequest;
import com.raldazo.icartoon.ui.shelves.SearchAddActivity;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.TagCloudView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initListener uses searchHistoryAdapter and initData uses views that are only bound and built in
 * initView, so the base class must call initView before the other two hooks.
 */
public class BookInputActivity extends SwipeBackActivity {

    @BindView(R.id.tv_back)

    TextView tvBack;
    @BindView(R.id.et)

    AppCompatEditText et;
    @BindView(R.id.tv_history_title)

    TextView tvHistoryTitle;
    @BindView(R.id.ll_history)

    LinearLayout llHistory;
    @BindView(R.id.tv_hot_title)

    TextView tvHotTitle;
    @BindView(R.id.ll_hot)

    LinearLayout llHot;
    /**
     * Shared by both hot-search sources; each fill clears its tags and replaces its click
     * listener, so only the latest source's map is consulted on a tap.
     */
    @BindView(R.id.tag_cloud)
    TagCloudView tagCloud;
    /**
     * Holds the saved search history through searchHistoryAdapter; llHistory wraps it and is
     * hidden whenever the history is empty.
     */
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.btn_clear2)
    ImageView mBtnClear2;
    /**
     * Its scroll position decides whether mHistoryHeader is shown, by comparing scrollY with the
     * top of llHistory.
     */
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.line_hot)
    View lineHot;
    @BindView(R.id.line_histroy)
    View lineHistroy;
    /**
     * Ad container, made visible only when one of the ad callbacks delivers an OpenAdvBean, and
     * hidden again on the RECHARGE_PURIFICATION_CARD_SUCCESS event.
     */
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_input)
    ImageView ivInput;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchAssociateAdapter mAssociateAdapter;
    /**
     * Suggestion overlay filled by searchInput and searchComic; it is hidden whenever the box is
     * emptied or a response yields no list.
     */
    @BindView(R.id.mRvSearchInput)
    RecyclerViewEmpty mRvSearchInput;
    /**
     * Header shown while the history block is scrolled above the visible area; it starts hidden in
     * initView.
     */
    @BindView(R.id.mHistoryHeader)
    FrameLayout mHistoryHeader;
    /**
     * Used only when mType is 2, to load community hot searches in getTopSearch.
     */
    private CommunityLogicCenter mkStarsLogicCenter;
    /**
     * Selects hint, hot-section visibility, hot-search source and result screen: 1 opens an add
     * screen chosen by platform, 2 opens KindSearchNewActivity, 3 opens BookVideoSearchActivity
     * and returns picks to the caller, and any other value falls back to KindSearchNewActivity.
     */
    private int mType;
    /**
     * Never null after initView, which swaps in an empty list when the extra is absent; it is
     * forwarded unchanged to whichever add screen is opened.
     */
    public List<BookComicInfoBean> mHasAddInfoBeanList;//已经添加的漫画列表
    /**
     * When true, suggestions come from the like-comic endpoint instead of the video-plus-comic
     * chain, and the flag is forwarded to the add screens.
     */
    private boolean isAddLikeComic = false;//是否是添加猜你喜欢漫画

    /**
     * Launches in type 1 with the like-comic flag and no comic list, so initView falls back to an
     * empty list.
     */
    public static void startActivityAddLikeComic(Activity activity) {
        Intent intent = new Intent(activity, BookInputActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isAddLikeComic", true);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * The list is cast to Serializable to travel as an extra, so the caller must pass a List
     * implementation that is Serializable, such as ArrayList, or the cast throws.
     */
    public static void startActivity(Activity activity, int type, List<BookComicInfoBean> list) {
        Intent intent = new Intent(activity, BookInputActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) list);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * Used only as the log tag for the scroll logging in initListener.
     */
    private final String TAG = "BookInputActivity";

    /**
     * Binds views, reads the three intent extras, configures both recycler views and starts the ad
     * request; the data loads themselves happen later in initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_book_input);
        ButterKnife.bind(this);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        // Yields null when the caller supplied no list, which the null check below replaces.
        mHasAddInfoBeanList = UncheckedUtil.cast(intent.getSerializableExtra(BookComicInfoBean.class.getSimpleName()));
        isAddLikeComic = intent.getBooleanExtra("isAddLikeComic",false);
        mkStarsLogicCenter = new CommunityLogicCenter(context);
        // Only types 1 and 2 get a specific hint; other types keep whatever hint the layout
        // defines.
        if (mType == 2) {
            et.setHint(R.string.community_search_hint);
        } else if (mType == 1) {
            et.setHint(R.string.search_book_hint);
        }


        if (mHasAddInfoBeanList == null) {
            mHasAddInfoBeanList = new ArrayList<>();
        }

        recycler.setLayoutManager(new FullyLinearLayoutManager(context));
        searchHistoryAdapter = new SearchHistoryAdapter(recycler);
        recycler.setAdapter(searchHistoryAdapter);

        tagCloud.setIsColors(true);
        // The hot-search section is hidden only for type 1; every other type shows it until its
        // own load decides otherwise.
        if (1 == mType) {
            tvHotTitle.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
        } else {
            tvHotTitle.setVisibility(View.VISIBLE);
            llHot.setVisibility(View.VISIBLE);
        }

        mHistoryHeader.setVisibility(View.GONE);

        mRvSearchInput.setLayoutManager(new LinearLayoutManagerFix(this));
        ViewGroup.LayoutParams layoutParams = mRvSearchInput.getLayoutParams();
        // The overlay is sized to the full screen height rather than to its content, so its height
        // does not follow the number of suggestions.
        layoutParams.height = AutoLayoutConifg.getInstance().getScreenHeight();
        mRvSearchInput.setLayoutParams(layoutParams);
        mAssociateAdapter = new SearchAssociateAdapter(mRvSearchInput, this, mType);
        mRvSearchInput.setAdapter(mAssociateAdapter);
        //默认搜索框广告位
        AdvUpHelper.getInstance().getSDKSearchPageAdv(new AdvUpHelper.AdvCallBack() {
            @Override
            public void onResponseAdvCallBack(Object o) {
                AdvUpHelper.getInstance().getSearchImageAdvBeans(new AdvUpHelper.AdvCallBack() {
                    @Override
                    public void onResponseAdvCallBack(Object ob) {
                        if (ob instanceof OpenAdvBean) {
                            OpenAdvBean bean = UncheckedUtil.cast(ob);
                            flAd.setVisibility(View.VISIBLE);
                            AdvUpHelper.getInstance().addOwnAdv_750_150(context, flAd, bean);
                        } else if (o instanceof OpenAdvBean) {
                            OpenAdvBean bean = (OpenAdvBean) o;
                            flAd.setVisibility(View.VISIBLE);
                            NewBannerHelper.getInstance().setBanner(context, bean, flAd);
                        }
                    }
                });
            }
        });

    }

    /**
     * Replaces the box text and moves the cursor to the end. The change fires the text watcher, so
     * a suggestion lookup is also scheduled. str must be non-null, since its length is read.
     */
    public void setEtInput(String str) {
        et.setText(str);
        et.setSelection(str.length());
    }

    /**
     * Trimmed, unlike the untrimmed text the debounce runnable sends for suggestions.
     */
    public String getEtInput() {
        return et.getText().toString().trim();
    }

    /**
     * Handles the back button and both clear buttons. Both clear buttons lead to the same confirm
     * dialog.
     */
    @OnClick({R.id.tv_back, R.id.btn_clear, R.id.btn_clear2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Utils.finish(context);
                break;
            case R.id.btn_clear:
            case R.id.btn_clear2:
                // Failure to hide the keyboard is swallowed so the confirm dialog still appears.
                try {
                    hideKeyBoard(et);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                new CustomDialog.Builder(context)
                        .setTitle(R.string.opr_clear)
                        .setMessage(getString(R.string.clear_search_record))
                        .setNegativeButton(R.string.opr_cancel, true, null)
                        .setPositiveButton(PlatformBean.isKmh() ? R.string.clear_search_history : R.string.opr_confirm_clear, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog baseDialog, int which, CharSequence tag, boolean[] isChecks) {
                                // The on-screen list is cleared only if the adapter exists, but
                                // the cached history is overwritten either way.
                                if (searchHistoryAdapter != null) {
                                    searchHistoryAdapter.clear();
                                    llHistory.setVisibility(View.GONE);
                                }

                                // Storing an empty list rather than removing the entry lets
                                // initData and onActivityResult read it back and hide the history
                                // block.
                                Utils.saveObject("search_history", new ArrayList<String>());
                            }
                        })
                        .show();

                break;
        }
    }

    /**
     * Debounced suggestion task. It reads the text when it runs, not when it was posted, so only
     * the latest input is searched. Text of only spaces is not empty and still triggers a lookup;
     * an empty box hides the overlay.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String str = et.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                searchInput(str);
            } else {
                mRvSearchInput.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Picks the suggestion source: the like-comic endpoint when isAddLikeComic is set, otherwise
     * the video search that feeds into searchComic.
     */
    private void searchInput(CharSequence key) {
        if(isAddLikeComic){
            // Asks for the first page of at most 10 like-comic matches for the raw typed text.
            CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comiclikesbyname"))
                    .add("keyword", String.valueOf(key))
                    .add("page", "1").add("size", "10");
            // The isvip parameter is added only when Utils.isNeedVipParam accepts the current
            // user.
            if(Utils.isNeedVipParam(App.getInstance().getUserBean())) {
                http.add("isvip", "1");
            }
            http.setCacheType(0)
                    .setTag(context).get()
                    .setCallBack(new CanSimpleCallBack() {
                        // Failures are ignored, so the overlay keeps whatever it showed before.
                        @Override
                        public void onFailure(int status, int errorCode, String errorMsg) {
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResponse(Object response) {
                            // Drops responses that arrive after the screen is gone, so no views of
                            // a finished activity are touched.
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(response.toString());
                            try {
                                BookSearchLikeComicBean mSearchAssociateBean = JSON.parseObject(resultBean.data, BookSearchLikeComicBean.class);
                                // Shows the overlay whenever a data list came back, even an empty
                                // one; a parse exception is caught and leaves the overlay
                                // unchanged.
                                if (mSearchAssociateBean != null && mSearchAssociateBean.data != null) {
                                    mRvSearchInput.setVisibility(View.VISIBLE);
                                    mAssociateAdapter.setList(mSearchAssociateBean.data);
                                } else {
                                    mRvSearchInput.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            getSearchVideo(key);
        }

    }

    /**
     * 搜索影视
     *
     * @param key 关键字
     */
    private void getSearchVideo(CharSequence key) {
        CanOkHttp.getInstance()
                .add("pageno", "1")
                .add("pagesize", "10")
                .add("keyword", String.valueOf(key))
                .add("sortby", "anim_renqi")
                .add("is_quickly", "1")
                .url(Utils.getInterfaceApi("animation_search"))
                .setCacheType(0)
                .setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onFailure(int status, int errorCode, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        searchComic(key, new ArrayList<>());
                    }

                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        List<SearchVideoBean.Video> videoList = null;
                        ResultBean resultBean = Utils.getResultBean(response);
                        try {
                            if (resultBean != null) {
                                // Only status 0 is parsed; any other status, or a null result,
                                // leaves videoList null and so adds no videos.
                                if (resultBean.status == 0) {
                                    videoList = JSON.parseArray(resultBean.data, SearchVideoBean.Video.class);
                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        // Videos are converted to RecommendItemBean so they can share one adapter
                        // list with the comic results.
                        List<RecommendItemBean> recommendItemBeans = new ArrayList<>();
                        if (!Utils.isEmpty(videoList)) {
                            for (SearchVideoBean.Video video : videoList) {
                                recommendItemBeans.add(video.getRecommendItemBean());
                            }
                        }
                        searchComic(key, recommendItemBeans);
                    }
                });
    }

    /**
     * Second half of the chain. Video items are put in front of the comic results: 2 videos and 3
     * comics give [v1, v2, c1, c2, c3]. If the comic data parses to null, the overlay is hidden
     * even when videos were found.
     */
    private void searchComic(CharSequence key, List<RecommendItemBean> videoList) {
        CanOkHttp http = CanOkHttp.getInstance().url(Utils.getInterfaceApi("serachcomic"))
                .add("serachKey", String.valueOf(key))
                .add("topNumber", "10")
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()));
        // The same isvip rule as the like-comic lookup applies.
        if(Utils.isNeedVipParam(App.getInstance().getUserBean())) {
            http.add("isvip", "1");
        }
        http.setCacheType(0)
                .setTag(context).get()
                .setCallBack(new CanSimpleCallBack() {
                    // Failure is ignored here too, so the video results gathered so far are not
                    // shown.
                    @Override
                    public void onFailure(int status, int errorCode, String errorMsg) {
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(response.toString());
                        try {
                            List<RecommendItemBean> beanList = JSON.parseArray(resultBean.data, RecommendItemBean.class);
                            if (beanList != null) {
                                // Inserting at index 0 keeps the videos in their original order
                                // ahead of the comics.
                                beanList.addAll(0, videoList);
                                mRvSearchInput.setVisibility(View.VISIBLE);
                                mAssociateAdapter.setList(beanList);
                            } else {
                                mRvSearchInput.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Event-bus handler run on the main thread. An intent with a null action would throw in the
     * string switch, so posted intents must carry an action; unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_ADD_COMIC_2_BOOK_MENU":
                finish();
                break;
            case "RECHARGE_PURIFICATION_CARD_SUCCESS":
                flAd.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // History rows have two child targets: the text, which searches again, and the delete
        // icon.
        searchHistoryAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {

                try {

                    // Any exception from the lookup or the navigation is swallowed by
                    // the catch below, so a bad position does nothing.
                    String str = searchHistoryAdapter.getItem(position);
                    switch (view.getId()) {
                        // Repeats the result-screen choice of startSearch, but goes directly
                        // without touching the history order. For type 3 the tapped view is passed
                        // to BookVideoSearchActivity, where startSearch passes null.
                        case R.id.tv_history:

                            if (mType == 2) {

                                KindSearchNewActivity.startActivity(context, str);
                            } else {
                                if (1 == mType) {
                                    // For type 1 the add screen is chosen by platform: ARouter
                                    // routes for the two named platforms, and SearchAddActivity
                                    // otherwise.
                                    if(PlatformBean.isKmh()) {
                                        ARouter.getInstance().build("/kmh/KMHSearchAddActivity").withString("key", str)
                                                .withBoolean("isAddLikeComic",isAddLikeComic)
                                                .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mHasAddInfoBeanList).navigation();
                                    } else if(PlatformBean.isIym()) {
                                        ARouter.getInstance().build("/iym/IYMSearchAddActivity").withString("key", str)
                                                .withBoolean("isAddLikeComic",isAddLikeComic)
                                                .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mHasAddInfoBeanList).navigation();
                                    } else {
                                        SearchAddActivity.startActivity(context, str, mHasAddInfoBeanList,isAddLikeComic);
                                    }
                                } else if (3 == mType) {
                                    BookVideoSearchActivity.startActivity(view, context, str, 1, 101);
                                } else {
                                   KindSearchNewActivity.startActivity(context, str);
                                }
                            }

                            break;
                        case R.id.iv_delete:
                            // Works on the adapter's copy list. The entry is removed from both the
                            // adapter and the copy, and the copy is then saved as the new cached
                            // history.
                            List<String> searchHistoryList = searchHistoryAdapter.getCopyList();
                            if (searchHistoryList != null && searchHistoryList.contains(str)) {
                                searchHistoryAdapter.removeItem(str);
                                searchHistoryList.remove(str);
                                // Hides the history block once the last entry is deleted.
                                if (searchHistoryList.isEmpty()) {
                                    llHistory.setVisibility(View.GONE);
                                }
                                Utils.saveObject("search_history", (ArrayList<String>) searchHistoryList);
                            }
                            // Called even when the item was not found, which only redraws the
                            // unchanged list.
                            searchHistoryAdapter.notifyDataSetChanged();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Shows the pinned header once the scroll passes the top of the history block. With top
        // 300, scrollY 350 shows it, while scrollY 300 hides it because the test is strict.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int top = llHistory.getTop();
                // Logs on every scroll event.
                LogUtil.log(TAG, "top is : " + top + ", scrollY is : " + scrollY);
                if (top < scrollY) {
                    mHistoryHeader.setVisibility(View.VISIBLE);
                } else {
                    mHistoryHeader.setVisibility(View.GONE);
                }
            }
        });
        // Every keystroke cancels the pending runnable and posts it again 100 ms later, so typing
        // "abc" quickly starts one lookup for "abc" rather than three.
        et.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et.removeCallbacks(runnable);
                et.postDelayed(runnable, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the clear icon and the input icon, so exactly one of them is visible for
                // any text state.
                boolean isEmpty = TextUtils.isEmpty(s);
                ivClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ivInput.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, and the runnable then hides the overlay because the
                // text is empty.
                et.setText("");
            }
        });

    }

    /**
     * Loads the cached history into the adapter, then starts the hot-search load that fits the
     * type.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ArrayList<String> searchHistoryList = null;
        ACache aCache = Utils.getACache(context);
        if (aCache != null) {
            searchHistoryList = UncheckedUtil.cast(aCache.getAsObject("search_history"));
        }

        if (searchHistoryList == null || searchHistoryList.isEmpty()) {
            llHistory.setVisibility(View.GONE);
        } else {
            searchHistoryAdapter.setList(searchHistoryList);
            llHistory.setVisibility(View.VISIBLE);
        }


        // Type 2 uses community hot searches, and every other type uses the top-search endpoint,
        // including type 1, whose hot section initView hid.
        if (mType == 2) {
            getTopSearch();
        } else {
            getList();
        }

    }

    /**
     * Accepts search, done, go, send or a hardware Enter as a submit.
     */
    @OnEditorAction(R.id.et)
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        String value = view.getText().toString().trim();

        boolean isResolved = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            isResolved = true;
        }
        if (isResolved) {
            // The value is trimmed, so a box of spaces counts as empty. A toast is shown and false
            // is returned, which leaves the action unconsumed.
            if (TextUtils.isEmpty(value)) {
                PhoneHelper.getInstance().show(R.string.search_toast);
                return false;
            } else {
                // A disabled box swallows the submit: true is returned but nothing is searched.
                if (view.isEnabled()) {
                    startSearch(value, false);
                }

            }
        }

        // True for any recognised submit action, telling the framework the action was handled.
        return isResolved;
    }

    /**
     * Records value in the cached history and, unless isHot is true, opens the result screen for
     * the type. It reads the history from the cache on every call rather than from the adapter,
     * and does not refresh the on-screen list; onActivityResult reloads it from the cache.
     */
    public void startSearch(final String value, boolean isHot) {

        ACache aCache = Utils.getACache(context);

        ArrayList<String> searchHistoryList = null;
        if (aCache != null) {
            searchHistoryList = UncheckedUtil.cast(aCache.getAsObject("search_history"));
        }

        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }

        // An existing entry keeps its old position instead of moving to the front.
        if (!searchHistoryList.contains(value)) {

            searchHistoryList.add(0, value);
        }

        // Once the list grows past 100 it is cut to its newest 50 entries, so 101 entries become
        // 50, and it then grows again until the next cut.
        if (searchHistoryList != null && searchHistoryList.size() > 100) {
            try {
                searchHistoryList = new ArrayList<>(searchHistoryList.subList(0, 50));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Hot-tag callers pass true and open their own screen, so here only the history is updated
        // for them.
        if (!isHot) {

            if (2 == mType) {
                KindSearchNewActivity.startActivity(context, value);
            } else {
                if (1 == mType) {
                    if(PlatformBean.isKmh()) {
                        ARouter.getInstance().build("/kmh/KMHSearchAddActivity").withString("key", value)
                                .withBoolean("isAddLikeComic",isAddLikeComic)
                                .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mHasAddInfoBeanList).navigation();
                    } else if(PlatformBean.isIym()) {
                        ARouter.getInstance().build("/iym/IYMSearchAddActivity").withString("key", value)
                                .withBoolean("isAddLikeComic",isAddLikeComic)
                                .withSerializable(BookComicInfoBean.class.getSimpleName(), (Serializable) mHasAddInfoBeanList).navigation();
                    } else {
                        SearchAddActivity.startActivity(context, value, mHasAddInfoBeanList,isAddLikeComic);
                    }
                } else if (3 == mType) {
                    // No view is passed here, unlike the history-row path.
                    BookVideoSearchActivity.startActivity(null, context, value, 1, 101);
                } else {
                    KindSearchNewActivity.startActivity(context, value);
                }

            }


        }
        // Saved last, after the navigation call, and for hot and typed searches alike.
        Utils.saveObject("search_history", searchHistoryList);

    }

    /**
     * Top-search items from the last successful parse in setData, read by setTags.
     */
    List<RecommendItemBean> list;


    /**
     * With cache type 4 both onCache and onResponse feed setData, so the tags can be built twice:
     * first from the cached copy, then from the network. Failures are ignored.
     */
    @SuppressWarnings("unchecked")
    private void getList() {

        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("gettopsearch"))
                .setCacheType(4)
                .setTag(context)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int status, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onCache(Object response) {
                        setData(response);
                    }

                    @Override
                    public void onResponse(Object response) {
                        setData(response);
                    }
                });

    }

    /**
     * The raw response is parsed as a JSON array directly, not through ResultBean as the other
     * calls do. A parse failure keeps the previous list, and setTags still runs with it.
     */
    private void setData(Object response) {
        try {
            list = JSON.parseArray(response.toString(), RecommendItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTags();
    }

    /**
     * Builds the tag cloud from comic names and maps each name to its comic id. With duplicate
     * names the tag appears twice and the later id wins in the map.
     */
    private void setTags() {
        if (list != null && !list.isEmpty()) {
            List<String> sList = new ArrayList<>();
            final Map<String, String> topMap = new HashMap<>();
            for (RecommendItemBean recommendItemBean : list) {

                sList.add(recommendItemBean.comic_name);
                topMap.put(recommendItemBean.comic_name, recommendItemBean.comic_id);
            }

            tagCloud.clear();
            tagCloud.addTags(sList, false);

            tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                @Override
                public void onTagClick(String title, int position) {

                    // Taps on titles outside the current map are ignored.
                    if (!topMap.containsKey(title)) {
                        return;
                    }
                    String id = topMap.get(title);

                    // Type 3 returns the id and title to its caller and closes, without recording
                    // history.
                    if (3 == mType) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_id", id);
                        intent.putExtra("intent_title", title);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Filling the box fires the text watcher, so a suggestion lookup is also
                        // scheduled.
                        et.setText(title);
                        startSearch(title, true);
                        // startSearch is called with isHot true and opens nothing, so this line is
                        // the only navigation for a tag tap, for every type except 3.
                        KindSearchNewActivity.startActivity(context, title);
                    }


                }
            });
        }
    }

    @Override
    public boolean isNeedClearMemory() {
        return true;
    }

    /**
     * Reloads the history from the cache, since startSearch writes only the cache. For type 3, an
     * OK result from the child screen is passed on unchanged to this screen's caller, and this
     * screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> searchHistoryList = null;
        ACache aCache = Utils.getACache(context);
        if (aCache != null) {
            searchHistoryList = UncheckedUtil.cast(aCache.getAsObject("search_history"));
        }

        if (searchHistoryList == null || searchHistoryList.isEmpty()) {
            llHistory.setVisibility(View.GONE);
        } else {
            searchHistoryAdapter.setList(searchHistoryList);
            llHistory.setVisibility(View.VISIBLE);
        }

        if (3 == mType && Activity.RESULT_OK == resultCode) {

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Requests the first page of 10 community hot searches. Both callbacks check that the screen
     * is alive and then move their view changes to the UI thread with runOnUiThread.
     */
    private void getTopSearch() {
        HotSearchRequest request = new HotSearchRequest();
        request.setPage(1);
        request.setPagesize(10);
        mkStarsLogicCenter.getHotSearch(request, new CommunityCallBack() {

            @Override
            public void onSuccess(final Object obj) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result object is cast unchecked to a list of CommunityHotStarBean.
                        List<CommunityHotStarBean> list = (List<CommunityHotStarBean>) obj;
                        if (list != null && !list.isEmpty()) {
                            llHot.setVisibility(View.VISIBLE);
                            setHotSearchList(list);
                        } else {
                            llHot.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onFailed(int code) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llHot.setVisibility(View.GONE);
                    }
                });
            }
        }, false);


    }

    /**
     * Same tag-cloud pattern as setTags, keyed by star name. The id is used only as a presence
     * check; a tap records the name as a hot search and opens KindSearchNewActivity whatever the
     * type.
     */
    private void setHotSearchList(List<CommunityHotStarBean> list) {
        List<String> sList = new ArrayList<>();
        final Map<String, String> topMap = new ArrayMap<>();
        for (CommunityHotStarBean starBean : list) {

            sList.add(starBean.Name);
            topMap.put(starBean.Name, starBean.Id);
        }

        tagCloud.clear();
        tagCloud.addTags(sList, false);

        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(String title, int position) {
                if (topMap.containsKey(title)) {
                    et.setText(title);
                    // Moves the cursor to the end of the filled text, which the top-search tap
                    // handler does not do.
                    et.setSelection(title.length());
                    startSearch(title, true);
                    KindSearchNewActivity.startActivity(context, title);
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each resume posts a focus-and-keyboard request that runs one second later. It checks that
     * the screen is still alive, since the user may leave within that second.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            et.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isFinishing() && et != null) {
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        Utils.showSoftInput(context);
                    }
                }
            }, 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
