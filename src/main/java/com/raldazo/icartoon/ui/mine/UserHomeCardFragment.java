/*
 * Shows a user's card timeline as a paged list and lets the profile owner open a bottom sheet to
 * post a picture or text card. getUserHomeCard fetches a page of 20 cards, using the last card of
 * the previous page as the cursor. processingResultCardData then prepares text spans and asks for
 * three comments per article on a thread-pool job. The result is merged into articleMuchBean,
 * which the adapter shows as one group. A generation counter, bumped by initData and onRefresh,
 * makes late callbacks from an older load drop their results. Event bus intents either refresh the
 * list or patch single articles in place after praise, delete and mark changes, and each idle
 * scroll reports newly visible articles.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.TimeLineCommentBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserHomeCardBean;
import com.raldazo.icartoon.ui.adapter.CircleRecommendUpAdapter;
import com.raldazo.icartoon.ui.circle.CircleShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.ui.community.logic.CommunityLogicCenter;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.CircleMenuView;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the post icon and the three bottom-sheet options. It is also
 * the footer's load-more listener, which leads back into getUserHomeCard with the current cursor.
 */
public class UserHomeCardFragment extends BaseFragment implements View.OnClickListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.iv_pic_icon)
    ImageView ivPicIcon;
    @BindView(R.id.load_more)
    LoadMoreView mFooter;
    @BindView(R.id.loadingview)
    ProgressLoadingView loadingView;
    @BindView(R.id.ll_send_card)
    LinearLayout llSendCard;
    @BindView(R.id.rv)
    RecyclerViewEmpty recyclerViewEmpty;
    @BindView(R.id.rl_post_a_card)
    RelativeLayout rlPostACard;
    private  LinearLayoutManagerFix linearLayoutManagerFix;
    /**
     * Holds every card loaded since the last first-page load, wrapped in items. Local edits to its
     * list, followed by notifyDataSetChanged, are how praise, mark and delete changes reach the
     * screen without a reload.
     */
    private CircleRecommendMuchBean articleMuchBean;
    private CircleMenuView menu;
    /**
     * Article ids that were visible at the last idle scroll. Only ids missing from this set are
     * reported, and then the set is replaced by the newly visible one.
     */
    private HashSet<Long> oldArray;
    private CircleLogicCenter circleLogicCenter;
    private CircleShareDialog circleShareDialog;
     String currentUserId;
    CircleRecommendUpAdapter adapter;
    /**
     * Cursor taken from the last card of the latest page. All three values are sent only when none
     * is empty. An empty lastCardTargetId marks the next response as a first page that replaces
     * the list instead of extending it.
     */
    String lastCardCreateTime,lastCardType,lastCardTargetId;
    /**
     * One-based page number sent with each request. It is raised only after a page with cards has
     * been shown.
     */
    int page;
    /**
     * Bumped on each fresh load. Network and background callbacks capture it and discard their
     * result if it has changed, so a slow older response can't overwrite a newer list.
     */
    private int requestGeneration;
    CommunityLogicCenter mkStarsLogicCenter;
    /**
     * True when the shown profile belongs to the viewer. It picks the empty message and decides
     * whether the post-a-card prompt appears for an empty list.
     */
    boolean mIsSelf;
    UserBean mUserBean;
    BaseBottomSheetDialog sendCardDialog;
    View sendCardView;

    /**
     * Dependencies are passed in directly; the user, self flag and id are also kept in the
     * arguments for a recreated fragment. getUserHomeCard does nothing until mUserBean and its
     * community_data are set.
     */
    public static UserHomeCardFragment newInstance(CommunityLogicCenter mkStarsLogicCenter, boolean mIsSelf, UserBean mUserBean, String currentUserId){
        UserHomeCardFragment fragment = new UserHomeCardFragment();
        fragment.inItParameter(mkStarsLogicCenter,mIsSelf,mUserBean,currentUserId);
        Bundle args = new Bundle();
        args.putBoolean("isSelf", mIsSelf);
        args.putString("userBean", JSON.toJSONString(mUserBean));
        args.putString("currentUserId", currentUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before setArguments in newInstance, so a fragment built there already has its fields
     * set and initView skips reading the arguments.
     */
    private void inItParameter(CommunityLogicCenter mkStarsLogicCenter, boolean mIsSelf, UserBean mUserBean, String currentUserId){
        this.mkStarsLogicCenter = mkStarsLogicCenter;
        this.mIsSelf = mIsSelf;
        this.mUserBean = mUserBean;
        this.currentUserId = currentUserId;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Fields are rebuilt from the arguments only when mUserBean is still null, as when the
        // fragment is created without newInstance. The user is parsed back from the JSON that
        // newInstance stored. The logic center isn't in the arguments, so it stays null in that
        // case.
        if (mUserBean == null && args != null) {
            mIsSelf = args.getBoolean("isSelf");
            mUserBean = JSON.parseObject(args.getString("userBean"), UserBean.class);
            currentUserId = args.getString("currentUserId");
        }
        setContentView(R.layout.fragment_userhome_card);

        // On this platform the progress image is enlarged to 140 by 120 dp and a custom empty
        // picture replaces the default.
        if (PlatformBean.isKmh()){
            int width = PhoneHelper.getInstance().dp2Px(140);
            int height = PhoneHelper.getInstance().dp2Px(120);
            final ViewGroup.LayoutParams layoutParams = loadingView.getIvProgress().getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            loadingView.getIvProgress().requestLayout();
            loadingView.setEmptyPic(R.mipmap.ico_kmh_hot_review2);
            loadingView.setCustomEmptyPic(true);
        }

        linearLayoutManagerFix =  new LinearLayoutManagerFix(context);
        recyclerViewEmpty.setLayoutManager(linearLayoutManagerFix);
        // The footer drives paging: reaching it calls onLoadMore, which fetches the next page with
        // whatever cursor the last shown page left.
        mFooter.setLoadMoreListener(this);
        mFooter.attachTo(recyclerViewEmpty, false);
        // loadingView doubles as the list's empty view, so it shows the spinner, the error with
        // its retry button, and the empty message.
        recyclerViewEmpty.setEmptyView(loadingView);
        loadingView.setMessage(getString(mIsSelf?R.string.user_home_card_my_empty_msg:R.string.user_home_card_his_empty_msg));
        loadingView.setVisibility(View.VISIBLE);
        adapter = new CircleRecommendUpAdapter(recyclerViewEmpty);
        adapter.setCurrentHeaderStyle(CircleRecommendUpAdapter.HEADER_STYLE_TIME_DEVICE);
        adapter.setCurrentCommentStyle(CircleRecommendUpAdapter.COMMENT_STYLE_TOP);
        recyclerViewEmpty.setAdapter(adapter);
        // While the list moves, the floating menu fades to half opacity; when scrolling stops it
        // returns to full opacity and the visible articles are reported. With no menu set, the
        // listener returns early and reports nothing.
        recyclerViewEmpty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (menu == null){
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    menu.setAlpha(1.0f);
                }else{
                    menu.setAlpha(0.5f);
                }
                recommendReport(newState, linearLayoutManagerFix, adapter, context);
            }
        });
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Retry restarts from the first page through initData, which also bumps the generation.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(null);
            }
        });
        ivPicIcon.setOnClickListener(this);
        adapter.setItemCallBack(new CircleRecommendUpAdapter.ItemCallBack() {

            @Override
            public void more(CircleArticleBean articleBean, View itemView) {
                showMoreDialog(articleBean);
            }

            // Chooses by the article's current flag: 1 means it is already praised, so the tap
            // cancels; any other value praises. The article object itself isn't changed here.
            @Override
            public void praise(CircleArticleBean articleBean, View itemView) {
                if (1 == articleBean.issupport){
                    doArticlePraiseCancel(articleBean);
                }else {
                    doArticlePraise(articleBean);
                }
            }

            @Override
            public void focus(int districtId) {

            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the loading state, clears the cursor, resets to page 1 and bumps the generation
        // before fetching. Any response from an earlier load is then ignored.
        loadingView.setProgress(true,false,"");
        lastCardCreateTime = "";
        lastCardType = "";
        lastCardTargetId = "";
        page = 1;
        requestGeneration++;
        getUserHomeCard();
    }


    public void getUserHomeCard(){
        // Needs the user and its community data for the openid, type and auth token. Without them
        // nothing is requested and the loading state stays as it was.
        if (mUserBean == null || mUserBean.community_data == null){return;}
        // Captured at send time; both callbacks compare it with the current value before touching
        // any view.
        final int generation = requestGeneration;

            CanOkHttp canOkHttp = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getusercenterfollowline"))
                    .add("user_id", currentUserId)
                    .add("openid", mUserBean.openid)
                    .add("type", mUserBean.type)
                    .add("page_size", "20")
                    .add("page", page + "")
                    .addHeader("auth_token", mUserBean.community_data.authcode);
            // The cursor goes out only as a full set of three. After a reset all three are empty,
            // so the first page is requested by page number alone.
            if (!TextUtils.isEmpty(lastCardCreateTime) && !TextUtils.isEmpty(lastCardType) && !TextUtils.isEmpty(lastCardTargetId)){
                canOkHttp.add("create_time",lastCardCreateTime).add("target_type",lastCardType).add("target_id",lastCardTargetId);
            }
        canOkHttp.setTag(context).setCacheType(0).get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            // Drops the response if the activity is gone or finishing, or if a
                            // newer load has started since this request was sent.
                            if (context == null || context.isFinishing() || generation != requestGeneration){
                                return;
                            }
                            ResultBean resultBean = Utils.getResultBean(response);
                               // Status 0 counts as success. Any other status, a null result bean
                               // or a parse error completes the footer, hides the post prompt and
                               // shows the network error on loadingView.
                               if (resultBean != null && resultBean.status == 0){
                                   try {
                                       List<UserHomeCardBean> cardBeanList = JSON.parseArray(resultBean.data, UserHomeCardBean.class);
                                       // Tells the host activity whether this page has cards: a
                                       // non-empty page hides the mark title, and an empty one
                                       // shows it. Hosts of other types are left alone.
                                       if (cardBeanList!= null && !cardBeanList.isEmpty()){
                                           if (getActivity() instanceof UserHomeUpActivity){
                                               ((UserHomeUpActivity) getActivity()).showMarkTitle(false);
                                           }else if (getActivity() instanceof  MhtUserHomeUpActivity){
                                               ((MhtUserHomeUpActivity) getActivity()).showMarkTitle(false);
                                           }
                                       }else {
                                           if (getActivity() instanceof UserHomeUpActivity){
                                               ((UserHomeUpActivity) getActivity()).showMarkTitle(true);
                                           }else if (getActivity() instanceof  MhtUserHomeUpActivity){
                                               ((MhtUserHomeUpActivity) getActivity()).showMarkTitle(true);
                                           }
                                       }
                                       // Text processing and comment loading continue off the main
                                       // thread; views change only later, in onFutureDone.
                                       processingResultCardData(cardBeanList);
                                   } catch (Throwable e) {
                                       mFooter.loadMoreComplete();
                                       llSendCard.setVisibility(View.GONE);
                                       loadingView.setProgress(false,true,R.string.msg_network_error);
                                   }
                               }else {
                                   mFooter.loadMoreComplete();
                                   llSendCard.setVisibility(View.GONE);
                                   loadingView.setProgress(false,true,R.string.msg_network_error);
                               }
                        }

                        @Override
                        public void onFailure(int errorType, int responseCode, String message) {
                            if (context == null || context.isFinishing() || generation != requestGeneration){
                                return;
                            }
                            llSendCard.setVisibility(View.GONE);
                            mFooter.loadMoreComplete();
                            // Unlike a bad response, a failed request also marks the footer as
                            // having no more pages, so paging stops until a refresh or retry.
                            mFooter.setNoMore(true);
                            loadingView.setProgress(false,true,R.string.msg_network_error);
                        }
                    });
        }

    @Override
    public void onLoadMore() {
        // Reuses the cursor and page number left by the last shown page.
        getUserHomeCard();
    }


    /**
     * Does the same reset as initData but doesn't show the spinner, so the current list stays
     * visible until the new first page arrives.
     */
    public void onRefresh(){
        lastCardCreateTime = "";
        lastCardType = "";
        lastCardTargetId = "";
        page = 1;
        requestGeneration++;
        getUserHomeCard();
    }


    private void showSendCardDialog(){
        // The sheet and its view are built once on the first tap and reused afterwards.
        if (sendCardDialog == null){
            sendCardDialog = new BaseBottomSheetDialog(context);
            sendCardView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_send_card,null);
            sendCardView.findViewById(R.id.ll_send_pic_card).setOnClickListener(this);
            sendCardView.findViewById(R.id.ll_send_words_card).setOnClickListener(this);
            sendCardView.findViewById(R.id.ll_cancel).setOnClickListener(this);
            sendCardDialog.setContentView(sendCardView);
            sendCardDialog.show();
        }else {
            // On reuse the sheet is set back to collapsed before showing, since it may have been
            // left expanded. The behavior is found from the parent view that holds sendCardView.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) sendCardView.getParent());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sendCardDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic_icon:
                showSendCardDialog();
                break;
            // Each posting choice opens its editor and closes the sheet. The dismiss is guarded
            // because the sheet may not exist yet or may already be hidden.
            case R.id.ll_send_pic_card:
                CommunityShareImageActivity.startActivity(context);
                if (sendCardDialog != null && sendCardDialog.isShowing()) {
                    sendCardDialog.dismiss();
                }
                break;
            case R.id.ll_send_words_card:
                CommunityArticleEditActivity.startActivity(context);
                if (sendCardDialog != null && sendCardDialog.isShowing()) {
                    sendCardDialog.dismiss();
                }
                break;
            case R.id.ll_cancel:
                if (sendCardDialog != null && sendCardDialog.isShowing()) {
                    sendCardDialog.dismiss();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_LOGIN":
            case "ACTION_AUTO_REGISTER_REFRESH_INFO":
                onRefresh();
                break;
            // Refresh is delayed by one second and skipped if the activity is gone or finishing by
            // the time it runs.
            case "ACTION_RELEASE_ARTICLE_SUCCESS":
                if (loadingView != null){
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context == null || context.isFinishing()){
                                return;
                            }
                            onRefresh();
                        }
                    },1000);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE":
                // The id must be present, because getLongExtra would otherwise read a missing id
                // as 0.
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                long idPraise = intent.getLongExtra("intent_id", 0);
                handlePraiseSuccess(idPraise);
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                long idPraiseCancel = intent.getLongExtra("intent_id", 0);
                handlePraiseCancelSuccess(idPraiseCancel);
                break;
            case "ACTION_DELETE_ARTICLE_SUCCESS":
                if (!intent.hasExtra("intent_id")) {
                    return;
                }
                long idDelete = intent.getLongExtra("intent_id", 0);
                handleDeleteArticleSuccess(idDelete);
                break;
            case "ACTION_USE_MARK_SUCCESS":
                // There is no presence check here: a missing target_id reads as 0, and only an
                // article with id 0 would change. Colour and title may be null and are handled in
                // handleHighLightSuccess.
                long targetId = intent.getLongExtra("target_id", 0);
                String colour = intent.getStringExtra("extra_info");
                String title = intent.getStringExtra("extra_title");
                handleHighLightSuccess(targetId, colour, title);
                break;
        }
    }

        /**
         * Runs on the thread pool to clean and span each article's text and attach its comments.
         * It then merges the page into articleMuchBean in the callback. The generation is read
         * when this is called, right after the check in onResponse, so it matches that request.
         */
        public void processingResultCardData(final List<UserHomeCardBean> cardBeanList) {
            final int generation = requestGeneration;
            ThreadPool.getInstance().submit(new Job<List<UserHomeCardBean>>() {
                @Override
                public List<UserHomeCardBean> run() {
                    // A null or empty page goes straight to onFutureDone, which treats it as the
                    // end of the list.
                    if (cardBeanList == null || cardBeanList.size() == 0) {
                        return cardBeanList;
                    }
                    Set<Long> idSet = new HashSet<>();
                    String content;
                    FaceConversionUtil.Config config = new FaceConversionUtil.Config();
                    for (int i = 0, size = cardBeanList.size(); i < size; i++) {
                        UserHomeCardBean item = cardBeanList.get(i);
                        // Cards without an article are skipped here, so their id isn't sent and
                        // they get no comments.
                        if (item == null || item.satellite == null) {
                            continue;
                        }
                        CircleArticleBean articleBean = item.satellite;
                        // Newlines are stripped from the stored content, while image markers are
                        // removed only from the displayed copy. Example: "hi\n<!--IMG#3--> there"
                        // is stored as "hi<!--IMG#3--> there" and shown as "hi there".
                        content = articleBean.content.replaceAll("\n", "");
                        articleBean.content = content;

                        content = content.replaceAll("<!--IMG#\\d+?-->", "");
                        content = content.trim();

                        // One config is reused for all articles; keyword filtering is off only
                        // when view_keywords is exactly 1.
                        config.filterEnable = (articleBean.view_keywords != 1);
                        articleBean.contentSpan = FaceConversionUtil.parseMultiContent(context, content, config);
                        try {
                            // images is read as a JSON array of strings. A parse failure is
                            // printed, imageList is left unchanged, and the article is still
                            // shown.
                            articleBean.imageList = JSON.parseArray(articleBean.images, String.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (item.satellite != null) {
                            idSet.add(item.satellite.id);
                        }
                    }
                    try {
                        // A blocking call on this worker thread that fetches comments for all
                        // article ids in one request. Any error in this block leaves the remaining
                        // articles without comments but keeps the page.
                        Map<String, List<TimeLineCommentBean>> upCommentMap = getArticleUpComment(idSet, mUserBean.community_data.authcode);
                        for (int i = 0; i < cardBeanList.size(); i++) {
                            UserHomeCardBean item = cardBeanList.get(i);
                            CircleArticleBean articleBean = null;
                            if (item != null){
                                articleBean = item.satellite;
                            }
                            // The map is keyed by the article id as a string, so article 101 is
                            // looked up as "101".
                            if (articleBean != null && upCommentMap != null && upCommentMap.containsKey(String.valueOf(articleBean.id))) {
                                articleBean.comments = upCommentMap.get(String.valueOf(articleBean.id));
                                if (CommunityUtils.isNotEmpty(articleBean.comments)) {
                                    FaceConversionUtil.Config configComment = new FaceConversionUtil.Config();
                                    for (TimeLineCommentBean commentBean : articleBean.comments) {
                                        // The first comment with istop of 1 or more becomes
                                        // topComment; later ones don't replace it.
                                        if (commentBean.istop >= 1 && articleBean.topComment == null) {
                                            articleBean.topComment = commentBean;
                                        }
                                        try {
                                            commentBean.imageList = JSON.parseArray(commentBean.images, String.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Reply tags are removed before display, so
                                        // "{reply:5}thanks" becomes "thanks". The non-greedy match
                                        // stops at the first closing brace.
                                        commentBean.content = commentBean.content.replaceAll("\\{reply:[\\s\\S]+?\\}", "");
                                        content = commentBean.content;
                                        String name = commentBean.uname;
                                        // A missing name falls back to User_ plus the uid, so uid
                                        // 42 gives "User_42：". The whole prefix, colon included,
                                        // is drawn bold and black in front of the parsed comment
                                        // text.
                                        if (TextUtils.isEmpty(name)){
                                            name = "User_"+commentBean.uid;
                                        }
                                        name += "：";
                                        SpannableString nameSpan = new SpannableString(name);
                                        nameSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlack)), 0, nameSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, nameSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        commentBean.contentSpan = new SpannableStringBuilder();
                                        // Comments use small emoji icons and their own keyword
                                        // filter flag, separate from the article config.
                                        configComment.isSmallIcon = (true);
                                        configComment.filterEnable = (commentBean.view_keywords != 1);
                                        commentBean.contentSpan.append(nameSpan).append(FaceConversionUtil.parseMultiContent(getContext(), content, configComment));
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    return cardBeanList;
                }

            }, new FutureListener<List<UserHomeCardBean>>() {
                @Override
                public void onFutureDone(List<UserHomeCardBean> result) {
// Skips the result if the activity is gone, the views are unset, or a newer load started during
// the background work.
if (context == null || context.isFinishing() || adapter == null || mFooter == null || generation != requestGeneration){
    return;
}

                    loadingView.setProgress(false,false,"");
                    // An empty page ends paging. The post-a-card prompt replaces the empty view
                    // only for the owner, and only when nothing has been loaded at all.
                    if (cardBeanList == null || cardBeanList.size() == 0) {
                        if (articleMuchBean == null || articleMuchBean.list == null || articleMuchBean.list.size() == 0) {
                            if (mIsSelf){
                                llSendCard.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.INVISIBLE);
                            }
                        }
                        mFooter.loadMoreComplete();
                        mFooter.setNoMore(true);
                        return;
                    }
                    // The page number advances only for a page that had cards, so retrying after
                    // an empty page asks for the same number.
                    page ++;
                    llSendCard.setVisibility(View.GONE);
                    if (articleMuchBean == null || articleMuchBean.list == null) {
                        articleMuchBean = new CircleRecommendMuchBean();
                        articleMuchBean.list = new ArrayList<>();
                    }
                    // An empty cursor means this is the first page of a load, so the previous
                    // cards are dropped before this page is appended.
                    if (TextUtils.isEmpty(lastCardTargetId)){
                        articleMuchBean.list.clear();
                    }
                    for (UserHomeCardBean mCardBean : cardBeanList) {
                        CircleRecommendItemBean itemBean = new CircleRecommendItemBean();
                        itemBean.circleArticle = mCardBean.satellite;
                        // Each card is wrapped in an item whose layout depends on the platform.
                        itemBean.layoutId = PlatformBean.isMht()? R.layout.mht_item_circle_articel_up:R.layout.item_circle_articel_up;
                        articleMuchBean.list.add(itemBean);
                    }
                    try {
                        // post_index is one-based across the whole list, so the second page of 20
                        // numbers its items 21 to 40. The loop is guarded, and an error stops
                        // numbering at that item.
                        for (int i = 0; i < articleMuchBean.list.size(); i++) {
                            articleMuchBean.list.get(i).circleArticle.post_index = i + 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A first page is handed to the adapter as a new one-group list, and the
                    // visible items are reported at once. Later pages only ask the adapter to
                    // redraw after being appended to articleMuchBean.
                    if (TextUtils.isEmpty(lastCardTargetId)){
                        List<CircleRecommendMuchBean> itemList = new ArrayList<>();
                        if (articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)){
                            itemList.add(articleMuchBean);
                        }
                        adapter.resetStatus();
                        adapter.setList(itemList);
                        recommendReport(RecyclerView.SCROLL_STATE_IDLE, linearLayoutManagerFix, adapter, context);
                    }else {
                        adapter.resetStatus();
                        adapter.notifyDataSetChanged();
                    }
                    // The cursor is taken from the last card of this page. A full page of 20
                    // leaves paging open, while fewer, such as 12, marks no more.
                    int size = cardBeanList.size();
                    UserHomeCardBean homeCardBean = cardBeanList.get(size -1);
                    mFooter.loadMoreComplete();
                    mFooter.setNoMore(size < 20);
                    lastCardCreateTime = String.valueOf(homeCardBean.create_time);
                    lastCardType = String.valueOf(homeCardBean.type);
                    lastCardTargetId = String.valueOf(homeCardBean.target_id);
                }
            });
        }

    /**
     * 获取评论
     */
    private Map<String, List<TimeLineCommentBean>> getArticleUpComment(Set<Long> idSet, String authCode) {
        // With no ids, no request is made and null is returned, which the caller treats as no
        // comments.
        if (CommunityUtils.isEmpty(idSet)) {
            return null;
        }
        // The id set is sent as a JSON array, for example [101,102], with a limit of 3 comments
        // per article.
        Response response = CanOkHttp.getInstance().url(Utils.getInterfaceApi("getcommentbysatellitev2"))
                .addHeader("auth_token", authCode)
                .add("satellite_id", JSON.toJSONString(idSet))
                .add("limit", "3")
                .setCacheType(0)
                .post()
                .execute();

        // A failed or unreadable response yields "", and a missing result bean gives null.
        String result = dealResponse(response);
        ResultBean resultBean = Utils.getResultBean(result);
        if (resultBean != null) {
            try {
                return JSON.parseObject(resultBean.data, new TypeReference<Map<String, List<TimeLineCommentBean>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    private String dealResponse(Response response) {
        // Reading the body with string() consumes and closes it. Otherwise the response is closed
        // here before "" is returned.
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (response != null) {
            response.close();
        }
        return "";
    }

    /**
     * 点赞文章
     */
    private void doArticlePraise(CircleArticleBean circleArticle) {
        // Created lazily and shared by praise and cancel.
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(circleArticle.id);
        // Status 1 praises and 0 cancels. No callback is passed, so the list changes only when the
        // matching bus event reaches handlePraiseSuccess or handlePraiseCancelSuccess.
        request.setStatus(1);
        request.setUseridentifier(circleArticle.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    /**
     * 取消点赞文章
     */
    private void doArticlePraiseCancel(CircleArticleBean circleArticle) {
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        SupportArticleRequest request = new SupportArticleRequest();
        request.setArticleId(circleArticle.id);
        request.setStatus(0);
        request.setUseridentifier(circleArticle.useridentifier);
        circleLogicCenter.supportArticle(request, null);
    }

    /**
     * 显示弹出框
     */
    private void showMoreDialog(CircleArticleBean circleArticle) {
        if (circleArticle == null) {
            return;
        }
        // One share dialog is reused and refilled with each article before it is shown.
        if (circleShareDialog == null) {
            circleShareDialog = new CircleShareDialog(context);
        }
        circleShareDialog.setData(circleArticle);
        circleShareDialog.showBlurringView();
    }

    //处理点赞成功
    private void handlePraiseSuccess(long idPraise) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean isRefresh = false;
            // Every matching item is updated, not just the first. The adapter redraws only if at
            // least one item matched.
            for (CircleRecommendItemBean circleRecommendItemBean : articleMuchBean.list) {
                if (circleRecommendItemBean.circleArticle != null && circleRecommendItemBean.circleArticle.id == idPraise) {
                    circleRecommendItemBean.circleArticle.issupport = 1;
                    circleRecommendItemBean.circleArticle.supportnum += 1;
                    isRefresh = true;
                }
            }
            if (isRefresh) {
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    //处理取消点赞成功
    private void handlePraiseCancelSuccess(long idPraise) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean isRefresh = false;
            for (CircleRecommendItemBean circleRecommendItemBean : articleMuchBean.list) {
                if (circleRecommendItemBean.circleArticle != null && circleRecommendItemBean.circleArticle.id == idPraise) {
                    circleRecommendItemBean.circleArticle.issupport = 0;
                    // The count drops by one and the flag clears, mirroring handlePraiseSuccess.
                    circleRecommendItemBean.circleArticle.supportnum -= 1;
                    isRefresh = true;
                }
            }
            if (isRefresh) {
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    //处理使用标记成功
    private void handleHighLightSuccess(long targetId, String title_color, String title) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean isRefresh = false;
            for (CircleRecommendItemBean circleRecommendItemBean : articleMuchBean.list) {
                if (circleRecommendItemBean.circleArticle != null && circleRecommendItemBean.circleArticle.id == targetId) {
                    // A colour of 333333 is stored as an empty title_color; any other value, null
                    // included, is kept as given. A non-empty title also turns show_title on.
                    if ("333333".equals(title_color)) {
                        circleRecommendItemBean.circleArticle.title_color = "";
                    } else {
                        circleRecommendItemBean.circleArticle.title_color = title_color;
                    }
                    if (!TextUtils.isEmpty(title)) {
                        circleRecommendItemBean.circleArticle.title = title;
                        circleRecommendItemBean.circleArticle.show_title = 1;
                    }

                    isRefresh = true;
                }
            }
            if (isRefresh) {
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void handleDeleteArticleSuccess(long idDelete) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            boolean isRefresh = false;
            for (CircleRecommendItemBean circleRecommendItemBean : articleMuchBean.list) {
                // Only the first match is removed. The break matters because further iteration of
                // the for-each after a removal would throw ConcurrentModificationException.
                if (circleRecommendItemBean.circleArticle != null && idDelete == circleRecommendItemBean.circleArticle.id) {
                    articleMuchBean.list.remove(circleRecommendItemBean);
                    isRefresh = true;
                    break;
                }
            }
            if (isRefresh) {
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
            // Once the owner's list becomes empty, the post-a-card prompt replaces the empty view.
            if (articleMuchBean == null || articleMuchBean.list == null || articleMuchBean.list.size() == 0){
                if (mIsSelf){
                    llSendCard.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Must be set for the scroll listener to fade the menu and report visible articles.
     */
    public void setMenu(CircleMenuView menu) {
        this.menu = menu;
    }

    private void recommendReport(int state, LinearLayoutManagerFix linearLayoutManager, CircleRecommendUpAdapter adapter, BaseActivity context) {
        // Only the idle state reports; other states leave oldArray as it is.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                if (oldArray == null){
                    oldArray = new HashSet<>();
                }
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                long id;
                HashSet<Long> newArray = new HashSet<>();
                // Group header positions are skipped. Example: visible ids {1,2,3} followed by
                // {3,4} report only 4. Scrolling back to {1,2,3} then reports 1 and 2 again, since
                // only the last set is kept.
                for (int i = first; i <= last; i++) {
                    if (!adapter.isGroupPosition(i))
                    {
                        CircleRecommendItemBean itemBean = adapter.getBeanByPosition(i);
                        if (itemBean == null || itemBean.circleArticle == null){
                            continue;
                        }
                        id = itemBean.circleArticle.id;
                        newArray.add(id);
                        if (!oldArray.contains(id)){
                            UMengHelper.getInstance().onEventUserHomePv(itemBean.circleArticle,currentUserId);
                        }
                    }
                }
                oldArray = newArray;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
