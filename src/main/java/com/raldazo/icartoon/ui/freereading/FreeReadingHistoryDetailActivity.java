/*
 * Shows the detail of one free-reading history entry and lets the user share the chapter to earn
 * free reading. The entry arrives as a serializable intent extra. initView copies its ids into
 * fields and builds the list adapter. For share entries it then loads the list of people who came
 * through the share, and for unread entries it also loads the rule whose share_addr is needed for
 * the share link. A share button click posts to the share_free API, getShareBean loads the cover
 * and hands a ShareContent to CanShare, and the results come back through mShareListener.
 */
package com.raldazo.icartoon.ui.freereading;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canshare.CanShare;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.listener.ShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.FreeReadRuleBean;
import com.raldazo.icartoon.model.FreeReadShareBean;
import com.raldazo.icartoon.model.FreeReadingHistoryBean;
import com.raldazo.icartoon.model.FreeReadingHistoryGetPersonBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.FreeReadingHistoryDetailAdapter;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.net.URLEncoder;
import java.util.List;

/**
 * 免费阅读历史
 */
public class FreeReadingHistoryDetailActivity extends SwipeBackActivity implements
        View.OnClickListener, CanRefreshLayout.OnRefreshListener {
    /**
     * The view fields below are filled by ButterKnife.bind in initView, so they are null before
     * that call.
     */
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView mCanRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerViewEmpty mRecyclerViewEmpty;
    @BindView(R.id.refresh)
    CanRefreshLayout mRefresh;
    @BindView(R.id.loadingView)
    ProgressLoadingView mLoadingView;


    /**
     * Created in initRecyclerView with the actionType and isRead values held at that moment, so
     * the intent fields must be read before it is built.
     */
    private FreeReadingHistoryDetailAdapter historyDetailAdapter;

    /**
     * Both ids come from the intent bean. An empty chapter id makes getShareResult fail at once,
     * and getFreeReadRule leaves out whichever id is empty.
     */
    private String mChapterId;
    private String mComicId;
    /**
     * 0 未读阅读 1已阅读
     */
    private int isRead;

    /**
     * 来源类型：38-分享；39-广告；40-分享他人
     */
    private int actionType = ACTION_TYPE_SHARE;
    /**
     * These values are compared with the bean's share_action in initView's switch: 38 and 40 both
     * take the share path, and 39 only shows the book data.
     */
    public static final int ACTION_TYPE_SHARE_OTHER = 40;//分享他人
    public static final int ACTION_TYPE_SHARE = 38;//分享

    public static final int ACTION_TYPE_AD = 39;//广告

    /**
     * Built in initListener and passed to each CanShare.share call; its complete, cancel,
     * no-install and error callbacks close the waiting dialog opened in onClick.
     */
    private ShareListener mShareListener;
    /**
     * Set only by getFreeReadRule's reply. While it is null or has no share_addr, a share request
     * ends in the failure toast.
     */
    private FreeReadRuleBean freeReadRuleBean;
    /**
     * The whole intent bean; the adapter shows it as the book header on both the share path and
     * the ad path.
     */
    private FreeReadingHistoryBean freeReadingHistoryBean;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_reading_history_detail);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.free_reading_history_detail);
        mCanRefreshHeader.setTimeId("FreeReadingHistoryDetailActivity");

        // The extra is read before initRecyclerView because the adapter is constructed with
        // actionType and isRead.
        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            freeReadingHistoryBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
            actionType = freeReadingHistoryBean.getShare_action();
            mChapterId = freeReadingHistoryBean.getChapter_id();
            mComicId = freeReadingHistoryBean.getComic_id();
            isRead = freeReadingHistoryBean.getIsread();
        }

        initRecyclerView();
        // Share entries (38, 40) load the reader list from the server. Ad entries (39) make no
        // request and only show the chapter data. Any other value leaves the list empty.
        switch (actionType) {
            case ACTION_TYPE_SHARE:
            case ACTION_TYPE_SHARE_OTHER:
                mLoadingView.setVisibility(View.VISIBLE);
                requestData();
                // The rule is fetched up front only for unread entries (isRead 0). For read
                // entries it is first fetched when a pull-to-refresh finds no share address.
                if(isRead==0){
                    getFreeReadRule();
                }
                break;
            case ACTION_TYPE_AD:
                historyDetailAdapter.setBookData(freeReadingHistoryBean);
                break;
        }

    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        // Only the reset event is used, to update the time shown in the refresh header.
        mRefresh.setOnStartUpListener(new CanRefreshLayout.OnStartUpListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onReset() {
                if (mCanRefreshHeader != null) {
                    mCanRefreshHeader.reSetRefreshTime();
                }
            }
        });

        mShareListener = new CanShareListener() {
            @Override
            public void onWeiXinLogin(String oauthcode) {
            }

            @Override
            public void onComplete(int platform, OauthInfo info) {
                // A successful share shows a confirmation dialog with one OK button and then
                // closes the waiting dialog.
                new CustomDialog.Builder(context)
                        .setMessage(R.string.free_reading_share_success)
                        .setSingleButton(R.string.ok_subscriber, true, new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int id, CharSequence tag, boolean[] checkedItems) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                closeNoCancelDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if(context!=null&&!context.isFinishing()){
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onNoInstall(int platform, String platformName) {
                super.onNoInstall(platform, platformName);
                PhoneHelper.getInstance().show(R.string.free_read_share_no_app);
                if(context!=null&&!context.isFinishing()){
                    closeNoCancelDialog();
                }
            }

            @Override
            public void onError() {
                // After an error the rule is requested again, and freeReadRuleBean is replaced
                // when that reply succeeds.
                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                if(context!=null&&!context.isFinishing()){
                    getFreeReadRule();
                    closeNoCancelDialog();
                }

            }
        };


    }


    /**
     * The activity is passed to the adapter as well, and its onClick handles the five share button
     * ids.
     */
    private void initRecyclerView() {
        mRecyclerViewEmpty.setLayoutManager(new LinearLayoutManagerFix(context));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setRefreshEnabled(true);
        historyDetailAdapter = new FreeReadingHistoryDetailAdapter(this, actionType,isRead, this);
        mRecyclerViewEmpty.setAdapter(historyDetailAdapter);

    }

    /**
     * Shows the loading spinner and then starts the list request; the response and failure
     * callbacks hide it again.
     */
    private void requestData() {
        mLoadingView.setProgress(true, false, "");
        getFreeReadingPersonData();
    }

    /**
     * 获取分享人列表
     */
    private void getFreeReadingPersonData() {
        //设置所读章节数据
        historyDetailAdapter.setBookData(freeReadingHistoryBean);

        // Without a logged-in user no request is made, so only the book header is shown.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }


        // Posts the auth code, user name, action and chapter id. Each request in this class is
        // tagged with the activity and uses cache type 0.
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("free_read_history_detail").trim())
                .add("userauth", userBean.task_data.authcode)
                .add("Uname", userBean.Uname)
                .add("action", "" + freeReadingHistoryBean.getShare_action())
                .add("chapter_id", freeReadingHistoryBean.getChapter_id())
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object t) {
                        // The reply can arrive after the activity has finished, so views are
                        // touched only while it is still running.
                        if (context != null && !context.isFinishing()) {
                            mLoadingView.setProgress(false, false, "");
                            mLoadingView.setVisibility(View.GONE);
                            mRefresh.refreshComplete();
                            ResultBean result = Utils.getResultBean(t);
                            // Status 0 means success, and only then is the refresh time saved and
                            // the data parsed as a JSON array of people. A parse error is only
                            // printed and leaves the earlier list in place.
                            if (result != null && result.status == 0) {
                                mCanRefreshHeader.putRefreshTime();
                                try {
                                    List<FreeReadingHistoryGetPersonBean> list = JSON.parseArray(result.data, FreeReadingHistoryGetPersonBean.class);
                                    if (list != null) {
                                        historyDetailAdapter.setList(list);
                                    }


                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        super.onFailure(httpCode, errorCode, errorMsg);
                        // On failure the spinner is hidden and the refresh ends, but the list is
                        // left as it was.
                        if (context != null && !context.isFinishing() && mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                            mRefresh.refreshComplete();
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The waiting dialog opens before the request, so each failure path in getShareResult and
        // getShareBean, and the share listener, closes it again. Share types 0 to 4 follow the
        // button order, and the text argument is sent to the server as the platform.
        showNoCancelDialog(true, getString(R.string.msg_waiting));
        switch (v.getId()) {
            case R.id.ll_share_qq:
                getShareResult(0, "qq");
                break;
            case R.id.ll_share_qqzone:
                getShareResult(1, "qq空间");
                break;
            case R.id.ll_share_wechat:
                getShareResult(2, "微信");
                break;
            case R.id.ll_share_circle:
                getShareResult(3, "微信朋友圈");
                break;
            case R.id.ll_share_weibo:
                getShareResult(4, "微博");
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to CanShare so that a share started in another app can report back
        // to mShareListener.
        CanShare.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取分享的结果
     */
    private void getShareResult(final int shareType, final String platform) {

        UserBean userBean = App.getInstance().getUserBean();

        // A missing user or chapter id fails at once and closes the waiting dialog.
        if (userBean == null || TextUtils.isEmpty(mChapterId)) {
            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
            closeNoCancelDialog();
            return;
        }

        // Chapter id and platform go in the query string, and the auth code is posted as a field;
        // for chapter 12 and the first button the query is ?chapter_id=12&platform=qq.
        final String url = Utils.getInterfaceApi("share_free") + "?chapter_id=" + mChapterId+"&platform="+platform;

        CanOkHttp.getInstance()
                .url(url)
                .add("userauth", userBean.task_data.authcode)
                .setTag(context)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object t) {
                        if (context != null && !context.isFinishing()) {
                            ResultBean result = Utils.getResultBean(t);

                            if (result != null && result.status == 0) {
                                try {
                                    FreeReadShareBean shareBean = JSON.parseObject(result.data, FreeReadShareBean.class);

                                    // Even with a good reply, the share needs the rule's
                                    // share_addr. If getFreeReadRule has not succeeded yet, the
                                    // user gets the failure toast.
                                    if (freeReadRuleBean == null || TextUtils.isEmpty(freeReadRuleBean.share_addr)) {
                                        PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                        closeNoCancelDialog();
                                    } else {
                                        if (shareBean != null) {
                                            getShareBean(shareType, shareBean);
                                        }
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                    closeNoCancelDialog();
                                }
                            } else {
                                PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                                closeNoCancelDialog();
                            }
                        } else {
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            closeNoCancelDialog();
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, int errorCode, String errorMsg) {
                        if (context != null && !context.isFinishing()) {
                            super.onFailure(httpCode, errorCode, errorMsg);
                            PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                            closeNoCancelDialog();
                        }
                    }
                });


    }


    /**
     * 获取分享内容
     */
    private void getShareBean(final int shareType, final FreeReadShareBean shareBean) {
        //配置着陆页
        final int width = PhoneHelper.getInstance().dp2Px(105);
        // The cover bitmap is requested at 105 x 140 dp, a 3:4 ratio.
        final int height = PhoneHelper.getInstance().dp2Px(140);
        String cover = Utils.replaceFrontUrl_3_4(mComicId);

        // Every ".webp" is removed from the cover URL before it is loaded and used as imageUrl;
        // for example a/b.jpg.webp becomes a/b.jpg.
        if (!TextUtils.isEmpty(cover) && cover.endsWith(".webp")) {
            cover = cover.replace(".webp", "");
        }

        final String imageUrl = cover;


        Utils.getImageBitmap(cover, width, height, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                if (context != null && !context.isFinishing()) {
                    ShareContent shareContent = new ShareContent();


                    // The rule is checked again because this runs in a later, asynchronous
                    // callback.
                    if (freeReadRuleBean == null) {
                        PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                        closeNoCancelDialog();
                        return;
                    }
                    // For example, share_addr +
                    // "?productname=P&chapterid=12&comicid=34&username=Tom&sharecode=abc". Here
                    // the user name is URL-encoded.
                    String url = freeReadRuleBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + mChapterId + "&comicid=" + mComicId
                            + "&username="  + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + shareBean.authcode;

                    // Title and text use the comic and chapter names from the share_free reply,
                    // and the content carries both the bitmap and the cover URL.
                    shareContent.title = getString(R.string.free_read_share_title, shareBean.comic_name, shareBean.chapter_name);
                    shareContent.mShareImageBitmap = mShareImageBitmap;
                    shareContent.content = getString(R.string.free_read_share_content, shareBean.comic_name);
                    shareContent.URL = url;
                    shareContent.imageUrl = imageUrl;
                    //微博分享的时候带上链接
                    if (4 == shareType) {
                        String urlWeibo = freeReadRuleBean.share_addr + "?productname=" + Constants.PRODUCT_NAME + "&chapterid=" + mChapterId + "&comicid=" + mComicId
                                + "&username="  + URLEncoder.encode(App.getInstance().getUserBean().Uname) + "&sharecode=" + shareBean.authcode;
                        shareContent.content += urlWeibo;
                    }
                    // The outcome arrives in mShareListener, which closes the waiting dialog.
                    CanShare.getInstance().share(context, shareType, shareContent, mShareListener);


                } else {
                    PhoneHelper.getInstance().show(R.string.free_read_share_fail);
                    closeNoCancelDialog();
                }
            }
        }, true);
    }

    /**
     * A refresh reloads the list for any action type. It fetches the rule only while no share
     * address is held, so a rule that is already loaded is kept.
     */
    @Override
    public void onRefresh() {
        getFreeReadingPersonData();
        if (freeReadRuleBean==null||freeReadRuleBean.share_addr == null || "".equals(freeReadRuleBean.share_addr)) {
            getFreeReadRule();
        }
    }

    /**
     * 获取服务器信息
     */
    private void getFreeReadRule() {
        // Posts to the getservertime API and adds the chapter and comic ids only when they are
        // present.
        CanOkHttp canOkHttp = CanOkHttp.getInstance().
                setCacheType(0).
                setTag(context).
                url(Utils.getInterfaceApi("getservertime"));
        if (!TextUtils.isEmpty(mChapterId)) {
            canOkHttp.add("chapter_id", mChapterId);
        }
        if (!TextUtils.isEmpty(mComicId)) {
            canOkHttp.add("comic_id", mComicId);
        }

        canOkHttp
                .post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object result) {
                if (context != null && !context.isFinishing()) {
                    ResultBean resultBean = Utils.getResultBean(result);
                    // A null reply or a non-zero status leaves freeReadRuleBean as it was, and a
                    // parse error is only printed.
                    if (resultBean == null) return;

                    if (resultBean.status == 0) {
                        try {
                            freeReadRuleBean = JSON.parseObject(resultBean.data, FreeReadRuleBean.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }

            }

            // Failure does nothing here, so the rule stays unset until a refresh or a share error
            // asks for it again.
            @Override
            public void onFailure(int httpCode, int errorCode, String errorMsg) {
                if (context != null && context.isFinishing()) {
                    return;
                }

            }
        });


    }
}
