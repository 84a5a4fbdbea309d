package com.raldazo.icartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.debug.log.LogUtil;
import com.canyinghao.candialog.manager.DialogActivityAgent;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.CardClassSubjectsBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicFreeCouponBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.StoreCardBean;
import com.raldazo.icartoon.model.SupportChapterBean;
import com.raldazo.icartoon.model.SupportChapterResponseBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.model.db.ReadRecordBean;
import com.raldazo.icartoon.model.db.ReadRecordBean_Table;
import com.raldazo.icartoon.ui.CoverLaunchActivity;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.view.dialog.NewUserHintActivity;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Utils {

    /**
     * 打开阅读页；单章节模式下从最近阅读的章节开始
     */
    private static void toRead(View view, String id, ComicBean mComicBean, boolean isShareGet, boolean singleChapterMode) {
        if (mComicBean == null) return;

        // Any failure here is dropped without a message, and nothing is opened.
        try {
            if (singleChapterMode) {
                recentRead(mComicBean, new RecentReadResultListener() {
                    @Override
                    public void onResult(ChapterListItemBean lastReadChapter) {
                        // Only a found chapter without a web view link goes to the native reader.
                        // A null result, including one from a failed lookup, or a chapter with a
                        // web view link opens the detail page instead.
                        if (lastReadChapter != null && TextUtils.isEmpty(lastReadChapter.webview)) {
                            Intent intent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                            intent.putExtra("other_page", true);
                            //判断过大的数据
                            Utils.checkDataTooBig(mComicBean);

                            if (mComicBean.isMEmpty) {
                                PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                                return;
                            }

                            // An oversized bean is handed over through App instead of being put in
                            // the Intent.
                            if (mComicBean.isTooBig) {
                                App.getInstance().setBigComicBean(mComicBean);
                            } else {
                                intent.putExtra("intent_bean", mComicBean);
                            }

                            if (lastReadChapter != null) {
                                intent.putExtra("intent_goto", lastReadChapter);
                            }

                            if (isShareGet) {
                                intent.putExtra("isShareGet", true);
                            }

                            intent.putExtra("isDownLoad", false);
                            startActivityUpForResult(view, App.getInstance().getAppCallBack().getTopActivity(), intent, 101);
                        } else {
                            startDetailActivity(view, App.getInstance().getAppCallBack().getTopActivity(), mComicBean.comic_id, mComicBean.comic_name, false, "other");
                        }
                    }
                });
            } else {
                List<ChapterListItemBean> chapters = mComicBean.comic_chapter;
                if (chapters != null && chapters.size() != 0) {
                    ChapterListItemBean mChapterListItemBean = null;
                    for (int i = 0; i < chapters.size(); i++) {
                        // The first chapter wins if its topic id matches ignoring case, or its
                        // chapter_id matches exactly.
                        if (chapters.get(i).chapter_topic_id.equalsIgnoreCase(id) || chapters.get(i).chapter_id.equals(id) ) {
                            mChapterListItemBean = chapters.get(i);
                            break;
                        }
                    }

                    // If nothing matches, the first entry of the list is opened.
                    if (mChapterListItemBean == null) {
                        mChapterListItemBean = chapters.get(0);
                    }
                    if (mChapterListItemBean == null) return;

                    // A chapter with a web view link opens in the H5 reader instead of
                    // ReadActivity.
                    if (!TextUtils.isEmpty(mChapterListItemBean.webview)) {
                        WebActivity.startH5Comic(App.getInstance().getAppCallBack().getTopActivity(), view, mChapterListItemBean.webview, mComicBean, mChapterListItemBean, true);
                    } else {
                        Intent intent = new Intent(App.getInstance().getAppCallBack().getTopActivity(), ReadActivity.class);
                        intent.putExtra("other_page", true);
                        //判断过大的数据
                        Utils.checkDataTooBig(mComicBean);

                        if (mComicBean.isMEmpty) {
                            PhoneHelper.getInstance().show(R.string.no_comic_chapter_msg);
                            return;
                        }

                        if (mComicBean.isTooBig) {
                            App.getInstance().setBigComicBean(mComicBean);
                        } else {
                            intent.putExtra("intent_bean", mComicBean);
                        }

                        if (mChapterListItemBean != null) {
                            intent.putExtra("intent_goto", mChapterListItemBean);
                        }

                        if (isShareGet) {
                            intent.putExtra("isShareGet", true);
                        }

                        intent.putExtra("isDownLoad", false);

                        startActivityUpForResult(view, App.getInstance().getAppCallBack().getTopActivity(), intent, 101);
                    }
                }
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * 启动最新阅读逻辑
     */
    private static void recentRead(ComicBean comicBean, RecentReadResultListener resultListener) {
        // With nothing to look up, the listener is called at once with null, on the caller's
        // thread.
        if (comicBean == null || TextUtils.isEmpty(comicBean.comic_id)) {
            if (resultListener != null) {
                resultListener.onResult(null);
            }
            return;
        }

        ThreadPool.getInstance().submit(new Job<ChapterListItemBean>() {
            @Override
            public ChapterListItemBean run() {
                try {
                    ChapterListItemBean rechapter = null;
                    // Only collection rows of type 0 are used to find the last read chapter.
                    CollectionBean collectionBean = DBHelper.getInstance(false, CollectionBean.class)
                            .is(false, CollectionBean_Table.comic_id.a(comicBean.comic_id))
                            .is(false, CollectionBean_Table.type.a(0))
                            .one();

                    //获取阅读记录
                    ReadRecordBean readRecord = null;
                    if (collectionBean != null) {
                        readRecord = DBHelper.getInstance(false, ReadRecordBean.class)
                                .is(false, ReadRecordBean_Table.comic_id.a(comicBean.comic_id))
                                .is(false, ReadRecordBean_Table.chapter_topic_id.a(collectionBean.read_chapter_id))
                                .one();
                    }

                    //最新阅读章节
                    if (collectionBean != null) {
                        final String readChapterId = collectionBean.read_chapter_id;
                        String readChapterName = collectionBean.read_chapter_name;

                        // Without a saved record, a new one is built for the collected chapter, so
                        // the update below writes it.
                        if (readRecord == null) {
                            readRecord = new ReadRecordBean();
                            readRecord.chapter_topic_id = readChapterId;
                        }

                        readRecord.chapter_name = collectionBean.read_chapter_name;
                        // readPages is one more than the stored readPage, so a stored 4 becomes 5.
                        readRecord.readPages = collectionBean.readPage + 1;

                        DBHelper.updateItem(readRecord, false);

                        if (!TextUtils.isEmpty(readChapterId) && comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                            ChapterListItemBean mPreChepter = null;
                            for (ChapterListItemBean item : comicBean.comic_chapter) {
                                if (readChapterId.equals(item.chapter_topic_id)) {
                                    rechapter = item;
                                    rechapter.readPages = collectionBean.readPage + 1;

                                    comicBean.readChapterId = readChapterId;
                                    List<ChapterListItemBean> mChapters = new ArrayList<>();
                                    mChapters.add(rechapter);

                                    comicBean.nativeComicChapters = comicBean.comic_chapter;
                                    // The entry just before the match becomes the next chapter.
                                    // This assumes comic_chapter runs newest first, which is the
                                    // order the sort in addSupportChapterList produces.
                                    comicBean.nativeSingleNextChapter = mPreChepter;
                                    // From here on the bean holds only the chapter being opened,
                                    // and the full list stays in nativeComicChapters. This change
                                    // to the bean is made on the pool thread, before the listener
                                    // runs.
                                    comicBean.comic_chapter = mChapters;
                                    comicBean.nativeSingleChapterMode = true;
                                    break;
                                }
                                mPreChepter = item;
                            }
                        }
                    }

                    if (rechapter == null) {
                        if (comicBean.comic_chapter != null && !comicBean.comic_chapter.isEmpty()) {
                            int size = comicBean.comic_chapter.size();
                            // With no usable record, reading starts at the last entry, the oldest
                            // chapter in a newest-first list. With 5 chapters, index 4 is opened
                            // and index 3 is kept as the next one; with 1 chapter the next one is
                            // null.
                            rechapter = comicBean.comic_chapter.get(size - 1);
                            rechapter.readPages = 1;

                            comicBean.readChapterId = rechapter.chapter_topic_id;
                            List<ChapterListItemBean> mChapters = new ArrayList<>();
                            mChapters.add(rechapter);

                            //针对单章节模式留一个缓存
                            comicBean.nativeComicChapters = comicBean.comic_chapter;
                            comicBean.nativeSingleNextChapter = size >= 2 ? comicBean.comic_chapter.get(size - 2) : null;
                            comicBean.comic_chapter = mChapters;
                            comicBean.nativeSingleChapterMode = true;
                        }
                    }
                    return rechapter;
                } catch (Throwable throwable) {
                    // Any failure yields null, which toRead treats as having no last chapter.
                    throwable.printStackTrace();
                }
                return null;
            }
        }, new FutureListener<ChapterListItemBean>() {
            @Override
            public void onFutureDone(ChapterListItemBean result) {
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        });
    }

    /**
     * 阅读前，检查章节的列表
     */
    private static void getObservableSupportChapterList(final Context activity, final ComicBean comicBean, final UserBean userBean, final String chapterId, final boolean mIsShareGet, final ComicFreeCouponBean couponBean, final boolean singleChapterMode) {
        LogUtil.e("getObservableSupportChapterList");
        if (comicBean == null) {
            return;
        }
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getraisechapter"))
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .add("comic_id", comicBean.comic_id)
                .add("localtime", String.valueOf(System.currentTimeMillis()))
                .setCacheType(3)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    // Cached and network results go through the same response path, so toRead and
                    // finishCoverLauncher run for each delivery.
                    @Override
                    public void onCache(Object result) {
                        response(result);
                    }

                    @Override
                    public void onResponse(Object result) {
                        response(result);
                    }

                    private void response(Object result) {
                        ResultBean resultBean = getResultBean(result);
                        if (resultBean != null) {
                            if (resultBean.status == 0) {
                                try {
                                    LogUtil.e("GET_SUPPORT_CHAPTER_LIST");

                                    SupportChapterResponseBean mSupportChapterBean = JSON.parseObject(resultBean.data, SupportChapterResponseBean.class);

                                    // The copy is what early chapters are put in front of; extra
                                    // chapters are added to comic_chapter itself.
                                    List<ChapterListItemBean> chapterListItemBeanList = new ArrayList<>();
                                    chapterListItemBeanList.addAll(comicBean.comic_chapter);

                                    addSupportChapterList(comicBean, chapterListItemBeanList, mSupportChapterBean);
                                    LogUtil.e("GET_SUPPORT_CHAPTER_LIST");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (couponBean == null) {
                            toRead(null, chapterId, comicBean, mIsShareGet, singleChapterMode);
                        } else {
                            toRead(null, chapterId, comicBean, mIsShareGet, couponBean, singleChapterMode);
                        }
                        finishCoverLauncher(activity);
                    }

                    @Override
                    public void onFailure(int errorType, int errorCode, String error) {
                        super.onFailure(errorType, errorCode, error);
                        // A failure still goes through the response path, so the reader is opened
                        // with the chapters unchanged and the cover launcher is finished.
                        response("");
                    }
                });
    }

    private static void addSupportChapterList(ComicBean comicBean, List<ChapterListItemBean> beans, SupportChapterResponseBean mSupportChapterResponseBean) {
        if (comicBean != null && beans != null && mSupportChapterResponseBean != null) {
            //当有提前章节时
            if (mSupportChapterResponseBean.early_chapter != null && !mSupportChapterResponseBean.early_chapter.isEmpty()) {
                List<ChapterListItemBean> exList = new ArrayList<>();
                for (SupportChapterBean mSupportChapterBean : mSupportChapterResponseBean.early_chapter) {
                    ChapterListItemBean mChapterListItemBean = dealSupportChapter(mSupportChapterBean);

                    exList.add(mChapterListItemBean);
                }

                // Early chapters go ahead of the existing ones in server order, and comic_chapter
                // becomes this new list.
                exList.addAll(beans);
                comicBean.comic_chapter = exList;
            }

            if (mSupportChapterResponseBean.extra_chapter != null && !mSupportChapterResponseBean.extra_chapter.isEmpty()) {
                //当有额外章节时
                for (SupportChapterBean mSupportChapterBean : mSupportChapterResponseBean.extra_chapter) {
                    ChapterListItemBean mChapterListItemBean = dealSupportChapter(mSupportChapterBean);

                    // Without early chapters, this appends in place to the list the bean already
                    // holds.
                    comicBean.comic_chapter.add(mChapterListItemBean);
                }
                // Sorts by topic_order_num in descending order, so 3, 7, 5 become 7, 5, 3. The
                // comparator returns only the sign of the difference. Collections.sort is stable,
                // so equal numbers keep their order. The sort runs only when extra chapters exist,
                // so a list with only early chapters keeps them in front, unsorted.
                Collections.sort(comicBean.comic_chapter, new Comparator<ChapterListItemBean>() {
                    @Override
                    public int compare(ChapterListItemBean o1, ChapterListItemBean o2) {
                        int result = o2.topic_order_num - o1.topic_order_num;
                        if (result > 0) {
                            return 1;
                        } else if (result == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
            }
        }
    }

    private static ChapterListItemBean dealSupportChapter(SupportChapterBean mSupportChapterBean) {
        ChapterListItemBean mChapterListItemBean = new ChapterListItemBean();
        // The new topic id maps to chapter_id, and the plain topic id maps to chapter_topic_id,
        // which is the field the read lookups match on.
        mChapterListItemBean.chapter_id = mSupportChapterBean.cartoon_topic_newid;
        mChapterListItemBean.chapter_name = mSupportChapterBean.cartoon_topic_name;
        mChapterListItemBean.chapter_type = mSupportChapterBean.topic_type;
        mChapterListItemBean.chapter_topic_id = mSupportChapterBean.cartoon_topic_id;
        mChapterListItemBean.create_date = mSupportChapterBean.publish_time;
        mChapterListItemBean.price = mSupportChapterBean.price;
        mChapterListItemBean.rule = mSupportChapterBean.rule;
        mChapterListItemBean.webview = mSupportChapterBean.webview;
        mChapterListItemBean.topic_order_num = mSupportChapterBean.topic_order_num;
        mChapterListItemBean.start_num = mSupportChapterBean.topic_start_var;
        mChapterListItemBean.end_num = mSupportChapterBean.topic_end_var;
        mChapterListItemBean.chapter_image = mSupportChapterBean.chapter_image;
        mChapterListItemBean.source_url = mSupportChapterBean.source_url;
        mChapterListItemBean.chapter_domain = mSupportChapterBean.chapter_domain;
        // Marks chapters built from the support-chapter response, as opposed to the comic's own
        // list.
        mChapterListItemBean.isSupportChapter = true;
        return mChapterListItemBean;
    }

    private static void finishCoverLauncher(Context context) {
        // Only a cover launcher that is not already finishing is closed; any other context is left
        // as it is.
        if (context instanceof CoverLaunchActivity) {
            CoverLaunchActivity activity = ((CoverLaunchActivity) context);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    public static String getStoreCardActivityString() {
        // The route depends on the platform, so both paths have to be registered with ARouter.
        if (PlatformBean.isMht()) {
            return "/mht/MHTStoreCardActivity";
        } else {
            return "/main/StoreCardActivity";
        }
    }

    public static String getCiyuanCardActivityString() {
        if (PlatformBean.isMht()) {
            return "/mht/MHTCiyuanCardActivity";
        } else {
            return "/main/CiyuanCardActivity";
        }
    }

    public static void jumpToCardDetail(Activity activity, int index, List<StoreCardBean> list, int type) {
        // The list must be a Serializable List such as ArrayList, or this cast throws
        // ClassCastException. greenChannel makes this jump skip ARouter interceptors.
        ARouter.getInstance().build(getStoreCardActivityString())
                .withSerializable("intent_bean", (Serializable) list)
                .withInt("intent_other", index)
                .withInt("intent_type", type)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    public static void startStoreCardActivity(Context context, int type, int index) {
        // The index goes under intent_other_1 here, not under intent_other as in jumpToCardDetail.
        ARouter.getInstance().build(getStoreCardActivityString())
                .withInt("intent_type", type)
                .withInt("intent_other_1", index)
                .greenChannel()
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    public static void startCiyuanCardActivity(Context context, List<CardClassSubjectsBean> list, int index, boolean fromWeb) {
        // The list must be Serializable for this cast to succeed. The index is sent under
        // intent_type.
        ARouter.getInstance().build(getCiyuanCardActivityString())
                .greenChannel()
                .withSerializable("intent_bean", (Serializable) list)
                .withInt("intent_type", index)
                .withBoolean("fromWeb", fromWeb)
                .withTransition(R.anim.activity_switch_push_right_in, R.anim.activity_switch_push_right_out)
                .navigation();
    }

    /**
     * 获取圣诞节抽奖
     */
    public static void getChristmasLottery(UserBean userBean) {
        // Without a user, no activity list is requested.
        if (userBean == null) {
            return;
        }
        OperationActHelper.getInstance().getOperationActList(userBean);
    }

    /**
     * 显示新用户弹窗
     */
    public static void showNewUserDialog(Activity activity, String url) {
        // Nothing is shown if the activity is missing or finishing, or if the image url is empty.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(url)) {
            new DialogActivityAgent(activity, new Intent(activity, NewUserHintActivity.class)
                    .putExtra("img", url), R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).showManager();
        }
    }

    public static void setRecommendBook(RecyclerView recyclerView, Activity activity, int bookCollectFooterLayoutId, int historyFooterLayoutId) {
        // Delegates with no footer.
        setRecommendBook(recyclerView, activity, bookCollectFooterLayoutId, historyFooterLayoutId, null);
    }

    public static void setRecommendBook(RecyclerView recyclerView, Activity activity, int bookCollectFooterLayoutId, int historyFooterLayoutId, LoadMoreView footer) {
        // Delegates with the two added arguments left null.
        setRecommendBook(recyclerView, activity, bookCollectFooterLayoutId, historyFooterLayoutId, null, footer, null);
    }

}
