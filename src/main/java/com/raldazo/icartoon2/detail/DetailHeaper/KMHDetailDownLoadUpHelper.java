/*
 * Ties a comic detail screen to the download service and to chapter and whole-comic purchases.
 * startService binds the service. The connection callback stores it, registers one progress
 * listener that refreshes the chapter adapter, the catalog dialog and a "downloading" banner, and
 * later taps use it to queue chapters. A download tap on the adapter saves the chapter in
 * mItemBean, mDownLoadItemBean and mDownView. It then queues the chapter at once, or first runs an
 * auto-buy or pay-dialog flow whose successful go2BuyChapter request ends in go2DownChapter.
 * setView, setAdapter and setComicBean must run before taps arrive, and onDestroy must run before
 * the activity goes away so the binding and listener are released.
 */
package com.raldazo.icartoon2.detail.DetailHeaper;

import android.content.ComponentName;
import android.content.Context;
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
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.AutoBuyTypeBean;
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
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListenerImp;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.read.PayBuyComicDialog;
import com.raldazo.icartoon.ui.read.helper.AutoBuyHelper;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.NotchUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BuyEntireComicDialog;
import com.raldazo.icartoon.view.dialog.BuyEntireComicSuccessDialog;
import com.raldazo.icartoon.view.dialog.EnableVIPDialog;
import com.raldazo.icartoon.view.dialog.ReadCardPayDialog;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHDetailUpAdapter;
import com.raldazo.icartoon2.detail.KMHDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds per-screen state, so each instance belongs to exactly one detail activity and one
 * comic_id; the download-completion callbacks compare against that id to ignore events for other
 * comics.
 */
public class KMHDetailDownLoadUpHelper {
    private KMHDetailActivity context;
    private String comic_id;
    private TextView tvDowningComic;
    private DownLoadService service;
    /**
     * Records whether bindService reported success, so onDestroy unbinds only a binding that was
     * actually made.
     */
    private boolean isBound;
    private OnDownLoadProgressListener onDownLoadProgressListener;
    private KMHDetailUpAdapter adapter;
    /**
     * Read later by the buy requests (chapter_topic_id, price) and by the pay dialog, so it must
     * hold the tapped chapter before any go2BuyChapter overload runs.
     */
    private ChapterListItemBean mItemBean;//自動購買並下載
    private DownLoadItemBean mDownLoadItemBean;
    /**
     * The tapped download button; go2DownChapter snapshots it into a bitmap for the fly-away
     * animation and returns early while it is null.
     */
    private View mDownView;
    private CanRefreshLayout refresh;
    private ComicBean mComicBean;
    private KMHDetailCatalogDialog catalogDialog;
    /**
     * True while showDowningView has switched the window into its banner layout, so the notch
     * margin or fullscreen flag is applied once per download session and not on every progress
     * refresh.
     */
    private boolean isFullScreen;
    private PayBuyComicDialog mReadPayDialog;
    private EnableVIPDialog mEnableVIPDialog;
    private ReadCardPayDialog readCardPayDialog;
    public KMHDetailDownLoadUpHelper(KMHDetailActivity context, String comic_id) {
        this.context = context;
        this.comic_id = comic_id;
    }

    /**
     * Only the banner and the refresh layout are kept; the refresh layout must accept
     * FrameLayout.LayoutParams because go2DownChapter adds the animated mirror view to it with
     * those params.
     */
    public void setView(TextView tvDowningComic,AppBarLayout appBarLayout,CanRefreshLayout refresh) {
        this.tvDowningComic = tvDowningComic;
        this.refresh = refresh;
    }
    /**
     * BIND_AUTO_CREATE creates the service if needed; the reference arrives later in
     * connection.onServiceConnected, so service stays null until then and download taps before
     * that point are ignored.
     */
    public void startService() {
        Intent service = new Intent(context, DownLoadService.class);
        isBound = context.bindService(service, connection, Context.BIND_AUTO_CREATE);
    }
    public void setComicBean(ComicBean bean) {
        this.mComicBean=bean;
    }
    /**
     * onServiceConnected casts the binder to DownLoadService.MyBinder, so this connection only
     * works with that service's local binder.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                DownLoadService.MyBinder binder = (DownLoadService.MyBinder) service;
                KMHDetailDownLoadUpHelper.this.service = binder.getService();
                // Refreshes the banner straight away so downloads already queued for this comic
                // show up as soon as the screen binds.
                showDowningView();
                // The listener is built only once and reused, so a second connection registers the
                // same object and onDestroy can remove it by reference.
                if (onDownLoadProgressListener == null) {
                    onDownLoadProgressListener = new OnDownLoadProgressListener() {
                        @Override
                        public void onDownLoadProgress(DownLoadService service, DownLoadItemBean bean, int progress, int size) {
                        }
                        @Override
                        public void onDownLoadPause(DownLoadService service, String comic_id, DownLoadItemBean bean) {

                        }

                        @Override
                        public void onDownLoadSuccess(DownLoadService service, String comic_id, DownLoadItemBean bean) {
                            // Events from the shared service carry the comic they belong to; only
                            // matching events touch this screen. adapter must already be set, or
                            // the notify call throws and the catch below swallows it.
                            if (!TextUtils.isEmpty(KMHDetailDownLoadUpHelper.this.comic_id) && KMHDetailDownLoadUpHelper.this.comic_id.equals(comic_id)) {
                                adapter.notifyDataSetChanged();
                                showDowningView();
                                if (catalogDialog != null) {
                                    catalogDialog.downingList();
                                }
                            }
                        }

                        @Override
                        public void onDownLoadNext(DownLoadService service, String comic_id, DownLoadItemBean bean) {

                            if (!TextUtils.isEmpty(KMHDetailDownLoadUpHelper.this.comic_id) && KMHDetailDownLoadUpHelper.this.comic_id.equals(comic_id)) {
                                adapter.notifyDataSetChanged();
                                showDowningView();
                            }
                        }

                        @Override
                        public void onDownLoadFail(DownLoadService service, String comic_id, DownLoadItemBean bean) {

                        }

                        @Override
                        public void onDownLoadComicStart(DownLoadService service, String comic_id) {

                        }

                        @Override
                        public void onDownLoadComicComplete(DownLoadService service, String comic_id, int all_count) {
                            // When the whole comic finishes, the status bar is restored on
                            // Lollipop and later, and the banner is hidden without going through
                            // showDowningView.
                            if (!TextUtils.isEmpty(KMHDetailDownLoadUpHelper.this.comic_id) && KMHDetailDownLoadUpHelper.this.comic_id.equals(comic_id)) {
                                try {
                                    if (Utils.isMaxLOLLIPOP()) {
                                        context.setStatusBar();
                                    }
                                    tvDowningComic.setVisibility(View.GONE);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    };
                }
                // Registration happens only after a non-null service was obtained; without it the
                // screen would never hear progress events.
                if (KMHDetailDownLoadUpHelper.this.service != null) {
                    KMHDetailDownLoadUpHelper.this.service.addOnDownLoadProgressListener(onDownLoadProgressListener);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void onDestroy() {
        try {
            // Unbinds whenever a bind was made, and detaches the progress listener if a
            // connection has delivered the service.
            if (isBound && connection != null) {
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
    /**
     * Installs the download-tap handler on the adapter, so this method is what connects adapter
     * taps to the purchase and download flows below.
     */
    public void setAdapter( KMHDetailUpAdapter adapter) {
        this.adapter =adapter;
        adapter.setOnDownloadChapterListener(new OnDataCompleteListenerImp() {
            @Override
            public void onDownload(ChapterListItemBean chapterItemBean, DownLoadItemBean downLoadItemBean, View downView) {
                // These fields are overwritten before any check, so even a tap rejected for no
                // network or no service replaces the chapter used by a later buy or download.
                mItemBean=chapterItemBean;
                mDownLoadItemBean=downLoadItemBean;
                mDownView=downView;
                // A network type of 0 shows the network-error toast and stops before anything is
                // queued.
                if (PhoneHelper.getInstance().getNetType() == 0) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                    return;
                }
                if (service == null) {
                    return;
                }
                // Scans the service's queue for this comic by chapter_id. Entries that are null or
                // have an empty chapter_id are skipped, so a matching id anywhere in the queue
                // turns the tap into an "already downloading" toast.
                SparseArray<DownLoadItemBean> list = service.getDownListByTag(comic_id);
                boolean isContainDownedList = false;
                if (list != null && list.size() != 0) {
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        DownLoadItemBean item = list.valueAt(i);
                        if (item == null || TextUtils.isEmpty(item.chapter_id)) {
                            continue;
                        }
                        if (item.chapter_id.equals(downLoadItemBean.chapter_id)) {
                            isContainDownedList = true;
                            break;
                        }
                    }
                }
                if (isContainDownedList) {
                    PhoneHelper.getInstance().show(R.string.msg_under_downloading);
                } else if (mItemBean != null && !mItemBean.isRecharge && (mItemBean.price > 0 || mItemBean.download_price > 0)) {
                    UserBean mUserBean = App.getInstance().getUserBean();
                    // The second argument is true only when Utils.getComicChapterChargeCoinFree
                    // returns 1. The listener's result picks the next step: type 4 goes to the
                    // diamond path, type 3 to the coin path, and anything else, including null,
                    // opens the pay dialog.
                    AutoBuyHelper.getInstance().downAutoBuyOrder(mItemBean.price, (Utils.getComicChapterChargeCoinFree(mComicBean, mItemBean) == 1 ? true : false), new AutoBuyHelper.OnAutoBuyListener() {
                        @Override
                        public void onComplete(AutoBuyTypeBean bean) {
                            if (bean != null && bean.type == 4) {
                                autoBuySelectDiamondsChapters();
                            } else if (bean != null && bean.type == 3) {
                                autoBuySelectDoTaskFreeChapters();
                            }else {
                                showPopWindow();
                            }
                        }
                    });
                } else {
                    go2DownChapter();
                }
            }
        });
    }
    /**
     * Sends a purchase with zero coins and zero diamonds and readType 8, the same request the
     * read-card dialog's buy button issues.
     */
    public void isVipDownComicAction(){
        go2BuyChapter(0, 0, 8, 0, false);
    }
    public void go2BuyChapter(int needCoins, int needDiamonds) {
        go2BuyChapter(needCoins, needDiamonds, 0, 0, false);
    }
    public void autoBuySelectDiamondsChapters(){
        autoBuySelectDiamondsChapters(false);
    }

    /**
     * Needs mItemBean to be set, since its price is both the balance threshold and the
     * needDiamonds sent. Example: goldnum 50 and price 30 buys with gandc 1; goldnum 20 opens the
     * pay dialog instead.
     */
    public void autoBuySelectDiamondsChapters(boolean isGotoH5){
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        if (mUserBean.goldnum >= mItemBean.price) {
              go2BuyChapter(0, mItemBean.price, 0, 1, isGotoH5);
        } else {
            showPopWindow();
        }
    }

    /**
     *  自動購買任务免费
     */
    public void autoBuySelectDoTaskFreeChapters(){
        autoBuySelectDoTaskFreeChapters(false);
    }
    /**
     * Converts coins by the stored cost rate before comparing with price. For example, 300 coins
     * at rate 100 gives 3, which covers a price of 3 and sends price as needCoins with gandc 2; a
     * smaller result opens the pay dialog.
     */
    public void autoBuySelectDoTaskFreeChapters(boolean isGoToH5){
        UserBean mUserBean = App.getInstance().getUserBean();
        if (mUserBean == null) {
            return;
        }
        if (mUserBean.coins / SetConfigBean.getCoinCostRate() >= mItemBean.price) {
            go2BuyChapter(mItemBean.price, 0, 0, 2, isGoToH5);
        } else {
            showPopWindow();
        }
    }

    /**
     * Requires setComicBean to have run, because mComicBean.comic_id is read unguarded when the
     * chapter is queued.
     */
    private void go2DownChapter() {
        if (mDownLoadItemBean == null || mDownView == null) {
            return;
        }
        // The chapter is queued before the network check below, so when offline the download is
        // still handed to the service and only the animation is skipped.
        service.startDown(mComicBean.comic_id, mComicBean, mDownLoadItemBean);

        if (PhoneHelper.getInstance().getNetType() == 0) {
            return;
        }
        final int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        mDownView.getLocationOnScreen(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）

        // Negating the on-screen position makes the mirror travel from the button's spot back to
        // the parent's origin; for a button at (400, 900) the offset is (-400, -900).
        final TranslateAnimation animation = getTranslateAnimator(-startLocation[0], -startLocation[1]);
        // The drawing cache is rebuilt and then copied with Bitmap.createBitmap, so the mirror
        // keeps its own pixels after the cache is disabled again.
        mDownView.destroyDrawingCache();
        mDownView.setDrawingCacheEnabled(true);
        final ImageView mirrorView = new ImageView(context);
        Bitmap bitmap = Bitmap.createBitmap(mDownView.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        mDownView.setDrawingCacheEnabled(false);
        // The mirror matches the bitmap's size and sits at the button's screen coordinates via
        // top/left margins, which places it over the button only if the refresh layout starts at
        // the screen origin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        lp.setMargins(startLocation[0], startLocation[1], 0, 0);// 设置动画开始的坐标
        refresh.addView(mirrorView, lp);
        mirrorView.startAnimation(animation);

        // The listener is attached after startAnimation, but it still fires because animations run
        // on later frames. On the end callback the mirror is removed and the banner count
        // refreshed.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                refresh.removeView(mirrorView);
                showDowningView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private TranslateAnimation getTranslateAnimator(float x, float y) {
        // Starts at zero offset relative to the view and ends at the given absolute offsets, so
        // callers pass the full pixel distance to travel.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, y);
        translateAnimation.setDuration(500);
        // setFillAfter keeps the mirror at its end position until onAnimationEnd removes it, which
        // avoids a one-frame jump back to the button.
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }
    private void showRechargeVip() {
        // The dialog is created and configured only on the first call; later calls just show the
        // same instance.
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
    public void startManageDownLoad(ChapterListItemBean mFirstChapterItem , ChapterListItemBean mLastChapterItem ,int chapterListCount){
        ComicBean comicBean = mComicBean;
    }

    public void setManagerDownload(KMHDetailCatalogDialog catalogDialog){
        // The service is handed over as it is at call time, so calling this before the connection
        // is delivered passes null. Keeping catalogDialog lets onDownLoadSuccess refresh its
        // downloading list.
        this.catalogDialog=catalogDialog;
        catalogDialog.setService(service);
        catalogDialog.setOnDownClickListener(new KMHDetailCatalogDialog.OnDownClickListener() {
            @Override
            public void onDown(int count) {
                showDowningView();
            }
        });
    }

    private void showPopWindow() {
        showPopWindow(false);
    }

    /**
     * 显示漫币购买弹窗
     */
    private void showPopWindow(final boolean isFromAutoBuy) {
        // Built once with the mItemBean current at creation; it is reused until its close button
        // or a successful purchase sets it back to null, so a later chapter only reaches a fresh
        // dialog. isFromAutoBuy also only matters at creation.
        if (mReadPayDialog == null) {
            mReadPayDialog = new PayBuyComicDialog(context, mItemBean,isFromAutoBuy);
        }
        if (!mReadPayDialog.isShowing()) {
            mReadPayDialog.show();
        }
        // The close handler is re-set on each call and also clears the field, which is what lets
        // the next call build a new dialog for the current chapter.
        mReadPayDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadPayDialog != null) {
                    mReadPayDialog.dismiss();
                    mReadPayDialog = null;
                }
            }
        });
        mReadPayDialog.showGuide(context);
    }

    private void showPopWindowPayCard(final UserBean userBean, String msg) {
        // msg is used only when the dialog is first built; while the dialog stays alive, later
        // messages do not change its text.
        if (readCardPayDialog == null) {
            readCardPayDialog = new ReadCardPayDialog(context, msg);
        }
        if (!readCardPayDialog.isShowing()) {
            readCardPayDialog.show();
        }
        // Re-enables the buy button on each show, since a previous tap disables it with
        // forbidenButton while its request is in flight.
        readCardPayDialog.releaseButton();
        readCardPayDialog.setBuyNowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readCardPayDialog != null) {
                    // Reads isEnableFreeRead on the userBean captured when the dialog was shown,
                    // not a fresh copy from App.
                    if (userBean.isEnableFreeRead()) {
                        readCardPayDialog.forbidenButton();
                        go2BuyChapter(0, 0, 8, 0, false);
                    } else {
                        PhoneHelper.getInstance().show(R.string.free_card_buy_fail);
                    }
                }
            }
        });
        // Only a dialog that is still showing is dismissed and cleared; a hidden instance stays in
        // the field and is shown again on the next call.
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

    private boolean showDowningView() {
        // Returns true only when the banner is made visible; no service, no select data for this
        // comic, or any thrown exception yields false.
        try {
            if (service != null) {
                DownSelectBean bean = service.getDownSelectByComicId(comic_id);
                if (bean == null) {
                    return false;
                }
                // Remaining work is total queued minus finished. Example: downingSum 5 and
                // downedNum 2 leaves 3, so the banner shows.
                int downingSum = bean.downingSum - bean.downedNum;
                if (downingSum != 0) {
                    // Layout changes happen only on the first show of a session, and only when
                    // PlatformBean.isKmh() is false and the device runs Lollipop or later.
                    if (!isFullScreen && !PlatformBean.isKmh() && Utils.isMaxLOLLIPOP()) {
                        // On devices that any of the three notch checks reports as notched, the
                        // banner is pushed down 27dp instead of hiding the status bar with the
                        // fullscreen flag.
                        if (NotchUtil.hasNotchInVivo(context) || NotchUtil.hasNotchInOppo(context) || NotchUtil.hasNotchInHuawei(context)) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvDowningComic.getLayoutParams();
                            lp.setMargins(0, PhoneHelper.getInstance().dp2Px(27), 0, 0);
                        } else {
                            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                        isFullScreen = true;
                    }
                    tvDowningComic.setVisibility(View.VISIBLE);
                    // With exactly one chapter left the single-item text shows only downingStr;
                    // otherwise the count is reduced by one before formatting, so 3 remaining
                    // shows downingStr with "2".
                    if (downingSum == 1) {
                        tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint_1, bean.downingStr));
                    } else {
                        downingSum--;
                        tvDowningComic.setText(context.getString(R.string.detail_comic_downing_hint, bean.downingStr, downingSum + ""));
                    }
                    return true;
                } else {
                    // With nothing left the status bar flag is cleared and isFullScreen reset on
                    // the same platforms, so the next download session repeats the layout step.
                    if (!PlatformBean.isKmh() && Utils.isMaxLOLLIPOP()) {
                        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        isFullScreen = false;
                    }
                    tvDowningComic.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    public  void go2BuyChapter(int needCoins, int needDiamonds, int readType, int gandc, boolean isGoToH5) {
        // Chains down with defaults: no orderId, first attempt true, couponId 0, then
        // isDiscountBuyPack false and discountNum 100.
        go2BuyChapter(needCoins, needDiamonds, readType, gandc, null, true, isGoToH5);
    }

    public void go2BuyChapter(final int needCoins, final int needDiamonds, final int readType, final int gandc, String orderId, boolean first, final boolean isGoToH5) {
        go2BuyChapter(needCoins, needDiamonds, readType, gandc, orderId, first, isGoToH5, 0);
    }

    public void go2BuyChapter(final int needCoins, final int needDiamonds, final int readType, final int gandc, String orderId, boolean first, final boolean isGoToH5, final long couponId) {
        go2BuyChapter(false, 100, needCoins, needDiamonds, readType, gandc, orderId, first, isGoToH5, couponId);
    }

    /**
     * Posts one purchase for mItemBean's chapter_topic_id. When a first attempt is rejected but
     * the reply carries an orderId, the request is reissued once with that orderId and first set
     * to false, so at most two requests are made per purchase.
     */
    public void go2BuyChapter(boolean isDiscountBuyPack, int discountNum, final int needCoins, final int needDiamonds, final int readType, final int gandc, String orderId, final boolean first, final boolean isGoToH5, final long couponId) {
        final UserBean userBean = App.getInstance().getUserBean();
        // mItemBean must be set by an earlier download tap; without it or a logged-in user nothing
        // is sent.
        if (userBean == null || mItemBean == null) {
            return;
        }
        CanOkHttp okHttp = CanOkHttp.getInstance();
        okHttp.url(Utils.getInterfaceApi("purchase_chapters_diamonds_coin"));
        if (!first && !TextUtils.isEmpty(orderId)) {
            okHttp.add("orderId", orderId);
        }
        okHttp.addHeader("access-token", userBean.access_token).add("type", userBean.type).add("openid", userBean.openid).add("myuid", Utils.getUserId(userBean))
                .add("chapter_ids", String.valueOf(mItemBean.chapter_topic_id));
        // A discount-pack purchase sends fixed read_type and gandc values plus discount_num, and
        // omits the cost fields and coupon ids.
        if (isDiscountBuyPack) {
            okHttp.add("read_type", "1").add("gandc", "1").add("discount_num", String.valueOf(discountNum));
        } else {
            okHttp.add("costdiamonds", needDiamonds + "").add("costcoin", needCoins + "");
            // A non-zero gandc takes precedence, and read_type is sent only when gandc is zero.
            if (gandc != 0) {
                okHttp.add("gandc", gandc + "");
            } else if (readType != 0) {
                okHttp.add("read_type", readType + "");
            }
            // 10 优惠券, 13 借阅卡
            if (readType == 10) {
                okHttp.add("coupon_id", couponId + "");
            } else if (readType == 13) {
                okHttp.add("borrow_coupon_id", couponId + "");
            }
        }
        okHttp.setTag(this).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                ResultBean bean = Utils.getResultBean(response);
                if (bean == null) {
                    return;
                }
                UserCountBean countBean = null;
                try {
                    // The rate and balances are parsed before the status check, so a coin cost
                    // rate above zero is stored even when the purchase is rejected.
                    countBean = JSON.parseObject(bean.data, UserCountBean.class);
                    if (countBean != null && countBean.coin_cost_rate > 0) {
                        SetConfigBean.putCoinCostRate(countBean.coin_cost_rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Status 0 or 1 counts as success: balances are copied into the user bean, both
                // pay dialogs are closed, and the BUY_CHAPTER_SUCCESS event is posted before
                // moving on.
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
                    if (mReadPayDialog != null && mReadPayDialog.isShowing()) {
                        mReadPayDialog.dismiss();
                        mReadPayDialog = null;
                    }
                    if (readCardPayDialog != null && readCardPayDialog.isShowing()) {
                        readCardPayDialog.dismiss();
                        readCardPayDialog = null;
                    }
                    EventBus.getDefault().post(new Intent("BUY_CHAPTER_SUCCESS"));
                    // isGoToH5 decides whether the bought chapter opens in the activity's web view
                    // or is queued for download through go2DownChapter.
                    if (isGoToH5) {
                        context.gotoH5(mItemBean);
                    } else {
                        go2DownChapter();
                    }

                } else {
                    // The retry passes every original argument unchanged except orderId and first,
                    // so coupon and discount choices carry over to the second attempt.
                    if (countBean != null && !TextUtils.isEmpty(countBean.orderId) && first) {
                        go2BuyChapter(isDiscountBuyPack, discountNum, needCoins, needDiamonds, readType, gandc, countBean.orderId, false, isGoToH5, couponId);
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                        if (countBean != null) {
                            Constants.setFreeCardCount(countBean.free_card_count);
                        }
                        // For readType 8, a free-card count of 0 falls back to the coin pay
                        // dialog, and any other count reopens the read-card dialog with the
                        // server's message.
                        if (readType == 8) {
                            if (Constants.getFreeCardCount() == 0) {
                                showPopWindow();
                            } else {
                                showPopWindowPayCard(userBean, bean.msg);
                            }


                        } else if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context)) {
                            if (mReadPayDialog == null || !mReadPayDialog.isShowing()) {
                                showPopWindow();
                            }
                        }
                        // Status 3 additionally opens the store screen, after any dialog chosen
                        // above.
                        if (3 == bean.status) {
                            StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (readType == 8 && userBean.isEnableFreeRead()) {
                    showPopWindowPayCard(userBean, context.getString(R.string.read_card_buy_try_again_msg));
                    return;
                }
                // When the new auto-pay type is on, any existing pay dialog is dropped first so
                // showPopWindow builds a fresh one for the current chapter.
                if (AutoBuyHelper.getInstance().isNewAutoPayTypeIsopen(context)) {
                    if (mReadPayDialog != null) {
                        mReadPayDialog.dismiss();
                        mReadPayDialog = null;
                    }
                    showPopWindow();
                }

                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    public  void dismissEnableVIPDialog() {
        // Only hides the dialog; the instance is kept and reused by showRechargeVip.
        if (mEnableVIPDialog != null && mEnableVIPDialog.isShowing()) {
            mEnableVIPDialog.dismiss();
        }
    }

    /* 显示购买全本弹窗*/
    public void showBuyAllChapterPopWindow(BuyComicAllChapterBean allChapterBean, String comicName){
        // A can_buy of 0 means the whole-comic offer is not shown. When isRefresh is set, the
        // price is fetched first and the dialog is shown from the fetch callback.
        if(allChapterBean.can_buy ==0){ //不可购买全本
            return;
        }
        if(allChapterBean.isRefresh){
            UserBean userBean = App.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }
            getShopUserComicPrice(comic_id, userBean,allChapterBean,comicName);
        }else{
            showBuyAllChapterPop(allChapterBean,comicName);
        }
    }

    public void showBuyAllChapterPop(BuyComicAllChapterBean allChapterBean, String comicName) {
        if(allChapterBean.can_buy ==0){   //不可购买全本
            return;
        }
        // Guards against showing a dialog on a finishing activity, since this also runs from the
        // asynchronous price callback.
        if(context ==null ||context.isFinishing()){
            return;
        }
        BuyEntireComicDialog dialog = new BuyEntireComicDialog(context,allChapterBean,  comicName ,comic_id);
        dialog.setBuyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAmple decides between buying now and sending the user to the store to top up;
                // the dialog closes only on the buy path.
                if( dialog.isAmple()){
                    dialog.dismiss();
                    buyAllChapter();
                }else{
                    StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                }
            }
        });
        dialog.show();
    }


    /**
     * 获取购买全本的价格
     */
    private void getShopUserComicPrice(final String comic_id,final UserBean userBean, final BuyComicAllChapterBean allChapterBean, final String comicName) {
        // The progress dialog shown here is cancelled in both callbacks; an empty comic_id, a null
        // user or a null context returns before it appears.
        if (TextUtils.isEmpty(comic_id) || userBean == null || context == null) {
            return;
        }
        if(context instanceof BaseActivity){
            context.showProgressDialog("");
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getshopusercomicprice")).add("openid", userBean.openid).add("type", userBean.type).add("comic_id", comic_id)
                .setTag(context)
                .setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {

                if (context == null)return;
                if(context instanceof BaseActivity){
                    BaseActivity baseActivity =(BaseActivity)context;
                    if (baseActivity.isFinishing()) return;
                    baseActivity.cancelProgressDialog();
                }
                ResultBean bean = Utils.getResultBean(response);
                BuyComicAllChapterBean dataBean = null;
                if (bean != null && bean.status == 0) {
                    try {
                        dataBean = JSON.parseObject(bean.data, BuyComicAllChapterBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Fresh values are copied into the caller's bean, and isRefresh is cleared so the
                // next showBuyAllChapterPopWindow call skips the fetch.
                if (dataBean != null && allChapterBean != null) {
                    allChapterBean.isRefresh = false;
                    allChapterBean.can_buy = dataBean.can_buy;
                    allChapterBean.total_price = dataBean.total_price;
                    allChapterBean.cost_ecy = dataBean.cost_ecy;
                    allChapterBean.purchased_count = dataBean.purchased_count;
                    allChapterBean.is_buy = dataBean.is_buy;
                    // A cost_ecy of 0 also asks the activity to refresh its own data.
                    if (allChapterBean.cost_ecy == 0) {
                        if (context != null && !context.isFinishing())
                            context.notifyDataSetChanged();
                    }
                }
                // Runs even when parsing failed or the status was non-zero, using the old values;
                // showBuyAllChapterPop re-checks can_buy before showing anything.
                showBuyAllChapterPop(allChapterBean, comicName);
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg) {
                super.onFailure(httpCode, errorCode, msg);
                if (context == null)return;
                if(context instanceof BaseActivity){
                    BaseActivity baseActivity =(BaseActivity)context;
                    if (baseActivity.isFinishing()) return;
                    baseActivity.cancelProgressDialog();
                }
            }
        });
    }
    //全本购买回调
    public void buyAllChapterComplete(boolean isSucess, boolean isGoToH5){
        // On success this reuses mItemBean from the last download tap, either opening it in the
        // web view or queueing its download; a failed purchase does nothing.
        if(isSucess){
            if (isGoToH5) {
                context.gotoH5(mItemBean);

            } else {
                go2DownChapter();
            }
        }
    }

    //优惠套餐购买回调
    public void buyDiscountPackChapters(int discountNum,boolean isGoToH5){
        // Routes a discount-pack choice through the main purchase path with isDiscountBuyPack
        // true, zero costs and readType and gandc of 0.
        go2BuyChapter(true,discountNum,0, 0, 0,0,null,true,isGoToH5,0);
    }

    public void buyAllChapter() {
        buyAllChapter(true, null);
    }

    /**
     * Buys every chapter of comic_id, following the same two-attempt orderId pattern as
     * go2BuyChapter.
     */
    public void buyAllChapter(final boolean first, String orderId) {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null || TextUtils.isEmpty(comic_id)) {
            return;
        }
        if (context != null && !context.isFinishing()) {
            context.showProgressDialog("");
        }
        CanOkHttp okHttp = CanOkHttp.getInstance();
        okHttp.url(Utils.getInterfaceApi("allchapters")).add("openid", userBean.openid).add("type", userBean.type).add("comic_id", comic_id);
        // orderId is sent only on the retry, after a first attempt's reply supplied one.
        if (!first && !TextUtils.isEmpty(orderId)) {
            okHttp.add("orderId", orderId);
        }
        okHttp.setTag(context).setCacheType(3).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context != null && !context.isFinishing()) {
                    context.cancelProgressDialog();
                }
                ResultBean bean = Utils.getResultBean(response);
                if (bean == null) {
                    return;
                }
                UserCountBean countBean = null;
                try {
                    countBean = JSON.parseObject(bean.data, UserCountBean.class);
                    if (countBean != null && countBean.coin_cost_rate > 0) {
                        SetConfigBean.putCoinCostRate(countBean.coin_cost_rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success updates the balances, including ecy_coin, which go2BuyChapter does not
                // touch.
                if (bean.status == 0 || 1 == bean.status) {
                    if (countBean != null && userBean != null) {
                        userBean.goldnum = countBean.Cgold;
                        userBean.fans = countBean.Cfans;
                        userBean.follow = countBean.Cfocus;
                        userBean.Cactive = countBean.Cactive;
                        userBean.monthTicket = countBean.Cticket;
                        userBean.diamonds = countBean.Cdiamonds;
                        userBean.coins = countBean.Cremaincoin;
                        userBean.ecy_coin = String.valueOf(countBean.ecy_coin);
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
                    // The extra "all" lets event subscribers tell a whole-comic purchase apart
                    // from a single-chapter one.
                    Intent intent = new Intent("BUY_CHAPTER_SUCCESS");
                    intent.putExtra("type", "all");
                    EventBus.getDefault().post(intent);
                    // The task key is the comic id with "_allchapter" appended, so each comic
                    // triggers its own unlock task.
                    UserTaskNewHelper.getInstance().executeTask(TaskTriggerType.UNLOCK_COMIC_CHAPTER, comic_id + "_allchapter");
                    // The success dialog needs the activity's comic bean for its title and closes
                    // itself through timerDismiss.
                    if (context != null && !context.isFinishing() && context.getComicBean() != null) {
                        BuyEntireComicSuccessDialog dialog = new BuyEntireComicSuccessDialog(context, context.getComicBean().comic_name);
                        dialog.show();
                        dialog.timerDismiss();
                    }
                } else {
                    // The retry keeps first false, so a second rejection falls through to the
                    // message toast instead of retrying again.
                    if (countBean != null && !TextUtils.isEmpty(countBean.orderId) && first) {
                        buyAllChapter(false, String.valueOf(countBean.orderId));
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            PhoneHelper.getInstance().show(bean.msg);
                        }
                    }
                }
                // This check runs after whichever branch was taken above, so a status of 2 opens
                // the store screen in every case, including when a retry was just issued.
                if (2 == bean.status) {
                    StoreActivity.startActivity(context, 1, "ACTION_PAY_2_RECHARGE_SUCCESS");
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String msg) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                context.cancelProgressDialog();
                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }
}
