/*
 * Runs the supporting actions of a comic detail screen for one comic id: adding the comic to the
 * user's collection, creating book lists, sharing, rating, daily clock-in, and fetching
 * data-center and support information. The owning activity builds it with a comic id, then hands
 * over the loaded comic through setComicBean and a ShareHelper through setShareListener before any
 * share, because the share paths read both. The cached collectionBean is the shared collection
 * state: initCollectionBean or isCollectionSync reload it, saveCollection replaces it after a
 * successful collect request, and gotoClockNet writes clock-in results into it. Server calls go
 * through CanOkHttp, and most of their callbacks return early once the activity is finishing.
 * Successful collect, rate, clock-in and share actions each start an activity-lottery request
 * guarded by per-kind flags, and all of them except rating also run user tasks.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.OperationActHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.BookCollectBean;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ClockBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicSupportBean;
import com.raldazo.icartoon.model.OperationActLotteryBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicDetailDialog;
import com.raldazo.icartoon.view.dialog.ComicScoreDialog;
import com.raldazo.icartoon.view.dialog.ComicScoreDialogKmh;
import com.raldazo.icartoon.view.dialog.CreateMyBookDialog;
import com.raldazo.icartoon.view.dialog.DetailSupportDialog;
import com.raldazo.icartoon.view.dialog.KMHComicDetailPopup;
import com.raldazo.icartoon.view.dialog.KMHMyClockDialog;
import com.raldazo.icartoon.view.dialog.MyClockDialog;
import com.raldazo.icartoon.view.dialog.ShareDialog;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.icartoon.view.toast.NewToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * As a View.OnClickListener, it handles share-platform buttons in onClick, which chooses the share
 * channel from the clicked view's id.
 */
public class DetailSupportHelper implements View.OnClickListener{

    /**
     * Single listener told the outcome of each collect request. The callers in this class pass it
     * into collectionByNet, where it is notified before every entry of onCollectionListeners.
     */
    private OnDataCompleteListener onCollectionListener;
    /**
     * Extra collect listeners. The list is created lazily by addCollectionListener and stays null
     * until the first call.
     */
    private List<OnDataCompleteListener> onCollectionListeners;

    /**
     * Cached local collection record for comic_id, where null means not collected. isCollection
     * reads only this field, so it reflects the last initCollectionBean, isCollectionSync or
     * saveCollection call.
     */
    private CollectionBean collectionBean;
   private ComicBean mComicBean;
    private String comic_id;
    /**
     * First entry of the comic's chapter list, sent as the newest chapter when collecting. It
     * stays null until setComicBean receives a non-empty list, and both menu entry points return
     * early while it is null.
     */
    private ChapterListItemBean lastChapterItemBean;
    /**
     * When true, a repeat clock-in (status 3) still shows the guard dialog; gotoClockNet sets it
     * back to false after showing that dialog once.
     */
    private boolean isClockMan;

    /**
     * Whether this comic may still join each lottery kind ("collect", "grade", "punchcard",
     * "share"). Each flag is set in the constructor and re-read after every request of its kind
     * returns.
     */
    private boolean isHasOperationCollectActLottery;
    private boolean isHasOperationGradeActLottery;
    private boolean isHasOperationPunchcardActLottery;
    private boolean isHasOperationShareActLottery;

    /**
     * In-flight guards. While one is true the matching operation method returns at once, so at
     * most one lottery request per kind is pending at a time.
     */
    private boolean isRequestOperationCollectActApiing;
    private boolean isRequestOperationGradeActApiing;
    private boolean isRequestOperationPunchcardActApiing;
    private boolean isRequestOperationShareActApiing;

    /**
     * Owning activity, used for dialogs, string resources, request tags and the isFinishing checks
     * in callbacks.
     */
    private BaseActivity context;

    public DetailSupportHelper(BaseActivity context,String comic_id){
        this.context = context;
        this.comic_id = comic_id;

        // Each flag starts from OperationActHelper.isAbleJoinAct for this comic and kind, so an
        // action whose kind is not eligible never sends a lottery request until a later re-check
        // flips the flag.
        isHasOperationCollectActLottery = OperationActHelper.isAbleJoinAct("collect",comic_id);
        isHasOperationGradeActLottery = OperationActHelper.isAbleJoinAct("grade",comic_id);
        isHasOperationPunchcardActLottery = OperationActHelper.isAbleJoinAct("punchcard",comic_id);
        isHasOperationShareActLottery = OperationActHelper.isAbleJoinAct("share",comic_id);
    }
    /**是否打卡卡男*/
    public boolean isClockMan() {
        return isClockMan;
    }

    public void setClockMan(boolean clockMan) {
        isClockMan = clockMan;
    }

    /**
     * Stores the comic and the isShowCall flag that is passed on to the detail dialog, the popup
     * and the clock dialogs. With a null or empty chapter list the earlier lastChapterItemBean is
     * kept, so a first call without chapters leaves initBookMenuDialog and initBookMenuDialogKMH
     * returning early.
     */
    public void setComicBean(ComicBean comicBean,boolean isShowCall){
        this.mComicBean = comicBean;
        this.isShowCall = isShowCall;
        try {
            if(comicBean !=null && comicBean.comic_chapter !=null && !comicBean.comic_chapter.isEmpty()){
                lastChapterItemBean = comicBean.comic_chapter.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached record without reloading it; call initCollectionBean or isCollectionSync
     * first for a fresh value.
     */
    public CollectionBean getCollectionBean() {
        return collectionBean;
    }

    /**
     * Replaces the single listener. Listeners added through addCollectionListener are unaffected.
     */
    public void setOnCollectionListener(OnDataCompleteListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }
    /**
     * Appends to the list. A null listener is ignored but still makes the list exist, and a
     * listener added twice is notified twice for each result.
     */
    public void addCollectionListener(OnDataCompleteListener onCollectionListener) {
        if(onCollectionListeners ==null){
            onCollectionListeners = new ArrayList<>();
        }

        if(onCollectionListener!=null){
            this.onCollectionListeners.add(onCollectionListener);
        }

    }


    /****************************************************加入书单弹窗*****************************************************/
    public void getMyBookList() {
        // Fetches the logged-in user's book lists and opens the create dialog when fewer than 10
        // exist; otherwise it only shows the limit message. In both cases the open detail dialog,
        // or the popup on the kmh platform, is dismissed. It does nothing without a logged-in
        // user.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserinfo_book"))
                .add("user_id", userBean.Uid)
                .add("young_mode", String.valueOf(SetConfigBean.isYoungModeParam()))
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        // A null ResultBean or a non-zero status ends the callback without any
                        // message, and a parse failure is printed with nothing shown either.
                        ResultBean resultBean = Utils.getResultBean(json);
                        if (resultBean == null) return;
                        if (resultBean.status == 0) {
                            try {
                                BookCollectBean bean = JSON.parseObject(resultBean.data, BookCollectBean.class);
                                if(bean !=null){
                                    // Example: 9 lists opens the create dialog, 10 shows
                                    // R.string.most_book_menu_number. This fixed count of 10 is
                                    // separate from the userBean.limitbook check used by the
                                    // detail dialog and the popup.
                                    if (bean.book_list.size() >= 10) {
                                        PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                                    } else {
                                        createBookMenu();
                                    }

                                    if(PlatformBean.isKmh()){
                                        if(mKMHComicDetailPopup !=null && mKMHComicDetailPopup.isShowing()){
                                            mKMHComicDetailPopup.dismiss();
                                        }
                                    }else{
                                        if(mComicDetailDialog !=null && mComicDetailDialog.isShowing()){
                                            mComicDetailDialog.dismiss();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        // Skips the network-error message once the activity is finishing.
                        if(context.isFinishing())return;
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * Non-kmh detail dialog. A new one is built on every initBookMenuDialog call, and
     * getMyBookList dismisses it.
     */
    private ComicDetailDialog mComicDetailDialog;
    private CreateMyBookDialog mCreateBookDialog;
    /**
     * 创建书籍
     */
    private void createBookMenu() {
        // A fresh dialog is built on every call. publish reads the text of whichever dialog was
        // built last, so it has to run from that dialog's action button.
        mCreateBookDialog = new CreateMyBookDialog(context);
        mCreateBookDialog.setType(false);
        mCreateBookDialog.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiRequestClick(v);
                publish();
            }
        });
        mCreateBookDialog.show();
    }

    /**
     * Overload that fills the detail dialog from mComicBean and lastChapterItemBean. It returns
     * while no chapter is known, and any exception, for example from a null mComicBean, is printed
     * instead of thrown.
     */
    public void initBookMenuDialog(){
        if(lastChapterItemBean ==null)return;
        try {
            initBookMenuDialog(isCollection(),mComicBean.comic_name,lastChapterItemBean.chapter_topic_id,lastChapterItemBean.chapter_name, mComicBean.update_time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * isCollect is captured when the dialog is built, so the subscribe button acts on that
     * snapshot rather than re-reading collectionBean at click time. Returns early when comic_id is
     * empty.
     */
    public void initBookMenuDialog(boolean isCollect,String comic_name,String last_chapter_topic_id,String last_chapter_name,long last_update_time) {
        if (TextUtils.isEmpty(comic_id)) return;

        // The dialog gets the same comic id and isShowCall value as the rest of the helper.
        mComicDetailDialog = new ComicDetailDialog(context, comic_id, isShowCall);
        mComicDetailDialog.setCreateOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null) {
                    LoginAccountActivity.startActivity(context, "LOGIN_SUCCESS_2_CREATE_BOOK_DETAIL");
                } else {
                    // Compares the dialog's current list count with the user's own limit. Example:
                    // limitbook 5 with 5 lists shows the limit message, while 4 lists opens the
                    // create dialog. The dialog closes in both cases but stays open when the login
                    // screen is launched instead.
                    if (mComicDetailDialog.getItemBeanList().size() >= userBean.limitbook) {
                        PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                    } else {
                        createBookMenu();
                    }
                    mComicDetailDialog.dismiss();
                }
            }
        });
        mComicDetailDialog.setSubsciberOnclick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: the already-collected case wins over the full-collection
                        // check, and a request is sent only when neither applies. The dialog is
                        // dismissed in every branch.
                        if (isCollect) {
                            NewToast.show(R.string.msg_comic_exist,true);
                        }  else if(!CollectionSync.isCollectionAvailable()){
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                        }else {
                            //创建订阅
                            Utils.noMultiRequestClick(v);
                            // Passes the field listener explicitly. The onCollectionListeners list
                            // is still notified inside collectionByNet.
                            collectionByNet(comic_id,comic_name,last_chapter_topic_id,last_chapter_name,last_update_time,onCollectionListener);
                        }
                        mComicDetailDialog.dismiss();
                    }
                }
        );
        // show receives the captured collect state, so the dialog is drawn with the same snapshot
        // that its subscribe button uses.
        mComicDetailDialog.show(isCollect);
    }
    /**
     * Popup counterpart of mComicDetailDialog for the kmh platform, shown anchored to a view.
     */
    private KMHComicDetailPopup mKMHComicDetailPopup;
    /**
     * Same as the no-argument initBookMenuDialog but shows the popup anchored at v, with
     * exceptions printed rather than thrown.
     */
    public void initBookMenuDialogKMH(View v) {
        if(lastChapterItemBean ==null)return;
        try {
            initBookMenuPopup(v,isCollection(),mComicBean.comic_name,lastChapterItemBean.chapter_topic_id,lastChapterItemBean.chapter_name,mComicBean.update_time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Mirrors initBookMenuDialog for the popup. In the subscribe path the only difference is the
     * already-collected message, which PlatformBean.isKmh() chooses.
     */
    public void initBookMenuPopup(View v,boolean isCollect,String comic_name,String last_chapter_topic_id,String last_chapter_name,long last_update_time) {
        if (TextUtils.isEmpty(comic_id)) return;

        mKMHComicDetailPopup = new KMHComicDetailPopup(context, comic_id, isShowCall);
        mKMHComicDetailPopup.setCreateOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = App.getInstance().getUserBean();
                if (userBean == null) {
                    LoginAccountActivity.startActivity(context, "LOGIN_SUCCESS_2_CREATE_BOOK_DETAIL");
                } else {
                    if (mKMHComicDetailPopup.getItemBeanList().size() >= userBean.limitbook) {
                        PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                    } else {
                        createBookMenu();
                    }
                    mKMHComicDetailPopup.dismiss();
                }
            }
        });
        mKMHComicDetailPopup.setSubsciberOnclick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCollect) {
                            if(PlatformBean.isKmh()){
                                NewToast.show(R.string.msg_comic_collect,true);
                            }else{
                                NewToast.show(R.string.msg_comic_exist,true);
                            }

                        }  else if(!CollectionSync.isCollectionAvailable()){
                            PhoneHelper.getInstance().show(R.string.msg_comic_full);
                        }else {
                            //创建订阅
                            Utils.noMultiRequestClick(v);
                            collectionByNet(comic_id,comic_name,last_chapter_topic_id,last_chapter_name,last_update_time,onCollectionListener);
                        }
                        mKMHComicDetailPopup.dismiss();
                    }
                }
        );
        // Shows the popup at the anchor view with the captured collect state.
        mKMHComicDetailPopup.show(v,isCollect);

    }



    /**
     * 漫画收藏
     */
    public void collectionComic(View v){
        // Collect action from the detail page. An already-collected comic shows the exists toast
        // and a full collection shows the full message; otherwise the request goes out with the
        // cached comic and first-chapter data. Throwable is caught, so a missing comic or chapter
        // bean ends in a printed stack trace.
        try {
            if(isCollection()){
                NewToast.show(R.string.msg_comic_exist,true);
            }else if(!CollectionSync.isCollectionAvailable()){
                PhoneHelper.getInstance().show(R.string.msg_comic_full);
            }else{
                Utils.noMultiRequestClick(v);
                collectionByNet(comic_id,mComicBean.comic_name,lastChapterItemBean.chapter_topic_id,lastChapterItemBean.chapter_name,mComicBean.update_time,onCollectionListener);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as collectionComic; it differs only in the hint shown when the comic is already
     * collected.
     */
    public void readLastCollectionComic(View v){
        try {
            if(isCollection()){
                PhoneHelper.getInstance().show(R.string.read_last_collection_comic_hint);
            }else if(!CollectionSync.isCollectionAvailable()){
                PhoneHelper.getInstance().show(R.string.msg_comic_full);
            }else {
                Utils.noMultiRequestClick(v);
                collectionByNet(comic_id,mComicBean.comic_name,lastChapterItemBean.chapter_topic_id,lastChapterItemBean.chapter_name,mComicBean.update_time,onCollectionListener);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    private boolean isExecuteCreateBookTask = false;
    /**
     * 保存创建书籍
     */
    private void publish() {
        // Sends the new list title with this comic as its only member. It needs mCreateBookDialog
        // from createBookMenu, and an empty title shows the hint without sending anything.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        if (TextUtils.isEmpty(mCreateBookDialog.getEditText())) {
            PhoneHelper.getInstance().show(R.string.book_name_hint);
            return;
        }


        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("book_create"))
                .add("type", userBean.type)
                .add("openid", userBean.openid)
                .add("myuid", Utils.getUserId(userBean))
                .add("book_title", mCreateBookDialog.getEditText())
                .add("comic_id_list", comic_id)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        ResultBean resultBean = Utils.getResultBean(json);
                        if (resultBean == null) return;
                        // Status 0 closes the dialog, posts ACTION_PUBLISH_SUCCESS_REFRESH_LIST on
                        // EventBus for other screens, and shows a toast. Status 6 shows the
                        // not-allowed text, and any other status shows the server's msg.
                        if (resultBean.status == 0) {
                            mCreateBookDialog.dismiss();
                            EventBus.getDefault().post(new Intent("ACTION_PUBLISH_SUCCESS_REFRESH_LIST"));
                            if (!isExecuteCreateBookTask) {
                                isExecuteCreateBookTask = true;
                            }
                            if(PlatformBean.isKmh()){
                                NewToast.show(context.getString(R.string.has_add_4),true);
                            }else{
                                // Non-kmh builds show the entered title itself as the toast text.
                                NewToast.show(mCreateBookDialog.getEditText(),false);
                            }

                        } else if (resultBean.status == 6) {
                            PhoneHelper.getInstance().show(context.getString(R.string.un_allowed_create_book));
                        } else {
                            PhoneHelper.getInstance().show(resultBean.msg);
                        }
                    }


                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        // Checks context for null as well as finishing before showing the failure
                        // message.
                        if(context ==null || context.isFinishing())return;
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /*********************************************分享相关****************************************************/
    private ShareHelper shareView;
    /**
     * Hands this helper to the dialog builder together with the comic. A null comic shows nothing.
     */
    public void showSupportDialog(ComicBean comicBean) {
        if (comicBean == null) return;
        new DetailSupportDialog.Builder(context)
                .setComicBean(comicBean)
                .setDetailSupportHelper(this)
                .show();
    }
    /**
     * Variant that also passes a chapter id, chapter name and comment count to the dialog.
     */
    public void showSupportDialog(ComicBean comicBean,int chapterId,String chapterName,long commentCount) {
        if (comicBean == null) return;
        new DetailSupportDialog.Builder(context)
                .setComicBean(comicBean)
                .setChapterId(chapterId)
                .setChapterName(chapterName)
                .setCommentCount(commentCount)
                .setDetailSupportHelper(this)
                .show();
    }

    /**
     * Must run before showShareDialog or onClick, because both read shareView. Each share outcome
     * shows a toast and then closes the waiting dialog opened before sharing, unless the activity
     * is finishing or shareView is null.
     */
    public void setShareListener(ShareHelper view) {
        this.shareView = view;
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform_position, OauthInfo ouathInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                // Only a completed share is reported to the server and runs the share tasks.
                // Error, cancel and missing-app outcomes do not report anything.
                actionShare(platform_position);
                if(context ==null || context.isFinishing() || shareView ==null){
                    return;
                }
                // Closes the non-cancelable waiting dialog opened before the share started.
                context.closeNoCancelDialog();
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if(context ==null || context.isFinishing() || shareView ==null){
                    return;
                }
                context.closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if(context ==null || context.isFinishing() || shareView ==null){
                    return;
                }
                context.closeNoCancelDialog();
            }

            @Override
            public void onNoInstall(int platform_position, String error_msg) {
                super.onNoInstall(platform_position, error_msg);
                PhoneHelper.getInstance().show(error_msg);
                if(context ==null || context.isFinishing() || shareView ==null){
                    return;
                }
                context.closeNoCancelDialog();
            }
        });
    }
    /**
     * Reports a share to the server. Logged-in users also add their identity fields and run the
     * share tasks and the share lottery, while anonymous shares still post platform, action and
     * comic id. The callback ignores the result.
     */
    private void actionShare(int platform_position) {
        // The builder is filled step by step: identity fields only for a logged-in user, then the
        // common fields, and finally the url and post call.
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        String platform = "qq";
        UserBean userBean = App.getInstance().getUserBean();

        if (userBean != null) {
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.SHARE_COMIC, comic_id);
            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.TOTAL_SHARE, comic_id);
            operationShareAct(userBean);
            canOkHttp.add("type", userBean.type);
            canOkHttp.add("openid", userBean.openid);
            canOkHttp.add("myuid", Utils.getUserId(userBean));
        }

        // 0、1 为 QQ 系，2、3 为微信系，4 为新浪，其余按 QQ 处理
        if (platform_position == 2 || platform_position == 3) {
            platform = "weixin";
        } else if (platform_position == 4) {
            platform = "sina";
        }

        canOkHttp.add("platform", platform);
        canOkHttp.add("action", "share");
        canOkHttp.add("comicid", comic_id)
                .url(Utils.getInterfaceApi("share"))
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {});

    }

    private ShareDialog shareDialog;
    /**
     * Returns when no comic is set, or when the comic has neither a chapter list nor a share URL.
     */
    public void showShareDialog() {
        if(mComicBean ==null)return;
        if (mComicBean.comic_chapter == null && TextUtils.isEmpty(mComicBean.comic_share_url)) return;
        // The dialog is built once with the comic at that time and reused afterwards, so a later
        // setComicBean does not reach an existing dialog.
        if(shareDialog == null){
            shareDialog = new ShareDialog(context, shareView, comic_id, mComicBean.comic_name,mComicBean);
            shareDialog.setShareDialogListener(new ShareDialog.OnShareDialogListener() {
                @Override
                public void startShare(View view) {
                    // Social-platform buttons open the non-cancelable waiting dialog that the
                    // share listener later closes. Browser, copy and desktop buttons open nothing.
                    switch (view.getId()){
                        case R.id.btn_browser:
                        case R.id.btn_copy:
                            break;
                        case R.id.btn_sina:
                        case R.id.btn_qq_zone:
                        case R.id.btn_qq:
                        case R.id.btn_wchat:
                        case R.id.btn_wchat_circle:
                            context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                            break;
                        case R.id.btn_desktop:
                            break;
                    }
                }
            });
            shareDialog.showBlurringView();
        }else{
            shareDialog.showBlurringView();
        }

    }

    @Override
    public void onClick(final View view) {
        // Size 105×140 dp matches the 3:4 cover URL requested below. The share content is built
        // only after the bitmap arrives, so every share carries the loaded image.
        int width = PhoneHelper.getInstance().dp2Px(105);
        int height = PhoneHelper.getInstance().dp2Px(140);
        String url  = Utils.replaceFrontUrl_3_4(comic_id);

        // Removes ".webp" from the URL, for example "a/b.jpg.webp" becomes "a/b.jpg".
        if(!TextUtils.isEmpty(url) && url.endsWith(".webp")){
            url  = url.replace(".webp","");
        }
        final String imageUrl = url;
        Utils.getImageBitmap(imageUrl, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {

                // The activity may have closed while the image loaded; nothing is shared in that
                // case.
                if(context ==null || context.isFinishing()){
                    return;
                }

                ShareContent content = new ShareContent();
                content.title = mComicBean.comic_name;
                content.mShareImageBitmap = bitmap;
                content.content = context.getResources().getString(R.string.msg_share_read_content,content.title);

               // Uses the comic's share URL when present and otherwise a URL built from comic_id.
               if(mComicBean!=null && !TextUtils.isEmpty(mComicBean.comic_share_url)){
                    content.URL = mComicBean.comic_share_url;
                }else{
                    content.URL = String.format("http://m.comics.example/%s",comic_id);
                }

                // The chosen URL is appended to the formatted share text, so the text always ends
                // with the link.
                content.content = content.content+content.URL;
                content.imageUrl = imageUrl;
                // Content is set before the switch, so the platform branches below change the same
                // object that shareView already holds.
                shareView.setShareContent(content);

                switch (view.getId()) {
                    case R.id.btn_sina:
                        context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                        shareView.sinaShare();
                        break;
                    case R.id.btn_qq_zone:
                        context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                        shareView.qqZoneShare();
                        break;
                    case R.id.btn_qq:

                        // When the QQ mini-program name constant is set, the share uses share way
                        // 5 with a mini-program path for this comic; otherwise a plain QQ share is
                        // sent.
                        if(!TextUtils.isEmpty(Constants.miniQQProgramUserName)){
                            content.imageUrl = imageUrl.replace(".webp","");
                            LogUtil.e(content.imageUrl);
                            content.setShareWay(5);
                            content.miniProgramUserName = Constants.miniQQProgramUserName;
                            content.miniProgramPath = Utils.miniProgramPath(Constants.miniQQProgramDetailPath,comic_id,"","");
                        }

                        context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                        shareView.qqShare();
                        break;
                    case R.id.btn_wchat:
                        // Same mini-program switch for the chat share, driven by its own
                        // constants.
                        if(!TextUtils.isEmpty(Constants.miniProgramUserName)){
                            content.setShareWay(5);
                            content.miniProgramUserName = Constants.miniProgramUserName;
                            content.miniProgramPath = Utils.miniProgramPath(Constants.miniProgramDetailPath,comic_id,"","");
                        }

                        context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                        shareView.weiChatShare();
                        break;
                    case R.id.btn_wchat_circle:
                        // The timeline share uses the formatted read text as its title instead of
                        // the plain comic name.
                        content.title = context.getResources().getString(R.string.msg_share_read_content,content.title);
                        context.showNoCancelDialog(true, context.getString(R.string.msg_waiting));
                        shareView.weiChatTimeLineShare();
                        break;
                    case R.id.btn_desktop:
                        // The desktop button creates a shortcut with the cover bitmap instead of
                        // sharing, so no waiting dialog opens.
                        Utils.createShortCut(context,bitmap,comic_id,content.title,true);
                        break;
                }
            }
        },true);
    }
    /****************************************************分享相关*****************************************************/

    /*************************************************评分弹窗*****************************************************/
    public void showScore(View view) {
        // Same comic precondition as showShareDialog. Anonymous users are sent to the login screen
        // with request code 101 and no dialog opens. A successful score starts the grade lottery,
        // and the kmh dialog takes the same ComicScoreDialog listener type.
        if(mComicBean ==null)return;
        if (mComicBean.comic_chapter == null && TextUtils.isEmpty(mComicBean.comic_share_url)){
            return;
        }
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            LoginAccountUpActivity.startActivity(view, context, 101);
            return;
        }
        if(PlatformBean.isKmh()){
            new ComicScoreDialogKmh(context, comic_id, mComicBean.comic_name, userBean)
                    .setOnScoreSuccessListener(new ComicScoreDialog.OnScoreSuccessListener() {
                        @Override
                        public void onScoreSuccessCallBack() {
                            operationGradeAct(userBean);
                        }
                    })
                    .show();
        }else {
            new ComicScoreDialog(context, comic_id, mComicBean.comic_name, userBean)
                    .setOnScoreSuccessListener(new ComicScoreDialog.OnScoreSuccessListener() {
                        @Override
                        public void onScoreSuccessCallBack() {
                            operationGradeAct(userBean);
                        }
                    })
                    .show();
        }

    }
    /*********************************************评分弹窗*****************************************************/

    private boolean isShowCall = true;
    /**
     * Reloads collectionBean from CollectionSync and reports whether a record exists, whereas
     * isCollection only reads the cached field.
     */
    public boolean isCollectionSync() {
        collectionBean = CollectionSync.getCollectionBeanByComicId(comic_id);
        return  collectionBean !=null;
    }

    public boolean isCollection() {
        return  collectionBean !=null;
    }
    /**刷新收藏状态*/
    public void initCollectionBean() {
        // Refreshes the cached record; gotoClock runs this inside a ThreadPool job before the
        // clock-in request.
        collectionBean = CollectionSync.getCollectionBeanByComicId(comic_id);
    }

    /**
     * The parameter shadows the field listener. Each path notifies the passed listener first and
     * then each non-null entry of onCollectionListeners with the same message and success flag.
     * The exception is a response that arrives while the activity is finishing: then nothing is
     * notified or saved.
     */
    public void collectionByNet(String comic_id,String comic_name,String last_chapter_topic_id,String last_chapter_name,long last_update_time,OnDataCompleteListener onCollectionListener){
        if (TextUtils.isEmpty(comic_id)) return;
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            // The progress dialog opened here is cancelled in both callbacks unless the activity
            // is finishing.
            context.showProgressDialog("");
            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comic_id", comic_id)
                    .add("action", "add")
                    .setTag(context)
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("setusercollect"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object json) {
                            if(context ==null || context.isFinishing())return;
                            context.cancelProgressDialog();
                            boolean success = false;
                            String message = "";
                            ResultCollectionBean resultCollectionBean = Utils.getResultCollectionBean(json);
                            if (resultCollectionBean != null) {
                                message = resultCollectionBean.message;
                                // Only a true status saves locally. The server message is passed
                                // on either way, and a null parse result leaves the message empty
                                // and success false.
                                if (resultCollectionBean.status) {
                                    success = true;
                                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COLLECTION_COMIC, comic_id);
                                    UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.COLLECT_ASSIGN_COMIC, comic_id);
                                    operationMonthlypassAct(userBean);
                                    // Saving before the listeners run lets them already see
                                    // isCollection() as true.
                                    saveCollection(comic_id,comic_name,last_chapter_topic_id,last_chapter_name,last_update_time);
                                }
                            }
                            if (onCollectionListener != null) {
                                onCollectionListener.onCollectionAdd(message, success);
                            }

                            if(onCollectionListeners !=null && onCollectionListeners.size() > 0){
                                // Entries are notified in the order they were added.
                                for (OnDataCompleteListener listener : onCollectionListeners){
                                    if (listener != null) {
                                        listener.onCollectionAdd(message, success);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(int httpCode, int errorCode, String errorMsg) {
                            if(context ==null || context.isFinishing())return;
                            context.cancelProgressDialog();
                            if (onCollectionListener != null) {
                                onCollectionListener.onCollectionAdd("", false);
                            }

                            if(onCollectionListeners !=null && onCollectionListeners.size() > 0){
                                for (OnDataCompleteListener listener : onCollectionListeners){
                                    if (listener != null) {
                                        listener.onCollectionAdd("", false);
                                    }
                                }
                            }
                        }
                    });

        } else {
            // Without a logged-in user no request is made, and all listeners immediately receive
            // an empty message with false.
            if (onCollectionListener != null) {
                onCollectionListener.onCollectionAdd("", false);
            }
            if(onCollectionListeners !=null && onCollectionListeners.size() > 0){
                for (OnDataCompleteListener listener : onCollectionListeners){
                    if (listener != null) {
                        listener.onCollectionAdd("", false);
                    }
                }
            }

        }
    }
    /**
     * 保存订阅
     */
    private void saveCollection(String comic_id,String comic_name,String newest_chapter_id,String newest_chapter_name,long newest_update_time) {
        // Reads an existing type 0 row for this comic to carry over the read chapter and page,
        // then writes the record as type 1, status 1, stamped with the current time. Example:
        // newest_update_time 1500 seconds is stored as 1500000 ms.
        if (TextUtils.isEmpty(comic_id)) return;
        CollectionBean bean = (CollectionBean) DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.type.eq(0))
                .is(false, CollectionBean_Table.comic_id.eq(comic_id)).one();
        // Reuses CollectionSync's record when one exists so its other fields persist; otherwise a
        // new bean is started.
        collectionBean = CollectionSync.getCollectionBeanById(comic_id);
        if(collectionBean ==null){
            collectionBean = new CollectionBean();
        }

        collectionBean.type = 1;
        collectionBean.status = 1;
        collectionBean.collection_time = System.currentTimeMillis();
        collectionBean.comic_id = comic_id;
        collectionBean.comic_name = comic_name;
        collectionBean.newest_chapter_id =newest_chapter_id;
        collectionBean.newest_chapter_name = newest_chapter_name;
        collectionBean.newest_create_date = newest_update_time*1000L;
        if (bean !=null) {
            collectionBean.read_chapter_id = bean.read_chapter_id;
            collectionBean.read_chapter_name = bean.read_chapter_name;
            collectionBean.readPage = bean.readPage;
            LogUtil.e(collectionBean.read_chapter_name);
        }
        DBHelper.saveItem(collectionBean);
        // After saving, a push tag of "comic" plus the id is added and ACTION_COLLECTION is posted
        // so other screens can refresh.
        PushUtil.addTag("comic"+comic_id);
        EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));

    }
    /**
     * 去打卡
     */
    public void gotoClock() {
        // Needs a comic and a logged-in account whose type is not "device". The collection record
        // is refreshed in a worker job first so the clock-in result can be written into it, and
        // gotoClockNet runs once that job finishes.
        if(mComicBean ==null)return;
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean ==null)return;
        if("device".equalsIgnoreCase(userBean.type))return;
        ThreadPool.getInstance().submit(new Job<Object>() {
            @Override
            public Object run() {
                initCollectionBean();
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Object future) {
                // Runs after initCollectionBean, so the request's callback sees the refreshed
                // collectionBean.
                gotoClockNet();
            }
        });

    }
    private void gotoClockNet() {
        final UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        // Uses mComicBean.comic_id rather than the helper's comic_id field.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("punch_doPunchSign"))
                .add("comic_id", mComicBean.comic_id)
                .add("user_id", userBean.Uid)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        ResultBean resultBean = Utils.getResultBean(json);
                        try {
                            if (resultBean == null) return;
                            // Status 0 is a new clock-in. The record gets the day count and sign
                            // time, the reward dialog opens after 300 ms, and then the punchcard
                            // lottery and the clock task run.
                            if (resultBean.status == 0) {
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean == null) return;
                                // Without a collection record the clock-in still shows its dialog;
                                // only the local update is skipped.
                                if(collectionBean !=null){
                                    collectionBean.clockDays = clockBean.continue_days;
                                    collectionBean.clockTime = clockBean.sign_time;
                                    DBHelper.updateItem(collectionBean);
                                }
                                // The 300 ms delayed callback checks again whether the activity is
                                // finishing before building any dialog.
                                RxTimerUtil.getInstance().timer(300L, new RxTimerUtil.IRxNext() {
                                    @Override
                                    public void doNext(long number) {
                                        if(context ==null || context.isFinishing())return;
                                        if(PlatformBean.isKmh()){
                                            // Experience and fan contribution are multiplied by
                                            // card when it is positive: cexp 10 with card 2 shows
                                            // 20, with card 0 shows 10. Night mode is any
                                            // sign_type other than 1.
                                            new KMHMyClockDialog.Builder(context)
                                                    .setComicId(mComicBean.comic_id)
                                                    .setGuard(false)
                                                    .setShowCall(isShowCall)
                                                    .setNight(clockBean.sign_type != 1)
                                                    .setTips()
                                                    .setDays(clockBean.continue_days)
                                                    .setNum(clockBean.nownum)
                                                    .setContri(clockBean.cfans)
                                                    .setExp(clockBean.cexp * (clockBean.card > 0 ? clockBean.card : 1))
                                                    .setFansContri(clockBean.aomount * (clockBean.card > 0 ? clockBean.card : 1))
                                                    .show();
                                        }else{
                                            new MyClockDialog.Builder(context)
                                                    .setComicId(mComicBean.comic_id)
                                                    .setGuard(false)
                                                    .setShowCall(isShowCall)
                                                    .setNight(clockBean.sign_type != 1)
                                                    .setTips()
                                                    .setDays(clockBean.continue_days)
                                                    .setNum(clockBean.nownum)
                                                    .setContri(clockBean.cfans)
                                                    .setExp(clockBean.cexp * (clockBean.card > 0 ? clockBean.card : 1))
                                                    .setFansContri(clockBean.aomount * (clockBean.card > 0 ? clockBean.card : 1))
                                                    .show();
                                        }

                                        operationPunchcardAct(userBean);
                                        UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.THE_CLOCK_COMIC, mComicBean.comic_id);
                                    }
                                });
                                EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                            } else if (resultBean.status == 3) {
                                final ClockBean clockBean = JSON.parseObject(resultBean.data, ClockBean.class);
                                if (clockBean == null) return;
                                if(collectionBean !=null){
                                    collectionBean.clockDays = clockBean.continue_days;
                                    collectionBean.clockTime = clockBean.sign_time;
                                    DBHelper.updateItem(collectionBean);
                                }
                                if (isClockMan) {
                                    RxTimerUtil.getInstance().timer(300L, new RxTimerUtil.IRxNext() {
                                        @Override
                                        public void doNext(long number) {
                                            if(context ==null || context.isFinishing())return;
                                            if(PlatformBean.isKmh()){
                                                new KMHMyClockDialog.Builder(context)
                                                        .setComicId(mComicBean.comic_id)
                                                        .setGuard(true)
                                                        .setShowCall(isShowCall)
                                                        .setNight(clockBean.sign_type == 1 ? false : true)
                                                        .setTips()
                                                        .setDays(clockBean.continue_days)
                                                        .setNum(clockBean.nownum)
                                                        .setFansContri(clockBean.aomount)
                                                        .show();
                                            }else{
                                                new MyClockDialog.Builder(context)
                                                        .setComicId(mComicBean.comic_id)
                                                        .setGuard(true)
                                                        .setShowCall(isShowCall)
                                                        .setNight(clockBean.sign_type == 1 ? false : true)
                                                        .setTips()
                                                        .setDays(clockBean.continue_days)
                                                        .setNum(clockBean.nownum)
                                                        .setFansContri(clockBean.aomount)
                                                        .show();
                                            }
                                            // Reset so the guard dialog appears only once per
                                            // setClockMan(true).
                                            isClockMan = false;
                                        }
                                    });
                                }
                                EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * Runs the "collect" lottery after a successful collect. It returns while a request of this
     * kind is pending or the comic is not eligible. On callback the guard clears and eligibility
     * is re-read, whatever the result.
     */
    private void operationMonthlypassAct(UserBean userBean){
        if(context == null || !(context instanceof BaseActivity) || isRequestOperationCollectActApiing ||!isHasOperationCollectActLottery) return;
        isRequestOperationCollectActApiing = true;
        OperationActHelper.getInstance().OperationComActExtract(new OperationActHelper.OperationActExtractCallBack() {
            @Override
            public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                // Cleared before eligibility is re-read, so a later call is blocked only by the
                // refreshed eligibility flag.
                isRequestOperationCollectActApiing = false;
                isHasOperationCollectActLottery =  OperationActHelper.isAbleJoinAct("collect",comic_id);
            }
        },context,comic_id,userBean.openid,userBean.type, "collect");
    }
    /**
     * Same pattern for the "grade" kind, called after a successful score.
     */
    private void operationGradeAct(UserBean userBean){
        if(context == null || !(context instanceof BaseActivity) || isRequestOperationGradeActApiing ||!isHasOperationGradeActLottery) return;
        isRequestOperationGradeActApiing = true;
        OperationActHelper.getInstance().OperationComActExtract(new OperationActHelper.OperationActExtractCallBack() {
            @Override
            public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                isRequestOperationGradeActApiing = false;
                isHasOperationGradeActLottery =  OperationActHelper.isAbleJoinAct("grade",comic_id);
            }
        },context,comic_id,userBean.openid,userBean.type, "grade");
    }
    /**点击打卡*/
    private void operationPunchcardAct(UserBean userBean){
        // Same pattern for the "punchcard" kind, called after a new clock-in.
        if(context == null || !(context instanceof BaseActivity) || isRequestOperationPunchcardActApiing ||!isHasOperationPunchcardActLottery) return;
        isRequestOperationPunchcardActApiing = true;
        OperationActHelper.getInstance().OperationComActExtract(new OperationActHelper.OperationActExtractCallBack() {
            @Override
            public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                isRequestOperationPunchcardActApiing = false;
                isHasOperationPunchcardActLottery =  OperationActHelper.isAbleJoinAct("punchcard",comic_id);
            }
        },context,comic_id,userBean.openid,userBean.type, "punchcard");
    }
    /**点击分享*/
    private void operationShareAct(UserBean userBean){
        // Same pattern for the "share" kind, called from actionShare for logged-in users only.
        if(context == null || !(context instanceof BaseActivity) || isRequestOperationShareActApiing ||!isHasOperationShareActLottery) return;
        isRequestOperationShareActApiing = true;
        OperationActHelper.getInstance().OperationComActExtract(new OperationActHelper.OperationActExtractCallBack() {
            @Override
            public void onCallBack(ResultBean resultBean, OperationActLotteryBean operationActLotteryBean) {
                isRequestOperationShareActApiing = false;
                isHasOperationShareActLottery =  OperationActHelper.isAbleJoinAct("share",comic_id);
            }
        },context,comic_id,userBean.openid,userBean.type, "share");
    }

    /**获取数据中心权限*/
    public void getDataCenterPermission(final SupportCallBack callBack) {
        // Succeeds only when status is 0 and data is the literal text true. Every other outcome,
        // including no user and parse errors, reports 4, while transport failures report the HTTP
        // code. Callbacks are skipped once the activity is finishing.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            callBack.onFailed(4);
            return;
        }
        // Cache type 3 here differs from the 0 used by the write requests in this class.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("checkdcenter"))
                .add("openid", userBean.openid)
                .add("type",userBean.type)
                .add("comic_id", comic_id)
                .setTag(context)
                .setCacheType(3)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        if(context ==null || context.isFinishing())return;
                        ResultBean resultBean = Utils.getResultBean(json);
                        try {
                            if (resultBean != null && resultBean.status == 0) {
                                // String.valueOf(true) is "true", so a data value such as "True"
                                // or "1" counts as a failure.
                                if (String.valueOf(true).equals(resultBean.data)) {
                                    callBack.onSuccess(resultBean);
                                } else {
                                    callBack.onFailed(4);
                                }
                            } else {
                                callBack.onFailed(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFailed(4);
                        }
                    }
                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        if(context ==null || context.isFinishing())return;
                        callBack.onFailed(httpCode);
                    }

                });
    }
    /**获取打赏接口*/
    public void getSupportListBean(final SupportCallBack callBack) {
        // Fetches support entries, sending the device's current time as localtime. Each parsed
        // entry is stamped with the response's server_time, and error codes follow
        // getDataCenterPermission.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            callBack.onFailed(4);
            return;
        }
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getraiseinfo"))
                .add("openid", userBean.openid)
                .add("type",userBean.type)
                .add("comic_id", comic_id)
                .add("localtime",String.valueOf(System.currentTimeMillis()))
                .setTag(context)
                .setCacheType(3)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object json) {
                        if(context ==null || context.isFinishing())return;
                        ResultBean resultBean = Utils.getResultBean(json);
                        try {
                            if (resultBean != null && resultBean.status == 0) {
                                // A null or empty list skips the stamping loop but still goes to
                                // onSuccess; only a bad status or a parse error reports 4.
                                List<ComicSupportBean> list = JSON.parseArray(resultBean.data, ComicSupportBean.class);
                                if (Utils.isNotEmpty(list)) {
                                    for (ComicSupportBean bean:list){
                                        bean.server_time = resultBean.server_time;
                                    }
                                }

                                callBack.onSuccess(list);
                            } else {
                                callBack.onFailed(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFailed(4);
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        if(context ==null || context.isFinishing())return;
                        callBack.onFailed(httpCode);
                    }
                });

    }

    /**
     * Result callback for the two lookups. T is the ResultBean for the permission check and a List
     * of ComicSupportBean for support info. onFailed receives 4 for local or server refusals and
     * the HTTP code for transport failures.
     */
    public interface SupportCallBack<T> {
        void onSuccess(T t);

        void onFailed(int errCode);
    }
}
