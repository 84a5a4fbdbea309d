/*
 * Shows a bottom popup where the user picks chapters of one comic to download, and buys any paid
 * chapters first when needed. downingList takes a snapshot of the download service's live tasks. A
 * ThreadPool job then merges the comic's chapters with stored download rows and that snapshot, and
 * the result lands in onFutureDone, which fills the adapter. On confirm, click stores the
 * selection in mListTemp, the chargeable subset in mChapterItemList and its cost in mTotalPrice.
 * The auto-buy paths, the pay dialogs and the go2BuyChapter request all read these fields before
 * startDown hands the chapters to the service. The popup stays registered on EventBus from
 * construction until it is dismissed.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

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
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AutoBuyTypeBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean_Table;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.ui.adapter.DownSelectAdapter;
import com.raldazo.icartoon.ui.adapter.listener.OnCheckAllListener;
import com.raldazo.icartoon.ui.detail.DetailHelper.DownSelectPopInterface;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayBuyComicDialog;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FutureListener so the background list job can deliver its result here. Implements
 * DownSelectPopInterface so PayBuyComicDialog, which receives this instance, can read the chapter
 * lists and trigger purchases or the download.
 */
public class DownSelectPop extends BasePopupWindow implements FutureListener<List<DownLoadItemBean>>, DownSelectPopInterface {

    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.tv_update_desc)
    TextView mTvUpdateDec;
    private DownSelectAdapter adapter;
    private LinearLayoutManagerFix mLinearLayoutManagerFix;
    /**
     * Snapshot of the service's in-progress tasks for this comic. It is taken on the calling
     * thread in downingList, before the background job reads it.
     */
    private SparseArray<DownLoadItemBean> array;

    public interface OnDownClickListener {
        /**
         * Receives the number of chapters that were just handed to the download service.
         */
        void onDown(int sum);
    }

    private OnDownClickListener downClickListener;

    public DownSelectPop setOnDownClickListener(OnDownClickListener downClickListener) {
        this.downClickListener = downClickListener;
        return this;
    }

    /**
     * The recycler is passed as the parent view whose window token showAtLocation needs. Returns
     * this for chaining whether or not the popup was shown.
     */
    public DownSelectPop show() {
        if (mDetailActivity != null && !mDetailActivity.isFinishing()) {
            showAtLocation(recycler, Gravity.BOTTOM, 0, 0);

        } else {
            EventBus.getDefault().unregister(this);
        }
        return this;
    }


    /**
     * Keeps the select-all label and the confirm button in step with the adapter's selection. With
     * 3 chapters selected, the button shows msg_cache_confirm_size filled with 3 and is enabled.
     * With none selected, it falls back to the plain text, is disabled and gets the dimmer colour.
     */
    private void setDownSum() {

        if (adapter.isSelectAll()) {
            mTvAll.setText(R.string.cancel_select);
        } else {
            mTvAll.setText(R.string.down_select);

        }

        int sum = adapter.getSelectSet().size();
        if (sum > 0) {
            tvDown.setText(mContext.getString(R.string.msg_cache_confirm_size, sum));
            tvDown.setEnabled(true);
            tvDown.setTextColor(mDetailActivity.getResources().getColor(R.color.colorWhite));
        } else {
            tvDown.setText(R.string.msg_cache_confirm);
            tvDown.setEnabled(false);
            tvDown.setTextColor(mDetailActivity.getResources().getColor(R.color.colorWhite4));
        }
    }

    /**
     * Current display order. The constructor sets it, a header tap toggles it, and getDownLoadList
     * reverses the built list when it is true.
     */
    private boolean isAsc;
    /**
     * Index of the last-read chapter counted in descending order. The scroll targets in click and
     * onFutureDone are derived from it.
     */
    private int mLastReadPositionDesc;
    /**
     * When true, onFutureDone scrolls the loaded list toward the last-read chapter.
     */
    public boolean isAutoOrder = true;

    /**
     * 49dp converted to pixels in the constructor. The scroll calls use dp49 - 10 as the offset
     * from the top.
     */
    private int dp49;

    @OnClick({R.id.tv_down, R.id.iv_order, R.id.tv_cancel, R.id.tv_all, R.id.tv_order, R.id.ll_chapter_head})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            adapter.clearSelect();
            adapter.notifyDataSetChanged();
            setDownSum();
            dismiss();
        } else if (id == R.id.tv_down) {
            // A net type of 0 is treated as offline, so nothing is bought or queued.
            if (PhoneHelper.getInstance().getNetType() == 0) {
                PhoneHelper.getInstance().show(R.string.msg_network_error);
                return;
            }
            try {

                // The adapter tracks the selection by chapter id. Matching against the adapter
                // list into a HashSet yields each selected bean once.
                Set<String> selectSet = adapter.getSelectSet();
                Set<DownLoadItemBean> lists = new HashSet<>();
                List<DownLoadItemBean> list = adapter.getList();
                List<DownLoadItemBean> listTemp = null;
                for (DownLoadItemBean bean : list) {
                    if (selectSet.contains(bean.chapter_id)) {
                        lists.add(bean);
                    }
                }
                listTemp = new ArrayList<>();
                listTemp.addAll(lists);
                // Stored in a field because the purchase callback, buyAllChapterComplete and the
                // auto-buy paths later call startDown(mListTemp). That call downloads the whole
                // selection, free chapters included.
                mListTemp = listTemp;
                ///选中天 花钱vip 开启列表
                mChapterItemList = new ArrayList<>();
                mTotalPrice = 0;
                // A chapter's price takes precedence over its download_price, and chapters with
                // isRecharge set add nothing. Example: price 5 adds 5; price 0 with download_price
                // 3 adds 3; isRecharge true adds 0. For these three, mTotalPrice ends at 8 and
                // mChapterItemList holds two items.
                for (DownLoadItemBean bean : lists) {
                    ChapterListItemBean itemBean = bean.itemBean;
                    //花钱
                    if (itemBean.price > 0 && !itemBean.isRecharge) {
                        mChapterItemList.add(itemBean);
                        mTotalPrice = mTotalPrice + itemBean.price;
                    } else if (itemBean.download_price > 0 && !itemBean.isRecharge) {//天
                        mChapterItemList.add(itemBean);
                        mTotalPrice = mTotalPrice + itemBean.download_price;
                    }
                }
                //超出购买范围
                if (mChapterItemList.size() > 99) {
                    // More than 99 chargeable chapters rejects the whole request with a toast;
                    // exactly 99 still proceeds.
                    PhoneHelper.getInstance().show(R.string.down_chapter_limit);
                    return;
                }
                UserBean userBean = App.getInstance().getUserBean();

                if (mChapterItemList.size() > 0) {
                    // The helper picks a mode from the total and from whether the comic's chapters
                    // yield 1 from getComicChapterChargeCoinFree. Type 4 goes to
                    // autoBuySelectDiamondsChapters and type 3 to autoBuySelectDoTaskFreeChapters.
                    // A null result or any other type opens the purchase dialog.
                    AutoBuyHelper.getInstance().downAutoBuyOrder(mTotalPrice, Utils.getComicChapterChargeCoinFree(comicBean, getPayChapterItemList()) == 1, new AutoBuyHelper.OnAutoBuyOrderListener() {
                        @Override
                        public void onAutoOrderInfo(AutoBuyTypeBean autoBuyTypeBean) {
                            if (autoBuyTypeBean != null && autoBuyTypeBean.type == 4) {//自动购买 花天
                                autoBuySelectDiamondsChapters();

                            } else if (autoBuyTypeBean != null && autoBuyTypeBean.type == 3) {//阅读 天卡
                                autoBuySelectDoTaskFreeChapters();
                            } else {
                                //展示 购买菜单框
                                showPopWindow();
                            }

                        }
                    });
                } else {
                    //阅读卷 开启列表
                    startDown(mListTemp);
                }
            } catch (Throwable e) {
                // Any exception in this branch is only printed, and nothing is queued in that
                // case.
                e.printStackTrace();
            }
        } else if (id == R.id.ll_chapter_head) {
            // Reverses the adapter list in place and flips isAsc, then scrolls near the last-read
            // chapter, clamped to at least 2. Example with 50 chapters and mLastReadPositionDesc
            // 10: ascending gives max(2, 50-10-1) = 39, so it scrolls to position 38; descending
            // gives max(2, 10) = 10, so position 9. A value of 0 while ascending gives 2, so
            // position 1.
            if (adapter != null && adapter.getItemCount() > 0) {
                Collections.reverse(adapter.getList());
                adapter.notifyDataSetChanged();
                isAsc = !isAsc;
                int who = 0;
                if (isAsc) {
                    ViewCompat.setRotation(mIvOrder, 0);
                    if (mLastReadPositionDesc == 0) {
                        who = 2;
                    } else {
                        who = Math.max(2, comicBean.comic_chapter.size() - mLastReadPositionDesc - 1);
                    }
                } else {
                    ViewCompat.setRotation(mIvOrder, 180);
                    who = Math.max(2, mLastReadPositionDesc);

                }

                mLinearLayoutManagerFix.scrollToPositionWithOffset(who - 1, dp49 - 10);
            }
        } else if (id == R.id.tv_all) {
            // selectAll reports whether it succeeded, and the label changes only on success.
            // setDownSum then re-derives the label from isSelectAll anyway.
            if (adapter.isSelectAll()) {
                adapter.cancelAll();
                mTvAll.setText(R.string.down_select);
            } else {
                boolean selectAll = adapter.selectAll();
                if (selectAll) {
                    mTvAll.setText(R.string.cancel_select);
                }
            }
            setDownSum();
        }
    }

    /**
     * Net types 4, 3 and 2 map to a 4G, 3G or 2G label and require confirmation. On confirm, the
     * service is allowed to download on that network before downChapter runs. Any other type
     * downloads immediately.
     */
    public void startDown(List<DownLoadItemBean> listTemp) {
        String msg = "";
        switch (PhoneHelper.getInstance().getNetType()) {
            case 4://mobile 4G
                msg = "4G";
                break;
            case 3: //3G
                msg = "3G";
                break;
            case 2: //2G
                msg = "2G";
                break;
        }

        if (!TextUtils.isEmpty(msg)) {
            msg = mContext.getString(R.string.download_network_remind, msg);
        }

        if (TextUtils.isEmpty(msg)) {
            downChapter(listTemp);
        } else {
            new CustomDialog.Builder(mDetailActivity)
                    .setSystemDialog(true)
                    .setMessage(msg)
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence msg1, boolean[] checkStates) {

                            if (service != null) {
                                service.setCanDownInNet(true);
                            }
                            downChapter(listTemp);
                        }
                    }).show();
        }
    }

    /**
     * Clears the selection first so the list and the button reset before the popup closes. The
     * count passed to onDown is the list size, even when no service is attached.
     */
    private void downChapter(List<DownLoadItemBean> listTemp) {
        adapter.clearSelect();
        adapter.notifyDataSetChanged();
        setDownSum();


        // Ascending download_id puts chapters from the end of comic_chapter first. With three
        // chapters at indices 0, 1 and 2, the ids are 2, 1 and 0, so index 2 is queued first.
        // Subtraction does not overflow because the ids are small non-negative indices.
        Collections.sort(listTemp, new Comparator<DownLoadItemBean>() {
            public int compare(DownLoadItemBean bean, DownLoadItemBean compareBean) {
                return bean.download_id - compareBean.download_id;
            }
        });
        if (service != null) {
            service.startComic(listTemp, comicBean);
        }
        dismiss();
        if (downClickListener != null) {
            downClickListener.onDown(listTemp.size());
        }
    }

    private Activity mDetailActivity;
    private ComicBean comicBean;
    private String comicId = "";




    /**
     * readType 10 makes the request carry coupon_id; no coins or diamonds are charged.
     */
    public void go2FCouponBuyChapter(long coupon_id) {
        go2BuyChapter(0, 0, 10, 0,null, true, coupon_id);
    }

    @Override
    public void go2BuyChapter(int needCoins, int needDiamonds, int readType, int ganDc) {
        // Every go2BuyChapter overload funnels into the nine-argument version, with isDiscountBuy
        // false and discount 100 unless called through buyDiscountPackChapters.
        go2BuyChapter(needCoins, needDiamonds, readType, ganDc, null, true);
    }


    public void go2BuyChapter(int needCoins, int needDiamonds, int readType, int ganDc, String orderId, boolean isFirstBuy) {
        go2BuyChapter(needCoins, needDiamonds, readType, ganDc, orderId, isFirstBuy, 0);
    }

    public void go2BuyChapter(int needCoins, int needDiamonds, int readType, int ganDc, String orderId, boolean isFirstBuy, long coupon_id) {
        //优惠券 阅读
        go2BuyChapter(false, 100, needCoins, needDiamonds, readType, ganDc, orderId, isFirstBuy, coupon_id);
    }


    /**
     * Posts one purchase for every chapter in mChapterItemList. chapter_ids is a comma-joined list
     * of chapter_topic_id, for example "12,15,19". When comicId is set, listChapterIds collects
     * entries of the form comicId_topicId for task reporting after success. Returns silently when
     * no user is logged in.
     */
    public void go2BuyChapter(boolean isDiscountBuy, int discount, int needCoins, int needDiamonds, int readType, int ganDc, String orderId, boolean isFirstBuy, long coupon_id) {

        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }

        List<String> listChapterIds = new ArrayList<>();
        boolean isComicId = !TextUtils.isEmpty(comicId);
        String chapterIds = "";
        for (ChapterListItemBean bean : mChapterItemList) {
            if (TextUtils.isEmpty(chapterIds)) {
                chapterIds = chapterIds + bean.chapter_topic_id;
            } else {
                chapterIds = chapterIds + "," + bean.chapter_topic_id;
            }
            if (isComicId) {
                listChapterIds.add(comicId + "_" + bean.chapter_topic_id);
            }
        }


        CanOkHttp canOkHttp = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
        // orderId is sent only on the retry path, where isFirstBuy is false.
        if (!isFirstBuy && !TextUtils.isEmpty(orderId)) {
            canOkHttp.add("orderId", orderId);
        }

        canOkHttp.addHeader("access-token", userBean.access_token)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("chapter_ids", chapterIds);

        // Discount mode sends read_type 1, gandc 1 and discount_num, and no cost fields. Otherwise
        // both costs are sent, plus gandc when it is nonzero, or else read_type when that is
        // nonzero. So gandc wins when both are set.
        if (isDiscountBuy) {//打折购买
            canOkHttp.add("read_type", "1").add("gandc", "1").add("discount_num", String.valueOf(discount));
        } else {
            canOkHttp.add("costdiamonds", "" + needDiamonds).add("costcoin", "" + needCoins);

            if (ganDc != 0) {
                canOkHttp.add("gandc", ganDc + "");
            } else if (readType != 0) {
                canOkHttp.add("read_type", "" + readType);
            }

            // The same coupon_id argument is sent under a different key for readType 10 and
            // readType 13; other read types send no coupon.
            if (readType == 10) {
                canOkHttp.add("coupon_id", coupon_id + "");
            } else if (readType == 13) {
                canOkHttp.add("borrow_coupon_id", coupon_id + "");
            }

        }
        canOkHttp.setTag(mDetailActivity)
                .setCacheType(0)
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // A response that Utils cannot turn into a ResultBean is ignored, with no message
                // and no dialog change.
                ResultBean resultBean = Utils.getResultBean(response);
                if (resultBean == null) {
                    return;
                }
                UserCountBean userCountBean = null;
                try {
                    // data is parsed whatever the status, so the coin cost rate and the orderId
                    // used for the retry are available in both branches. A parse error leaves
                    // userCountBean null.
                    userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                    if (userCountBean != null && userCountBean.coin_cost_rate > 0) {
                        SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 0 or 1 counts as success. Balances are copied back into the shared user
                // and both pay dialogs are closed. BUY_CHAPTER_SUCCESS is broadcast before the
                // unlock task is reported and the whole selection starts downloading.
                if (resultBean.status == 0 || 1 == resultBean.status) {
                    if (userCountBean != null && userBean != null) {
                        userBean.goldnum = userCountBean.Cgold;
                        userBean.fans = userCountBean.Cfans;
                        userBean.follow = userCountBean.Cfocus;
                        userBean.Cactive = userCountBean.Cactive;
                        userBean.monthTicket = userCountBean.Cticket;
                        userBean.diamonds = userCountBean.Cdiamonds;
                        userBean.coins = userCountBean.Cremaincoin;
                        App.getInstance().setUserBean(userBean);

                    }

                    if (userCountBean != null) {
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
                        String jsonString1 = JSON.toJSONString(listChapterIds);
                        UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, jsonString1, listChapterIds.size());
                    }

                    startDown(mListTemp);
                } else {

                    // On a first attempt that fails but returns an orderId, the request is
                    // repeated once with that orderId. The repeat passes isFirstBuy false, so it
                    // cannot retry again.
                    if (userCountBean != null && !TextUtils.isEmpty(userCountBean.orderId) && isFirstBuy) {
                        go2BuyChapter(isDiscountBuy, discount, needCoins, needDiamonds, readType, ganDc, userCountBean.orderId, false, coupon_id);
                    } else {
                        if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                        if (userCountBean != null) {
                            Constants.setFreeCardCount(userCountBean.free_card_count);
                        }

                        // Card purchases (readType 8) reopen the general pay dialog when no free
                        // cards remain, and otherwise reopen the card dialog with the server's
                        // message.
                        if (readType == 8) {
                            if (Constants.getFreeCardCount() == 0) {
                                showPopWindow();
                            } else {
                                showPopWindowPayCard(userBean, resultBean.msg);
                            }
                        } else {
                            // Other read types reopen the pay dialog only when the new auto-pay
                            // type is on and the dialog is not already showing.
                            if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext)) {
                                if (mReadPayDialog == null || !mReadPayDialog.isShowing()) {
                                    showPopWindow();
                                }

                            }
                        }

                        if (3 == resultBean.status) {
                            // Status 3 also opens the store, on top of the dialogs handled above.
                            StoreActivity.startActivity((Activity) mContext, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                        }

                    }

                }

            }


            @Override
            public void onFailure(int httpStatusCode, int status, String errorMessage) {
                // Nothing happens on failure once the activity is finishing or gone.
                if (mDetailActivity != null && !mDetailActivity.isFinishing()) {

                    // With free read still enabled, a failed card purchase re-offers the card
                    // dialog and skips the network toast.
                    if (readType == 8 && userBean.isEnableFreeRead()) {
                        showPopWindowPayCard(userBean, mDetailActivity.getString(R.string.read_card_buy_try_again_msg));
                        return;
                    }
                    if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(mContext)) {
                        if (mReadPayDialog == null || !mReadPayDialog.isShowing()) {
                            showPopWindow();
                        }

                    }
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

            }

        });
    }


    /**
     * Delivered on the main thread. Only RECHARGE_VIP_SUCCESS is handled; it closes the VIP dialog
     * if one is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        //充值成功 关闭
        switch (action) {
            case "RECHARGE_VIP_SUCCESS":
                if (mEnableVIPDialog != null && mEnableVIPDialog.isShowing()) {
                    mEnableVIPDialog.dismiss();
                }
                break;
        }
    }

    private EnableVIPDialog mEnableVIPDialog;


    @Override
    public ComicBean getComicBean() {
        return comicBean;
    }

    /**
     * Number of chapters whose status is not 1, 2 or 4. getDownLoadList increments it on the pool
     * thread and onFutureDone hands it to the adapter.
     */
    private int canSelectNum;
    private Context mContext;

    /**
     * Chargeable chapters of the current selection; mTotalPrice holds their summed cost.
     */
    public List<ChapterListItemBean> mChapterItemList;

    public List<DownLoadItemBean> mListTemp;


    /**
     * Reads the service's tasks before submitting the job, so the job works on that snapshot. The
     * built list comes back through onFutureDone.
     */
    public void downingList() {
        if (service != null) {
            array = service.getDownListByTag(comicId);
        }


        ThreadPool.getInstance().submit(new Job<List<DownLoadItemBean>>() {
            @Override
            public List<DownLoadItemBean> run() {
                return getDownLoadList();
            }
        }, this);
    }

    private List<DownLoadItemBean> getDownLoadList() {
        long millis = System.currentTimeMillis();

        List<ChapterListItemBean> lists = new ArrayList<>();
        if (comicBean != null) {
            lists.addAll(comicBean.comic_chapter);
        }

        // Stored download rows for this comic. They are keyed by chapter_id below so each chapter
        // can be looked up in constant time.
        List<DownLoadItemBean> list = (List<DownLoadItemBean>) DBHelper.getInstance(false, DownLoadItemBean.class).is(false, DownLoadItemBean_Table.comic_id.eq(comicId)).list();


        List<DownLoadItemBean> listTemp = new ArrayList<>();
        Map<String, DownLoadItemBean> map = new ArrayMap<>();
        Map<String, DownLoadItemBean> arrayMap = new ArrayMap<>();
        if (list != null && !list.isEmpty()) {
            for (DownLoadItemBean bean : list) {
                map.put(bean.chapter_id, bean);
            }

        }
        // Live tasks are keyed the same way. Their loadListener is cleared before they are handed
        // to the list.
        if (array != null && array.size() > 0) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                DownLoadItemBean valueAt = array.valueAt(i);
                valueAt.loadListener = null;
                arrayMap.put(valueAt.chapter_id, valueAt);
            }

        }


        int size = lists.size();


        for (int i = 0; i < size; i++) {
            DownLoadItemBean downLoadItemBean = null;
            ChapterListItemBean listItemBean = lists.get(i);
            // Chapters with a non-empty webview value are left out of the download list entirely.
            if (TextUtils.isEmpty(listItemBean.webview)) {
                // A stored row is matched by chapter_topic_id first, then by chapter_id. Only a
                // row with status 4 lends its urls and paths to the chapter; any other matched
                // status blanks them.
                if (list != null && !list.isEmpty() && map.containsKey(listItemBean.chapter_topic_id)) {

                    downLoadItemBean = map.get(listItemBean.chapter_topic_id);
                    if (downLoadItemBean.status == 4) {
                        listItemBean.urls = downLoadItemBean.urls;
                        listItemBean.paths = downLoadItemBean.paths;
                    } else {
                        listItemBean.urls = "";
                        listItemBean.paths = "";
                    }

                }

                //再按 chapter_id 匹配
                else if (list != null && !list.isEmpty() && map.containsKey(listItemBean.chapter_id)) {

                    downLoadItemBean = map.get(listItemBean.chapter_id);
                    if (downLoadItemBean.status == 4) {
                        listItemBean.urls = downLoadItemBean.urls;
                        listItemBean.paths = downLoadItemBean.paths;
                    } else {
                        listItemBean.urls = "";
                        listItemBean.paths = "";
                    }

                }

                if (downLoadItemBean == null) {

                    downLoadItemBean = new DownLoadItemBean();

                }

                downLoadItemBean.itemBean = listItemBean;


                // chapter_id is always set to chapter_topic_id, whichever key matched. The
                // selection set and the live-task lookup then use the topic id.
                downLoadItemBean.chapter_id = listItemBean.chapter_topic_id;
                downLoadItemBean.chapter_name = listItemBean.chapter_name;
                downLoadItemBean.urls = listItemBean.urls;
                downLoadItemBean.paths = listItemBean.paths;
                // Reverse index: with 10 chapters, i = 0 gets 9 and i = 9 gets 0. downChapter
                // sorts on this value.
                downLoadItemBean.download_id = size - i - 1;
                downLoadItemBean.comic_id = comicId;


                // A live service task replaces the bean built above entirely, so its own status
                // and fields are what the list shows.
                if (arrayMap != null && !arrayMap.isEmpty() && arrayMap.containsKey(downLoadItemBean.chapter_id)) {
                    LogUtil.e(downLoadItemBean.chapter_name);
                    downLoadItemBean = arrayMap.get(downLoadItemBean.chapter_id);
                }
                // Statuses 1, 2 and 4 are not counted as selectable; every other status, including
                // a new bean's default, is counted.
                if (downLoadItemBean.status != 1 && downLoadItemBean.status != 4 && downLoadItemBean.status != 2) {
                    canSelectNum++;
                }

                listTemp.add(downLoadItemBean);

            }

        }


        // The list is built in comic_chapter order and reversed only when ascending order is in
        // effect.
        if (isAsc) {
            Collections.reverse(listTemp);
        }
        LogUtil.e("use time" + (System.currentTimeMillis() - millis));

        return listTemp;
    }

    private int mTotalPrice;
    private ReadCardPayDialog readCardPayDialog;

    private DownLoadService service;

    @Override
    public void onFutureDone(List<DownLoadItemBean> future) {
        if (mDetailActivity != null && !mDetailActivity.isFinishing()) {
            adapter.setCanSelectNum(canSelectNum);
            adapter.setList(future);
            if (isAutoOrder) {

                int who = 0;
                if (isAsc) {
                    if (mLastReadPositionDesc == 0) {
                        who = 0;
                    } else {
                        who = future.size() - mLastReadPositionDesc - 1;
                    }
                } else {

                    who = mLastReadPositionDesc;
                }

                if (who > 2) {
                    mLinearLayoutManagerFix.scrollToPositionWithOffset(who - 1, dp49 - 10);
                }
            }
        }
    }

    /**
     * Set to null on close and on dismiss, so the next showPopWindow builds a fresh dialog.
     */
    public PayBuyComicDialog mReadPayDialog;

    /**
     * 展示购买弹窗
     */
    private void showPopWindow() {

        // An existing dialog is reused. The close and dismiss listeners are re-attached on every
        // call, and showGuide runs each time.
        if (mReadPayDialog == null) {
            mReadPayDialog = new PayBuyComicDialog(mContext, this);
        }
        if (!mReadPayDialog.isShowing()) {
            mReadPayDialog.show();
        }
        mReadPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        mReadPayDialog.showGuide(mContext);

    }

    /**
     * 使用天卡弹窗
     */
    private void showPopWindowPayCard(UserBean userBean, String msg) {

        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(mContext, msg);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readCardPayDialog == null) {
                    return;
                }
                if (userBean.isEnableFreeRead()) {
                    readCardPayDialog.forbidenButton();
                    go2BuyChapter(0, 0, 8, 0);
                } else {
                    PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                }
            }
        });
        readCardPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readCardPayDialog == null) {
                    return;
                }
                // The field is cleared only if the dialog was showing when closed.
                if (readCardPayDialog.isShowing()) {
                    readCardPayDialog.dismiss();
                    readCardPayDialog = null;
                }
            }
        });
    }


    //自动购买 花天
    public void autoBuySelectDiamondsChapters() {
        // Buys directly when goldnum covers mTotalPrice. The cost is sent as needDiamonds with
        // ganDc 1; otherwise the purchase dialog opens.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        boolean isBuyDiamond = userBean.goldnum >= mTotalPrice;
        if (isBuyDiamond) {
            go2BuyChapter(0, mTotalPrice, 0, 1);
        } else {
            //展示 购买菜单框
            showPopWindow();
        }

    }

    //自动购买 阅读卷

    public void autoBuySelectDoTaskFreeChapters() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        // The coin balance is divided by the configured cost rate before being compared with
        // mTotalPrice. For example, a quotient of 5 against a total of 4 buys with needCoins 4 and
        // ganDc 2, while a quotient of 3 opens the dialog.
        float ftotalMoney = userBean.coins / SetConfigBean.getCoinCostRate();
        boolean isBuyCoin = ftotalMoney >= mTotalPrice;
        if (isBuyCoin) {
            go2BuyChapter(mTotalPrice, 0, 0, 2);
        } else {
            //展示 购买菜单框
            showPopWindow();
        }
    }


    @Override
    public void isVipDownComicAction() {
        // Uses readType 8, the same card route as the card dialog's buy button.
        go2BuyChapter(0, 0, 8, 0);
    }

    public void go2BuyChapter(int needCoins, int needDiamonds) {
        go2BuyChapter(needCoins, needDiamonds, 0, 0);
    }
    //购买 选中章节列表


    @Override
    public List<ChapterListItemBean> getPayChapterItemList() {
        return mChapterItemList;
    }

    //下载 选中章节列表
    @Override
    public List<DownLoadItemBean> getAllChapterItemList() {
        return mListTemp;
    }

    @Override
    public void buyAllChapterComplete(boolean allFreeBuy) {
        if (allFreeBuy) {
            startDown(mListTemp);
        }
    }

    @Override
    public void buyDiscountPackChapters(int discount) {
        //折扣购买 漫画章节
        go2BuyChapter(true, discount, 0, 0, 0, 0, null, true, 0);
    }

    /**
     * Builds and binds the view, then registers on EventBus. It starts loading the list last,
     * after the adapter exists, because onFutureDone writes to the adapter.
     */
    public DownSelectPop(Activity mDetailActivity, DownLoadService service, ComicBean comicBean, boolean asc, int resId, boolean isAsc, int lastReadPositionDesc, ChapterListItemBean bean) {
        super(mDetailActivity);
        this.mDetailActivity = mDetailActivity;
        this.comicBean = comicBean;
        this.comicId = comicBean.comic_id;
        this.service = service;
        this.isAsc = isAsc;
        this.mLastReadPositionDesc = lastReadPositionDesc;
        mContext = mDetailActivity;
        final View view = LayoutInflater.from(mDetailActivity).inflate(R.layout.view_down_select_pop, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in the dismiss listener below, or in show() when it is skipped.
        EventBus.getDefault().register(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dp49 = (int) (49 * mDetailActivity.getResources().getDisplayMetrics().density);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets PopupWindow close on outside touches and the back key on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        setTouchable(true);
        mLinearLayoutManagerFix = new LinearLayoutManagerFix(mDetailActivity);

        recycler.setLayoutManager(mLinearLayoutManagerFix);
        recycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(mDetailActivity)
                .color(Color.TRANSPARENT)
                .size(PhoneHelper.getInstance().dp2Px(0))
                .build());

        adapter = new DownSelectAdapter(recycler);

        recycler.setAdapter(adapter);

        adapter.setReadChapterId(comicBean.readChapterId);


        tvDown.setTextColor(mDetailActivity.getResources().getColor(R.color.colorWhite4));
        tvDown.setEnabled(false);

        String orderText = mContext.getString(comicBean.comic_status == 1 ? R.string.msg_comic_lianzai : R.string.msg_comic_complete);
        tvOrder.setText(orderText);
        // update_time is in seconds and is converted to milliseconds for Date.
        mTvUpdateTime.setText(DateHelper.getInstance().getDataString_2(new Date(comicBean.update_time * 1000L)));
        // Shows the latest chapter's name when one is given, and stays blank otherwise.
        mTvUpdateDec.setText(bean != null ? mDetailActivity.getString(R.string.comic_latest_words, bean.chapter_name) : "");

        adapter.setOnCheckAllListener(new OnCheckAllListener() {
            @Override
            public void onCheckAll(int position, boolean checked, boolean checkedAll) {
                // Each checkbox change in the adapter refreshes the select-all label and the
                // confirm button.
                setDownSum();
            }
        });
        if (isAsc) {
            ViewCompat.setRotation(mIvOrder, 0);

        } else {

            ViewCompat.setRotation(mIvOrder, 180);
        }

        downingList();

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(DownSelectPop.this);
            }
        });

    }


}
