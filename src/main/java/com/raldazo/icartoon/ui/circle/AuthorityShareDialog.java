/*
 * Bottom sheet for one circle article that shows a five-column grid of share targets, the
 * operations the viewer may run on the article, and a bottom row of moderation toggles. The
 * constructor inflates and binds the layout, initView loads the fixed share entries, and
 * initListener wires grid taps and share results. setData must run before showBlurringView: it
 * records the viewer and article, then getUserIspower asks the server for permissions, shows the
 * allowed bottom buttons and calls deployCustomFunction to append the extra operations. Grid taps
 * go through onOperate, and bottom buttons go through setArticleStatus, which posts the change and
 * broadcasts the updated article on EventBus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanOnItemListener;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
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
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserNumBean;
import com.raldazo.icartoon.model.UserPowerBean;
import com.raldazo.icartoon.model.umeng.UmengCircleClickBean;
import com.raldazo.icartoon.ui.CircleAuthorityAdapter;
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
 * 作者权限Dialog
 */

public class AuthorityShareDialog extends BaseBottomSheetDialog {
    /**
     * Background image, filled by showBlurringView with a snapshot of the activity's root view, or
     * a plain white fill when no snapshot can be taken.
     */
    @BindView(R.id.sdv_header_bg)
    ImageView mSdvHeaderBg;
    /**
     * Grid whose head is the share entries from deployConstantFunction and whose tail is rebuilt
     * by deployCustomFunction; a click on the grid area itself dismisses the dialog through
     * onViewClicked.
     */
    @BindView(R.id.rv_article_operate)
    RecyclerView rvOperates;
    /**
     * Bottom-row moderation buttons; each is visible only when its permission count from
     * getuserispower is at least 1.
     */
    @BindView(R.id.btn_plus_fine)
    LinearLayout btnPlusFine;
    /**
     * Each space view has the opposite visibility of its button after a permission result, so a
     * hidden button leaves a gap of the same slot.
     */
    @BindView(R.id.btn_plus_fine_space)
    View btnPlusFineSpace;
    /**
     * Label switches between the add and cancel wording from iselite, and flips again after a
     * successful setArticleStatus call.
     */
    @BindView(R.id.tv_plus_fine)
    TextView tvPlusFine;
    @BindView(R.id.btn_recommend)
    LinearLayout btnRecommend;
    @BindView(R.id.btn_recommend_space)
    View btnRecommendSpace;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.btn_notice)
    LinearLayout btnNotice;
    @BindView(R.id.btn_notice_space)
    View btnNoticeSpace;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_set_up)
    LinearLayout btnSetUp;
    @BindView(R.id.btn_set_up_space)
    View btnSetUpSpace;
    @BindView(R.id.tv_set_up)
    TextView tvSetUp;
    /**
     * Whole moderation row and its divider; hidden when there is no user, when the request fails,
     * or when none of the four buttons is visible.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bottom_line)
    View llBottomLine;

    /**
     * Share helper taken from the host activity; initListener calls setShareListener on it without
     * a null check, so the activity must supply one.
     */
    private ShareHelper shareView;

    private BaseActivity baseActivity;
    /**
     * Optional hook, told about a report tap after the report screen has been started.
     */
    private CircleShareDialog.ItemClickListener itemClickListener;
    private CircleAuthorityAdapter circleOperateAdapter;

    /**
     * Article the dialog acts on; replaced by setData and changed in place by setArticleStatus
     * before it is broadcast.
     */
    private CircleArticleBean articleBean;

    private UserBean userBean;

    /**
     * Prefix and suffix wrapped around the first image path to build the share image URL; both
     * stay empty until setData finds community data.
     */
    private String imageDomain = "";
    private String imageLimit  = "";
    /**
     * Numeric id of the signed-in user, parsed in setData and compared with the article author to
     * choose author or non-author operations; stays 0 until a Uid parses.
     */
    private int    curUserId;

    /**
     * Share entries that always lead the grid; customFunctions holds the tail that is removed and
     * rebuilt on every permission result.
     */
    private List<CircleOperateFunction> constantFunctions = new ArrayList<>();
    private List<CircleOperateFunction> customFunctions   = new ArrayList<>();
    /**
     * Context the article is viewed in: "TYPE_CIRCLE" and "TYPE_TOPIC" decide relation_type, the
     * star_id or topic_id sent, and the delete reason; any other value leaves those at their
     * defaults. fromTypeID is the id of that circle or topic.
     */
    private String fromType;
    private long fromTypeID;
    /**
     * Reset on each deployCustomFunction call; when true, a delete tap opens the second-level
     * moderator dialog instead of the author confirm flow.
     */
    private boolean isShowDelAndNotSelf;//非本人且有删除权限

    /**
     * initView must run before initListener, because the item listener is set on the adapter that
     * initView creates.
     */
    public AuthorityShareDialog(BaseActivity baseActivity,String from_type_,long _fromTypeID) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.fromType = from_type_;
        this.fromTypeID = _fromTypeID;
        // PlatformBean.isKmh picks between two layouts; the same flag also chooses icons, dividers
        // and colors throughout the class.
        View view = LayoutInflater.from(baseActivity).inflate(PlatformBean.isKmh()?R.layout.kmh_dialog_article_authority:R.layout.dialog_article_authority, null);
        setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        if (PlatformBean.isKmh()){
            // The parent exists only after setContentView, so the transparent background is
            // applied after it.
            View parent = (View)view.getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
        }

        if (baseActivity != null) {
            shareView = baseActivity.getShareView();

        }
        // design_bottom_sheet is the container id used by the material bottom sheet; the rounded
        // background drawable is set on it only off that platform.
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        //设置背景
        if (bottomSheet != null&&!PlatformBean.isKmh()) {
            bottomSheet.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.shape_authority_share_dialog));
        }
        initView();
        initListener();
    }
    private void initView() {
        // Five columns, so the five share entries fill exactly the first row and custom entries
        // start a new one.
        rvOperates.setLayoutManager(new GridLayoutManagerFix(baseActivity,5));
        if (PlatformBean.isKmh()){
            // On that platform a horizontal divider of dimen_1 thickness in colorBlackE is drawn
            // between grid rows.
            int ShareItemDecoration1Height = (int)getContext().getResources().getDimension(R.dimen.dimen_1);
            int ShareItemDecoration1Color = App.getInstance().getResources().getColor(R.color.colorBlackE);
            rvOperates.addItemDecoration(new ShareHorizontalDividerDecoration(getContext(), ShareItemDecoration1Height, ShareItemDecoration1Color));
        }
        circleOperateAdapter = new CircleAuthorityAdapter(rvOperates);
        // Share entries are loaded right after the adapter so they show before any permission
        // result; the logic center made below serves the highlight flow.
        rvOperates.setAdapter(circleOperateAdapter);

        //总是会显示的功能
        deployConstantFunction();
        logicCenter = new CircleLogicCenter(baseActivity);
    }

    private void initListener() {
        circleOperateAdapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
                // A null item for the tapped position is ignored.
                CircleOperateFunction operate = circleOperateAdapter.getItem(position);
                if (operate != null)
                    onOperate(operate,view);
            }
        });

        // Each outcome shows its toast first, then closes the activity's progress dialog only
        // while the activity is alive and the helper is set; the toast appears even if the
        // activity is finishing.
        shareView.setShareListener(new CanShareListener() {
            @Override
            public void onComplete(int platform, OauthInfo oauthInfo) {
                PhoneHelper.getInstance().show(R.string.share_success);
                if (baseActivity == null || baseActivity.isFinishing() || shareView == null)
                    return;
                baseActivity.cancelProgressDialog();
            }

            @Override
            public void onError() {
                PhoneHelper.getInstance().show(R.string.share_failed);
                if (baseActivity == null || baseActivity.isFinishing() || shareView == null)
                    return;
                baseActivity.cancelProgressDialog();
            }

            @Override
            public void onCancel() {
                PhoneHelper.getInstance().show(R.string.share_cancel);
                if (baseActivity == null || baseActivity.isFinishing() || shareView == null)
                    return;
                baseActivity.cancelProgressDialog();
            }

            @Override
            public void onNoInstall(int platform, String message) {
                super.onNoInstall(platform, message);
                PhoneHelper.getInstance().show(message);
                if (baseActivity == null || baseActivity.isFinishing() || shareView == null)
                    return;
                baseActivity.cancelProgressDialog();
            }
        });
    }

    /**
     * Dispatches a grid tap by operateType: share types go to shareThreePartyPlatform, highlight
     * checks the user's prop stock, report opens the report screen, and delete picks the moderator
     * or author path. The dialog is dismissed after every branch, while the asynchronous work
     * keeps running against the activity.
     */
    private void onOperate(CircleOperateFunction operate,View view) {
        switch (operate.operateType) {
            case CircleOperateFunction.TYPE_SHARE_QQ:
            case CircleOperateFunction.TYPE_SHARE_QZONE:
            case CircleOperateFunction.TYPE_SHARE_WECHAT:
            case CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE:
            case CircleOperateFunction.TYPE_SHARE_SINA:
                shareThreePartyPlatform(operate.operateType,view);
                break;
            case CircleOperateFunction.TYPE_OPERATE_HIGHLIGHT:
                // Analytics event carries the article id cast to int plus every topic and circle
                // of the article, with both lists checked for null in this branch.
                UmengCircleClickBean bean = new UmengCircleClickBean("醒目");
                bean.setElementPosition(view);
                bean.post_id = (int)articleBean.id;
                if (articleBean.topics!=null &&!articleBean.topics.isEmpty()){
                    for (CircleTopicBean bean_ : articleBean.topics) {
                        bean.addTopic(bean_);
                    }
                }
                if (articleBean.stars!=null &&!articleBean.stars.isEmpty()){
                    for (CircleInfoBean bean_ : articleBean.stars) {
                        bean.addCommunity(bean_);
                    }
                }
                UMengHelper.getInstance().onEventCircleClick(bean);

                //醒目
                hasPower = false;
                baseActivity.showProgressDialog("");
                logicCenter.getUserNumByType(new CircleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        baseActivity.cancelProgressDialog();

                        try {
                            // An unexpected payload type throws here and is caught below, which
                            // leaves hasPower false and sends the user to the store.
                            List<UserNumBean> dataList = (List<UserNumBean>) o;
                            if (dataList != null && !dataList.isEmpty()) {
                                for (UserNumBean bean : dataList) {
                                    if (bean.main_type == 1005&&bean.number>0){
                                        hasPower=true;
                                         // The builder runs inside the loop, so one
                                         // MarkTitleDialog is shown per matching entry.
                                         new MarkTitleDialog.Builder(baseActivity).setOnMarkUseListener(new MarkTitleDialog.OnMarkUseListener() {
                                            @Override
                                            public void onMarkUse(MarkTitleBean markTitleBean,String title_) {
                                                // Request spends one unit of goods type 1005 on this
                                                // article; an empty title from the dialog falls back
                                                // to the article's own title.
                                                UsePropRequest request = new UsePropRequest();
                                                if (TextUtils.isEmpty(title_)){
                                                    request.setExtra_title(articleBean.title);
                                                }else {
                                                    request.setExtra_title(title_);
                                                }

                                                // The color "333333" is sent as an empty extra_info
                                                // and any other color as is; markTitleBean.color
                                                // must be non-null for this comparison.
                                                if (markTitleBean.color.equals("333333")){
                                                    request.setExtra_info("");
                                                }else {
                                                    request.setExtra_info(markTitleBean.color);
                                                }

                                                request.setNumber(1);
                                                request.setGoods_type(1005);
                                                request.setTarget_id(articleBean.id);
                                                logicCenter.useProp(request, new CircleCallBack() {
                                                    @Override
                                                    public void onSuccess(Object o) {

                                                        PhoneHelper.getInstance().show(R.string.mark_title_use_success);
                                                        // Success is broadcast as an Intent with target id,
                                                        // color and the raw dialog title, which may be empty
                                                        // even though the request used the article title in
                                                        // that case.
                                                        Intent intent = new Intent("ACTION_USE_MARK_SUCCESS");
                                                        intent.putExtra("target_id",articleBean.id);
                                                        intent.putExtra("extra_info",markTitleBean.color);
                                                        intent.putExtra("extra_title",title_);
                                                        EventBus.getDefault().post(intent);
                                                         //刷新下用户数据
                                                        EventBus.getDefault().post(new Intent("NOVEL_EVENT_USER_REFRESH"));
                                                        UserTaskNewHelper.getInstance().executeTask(baseActivity,TaskTriggerType.STRONG_CARD);

                                                    }

                                                    @Override
                                                    public void onFailed(int code) {
                                                        PhoneHelper.getInstance().show(R.string.msg_network_error);

                                                    }
                                                });
                                            }
                                        }).setHasTitle(articleBean.show_title == 1).setCurrentColor(articleBean.title_color).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the loop even when parsing threw, so any failure to find
                        // stock ends in the store.
                        if (!hasPower){
                            StoreActivity.startActivityDialog(baseActivity,1005);
                        }
                    }
                    @Override
                    public void onFailed(int code) {
                        // Network failure closes the progress dialog and only shows a toast; the
                        // store is not opened.
                        baseActivity.cancelProgressDialog();

                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });



                break;
            case CircleOperateFunction.TYPE_OPERATE_REPORT:
                //举报
                String format = null;
                // Report id stays null when the article or its id is missing; the report screen is
                // started with type 1 either way.
                if (articleBean != null && articleBean.id != 0) {
                    format = String.valueOf(articleBean.id);
                }
                InformationReportActivity.startActivity(baseActivity, format, 1);
                // Listener is notified only after the report screen has been launched.
                if (itemClickListener != null) itemClickListener.doReport(view);

                UmengCircleClickBean bean1 = new UmengCircleClickBean("举报");
                bean1.setElementPosition(view);
                bean1.post_id = (int)this.articleBean.id;
                for (CircleTopicBean bean_ : this.articleBean.topics) {
                    bean1.addTopic(bean_);
                }
                for (CircleInfoBean bean_ : this.articleBean.stars) {
                    bean1.addCommunity(bean_);
                }
                UMengHelper.getInstance().onEventCircleClick(bean1);

                break;
            case CircleOperateFunction.TYPE_OPERATE_DELETE:
                // Moderator path, taken only when a non-author has delete rights and the article
                // has an id; the reason defaults unless fromType is circle or topic.
                if (isShowDelAndNotSelf && articleBean != null && articleBean.id != 0){
                    int reason = R.string.del_ctcle_reason_irrelevant_def;
                    if ("TYPE_CIRCLE".equals(fromType)){
                        reason = R.string.del_ctcle_reason_irrelevant_article;
                    }else if ("TYPE_TOPIC".equals(fromType)){
                        reason = R.string.del_ctcle_reason_irrelevant_topic;
                    }

                    // Second-level dialog receives the constant 2, the article id and the chosen
                    // reason, then the view context through setFromTypeAndId.
                    AuthorityShareDelSecdLDialog authorityShareDelSecdLDialog = new AuthorityShareDelSecdLDialog(baseActivity, 2, articleBean.id, reason);
                    authorityShareDelSecdLDialog.setFromTypeAndId(fromType,fromTypeID);
                    authorityShareDelSecdLDialog.show();
                } else {
                    // Author path: a supplied callback takes over deletion, otherwise a confirm
                    // dialog leads to deleteArticle.
                    if (callback == null) {
                        //删除
                        showDeleteDialog();
                    } else {
                        callback.delete(articleBean);
                    }
                    UmengCircleClickBean bean2 = new UmengCircleClickBean("删除");
                    bean2.setElementPosition(view);
                    bean2.post_id = (int)this.articleBean.id;
                    for (CircleTopicBean bean_ : this.articleBean.topics) {
                        bean2.addTopic(bean_);
                    }
                    for (CircleInfoBean bean_ : this.articleBean.stars) {
                        bean2.addCommunity(bean_);
                    }
                    UMengHelper.getInstance().onEventCircleClick(bean2);
                }
                break;
            default:
                break;
        }

        // Runs after every branch, so the sheet closes even though progress dialogs and network
        // callbacks still act on the activity.
        if (isShowing())
            dismiss();
    }

    /**
     * Cancel and taps on the grid area dismiss; the bottom buttons send the action codes
     * setArticleStatus expects (btn_plus_fine 2, btn_recommend 3, btn_notice 4, btn_set_up 1).
     */
    @OnClick({R.id.cancel, R.id.rv_article_operate,R.id.btn_plus_fine, R.id.btn_recommend, R.id.btn_notice, R.id.btn_set_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.rv_article_operate:
                if (isShowing()) dismiss();
                break;
            case R.id.btn_plus_fine:
                setArticleStatus(2);
                break;
            case R.id.btn_recommend:
                setArticleStatus(3);
                break;
            case R.id.btn_notice:
                setArticleStatus(4);
                break;
            case R.id.btn_set_up:
                setArticleStatus(1);
                break;
            default:
                break;
        }
    }

    /**
     * 三方公共库分享
     */
    private void shareThreePartyPlatform(final int shareType_, final View view) {
        // Returns silently without an article or share helper, before any progress dialog is
        // opened.
        if (articleBean == null || shareView == null) return;
        // This progress dialog is closed by the share listener or by the delayed task in
        // showGoShare, whichever runs first.
        baseActivity.showProgressDialog("");
        final ShareContent shareContent = new ShareContent();
        // Article title is used only when show_title is 1 and the title is non-empty; otherwise a
        // formatted string built from the author name.
        if (articleBean.show_title == 1 && !TextUtils.isEmpty(articleBean.title)) {
            shareContent.title = articleBean.title;
        } else {
            shareContent.title = baseActivity.getResources().getString(R.string.circle_share_txt2, articleBean.username);
        }

        String imgResourceOne = "";
        if (CommunityUtils.isNotEmpty(articleBean.imageList)) {
            String imgUrl = articleBean.imageList.get(0);
            // The path is cut right after the first "jpg", so "a/b.jpg?x=1" becomes "a/b.jpg",
            // which then gets imageDomain in front and imageLimit behind; a path without "jpg" is
            // kept whole.
            int index = imgUrl.indexOf("jpg");
            String imgUrlBase = index < 0 ? imgUrl : imgUrl.substring(0, index + 3);
            imgResourceOne = imageDomain + imgUrlBase + imageLimit;
        }

        //拼接内容
        final String shareartinfo = baseActivity.getResources().getString(R.string.circle_share_txt1, Utils.getStringByLongNumber((articleBean.view_count > 0 ? articleBean.view_count : articleBean.supportnum)));
        // replace removes every ".webp" in the URL, not only the ending; for example "x.jpg.webp"
        // becomes "x.jpg".
        if (!TextUtils.isEmpty(imgResourceOne) && imgResourceOne.endsWith(".webp")) {
            imgResourceOne = imgResourceOne.replace(".webp","");
        }
        shareContent.imageUrl = imgResourceOne;

        // Image loads asynchronously; a null bitmap switches to the bundled community_share image
        // and the default share URL constant, and showGoShare runs from this callback.
        Utils.getImageBitmap(imgResourceOne, 0, 0, new Utils.OnImageBitmapCallBack() {
            @Override
            public void bitmap(Bitmap mShareImageBitmap) {
                LogUtil.e("bitmap"+(mShareImageBitmap == null));
                if (mShareImageBitmap == null) {
                    shareContent.mShareImageBitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.community_share);
                    shareContent.imageUrl = Constants.SHARE_MKXQ_DEFURL;
                } else {
                    shareContent.mShareImageBitmap = mShareImageBitmap;
                }
                showGoShare(shareType_, view, shareContent, shareartinfo);
            }
        });

    }

    /**
     * 去分享
     */
    private void showGoShare(int shareType_, View view, ShareContent shareContent, String shareartinfo) {
        // Share link defaults to Constants.WEB_M_APP unless the article has its own share_url.
        String shareURL = Constants.WEB_M_APP;
        if (!TextUtils.isEmpty(articleBean.share_url)) {
            shareURL = articleBean.share_url;
        }
        shareContent.URL = shareURL;
        shareView.setShareContent(shareContent);

        // This analytics event has no label until the switch sets element_text for the chosen
        // platform.
        UmengCircleClickBean bean1 = new UmengCircleClickBean();
        bean1.setElementPosition(view);
        if (articleBean != null){
            bean1.post_id = (int)this.articleBean.id;
            for (CircleTopicBean bean_ : this.articleBean.topics) {
                bean1.addTopic(bean_);
            }
            for (CircleInfoBean bean_ : this.articleBean.stars) {
                bean1.addCommunity(bean_);
            }
        }

        // Content is filled in after setShareContent, on the same object; every platform gets the
        // count line, and TYPE_SHARE_SINA also gets the link appended to the text.
        switch (shareType_) {
            case CircleOperateFunction.TYPE_SHARE_QQ://qq
                shareContent.content = shareartinfo;
                shareView.qqShare();
                bean1.element_text = "QQ分享";
                break;
            case CircleOperateFunction.TYPE_SHARE_QZONE:
                shareContent.content = shareartinfo;
                shareView.qqZoneShare();
                bean1.element_text = "QQ空间分享";
                break;
            case CircleOperateFunction.TYPE_SHARE_WECHAT:
                shareContent.content = shareartinfo;
                shareView.weiChatShare();
                bean1.element_text = "微信分享";
                break;
            case CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE:
                shareContent.content = shareartinfo;
                shareView.weiChatTimeLineShare();
                bean1.element_text = "朋友圈分享";
                break;
            case CircleOperateFunction.TYPE_SHARE_SINA:
                shareContent.content = shareartinfo + shareURL;
                shareView.sinaShare();
                bean1.element_text = "微博分享";
                break;
            default:
                break;
        }
        UMengHelper.getInstance().onEventCircleClick(bean1);

        final CircleArticleBean circleBean = articleBean;
        // Posted on the grid view with a 1000 ms delay, so the progress dialog closes even when no
        // share listener callback arrives; a finishing activity is skipped.
        rvOperates.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    baseActivity.cancelProgressDialog();
                }
            }

        }, 1000);
    }

    /**
     * 截取当前界面作为背景后显示
     */
    public void showBlurringView() {
        // Without an article nothing is shown, so setData must come first.
        if (articleBean == null) return;
        if (baseActivity != null) {
            try {
                View decorView = baseActivity.getRootView();
                // Drawing cache is enabled only while the root view is captured; a recycled cache
                // bitmap counts as missing, and both that case and any throwable fall back to a
                // white fill.
                decorView.setDrawingCacheEnabled(true);
                Bitmap bitmap = decorView.getDrawingCache();
                if (bitmap!=null&&bitmap.isRecycled())bitmap=null;
                if (bitmap!=null) {
                    mSdvHeaderBg.setImageBitmap(Bitmap.createBitmap(bitmap));
                } else {
                    mSdvHeaderBg.setImageResource(R.color.colorWhite);
                }
                decorView.setDrawingCacheEnabled(false);
            } catch (Throwable e) {
                e.printStackTrace();
                mSdvHeaderBg.setImageResource(R.color.colorWhite);
            }
        } else {
            mSdvHeaderBg.setImageResource(R.color.colorWhite);
        }
        // Reached on every path once the background is set.
        super.show();
    }

    /**
     * When set, an author delete is handed to this callback instead of the confirm dialog.
     */
    private CircleShareDialog.ShareCallback callback;

    public void setShareCallback(CircleShareDialog.ShareCallback shareCallback) {
        this.callback = shareCallback;
    }

    /**
     * Non-cancelable confirm dialog: the negative button only closes it, the positive one calls
     * deleteArticle; message color depends on the platform.
     */
    private void showDeleteDialog() {
        int themeBlack6 = baseActivity.getResources().getColor(R.color.themeBlack6);
        int colorBlack3 = baseActivity.getResources().getColor(R.color.themeBlack3);
        CustomDialog.Builder builder = new CustomDialog.Builder(baseActivity)
                .setMessage(R.string.community_article_delete)
                .setMessageTextColor(PlatformBean.isKmh() ? colorBlack3 : themeBlack6)
                .setNegativeButton(R.string.community_article_cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence data, boolean[] checked) {

                    }
                })
                .setPositiveButton(R.string.community_article_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence data, boolean[] checked) {
                        deleteArticle();
                    }
                });
        builder.setCancelable(false).show();

    }

    /**
     * Same confirm flow as showDeleteDialog, with the message color fixed to themeBlack6.
     */
    private void showAuthorityDeleteDialog() {
        int themeBlack6 = baseActivity.getResources().getColor(R.color.themeBlack6);
        CustomDialog.Builder builder = new CustomDialog.Builder(baseActivity)
                .setMessage(R.string.community_article_delete)
                .setMessageTextColor(themeBlack6)
                .setNegativeButton(R.string.community_article_cancel, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence data, boolean[] checked) {

                    }
                })
                .setPositiveButton(R.string.community_article_confirm, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence data, boolean[] checked) {

                        deleteArticle();
                    }
                });
        builder.setCancelable(false).show();

    }

    /**
     * Created in initView and used by the highlight flow for the stock lookup and for spending the
     * prop.
     */
    private CircleLogicCenter logicCenter;
    /**
     * Last permission result; null after a failed or unparsable response, in which case
     * setArticleStatus skips the local toggle but still dismisses and broadcasts.
     */
    private UserPowerBean userPowerBean;
    /**
     * Sends the article id and its circle id list through a new logic center with a null callback,
     * so the outcome is never reported back to this dialog.
     */
    private void deleteArticle() {
        CircleLogicCenter csl = new CircleLogicCenter(baseActivity);
        DeleteArticleRequest deleteArticleRequest = new DeleteArticleRequest();
        deleteArticleRequest.setArticleId(articleBean.id);
        deleteArticleRequest.setStarIds(this.articleBean.starid_list);
        csl.deleteArticle(deleteArticleRequest, null);
    }

    /**
     * 总是会显示的功能
     */
    private void deployConstantFunction() {
        // Clearing first prevents duplicate entries on a repeated call; the order WECHAT,
        // WECHAT_TIMELINE, QQ, QZONE, SINA fills the first grid row.
        constantFunctions.clear();

        //微信
        CircleOperateFunction weChat = new CircleOperateFunction();
        weChat.operateType = CircleOperateFunction.TYPE_SHARE_WECHAT;
        weChat.operateName = R.string.share_weixin;
        weChat.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_wx_kmh:R.mipmap.icon_read_wx2;
        constantFunctions.add(weChat);
        //微信朋友圈
        CircleOperateFunction weChatMoments = new CircleOperateFunction();
        weChatMoments.operateType = CircleOperateFunction.TYPE_SHARE_WECHAT_TIMELINE;
        weChatMoments.operateName = R.string.share_weixin_circle;
        weChatMoments.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_pyq_kmh:R.mipmap.icon_read_pyq3;
        constantFunctions.add(weChatMoments);
        //QQ
        CircleOperateFunction qq = new CircleOperateFunction();
        qq.operateType = CircleOperateFunction.TYPE_SHARE_QQ;
        qq.operateName = R.string.share_qq;
        qq.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_qq_kmh:R.mipmap.icon_read_qq1;
        constantFunctions.add(qq);
        //QQ空间
        CircleOperateFunction qqSpace = new CircleOperateFunction();
        qqSpace.operateType = CircleOperateFunction.TYPE_SHARE_QZONE;
        qqSpace.operateName = R.string.share_qzone;
        qqSpace.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_qqkj_kmh:R.mipmap.icon_read_qqkj5;
        constantFunctions.add(qqSpace);
        //微博
        CircleOperateFunction sina = new CircleOperateFunction();
        sina.operateType = CircleOperateFunction.TYPE_SHARE_SINA;
        sina.operateName = R.string.share_sina;
        sina.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_wb_kmh:R.mipmap.icon_read_wb4;
        constantFunctions.add(sina);

        //总是能显示的功能先放进去
        circleOperateAdapter.setList(constantFunctions);
    }

    private boolean hasPower;
    /**
     * 自定义功能
     */
    private void deployCustomFunction(boolean isAdmin) {
        // removeList receives this same list instance, so clearing it first would leave the old
        // entries in the adapter. The author then gets highlight and delete, anyone else gets
        // report, plus delete only when isAdmin.
        isShowDelAndNotSelf = false;
        if (CommunityUtils.isNotEmpty(customFunctions)) {
            //必须先移除 再清空
            circleOperateAdapter.removeList(customFunctions);
            customFunctions.clear();
        }

        // With no article the old entries are gone and nothing is appended, leaving only share
        // entries.
        if (articleBean == null) return;
        // Author check compares useridentifier with curUserId; with no user ever parsed curUserId
        // is 0.
        if (articleBean.useridentifier == curUserId) {
            //醒目
            CircleOperateFunction operate2 = new CircleOperateFunction();
            operate2.operateType = CircleOperateFunction.TYPE_OPERATE_HIGHLIGHT;
            operate2.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_xm_kmh:R.mipmap.icon_read_xmu18;
            operate2.operateName = R.string.opr_article_highlight;
            customFunctions.add(operate2);
            //自己也可以删除
            CircleOperateFunction operate3 = new CircleOperateFunction();
            operate3.operateType = CircleOperateFunction.TYPE_OPERATE_DELETE;
            operate3.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_sc_kmh:R.mipmap.icon_read_laji14;
            operate3.operateName = R.string.opr_delete;
            customFunctions.add(operate3);
        }else {
            //举报
            CircleOperateFunction report = new CircleOperateFunction();
            report.operateType = CircleOperateFunction.TYPE_OPERATE_REPORT;
            report.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_jb_kmh:R.mipmap.icon_read_jbb12;
            report.operateName = R.string.report_title;
            customFunctions.add(report);

            if (isAdmin) {
                // Set only on this non-author admin path, which routes delete to the moderator
                // dialog.
                isShowDelAndNotSelf = true;
                //有删除权限可删除
                CircleOperateFunction operate3 = new CircleOperateFunction();
                operate3.operateType = CircleOperateFunction.TYPE_OPERATE_DELETE;
                operate3.operateImageResId = PlatformBean.isKmh()?R.mipmap.icon_sc_kmh:R.mipmap.icon_read_laji14;
                operate3.operateName = R.string.opr_delete;
                customFunctions.add(operate3);
            }
        }


        //追加自定义功能
        circleOperateAdapter.addMoreList(customFunctions);

    }

    /**
     * A Uid that fails to parse or parses to 0 returns before the article is stored, so the dialog
     * keeps its earlier article. With no user at all, the article is stored and the permission
     * step hides the bottom row and shows non-admin operations.
     */
    public void setData(CircleArticleBean bean) {
        userBean = App.getInstance().getUserBean();
        if (userBean != null) {
            if (userBean.community_data != null) {
                imageDomain = userBean.community_data.imagedomain;
                imageLimit = userBean.community_data.imagelimit;
            }
            int uid = 0;
            try {
                // Uid is a string: "123" gives 123, while "abc" throws, is logged and leaves 0,
                // which aborts below.
                uid = Integer.parseInt(userBean.Uid);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (uid == 0) {
                return;
            }
            int preUserID = curUserId;
            curUserId = uid;
        }

        //文章切换
        boolean isExchange = false;
        if (bean != null&&this.articleBean!=null) {
            isExchange = bean.id!=this.articleBean.id ;
        }
        this.articleBean = bean;

        // A null article stops here and leaves whatever operation entries an earlier call
        // appended.
        if (this.articleBean == null) return;
        //检验权限
        getUserIspower(userBean,this.articleBean.id+"");
    }

    /**
     * Callback and listener types declared here; the dialog's own setters take the
     * CircleShareDialog versions instead.
     */
    public interface ShareCallback {
        void delete(CircleArticleBean articleBean);
    }

    public interface ItemClickListener {
        void doReport(View view);
    }

    public void setOnItemClickListener(CircleShareDialog.ItemClickListener _itemClickListener) {
        itemClickListener = _itemClickListener;
    }


    /**
     * Asks getuserispower about the viewer's rights on this article; relation_type is "2" for a
     * circle, "3" for a topic and null otherwise. Every path that completes ends in
     * deployCustomFunction, with admin true only when the response has del at least 1.
     */
    private void getUserIspower(UserBean userBean, String bean_id) {
        final String from_ = "TYPE_CIRCLE".equals(fromType)?"2":
                ("TYPE_TOPIC".equals(fromType)?"3":null);
        // No user or no community data: the row is hidden and non-admin operations appear without
        // any request.
        if (userBean == null || userBean.community_data == null) {
            llBottomLine.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            deployCustomFunction(false);
            return;
        }
        // Request is tagged with the activity and uses cache type 0; the authorization header
        // comes from the community auth code.
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getuserispower"))
                .setCacheType(0)
                .setTag(baseActivity)
                .add("relation_id", fromTypeID+"")
                .add("relation_type", from_)
                .add("target_type", "2")
                .add("target_id", bean_id)
                .add("openid", userBean.openid)
                .add("type", userBean.type)
                .addHeader("authorization", userBean.community_data.authcode)
                .add("productlinename", Constants.PRODUCT_NAME)
                .get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                // A finishing activity returns before deployCustomFunction, so the grid keeps what
                // it had.
                if (baseActivity == null || baseActivity.isFinishing()) return;
                ResultBean result = Utils.getResultBean(o);
                boolean hasAdmin = false;
                userPowerBean = null;
                // Row is hidden up front so that any failure below leaves it hidden.
                llBottomLine.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                if (result != null && result.status == 0) {
                    try {
                        // A parse failure is caught and leaves userPowerBean null, handled the
                        // same as a missing satellite.
                        userPowerBean = JSON.parseObject(result.data, UserPowerBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (userPowerBean == null || userPowerBean.satellite == null) {
                        llBottomLine.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    } else {
                        llBottomLine.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                        // Each right counts at 1 or more; for example elite 1 and hot 0 show the
                        // plus-fine button and, in the recommend slot, its space view.
                        boolean showPlusFine = userPowerBean.satellite.elite >= 1;
                        boolean showRecommend = userPowerBean.satellite.hot >= 1;
                        boolean showNotice = userPowerBean.satellite.notice >= 1;
                        boolean showSetUp = userPowerBean.satellite.top >= 1;

                        btnPlusFine.setVisibility(showPlusFine ? View.VISIBLE : View.GONE);
                        btnRecommend.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
                        btnNotice.setVisibility(showNotice ? View.VISIBLE : View.GONE);
                        btnSetUp.setVisibility(showSetUp ? View.VISIBLE : View.GONE);

                        btnPlusFineSpace.setVisibility(showPlusFine ? View.GONE : View.VISIBLE);
                        btnRecommendSpace.setVisibility(showRecommend ? View.GONE : View.VISIBLE);
                        btnNoticeSpace.setVisibility(showNotice ? View.GONE : View.VISIBLE);
                        btnSetUpSpace.setVisibility(showSetUp ? View.GONE : View.VISIBLE);

                        // Row is shown only when at least one of the four buttons is.
                        if (!showPlusFine && !showRecommend && !showNotice && !showSetUp) {
                            llBottomLine.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                        } else {
                            llBottomLine.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                        }

                        // Each label shows the cancel wording when the article already has that
                        // state, e.g. istop 1 gives the cancel-top text.
                        tvPlusFine.setText(userPowerBean.satellite.iselite >= 1 ? R.string.article_authority_plus_fine_cancel : R.string.article_authority_plus_fine);
                        tvRecommend.setText(userPowerBean.satellite.ishot >= 1 ? R.string.article_authority_recommend_cancel : R.string.article_authority_recommend);
                        tvNotice.setText(userPowerBean.satellite.isnotice >= 1 ? R.string.article_authority_notice_cancel : R.string.article_authority_notice);
                        tvSetUp.setText(userPowerBean.satellite.istop >= 1 ? R.string.article_authority_setup_cancel : R.string.article_authority_setup);

                        if (userPowerBean.satellite.del >= 1){
                            hasAdmin = true;
                        }
                    }
                }

                deployCustomFunction(hasAdmin);
            }

            @Override
            public void onFailure(int code, int status, String msg) {
                super.onFailure(code, status, msg);
                // On failure or a finishing activity the progress of this method ends; failure
                // hides the row, shows a toast and falls back to non-admin operations.
                if (baseActivity == null || baseActivity.isFinishing()) return;
                llBottomLine.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                PhoneHelper.getInstance().show(R.string.msg_network_error);

                deployCustomFunction(false);
            }

        });
    }

    //1置顶  2加精  3推荐  4公告
    private void setArticleStatus(final int action) {
        // Posts setsatellitestatus with the article id and action; on success flips the matching
        // flag in userPowerBean and articleBean, updates the label, dismisses and broadcasts
        // ACTION_SET_ARTICLE_STATUS. Any throwable is only logged.
        try {
            if (userBean == null) {
                userBean = App.getInstance().getUserBean();
            }
            String star_id = null;
            String topic_id = null;
            // star_id is sent for a circle context and topic_id for a topic context; other
            // contexts send neither.
            if ("TYPE_CIRCLE".equals(fromType)){
                star_id = fromTypeID+"";
            }else if ("TYPE_TOPIC".equals(fromType)){
                topic_id = fromTypeID+"";
            }
            // Guard comes before the progress dialog, so an early return leaves no dialog open.
            if (userBean == null || userBean.community_data == null || articleBean == null || baseActivity == null || baseActivity.isFinishing()) {
                return;
            }
            baseActivity.showProgressDialog("");

            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("setsatellitestatus"))
                    .setCacheType(0)
                    .setTag(baseActivity)
                    .addHeader("authorization", userBean.community_data.authcode)
                    .add("satellite_id", articleBean.id + "")
                    .add("action", action + "");
            if (!TextUtils.isEmpty(star_id))canOkHttp.add("star_id",star_id);
            if (!TextUtils.isEmpty(topic_id))canOkHttp.add("topic_id",topic_id);
            canOkHttp.post().setCallBack(new CanSimpleCallBack() {
                @Override
                public void onResponse(final Object o) {
                    super.onResponse(o);
                    try {
                        if (baseActivity == null || baseActivity.isFinishing()) return;
                        baseActivity.cancelProgressDialog();
                        ResultBean result = Utils.getResultBean(o);
                        // A null result or any status other than 0 counts as failure and keeps the
                        // dialog open.
                        if (result == null || result.status != 0) {
                            PhoneHelper.getInstance().show("设置失败，请稍后在试～");
                            return;
                        }

                        // Local state is flipped to the opposite of the current flag, e.g. istop 1
                        // with action 1 becomes 0 with the cancelled toast, while istop 0 becomes
                        // 1.
                        if (userPowerBean != null && userPowerBean.satellite != null) {
                            // The action code is stored on the article that is broadcast below.
                            articleBean.action = action;
                            switch (action) {
                                case 1://置顶
                                    if (userPowerBean.satellite.istop >= 1) {
                                        PhoneHelper.getInstance().show("已取消置顶");
                                        userPowerBean.satellite.istop = 0;
                                        articleBean.istop = 0;
                                        tvSetUp.setText(R.string.article_authority_setup);
                                    } else {
                                        PhoneHelper.getInstance().show("置顶成功٩(๑>◡<๑)۶");
                                        userPowerBean.satellite.istop = 1;
                                        articleBean.istop = 1;
                                        tvSetUp.setText(R.string.article_authority_setup_cancel);
                                    }
                                    break;
                                case 2://加精
                                    if (userPowerBean.satellite.iselite >= 1) {
                                        PhoneHelper.getInstance().show("已取消加精~");
                                        userPowerBean.satellite.iselite = 0;
                                        articleBean.iselite = 0;
                                        tvPlusFine.setText(R.string.article_authority_plus_fine);
                                    } else {
                                        PhoneHelper.getInstance().show("加精成功~");
                                        userPowerBean.satellite.iselite = 1;
                                        articleBean.iselite = 1;
                                        tvPlusFine.setText(R.string.article_authority_plus_fine_cancel);
                                    }
                                    break;
                                case 3://推荐
                                    if (userPowerBean.satellite.ishot >= 1) {
                                        userPowerBean.satellite.ishot = 0;
                                        articleBean.ishot = 0;
                                        PhoneHelper.getInstance().show("已取消推荐");
                                        tvRecommend.setText(R.string.article_authority_recommend);
                                    } else {
                                        userPowerBean.satellite.ishot = 1;
                                        articleBean.ishot = 1;
                                        PhoneHelper.getInstance().show("推荐成功~");
                                        tvRecommend.setText(R.string.article_authority_recommend_cancel);
                                    }
                                    break;
                                case 4://公告
                                    if (userPowerBean.satellite.isnotice >= 1) {
                                        PhoneHelper.getInstance().show("已取消公告~");
                                        userPowerBean.satellite.isnotice = 0;
                                        // For notice, the article keeps the state in noticetype
                                        // while the permission bean uses isnotice.
                                        articleBean.noticetype = 0;
                                        tvNotice.setText(R.string.article_authority_notice);
                                    } else {
                                        PhoneHelper.getInstance().show("已设置为公告~");
                                        userPowerBean.satellite.isnotice = 1;
                                        articleBean.noticetype = 1;
                                        tvNotice.setText(R.string.article_authority_notice_cancel);
                                    }
                                    break;
                            }
                        }

                        // Dismiss and broadcast also happen when userPowerBean is null, in which
                        // case the article goes out with only its state unchanged.
                        dismiss();
                        Intent intent = new Intent("ACTION_SET_ARTICLE_STATUS");
                        intent.putExtra("intent_bean", articleBean);
                        EventBus.getDefault().post(intent);

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, int status, String msg) {
                    super.onFailure(code, status, msg);
                    // Failure closes the progress dialog and shows a toast, leaving the sheet open
                    // and all flags unchanged.
                    if (baseActivity == null || baseActivity.isFinishing()) return;
                    baseActivity.cancelProgressDialog();
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }

            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
