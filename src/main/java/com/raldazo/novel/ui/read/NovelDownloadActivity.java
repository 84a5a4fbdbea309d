/*
 * Shows one novel's chapters, grouped by season, so the user can pick several for batch download,
 * either one by one or through a filter popup. Chosen chapters that are unpaid and priced are
 * bought with read coins first, and then the whole selection is handed to NovelDownloadService.
 * initData loads the catalog and then the user's purchase list, marks each chapter as downloaded
 * or bought, and fills the adapter. Every change to the selection runs setBottomView, which sets
 * needCoin and readCoin; the confirm button relies on those two values. Service callbacks drive
 * the progress bar, and a finished download reloads the catalog and reports a task.
 */
package com.raldazo.novel.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.novel.model.NovelPurchaseChapterResultBean;
import com.raldazo.novel.model.NovelSeasonBean;
import com.raldazo.novel.model.NovelUserBean;
import com.raldazo.novel.model.db.NovelCatalog;
import com.raldazo.novel.model.db.NovelCatalogDown;
import com.raldazo.novel.service.NovelDownloadService;
import com.raldazo.novel.service.OnNovelDownLoadProgressListener;
import com.raldazo.novel.ui.adapter.NovelDownloadAdapter;
import com.raldazo.novel.ui.mine.NovelBuyReadCoinActivity;
import com.raldazo.novel.ui.read.logic.NovelReadCallback;
import com.raldazo.novel.ui.read.logic.NovelReadCenter;
import com.raldazo.novel.ui.read.logic.request.NovelGetCatalogRequest;
import com.raldazo.novel.ui.read.logic.request.NovelGetUserBuyNovelRequest;
import com.raldazo.novel.ui.read.logic.request.NovelPurchaseChapterRequest;
import com.raldazo.novel.utils.OtherUtils;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.progress.NovelProgressRefreshView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量下载
 */
public class NovelDownloadActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Read from the "intent_id" extra and 0 when it is absent; it picks the catalog to load and
     * filters service callbacks that belong to other novels.
     */
    private int novelId;
    @BindView(R2.id.vDownloadBg)
    View vDownloadBg;
    @BindView(R2.id.toolBar)
    NovelMyToolBar toolBar;
    @BindView(R2.id.canRefreshHeader)
    NovelProgressRefreshView canRefreshHeader;
    @BindView(R2.id.footer)
    LoadMoreView footer;
    @BindView(R2.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R2.id.refresh)
    CanRefreshLayout refresh;
    @BindView(R2.id.loadingView)
    NovelProgressLoadingView loadingView;
    @BindView(R2.id.stat_type_rl)
    LinearLayout statTypeRl;
    @BindView(R2.id.stat_type_tv)
    TextView statTypeTv;
    @BindView(R2.id.tv_owncoin)
    TextView tvOwnCoin;
    @BindView(R2.id.tv_selected)
    TextView tvSelected;
    @BindView(R2.id.tv_yes)
    TextView tvYes;
    @BindView(R2.id.tv_need_coin)
    TextView tvNeedCoin;
    @BindView(R2.id.rl_bg)
    View rlBg;
    private NovelDownloadAdapter adapter;
    /**
     * Kept in step with chapterList: entry i is the name of the season whose chapters are at
     * chapterList index i, and the adapter relies on that pairing.
     */
    private List<String> seasonList;
    private List<List<NovelSeasonBean.CatalogBean>> chapterList;

    private PopupWindow popupWindow;
    private TextView tvNone;
    private TextView tvAll;
    private TextView tvAllFree;
    private TextView tvAllPay;

    private boolean isAllDownload;

    private NovelReadCenter novelReadCenter;

    /**
     * Sum of the prices of selected chapters that are not bought and cost more than zero;
     * setBottomView rebuilds it and the confirm click reads it.
     */
    int needCoin = 0;
    /**
     * Coins the user owns, taken from the stored user bean in setBottomView; after a purchase it
     * is overwritten with the balance the server returns.
     */
    int readCoin = 0;

    /**
     * 启动批量下载
     */
    public static void startActivity(Activity activity, int mId, String mTitle) {
        // The id and title travel as extras under the keys that initView reads back.
        Intent intent = new Intent(activity, NovelDownloadActivity.class);
        intent.putExtra("intent_id", mId);
        intent.putExtra("intent_title", mTitle);
        // Opened with request code 0 through the project helper, and the caller activity is passed
        // as the launching context.
        Utils.startActivityForResult(null, activity, intent, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.novel_activity_download);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        String title = getIntent().getStringExtra("intent_title");
        // An empty or missing title falls back to the generic batch-download title.
        toolBar.setTextCenter(TextUtils.isEmpty(title) ? getString(R.string.navel_download_batch) : title);
        statTypeTv.setText(getString(R.string.navel_download_filter));
        novelId = getIntent().getIntExtra("intent_id", 0);


        adapter = new NovelDownloadAdapter(recycler);

        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setAdapter(adapter);
        // The loading view is the recycler's empty view, so it shows until the adapter gets its
        // first list.
        recycler.setEmptyView(loadingView);
        loadingView.setProgress(true, false, null);
        loadingView.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(this);
        footer.attachTo(recycler, false);
        footer.getTextView().setText(getString(R.string.novel_empty_no_more));
        // The popup is built after the adapter exists because its click handler calls
        // adapter.selectType.
        initPopupWindow();
        novelReadCenter = new NovelReadCenter(this);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        refresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                // The header can be unbound when the activity is torn down, so it is null-checked
                // before its refresh time is reset.
                if (canRefreshHeader != null) {
                    canRefreshHeader.reSetRefreshTime();
                }

            }
        });
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the spinner again and waits 500 ms before requesting, the same delay
                // initData uses.
                loadingView.setProgress(true, false, "");
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCatalogData();
                    }
                }, 500);
            }
        });
        // Fires when the user toggles chapters by hand, so the coin totals are rebuilt.
        adapter.setOnSelectListener(new NovelDownloadAdapter.OnSelectListener() {
            @Override
            public void onSelect() {
                setBottomView();
                // Index -1 matches no entry in setSelected, so all four filter options turn grey,
                // because a manual selection no longer equals any filter.
                setSelected(-1);
                statTypeTv.setText(getString(R.string.navel_download_filter));
            }
        });
        initDownLoadProgressListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingView.setProgress(true, false, "");
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bottom bar is drawn once with an empty selection, which shows zero counts,
                // before the catalog arrives.
                setBottomView();
                getCatalogData();
            }
        }, 500);
    }

    @OnClick({R2.id.tv_yes, R2.id.stat_type_rl})
    public void OnClickView(View view) {
        if (view.getId() == R.id.stat_type_rl) {
            // Filtering is refused offline, and a toast is shown instead.
            if (!PhoneHelper.getInstance().isNetworkAvailable()) {
                PhoneHelper.getInstance().show(getString(R.string.novel_msg_network_error));
                return;
            }
            popupShowAsDropDown(statTypeRl);
        } else if (view.getId() == R.id.tv_yes) {
            List<NovelSeasonBean.CatalogBean> catalogBeans = adapter.getSelectedBeanList();
            // With nothing selected the button does nothing.
            if (catalogBeans == null || catalogBeans.size() <= 0) {
                return;
            }
            if (needCoin > 0) {
                //需要支付的阅读币大于用户拥有的阅读币，提示充值
                if (needCoin > readCoin) {
                    NovelBuyReadCoinActivity.startActivity(view, context);
                    return;
                }
                StringBuilder ids = new StringBuilder();
                // Collects the ids of the chargeable chapters using the same test that
                // setBottomView uses to price them. Example: 11 unbought at price 5, 12 bought, 13
                // unbought at price 3 gives "11,13,".
                for (int i = 0; i < catalogBeans.size(); i++) {
                    NovelSeasonBean.CatalogBean item = catalogBeans.get(i);
                    if (item.novel_is_buy == 0 && item.novel_chapter_price > 0) {
                        ids.append(item.novel_chapter_id);
                        ids.append(",");
                    }
                }
                if (ids.length() > 0) {
                    NovelPurchaseChapterRequest purchaseChapterRequest = new NovelPurchaseChapterRequest();
                    // The substring spans the whole builder, so the trailing comma stays in
                    // chapter_ids.
                    purchaseChapterRequest.chapter_ids = ids.substring(0, ids.length());
                    novelReadCenter.purchaseNovelChapter(context, purchaseChapterRequest, new NovelReadCallback<NovelPurchaseChapterResultBean>() {
                        @Override
                        public void onSuccess(NovelPurchaseChapterResultBean resultBean) {
                            // The server's balance replaces the local count and is saved back into
                            // the stored user bean as JSON, so other screens see the new coin
                            // total.
                            readCoin = resultBean.Cdiamonds;
                            NovelUserBean user = NovelUserBean.getUserBean();
                            if (user != null) {
                                user.readcoin = readCoin;
                                NovelUserBean.setUserBean(JSON.toJSONString(user));
                            }
                            tvOwnCoin.setText(Html.fromHtml(getString(R.string.navel_read_buy_has_money, String.valueOf(readCoin))));
                            rlBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg));
                            // The download covers every selected chapter, including free and
                            // already bought ones, not only those just purchased.
                            NovelDownloadService.startNovel(catalogBeans, novelId);
                        }

                        @Override
                        public void onFailed(int error) {
                            // On a failed purchase only a toast is shown, and no download starts.
                            PhoneHelper.getInstance().show(context.getString(R.string.navel_read_buy_fail));
                        }
                    });

                } else {
                    // Reached when needCoin is positive but no selected chapter passes the
                    // chargeable test at click time, so the download starts without a purchase.
                    rlBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg));
                    NovelDownloadService.startNovel(catalogBeans, novelId);
                }

            } else {
                // No coins are needed, so the download starts at once and the button background
                // turns grey.
                rlBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg));
                NovelDownloadService.startNovel(catalogBeans, novelId);
            }
        }
    }

    @Override
    public void onRefresh() {
        getCatalogData();
    }

    /**
     * Rebuilds the bottom bar from the adapter's current selection: coins owned, coins needed,
     * button label and colour, and the "selected / paid" counts. It is called after every
     * selection change, filter pick, login or logout, and at start.
     */
    private void setBottomView() {
        needCoin = 0;
        List<NovelSeasonBean.CatalogBean> catalogBeans = adapter.getSelectedBeanList();
        // If no user is stored, readCoin keeps whatever value it held before.
        NovelUserBean user = NovelUserBean.getUserBean();
        if (user != null) {
            readCoin = user.readcoin;
        }
        tvOwnCoin.setText(Html.fromHtml(getString(R.string.navel_read_buy_has_money, String.valueOf(readCoin))));
        // An empty or null selection resets every label to zero and leaves needCoin at 0.
        if (catalogBeans == null || catalogBeans.size() == 0) {
            tvNeedCoin.setText(Html.fromHtml(getString(R.string.navel_read_buy_need_money, String.valueOf(0))));
            tvYes.setText(getString(R.string.navel_down_text_5));
            tvYes.setTextColor(App.getInstance().getResources().getColor(R.color.themeNovelReadBlack3));
            rlBg.setBackgroundResource(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg);
            tvSelected.setText(getString(R.string.navel_down_text_6, String.valueOf(0), String.valueOf(0)));
            return;
        }

        for (int i = 0; i < catalogBeans.size(); i++) {
            NovelSeasonBean.CatalogBean item = catalogBeans.get(i);
            if (item.novel_is_buy == 0 && item.novel_chapter_price > 0) {
                needCoin += item.novel_chapter_price;
            }
        }
        //需要支付N个阅读币
        tvNeedCoin.setText(Html.fromHtml(getString(R.string.navel_read_buy_need_money, String.valueOf(needCoin))));
        // Label choice: 0 needed gives a plain download, more than owned gives recharge, otherwise
        // buy and download, matching the three branches in OnClickView.
        if (needCoin == 0) {
            tvYes.setText(getString(R.string.navel_down_text_9));
        } else if (needCoin > readCoin) {
            tvYes.setText(getString(R.string.navel_download_immediately_recharge));
        } else {
            tvYes.setText(getString(R.string.navel_down_text_7));
        }
        tvYes.setTextColor(getResources().getColor(R.color.themeNovelReadBlack3));
        // While a download for this novel runs, the grey background stays so that the progress bar
        // shows.
        if (!isDownload) {
            rlBg.setBackgroundResource(R.drawable.novel_shape_radius_1234_primary_8_bg);
        }
        // Counts the chargeable chapters. Example: three selected with one unbought priced chapter
        // shows 3 selected and 1 paid.
        int pay = 0;
        for (int i = 0; i < catalogBeans.size(); i++) {
            if (catalogBeans.get(i).novel_is_buy == 0 && catalogBeans.get(i).novel_chapter_price > 0)
                pay++;
        }
        tvSelected.setText(getString(R.string.navel_down_text_6, String.valueOf(catalogBeans.size()), String.valueOf(pay)));
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.novel_popup_download_filter, null);
        ButterKnife.bind(popupView);

        popupWindow = new BasePopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);

        tvNone = (TextView) popupView.findViewById(R.id.tv_filter_none);
        tvAll = (TextView) popupView.findViewById(R.id.tv_filter_all);
        tvAllFree = (TextView) popupView.findViewById(R.id.tv_filter_all_free);
        tvAllPay = (TextView) popupView.findViewById(R.id.tv_filter_all_pay);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option passes its type code 0 to 3 to the adapter, and the same code is the
                // option's index in setSelected's array, so the two orders must stay aligned.
                if (v.getId() == R.id.tv_filter_none) {
                    adapter.selectType(0);
                    setSelected(0);
                    statTypeTv.setText(getString(R.string.navel_filter_none));
                } else if (v.getId() == R.id.tv_filter_all) {
                    adapter.selectType(1);
                    setSelected(1);
                    statTypeTv.setText(getString(R.string.navel_filter_all));
                } else if (v.getId() == R.id.tv_filter_all_free) {
                    adapter.selectType(2);
                    setSelected(2);
                    statTypeTv.setText(getString(R.string.navel_filter_all_free));
                } else if (v.getId() == R.id.tv_filter_all_pay) {
                    adapter.selectType(3);
                    setSelected(3);
                    statTypeTv.setText(getString(R.string.navel_filter_all_pay));
                }
                // The selection has changed, so the totals are rebuilt before the popup closes.
                setBottomView();
                popupDismiss();
            }
        };

        tvNone.setOnClickListener(click);
        tvAll.setOnClickListener(click);
        tvAllFree.setOnClickListener(click);
        tvAllPay.setOnClickListener(click);
    }

    /**
     * Highlights the option at the given index and greys the rest; any value outside 0 to 3 greys
     * all four. It does nothing until initPopupWindow has found the views.
     */
    private void setSelected(int selected) {
        if (tvNone == null || tvAll == null || tvAllFree == null || tvAllPay == null) return;
        TextView[] views = new TextView[]{tvNone, tvAll, tvAllFree, tvAllPay};
        for (int i = 0; i < views.length; i++) {
            if (i == selected) {
                views[i].setTextColor(getResources().getColor(R.color.novelColorBright));
            } else {
                views[i].setTextColor(getResources().getColor(R.color.colorBlack6));
            }
        }
    }

    /**
     * 显示PopupWindow
     */
    private void popupShowAsDropDown(View view) {
        // The filter bar works as a toggle: a second tap closes the open popup.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * popupWindow隐藏
     */
    private void popupDismiss() {
        popupWindow.dismiss();
    }

    /**
     * 获取目录数据
     */
    private void getCatalogData() {
        // The request carries the refresh header, footer, refresh layout and loading view, so
        // NovelReadCenter can drive their states during the call.
        NovelGetCatalogRequest catalogRequest = new NovelGetCatalogRequest();
        catalogRequest.novelId = novelId;
        catalogRequest.mCatalogCanRefreshHeader = canRefreshHeader;
        catalogRequest.mCatalogFooter = footer;
        catalogRequest.mCatalogRefresh = refresh;
        catalogRequest.mCatalogLoadingView = loadingView;
        novelReadCenter.getCatalogData(context, catalogRequest, new NovelReadCallback<List<NovelSeasonBean>>() {
            @Override
            public void onSuccess(List<NovelSeasonBean> resultBean) {
                // The purchase list is fetched only after the catalog succeeds, because both are
                // needed to flag each chapter.
                NovelGetUserBuyNovelRequest getUserBuyNovel = new NovelGetUserBuyNovelRequest();
                getUserBuyNovel.novelId = novelId;
                getUserBuyNovel.mCatalogCanRefreshHeader = canRefreshHeader;
                getUserBuyNovel.mCatalogFooter = footer;
                getUserBuyNovel.mCatalogRefresh = refresh;
                getUserBuyNovel.mCatalogLoadingView = loadingView;
                novelReadCenter.getUserBuyNovel(context, getUserBuyNovel, new NovelReadCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> buyList) {
                        seasonList = new ArrayList<>();
                        chapterList = new ArrayList<>();
                        // Local records give the downloaded chapters and the last reading position
                        // for this novel.
                        NovelCatalog dbCatalog = OtherUtils.getNovelAllCatalog(novelId);
                        List<NovelCatalogDown> dbList = OtherUtils.getNovelCatalogDownload(novelId);
                        for (NovelSeasonBean itemBean : resultBean) {
                            seasonList.add(itemBean.getName());
                            if (itemBean.getList() != null) {
                                for (int i = 0; i < itemBean.getList().size(); i++) {
                                    // Flags are rewritten on every load, so a reload after a
                                    // download or purchase refreshes the adapter's state.
                                    if (isDownLoad(dbList, itemBean.getList().get(i).novel_chapter_id)) {
                                        itemBean.getList().get(i).novel_is_down = 1;
                                    } else {
                                        itemBean.getList().get(i).novel_is_down = 0;
                                        isAllDownload = false;
                                    }
                                    if (isBuy(buyList, itemBean.getList().get(i).novel_chapter_id)) {
                                        itemBean.getList().get(i).novel_is_buy = 1;
                                    } else {
                                        itemBean.getList().get(i).novel_is_buy = 0;
                                    }
                                }
                            }

                            // A season whose chapter list is null is still added, to keep the two
                            // lists the same length.
                            chapterList.add(itemBean.getList());
                        }
                        // With no saved catalog the reading chapter id is 0.
                        adapter.setReadingChapterId(dbCatalog == null ? 0L : dbCatalog.readingChapterId);
                        adapter.setList(seasonList, chapterList);
                        // The whole catalog comes in one call, so the footer shows no-more right
                        // away.
                        footer.setNoMore(true);

                    }
                });
            }
        });
    }

    /**
     * 判断是否下载
     */
    private boolean isDownLoad(List<NovelCatalogDown> downLoadList, long chapterId) {
        // A linear scan that skips null records; a null or empty list means the chapter is not
        // downloaded.
        if (downLoadList != null && !downLoadList.isEmpty())
            for (NovelCatalogDown bean : downLoadList) {
                if (bean != null && bean.chapterId == chapterId) {
                    return true;
                }
            }
        return false;
    }

    /**
     * 判断是否购买
     */
    private boolean isBuy(List<String> buyList, long chapterId) {
        if (buyList == null || buyList.size() == 0) {
            return false;
        }
        // Purchased ids come as strings, so the chapter id is turned to its decimal form before
        // comparing. Example: 42 matches "42".
        for (String item : buyList) {
            if (item.equals(String.valueOf(chapterId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载
     */
    private boolean isDownload;

    private void initDownLoadProgressListener() {
        // Every callback first checks that the activity is not finishing, because they can arrive
        // after the screen closes; onDestroy clears this listener.
        NovelDownloadService.setOnNovelDownLoadProgressListener(new OnNovelDownLoadProgressListener() {
            @Override
            public void onDownLoadNovelProgress(int mNovelId, NovelSeasonBean.CatalogBean item) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (mNovelId == novelId) {
                    if (rlBg != null) {
                        rlBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg));
                    }
                    if (tvYes != null) {
                        tvYes.setText(getString(R.string.navel_down_progress, String.valueOf(item.progress)) + "%");
                    }
                    if (vDownloadBg != null) {
                        // Slides the bar in from the left. Example: width 400 at 25% gives x = 100
                        // - 400 = -300, and at 100% it gives x = 0, fully covering the bar.
                        vDownloadBg.setX(vDownloadBg.getWidth() * (item.progress / 100f) - vDownloadBg.getWidth());
                    }
                }
            }

            @Override
            public void onDownLoadComplete() {

            }

            @Override
            public void onDownLoadFail() {
                // Unlike progress and completion, this handler does not check the novel id, so any
                // failure resets this screen's button.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (tvYes != null) {
                    tvYes.setText(getString(R.string.navel_download_immediately));
                }
                if (rlBg != null) {
                    rlBg.setBackgroundResource(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg);
                }
                if (vDownloadBg != null) {
                    // Moves the bar past its own width, off the right edge, so it is hidden.
                    vDownloadBg.setX(vDownloadBg.getWidth() + 10);
                }
            }

            @Override
            public void onDownLoadNovelComplete(int novelId, int fileSize, ArrayList<Long> chapterList) {
                // The parameter hides the field, so the field is reached through
                // NovelDownloadActivity.this.
                if (novelId == NovelDownloadActivity.this.novelId) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    PhoneHelper.getInstance().show(getString(R.string.navel_down_success));
                    if (tvYes != null) {
                        tvYes.setText(getString(R.string.navel_down_text_5));
                    }
                    if (rlBg != null) {
                        rlBg.setBackgroundResource(R.drawable.novel_shape_radius_1234_f4f4f4_8_bg);
                    }
                    if (vDownloadBg != null) {
                        vDownloadBg.setX(vDownloadBg.getWidth() + 10);
                    }
                    if (tvSelected != null) {
                        tvSelected.setText(getString(R.string.navel_down_text_6, String.valueOf(0), String.valueOf(0)));
                    }
                    if (statTypeTv != null) {
                        statTypeTv.setText(getString(R.string.navel_download_filter));
                    }
                    // The catalog is reloaded so that the newly downloaded chapters get their
                    // downloaded flag.
                    getCatalogData();
                    isDownload = false;
                    String chapterIds = null;
                    // Builds a JSON array of "novelId_chapterId" strings. Example: novel 7 with
                    // chapters 11 and 13 gives ["7_11","7_13"]; an empty or null list leaves
                    // chapterIds null.
                    if (chapterList != null && chapterList.size() != 0) {
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < chapterList.size(); i++) {
                            strings.add(NovelDownloadActivity.this.novelId + "_" + String.valueOf(chapterList.get(i)));
                        }
                        chapterIds = JSON.toJSONString(strings);
                    }
                    // Reports the download and the file size to the user task helper under the
                    // download-chapter trigger.
                    UserTaskNewHelper.getInstance().executeTask(NovelDownloadActivity.this.context, TaskTriggerType.DOWNLOAD_NOVEL_CHAPTER, chapterIds, fileSize);
                }
            }

            @Override
            public void onDownLoadNovelStart(int mNovelId) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (mNovelId == novelId) {
                    // Marks that a download of this novel is running, so a later setBottomView
                    // keeps the background grey.
                    isDownload = true;
                }

            }
        });
    }

    /**
     * EventBus 登录、退出监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent mIntent) {
        String action = mIntent.getAction();
        // Only the login and logout actions matter here, since both change the stored user and so
        // the coin balance.
        switch (action) {
            case "NOVEL_EVENT_LOGIN":
            case "NOVEL_EVENT_LOGOUT":
                setUIUserCoin();
                break;
        }
    }

    /**
     * 设置读币Title
     */
    private void setUIUserCoin() {
        // Any exception from rebuilding the bottom bar is logged and swallowed, so an event never
        // crashes the screen.
        try {
            setBottomView();
        } catch (Exception e) {
            LogUtil.e("Exception");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the progress listener set in initDownLoadProgressListener before the activity is
        // destroyed.
        NovelDownloadService.setOnNovelDownLoadProgressListener(null);
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
