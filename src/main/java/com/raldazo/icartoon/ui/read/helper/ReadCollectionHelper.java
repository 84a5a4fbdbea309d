/*
 * Subscribes the comic open in the reader to the user's collection, or removes it. When a user is
 * logged in, an add or del request goes to the server first, and saveCollection runs only after
 * the server reports success. Without a login, saveCollection runs straight away. saveCollection
 * writes or deletes the local CollectionBean row, adds or removes the comic's push tag, posts an
 * ACTION_COLLECTION intent on EventBus and can close the activity. The helper also builds the
 * comic detail dialog, with subscribe and create-book-list actions, and turns image load timings
 * into a speed value for the reader.
 */
package com.raldazo.icartoon.ui.read.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.cache.ACache;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.ResultCollectionBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.mine.LoginAccountActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.PushUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicDetailDialog;
import com.raldazo.icartoon.view.dialog.CreateMyBookDialog;
import com.raldazo.icartoon.view.toast.NewToast;

import java.util.List;
import java.util.Map;

/**
 * Holds the owning ReadActivity and reads its current ComicBean on every call, so results follow
 * whichever comic the reader shows at that moment.
 */
public class ReadCollectionHelper {

    private ReadActivity activity;

    /**
     * Kept as a field so the click listeners can read its item list and dismiss it after acting.
     */
    private ComicDetailDialog mComicDetailDialog;
    public ReadCollectionHelper(ReadActivity activity){
        this.activity = activity;
    }

    /**
     * Expects the code returned by isCollection. Only 0 starts a network add; 1 and 2 show a
     * message; any other value does nothing.
     */
    public void collectionByRead(int status,boolean finish){

        switch (status){
            case 0:
                collectionByNet(true,finish);
                break;
            case 1:
                PhoneHelper.getInstance().show(R.string.msg_subscribe_exist);
                break;
            case 2:
                PhoneHelper.getInstance().show(R.string.msg_comic_full);
                break;
        }
    }

    /**
     * Same as the three-argument form with no callback.
     */
    public void collectionByNet(boolean action,boolean finish){
        collectionByNet(action,finish,null);
    }
    /**
     * action true adds and false removes; finish closes the reader once the outcome is handled.
     * Returns silently when there is no comic, and the callback is then never called.
     */
    public void collectionByNet(final boolean action, final boolean finish, final OnCollectionCallBack callBack){

        final ComicBean bean = activity.getComicBean();
        if(null == bean) return;
        UserBean userBean = App.getInstance().getUserBean();
        if(null != userBean){ //登录状态
            CanOkHttp.getInstance()
                    .add("type", userBean.type)
                    .add("openid", userBean.openid)
                    .add("myuid", Utils.getUserId(userBean))
                    .add("comic_id",bean.comic_id)
                    .add("action",action?"add":"del")
                    .setCacheType(0)
                    .url(Utils.getInterfaceApi("setusercollect"))
                    .post()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            // These defaults make an unparseable response count as a failure with
                            // an empty message, which falls back to the add or remove failure
                            // string.
                            boolean status = false;
                            String message = "";
                            ResultCollectionBean resultCollectionBean = Utils.getResultCollectionBean(o);
                            if(null != resultCollectionBean){
                                status = resultCollectionBean.status;
                                message = resultCollectionBean.message;
                            }
                            // A closing activity stops processing before the callback, so the
                            // caller hears nothing in that case.
                            if(null == activity || activity.isFinishing()) return;
                            if(null != callBack){
                                callBack.collectionCallBack(status);
                            }
                            if(status){ //操作成功
                                // When the reader is about to close, task triggers run against the
                                // activity from getTopSecondActivity, and only if it is a
                                // BaseActivity. Otherwise they run against the reader itself. In
                                // both cases tasks fire only for adds.
                                if(finish){
                                    if(action){
                                        Activity activity = App.getInstance().getAppCallBack().getTopSecondActivity();
                                        if(null != activity && activity instanceof BaseActivity){
                                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity,TaskTriggerType.COLLECTION_COMIC,bean.comic_id);
                                            UserTaskNewHelper.getInstance().executeTask((BaseActivity) activity,TaskTriggerType.COLLECT_ASSIGN_COMIC,bean.comic_id);
                                        }
                                    }
                                }else {
                                    if(action){
                                        UserTaskNewHelper.getInstance().executeTask(activity,TaskTriggerType.COLLECTION_COMIC,bean.comic_id);
                                        UserTaskNewHelper.getInstance().executeTask(activity,TaskTriggerType.COLLECT_ASSIGN_COMIC,bean.comic_id);
                                    }
                                }
                                // Local storage, the success toast and the optional finish all
                                // happen inside saveCollection, only after the server reports
                                // success.
                                saveCollection(bean,action,finish);
                            }else {
                                if(TextUtils.isEmpty(message)){
                                    PhoneHelper.getInstance().show(action?R.string.msg_collection_add_failed:R.string.msg_collection_remove_failed);
                                }else {
                                    PhoneHelper.getInstance().show(message);
                                }

                                // finish closes the reader even after a failed request, so the
                                // caller can rely on it closing either way.
                                if(finish){
                                    Utils.finishUp(activity);
                                }

                            }

                        }

                        // A network failure reports false to the callback, shows a generic error
                        // and still honours finish.
                        @Override
                        public void onFailure(int errorType,int errorCode, String message) {
                            if(null == activity || activity.isFinishing()) return;
                            if(null != callBack){
                                callBack.collectionCallBack(false);
                            }
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                            if(finish){
                                Utils.finishUp(activity);
                            }
                        }
                    });
        }else {
            // Logged-out path: only local storage changes, and the callback is never called.
            saveCollection(bean,action,finish);
        }
    }

    /**
     *
     * @return 0:未订阅 1:已经订阅 2:无法收藏
     */
    public int isCollection(){

        // Returns 2 when there is no comic or CollectionSync reports collections unavailable;
        // otherwise 1 if a bean exists for the comic id, else 0.
        ComicBean comicBean = activity.getComicBean();
        if(null == comicBean) return 2;
        if(!CollectionSync.isCollectionAvailable()) return 2;
        CollectionBean collectionBean = CollectionSync.getCollectionBeanByComicId(comicBean.comic_id);
        return collectionBean != null?1:0;
    }

    /**
     * Caches the comic under the key "detail_" plus its id, for example "detail_123". A null bean
     * or a missing cache is skipped silently.
     */
    public void saveComicBean(ComicBean bean){
        if(null != bean){
            ACache aCache = Utils.getACache(activity);
            if(null != aCache){
                aCache.put("detail_"+bean.comic_id,bean);
            }
        }
    }

    /**
     * For an add, builds a type 1, status 1 record from the comic and copies reading progress from
     * any type 0 row. For a remove, deletes the type 1 rows. Both paths post the EventBus intent
     * and optionally finish.
     */
    private void saveCollection(ComicBean bean,boolean action,boolean finish){
        if(null == bean) return;
        if(action){
            // The type 0 row for the same comic is read only to carry over the last read chapter.
            CollectionBean readRecord = DBHelper.getInstance(false, CollectionBean.class).is(false, CollectionBean_Table.type.eq(0))
                    .is(false, CollectionBean_Table.comic_id.eq(bean.comic_id))
                    .one();

            // Reuses the bean CollectionSync returns for this id when there is one, so its other
            // fields stay, and overwrites the fields set below.
            CollectionBean collectionBean = CollectionSync.getCollectionBeanById(bean.comic_id);
            if(collectionBean == null){
                collectionBean = new CollectionBean();
            }
            collectionBean.type = 1;
            collectionBean.status = 1;
            collectionBean.collection_time = System.currentTimeMillis();
            collectionBean.comic_id = bean.comic_id;
            collectionBean.comic_name = bean.comic_name;
            // update_time is multiplied by 1000 to match the millisecond scale of collection_time,
            // so 1600000000 becomes 1600000000000.
            collectionBean.newest_create_date = bean.update_time * 1000L;
            // The first entry of comic_chapter is taken as the newest chapter; without chapters,
            // the newest chapter fields keep their earlier values.
            ChapterListItemBean lastChapter = getLastChapter(bean);
            if(null != lastChapter){
                collectionBean.newest_chapter_id = lastChapter.chapter_topic_id;
                collectionBean.newest_chapter_name = lastChapter.chapter_name;
            }
            if(null != readRecord){
                collectionBean.read_chapter_id = readRecord.read_chapter_id;
                collectionBean.read_chapter_name = readRecord.read_chapter_name;
                LogUtil.e(collectionBean.read_chapter_name);
            }
            DBHelper.insert(collectionBean);

            PushUtil.addTag("comic"+bean.comic_id);
            PhoneHelper.getInstance().show(R.string.msg_collection_add_success);
        }else {
            // Deletes only type 1 rows for this comic, so the type 0 row that holds reading
            // progress is kept.
            DBHelper.getInstance(true, CollectionBean.class).is(false, CollectionBean_Table.type.eq(1))
                    .is(false, CollectionBean_Table.comic_id.eq(bean.comic_id))
                    .execute();
            PhoneHelper.getInstance().show(R.string.msg_collection_remove_success);
            PushUtil.removeTag("comic" + bean.comic_id);
        }
        // Posted for both add and remove, so listeners refresh whatever the direction.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_COLLECTION"));
        if(finish){
            Utils.finishUp(activity);
        }
    }

    /**
     * Returns element 0, or null when the chapter list is null or empty.
     */
    private ChapterListItemBean getLastChapter(ComicBean bean){
        List<ChapterListItemBean> list = bean.comic_chapter;
        return null == list || list.isEmpty()?null:list.get(0);
    }

    /**
     * Computes the speed as kilobytes per second: image_size 204800 bytes with total_time 500 ms
     * gives 200 / 0.5 = 400. A null map passes a fixed 10. A map missing either key passes
     * nothing, and unparseable numbers are caught. Because the division is done in floats, a
     * total_time of 0 gives infinity and does not throw.
     */
    public void calculateSpeed(Map<String,String> map){
        if(null == activity || activity.isFinishing()) return;
        if(null != map){
            if(map.containsKey("total_time")){
                String totalTime = map.get("total_time");
                if(map.containsKey("image_size")){
                    String imageSize = map.get("image_size");
                    try{
                        long time = Long.parseLong(totalTime);
                        long size = Long.parseLong(imageSize);
                        float downSpeed =(size/1024f)/((time)/1000f);
                        activity.addPicSwitch(downSpeed);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            }
        }else {
            activity.addPicSwitch(10);
        }
    }

    /**
     * Receives the server outcome of collectionByNet, or false on a network failure.
     */
    public interface OnCollectionCallBack{
        void collectionCallBack(boolean status);
    }

    /**
     * Held so publish can read the entered title and dismiss the dialog when creation succeeds.
     */
    private CreateMyBookDialog mCreateBookDialog;

    //初始化弹窗
    public void initBookMenuDialog(){
        // With no comic loaded, the dialog opens with an empty id and isShowCall true. Any
        // exception while building it is caught and printed.
        try {
            //漫画详情弹窗
            String comicId = "";
            boolean isShowCall = true;
            ComicBean comicBean = activity.getComicBean();
            if (comicBean != null) {
                comicId = comicBean.comic_id;
                isShowCall = comicBean.isShowCall;
            }
            final ReadCollectionHelper collectionHelper = activity.getCollectionHelper();
            mComicDetailDialog = new ComicDetailDialog(activity, comicId, isShowCall);
            //创建书单
            mComicDetailDialog.setCreateOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去登陆
                    UserBean userBean = App.getInstance().getUserBean();
                    // A logged-out user is sent to login with a marker string instead of creating
                    // a list. The dialog is dismissed in every branch.
                    if (userBean == null) {
                        LoginAccountActivity.startActivity(activity, "LOGIN_SUCCESS_2_CREATE_BOOK2");

                    } else {
                        // Blocks creation once the number of lists in the dialog reaches the
                        // user's limitbook.
                        if (mComicDetailDialog.getItemBeanList().size() >= userBean.limitbook) {
                            PhoneHelper.getInstance().show(R.string.most_book_menu_number);
                        } else {
                            createBookMenu();
                        }
                    }
                    mComicDetailDialog.dismiss();
                }
            });

            //收藏
            mComicDetailDialog.setSubsciberOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // noMultiRequestClick is applied to the view before subscribing, ahead of the
                    // isCollection check and the collectionByRead call.
                    Utils.noMultiRequestClick(v);
                    if (collectionHelper != null)
                        collectionHelper.collectionByRead(collectionHelper.isCollection(), false);
                    mComicDetailDialog.dismiss();
                }
            });
            // The dialog shows the subscribed state only when isCollection returns 1.
            mComicDetailDialog.show(collectionHelper.isCollection() == 1 ? true : false);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建书单
     */
    public void createBookMenu() {
        // Replaces any earlier dialog on each call, so publish always works with the latest one.
        mCreateBookDialog = new CreateMyBookDialog(activity);
        mCreateBookDialog.setType(false);
        mCreateBookDialog.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        mCreateBookDialog.show();
    }

    /**
     * Requires both a user and a comic, and returns silently without either. The new list is
     * created with only the current comic in comic_id_list.
     */
    private void publish() {
        UserBean userBean = App.getInstance().getUserBean();
        ComicBean comicBean = activity.getComicBean();
        if (null == userBean || null == comicBean) return;
        if (TextUtils.isEmpty(mCreateBookDialog.getEditText())) {
            PhoneHelper.getInstance().show(R.string.book_name_hint);
        } else {
            CanOkHttp.getInstance().url(Utils.getInterfaceApi("book_create"))
                            .add("type", userBean.type)
                            .add("openid", userBean.openid)
                            .add("myuid", Utils.getUserId(userBean))
                            .add("book_title",mCreateBookDialog.getEditText())
                            .add("comic_id_list",comicBean.comic_id)
                            .setTag(activity)
                            .setCacheType(0)
                            .post()
                            .setCallBack(new CanSimpleCallBack() {
                                @Override
                                public void onResponse(Object o) {
                                    ResultBean resultBean = Utils.getResultBean(o);
                                    if (null == resultBean) return;
                                    // Status 0 means success: the dialog closes, the title is
                                    // shown in a toast and list screens are told to refresh
                                    // through EventBus.
                                    if (resultBean.status == 0) {
                                        mCreateBookDialog.dismiss();
                                        NewToast.makeText(activity, mCreateBookDialog.getEditText(), Toast.LENGTH_SHORT).show();
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new Intent("ACTION_PUBLISH_SUCCESS_REFRESH_LIST"));
                                      if ((null != activity && !activity.isFinishing()))
                                        ;
                                    } else {
                                        // Status 6 maps to a fixed local message; any other
                                        // non-zero status shows the server's msg.
                                        if (resultBean.status == 6) {
                                            PhoneHelper.getInstance().show(activity.getString(R.string.un_allowed_create_book));
                                        } else {
                                            PhoneHelper.getInstance().show(resultBean.msg);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int errorType, int errorCode, String message) {
                                    super.onFailure(errorType, errorCode, message);
                                    // Shows the network error only while the activity is still
                                    // open.
                                    if ((null != activity && !activity.isFinishing()))
                                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                            });
        }
    }
}
