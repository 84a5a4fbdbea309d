/*
 * Drives chapter downloading and chapter purchasing for the comic detail screen, and binds to
 * DownLoadService to do it. Once the service connects, a single progress listener refreshes the
 * adapter and the "downloading" banner whenever an event's tag equals this comic's id. A tap on a
 * chapter's download control stores the chapter, its download item and the tapped view in fields.
 * Free chapters are queued at once, while priced chapters go through auto-buy, the pay dialogs and
 * go2BuyChapter, whose success ends in go2DownChapter or an H5 read. setView, setAdapter and
 * setComicBean have to be called before downloads or purchases run, because the callbacks use
 * those fields directly. A separate whole-comic purchase path (showBuyAllChapterPopWindow to
 * buyAllChapter) posts a BUY_CHAPTER_SUCCESS intent on EventBus when it succeeds.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BuyComicAllChapterBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.DownSelectBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.DownLoadItemBean;
import com.raldazo.icartoon.service.DownLoadService;
import com.raldazo.icartoon.service.OnDownLoadProgressListener;
import com.raldazo.icartoon.ui.adapter.DetailAdapter;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayBuyComicDialog;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BuyEntireComicDialog;
import com.raldazo.icartoon.view.dialog.BuyEntireComicSuccessDialog;
import com.raldazo.icartoon.view.dialog.DownSelectPop;
import com.raldazo.icartoon.view.dialog.EnableVIPDialog;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.novel.view.statusbar.StatusBarFontHelper;

import org.greenrobot.eventbus.EventBus;

import skin.support.utils.SkinPreference;

/**
 * 漫画下载功能
 */
public class DetailDownLoadHelper {
    /**
     * Id of the comic shown. It is compared with service event tags, so events for other comics
     * are ignored, and it is sent as comic_id in the whole-comic requests.
     */
    private String comic_id;
    /**
     * Batch-selection popup last opened by startManageDownLoad; when a chapter finishes while it
     * is still showing, its downloading list is rebuilt.
     */
    private DownSelectPop downSelectPop;
    private TextView tvDowningComic;
    private AppBarLayout appbar;
    private CanRefreshLayout refresh;
    /**
     * Stays null until onServiceConnected runs; until then the chapter download listener returns
     * early and showDowningView shows nothing.
     */
    private DownLoadService service;
    /**
     * Result of bindService; onDestroy unbinds only when this is true.
     */
    private boolean isBound;
    /**
     * Built once on the first connection, so a reconnect reuses the same instance and onDestroy
     * removes exactly the listener that was added.
     */
    private OnDownLoadProgressListener onDownLoadProgressListener;
    /**
     * Set once showDowningView has changed system UI visibility for active downloads, so the
     * change happens only once per run of downloads; it is reset when the remaining count reaches
     * zero.
     */
    private boolean isFullScreen;
    private DetailActivity context;

    public DetailDownLoadHelper(DetailActivity context, String comicId) {
        this.context = context;
        this.comic_id = comicId;
    }

    /**
     * The views must be set before the service connects or a download starts: the banner, mViewTop
     * and refresh (the parent that briefly hosts the flying snapshot) are used without null
     * checks.
     */
    public void setView(View viewTop,TextView tvDowningComic, AppBarLayout appbar, CanRefreshLayout refresh){
        this.mViewTop = viewTop;
        this.tvDowningComic = tvDowningComic;
        this.appbar = appbar;
        this.refresh = refresh;
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The connection callback arrives
     * later on the main thread, so service is still null right after this call.
     */
    public void startService(){
        Intent i = new Intent(context, DownLoadService.class);
        isBound = context.bindService(i, connection, DownLoadService.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any Throwable here is printed and swallowed; a failed cast leaves service null and
            // no listener registered.
            try {
                DownLoadService.MyBinder binder = (DownLoadService.MyBinder) service;
                DetailDownLoadHelper.this.service = binder.getService();
                // Called straight away so that a download already running for this comic shows its
                // banner as soon as the screen binds.
                showDowningView();
                if (onDownLoadProgressListener == null) {
                    onDownLoadProgressListener = new OnDownLoadProgressListener() {

                        @Override
                        public void onDownLoadSuccess(DownLoadService service, String tag, DownLoadItemBean downLoadItemBean) {
                            // Only events tagged with this comic's id count. The adapter redraws
                            // so the finished chapter's download state changes.
                            if (!TextUtils.isEmpty(comic_id) && comic_id.equals(tag)) {
                                adapter.notifyDataSetChanged();
                                showDowningView();
                                if (downSelectPop != null && downSelectPop.isShowing()) {
                                    // Auto ordering is turned off before the popup rebuilds its
                                    // downloading list from the service's current state.
                                    downSelectPop.isAutoOrder = false;
                                    downSelectPop.downingList();
                                }
                            }
                        }

                        @Override
                        public void onDownLoadProgress(DownLoadService service, DownLoadItemBean downLoadItemBean, int pos, int total) {

                        }

                        @Override
                        public void onDownLoadNext(DownLoadService service, String tag, DownLoadItemBean downLoadItemBean) {
                            // Moving on to the next queued chapter also redraws rows and updates
                            // the remaining count in the banner.
                            if (!TextUtils.isEmpty(comic_id) && comic_id.equals(tag)) {
                                adapter.notifyDataSetChanged();
                                showDowningView();
                            }
                        }

                        @Override
                        public void onDownLoadPause(DownLoadService service, String tag, DownLoadItemBean downLoadItemBean) {

                        }

                        @Override
                        public void onDownLoadFail(DownLoadService service, String tag, DownLoadItemBean downLoadItemBean) {

                        }

                        @Override
                        public void onDownLoadComicStart(DownLoadService service, String tag) {
                        }

                        @Override
                        public void onDownLoadComicComplete(DownLoadService service, String tag, int num) {
                            // When the whole comic's queue is done, the status bar is restored.
                            // Under PlatformBean.isKmh the font mode is set from the inverse of
                            // the skin's night flag; otherwise the UI flags are cleared, since
                            // View.VISIBLE equals 0.
                            if(!TextUtils.isEmpty(comic_id) && comic_id.equals(tag)){
                                if(Utils.isMaxLOLLIPOP()){
                                    if(PlatformBean.isKmh()){
                                        StatusBarFontHelper.setStatusBarMode(context, !SkinPreference.getInstance().isNight());
                                    }else {
                                        //显示状态栏
                                        context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                                    }
                                }
                                tvDowningComic.setVisibility(View.GONE);

                            }
                        }
                    };

                }

                // The listener is added on every connection, after it has been created.
                if (DetailDownLoadHelper.this.service != null) {
                    DetailDownLoadHelper.this.service.addOnDownLoadProgressListener(onDownLoadProgressListener);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Comic passed to DownLoadService.startDown and to the coin-free pricing check; go2DownChapter
     * reads its comic_id without a null check.
     */
    private ComicBean mComicBean;

    public void setComicBean(ComicBean comicBean) {
        mComicBean = comicBean;
    }

    public void onDestroy(){
        try {
            // Unbinds whenever a bind was made, and detaches the progress listener if a
            // connection has delivered the service.
            if (isBound && connection != null) {
                // Cleared before unbinding, so a second onDestroy does not try to unbind again
                // even if unbindService threw.
                isBound = false;
                context.unbindService(connection);
                if (service != null && onDownLoadProgressListener != null) {
                    service.removeOnDownLoadProgressListener(onDownLoadProgressListener);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private DetailAdapter adapter;

    /**
     * Registers the per-chapter download callback. Each tap overwrites mItemBean,
     * mDownLoadItemBean and mDownView, which the later purchase and download steps read.
     */
    public void setAdapter(DetailAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDownloadChapterListener(new OnDataCompleteListenerImp() {
            @Override
            public void onDownload(ChapterListItemBean itemBean, DownLoadItemBean bean, View view) {
                mItemBean = itemBean;
                mDownLoadItemBean = bean;
                mDownView = view;
                // A net type of 0 is treated as no connection: the user gets the network error
                // message and nothing is queued.
                if(PhoneHelper.getInstance().getNetType() == 0){
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    return;
                }
                // Without a bound service the queue cannot be checked, so the tap is ignored
                // silently.
                if(service == null){
                    return;
                }

                // 判断是否在下载队列中
                boolean isissdown = false;  // 将要下载的章节是否已经在下载队列中
                // Linear scan of the comic's queue by chapter_id; a match only shows the "already
                // downloading" message.
                SparseArray<DownLoadItemBean> downList = service.getDownListByTag(comic_id);
                if (downList != null && downList.size() != 0) {
                    int size = downList.size();
                    DownLoadItemBean downitem;
                    for (int i = 0; i < size; i++) {
                        downitem = downList.valueAt(i);
                        if (downitem != null && !TextUtils.isEmpty(downitem.chapter_id) && downitem.chapter_id.equals(bean.chapter_id)) {
                            isissdown = true;
                            break;
                        }
                    }
                }
                if (isissdown) {
                    PhoneHelper.getInstance().show(R.string.msg_under_downloading);
                } else {
                    // The paid route applies when the chapter is not yet recharged and either
                    // price is positive. For example, price 0 with download_price 5 takes the paid
                    // route, while 0 and 0 goes straight to go2DownChapter.
                    if (mItemBean != null && !mItemBean.isRecharge && (mItemBean.price > 0 || mItemBean.download_price > 0)) {
                        App.getInstance().getUserBean();
                        // The auto-buy callback chooses the route: type 4 tries diamonds, type 3
                        // tries coins, and anything else, including a null bean, opens the pay
                        // dialog.
                        AutoBuyHelper.getInstance().downAutoBuyOrder(mItemBean.price,Utils.getComicChapterChargeCoinFree(mComicBean,mItemBean) == 1, autoBuyBean -> {
                            if(autoBuyBean != null && autoBuyBean.type == 4){
                                autoBuySelectDiamondsChapters();
                            }else if(autoBuyBean != null && autoBuyBean.type == 3){
                                autoBuySelectDoTaskFreeChapters();
                            }else {
                                showPopWindow();
                            }
                        });
                    } else {
                        go2DownChapter();
                    }
                }

            }
        });
    }

    /**
     * A zero-cost purchase with read_type 8; the same request is sent from the read-card dialog's
     * buy button.
     */
    public void isVipDownComicAction() {
        go2BuyChapter(0, 0, 8, 0, false);
    }

    /**
     * Plain purchase with the given costs; no gandc or read_type is sent.
     */
    public void go2BuyChapter(int costcoin, int costdiamonds) {
        this.go2BuyChapter(costcoin, costdiamonds, 0, 0, false);
    }

    public void autoBuySelectDiamondsChapters() {
        autoBuySelectDiamondsChapters(false);
    }

    /**
     * Compares goldnum with the chapter price. For example, goldnum 30 and price 20 sends
     * costdiamonds=20 with gandc=1, while goldnum 10 opens the pay dialog instead. mItemBean must
     * already be set by a download tap.
     */
    public void autoBuySelectDiamondsChapters(boolean isGoToH5) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if (userBean.goldnum >= mItemBean.price) {
            this.go2BuyChapter(0, mItemBean.price, 0, 1, isGoToH5);
        } else {
            showPopWindow();
        }
    }

    public void autoBuySelectDoTaskFreeChapters() {
        autoBuySelectDoTaskFreeChapters(false);
    }

    /**
     * Coins are converted through the stored coin cost rate before being compared. For example,
     * coins 1000 at rate 100 gives 10, which covers price 8, so costcoin=8 with gandc=2 is sent.
     */
    public void autoBuySelectDoTaskFreeChapters(boolean isGoToH5) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        if (userBean.coins / SetConfigBean.getCoinCostRate() >= mItemBean.price) {
            this.go2BuyChapter(mItemBean.price, 0, 0, 2, isGoToH5);
        } else {
            showPopWindow();
        }
    }

    /**
     * Chapter from the latest download tap; purchases send its chapter_topic_id, and the pay
     * dialogs are built from it.
     */
    private ChapterListItemBean mItemBean;
    private DownLoadItemBean mDownLoadItemBean;
    private View mDownView;
    /**
     * Queues the stored download item, then plays a snapshot of the tapped view flying off.
     * Offline, the item is still queued and only the animation is skipped. Nothing happens when no
     * tap has stored an item and a view.
     */
    private void go2DownChapter(){
        if(mDownLoadItemBean != null && mDownView != null){
            service.startDown(this.mComicBean.comic_id,this.mComicBean, mDownLoadItemBean);
            if (PhoneHelper.getInstance().getNetType() == 0) {
                return;
            }
            int[] location = new int[2];
            // Screen coordinates of the tapped view; they set both the snapshot's margins and the
            // animation's offsets.
            mDownView.getLocationOnScreen(location);//获取在当前窗口内的绝对坐标

            // Negative offsets move the snapshot back to the screen origin. For example, a view at
            // (600, 900) is moved by (-600, -900).
            final TranslateAnimation animation = getTranslateAnimator(-location[0], -location[1]);

            // The old cache is discarded first so the snapshot shows the view as it is now.
            // createBitmap copies the cache, so the copy survives when caching is turned off
            // below.
            mDownView.destroyDrawingCache();
            mDownView.setDrawingCacheEnabled(true);
            final ImageView mirrorView = new ImageView(context);
            Bitmap bitmap = Bitmap.createBitmap(mDownView.getDrawingCache());
            mirrorView.setImageBitmap(bitmap);
            mDownView.setDrawingCacheEnabled(false);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.setMargins(location[0], location[1], 0, 0);
            // The snapshot is added on top of the refresh layout for the length of the animation.
            refresh.addView(mirrorView, layoutParams);
            mirrorView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing the snapshot at the end stops fillAfter from leaving it parked at
                    // the origin, and the banner is then updated for the newly queued chapter.
                    refresh.removeView(mirrorView);
                    showDowningView();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

    }

    /**
     * Moves from the view's own position by the given absolute offsets over 500 ms, speeding up.
     * fillAfter keeps the end position until the view is removed.
     */
    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, targetX
                , Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, targetY);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    private EnableVIPDialog mEnableVIPDialog;

    /**
     * The dialog is created once and reused; its action listener does nothing when clicked.
     */
    private void showRechargeVip() {
        if (mEnableVIPDialog == null) {
            mEnableVIPDialog = new EnableVIPDialog(context);
            mEnableVIPDialog.setMessage(context.getString(R.string.enable_vip_tip));
            mEnableVIPDialog.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        mEnableVIPDialog.show();
    }

    /**
     * Does nothing until setComicBean has been called. It collapses the app bar and builds a new
     * DownSelectPop on each call from the current service (which may still be null), sort order,
     * old position and chapter; whether newChapter is non-null is passed as a flag.
     */
    public void startManageDownLoad(ChapterListItemBean newChapter, ChapterListItemBean oldChapter, int oldPos) {
        if (this.mComicBean != null) {
            appbar.setExpanded(false);
            DownSelectPop pop = new DownSelectPop(context,service ,mComicBean, newChapter != null, context.getStatusBarHeight(), adapter.isAsc(), oldPos, oldChapter);
            downSelectPop = pop.setOnDownClickListener(new DownSelectPop.OnDownClickListener() {
                @Override
                public void onDown(int size) {
                    // After the popup queues chapters, the banner is refreshed to show the new
                    // remaining count.
                    showDowningView();
                }
            }).show();
        }
    }

    private void showPopWindow() {
        showPopWindow(false);
    }

    /**
     * The dialog is built once from the chapter and isAuto values of that moment. Until its close
     * button nulls it, later calls reuse it even if mItemBean has changed, so a new chapter is
     * picked up only after it is closed.
     */
    private void showPopWindow(boolean isAuto) {
        if (mReadPayDialog == null) {
            mReadPayDialog = new PayBuyComicDialog(this.context, this.mItemBean,isAuto);
        }
        if (!mReadPayDialog.isShowing()) {
            mReadPayDialog.show();
        }
        // The close handler is attached on every call; it drops the instance so the next call
        // builds a fresh dialog.
        mReadPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadPayDialog != null) {
                    mReadPayDialog.dismiss();
                    mReadPayDialog = null;
                }
            }
        });
        mReadPayDialog.showGuide(this.context);
    }

    private PayBuyComicDialog mReadPayDialog;
    private ReadCardPayDialog readCardPayDialog;

    /**
     * msg is used only when the dialog is first built. Later calls reuse the existing dialog and
     * keep its first message.
     */
    private void showPopWindowPayCard(final UserBean userBean, String msg) {
        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(this.context,msg);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }

        // Re-enables the buy button, which the previous buy click disabled while its request was
        // running.
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null) {
                    // Only users whose free read is enabled send the type 8 request; others get
                    // the failure message and the button stays enabled.
                    if (userBean.isEnableFreeRead()) {
                        readCardPayDialog.forbidenButton();
                        DetailDownLoadHelper.this.go2BuyChapter(0, 0, 8, 0, false);
                    } else {
                        PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                    }
                }
            }
        });

        // Drops the instance on close so the next failure builds a new dialog with a new message.
        readCardPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                    readCardPayDialog.dismiss();
                    readCardPayDialog = null;
                }
            }
        });

    }

    private View mViewTop;

    /**
     * Returns true only when downloads remain and the banner is showing; it returns false with no
     * service, no selection record, a zero count, or an exception.
     */
    private boolean showDowningView() {
        try {
            if (service != null) {
                final DownSelectBean selectBean = service.getDownSelectByComicId(comic_id);
                if (selectBean == null) {
                    return false;
                }
                // Remaining chapters equal queued minus finished. For example, 5 queued and 2 done
                // gives 3, which shows downingStr together with the extra count "2".
                int num = selectBean.downingSum - selectBean.downedNum;
                // Zero remaining restores system UI by clearing the flags, hides mViewTop, resets
                // isFullScreen and hides the banner.
                if(num == 0){
                    if(Utils.isMaxLOLLIPOP()){
                        //显示状态栏
                        context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                        mViewTop.setVisibility(View.GONE);
                        isFullScreen = false;
                    }
                    this.tvDowningComic.setVisibility(View.GONE);
                }else {
                    // The status bar is changed only on the first call of a download run, so
                    // repeated progress events do not reapply the flags.
                    if(!isFullScreen){
                        if(Utils.isMaxLOLLIPOP()){
                            //隐藏状态栏
                            if(NotchUtil.hasNotchInVivo(context)){
                                // On devices where hasNotchInVivo is true the status bar stays and
                                // mViewTop is shown instead of going full screen.
                                context.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                                mViewTop.setVisibility(View.VISIBLE);
                            }else {
                                // View.INVISIBLE is 4, the same bit as SYSTEM_UI_FLAG_FULLSCREEN,
                                // so this hides the status bar.
                                context.getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                            }
                            isFullScreen = true;
                        }
                    }
                    this.tvDowningComic.setVisibility(View.VISIBLE);
                    // Exactly one remaining uses the singular hint. Otherwise the extra count is
                    // num - 1, passed as a string.
                    if (num == 1) {
                        this.tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint_1, selectBean.downingStr));
                    } else {
                        this.tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint, selectBean.downingStr, (num - 1) + ""));
                    }
                    return true;
                }
                return false;

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each overload fills in defaults: orderId null, isFirst true, couponId 0, then no discount
     * pack with discount 100.
     */
    public void go2BuyChapter(final int costcoin, final int costdiamonds, final int type, final int gandc, final boolean isH5) {
        this.go2BuyChapter(costcoin, costdiamonds, type, gandc, null, true, isH5);
    }

    public void go2BuyChapter(final int costcoin, final int costdiamonds, final int type, final int gandc, String orderId, boolean isFirst, final boolean isH5) {
        this.go2BuyChapter(costcoin, costdiamonds, type, gandc, orderId, isFirst, isH5, 0);
    }

    public void go2BuyChapter(final int costcoin, final int costdiamonds, final int type, final int gandc, String orderId, boolean isFirst, final boolean isH5, long couponId) {
        this.go2BuyChapter(false,100,costcoin,costdiamonds,type,gandc,orderId,isFirst,isH5,couponId);
    }
    /**
     *
     * @param isBuyDiscount 是否是购买折扣包
     * @param discount 折扣
     */
    public void go2BuyChapter(final boolean isBuyDiscount,int discount,final int costcoin, final int costdiamonds, final int type, final int gandc, String orderId, boolean isFirst, final boolean isH5, long couponId) {
        // Sends the chapter purchase and handles the reply. Success refreshes user counters,
        // closes the pay dialogs, posts BUY_CHAPTER_SUCCESS and then downloads or opens H5.
        // Failure may retry once with a server order id and then falls back to a dialog.
        final UserBean userBean = App.getInstance().getUserBean();
        // Needs a logged-in user and a chapter from a prior download tap; otherwise nothing is
        // sent.
        if (userBean == null || mItemBean == null) {
            return;
        }
        final CanOkHttp instance = CanOkHttp.getInstance();
        instance.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
        // orderId is sent only on the retry, when the first reply returned one.
        if (!isFirst && !TextUtils.isEmpty(orderId)) {
            instance.add("orderId", orderId);
        }
        instance.addHeader("access-token", userBean.access_token)
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("chapter_ids", String.valueOf(mItemBean.chapter_topic_id));
        // A discount-pack purchase sends read_type 1, gandc 1 and the discount, and ignores the
        // cost, type and coupon arguments.
        if(isBuyDiscount){
            instance.add("read_type", "1")
                    .add("gandc", "1")
                    .add("discount_num",String.valueOf(discount));
        }else {
            instance.add("costdiamonds", "" + costdiamonds)
                    .add("costcoin", "" + costcoin);
            // gandc wins over type as the mode. Diamond auto-buy (gandc 1, type 0) sends only
            // gandc=1, while the VIP path (gandc 0, type 8) sends read_type=8.
            if (gandc != 0) {
                instance.add("gandc", "" + gandc);
            } else if (type != 0) {
                instance.add("read_type", "" + type);
            }
            // Coupon ids go under different keys: coupon_id for type 10 and borrow_coupon_id for
            // type 13.
            if (type == 10) {
                instance.add("coupon_id", "" + couponId);
            } else if (type == 13) {
                instance.add("borrow_coupon_id", "" + couponId);
            }
        }

        // Tagged with this helper and sent with cache type 0.
        instance.setTag(this).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object data) {
                final ResultBean resultBean = Utils.getResultBean(data);
                if (resultBean == null) {
                    return;
                }
                UserCountBean userCountBean = null;
                try {
                    // The counters are parsed whatever the status, since both retry and success
                    // need them. A parse error leaves them null, and the stored coin rate changes
                    // only when the reply carries a positive value.
                    userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                    if (userCountBean != null) {
                        if (userCountBean.coin_cost_rate > 0) {
                            SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Statuses 0 and 1 are success; any other status is failure.
                if (resultBean.status != 0 && 1 != resultBean.status) {
                    // The retry passes isFirst=false, so it runs at most once. For example, a
                    // first failure that carries an orderId resends with that orderId, and a
                    // second failure falls through to the message and dialogs.
                    if (userCountBean != null && !TextUtils.isEmpty(userCountBean.orderId) && isFirst) {
                        go2BuyChapter(isBuyDiscount,discount,costcoin,costdiamonds, type, gandc, userCountBean.orderId, false, isH5,couponId);
                    } else {
                        if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }

                        if (userCountBean != null) {
                            Constants.setFreeCardCount(userCountBean.free_card_count);
                        }

                        // For a type 8 purchase, no free cards left opens the pay dialog;
                        // otherwise the read-card dialog shows the server message.
                        if (type == 8) {

                            if (Constants.getFreeCardCount() == 0) {
                                showPopWindow();
                            } else {
                                showPopWindowPayCard(userBean, resultBean.msg);
                            }

                        } else {
                            // Other types reopen the pay dialog only when the new auto-pay type is
                            // on and the dialog is not already showing.
                            if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context)) {
                                if (mReadPayDialog == null || !mReadPayDialog.isShowing()) {
                                    showPopWindow();
                                }
                            }
                        }
                        // Status 3 also opens the store's recharge page.
                        if (3 == resultBean.status) {
                            StoreActivity.startActivity(context,1,"ACTION_PAY_2_RECHARGE_SUCCESS");
                        }
                    }


                } else {
                    // Copies the server's balances and counters into the cached user and saves it,
                    // so later balance checks in the auto-buy methods see the new amounts.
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

                    if (mReadPayDialog != null && mReadPayDialog.isShowing()) {
                        mReadPayDialog.dismiss();
                        mReadPayDialog = null;
                    }
                    if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                        readCardPayDialog.dismiss();
                        readCardPayDialog = null;
                    }

                    if (userCountBean != null) {
                        Constants.setFreeCardCount(userCountBean.free_card_count);
                    }

                    // Posted after the dialogs close, so listeners can refresh chapter lists.
                    EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                    // The task key joins the comic id and chapter_topic_id with an underscore, for
                    // example "12_345".
                    if (!TextUtils.isEmpty(comic_id) && mItemBean != null)
                        UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comic_id + "_" + mItemBean.chapter_topic_id);
                    // After buying, either reading opens in H5 or the stored chapter is queued
                    // through go2DownChapter.
                    if (isH5) {
                        context.gotoH5(mItemBean);
                    } else {
                        go2DownChapter();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, int errId, String errMsg) {
                // Nothing is shown once the activity is finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }
                // A failed type 8 purchase by a user with free read enabled offers a retry in the
                // read-card dialog. Other failures rebuild the pay dialog when auto-pay is on and
                // always show the network error.
                if (type == 8 && userBean.isEnableFreeRead()) {
                    showPopWindowPayCard(userBean, context.getString(R.string.read_card_buy_try_again_msg));
                } else {
                    if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context)) {
                        if (mReadPayDialog != null) {
                            mReadPayDialog.dismiss();
                            mReadPayDialog = null;

                        }
                        showPopWindow();
                    }
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * Only hides the dialog; the instance is kept for the next showRechargeVip.
     */
    public void dismissEnableVIPDialog() {
        if (mEnableVIPDialog != null && mEnableVIPDialog.isShowing()) {
            mEnableVIPDialog.dismiss();
        }
    }

    /**
     * Result of a whole-comic payment. On success the stored chapter either opens in H5 or is
     * downloaded; on failure nothing happens.
     */
    public void buyAllChapterComplete(boolean isPaySuccess, boolean isH5Pay) {
        if (isPaySuccess) {
            if (isH5Pay) {
                context.gotoH5(mItemBean);
            } else {
                go2DownChapter();
            }
        }
    }

    /**
     * Discount-pack purchase for the stored chapter; go2BuyChapter sends only the discount and
     * ignores the zero costs.
     */
    public void buyDiscountPackChapters(int discount, final boolean isH5) {
        go2BuyChapter(true,discount,0,0,0,0,null,true,isH5,0);
    }

    /**
     * A bean with can_buy 0 shows nothing. When isRefresh is set, the price is fetched again
     * before the popup opens.
     */
    public void showBuyAllChapterPopWindow(final BuyComicAllChapterBean bean, final String comic_name) {
        if (bean.can_buy == 0) {
            return;
        }
        //可能存在需要刷新数据，重新计算的场景,bean.isRefresh为true则需要刷新
        if (bean.isRefresh) {
            final UserBean userBean = App.getInstance().getUserBean();
            if(userBean == null){
                return;
            }
            getShopUserComicPrice(comic_id, userBean, bean, comic_name);
        } else {
            showBuyAllChapterPop(bean, comic_name);
        }
    }

/**
 * 刷新整部漫画的购买价格后显示购买弹窗
 * */

private void getShopUserComicPrice(String comic_id, final UserBean userBean, final BuyComicAllChapterBean allChapterBean, final String comic_name) {
    // Fetches the current whole-comic price and updates the caller's bean in place. The popup
    // opens afterwards even when the fetch returns no usable data.
    if (TextUtils.isEmpty(comic_id) || userBean == null || context == null) {
        return;
    }
    if (context instanceof BaseActivity) {
        ((BaseActivity) context).showProgressDialog("");
    }
    CanOkHttp.getInstance().url(Utils.getInterfaceApi("getshopusercomicprice"))
            .add("openid", userBean.openid)
            .add("type", userBean.type)
            .add("comic_id", comic_id)
            .setTag(context)
            .setCacheType(0).get()
            .setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    if (context == null) return;
                    // A finishing activity returns without dismissing the progress dialog or
                    // showing the popup.
                    if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
                        return;
                    }else if (context instanceof BaseActivity){
                        ((BaseActivity) context).cancelProgressDialog();
                    }
                    ResultBean resultBean = Utils.getResultBean(o);
                    BuyComicAllChapterBean data = null;
                    if (resultBean != null) {
                        // Only status 0 replies are parsed; other replies keep the bean's old
                        // values.
                        if (resultBean.status == 0) {
                            try {
                                data = JSON.parseObject(resultBean.data, BuyComicAllChapterBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if(data != null && allChapterBean != null){
                        // isRefresh is cleared so the next call opens the popup without fetching
                        // again.
                        allChapterBean.isRefresh = false;
                        allChapterBean.can_buy = data.can_buy;
                        allChapterBean.total_price = data.total_price;
                        allChapterBean.cost_ecy = data.cost_ecy;
                        allChapterBean.purchased_count = data.purchased_count;
                        allChapterBean.is_buy = data.is_buy;
                        // A zero cost_ecy makes the activity update its buy-all bar.
                        if(allChapterBean.cost_ecy == 0){
                            if(context != null && !context.isFinishing()){
                                if(context instanceof DetailActivity){
                                    context.setLlBuyAllChapter();
                                }
                            }
                        }
                    }
                    showBuyAllChapterPop(allChapterBean, comic_name);
                }

                @Override
                public void onFailure(int errCode, int errId, String errMsg) {
                    // On failure only the progress dialog is cancelled; the popup is not shown.
                    super.onFailure(errCode, errId, errMsg);
                    if(context == null){
                        return;
                    }
                    if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
                        return;
                    }else if (context instanceof BaseActivity){
                        ((BaseActivity) context).cancelProgressDialog();
                    }
                }
            });
}

    /**
     * 显示一键购买整部漫画
     */
    public void showBuyAllChapterPop(BuyComicAllChapterBean bean, String comic_name) {
        // Builds a new dialog on each call, and only while the activity is alive.
        if (bean.can_buy == 0) {
            return;
        }
        if(context!=null && !context.isFinishing()) {
            final BuyEntireComicDialog buyEntireComicDialog = new BuyEntireComicDialog(context, bean, comic_name, comic_id);
            buyEntireComicDialog.setBuyOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the dialog reports enough balance, it closes and the purchase starts.
                    // Otherwise the store's recharge page opens and the dialog stays up.
                    if(buyEntireComicDialog.isAmple()){
                        buyEntireComicDialog.dismiss();
                        buyAllChapter();
                    }else {
                        StoreActivity.startActivity(context,1,"ACTION_PAY_2_RECHARGE_SUCCESS");
                    }
                }
            });
            buyEntireComicDialog.show();
        }
    }

    /**
     * 购买全站漫画
     */
    public void buyAllChapter(){
        // First attempt with no order id.
        buyAllChapter(true,null);
    }

    /**
     * Buys every chapter of the comic through the allchapters endpoint with cache type 3. Like
     * go2BuyChapter, a failure that returns an orderId on the first attempt is resent once with
     * isFrist=false.
     */
    public void buyAllChapter(final boolean isFrist, String orderId) {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(comic_id)) {
            return;
        }
        if (context != null && !context.isFinishing()) {
            context.showProgressDialog("");
        }
        final CanOkHttp instance = CanOkHttp.getInstance().url(Utils.getInterfaceApi("allchapters"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", comic_id);
        if (!isFrist && !TextUtils.isEmpty(orderId)) {
            instance.add("orderId", orderId);
        }
        instance.setTag(context)
                .setCacheType(3).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (context != null && !context.isFinishing()) {
                    context.cancelProgressDialog();
                }
                ResultBean resultBean = Utils.getResultBean(o);
                if (resultBean == null) {
                    return;
                }
                UserCountBean userCountBean = null;

                try {
                    // As with single chapters, a parse error leaves the counters null; the coin
                    // rate is updated only when positive.
                    userCountBean = JSON.parseObject(resultBean.data, UserCountBean.class);
                    if (userCountBean != null) {
                        if (userCountBean.coin_cost_rate > 0) {
                            SetConfigBean.putCoinCostRate(userCountBean.coin_cost_rate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean.status != 0 && 1 != resultBean.status) {
                    if (userCountBean != null && !TextUtils.isEmpty(userCountBean.orderId) && isFrist) {
                        //再次调用自己
                        buyAllChapter(false, String.valueOf(userCountBean.orderId));
                    } else {
                        if (!TextUtils.isEmpty(resultBean.msg)) {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }
                } else {
                    if (userCountBean != null && userBean != null) {
                        userBean.goldnum = userCountBean.Cgold;
                        userBean.fans = userCountBean.Cfans;
                        userBean.follow = userCountBean.Cfocus;
                        userBean.Cactive = userCountBean.Cactive;
                        userBean.monthTicket = userCountBean.Cticket;
                        userBean.diamonds = userCountBean.Cdiamonds;
                        userBean.coins = userCountBean.Cremaincoin;
                        // Unlike single-chapter success, the whole-comic reply also updates
                        // ecy_coin, stored as a string.
                        userBean.ecy_coin = String.valueOf(userCountBean.ecy_coin);
                        App.getInstance().setUserBean(userBean);
                    }

                    if (mReadPayDialog != null && mReadPayDialog.isShowing()) {
                        mReadPayDialog.dismiss();
                        mReadPayDialog = null;
                    }
                    if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                        readCardPayDialog.dismiss();
                        readCardPayDialog = null;
                    }
                    // The "all" extra lets receivers tell a whole-comic purchase from a
                    // single-chapter one.
                    Intent intent = new Intent("BUY_CHAPTER_SUCCESS");
                    intent.putExtra("type", "all");
                    EventBus.getDefault().post(intent);
                    // The task key is the comic id followed by "_allchapter".
                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comic_id + "_" + "allchapter");
                    // The success dialog needs the activity's comic for its name and closes itself
                    // through timerDismiss.
                    if (context != null && !context.isFinishing() && context.getComicBean() != null) {
                        final BuyEntireComicSuccessDialog buyEntireComicSuccessDialog = new BuyEntireComicSuccessDialog(context, context.getComicBean().comic_name);
                        buyEntireComicSuccessDialog.show();
                        buyEntireComicSuccessDialog.timerDismiss();
                    }
                }

                // This check runs after either branch. Status 2 is a failure status, so on a first
                // attempt with an orderId it both retries and opens the store.
                if (2 == resultBean.status) {
                    StoreActivity.startActivity(context,1,"ACTION_PAY_2_RECHARGE_SUCCESS");
                }
            }

            @Override
            public void onFailure(int errCode, int errId, String errMsg) {
                // On network failure the progress dialog is dismissed and the error is shown only
                // while the activity is alive.
                if (context != null && !context.isFinishing()) {
                    context.cancelProgressDialog();
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

}
