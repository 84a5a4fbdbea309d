/*
 * A bottom-sheet panel that lists share targets and post actions for one community article and
 * carries them out. The constructor inflates one of two layouts, binds the views, takes the
 * activity's ShareHelper and fills a grid with five fixed share entries; setData then stores the
 * article and appends owner-only or visitor-only entries after them. A tap goes through onOperate,
 * which starts a share, the highlight-card flow, the report screen or a delete, and then dismisses
 * the panel. showBlurringView shows the panel only once setData has supplied an article, placing a
 * snapshot of the activity's root view behind it. The operations share articleBean, curUserId and
 * the image domain and size strings read from the logged-in user.
 */
package com.raldazo.icartoon.ui.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canshare.listener.CanShareListener;
import com.canyinghao.canshare.model.OauthInfo;
import com.canyinghao.canshare.model.ShareContent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleOperateFunction;
import com.raldazo.icartoon.model.CircleTopicBean;
import com.raldazo.icartoon.model.MarkTitleBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserNumBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.adapter.CircleOperateAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleCallBack;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.DeleteArticleRequest;
import com.raldazo.icartoon.ui.circle.logic.request.UsePropRequest;
import com.raldazo.icartoon.ui.community.InformationReportActivity;
import com.raldazo.icartoon.ui.mine.StoreActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.dialog.MarkTitleDialog;
import com.raldazo.icartoon.view.other.ShareHelper;
import com.raldazo.icartoon.view.other.ShareHorizontalDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区分享/操作面板
 */
public class CircleShareDialog extends BaseBottomSheetDialog {

    /**
     * Share engine taken from the hosting activity in the constructor; it has to be non-null by
     * then, because initListener calls setShareListener on it directly.
     */
    private ShareHelper shareView;

    @BindView(R.id.rv_operates)
    RecyclerView rvOperates;

    private CircleOperateAdapter circleOperateAdapter;

    private BaseActivity baseActivity;

    /**
     * The article every operation acts on; null until setData is called, and replaced only when a
     * different article id arrives.
     */
    private CircleArticleBean articleBean;

    /**
     * Holds the five share entries built once at construction; they stay at the front of the grid
     * for the whole life of the panel.
     */
    private List<CircleOperateFunction> constantFunctions = new ArrayList<>();
    /**
     * Entries appended for the current article only, kept here so deployCustomFunction can remove
     * exactly these from the adapter before adding the next article's set.
     */
    private List<CircleOperateFunction> customFunctions = new ArrayList<>();

    /**
     * 图片域名
     */
    private String imageDomain = "";
    /**
     * 图片尺寸
     */
    private String imageLimit = "";

    /**
     * Logged-in user id, parsed in setData and compared with the article's useridentifier to
     * choose owner or visitor entries; it stays 0 when no user is logged in.
     */
    private long curUserId;
    /**
     * Reset before each highlight query and set in its callback when a usable entry is found;
     * while it stays false the store screen opens instead of the title dialog.
     */
    private boolean hasPower;

    /**
     * Optional hook told after the report screen has been opened; null means nothing extra
     * happens.
     */
    private ItemClickListener itemClickListener;

    @BindView(R.id.sdv_header_bg)
    ImageView mSdvHeaderBg;

    /**
     * Lets the host react to the report entry; it receives the tapped item view.
     */
    public interface ItemClickListener {
        void doReport(View v);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The order of steps matters: views must be bound before initView uses rvOperates, and
     * shareView must be fetched before initListener registers the share listener on it.
     */
    public CircleShareDialog(BaseActivity context) {
        super(context);
        baseActivity = context;
        // Inflated without a parent, so the explicit MATCH_PARENT params given to setContentView
        // are what size the content.
        View contentLayout = LayoutInflater.from(context).inflate(PlatformBean.isKmh()? R.layout.kmh_dialog_article_operate : R.layout.dialog_article_operate, null);
        this.setContentView(contentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentLayout);
        // For this layout variant the container the sheet wraps the content in is made
        // transparent, so only the layout's own background is drawn.
        if (PlatformBean.isKmh()) {
            ((View) contentLayout.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
        if (baseActivity != null) {
            shareView = baseActivity.getShareView();
        }
        initView();
        initListener();
    }

    private void initView() {
        // Five columns, so the five fixed share entries fill the first row and any custom entries
        // wrap onto the next one.
        GridLayoutManagerFix layoutManager = new GridLayoutManagerFix(baseActivity, 5);
        rvOperates.setLayoutManager(layoutManager);
        if (PlatformBean.isKmh()) {
            int dividerWidth = (int) getContext().getResources().getDimension(R.dimen.dimen_1);
            int color = App.getInstance().getResources().getColor(R.color.colorBlackE);
            rvOperates.addItemDecoration(new ShareHorizontalDividerDecoration(getContext(), dividerWidth, color));
        }
        // The adapter must exist before deployConstantFunction runs, because that method hands its
        // list straight to it.
        circleOperateAdapter = new CircleOperateAdapter(rvOperates);
        rvOperates.setAdapter(circleOperateAdapter);

        deployConstantFunction();
        // The logic center used by the highlight flow for both the card-count query and the card
        // use request.
        logicCenter = new CircleLogicCenter(baseActivity);
    }

    private void initListener() {
        // Each item tap is mapped back to its CircleOperateFunction by position; a position with
        // no item is ignored.
        circleOperateAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                CircleOperateFunction function = circleOperateAdapter.getItem(position);
                if (function != null) {
                    onOperate(function, view);
                }
            }

        });

        // Every share outcome shows a toast and closes the progress dialog opened in
        // shareThreePartyPlatform, unless the activity is already finishing.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int type, OauthInfo openInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }

            @Override
            public void onNoInstall(int type, String platform) {
                super.onNoInstall(type, platform);
                // The platform string passed in by the share library is shown as the toast text
                // itself.
                PhoneHelper.getInstance().show(platform);
                if (baseActivity != null && !baseActivity.isFinishing() && shareView != null) {
                    baseActivity.cancelProgressDialog();
                }
            }
        });


    }

    /**
     * 对应操作点击
     *
     * @param func
     * @param view
     */
    private void onOperate(CircleOperateFunction func, View view) {
        // Dispatches on operateType; whichever branch runs, and for any type not listed, the panel
        // is dismissed at the end, while the highlight, share and delete work may still be
        // running.
        switch (func.operateType) {
            case CircleOperateFunction.TYPE_OPERATE_HIGHLIGHT://醒目
                // Analytics event for the tap, tagged with the post id and every topic and
                // community the article belongs to.
                UmengCircleClickBean clickBean = new UmengCircleClickBean("醒目");
                clickBean.setElementPosition(view);
                clickBean.post_id = (int) articleBean.id;
                if (articleBean.topics != null && !articleBean.topics.isEmpty()) {
                    for (CircleTopicBean topicBean : articleBean.topics) {
                        clickBean.addTopic(topicBean);
                    }
                }
                if (articleBean.stars != null && !articleBean.stars.isEmpty()) {
                    for (CircleInfoBean circleInfoBean : articleBean.stars) {
                        clickBean.addCommunity(circleInfoBean);
                    }
                }
                UMengHelper.getInstance().onEventCircleClick(clickBean);
                // Cleared before each query so a true left over from an earlier tap cannot
                // suppress the store screen.
                hasPower = false;
                // Closed again in both the success and the failure callback of the query below.
                baseActivity.showProgressDialog("");
                logicCenter.getUserNumByType(new CircleCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        baseActivity.cancelProgressDialog();
                        try {
                            List<UserNumBean> userNumBeans = (List<UserNumBean>) object;
                            if (userNumBeans != null && !userNumBeans.isEmpty()) {
                                for (UserNumBean userNumBean : userNumBeans) {
                                    // Only an entry with main_type 1005 and a positive number
                                    // counts; each such entry opens a MarkTitleDialog, seeded with
                                    // the article's show_title flag and current title color.
                                    if (userNumBean.main_type == 1005 && userNumBean.number > 0) {//有就打开新对话框
                                        hasPower = true;
                                        new MarkTitleDialog.Builder(baseActivity)
                                                .setOnMarkUseListener(new MarkTitleDialog.OnMarkUseListener() {
                                                    @Override
                                                    public void onMarkUse(MarkTitleBean markTitleBean, String title) {
                                                        UsePropRequest usePropRequest = new UsePropRequest();
                                                        // An empty custom title falls back to the article's
                                                        // own title, so the request always carries some
                                                        // title text.
                                                        if (TextUtils.isEmpty(title)) {//无自定义
                                                            usePropRequest.setExtra_title(articleBean.title);
                                                        } else {
                                                            usePropRequest.setExtra_title(title);
                                                        }
                                                        // When the chosen color is exactly "333333" an empty
                                                        // extra_info is sent; any other color string is sent
                                                        // unchanged.
                                                        if (markTitleBean.color.equals("333333")) {
                                                            usePropRequest.setExtra_info("");
                                                        } else {
                                                            usePropRequest.setExtra_info(markTitleBean.color);
                                                        }
                                                        // Uses one card, with goods type 1005, on this
                                                        // article.
                                                        usePropRequest.setNumber(1);
                                                        usePropRequest.setGoods_type(1005);
                                                        usePropRequest.setTarget_id(articleBean.id);
                                                        logicCenter.useProp(usePropRequest, new CircleCallBack() {
                                                            @Override
                                                            public void onSuccess(Object object) {
                                                                PhoneHelper.getInstance().show(R.string.mark_title_use_success);
                                                                // Two EventBus events are posted as Intents: the
                                                                // first carries the article id, the chosen color as
                                                                // picked (even "333333") and the raw title, which
                                                                // can be empty even though the request used the
                                                                // article title; the second only names a user
                                                                // refresh. The task helper is then run with
                                                                // STRONG_CARD.
                                                                Intent intent = new Intent("ACTION_USE_MARK_SUCCESS");
                                                                intent.putExtra("target_id", articleBean.id);
                                                                intent.putExtra("extra_info", markTitleBean.color);
                                                                intent.putExtra("extra_title", title);
                                                                EventBus.getDefault().post(intent);
                                                                Intent intent1 = new Intent("NOVEL_EVENT_USER_REFRESH");
                                                                EventBus.getDefault().post(intent1);
                                                                UserTaskNewHelper.getInstance().executeTask(baseActivity, TaskTriggerType.STRONG_CARD);
                                                            }

                                                            @Override
                                                            public void onFailed(int code) {
                                                                PhoneHelper.getInstance().show(R.string.msg_network_error);
                                                            }
                                                        });
                                                    }
                                                })
                                                .setHasTitle(articleBean.show_title == 1)
                                                .setCurrentColor(articleBean.title_color)
                                                .show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed cast or dialog error is only logged; hasPower keeps
                            // whatever value it had at that point, which decides the store
                            // fallback below.
                            e.printStackTrace();
                        }
                        // A null or empty list, or one with no usable entry, opens the store with
                        // the same 1005 code.
                        if (!hasPower) {
                            StoreActivity.startActivityDialog(baseActivity, 1005);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure only a network error toast is shown; neither the dialog nor
                        // the store opens.
                        baseActivity.cancelProgressDialog();
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
                break;

            case CircleOperateFunction.TYPE_SHARE_QQ://QQ
            case CircleOperateFunction.TYPE_SHARE_QZONE://QQ空间
            case CircleOperateFunction.TYPE_SHARE_WECHAT://微信
            case CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE://朋友圈
            case CircleOperateFunction.TYPE_SHARE_SINA://微博
                // All five share types go to one method, which picks the platform call from the
                // same type value after the image has loaded.
                shareThreePartyPlatform(func.operateType, view);
                break;

            case CircleOperateFunction.TYPE_OPERATE_REPORT://举报
                // An article id of 0 is treated as no id, so the report screen receives null
                // rather than "0".
                CircleArticleBean article = articleBean;
                String id = null;
                if (article != null) {
                    id = article.id == 0L ? null : String.valueOf(article.id);
                }
                // The report screen is opened with type 1 before the host listener and the
                // analytics event run.
                InformationReportActivity.startActivity(baseActivity, id, 1);
                if (itemClickListener != null) {
                    itemClickListener.doReport(view);
                }

                UmengCircleClickBean bean = new UmengCircleClickBean("举报");
                bean.setElementPosition(view);
                bean.post_id = (int) articleBean.id;
                for (CircleTopicBean topicBean : articleBean.topics) {
                    bean.addTopic(topicBean);
                }
                for (CircleInfoBean circleInfoBean : articleBean.stars) {
                    bean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(bean);
                break;

            case CircleOperateFunction.TYPE_OPERATE_DELETE://删除
                // Without a ShareCallback the panel asks for confirmation and deletes through
                // showDeleteDialog; with one, the article is handed to the host and no
                // confirmation is shown here.
                if (callback == null) {
                    showDeleteDialog();
                } else {
                    callback.delete(articleBean);
                }

                UmengCircleClickBean delBean = new UmengCircleClickBean("删除");
                delBean.setElementPosition(view);
                delBean.post_id = (int) articleBean.id;
                for (CircleTopicBean topicBean : articleBean.topics) {
                    delBean.addTopic(topicBean);
                }
                for (CircleInfoBean circleInfoBean : articleBean.stars) {
                    delBean.addCommunity(circleInfoBean);
                }
                UMengHelper.getInstance().onEventCircleClick(delBean);
                break;
        }
        // Checked first so dismiss is not called on a panel that is already hidden.
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * 设置帖子信息
     *
     * @param articleBean
     */
    public void setData(CircleArticleBean articleBean) {
        // User data is reread on every call, even for the same article, so the image domain and
        // user id follow the current login.
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            if (userBean.community_data != null) {//弄图片域名
                imageDomain = userBean.community_data.imagedomain;
                imageLimit = userBean.community_data.imagelimit;
            }
            // Uid must be a decimal number; Long.parseLong throws NumberFormatException otherwise.
            curUserId = Long.parseLong(userBean.Uid);
        }
        // The same article id again keeps the current entries untouched; a null article is still
        // stored, and deployCustomFunction then removes the custom entries and leaves only the
        // share row.
        if (articleBean != null && this.articleBean != null && articleBean.id == this.articleBean.id) return;

        this.articleBean = articleBean;
        deployCustomFunction();
    }

    /**
     * Tapping the backdrop or the list area outside an item's child view closes the panel.
     */
    @OnClick({R.id.view_area_bg, R.id.rv_operates})
    public void onViewClicked(View view) {
        if (isShowing()) {
            dismiss();
        }
    }


    private CircleLogicCenter logicCenter;

    /**
     * 分享至第三方平台
     *
     * @param type
     * @param v
     */
    private void shareThreePartyPlatform(final int type, final View v) {
        // Without an article or share engine the method returns before any progress dialog is
        // shown, so nothing is left to close.
        if (articleBean == null || shareView == null) return;
        baseActivity.showProgressDialog("");
        ShareContent shareModel = new ShareContent();
        // The article title is used only when show_title is 1 and the title is not empty;
        // otherwise a formatted string built from the author's username is used.
        if (articleBean.show_title == 1 && !TextUtils.isEmpty(articleBean.title)) {
            shareModel.title = articleBean.title;
        } else {
            shareModel.title = baseActivity.getResources().getString(R.string.circle_share_txt2, articleBean.username);
        }
        String shareImg = "";
        // Only the first image is shared.
        if (CommunityUtils.isNotEmpty(articleBean.imageList)) {
            String cloneUrl = articleBean.imageList.get(0);
            // Keeps the path up to and including the first "jpg", when there is one. For example,
            // "a/b.jpg_200x" becomes "a/b.jpg" before the domain and size suffix are added around it.
            int jpgIndex = cloneUrl.indexOf("jpg");
            if (jpgIndex >= 0) {
                cloneUrl = cloneUrl.substring(0, jpgIndex + 3);
            }
            // With domain "D", path "a/b.jpg" and limit "L" the result is "Da/b.jpgL"; with no
            // images shareImg stays empty.
            shareImg = imageDomain + cloneUrl + imageLimit;
        }
        if (!TextUtils.isEmpty(shareImg) && shareImg.endsWith(".webp")) {
            // replace removes every ".webp" in the URL, not only the trailing one, so "x.jpg.webp"
            // becomes "x.jpg".
            shareImg = shareImg.replace(".webp", "");
        }
        // The count in the text is view_count when it is positive, otherwise supportnum, formatted
        // through Utils.getStringByLongNumber.
        String txt = baseActivity.getResources().getString(R.string.circle_share_txt1, Utils.getStringByLongNumber(articleBean.view_count > 0 ? articleBean.view_count : articleBean.supportnum));
        // The image is fetched off the main thread, and the share goes on when it arrives (null on
        // a failed download).
        final String image = shareImg;
        Utils.getImageBitmap(shareImg, 0, 0, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap bitmap) {
                // With no image URL the bundled share picture and the default image URL are used,
                // whatever bitmap the callback delivered.
                if (TextUtils.isEmpty(image)) {
                    shareModel.mShareImageBitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.community_share);
                    shareModel.imageUrl = Constants.SHARE_MKXQ_DEFURL;
                } else {
                    shareModel.mShareImageBitmap = bitmap;
                    shareModel.imageUrl = image;
                }
                // Link defaults to Constants.WEB_M_APP and is replaced by the article's share_url
                // when that is not empty.
                String url = Constants.WEB_M_APP;
                if (!TextUtils.isEmpty(articleBean.share_url)) {
                    url = articleBean.share_url;
                }
                shareModel.URL = url;
                shareView.setShareContent(shareModel);
                UmengCircleClickBean bean = new UmengCircleClickBean();
                bean.setElementPosition(v);
                // Rechecked because the callback runs later, after setData may have been called
                // again.
                if (articleBean != null) {
                    bean.post_id = (int) articleBean.id;
                    for (CircleTopicBean topicBean : articleBean.topics) {
                        bean.addTopic(topicBean);
                    }
                    for (CircleInfoBean circleInfoBean : articleBean.stars) {
                        bean.addCommunity(circleInfoBean);
                    }
                }

                // Each branch sets the same text and calls its own platform method; only
                // TYPE_SHARE_SINA appends the link, so text "T" and url "U" give "TU" with no
                // separator.
                switch (type) {
                    case CircleOperateFunction.TYPE_SHARE_QQ://QQ分享
                        shareModel.content = txt;
                        shareView.qqShare();
                        bean.element_text = "QQ分享";
                        break;
                    case CircleOperateFunction.TYPE_SHARE_QZONE://Qqzone分享
                        shareModel.content = txt;
                        shareView.qqZoneShare();
                        bean.element_text = "QQ空间分享";
                        break;
                    case CircleOperateFunction.TYPE_SHARE_WECHAT://微信分享
                        shareModel.content = txt;
                        shareView.weiChatShare();
                        bean.element_text = "微信分享";
                        break;
                    case CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE://朋友圈分享
                        shareModel.content = txt;
                        shareView.weiChatTimeLineShare();
                        bean.element_text = "朋友圈分享";
                        break;
                    case CircleOperateFunction.TYPE_SHARE_SINA://微博分享
                        shareModel.content = txt + url;
                        shareView.sinaShare();
                        bean.element_text = "微博分享";
                        break;
                }
                // The analytics event is sent after the share call, with element_text naming the
                // chosen platform.
                UMengHelper.getInstance().onEventCircleClick(bean);
                final CircleArticleBean article = articleBean;
                // The progress dialog shown above is closed 1000 ms after the share starts, whether
                // or not the share has reported back. The share listener callbacks may close it
                // earlier.
                rvOperates.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.cancelProgressDialog();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 进入Dialog 先获取Activity根视图的截屏，并显示
     */
    public void showBlurringView() {
        // With no article the method returns without showing the panel at all.
        if (articleBean == null) {
            return;
        }
        if (baseActivity != null) {
            try {
                View decorView = baseActivity.getRootView();
                // Drawing cache is switched on only to grab the current screen, then destroyed and
                // switched off again so the root view does not keep it.
                decorView.setDrawingCacheEnabled(true);
                Bitmap bmp = decorView.getDrawingCache();
                // A recycled cache bitmap is treated as no snapshot, so the white fallback is used
                // instead.
                if (null != bmp && bmp.isRecycled()) {
                    bmp = null;
                }
                if (bmp != null) {
                    // The snapshot bitmap is taken through createBitmap before destroyDrawingCache
                    // runs.
                    bmp = Bitmap.createBitmap(bmp);
                }
                decorView.destroyDrawingCache();
                decorView.setDrawingCacheEnabled(false);
                if (bmp != null) {
                    mSdvHeaderBg.setImageBitmap(bmp);
                } else {
                    // White is used when there is no snapshot, when any Throwable occurs during
                    // capture, or when there is no activity.
                    mSdvHeaderBg.setImageResource(R.color.colorWhite);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                mSdvHeaderBg.setImageResource(R.color.colorWhite);
            }
        } else {
            mSdvHeaderBg.setImageResource(R.color.colorWhite);
        }

        // Shown through the superclass only after the backdrop image has been set.
        super.show();
    }

    /**
     * When set, the delete entry hands the article to the host instead of running the built-in
     * confirmation and request.
     */
    public interface ShareCallback {
        void delete(CircleArticleBean articleBean);
    }

    private ShareCallback callback;

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示删除面板
     */
    private void showDeleteDialog() {
        // Both colors are resolved up front and the message color is picked by
        // PlatformBean.isKmh().
        int defaultColor = baseActivity.getResources().getColor(R.color.themeBlack6);
        int kmhColor = baseActivity.getResources().getColor(R.color.themeBlack3);
        new CustomDialog.Builder(baseActivity)
                .setMessage(R.string.community_article_delete)
                .setMessageTextColor(PlatformBean.isKmh() ? kmhColor : defaultColor)
                .setNegativeButton(R.string.community_article_cancel, true, new CanDialogInterface.OnClickListener() {
                    // Empty listener: the cancel button does nothing beyond what the builder does
                    // for it.
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] isCheck) {

                    }
                })
                .setPositiveButton(R.string.community_article_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence msg, boolean[] isCheck) {
                        // Deletion starts only after the user confirms.
                        deleteArticle();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 删除文章
     */
    private void deleteArticle() {
        // A fresh CircleLogicCenter sends the request with the article id and its starid_list; the
        // callback is null, so no result is handled here.
        CircleLogicCenter circleLogicCenter = new CircleLogicCenter(baseActivity);
        DeleteArticleRequest params = new DeleteArticleRequest();
        params.setArticleId(articleBean.id);
        params.setStarIds(articleBean.starid_list);
        circleLogicCenter.deleteArticle(params, null);
    }

    /**
     * 部署固定功能
     */
    private void deployConstantFunction() {
        // Cleared first so a repeated call cannot duplicate entries; setList then replaces the
        // adapter content, which is why this must run before any custom entries are added.
        constantFunctions.clear();
        CircleOperateFunction wechat = new CircleOperateFunction();
        wechat.operateType = CircleOperateFunction.TYPE_SHARE_WECHAT;
        wechat.operateName = R.string.share_weixin;
        wechat.operateImageResId = PlatformBean.isKmh() ? R.mipmap.icon_wx_kmh : R.mipmap.icon_read_wx2;
        constantFunctions.add(wechat);

        CircleOperateFunction wechatTimeLine = new CircleOperateFunction();
        wechatTimeLine.operateType = CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE;
        wechatTimeLine.operateName = R.string.share_weixin_circle;
        wechatTimeLine.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_pyq_kmh : R.mipmap.icon_read_pyq3;
        constantFunctions.add(wechatTimeLine);

        CircleOperateFunction qq = new CircleOperateFunction();
        qq.operateType = CircleOperateFunction.TYPE_SHARE_QQ;
        qq.operateName = R.string.share_qq;
        qq.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_qq_kmh : R.mipmap.icon_read_qq1;
        constantFunctions.add(qq);

        CircleOperateFunction qqZone = new CircleOperateFunction();
        qqZone.operateType = CircleOperateFunction.TYPE_SHARE_QZONE;
        qqZone.operateName = R.string.share_qzone;
        qqZone.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_qqkj_kmh : R.mipmap.icon_read_qqkj5;
        constantFunctions.add(qqZone);

        CircleOperateFunction sina = new CircleOperateFunction();
        sina.operateType = CircleOperateFunction.TYPE_SHARE_SINA;
        sina.operateName = R.string.share_sina;
        sina.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_wb_kmh : R.mipmap.icon_read_wb4;
        constantFunctions.add(sina);

        circleOperateAdapter.setList(constantFunctions);
    }

    /**
     * 部署自定义功能
     */
    private void deployCustomFunction() {
        // The previous article's entries are taken out of the adapter before new ones are built,
        // so the grid never shows two sets.
        if (CommunityUtils.isNotEmpty(customFunctions)) {
            circleOperateAdapter.removeList(customFunctions);
            customFunctions.clear();
        }
        // A null article leaves only the five share entries.
        if (articleBean == null) return;

        // The author gets highlight and delete; anyone else gets report. With no logged-in user
        // curUserId is 0, so only an article whose useridentifier is 0 counts as the user's own.
        if (articleBean.useridentifier == curUserId) {//发帖人
            CircleOperateFunction highLight = new CircleOperateFunction();
            highLight.operateType = CircleOperateFunction.TYPE_OPERATE_HIGHLIGHT;
            highLight.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_xm_kmh : R.mipmap.icon_read_xmu18;
            highLight.operateName = R.string.opr_article_highlight;
            customFunctions.add(highLight);

            CircleOperateFunction delete = new CircleOperateFunction();
            delete.operateType = CircleOperateFunction.TYPE_OPERATE_DELETE;
            delete.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_sc_kmh : R.mipmap.icon_read_laji14;
            delete.operateName = R.string.opr_delete;
            customFunctions.add(delete);

        } else {//非发帖人
            CircleOperateFunction report = new CircleOperateFunction();
            report.operateType = CircleOperateFunction.TYPE_OPERATE_REPORT;
            report.operateImageResId = PlatformBean.isKmh()? R.mipmap.icon_jb_kmh : R.mipmap.icon_read_jbb12;
            report.operateName = R.string.report_title;
            customFunctions.add(report);
        }

        // Appended after the five share entries, so they start the second grid row.
        circleOperateAdapter.addMoreList(customFunctions);
    }
}
