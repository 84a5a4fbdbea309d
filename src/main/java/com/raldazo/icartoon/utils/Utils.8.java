package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.canyinghao.canadapter.CanSpanSizeLookup;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanItemDecoration;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MainRecommendBean;
import com.raldazo.icartoon.model.MainRecommendComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ReceiveTaskResultBean;
import com.raldazo.icartoon.model.RecommendAllBean;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.TaskNewBean;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.adapter.RecommendAdapter;
import com.raldazo.icartoon.ui.main.RecommendFragmentHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.view.dialog.UserTaskAwardReceiveDialog;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Utils {

    public static void gotoClock(final BaseActivity context, final String comicId, final String jsMES) {

        final UserBean userBean = App.getInstance().getUserBean();
        // Nothing happens without a user. A device-type account is sent to the account upgrade
        // screen instead.
        if (userBean == null) {
            return;
        } else if ("device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(context);
            return;
        }

        // The collection lookup runs on the thread pool. Its result, which can be null, is passed
        // on with the user captured here.
        ThreadPool.getInstance().submit(new Job<CollectionBean>() {
            @Override
            public CollectionBean run() {
                return CollectionSync.getCollectionBeanByComicId(comicId);
            }
        }, new FutureListener<CollectionBean>() {
            @Override
            public void onFutureDone(CollectionBean object) {
                gotoClockNet(context, userBean, comicId, object, jsMES);

            }
        });

    }

    public static void setRecommendBook(RecyclerView recommendBook, final Activity activity, final int bookCollectFooterLayoutId, final int historyFooterLayoutId, ProgressLoadingView mLoadingView, final LoadMoreView footer, final View.OnClickListener listener) {
        Utils.delRecyclerViewItemDecoration(recommendBook);

        Object object = recommendBook.getTag(R.id.recommend_adapter_tag);
        if (object != null) {
            // The tag doubles as a cache. The "loading" string means a request is already in
            // flight, so a second call does nothing. A List means earlier data is rebuilt
            // synchronously without a new request.
            if (object instanceof String && "loading".equals(object)) {
                return;
            } else if (object instanceof List) {
                List<MainRecommendBean> list = (List<MainRecommendBean>) object;

                if (list == null || list.isEmpty()) {
                    return;
                }

                if (footer != null) {
                    footer.hideInvisible();
                }

                RecommendAdapter adapter = new RecommendAdapter(recommendBook, activity);
                adapter.setOnClickListener(listener);
                // The history footer takes precedence when both ids are non-zero, matching the
                // async path below.
                if (historyFooterLayoutId != 0) {
                    adapter.setHistoryFooterLayoutId(historyFooterLayoutId);
                } else if (bookCollectFooterLayoutId != 0) {
                    adapter.setBookCollectLayoutId(bookCollectFooterLayoutId);
                }
                adapter.setTitleWhite(false);

                // The layout manager uses a 6-column grid; the span size lookup derives each
                // item's width from the adapter.
                GridLayoutManagerFix layout = new GridLayoutManagerFix(activity, 6);
                layout.setSpanSizeLookup(new CanSpanSizeLookup(adapter, layout.getSpanCount()));
                recommendBook.setLayoutManager(layout);
                recommendBook.setHasFixedSize(true);

                int itemDecoration = PhoneHelper.getInstance().dp2Px(12.0F);
                addRecommendItemDecoration(recommendBook, adapter, activity, adapter.getAuto_outer_0(),adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), itemDecoration);
                recommendBook.setAdapter(adapter);
                adapter.setList(list);
                return;
            }
        }

        recommendBook.setTag(R.id.recommend_adapter_tag, "loading");
        RecommendFragmentHelper.getInstance().getCircleDetailData("6", false, new RecommendFragmentHelper.OnDataCallBackListener() {

            @Override
            public void onDataCallBack(RecommendAllBean mRecommendAllBean, List<MainRecommendBean> delayBean, String order) {

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (delayBean == null || delayBean.isEmpty()) {
                    // Clearing the tag lets the next call fetch again instead of staying stuck at
                    // "loading".
                    recommendBook.setTag(R.id.recommend_adapter_tag, null);
                    setKMHLoadingView(activity, mLoadingView, listener, true);
                    return;
                }
                if (footer != null) {
                    footer.hideInvisible();
                }

                RecommendAdapter adapter = new RecommendAdapter(recommendBook, activity);
                adapter.setOnClickListener(listener);
                adapter.setTitleWhite(false);

                GridLayoutManagerFix layout = new GridLayoutManagerFix(activity, 6);
                layout.setSpanSizeLookup(new CanSpanSizeLookup(adapter, layout.getSpanCount()));
                recommendBook.setLayoutManager(layout);
                recommendBook.setHasFixedSize(true);


                int itemDecoration = PhoneHelper.getInstance().dp2Px(12.0F);
                addRecommendItemDecoration(recommendBook, adapter, activity, adapter.getAuto_outer_0(),adapter.getAuto_outer_1(), adapter.getAuto_outer_2(), itemDecoration);
                recommendBook.setAdapter(adapter);

                int layoutId = 0;
                if (historyFooterLayoutId != 0) {
                    layoutId = historyFooterLayoutId;
                    adapter.setHistoryFooterLayoutId(historyFooterLayoutId);
                } else if (bookCollectFooterLayoutId != 0) {
                    layoutId = bookCollectFooterLayoutId;
                    adapter.setBookCollectLayoutId(bookCollectFooterLayoutId);
                }

                // The trailing empty bean carries the footer layout id as its header. It is stored
                // in the cached tag as well, so the cache path above reuses it as is and must not
                // append another.
                List<MainRecommendBean> recommendBeanList = new ArrayList<>();
                MainRecommendBean mainRecommendBean = new MainRecommendBean();
                mainRecommendBean.header = new MainRecommendComicBean();
                mainRecommendBean.header.layoutId = layoutId;
                mainRecommendBean.list = new ArrayList<>();
                recommendBeanList.addAll(delayBean);
                recommendBeanList.add(mainRecommendBean);

                recommendBook.setTag(R.id.recommend_adapter_tag, recommendBeanList);
                adapter.setList(recommendBeanList);
                setKMHLoadingView(activity, mLoadingView, listener, false);
            }
        });

    }


    public static void delRecyclerViewItemDecoration(RecyclerView recyclerView) {
        int count = recyclerView.getItemDecorationCount();
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        for (int size = 0; size < count; size++) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(size);
            if (decoration != null) {
                if (!(decoration instanceof CanItemDecoration)) {
                    itemDecorations.add(decoration);
                }
            } else {
                itemDecorations.add(decoration);
            }
        }

        // Decorations are gathered first and removed afterwards because removing inside the index
        // loop would shift positions and skip entries. Only CanItemDecoration instances are kept.
        for (int size = 0; size < itemDecorations.size(); size++) {
            recyclerView.removeItemDecoration(itemDecorations.get(size));
        }

    }


    private static void setKMHLoadingView(final Activity activity,
                                         ProgressLoadingView loadingView, final View.OnClickListener listener, boolean isEmpty) {

        // Only applies on the Kmh platform. The try-again button is reused as the "add" action and
        // forwards clicks to listener.
        if (!PlatformBean.isKmh() || loadingView == null) {
            return;
        }

        if (isEmpty) {
            loadingView.setMessage(activity.getString(R.string.book_collect_empty_new));
            loadingView.setProgress(false,false,"");
            loadingView.getBtnTryAgain().setVisibility(View.VISIBLE);
            loadingView.getBtnTryAgain().setText(R.string.book_collect_empty_add_new);
            loadingView.getBtnTryAgain().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }

    }


    /**
     * 金币任务 用到日期的计算需要使用这个时间格式返回时间
     */
    public static long getTaskTimeDayZeroTime(long endTime){

        Calendar calendar = Calendar.getInstance();
        Date currentTime = new Date(endTime);
        calendar.setTime(currentTime);
        // Returns midnight of the given timestamp's day in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime().getTime();
    }

    /**
     * 获取当月1日零时零分时间戳
     */
    public static long getCurMonthZeroTime() {
        Calendar calendar = Calendar.getInstance();

        // Resets the time to 00:00:00 first, then moves to the first day of the current month.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当年一月一日零时零分时间戳
     *
     * @param add 相对当前年份的偏移值
     */
    public static long getYearZeroTime(int add) {
        Calendar calendar = Calendar.getInstance();
        // add is a year offset: 0 gives January 1 of this year, -1 gives January 1 of last year.
        int iYear = calendar.get(Calendar.YEAR) + add;
        int iMonth = 0;
        int iDay = 1;
        calendar.set(iYear, iMonth, iDay, 0, 0, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某时的零分零秒的时间戳
     */
    public static long getTaskHourZeroTime(long endTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(endTime));
        // Keeps the hour and clears minutes and seconds.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取所在周周一的零点时间戳
     */
    public static long getTaskWeekMonDayTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long endTime = 0;
        if (calendar.getFirstDayOfWeek() != Calendar.SUNDAY) {
            // With a Monday-first week, setting MONDAY always stays inside the same Monday–Sunday
            // week, so no correction is needed.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            endTime = calendar.getTime().getTime();
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) { // 新的一周开始
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            // When the week starts on Sunday, a Sunday date belongs to the week that runs to the
            // following Saturday, so setting MONDAY lands on the next day. Subtracting 7 days
            // (604,800,000 ms) gives the Monday before. For example, Sunday the 10th goes to
            // Monday the 11th, then back to the 4th.
            endTime = calendar.getTime().getTime() - (7 * 24 * 60 * 60 * 1000);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            endTime = calendar.getTime().getTime();
        }
        return endTime;
    }

    public static TaskDataBean.TaskBean showReceiveTaskSuccessDialog(final Context context, final ReceiveTaskResultBean resultBean, int times, final List<TaskNewBean> typeList, boolean isHelpDo) {

        // Returns null without showing anything if any link of the result chain is null.
        if (resultBean == null || resultBean.receiveTaskResult == null || resultBean.receiveTaskResult.awardresult == null){
            return null;
        }

        List<ReceiveTaskResultBean.ReceiveTaskAward> awardresult = resultBean.receiveTaskResult.awardresult;

        List<ReceiveTaskResultBean.ReceiveTaskAward> awardresultExtra = new ArrayList<>();
        for (int i=0;i<awardresult.size();i++) {
            ReceiveTaskResultBean.ReceiveTaskAward item = awardresult.get(i);
            // Only awards with a positive extranumber go to the extra list. extraTimes stays -1
            // when there are none.
            if (item.extranumber > 0) {
                awardresultExtra.add(item);
            }
        }

        int extraTimes = -1;
        if (awardresultExtra.size() > 0){
            extraTimes = awardresultExtra.get(0).times;
        }

        String extraAwardTitle = context.getString(R.string.task_extra_gain, Utils.getExtAwardCardName(extraTimes));
        // The double button appears only when there is exactly one task and its task_sort_id is
        // not 4.
        boolean hasAnotherTask = Utils.isNotEmpty(typeList) && typeList.size() == 1 && typeList.get(0).task_sort_id != 4;
        // The context is cast to Activity, so callers must pass an Activity.
        UserTaskAwardReceiveDialog.Builder builder = new UserTaskAwardReceiveDialog.Builder((Activity) context)
                .setCancelable(true)
                .setShowDoubleBtn(hasAnotherTask)
                .setList(awardresult)
                .setListMore(awardresultExtra, Html.fromHtml(extraAwardTitle))
                .setTaskList(times,typeList,isHelpDo)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the dialog, by any route, triggers receiveTaskFinish.
                        Utils.receiveTaskFinish(resultBean,typeList);
                    }
                });
        builder.show();
        return resultBean.taskBean;
    }

    public static void receiveTaskFinish(ReceiveTaskResultBean resultBean, List<TaskNewBean> typeList){
        // Only a result with nativeCode 200 leads on to the task activity draw.
        if (resultBean == null || resultBean.nativeCode != 200){
            return;
        }
        Activity activity = App.getInstance().getAppCallBack().getTopActivity();
        List<TaskNewBean> tempList = new ArrayList<>();
        if (!Utils.isEmpty(typeList)){
            for (TaskNewBean bean: typeList) {
                // Keeps only tasks whose award id may join a "task" activity.
                if (OperationActHelper.isAbleJoinAct("task",String.valueOf(bean.task_award_id))){
                    tempList.add(bean);
                }
            }
        }
        UserBean userBean = App.getInstance().getUserBean();
        // The draw needs a BaseActivity on top, a logged-in user and at least one eligible task.
        if (activity != null && activity instanceof BaseActivity && userBean != null && !Utils.isEmpty(tempList)){
            //添加打开任务活动抽奖
            OperationActHelper.getInstance().OperationTaskActExtract(new OperationActHelper.OperationActTaskExtractCallBack() {
                @Override
                public void onCallBack() {
                }
            }, (BaseActivity) activity, tempList, new ArrayList<>(),userBean.openid,userBean.type);
        }
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        boolean mNetWorkState = true;
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    mNetWorkState = mNetworkInfo.isAvailable();
                } else {
                    mNetWorkState = false;
                }
            } else {
                mNetWorkState = false;
            }
        } catch (Throwable e) {
            // Any failure while querying connectivity reports the network as connected. A null
            // context or no active network reports false.
            mNetWorkState = true;
        }
        return mNetWorkState;
    }

    /**
     * 判断推送权限打开没
     */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(App.getInstance().getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 将list数据集合，按size大小分割成小的数据集合
     *
     * @param resList 要分割的集合数据
     * @param count   分割的size
     */
    public static <T> List<List<T>> splitList(List<T> resList, int count) {
        // Returns null, not an empty list, for null or empty input or a count below 1.
        if (resList == null || resList.size() == 0 || count < 1) {
            return null;
        }
        List<List<T>> ret = new ArrayList<List<T>>();
        int size = resList.size();
        // 向上取整得到分组数
        int groups = (size + count - 1) / count;
        int i = 0;
        while (i < groups) {
            // With 10 items and count 3 there are 4 groups: [0,3), [3,6), [6,9) and [9,10). Each
            // group is a subList view backed by resList, so structural changes to resList
            // invalidate them.
            int from = i * count;
            i++;
            int to = i * count;
            if (to > size) {
                to = size;
            }
            ret.add(resList.subList(from, to));
        }
        return ret;
    }

    /**
     * 规划path
     */
    public static String miniProgramPath(String path, String comic_id, String comic_name, String chapter_id) {

        if (TextUtils.isEmpty(path)) {
            return path;
        }

        // Empty strings are passed for book_style and book_id, so those placeholders are removed
        // from the path.
        return miniProgramPath(path, comic_id, comic_name, chapter_id, "", "");

    }

    public static <T> boolean isNotEmpty(Collection<T> datas) {
        // A null collection counts as empty.
        if (datas == null) {
            return false;
        }
        return datas.size() > 0;
    }

    public static <T> boolean isEmpty(Collection<T> datas) {
        if (datas == null) {
            return true;
        }
        return datas.size() <= 0;
    }

    /**
     * 规划path
     */
    public static String miniProgramPath(String path, String comic_id, String comic_name, String chapter_id, String book_style, String book_id) {

        // A null or empty path is returned unchanged. Otherwise every occurrence of each
        // placeholder is replaced, and String.replace throws on a null replacement.
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        return path.replace("{{comic_id}}", comic_id)
                .replace("{{comic_name}}", comic_name)
                .replace("{{chapter_id}}", chapter_id)
                .replace("{{book_style}}", book_style)
                .replace("{{book_id}}", book_id);
    }

    /**
     * 关闭edittext复制粘贴，选择，光标等 功能
     */
    public static void disableCopyAndPaste(final EditText editText) {
        if (editText == null) {
            return;
        }
        try {

            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Insertion and selection handles are switched off on every press, before
                        // the touch reaches the view.
                        setInsertionDisabled(editText);
                    }
                    // Returning false leaves normal touch handling in place, such as focus and
                    // cursor placement.
                    return false;
                }
            });
            editText.setCustomSelectionActionModeCallback(new
                    ActionMode.Callback() {

                        public boolean onActionItemClicked(ActionMode mode,
                                                           MenuItem item) {
                            return false;
                        }

                        public boolean onCreateActionMode(ActionMode mode, final Menu menu) {
                            // Returning false from create and prepare means the copy/paste action
                            // mode is never shown.
                            return false;
                        }

                        public void onDestroyActionMode(ActionMode mode) {
                        }

                        public boolean onPrepareActionMode(ActionMode mode, final Menu menu) {
                            return false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setInsertionDisabled(final EditText editText) {
        try {
            // Reaches the private Editor fields through reflection. If a field is missing or
            // access fails, the exception is printed and the handles stay enabled.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
