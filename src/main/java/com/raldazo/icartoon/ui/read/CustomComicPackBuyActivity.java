/*
 * Lets the user pick unbought paid chapters of one comic, prices the pick with a tiered discount
 * and buys it with gold. initData waits 500 ms, then getAllData fires three requests (comic info,
 * bought chapters, batch discount). Once three results have arrived, handleSuccess parses them in
 * a thread-pool job that fills the chapter lists, the discount data and the gear list, and
 * onFutureDone then binds both adapters. selectIdSet is shared with the chapter adapter, and each
 * change to it is followed by a price recalculation and updateViews. The pay button posts the
 * purchase, and buySuccess may retry it once with a server order id.
 */
package com.raldazo.icartoon.ui.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.CPDiscountBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.CustomComicPackBuySelectBean;
import com.raldazo.icartoon.model.HasBuyChapterBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.ui.adapter.CustomComicPackBuyAdapter;
import com.raldazo.icartoon.ui.adapter.CustomComicPackBuySelectAdapter;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets the parse job's outcome through onFutureDone, which is why it implements FutureListener.
 * The job and the UI share the list and discount fields below, and the adapters are fed only after
 * the job reports.
 */
public class CustomComicPackBuyActivity extends SwipeBackActivity implements FutureListener<Boolean> {
    /**
     * Paid chapters (price above zero) of the comic. The list is reversed from the server order on
     * load and reversed again on each sort tap, and it is the list the chapter adapter shows.
     */
    public List<ChapterListItemBean> mComicChapterList = new ArrayList<>();
    /**
     * Chapters of mComicChapterList not yet bought, in load order. The sort button does not
     * reverse it, so index 0 stays the first buyable chapter as loaded, and gear selections take
     * chapters from its head.
     */
    public List<ChapterListItemBean> mCanBuyComicChapterList = new ArrayList<>();
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;              //原价
    @BindView(R.id.tv_discount)
    TextView tvDiscount;                   //折扣
    @BindView(R.id.tv_chapter)
    TextView tvChapter;                     //多少话
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;                    //付款价格
    @BindView(R.id.tv_pay_btn)
    TextView tvPayBtn;                      //支付按钮
    @BindView(R.id.ll_sort_type)
    View llSortType;                        //排序
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.iv_sort_type)
    ImageView ivSortType;
    @BindView(R.id.tv_des_content)
    TextView tvDesContent;
    @BindView(R.id.tv_des_hint)
    TextView tvDesHint;
    @BindView(R.id.selection_recycler)
    RecyclerView recyclerSelection;
    private String mComicId;                            //漫画id
    private ComicBean mComicBean; // 漫画内容
    /**
     * Sum of the prices of the selected buyable chapters, before any discount.
     */
    private int mOriginalTotalPrice = 0;                    //总原价
    /**
     * mOriginalTotalPrice times payDiscount/100, rounded down. It is compared with the user's gold
     * to decide whether the pay button buys or opens the recharge screen.
     */
    private int mPayTotalPrice = 0;                         //付款总价
    /**
     * Percentage of the original price that is charged: 100 means no discount, and 85 shows as 8.5
     * in the labels.
     */
    private double payDiscount = 100;                       //总折扣
    /**
     * Set from the last discount lookup. When true, the purchase sends discount_num instead of an
     * explicit cost.
     */
    public boolean isUsePackDiscount = false;                //是否使用套餐折扣
    /**
     * Index, in the reversed chapter list, of the locally recorded read chapter; 0 also means do
     * not scroll.
     */
    private int mLocalReadPosition;                         //读取记录
    private CustomComicPackBuyAdapter adapter;
    private CustomComicPackBuySelectAdapter selectAdapter;
    private UserBean userBean;
    /**
     * The same instance is handed to the chapter adapter, so it is cleared and refilled in place
     * rather than replaced. It holds chapter_topic_id values.
     */
    private Set<String> selectIdSet;            //已选章节id
    /**
     * Tracks only the sort label; the list order itself is flipped with Collections.reverse.
     */
    private boolean isDesc = true;
    /**
     * When true, the gear strip is shown and the first gear is preselected after loading.
     */
    private boolean isFromH5;
    /**
     * Null when the discount request failed or returned a non-zero status; updateViews then falls
     * back to a fresh BatchDiscountBean.
     */
    private BatchDiscountBean mDiscountBean;                //该漫画的套餐相关数据
    /**
     * One entry per discount gear, built by setSelectionData in gear order.
     */
    private List<CustomComicPackBuySelectBean> mSelectionList = new ArrayList<>();

    /**
     * Puts the comic id under intent_id and the H5 flag under intent_other, the two extras that
     * initView reads back.
     */
    public static void startActivity(Context context, String comicId, boolean isFromH5) {
        Intent intent = new Intent(context, CustomComicPackBuyActivity.class);
        intent.putExtra("intent_id", comicId);
        intent.putExtra("intent_other", isFromH5);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_custom_comic_pack_buy);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            if (getIntent().hasExtra("intent_id")) {
                mComicId = getIntent().getStringExtra("intent_id");
            }
            if (getIntent().hasExtra("intent_other")) {
                isFromH5 = getIntent().getBooleanExtra("intent_other", false);
            }
        }
        setToolbar(toolBar);
        userBean = App.getInstance().getUserBean();
        // The screen starts in descending mode, and the 180 degree arrow rotation goes with the
        // descending label; the sort toggle sets both back together.
        tvSortType.setText(getResources().getString(R.string.m_descending));
        ivSortType.setRotation(180);

        selectIdSet = new HashSet<>();
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        recycler.setHasFixedSize(true);
        adapter = new CustomComicPackBuyAdapter(recycler);
        adapter.setSelectSet(selectIdSet);
        // The loading view serves as the empty view, so it stays visible with a spinner until the
        // adapter gets chapters.
        recycler.setEmptyView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(true, false, "");
        recycler.setAdapter(adapter);

        selectAdapter = new CustomComicPackBuySelectAdapter(recyclerSelection);
        recyclerSelection.setLayoutManager(new LinearLayoutManagerFix(context, LinearLayoutManagerFix.HORIZONTAL, false));
        recyclerSelection.setAdapter(selectAdapter);
        recyclerSelection.setHasFixedSize(true);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Flips the label, arrow and flag together, then reverses the shown list in place.
        // mCanBuyComicChapterList and the selection are left as they are, so gear picks choose the
        // same chapters in either sort order.
        llSortType.setOnClickListener(v -> {
            if (isDesc) {
                isDesc = false;
                tvSortType.setText(getResources().getString(R.string.m_ascending));
                ivSortType.setRotation(0);
            } else {
                isDesc = true;
                tvSortType.setText(getResources().getString(R.string.m_descending));
                ivSortType.setRotation(180);
            }
            if (Utils.isNotEmpty(mComicChapterList)) {
                Collections.reverse(mComicChapterList);
                adapter.setList(mComicChapterList);
            }
        });

        // Runs when the adapter reports an item click. calculateTotalPrice must run first because
        // updateViews derives the paid price from mOriginalTotalPrice.
        adapter.setItemClickListener(() -> {
            calculateTotalPrice();
            updateViews();
        });

        // Buys only when something is selected and the discounted price is positive. With too
        // little gold it opens the card screen with request code 2001 instead. disByCard is the
        // inverse of isUsePackDiscount and decides whether an explicit cost or a discount number
        // is sent.
        tvPayBtn.setOnClickListener(v -> {
            if (Utils.verifyYoungModePay(context)) return;
            if (selectIdSet.size() > 0 && mPayTotalPrice > 0) {
                if (userBean.goldnum >= mPayTotalPrice) {
                    go2BuyChapter(setToString(selectIdSet, ","), "", true, !isUsePackDiscount);
                } else {
                    Utils.startCiyuanCardActivity(context, null, 2001, false);
                }
            }
        });
    }

    /**
     * Recomputes the discount, paid price and all labels from selectIdSet and mOriginalTotalPrice,
     * so calculateTotalPrice or getBuyChapterIds has to run first to keep the original total
     * current. An exception is swallowed, and views not yet updated keep their old text.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void updateViews() {
        try {
            if(userBean == null){
                userBean = App.getInstance ().getUserBean ();
            }
            toolBar.setTextCenter(mComicBean.comic_name);
            //获取当前折扣
            if (mComicBean != null) {
                // The discount depends on how many chapters are picked and which ones. Without
                // server gear data, an empty BatchDiscountBean computes it instead.
                List<ChapterListItemBean> mBuyChapterList = getBuyChapters();
                CPDiscountBean ret;
                if (mDiscountBean != null) {
                    ret = mDiscountBean.getGradientDiscount(userBean, mComicBean, selectIdSet.size(), mBuyChapterList);
                } else {
                    BatchDiscountBean discountBean = new BatchDiscountBean();
                    ret = discountBean.getGradientDiscount(userBean, mComicBean, selectIdSet.size(), mBuyChapterList);
                }
                payDiscount = ret.discount;
                isUsePackDiscount = ret.is_use_pack_discount;
            }
            //计算当前折扣下的原价
            double temPrice = mOriginalTotalPrice * (payDiscount / 100.0);
            // Worked example: an original total of 57 at payDiscount 85 gives 48.45, which is
            // floored to 48 gold.
            double cost = Math.floor(temPrice);
            mPayTotalPrice = (int) cost;
            tvPayPrice.setText(Html.fromHtml(getResources().getString(R.string.pack_buy_price, String.valueOf(mPayTotalPrice), getResources().getString(R.string.sign_gold))));
            tvOriginalPrice.setText(getResources().getString(R.string.pack_buy_original_price, String.valueOf(mOriginalTotalPrice), getResources().getString(R.string.sign_gold)));
            tvChapter.setText(getResources().getString(R.string.pack_buy_chapters, String.valueOf(mComicChapterList.size())));
            boolean hasSet = false;
            // Finds the first clickable gear, in list order, that needs more chapters than are
            // selected and whose discount on the 10 scale is lower than the current one. The label
            // then tells the user how many more chapters reach it. Example: 7 selected at
            // payDiscount 100, with a 10-chapter gear at 9.0, gives the values 7, 3 and 9.0.
            if (!Utils.isEmpty(mSelectionList)) {
                for (int i = 0; i < mSelectionList.size(); i++) {
                    if (mSelectionList.get(i).discount < payDiscount / 10.0 && selectIdSet.size() > 0 && mSelectionList.get(i).chapterNum > selectIdSet.size() && mSelectionList.get(i).clickable) {
                        tvDesContent.setText(getResources().getString(R.string.pack_buy_discount_des, String.valueOf(selectIdSet.size()), String.valueOf(mSelectionList.get(i).chapterNum - selectIdSet.size()), String.valueOf(mSelectionList.get(i).discount)));
                        hasSet = true;
                        break;
                    }
                }
                // No better gear was found, so the label shows the current discount if one
                // applies, or else only the selected count.
                if (!hasSet) {
                    if (payDiscount != 100 && selectIdSet.size() != 0) {
                        tvDesContent.setText(getResources().getString(R.string.pack_buy_discount_des1, String.valueOf(selectIdSet.size()), String.valueOf(payDiscount / 10.0)));
                    } else {
                        tvDesContent.setText(getResources().getString(R.string.pack_buy_discount_des2, String.valueOf(selectIdSet.size())));
                    }
                }
            } else {
                // Same fallback when there are no gears at all.
                if (payDiscount != 100 && selectIdSet.size() != 0) {
                    tvDesContent.setText(getResources().getString(R.string.pack_buy_discount_des1, String.valueOf(selectIdSet.size()), String.valueOf(payDiscount / 10.0)));
                } else {
                    tvDesContent.setText(getResources().getString(R.string.pack_buy_discount_des2, String.valueOf(selectIdSet.size())));
                }
            }

            // The struck-through original price and the discount tag appear only when a real
            // discount applies to a non-empty selection.
            if (payDiscount != 100 && selectIdSet.size() != 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(getResources().getString(R.string.pack_buy_discount, String.valueOf(payDiscount / 10.0)));
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvDiscount.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }

            // The gear strip is offered only when the screen was entered from H5 and gears exist.
            if (mSelectionList.size() == 0 || !isFromH5) {
                recyclerSelection.setVisibility(View.GONE);
                tvDesHint.setVisibility(View.GONE);
                view_line.setVisibility(View.INVISIBLE);
            } else {
                recyclerSelection.setVisibility(View.VISIBLE);
                tvDesHint.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            }

            // The button text switches to a recharge prompt when gold is short, matching the
            // branch in the pay click.
            if (userBean.goldnum >= mPayTotalPrice) {
                tvPayBtn.setText(getResources().getString(R.string.pay_buy_pack_title));
            } else {
                tvPayBtn.setText(getResources().getString(R.string.pack_buy_has_no_money));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the three requests 500 ms later, posted through the loading view.
        loadingView.postDelayed(() -> getAllData(), 500);
    }

    /**
     * Handles the recharge action that buySuccess passes to the store screen on status 3. It
     * reloads the user so the gold check and the button label use the new balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_PAY_2_RECHARGE_SUCCESS"://支付买套餐-充值完成
                userBean = App.getInstance().getUserBean();
                updateViews();
                break;
        }
    }

    /**
     * Turns the server gear list into selection beans. -1 means all buyable chapters. A positive N
     * takes the first N buyable chapters; if fewer than N exist, the gear is shown but disabled
     * with discount 10, which is no discount on the 10 scale. Discounts are stored divided by 10,
     * so 85 becomes 8.5. This relies on mDiscountBean being non-null, which handleSuccess checks
     * before calling.
     */
    private void setSelectionData(List<Integer> discounts) {
        if(userBean == null){
            userBean = App.getInstance ().getUserBean ();
        }
        for (int i = 0; i < discounts.size(); i++) {
            CustomComicPackBuySelectBean bean = new CustomComicPackBuySelectBean();
            if (discounts.get(i) == -1) {
                CPDiscountBean ret = mDiscountBean.getGradientDiscount(userBean, mComicBean, mCanBuyComicChapterList.size(), mCanBuyComicChapterList);
                bean.discount = ret.discount / 10.0;
                bean.desc = "全部话";
                bean.chapterNum = mCanBuyComicChapterList.size();
            } else {
                if (mCanBuyComicChapterList.size() < discounts.get(i)) {
                    bean.clickable = false;
                    bean.discount = 10;
                } else {
                    List<ChapterListItemBean> mBuyChapterList = mCanBuyComicChapterList.subList(0, discounts.get(i));
                    CPDiscountBean ret = mDiscountBean.getGradientDiscount(userBean, mComicBean, discounts.get(i), mBuyChapterList);
                    bean.discount = ret.discount / 10.0;
                }
                bean.desc = String.valueOf(discounts.get(i)) + "话";
                bean.chapterNum = discounts.get(i);
            }
            mSelectionList.add(bean);
        }
    }

    /**
     * Applies a gear: selects the first number buyable chapters, totals their price, refreshes
     * that gear's discount, scrolls the list to the first buyable chapter and redraws. A number
     * larger than the buyable count is ignored, and the selection stays as it was.
     */
    private void getBuyChapterIds(int position, int number) {
        if (number > mCanBuyComicChapterList.size()) {
            return;
        }

        // Cleared in place because the adapter holds this same set.
        selectIdSet.clear();
        mOriginalTotalPrice = 0;
        try {
            int pos = -1;
            if (Utils.isNotEmpty(mCanBuyComicChapterList)) {
                for (int i = 0; i < number; i++) {
                    selectIdSet.add(mCanBuyComicChapterList.get(i).chapter_topic_id);
                    mOriginalTotalPrice += mCanBuyComicChapterList.get(i).price;
                }
                // Finds where the head of the buyable list sits in the shown list, which may be
                // reversed, so the scroll target is right in either sort order.
                for (int j = 0; j < mComicChapterList.size(); j++) {
                    if (mCanBuyComicChapterList.get(0).chapter_topic_id.equals(mComicChapterList.get(j).chapter_topic_id)) {
                        pos = j;
                        break;
                    }
                }

                // The gear's discount is recalculated for the exact chapters picked, since the
                // tiered discount also takes the chapter list.
                if (mComicBean != null && mDiscountBean != null) {
                    List<ChapterListItemBean> mBuyChapterList = mCanBuyComicChapterList.subList(0, number);
                    CustomComicPackBuySelectBean bean = selectAdapter.getItem(position);
                    CPDiscountBean ret = mDiscountBean.getGradientDiscount(userBean, mComicBean, selectIdSet.size(), mBuyChapterList);
                    bean.discount = ret.discount / 10.0;
                    selectAdapter.notifyDataSetChanged();
                }
            }
            if (pos != -1) {
                recycler.scrollToPosition(pos);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Views are refreshed even if the block above failed, and the set is handed over again
        // before the adapter redraws.
        updateViews();
        adapter.setSelectSet(selectIdSet);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds mOriginalTotalPrice from the ids in selectIdSet, counting only ids found in the
     * buyable list. It then highlights the gear whose chapter count equals the selection size, if
     * there is one. Example: selecting chapters priced 10, 12 and 15 gives 37, and a 3-chapter
     * gear would be highlighted with its discount recomputed for those three chapters.
     */
    private void calculateTotalPrice() {
        try {
            mOriginalTotalPrice = 0;
            List<ChapterListItemBean> mBuyChapterList = new ArrayList<>();
            if (selectIdSet.size() > 0 && mCanBuyComicChapterList.size() > 0) {
                // Nested scan: each selected id is matched against every buyable chapter, so the
                // cost grows with both sizes.
                for (String chapterId : selectIdSet) {
                    for (ChapterListItemBean bean : mCanBuyComicChapterList) {
                        if (chapterId.equals(bean.chapter_topic_id)) {
                            mOriginalTotalPrice += bean.price;
                            mBuyChapterList.add(bean);
                        }
                    }
                }
            }
            if (Utils.isNotEmpty(mSelectionList)) {
                for (int i = 0; i < mSelectionList.size(); i++) {
                    CustomComicPackBuySelectBean bean = mSelectionList.get(i);
                    // Returns at the first gear with a matching count; for each gear checked
                    // before it, the highlight is cleared.
                    if (selectIdSet.size() == bean.chapterNum) {
                        if (mBuyChapterList.size() > 0 && mDiscountBean != null) {
                            CPDiscountBean ret = mDiscountBean.getGradientDiscount(userBean, mComicBean, selectIdSet.size(), mBuyChapterList);
                            bean.discount = ret.discount / 10.0;
                        }
                        selectAdapter.setSelectPosition(i);
                        return;
                    }
                    selectAdapter.setSelectPosition(-1);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the three request observables and collects their results into the fields below. Each
     * source emits one bundle, whether on success or failure, so the third onNext means every
     * request has answered.
     */
    public void getAllData() {
        Observable.merge(getObservableComicInfo(), getObservableHasBuyChapter(), getObservableBatchDiscount()).subscribe(new Observer<Bundle>() {
            // count tracks bundles received. type and code keep the values from the last failure
            // bundle, because success bundles carry neither key, so type stays 0 unless a failure
            // reported otherwise.
            int count = 0;
            int type = 0;
            int code = 0;
            String comicBeanListStr;
            String hasBuyChapterListStr;
            String comicBatchDiscountStr;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bundle value) {
                // Results are ignored once the activity is finishing. The count is not advanced
                // then, so handleSuccess does not run.
                if (context == null || context.isFinishing()) {
                    return;
                }
                count++;
                String url = value.getString("url");
                String result = value.getString("result");
                if (value.containsKey("type")) {
                    type = value.getInt("type");
                }
                if (value.containsKey("code")) {
                    code = value.getInt("code");
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Routes each result by the url tag set in onResult; failures store a null
                        // result.
                        switch (url) {
                            case "getcomicinfo_body":
                                comicBeanListStr = result;
                                break;
                            case GET_PURCHASED_WITH_WAY:
                                hasBuyChapterListStr = result;
                                break;
                            case GET_BATCH_DISCOUNT:
                                comicBatchDiscountStr = result;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (count == 3) {
                    handleSuccess(comicBeanListStr, hasBuyChapterListStr, comicBatchDiscountStr, type);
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
     * For type 0, parses everything on a pool thread and reports to onFutureDone. Any other type
     * stops the spinner and shows an error text, except for type 2, which shows none.
     */
    private void handleSuccess(String comicBeanListStr, String hasBuyChapterListStr, String comicBatchDiscountStr, int type) {
        try {
            if (type == 0) {
                ThreadPool.getInstance().submit(new Job<Boolean>() {
                    @Override
                    public Boolean run() {
                        try {
                            // Chapters priced at zero are dropped, so only paid chapters can be
                            // listed or selected.
                            mComicBean = JSON.parseObject(comicBeanListStr, ComicBean.class);
                            if (mComicBean != null && Utils.isNotEmpty(mComicBean.comic_chapter)) {
                                // The read position comes from the local collection record of this
                                // comic with type 0, if one exists.
                                CollectionBean bean = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.comic_id.is(mComicId)).is(false, CollectionBean_Table.type.is(0)).one();
                                if (bean != null) {
                                    mComicBean.readChapterId = bean.read_chapter_id;
                                }
                                for (ChapterListItemBean history : mComicBean.comic_chapter) {
                                    if (history.price > 0) {
                                        mComicChapterList.add(history);
                                    }
                                }
                            }

                            List<HasBuyChapterBean> mHasBuyChapterList = null;
                            ResultBean resultBean = Utils.getResultBean(hasBuyChapterListStr);
                            if (resultBean != null && resultBean.status == 0) {
                                mHasBuyChapterList = JSON.parseArray(resultBean.data, HasBuyChapterBean.class);
                            }
                            if (Utils.isNotEmpty(mComicChapterList)) {
                                // The list is reversed before indices are taken, so
                                // mLocalReadPosition refers to the shown order.
                                Collections.reverse(mComicChapterList);
                                for (int i = 0; i < mComicChapterList.size(); i++) {
                                    ChapterListItemBean itemBean = mComicChapterList.get(i);
                                    if (itemBean.chapter_topic_id.equals(mComicBean.readChapterId)) {
                                        mLocalReadPosition = i;
                                    }
                                    // Marks each chapter the server reports as bought and stores
                                    // its purchase type name. Bought chapters stay visible but are
                                    // left out of the buyable list.
                                    if (Utils.isNotEmpty(mHasBuyChapterList)) {
                                        for (HasBuyChapterBean hasBuyChapterBean : mHasBuyChapterList) {
                                            if (hasBuyChapterBean.Lchapterid.equals(itemBean.chapter_topic_id)) {
                                                itemBean.buyTypeName = hasBuyChapterBean.typeName;
                                                itemBean.hasBuy = true;
                                            }
                                        }
                                    }
                                }
                                for (ChapterListItemBean buy : mComicChapterList) {
                                    if (!buy.hasBuy) {
                                        mCanBuyComicChapterList.add(buy);
                                    }
                                }
                            }

                            ResultBean resultBatch = Utils.getResultBean(comicBatchDiscountStr);
                            if (resultBatch != null && resultBatch.status == 0) {
                                mDiscountBean = JSON.parseObject(resultBatch.data, BatchDiscountBean.class);
                                if (mDiscountBean != null && Utils.isNotEmpty(mDiscountBean.discount_gears) && Utils.isNotEmpty(mCanBuyComicChapterList)) {
                                    // Gear -2 is removed before the selections are built, so it
                                    // never becomes a selection bean.
                                    if (mDiscountBean.discount_gears.contains(-2)) {
                                        mDiscountBean.discount_gears.remove(Integer.valueOf(-2));
                                    }
                                    setSelectionData(mDiscountBean.discount_gears);
                                }
                            }
                        } catch (Throwable e) {
                            // Any parse failure returns false, which onFutureDone shows as an
                            // error.
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                }, CustomComicPackBuyActivity.this);
            } else {
                if (type == 2) {
                    loadingView.setProgress(false, false, "");
                } else {
                    loadingView.setProgress(false, false, "出错啦，请重试");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the job result. Binds the chapter list, scrolls to the read position, then wires the
     * gear strip; when entered from H5, the first gear is preselected and applied. On a true
     * result the spinner is cleared at the end, even when no chapters were found.
     */
    @Override
    public void onFutureDone(Boolean result) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (!Boolean.TRUE.equals(result)) {
            loadingView.setProgress(false, false, "出错啦，请重试");
            return;
        }
        if (mComicBean != null && Utils.isNotEmpty(mComicChapterList)) {
            adapter.setComicBean(mComicBean);
            adapter.setList(mComicChapterList);
            // Position 0 is treated as having no saved position.
            if (mLocalReadPosition != 0) {
                recycler.scrollToPosition(mLocalReadPosition);
            }
            updateViews();
        }
        if (Utils.isNotEmpty(mCanBuyComicChapterList) && Utils.isNotEmpty(mSelectionList)) {
            selectAdapter.setList(mSelectionList);
            if (isFromH5) {
                selectAdapter.setSelectPosition(0);
                getBuyChapterIds(0, mSelectionList.get(0).chapterNum);
            }
            selectAdapter.setOnPackItemClickListener((position, bean) -> {
                try {
                    getBuyChapterIds(position, bean.chapterNum);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }

        loadingView.setProgress(false, false, "");
    }

    /**
     * Requests the comic details. Both the success and the failure callback feed onResult under
     * the key getcomicinfo_body, so either outcome gives the merge one bundle.
     */
    public Observable<Bundle> getObservableComicInfo() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp http = CanOkHttp.getInstance ().add ("comic_id", mComicId).add ("young_mode", String.valueOf (SetConfigBean.isYoungModeParam ()));
                if (userBean == null) {
                    userBean = App.getInstance ().getUserBean ();
                }
                // isvip is added only when the user needs the VIP parameter.
                if (Utils.isNeedVipParam (userBean)) {
                    http.add ("isvip", "1");
                }
                http.add ("from_page", "other").add ("refreshTime", DateHelper.getInstance().getMinLong()).url(Utils.getInterfaceApi("getcomicinfo_body")).setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object results) {
                        onResult(emitter, results.toString(), "getcomicinfo_body");
                    }

                    @Override
                    public void onFailure(int type, int code, String message) {
                        onResult(emitter, "getcomicinfo_body", type, code);
                    }
                });
            }
        });
    }

    /**
     * Requests the chapters this user already bought, sending the user's token as a header and the
     * openid and type as parameters.
     */
    private Observable<Bundle> getObservableHasBuyChapter() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                if (userBean == null) {
                    userBean = App.getInstance().getUserBean();
                }
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("getpurchasedwithway")).addHeader("access-token", userBean.access_token).add("openid", userBean.openid).add("type", userBean.type).add("comic_id", mComicId).setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object results) {
                        onResult(emitter, results.toString(), GET_PURCHASED_WITH_WAY);
                    }

                    @Override
                    public void onFailure(int type, int code, String message) {
                        onResult(emitter, GET_PURCHASED_WITH_WAY, type, code);
                    }
                });
            }
        });
    }

    /**
     * Requests the comic's discount gears; no user parameters are sent.
     */
    private Observable<Bundle> getObservableBatchDiscount() {
        return Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> emitter) throws Exception {
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("getbatchdiscount")).add("comic_id", mComicId).setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object results) {
                        onResult(emitter, results.toString(), GET_BATCH_DISCOUNT);
                    }

                    @Override
                    public void onFailure(int type, int code, String message) {
                        onResult(emitter, GET_BATCH_DISCOUNT, type, code);
                    }
                });
            }
        });
    }

    /**
     * Success bundle: the url tag and the raw body, with no type or code keys.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String result, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", result);
        emitter.onNext(bundle);
    }

    /**
     * Failure bundle: a null result plus the failure type and code, which handleSuccess uses to
     * choose its message.
     */
    private void onResult(ObservableEmitter<Bundle> emitter, String url, int type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("result", null);
        bundle.putInt("type", type);
        bundle.putInt("code", code);
        emitter.onNext(bundle);
    }

    /**
     * Joins the set with the separator and returns an empty string for an empty set. The order
     * follows the set's iteration order, so {a, b} with "," gives a,b or b,a.
     */
    public String setToString(Set<String> set, String key) {
        if (set.size() <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            List<String> mList = new ArrayList<>(set);
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    builder.append(mList.get(i));
                } else {
                    builder.append(mList.get(i));
                    builder.append(key);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Posts the purchase of chapterIds. With disByCard, the computed price is sent as costdiamonds
     * with costcoin 0; otherwise the integer discount percentage is sent as discount_num. orderId
     * is attached only on the retry, where buyFirst is false. No request is made when there is no
     * user, no selection or no ids.
     */
    public void go2BuyChapter(String chapterIds, String orderId, boolean buyFirst, boolean disByCard) {
        userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if (!Utils.isEmpty(selectIdSet)) {
            List<String> mGAChapterList = new ArrayList<>();
            boolean hasComicId = mComicBean != null && !TextUtils.isEmpty(mComicBean.comic_id);
            if (TextUtils.isEmpty(chapterIds)) {
                return;
            }

            // Builds comicId_chapterId entries for the task helper; the list stays empty when the
            // comic id is unknown.
            for (String chapterId : selectIdSet) {
                if (hasComicId) {
                    mGAChapterList.add(mComicBean.comic_id + "_" + chapterId);
                }
            }

            // The progress dialog is cancelled in both callbacks before the result is handled.
            if (context != null && !context.isFinishing()) {
                context.showProgressDialog("");
            }
            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin")).addHeader("access-token", userBean.access_token).add("chapter_ids", chapterIds).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean)).add("gandc", "1");
            if (disByCard) {
                canOkHttp.add("costdiamonds", mPayTotalPrice + "").add("costcoin", "0");
            } else {
                canOkHttp.add("discount_num", String.valueOf((int) payDiscount)).add("read_type", "1");
            }
            if (!buyFirst && !TextUtils.isEmpty(orderId)) {
                canOkHttp.add("orderId", orderId);
            }
            canOkHttp.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object results) {
                    if (context != null && !context.isFinishing()) {
                        context.cancelProgressDialog();
                    }
                    buySuccess(chapterIds, mGAChapterList, results, buyFirst, disByCard);
                }

                @Override
                public void onFailure(int type, int code, String message) {
                    if (context != null && !context.isFinishing()) {
                        context.cancelProgressDialog();
                    }
                    buyFail(type);
                }
            });
        }
    }

    /**
     * Status 0 or 1 counts as success. It copies the returned balances into the user, updates the
     * free card count, notifies the pack listener and the event bus, reports the unlocked chapters
     * to the task helper, shows the count and closes. Otherwise, an orderId returned on the first
     * attempt triggers one retry with that id. A failed retry, or any other failure, shows the
     * server message, and status 3 also opens the store with the recharge action that onCanBus
     * handles.
     */
    private void buySuccess(String chapterIds, List<String> mGAChapterList, Object results, boolean buyFirst, boolean disByCard) {

        ResultBean bean = Utils.getResultBean(results);
        if (bean == null) {
            return;
        }
        UserCountBean countBean = null;
        try {
            // The coin cost rate is stored whenever the data parses with a positive rate, whatever
            // the status.
            countBean = JSON.parseObject(bean.data, UserCountBean.class);
            if (countBean != null && countBean.coin_cost_rate > 0) {
                SetConfigBean.putCoinCostRate(countBean.coin_cost_rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean.status == 0 || 1 == bean.status) {

            if (countBean != null && userBean != null) {
                userBean.goldnum = countBean.Cgold;
                userBean.fans = countBean.Cfans;
                userBean.follow = countBean.Cfocus;
                userBean.Cactive = countBean.Cactive;
                userBean.monthTicket = countBean.Cticket;
                userBean.diamonds = countBean.Cdiamonds;
                userBean.coins = countBean.Cremaincoin;
                App.getInstance().setUserBean(userBean);
            }
            if (countBean != null) {
                Constants.setFreeCardCount(countBean.free_card_count);
            }
            if (Constants.BUY_COMIC_PACK_LISTENER != null) {
                // getBuyChapters is read before finish, while selectIdSet still holds the
                // purchase.
                Constants.BUY_COMIC_PACK_LISTENER.buyComicPackComplete(true, getBuyChapters());
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
            if (!Utils.isEmpty(mGAChapterList)) {
                //统计章节购买数量
                String json = JSON.toJSONString(mGAChapterList);
                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, json, mGAChapterList.size());
            }
            PhoneHelper.getInstance().show(context.getResources().getString(R.string.pack_buy_comic_buy_success, String.valueOf(selectIdSet.size())));
            finish();
        } else {
            // The retry passes buyFirst false, so it cannot lead to a second retry.
            if (countBean != null && !TextUtils.isEmpty(countBean.orderId) && buyFirst) {
                go2BuyChapter(chapterIds, countBean.orderId, false, disByCard);
            } else {
                if (!TextUtils.isEmpty(bean.msg)) {
                    PhoneHelper.getInstance().show(bean.msg);
                }
                if (countBean != null) {
                    Constants.setFreeCardCount(countBean.free_card_count);
                }
                if (3 == bean.status && context != null) {
                    StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                }
            }
        }
    }

    /**
     * Shows a generic network error; the failure type is not used.
     */
    private void buyFail(int type) {
        PhoneHelper.getInstance().show(R.string.msg_network_error);
    }

    /**
     * Maps the selected ids to buyable chapter beans, skipping ids not in that list; the order
     * follows the set's iteration.
     */
    private List<ChapterListItemBean> getBuyChapters() {
        List<ChapterListItemBean> mBuyChapterList = new ArrayList<>();
        if (Utils.isNotEmpty(selectIdSet) && Utils.isNotEmpty(mCanBuyComicChapterList)) {
            for (String chapterId : selectIdSet) {
                for (ChapterListItemBean itemBean : mCanBuyComicChapterList) {
                    if (chapterId.equals(itemBean.chapter_topic_id)) {
                        mBuyChapterList.add(itemBean);
                    }
                }
            }
        }
        return mBuyChapterList;
    }

    /**
     * Registration is needed for onCanBus to receive the recharge action.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Url tags that label bundles in the merge; the comic info request uses the literal
     * getcomicinfo_body instead.
     */
    public static final String GET_PURCHASED_WITH_WAY = "get_purchased_with_way";
    public static final String GET_BATCH_DISCOUNT = "get_batch_discount";
}
