/*
 * Shows a comic's chapter catalog and lets the user pick chapters to download, buying any paid
 * ones first. initData takes the comic from the intent or from App, and downingList builds one
 * DownLoadItemBean per chapter on a ThreadPool job. That job merges records stored in the database
 * with items the DownLoadService is already handling, and onFutureDone hands the result to the
 * adapter. The download toggle switches the adapter into selection mode, and the confirm button
 * splits the selection into free and paid chapters. Paid chapters go through AutoBuyHelper, the
 * pay dialogs or go2BuyChapter's purchase request, and each success path ends in startDown, which
 * may ask about mobile data before giving the sorted list to the service.
 */
package com.raldazo.icartoon2.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.detail.DetailHelper.DownSelectPopInterface;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayBuyComicDialog;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.EnableVIPDialog;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHDetailCatalogAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FutureListener so the list built on the thread pool comes back through onFutureDone,
 * and DownSelectPopInterface so the pay dialog created in showPopWindow can call back into the
 * purchase methods.
 */
public class KMHDetailCatalogActivity extends SwipeBackActivity implements FutureListener<List<DownLoadItemBean>>, DownSelectPopInterface {

    /**
     * Number of chapters whose status is not 1, 2 or 4, recomputed by updateCanSelectNum each time
     * a list is set on the adapter.
     */
    private int canSelectNum;

    private ComicBean comicBean;
    private DownLoadService service;

    /**
     * Snapshot of the service's items for this comic, read in downingList only when a service is
     * set. getDownLoadList puts these objects in place of the ones it builds.
     */
    private SparseArray<DownLoadItemBean> array;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private KMHDetailCatalogAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_down)
    TextView tvDown;

    /**
     * Set true by getDownLoadList when any chapter has a non-empty webview and never reset. While
     * it is true, every switch of download mode rebuilds the list, because such chapters are left
     * out only in download mode.
     */
    private boolean hasH5Comic = false;//是否含有h5章节
    /**
     * Selection mode flag, copied into adapter.isDownloadStatus each time it changes.
     */
    private boolean isDownloadStatus = false;
    /**
     * Set through setReadDown; when true, onFutureDone opens the list directly in download mode.
     */
    private boolean isReadDown = false;

    /**
     * Puts the comic into the "intent_bean" extra that initData reads back.
     */
    public static void startActivity(Context context, ComicBean comicBean) {
        Intent intent = new Intent(context, KMHDetailCatalogActivity.class);
        intent.putExtra("intent_bean", comicBean);
        Utils.startActivity(null, context, intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Selection changes in the adapter call setDownSum, so the select-all label and the
        // confirm button always follow the checked rows.
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_dialog_detail_catalog);
        ButterKnife.bind(this);
        adapter = new KMHDetailCatalogAdapter(recyclerView);
        layoutManager = new LinearLayoutManagerFix(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int position, boolean isChecked, boolean isCheckAll) {
                setDownSum();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When the extra is missing, the comic falls back to App's shared comic; if both are null
        // nothing is loaded and the list stays empty.
        if (getIntent() !=  null && getIntent().hasExtra("intent_bean")) {
            comicBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_bean"));
        } else {
            comicBean = App.getInstance().getBigComicBean();
        }

        if(comicBean != null){
            downingList();
            if(adapter != null) {
                adapter.setComicBean(comicBean);
            }
        }
    }

    //统计下载列表
    public void downingList() {
        // Reads the service snapshot on the calling thread, then builds the list on the pool with
        // this activity as listener, so the result arrives in onFutureDone. A service set after
        // this call is not merged.
        if (service != null) {
            array = service.getDownListByTag(comicBean.comic_id);
        }
        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
            @Override
            public List<DownLoadItemBean> run() {
                return getDownLoadList();
            }
        }, this);
    }


    /**
     * Builds the catalog in the comic's chapter order, reusing a stored record when one matches
     * the chapter. Matching, urls and paths are also written back onto the comic's own
     * ChapterListItemBean objects.
     */
    private List<DownLoadItemBean> getDownLoadList() {

        long start =  System.currentTimeMillis();
        List<ChapterListItemBean> list = new ArrayList<>();
        if(comicBean != null) {
            list.addAll(comicBean.comic_chapter);
        }

        // Stored download records for this comic only, filtered by comic_id.
        List<DownLoadItemBean> listDow = DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicBean.comic_id)).list();

        List<DownLoadItemBean> newList = new ArrayList<>();
        Map<String, DownLoadItemBean> mapChapterId = new ArrayMap<>();
        Map<String, DownLoadItemBean> mapDowing = new ArrayMap<>();

        DownLoadItemBean temp;

        // Records are indexed by chapter_id; if two records share an id, the later one wins.
        if (listDow != null && !listDow.isEmpty()) {
            for (DownLoadItemBean itemBean : listDow) {
                mapChapterId.put(itemBean.chapter_id, itemBean);
            }
        }

        if (array != null && array.size() > 0) {
            for (int i = 0, size = array.size(); i < size; i++) {

                // The service's own item objects are kept so the catalog shows their live status.
                // Their loadListener is cleared before they are indexed.
                DownLoadItemBean item = array.valueAt(i);

                item.loadListener = null;
                mapDowing.put(item.chapter_id, item);
            }
        }

        for (int i = 0, size = list.size(); i < size; i++) {

            ChapterListItemBean bean = list.get(i);

            temp = null;

            // Chapters with a webview only mark hasH5Comic in normal mode. In download mode they
            // are skipped entirely, so they cannot be selected.
            if (!TextUtils.isEmpty(bean.webview)) {
                hasH5Comic = true;
                if (isDownloadStatus) continue;
            }

            // A record is looked up by chapter_topic_id first and by chapter_id only as a
            // fallback. Only a status 4 record passes its urls and paths on; any other status
            // blanks both on the chapter.
            if (!mapChapterId.isEmpty() && mapChapterId.containsKey(bean.chapter_topic_id)) {
                temp = mapChapterId.get(bean.chapter_topic_id);
                if (temp.status == 4) {

                    bean.urls = temp.urls;
                    bean.paths = temp.paths;
                } else {
                    bean.urls = "";
                    bean.paths = "";
                }
            } else if (!mapChapterId.isEmpty() && mapChapterId.containsKey(bean.chapter_id)) {
                temp = mapChapterId.get(bean.chapter_id);
                if (temp.status == 4) {

                    bean.urls = temp.urls;
                    bean.paths = temp.paths;
                } else {
                    bean.urls = "";
                    bean.paths = "";
                }
            }

            if (temp == null) {
                temp = new DownLoadItemBean();
            }
            // These fields are overwritten even on a reused record. chapter_id is normalized to
            // chapter_topic_id, which is the key the selection set and the service lookup below
            // use.
            temp.itemBean = bean;
            temp.chapter_id = bean.chapter_topic_id;
            temp.chapter_name = bean.chapter_name;
            temp.urls = bean.urls;
            temp.paths = bean.paths;
            // Numbers the chapters in reverse: with 10 chapters the first gets 9 and the last gets
            // 0. The ascending sort in downChapter therefore starts from the end of the catalog
            // list.
            temp.download_id = size - i - 1;
            temp.comic_id = comicBean.comic_id;

            // An item the service already handles replaces the built one as a whole, so its status
            // and fields are kept rather than the ones just assigned.
            if (!mapDowing.isEmpty() && mapDowing.containsKey(temp.chapter_id)) {
                LogUtil.e(temp.chapter_name);
                temp = mapDowing.get(temp.chapter_id);
            }

            newList.add(temp);
        }

        LogUtil.e("use time" + (System.currentTimeMillis() - start));
        return newList;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent variable) {
        if (variable == null || variable.getAction() == null) {
            return;
        }

        switch (variable.getAction()) {
            case "RECHARGE_VIP_SUCCESS":    //成为VIP成功
                if(mEnableVIPDialog != null && mEnableVIPDialog.isShowing()) {
                    mEnableVIPDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onFutureDone(List<DownLoadItemBean> future) {
        // Drops the result when the activity is gone or finishing.
        if (context ==null || context.isFinishing()) {
            return;
        }
        // Opening from the reader forces download mode. If the list was built outside download
        // mode and has webview chapters, it is rebuilt synchronously so those chapters drop out.
        if(isReadDown){
            boolean rebuild = !isDownloadStatus && hasH5Comic;
            isDownloadStatus = true;
            adapter.isDownloadStatus = isDownloadStatus;
            if (rebuild) {
                future = getDownLoadList();
            }
        }
        updateCanSelectNum(future);
        adapter.setList(future);
    }

    /**
     * Counts rows that can still be picked, leaving out statuses 1, 2 and 4. Statuses 0, 4, 1 and
     * 3 give 2.
     */
    private void updateCanSelectNum(List<DownLoadItemBean> list) {
        int num = 0;
        for (DownLoadItemBean item : list) {
            if (item.status != 1 && item.status != 4 && item.status != 2) {
                num += 1;
            }
        }
        canSelectNum = num;
        adapter.setCanSelectNum(canSelectNum);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.tv_cancel:

                // A full selection is cleared. Otherwise selectAll is tried, and the label changes
                // only if it reports success.
                if (adapter.isSelectAll()) {
                    adapter.cancelAll();
                    tvCancel.setText(R.string.down_select);
                } else if (adapter.selectAll()) {
                    tvCancel.setText(R.string.cancel_select);
                }
                setDownSum();//及时刷新数目
                break;
            case R.id.tv_ok:

                // Network type 0 stops the download with an error toast before any selection is
                // read.
                if (PhoneHelper.getInstance().getNetType() == 0) {

                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    return;
                }

                try {
                    // The selection holds chapter_ids, which match the chapter_topic_id values
                    // written in getDownLoadList. The HashSet loses catalog order, which
                    // downChapter's sort restores.
                    Set<String> set = adapter.getSelectSet();
                    Set<DownLoadItemBean> taskDownItemBeans = new HashSet<>();
                    for (DownLoadItemBean downLoadItemBean : adapter.getList()) {
                        if (set.contains(downLoadItemBean.chapter_id)) {
                            taskDownItemBeans.add(downLoadItemBean);
                        }
                    }
                    mListTemp = new ArrayList<>();
                    mListTemp.addAll(taskDownItemBeans);
                    mChapterItemList = new ArrayList<>();
                    mTotalPrice = 0;
                    // A chapter is paid when price is positive, or failing that download_price is
                    // positive, and it is not already bought (isRecharge). For example, price 0
                    // and download_price 5 adds 5 to mTotalPrice.
                    for (DownLoadItemBean bean : taskDownItemBeans) {
                        ChapterListItemBean it = bean.itemBean;
                        if (it.price > 0 && !it.isRecharge) {
                            mChapterItemList.add(bean.itemBean);
                            mTotalPrice = mTotalPrice + bean.itemBean.price;
                        } else if (it.download_price > 0 && !it.isRecharge) {
                            mChapterItemList.add(bean.itemBean);
                            mTotalPrice = mTotalPrice + bean.itemBean.download_price;
                        }
                    }

                    // More than 99 paid chapters are refused with a toast and nothing is bought.
                    if (mChapterItemList.size()>99){
                        PhoneHelper.getInstance().show(R.string.down_chapter_limit);
                        return;
                    }

                    App.getInstance().getUserBean();
                    // With paid chapters, AutoBuyHelper picks the purchase way: type 4 buys with
                    // gold, type 3 with free coins, anything else opens the pay dialog. Without
                    // paid chapters every selected item is downloaded at once.
                    if (mChapterItemList.size()>0) {
                        AutoBuyHelper.getInstance().downAutoBuyOrder(mTotalPrice,Utils.getComicChapterChargeCoinFree(comicBean,getPayChapterItemList()) == 1,selectedAutoBuy -> {
                            if (selectedAutoBuy != null && selectedAutoBuy.type == 4) {
                                //选中了金币购买
                                autoBuySelectDiamondsChapters();
                            } else if (selectedAutoBuy != null && selectedAutoBuy.type == 3) {
                                //选中了免费购买
                                autoBuySelectDoTaskFreeChapters();
                            } else {
                                showPopWindow();
                            }
                        });

                    } else {
                        startDown(mListTemp);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Replaces the comic on the adapter and redraws it, but does not rebuild the download list.
     */
    public void setData(ComicBean comicBean) {
        this.comicBean = comicBean;
        if (adapter != null) {
            adapter.setComicBean(comicBean);
            adapter.notifyDataSetChanged();
        }
    }

    //更新已选所选数据
    private void setDownSum() {

        // The confirm button is enabled only when at least one chapter is checked, and it then
        // shows the count, for example 3 for three checked rows.
        if (adapter.isSelectAll()) {
            tvCancel.setText(R.string.cancel_select);
        } else {
            tvCancel.setText(R.string.down_select);
        }

        int num = adapter.getSelectSet().size();

        if (num > 0) {
            tvOk.setText(context.getString(R.string.msg_cache_confirm_size, num));
            tvOk.setEnabled(true);
            tvOk.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack3));
        } else {
            tvOk.setText(R.string.msg_cache_confirm);
            tvOk.setEnabled(false);
            tvOk.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));

        }
    }

    public void startDown(final List<DownLoadItemBean> boughtChapter) {
        final String message;
        // Network types 2, 3 and 4 set a label that is only used to decide whether to show the
        // mobile data warning. Every other type downloads without asking.
        int netType = PhoneHelper.getInstance().getNetType();
        switch (netType) {
            case 2:
                message = "2G";
                break;
            case 3:
                message = "3G";
                break;
            case 4:
                message = "4G";
                break;
            default: {
                message = "";
            }
            break;
        }

        String msg = null;
        if (!TextUtils.isEmpty(message)) {
            msg = context.getString(R.string.kmh_download_network_remind);
        }

        if (TextUtils.isEmpty(msg)) {
            downChapter(boughtChapter);
        } else {
            new CustomDialog.Builder(context).setSystemDialog(true).setMessage(msg).setMessageTextBold(true)
                    .setNegativeButton(R.string.opr_cancel, true, null).setNegativeButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.kmh_download_continue, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isChecked) {

                            // Continuing allows the service to download on the mobile network
                            // before starting. Cancelling starts nothing.
                            if (service != null) {
                                service.setCanDownInNet(true);
                            }

                            downChapter(boughtChapter);
                        }
                    }).setPositiveButtonTextBold(true).setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3))
                    .show();
        }
    }

    /**
     * Clears the selection and refreshes the counts before downloading, so the bottom bar resets
     * even if no service is set.
     */
    private void downChapter(List<DownLoadItemBean> list) {
        adapter.clearSelect();
        adapter.notifyDataSetChanged();
        //执行下载
        setDownSum();//及时刷新数目

        // Sorts the passed list in place by download_id ascending, so chapters from the end of the
        // catalog list are queued first.
        Collections.sort(list, new Comparator<DownLoadItemBean>() {
            @Override
            public int compare(DownLoadItemBean o1, DownLoadItemBean o2) {
                return o1.download_id - o2.download_id;
            }
        });

        if (service != null) {
            service.startComic(list, comicBean);
        }

        // The listener gets the number of items handed to the service.
        if (downClickListener != null) {
            downClickListener.onDown(list.size());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_down, R.id.iv_down, R.id.fl_parent})
    public void onClick2(View v) {

        switch (v.getId()) {
            case R.id.iv_back:

                onBackPressed();

                break;
            case R.id.iv_down:
            case R.id.tv_down:

                // Switches selection mode. With webview chapters the list is rebuilt on the main
                // thread, because download mode excludes them and normal mode shows them again.
                isDownloadStatus = !isDownloadStatus;
                if (adapter != null) {
                    adapter.isDownloadStatus = isDownloadStatus;
                    if (hasH5Comic) {
                        List<DownLoadItemBean> rebuilt = getDownLoadList();
                        updateCanSelectNum(rebuilt);
                        adapter.setList(rebuilt);
                    }
                    adapter.notifyDataSetChanged();
                }
                // The bottom bar and the text toggle show only in download mode; otherwise the
                // icon shows.
                if (isDownloadStatus) {
                    llBottom.setVisibility(View.VISIBLE);
                    tvDown.setVisibility(View.VISIBLE);
                    ivDown.setVisibility(View.GONE);

                } else {
                    llBottom.setVisibility(View.GONE);
                    tvDown.setVisibility(View.GONE);
                    ivDown.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    /**
     * Callback told how many chapters downChapter passed to the service.
     */
    public interface OnDownClickListener {
        void onDown(int size);
    }

    private OnDownClickListener downClickListener;

    /**
     * Must be set before downingList to merge running downloads. Without it, downChapter queues
     * nothing.
     */
    public void setService(DownLoadService service) {
        this.service = service;
    }

    public void setOnDownClickListener(OnDownClickListener downClickListener) {
        this.downClickListener = downClickListener;
    }

    /**
     * Turns on EventBus registration so onCanBus receives intents.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Read card dialog, created by showPopWindowPayCard and set to null when closed or after a
     * successful purchase.
     */
    private ReadCardPayDialog readCardPayDialog;

    /**
     * Pay dialog from showPopWindow, set to null when it closes or a purchase succeeds, so the
     * next call builds a new one.
     */
    public PayBuyComicDialog mReadPayDialog;
    //开通VIP弹框
    private EnableVIPDialog mEnableVIPDialog;
    /**
     * 支付下载金额
     */
    private int mTotalPrice;

    /**
     * 所有下载集数
     */
    public List<DownLoadItemBean> mListTemp;

    /**
     * 底下选择购买集数
     */
    public List<ChapterListItemBean> mChapterItemList;

    /**
     * First purchase attempt: no order id, no coupon, no discount.
     */
    @Override
    public void go2BuyChapter(int coins, int diamonds, int readType, int gandc) {
        go2BuyChapter(coins, diamonds, readType, gandc, null, true);
    }

    /**
     * Adds coupon id 0 when none is given.
     */
    public void go2BuyChapter(int coins, int diamonds, int readType, int gandc, final String orderId, final boolean isFirst) {
        go2BuyChapter(coins, diamonds, readType, gandc, orderId, isFirst,0);
    }

    /**
     * Non-discount purchase; the discount value 100 is sent only in discount mode.
     */
    public void go2BuyChapter(int coins, int diamonds, int readType, int gandc, final String orderId, final boolean isFirst,final long couponId) {
        go2BuyChapter(false,100,coins,diamonds,readType,gandc,orderId,isFirst,couponId);
    }

    //支持折扣购买
    public void go2BuyChapter(boolean isDiscount,int discount,int coins, int diamonds, int readType, int gandc, final String orderId, final boolean isFirst,final long couponId) {

        // Without a logged-in user nothing is sent. The order covers mChapterItemList from the
        // last confirm.
        final UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }
        // Topic ids 11 and 12 give "11,12", and with comic id c the task ids "c_11" and "c_12".
        // Task ids are left out when the comic id is empty.
        final ArrayList<String> listChapterIds = new ArrayList<>();
        boolean isComicIdNotEmpty = comicBean != null && !TextUtils.isEmpty(comicBean.comic_id);
        String chapterIds = "";
        for (ChapterListItemBean chapters : mChapterItemList) {
            if (TextUtils.isEmpty(chapterIds)) {
                chapterIds += chapters.chapter_topic_id;

            } else {
                chapterIds += "," + chapters.chapter_topic_id;
            }
            if (isComicIdNotEmpty) {//不为空时
                listChapterIds.add(comicBean.comic_id + "_" + chapters.chapter_topic_id);
            }
        }
        CanOkHttp ok = CanOkHttp.getInstance();
        ok.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));

        // The order id is sent only on the retry made after a failed first attempt.
        if (!isFirst && !TextUtils.isEmpty(orderId)) {
            ok.add("orderId", orderId);
        }

        ok.addHeader("access-token", bean.access_token)
                .add("type", bean.type).
                add("openid", bean.openid).add("myuid", Utils.getUserId(bean)).add("chapter_ids", chapterIds);

        // Discount mode sends fixed read_type and gandc values of 1 with the discount and ignores
        // coins, diamonds and coupons. Otherwise gandc takes precedence over read_type, and read
        // types 10 and 13 add the coupon id under different keys.
        if(isDiscount){
            ok.add("read_type", "1").add("gandc", "1").add("discount_num", String.valueOf(discount));
        } else {
            ok.add("costdiamonds", "" + diamonds).add("costcoin", "" + coins);
            if (gandc != 0) {
                ok.add("gandc", "" + gandc) ;
            } else if (readType != 0) {
                ok.add("read_type", "" + readType);
            }

            if(readType == 10){
                ok.add("coupon_id", "" + couponId);
            } else if(readType == 13){
                ok.add("borrow_coupon_id", "" + couponId);
            }
        }



                // Tagged with this context, sent as POST with cache type 0.
                ok.setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        // A response that yields no ResultBean is dropped with no message.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean == null) {
                            return;
                        }
                        UserCountBean userCountBean = null;
                        try {
                            // The data part is parsed as account counts; a positive coin_cost_rate
                            // is stored for autoBuySelectDoTaskFreeChapters.
                            userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                            if (userCountBean != null && userCountBean.coin_cost_rate > 0) {
                                SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status 0 or 1 counts as success: account counts are copied to the user,
                        // both dialogs close, BUY_CHAPTER_SUCCESS is posted, the unlock task is
                        // triggered, and every selected chapter, free ones included, is
                        // downloaded.
                        if (resultBean.status == 0 || 1 == resultBean.status) {
                            if (userCountBean != null && bean != null) {
                                bean.goldnum = userCountBean.Cgold;
                                bean.fans = userCountBean.Cfans;
                                bean.follow = userCountBean.Cfocus;
                                bean.Cactive = userCountBean.Cactive;
                                bean.monthTicket = userCountBean.Cticket;
                                bean.diamonds = userCountBean.Cdiamonds;
                                bean.coins = userCountBean.Cremaincoin;
                                App.getInstance().setUserBean(bean);
                            }
                            if(userCountBean != null) {
                                Constants.setFreeCardCount(userCountBean.free_card_count);
                            }
                            if (mReadPayDialog != null && mReadPayDialog.isShowing()) {
                                mReadPayDialog.dismiss();
                                mReadPayDialog = null;
                            }

                            if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                                readCardPayDialog.dismiss();
                                readCardPayDialog = null;
                            }

                            EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));

                            if (!Utils.isEmpty(listChapterIds)) {
                                String cids = JSON.toJSONString(listChapterIds);
                                UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, cids, listChapterIds.size());
                            }
                            startDown(mListTemp);
                        } else {

                            // On a failed first attempt that returned an order id, the request is
                            // repeated once with that id. isFirst is false on the repeat, so there
                            // is at most one repeat.
                            if (userCountBean != null && !TextUtils.isEmpty(userCountBean.orderId) && isFirst) {
                                go2BuyChapter(isDiscount,discount,coins,diamonds,readType,gandc, userCountBean.orderId, false,couponId);
                            } else {
                                if (!TextUtils.isEmpty(resultBean.msg)) {
                                    PhoneHelper.getInstance().show(resultBean.msg);
                                }

                                if(userCountBean != null) {
                                    Constants.setFreeCardCount(userCountBean.free_card_count);
                                }
                                // For read type 8 the pay dialog opens when no free cards are
                                // left, otherwise the read card dialog opens with the server
                                // message. Other read types open the pay dialog only when
                                // AutoBuyHelper's new auto pay type is open and no pay dialog is
                                // showing.
                                if (readType == 8) {
                                    if (Constants.getFreeCardCount() == 0) {
                                        showPopWindow();
                                    } else {
                                        showPopWindowPayCard(bean, resultBean.msg);
                                    }
                                } else {

                                    if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context) && (mReadPayDialog == null || !mReadPayDialog.isShowing())) {
                                        showPopWindow();
                                    }
                                }
                                // Status 3 also opens the store page for recharging.
                                if (3 == resultBean.status) {
                                    StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(int ex, int code, String msg) {
                        // A request failure on read type 8 with free read enabled reopens the read
                        // card dialog with a retry message. Otherwise the pay dialog may open, as
                        // above, and a network error toast is shown.
                        if (context == null || context.isFinishing()) return;
                        if (readType == 8 && bean.isEnableFreeRead()) {
                            showPopWindowPayCard(bean, context.getString(R.string.read_card_buy_try_again_msg));
                        } else {

                            if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context) && (mReadPayDialog == null || !mReadPayDialog.isShowing())) {
                                showPopWindow();
                            }
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        }
                    }
                });
    }

    private void showPopWindow() {
        // Reuses a live pay dialog but sets its listeners again on each call. Both close and
        // dismiss clear the field, so the next call creates a fresh dialog.
        if (mReadPayDialog == null) {
            mReadPayDialog = new PayBuyComicDialog(context, this);
        }
        if (!mReadPayDialog.isShowing()) {
            mReadPayDialog.show();
        }
        mReadPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadPayDialog == null) {
                    return;
                }
                mReadPayDialog.dismiss();
                mReadPayDialog = null;
            }
        });

        mReadPayDialog.setOnPBCDismissListener(new PayBuyComicDialog.OnPBCDismissListener() {
            @Override
            public void onDismiss() {
                if (mReadPayDialog == null) {
                    return;
                }
                mReadPayDialog = null;
            }
        });
        mReadPayDialog.showGuide(context);
    }

    //显示阅读卡购买弹框
    private void showPopWindowPayCard(final UserBean bean, final String msg) {
        // The message is used only when the dialog is created; a reused dialog keeps its first
        // message. releaseButton re-enables the buy button that a previous tap disabled.
        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(context, msg);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null) {
                    // Buying disables the button and retries the read card purchase (read type 8)
                    // only when the user has free read enabled.
                    if (bean.isEnableFreeRead()) {
                        readCardPayDialog.forbidenButton();
                        go2BuyChapter(0, 0, 8, 0);
                    } else {
                        PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                    }
                }
            }
        });

        readCardPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog and drops it, so the next call creates a new one
                // with a new message.
                if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                    readCardPayDialog.dismiss();
                    readCardPayDialog = null;
                }
            }
        });
    }

    public void autoBuySelectDiamondsChapters() {
        // Compares the user's gold with the total. If it is enough, the total is sent as the
        // diamonds cost with gandc 1; if not, the pay dialog opens.
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }
        //金币足够，直接使用金币购买
        if (bean.goldnum >= mTotalPrice) {
            go2BuyChapter(0, mTotalPrice, 0, 1);
        } else {
            showPopWindow();
        }
    }

    /***
     * 余额可以支持购买弹框列表中的所有章节，选中了免费自动购买
     */
    public void autoBuySelectDoTaskFreeChapters(){
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            return;
        }
        // Coins are divided by the stored rate before the compare: 500 coins at rate 100 give 5,
        // which covers a total of 5 and sends it as the coin cost with gandc 2.
        float rate = SetConfigBean.getCoinCostRate();
        float myCoins = bean.coins / rate;
        if (myCoins >= mTotalPrice) {
            go2BuyChapter(mTotalPrice, 0, 0, 2);
        } else {
            showPopWindow();
        }
    }
    /***
     * 阅读卡购买
     */
    @Override
    public void isVipDownComicAction(){
        // Read card purchase: read type 8 with no coins or diamonds.
        go2BuyChapter(0,0,8,0);
    }

    public void go2BuyChapter(int coins, int diamonds) {
        // Plain purchase with neither read type nor gandc.
        go2BuyChapter(coins, diamonds, 0, 0);
    }
    @Override
    public void buyAllChapterComplete(boolean success){
        // A completed purchase from the dialog downloads every selected chapter; a failed one does
        // nothing here.
        if(success){
            startDown(mListTemp);
        }
    }
    /**
     * 购买指定折扣包章节
     * @param discount 折扣
     */
    @Override
    public void buyDiscountPackChapters(int discount) {
        // Discount purchase as a first attempt with no order id or coupon.
        go2BuyChapter(true,discount,0,0,0,0,null,true,0);
    }
    public void setReadDown(boolean readDown) {
        // Only takes effect if set before onFutureDone runs.
        isReadDown = readDown;
    }
    @Override
    public ComicBean getComicBean() {
        return comicBean;
    }

    /**
     * Paid chapters from the last confirm; the pay dialog uses this list.
     */
    @Override
    public List<ChapterListItemBean> getPayChapterItemList() {
        return mChapterItemList;
    }

    /**
     * Every selected item from the last confirm, paid and free.
     */
    @Override
    public List<DownLoadItemBean> getAllChapterItemList() {
        return mListTemp;
    }
}
