package com.raldazo.icartoon.utils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.candialog.CanManagerDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BasePagerAdapter;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.BookInfoBean;
import com.raldazo.icartoon.model.ClockBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserCountBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.view.dialog.KMHMyClockDialog;
import com.raldazo.icartoon.view.dialog.MyClockDialog;
import com.raldazo.icartoon.view.ultraviewpager.UltraViewPager;
import com.raldazo.novel.view.other.RecyclerViewEmptyAutoScroll;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Helpers for user balance updates, sign-in, share content and exposure reporting of
 * recommendation lists.
 */
public class Utils {


    /**
     * Copies the balances and counters returned after a purchase onto nowBean, then stores it as
     * the app-wide user. Fields not listed here keep their old values.
     */
    public static void buyComicUpdateUserBean(UserCountBean userFlag, UserBean nowBean) {
        nowBean.goldnum = userFlag.Cgold;
        nowBean.fans = userFlag.Cfans;
        nowBean.follow = userFlag.Cfocus;
        nowBean.Cactive = userFlag.Cactive;
        nowBean.monthTicket = userFlag.Cticket;
        nowBean.diamonds = userFlag.Cdiamonds;
        nowBean.coins = userFlag.Cremaincoin;

        // The same object is modified and then set, so any code already holding nowBean sees the
        // new numbers too.
        App.getInstance().setUserBean(nowBean);
    }

    /**
     * Sends the sign-in request for comic_id. The result is stored on the collection row when bean
     * is non-null, then shown in a dialog. When the context is a WebActivity, the JS function
     * named by method is called with (comic_id, code): 1 signed, 2 status 3, 0 failed.
     */
    private static void gotoClockNet(final BaseActivity context, UserBean userBean, final String comic_id, final CollectionBean bean, final String method) {
        // With no user, nothing is sent and the page gets no callback at all.
        if (userBean == null) { return; }
        // 签到网络请求
        CanOkHttp.getInstance().url(getInterfaceApi("punch_doPunchSign"))
                .add("comic_id", comic_id)
                .add("user_id", userBean.Uid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = getResultBean(response);
                        try {
                            if (resultBean != null && resultBean.status == 0) {
                                // A bad payload throws inside JSON.parseObject and reaches the
                                // catch below. A null result skips both the update and the dialog.
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean != null) {
                                    if (bean != null) {
                                        bean.clockDays = clockBean.continue_days;
                                        bean.clockTime = clockBean.sign_time;
                                        DBHelper.updateItem(bean);
                                    }
                                    // 延迟弹出对话框
                                    RxTimerUtil.getInstance().timer(300L,
                                            new RxTimerUtil.IRxNext() {
                                                @Override
                                                public void doNext(long aLong) {
                                                    // The dialog is built 300 ms after the response, so
                                                    // the activity may have finished in the meantime.
                                                    // Nothing is shown in that case, and no dismiss
                                                    // callback reaches the page.
                                                    if (context != null&& !context.isFinishing()) {
                                                        if(PlatformBean.isKmh()){
                                                            // Status 0 (new sign-in): when card > 0, experience
                                                            // and fan contribution are multiplied by card,
                                                            // otherwise by 1. For example, cexp 10 with card 3
                                                            // shows 30, and with card 0 shows 10. sign_type 1
                                                            // turns night mode off, and any other value turns it
                                                            // on.
                                                            new KMHMyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(false)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setContri(clockBean.cfans)
                                                                    .setExp(clockBean.cexp
                                                                            * (clockBean.card > 0 ? clockBean.card
                                                                            : 1))
                                                                    .setFansContri(
                                                                            clockBean.aomount
                                                                                    * (clockBean.card > 0 ? clockBean.card
                                                                                   : 1) )
                                                                    .setOnDismissListener(
                                                                            new CanDialogInterface.OnDismissListener() {
                                                                                @Override
                                                                                public void onDismiss(
                                                                                        CanManagerDialog dialog) {
                                                                                    // comic_id is spliced in without quotes. For
                                                                                    // example, method "cb" with id 42 gives cb(42,1),
                                                                                    // where 1 means a normal sign-in.
                                                                                    if (context instanceof WebActivity) {
                                                                                        ((WebActivity) context)
                                                                                                .loadJsMethod(method
                                                                                                        + "("
                                                                                                        + comic_id
                                                                                                        + ",1)");
                                                                                    }
                                                                                }
                                                                            }).show();
                                                        }else{
                                                            new MyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(false)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setContri(clockBean.cfans)
                                                                    .setExp(clockBean.cexp
                                                                            * (clockBean.card > 0 ? clockBean.card
                                                                            : 1))
                                                                    .setFansContri(
                                                                            clockBean.aomount
                                                                                    * (clockBean.card > 0 ? clockBean.card
                                                                                    : 1))
                                                                    .setOnDismissListener(
                                                                            new CanDialogInterface.OnDismissListener() {
                                                                                @Override
                                                                                public void onDismiss(
                                                                                        CanManagerDialog dialog) {
                                                                                    if (context instanceof WebActivity) {
                                                                                        ((WebActivity) context)
                                                                                                .loadJsMethod(method
                                                                                                        + "("
                                                                                                        + comic_id
                                                                                                        + ",1)");
                                                                                    }
                                                                                }
                                                                            }).show();
                                                        }
                                                     // Task 22 runs only on the status 0 path, and only
                                                     // when the dialog was actually shown.
                                                     UserTaskNewHelper.getInstance().executeTask(context, 22, comic_id);
                                                    }
                                                }
                                            });
                                    // This event is posted right away, before the delayed dialog
                                    // appears, and after the collection row has been updated in
                                    // the database.
                                    org.greenrobot.eventbus.c.a().d(new Intent("ACTION_COLLECTION"));
                                }
                            } else if (resultBean != null && resultBean.status == 3) {
                                // Status 3 stores days and time to the database the same way
                                // status 0 does. Any status other than 0 or 3 does nothing and
                                // sends no callback to the page.
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean != null) {
                                    if (bean != null) {
                                        bean.clockDays = clockBean.continue_days;
                                        bean.clockTime = clockBean.sign_time;
                                        DBHelper.updateItem(bean);
                                    }
                                    // 延迟弹出对话框
                                    RxTimerUtil.getInstance().timer(300L,
                                            new RxTimerUtil.IRxNext() {
                                                @Override
                                                public void doNext(long aLong) {
                                                    if (context != null&& !context.isFinishing()) {
                                                        if(PlatformBean.isKmh()){
                                                            // Status 3: the dialog is shown in guard mode with
                                                            // the raw aomount, no multiplier and no experience.
                                                            // On dismiss the page is called back with result 2,
                                                            // and no task is run.
                                                            new KMHMyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(true)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setFansContri(clockBean.aomount)
                                                                    .setOnDismissListener(new CanDialogInterface.OnDismissListener() {
                                                                        @Override
                                                                        public void onDismiss(CanManagerDialog dialog) {
                                                                            if (context instanceof WebActivity) {
                                                                                ((WebActivity) context)
                                                                                        .loadJsMethod(method
                                                                                                + "("
                                                                                                + comic_id
                                                                                                + ",2)");
                                                                            }
                                                                        }
                                                                    }).show();
                                                        }else{
                                                            new MyClockDialog.Builder(context)
                                                                    .setComicId(comic_id)
                                                                    .setGuard(true)
                                                                    .setShowCall(true)
                                                                    .setNight(
                                                                            clockBean.sign_type == 1 ? false
                                                                                    : true)
                                                                    .setTips()
                                                                    .setDays(
                                                                            clockBean.continue_days)
                                                                    .setNum(clockBean.nownum)
                                                                    .setFansContri(clockBean.aomount)
                                                                    .setOnDismissListener(new CanDialogInterface.OnDismissListener() {

                                                                        @Override
                                                                        public void onDismiss(CanManagerDialog dialog) {
                                                                            if (context instanceof WebActivity) {
                                                                                ((WebActivity) context)
                                                                                        .loadJsMethod(method
                                                                                                + "("
                                                                                                + comic_id
                                                                                                + ",2)");
                                                                            }
                                                                        }
                                                                    }).show();
                                                        }
                                                    }
                                                }
                                            });
                                    org.greenrobot.eventbus.c.a().d(new Intent("ACTION_COLLECTION"));
                                }
                            }
                        } catch (Exception e) {
                            // This catch covers parsing and the database update on this thread
                            // only. It reports result 0 to the page, but it does not cover the
                            // delayed dialog code.
                            e.printStackTrace();
                            if (context instanceof WebActivity) {
                                ((WebActivity) context)
                                        .loadJsMethod(method + "("
                                                + comic_id + ",0)");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, int state, String msg) {
                        super.onFailure(status, state, msg);
                        // On a network failure a toast is shown and the page is called back with
                        // result 0, the same as a parse failure.
                        PhoneHelper.getInstance().show(
                                R.string.msg_network_error);
                        if (context instanceof WebActivity) {
                            ((WebActivity) context)
                                    .loadJsMethod(method + "("
                                            + comic_id + ",0)");
                        }
                    }
                });
    }


    /**
     * 获取分享的书籍内容
     *
     * @param shareUrl    链接地址
     * @param shareImage  分享的图片
     * @param imageUrl    分享图片地址
     * @param bookInfo    书籍信息
     * @param umMediaMode 填入链接的书籍样式
     */
    public static ShareContent getBookShareContent(String shareUrl, Bitmap shareImage, String imageUrl, BookInfoBean bookInfo,
                                                   String umMediaMode) {
        ShareContent shareContent = new ShareContent();
        // The title falls back to book_name when share_title is empty or becomes empty after the
        // replacement.
        if (!TextUtils.isEmpty(bookInfo.share_title)) {
            shareContent.title = bookInfo.share_title.replace("{{book_name}}", bookInfo.book_name);
        }
        if (TextUtils.isEmpty(shareContent.title)) {
            shareContent.title = bookInfo.book_name;
        }
        shareContent.mShareImageBitmap = shareImage;
        if (!TextUtils.isEmpty(bookInfo.share_summary)) {
            shareContent.content = bookInfo.share_summary.replace("{{book_name}}", bookInfo.book_name);
        }
        // The summary falls back to the fixed share text when share_summary is empty.
        if (TextUtils.isEmpty(shareContent.content)) {
            shareContent.content = App.getInstance().getString(R.string.book_info_share_content);
        }

        // Both placeholders are replaced, so shareUrl must not be null. For example,
        // "/b/{{book_id}}?s={{book_style}}" with id 7 and mode "wx" gives "/b/7?s=wx".
        shareContent.URL = shareUrl.replace("{{book_id}}", bookInfo.book_id + "").replace("{{book_style}}", umMediaMode);
        shareContent.imageUrl = imageUrl;
        // Only image URLs ending in .webp are rewritten, and the replace removes the extension
        // text. For example, "cover.webp" becomes "cover".
        if (!TextUtils.isEmpty(shareContent.imageUrl) && shareContent.imageUrl.endsWith(".webp")) {
            String webpStr = shareContent.imageUrl.replace(".webp", "");
            shareContent.imageUrl = webpStr;
        }
        shareContent.miniProgramUserName = Constants.miniProgramUserName;
        // The mini program path uses the same book id and style as the link.
        shareContent.miniProgramPath = miniProgramPath(Constants.miniProgramBookListPath, "", "", ""
                , umMediaMode, String.valueOf(bookInfo.book_id));
        return shareContent;
    }

    /**
     * Delayed form of recommendReportForceTime. The manager, adapter and activity are held until
     * the timer fires.
     */
    public static void recommendReportForce(GridLayoutManagerFix mLayoutManager, final RecommendAdapter adapter, final BaseActivity context) {

        // The pass runs on the timer after 200 ms, so it reads the positions visible at that
        // moment rather than at call time.
        RxTimerUtil.getInstance().timer(200L, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long aLong) {
                recommendReportForceTime(mLayoutManager, adapter, context);
            }
        });

    }

    /**
     * Visible book ids and entry keys from the last type 0 pass. They are static and shared by
     * every list that calls recommendReport, and stay null until the first type 0 pass.
     */
    public static HashSet<Integer> oldArray;
    public static HashSet<String> oldContentArray;

    /**
     * Reports every visible row and entry regardless of the snapshots, and leaves oldArray and
     * oldContentArray unchanged. A later type 0 pass will still compare against its own previous
     * snapshot.
     */
    public static void recommendReportForceTime(GridLayoutManagerFix mLayoutManager, final RecommendAdapter adapter, final BaseActivity context) {


        // Unlike recommendReport, null arguments return quietly here and null beans are skipped.
        if (mLayoutManager != null && adapter != null) {
            try {
                int startPos = mLayoutManager.findFirstVisibleItemPosition();
                int endPos = mLayoutManager.findLastVisibleItemPosition();
                MainRecommendComicBean lastBean = null;
                for (int i = startPos; i <= endPos; i++) {
                    // Group positions carry no bean to report and are passed over entirely.
                    if (!adapter.isGroupPosition(i)) {
                        MainRecommendComicBean bean = adapter.getBeanByPosition(i);
                        if (bean != null) {

                            // 这些样式使用 ultra_viewpager
                            if (bean.styleType == 18 || bean.styleType == 19
                                    || bean.styleType == 20 || bean.styleType == 21
                                    || bean.styleType == 22 || bean.styleType == 36
                                    || bean.styleType == 37 || bean.styleType == 38
                                    || bean.styleType == 39 || bean.styleType == 40
                                    || bean.styleType == 41 || bean.styleType == 45
                                    || bean.styleType == 46 || bean.styleType == 50
                                    || bean.styleType == 72 || bean.styleType == 74
                                    || bean.styleType == 77
                            ) {
                                // Styles 76 and 79 are not in this list, so here they fall to the
                                // else branch and are reported by their banners or arowList.
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                    if (ultra_viewpager != null) {
                                        // Turning counting on and then computing the current page
                                        // lets the pager report the page that is already showing,
                                        // without waiting for a swipe.
                                        ultra_viewpager.setComputPageChange(true);
                                        PagerAdapter adapter1 = ultra_viewpager.getAdapter();
                                        if (adapter1 instanceof BasePagerAdapter) {
                                            ((BasePagerAdapter) adapter1).computePageChange(ultra_viewpager, ultra_viewpager.getCurrentItem());
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (bean.styleType == 75) {
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                    if (recycler_pager != null) {
                                        recycler_pager.setComputPageChange(true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }


                            } else {
                                if (bean.banners != null && !bean.banners.isEmpty()) {
                                    for (MainRecommendComicBean information : bean.banners) {
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;
                                        UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                    }
                                    // The whole list is passed here, with no filtering against
                                    // earlier passes.
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(bean.banners, context);
                                } else if (bean.arowList != null && !bean.arowList.isEmpty()) {
                                    for (MainRecommendComicBean information : bean.arowList) {
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;
                                        UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                    }
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(bean.arowList, context);
                                }

                                // 与上一项同标题时不再上报
                                boolean isSame = lastBean != null && TextUtils.equals(lastBean.title, bean.title);
                                if (isSame) {
                                    continue;
                                }
                            }

                            // Every non-group row with a bean reaches this point. Pager and style
                            // 75 rows are reported whatever their title, and they also become
                            // lastBean.
                            UMengHelper.getInstance().onEventComicBookPv(bean, context);
                            lastBean = bean;
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reports exposure for the rows currently on screen. Which rows count as new depends on the
     * static snapshots from the previous type 0 pass.
     */
    public static void recommendReport(int type, GridLayoutManagerFix mLayoutManager, RecommendAdapter adapter, BaseActivity context) {

        try {
            // type 0 reports what became visible since the previous type 0 pass. type 1 only
            // switches page counting off. Any other value does nothing.
            if (type == 0) {
                try {
                    // Created lazily so the first pass treats everything on screen as new.
                    if (oldArray == null) {
                        oldArray = new HashSet<>();
                    }

                    if (oldContentArray == null) {
                        oldContentArray = new HashSet<>();
                    }

                    int startPos = mLayoutManager.findFirstVisibleItemPosition();
                    int endPos = mLayoutManager.findLastVisibleItemPosition();

                    HashSet<Integer> newArray = new HashSet<>();

                    HashSet<String> contentArray = new HashSet<>();
                    MainRecommendComicBean lastBean = null;

                    // With no visible rows, both ends are whatever the layout manager returns. The
                    // loop relies on the adapter to handle such positions or throw into the catch.
                    for (int i = startPos; i <= endPos; i++) {
                        if (!adapter.isGroupPosition(i)) {


                            // No null check here: a null bean throws, and the catch ends the whole
                            // pass before the snapshots are swapped.
                            MainRecommendComicBean bean = adapter.getBeanByPosition(i);


                            // The id is recorded before any branch, so pager rows and rows skipped
                            // for a repeated title still count as seen for the next pass.
                            newArray.add(bean.book_id);

                            // 这些样式使用 ultra_viewpager
                            if (bean.styleType == 18 || bean.styleType == 19
                                    || bean.styleType == 20 || bean.styleType == 21
                                    || bean.styleType == 22 || bean.styleType == 36
                                    || bean.styleType == 37 || bean.styleType == 38
                                    || bean.styleType == 39 || bean.styleType == 40
                                    || bean.styleType == 41 || bean.styleType == 45
                                    || bean.styleType == 46 || bean.styleType == 50
                                    || bean.styleType == 72 || bean.styleType == 74
                                    || bean.styleType == 77 || bean.styleType == 76
                                    || bean.styleType == 79
                                    ) {

                                // A missing or non-ViewGroup item view throws. The catch keeps
                                // that from stopping the rest of the rows.
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                    if (ultra_viewpager != null) {
                                        ultra_viewpager.setComputPageChange(true);
                                        PagerAdapter adapter1 = ultra_viewpager.getAdapter();
                                        if (adapter1 instanceof BasePagerAdapter) {
                                            ((BasePagerAdapter) adapter1).computePageChange(ultra_viewpager, ultra_viewpager.getCurrentItem());
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (bean.styleType == 75) {
                                try {
                                    ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                    RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                    if (recycler_pager != null) {
                                        recycler_pager.setComputPageChange(true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();

                                }
                            } else {
                                if (bean.banners != null && !bean.banners.isEmpty()) {
                                    List<MainRecommendComicBean> newInfos = new ArrayList<>();

                                    for (MainRecommendComicBean information : bean.banners) {
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;

                                        contentArray.add(key);
                                        // Entries are keyed as book_id_comicName_comicId. For
                                        // example, book 12, name "A" and comic 34 give "12_A_34".
                                        // Only keys absent from the previous pass are reported one
                                        // by one.
                                        if (!oldContentArray.contains(key)) {
                                            newInfos.add(information);
                                            UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                        }
                                    }
                                    // This call runs even when every entry was already seen and
                                    // newInfos is empty.
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(newInfos, context);

                                } else if (bean.arowList != null && !bean.arowList.isEmpty()) {
                                    List<MainRecommendComicBean> newInfos = new ArrayList<>();

                                    for (MainRecommendComicBean information : bean.arowList) {
                                        String key = information.book_id + "_" + information.comicName + "_" + information.comicId;

                                        contentArray.add(key);
                                        if (!oldContentArray.contains(key)) {
                                            newInfos.add(information);
                                            UMengHelper.getInstance().onEventComicBookContentPv(information, context);
                                        }
                                    }
                                    UMengHelper.getInstance().onEventComicBookContentPvSelf(newInfos, context);

                                }

                                // 与上一项同标题时不再上报
                                boolean isSame = lastBean != null && TextUtils.equals(lastBean.title, bean.title);
                                // Same-title rows skip both the row event and the lastBean update,
                                // so a run of equal titles reports only its first row. Pager rows
                                // never reach this check.
                                if (isSame) {
                                    continue;
                                }
                            }

                            // A row is counted only if its book_id was not visible in the previous
                            // type 0 pass. For example, passes that see ids {5,7}, then {7,9},
                            // then {5} report 5 and 7, then only 9, then 5 again.
                            if (!oldArray.contains(bean.book_id)) {

                                UMengHelper.getInstance().onEventComicBookPv(bean, context);

                            }


                            lastBean = bean;
                        }

                    }


                    // The snapshots are replaced, not merged, so an item that scrolls out and back
                    // in is reported again. If the loop throws, this swap is skipped and the next
                    // pass compares against the older snapshot.
                    oldArray = newArray;

                    oldContentArray = contentArray;


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 1) {
                // No snapshot is read or written on this path, so switching counting off does not
                // change what type 0 considers new.
                int startPos = mLayoutManager.findFirstVisibleItemPosition();
                int endPos = mLayoutManager.findLastVisibleItemPosition();
                for (int i = startPos; i <= endPos; i++) {
                    if (!adapter.isGroupPosition(i)) {
                        MainRecommendComicBean bean = adapter.getBeanByPosition(i);
                        // type 1 turns page counting off only for rows visible right now. Rows
                        // already scrolled away keep whatever flag they had.
                        if (bean.styleType == 18 || bean.styleType == 19
                                || bean.styleType == 20 || bean.styleType == 21
                                || bean.styleType == 22 || bean.styleType == 36
                                || bean.styleType == 37 || bean.styleType == 38
                                || bean.styleType == 39 || bean.styleType == 40
                                || bean.styleType == 41 || bean.styleType == 45
                                || bean.styleType == 46 || bean.styleType == 50
                                || bean.styleType == 72 || bean.styleType == 74
                                || bean.styleType == 77 || bean.styleType == 76
                                || bean.styleType == 79
                              ) {
                            try {
                                ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                UltraViewPager ultra_viewpager = view.findViewById(R.id.ultra_viewpager);
                                if (ultra_viewpager != null) {
                                    ultra_viewpager.setComputPageChange(false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }
                        } else if (bean.styleType == 75) {
                            try {
                                ViewGroup view = (ViewGroup) mLayoutManager.findViewByPosition(i);
                                RecyclerViewEmptyAutoScroll recycler_pager = view.findViewById(R.id.recycler_pager);
                                if (recycler_pager != null) {
                                    recycler_pager.setComputPageChange(false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();

                            }

                        }
                    }
                }

            }
        } catch (
                Throwable e) {
            e.printStackTrace();
        }

    }
}
