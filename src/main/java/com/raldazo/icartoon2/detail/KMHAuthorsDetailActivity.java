/*
 * Shows the creators behind one comic, fetched by comic id, as an infinite horizontal carousel of
 * avatars, and fills the page below from whichever creator is centred. Moving the carousel makes
 * that creator current: their name, type, summary and related comics and animations are shown,
 * their articles are listed and paged as the scroll view nears its footer, and the follow button
 * reflects their state. The creator list and per-creator article pages live in the
 * AuthorDetailBean objects, so switching back to a creator reuses what was loaded. Follow and
 * praise results arrive as EventBus intents and update followList or the shared article wrapper in
 * place.
 */
package com.raldazo.icartoon2.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.canyinghao.candialog.BaseBottomSheetDialog;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.AuthorArticleBean;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.circle.CircleShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.detail.AuthorRelativeComicsActivity;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.layoutmanager.CenterSnapHelper;
import com.raldazo.icartoon.view.layoutmanager.ScaleLayoutManager;
import com.raldazo.icartoon.view.layoutmanager.ViewPagerLayoutManager;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;
import com.raldazo.icartoon2.adapter.KMHAuthorArticleUpAdapter;
import com.raldazo.icartoon2.adapter.KMHAuthorRelativeUpAdapter;
import com.raldazo.icartoon2.adapter.KMHAuthorsAdapter;
import com.raldazo.icartoon2.view.KMHComicDetailDescUpDialog;
import com.raldazo.video.model.VCRelatedBean;

import com.log.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.utils.SkinPreference;

public class KMHAuthorsDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {
    private final String TAG = "KMHAuthorsDetailActivity";

    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.loadingview)
    ProgressLoadingView loadingView;
    @BindView(R.id.fr_desc)
    FrameLayout mDescLayout;
    @BindView(R.id.refresh)
    CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    NestedScrollView scrollView;
    @BindView(R.id.can_refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.rv_avatars)
    RecyclerViewEmpty rvAvatars;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_author_desc)
    TextView tvAuthorDesc;
    @BindView(R.id.tv_author_desc_type)
    TextView tvAuthorDescType;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.iv_user_flag)
    SimpleDraweeView ivUserFlag;
    @BindView(R.id.rv_relative_comic)
    RecyclerView rvRelativeComic;
    @BindView(R.id.tv_relative_comic_more)
    TextView tvRelativeComicMore;
    @BindView(R.id.ll_articles)
    LinearLayout llRelatedArticles;
    @BindView(R.id.rv_relative_articles)
    RecyclerView rvRelativeArticles;

    private String comicid;
    private int authorid;
    private String comicname;
    /**
     * Created on the first share request and reused for every later article.
     */
    private CircleShareDialog circleShareDialog; //分享相关
    /**
     * Created lazily by the first praise or praise-cancel action and reused afterwards.
     */
    private CircleLogicCenter circleLogicCenter;
    private View sheetView;
    private BaseBottomSheetDialog bottomSheet;
    private ScaleLayoutManager scaleLayoutManager;
    private KMHAuthorsAdapter authorsAdapter;
    /**
     * Creator list parsed from the detail response; refresh replaces it, and the carousel adapter
     * and onPageSelected both index into it.
     */
    private List<AuthorDetailBean> authorDetailBeans;
    /**
     * User ids the current user follows, as reported by the server and adjusted by
     * ACTION_FOLLOW_CHANGE events; duplicates are skipped on insert.
     */
    private List<Integer> followList = new ArrayList<>();
    /**
     * Creator whose page is shown; set only in onPageSelected, so it stays null until the carousel
     * first reports a page.
     */
    private AuthorDetailBean curAuthor;
    /**
     * Gate against overlapping article requests: cleared before a page request starts and set
     * again when its result or error reaches the main thread.
     */
    private boolean loadMoreEnable = true;
    private KMHAuthorArticleUpAdapter articlesAdapter;
    private KMHAuthorRelativeUpAdapter authorRelativeAdapter;
    /**
     * Single wrapper whose list holds the adapter rows for the current creator's articles; it is
     * cleared on each creator switch and appended to as pages arrive.
     */
    private CircleRecommendMuchBean articleMuchBean;
    /**
     * Lets the carousel jump to the creator named by the intent's authorid once, after the first
     * follow-status reply, and never on later refreshes.
     */
    private boolean isFirstTimeLoad=true;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return true;
    }

    /**
     * Launches this screen; initData reads the comicid and authorid extras, and comicname stays
     * null through this overload.
     */
    public static void startActivity(Activity activity, String comicid, int authorid, String backGroundColor) {
        Intent intent = new Intent(activity, KMHAuthorsDetailActivity.class);
        intent.putExtra("comicid", comicid);
        intent.putExtra("authorid", authorid);
        intent.putExtra("background_color", backGroundColor);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * Same as the overload above but also passes the comic name, which initData stores and
     * sendUmengOnEvent reports with click events.
     */
    public static void startActivity(Activity activity, String comicid, int authorid, String backGroundColor, String comicName) {
        Intent intent = new Intent(activity, KMHAuthorsDetailActivity.class);
        intent.putExtra("comicid", comicid);
        intent.putExtra("authorid", authorid);
        intent.putExtra("background_color", backGroundColor);
        intent.putExtra("comicname", comicName);
        Utils.startActivity(null, activity, intent);
    }

    /**
     * Binds views and sets up both lists; initListener runs after this and relies on
     * articlesAdapter being created here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.kmh_activity_author_detail);
        ButterKnife.bind(this);
        // When Utils.isMaxLOLLIPOP() holds, the toolbar's top margin is set to the status bar
        // height so it sits below the status bar.
        if (Utils.isMaxLOLLIPOP()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            toolBar.setLayoutParams(params);
        }
        refreshLayout.setOnRefreshListener(this);
        toolBar.setTextCenter(R.string.msg_author_title);
        toolBar.setBackgroundResource(R.color.colorTransparent);
        // Nested scrolling is turned off so the enclosing NestedScrollView handles the drag
        // instead of the grid.
        rvRelativeComic.setNestedScrollingEnabled(false);
        // Related titles are laid out three per row, with a transparent 9 dp vertical divider
        // between columns.
        GridLayoutManagerFix gridLayoutManagerFix = new GridLayoutManagerFix(context, 3);
        rvRelativeComic.setLayoutManager(gridLayoutManagerFix);
        authorRelativeAdapter = new KMHAuthorRelativeUpAdapter(rvRelativeComic);
        rvRelativeComic.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .newStyle()
                .color(Color.TRANSPARENT)
                .size(PhoneHelper.getInstance().dp2Px(9))
                .build());
        rvRelativeComic.setAdapter(authorRelativeAdapter);
        loadingView.setProgress(true,false,"");
        loadingView.setVisibility(View.VISIBLE);
        // The loading view doubles as the carousel's empty view, so it stays visible until the
        // adapter has creators to show.
        rvAvatars.setEmptyView(loadingView);

        LinearLayoutManagerFix linearLayoutManagerFix = new LinearLayoutManagerFix(context, LinearLayoutManager.VERTICAL, false);
        rvRelativeArticles.setLayoutManager(linearLayoutManagerFix);
        articlesAdapter = new KMHAuthorArticleUpAdapter(rvRelativeArticles);
        rvRelativeArticles.setAdapter(articlesAdapter);
        rvRelativeArticles.setNestedScrollingEnabled(true);
    }

    /**
     * Wires retry, summary expansion, article item actions and the scroll-driven paging.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the loading view to its spinner state before requesting the creator list
                // again.
                loadingView.setProgress(true,false,"");
                queryAuthorsDetail();
            }
        });
        mDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary dialog opens only when a creator is selected and has a non-empty
                // summary; the fallback text from setAuthorInfo never opens it.
                if (curAuthor == null || TextUtils.isEmpty(curAuthor.summary)) {
                    return;
                }
                Utils.noMultiClick(v);

                KMHComicDetailDescUpDialog descDialog = new KMHComicDetailDescUpDialog(KMHAuthorsDetailActivity.this, curAuthor.summary);
                descDialog.setCancelable(true);
                descDialog.showManager();
            }
        });

        articlesAdapter.setItemCallBack(new KMHAuthorArticleUpAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean item) {
                showMoreDialog(item);
            }

            @Override
            public void praise(CircleArticleBean item) {
                // issupport equal to 1 marks the article as already praised, so the tap cancels;
                // any other value sends a praise.
                if (1 == item.issupport) {
                    doArticlePraiseCancel(item);
                } else {
                    doArticlePraise(item);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Triggers paging once the scroll offset passes the footer's top edge minus its
                // own height; for a footer at y 2400 with height 120, any scrollY above 2280 calls
                // onLoadMore, whose guards drop repeats while a page is loading.
                if (footer.getY() - footer.getMeasuredHeight() < scrollY) {
                    onLoadMore();
                }
            }
        });
    }


    /**
     * Reads the launch extras and starts the first creator request; authorid defaults to 0 when
     * absent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        comicid = intent.getStringExtra("comicid");
        comicname = intent.getStringExtra("comicname");
        authorid = intent.getIntExtra("authorid", 0);
        queryAuthorsDetail();
    }

    /**
     * Fetches the creators for comicid with cache type 0; both callbacks end the pull-to-refresh
     * and update the loading view, and they do nothing once the activity is finishing.
     */
    private void queryAuthorsDetail() {
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getcomicinfo_role_detail"))
                .add("comic_id", comicid)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The loading view is put into its idle state before the result is parsed,
                        // so it no longer spins even if parsing later yields nothing.
                        loadingView.setProgress(false,false,"");
                        refreshLayout.refreshComplete();
                        handleResponseSuccess(o);
                    }

                    @Override
                    public void onFailure(int code, int category, String message) {
                        super.onFailure(code, category, message);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The second flag set to true puts the loading view into its error state,
                        // whose retry button runs initListener's try-again handler.
                        loadingView.setProgress(false,true,"");
                        refreshLayout.refreshComplete();
                    }
                });
    }

    /**
     * Loads the next article page for the given creator and appends it to that creator's
     * related_article; the parameter shadows the field, so results for a creator the user has left
     * are stored but not drawn.
     */
    private void getRelatedArticles(final AuthorDetailBean curAuthor) {

        // A creator already marked as having no more articles gets no request.
        if (curAuthor.articleNoMore){
            return;
        }

        Observable.create(new ObservableOnSubscribe<AuthorArticleBean>() {
            @Override
            public void subscribe(ObservableEmitter<AuthorArticleBean> emitter) throws Exception {
                // Runs on the io scheduler; it reads community_data.authcode from the current
                // user, so a logged-in user bean is needed here.
                UserBean userBean = App.getInstance().getUserBean();
                Response response = CanOkHttp.getInstance()
                        .url(Utils.getInterfaceApi("comt_getsatellitebyuserid"))
                        .addHeader("auth_token", userBean.community_data.authcode)
                        .add("openid", userBean.openid)
                        .add("type", userBean.type)
                        .add("ordertype","updatetime")
                        .add("user_id",String.valueOf(curAuthor.user_id))
                        .add("page",String.valueOf(curAuthor.page))
                        .add("size",String.valueOf(curAuthor.pageSize))
                        .setCacheType(0)
                        .post()
                        .execute();

                // dealResponse gives an empty string for a failed or unreadable response; when
                // that yields no ResultBean the stream errors and the error consumer marks the
                // creator as finished.
                ResultBean resultBean = Utils.getResultBean(dealResponse(response));
                if (resultBean == null) {
                    emitter.onError(new NullPointerException("result of getResultBean is null."));
                    return;
                }
                AuthorArticleBean authorArticleBean;
                try {
                    authorArticleBean = JSON.parseObject(resultBean.data, AuthorArticleBean.class);
                } catch (Exception e) {
                    emitter.onError(e);
                    e.printStackTrace();
                    return;
                }
                emitter.onNext(authorArticleBean);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<AuthorArticleBean, AuthorArticleBean>() {
                    @Override
                    public AuthorArticleBean apply(AuthorArticleBean authorArticleBean) throws Exception {

                        // Each article's content is cleaned and converted into its display span
                        // before the list reaches the UI.
                        for (CircleArticleBean article : authorArticleBean.list){
                            dealArticle(article);
                        }
                        return authorArticleBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthorArticleBean>() {
                    @Override
                    public void accept(AuthorArticleBean authorArticleBean) throws Exception {
                        if(curAuthor.related_article==null){
                            curAuthor.related_article=new ArrayList<>();
                        }

                        curAuthor.related_article.addAll(authorArticleBean.list);

                        // A full page means more may follow; with pageSize 10, a page of 10 keeps
                        // paging on, while 7 items or a null list mark the creator as finished.
                        if (null!= authorArticleBean.list && authorArticleBean.list.size()>=curAuthor.pageSize){
                            curAuthor.articleNoMore = false;
                        }else {
                            curAuthor.articleNoMore = true;
                        }
                        // page advances before the current-creator check, so the next request for
                        // this creator asks for the following page even if it is not on screen.
                        curAuthor.page++;
                        // Compares the creator that issued the request with the one now shown; on
                        // a mismatch the data stays in the bean and is drawn when the user
                        // returns.
                        if (KMHAuthorsDetailActivity.this.curAuthor.id != curAuthor.id){
                            return;
                        }
                        addRelatedArticles(authorArticleBean.list);
                        // Only re-enabled when the result belongs to the shown creator; a switch
                        // in changeRelatedArticles re-enables it itself.
                        KMHAuthorsDetailActivity.this.loadMoreEnable = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure ends paging for this creator so the scroll listener stops
                        // retrying it.
                        curAuthor.articleNoMore = true;
                        if (KMHAuthorsDetailActivity.this.curAuthor.id != curAuthor.id){
                            return;
                        }
                        footer.setNoMore(true);
                        loadMoreEnable = true;

                        // The section is hidden only when this creator has nothing loaded at all;
                        // loaded pages stay visible after a later page fails.
                        if (KMHAuthorsDetailActivity.this.curAuthor.articleNoMore
                                && CommunityUtils.isEmpty(KMHAuthorsDetailActivity.this.curAuthor.related_article)){
                            llRelatedArticles.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Rebuilds the article section for a newly selected creator from the shared wrapper, after
     * clearing rows left by the previous creator.
     */
    private void changeRelatedArticles() {
        loadMoreEnable = true;
        if (articleMuchBean != null && articleMuchBean.list != null) {
            articleMuchBean.list.clear();
        }
        // Three cases: finished with nothing loaded hides the section; nothing loaded but more
        // possible starts the first request and returns; otherwise the cached articles are redrawn
        // at once.
        if (curAuthor.articleNoMore && CommunityUtils.isEmpty(curAuthor.related_article)) {
            //没有下一页,并且，当前为空 隐藏
            llRelatedArticles.setVisibility(View.GONE);
            footer.setLoadEnable(false);
            return;
        } else if (!curAuthor.articleNoMore && CommunityUtils.isEmpty(curAuthor.related_article)) {
            //获取相关帖子
            loadMoreEnable = false;
            getRelatedArticles(curAuthor);
            return;
        }
        footer.setLoadEnable(true);
        footer.setNoMore(curAuthor.articleNoMore);
        convertArticleData(curAuthor.related_article);

        List<CircleRecommendMuchBean> mMuchBeans=new ArrayList<>();
        // The adapter takes a list of wrappers; it gets one wrapper holding all article rows, or
        // an empty list when there are none.
        if (articleMuchBean!=null && CommunityUtils.isNotEmpty(articleMuchBean.list)){
            mMuchBeans.add(articleMuchBean);
            llRelatedArticles.setVisibility(View.VISIBLE);
        }
        articlesAdapter.resetStatus();
        articlesAdapter.setList(mMuchBeans);
    }


    /**
     * Appends converted rows for a fresh page; addRelatedArticles runs after page++, so page equal
     * to 2 means the first page just arrived.
     */
    private void addRelatedArticles(List<CircleArticleBean> newLists) {
        convertArticleData(newLists);
        footer.setNoMore(curAuthor.articleNoMore);
        // For the first page the adapter list is set, or the section hidden when no rows exist;
        // later pages only add rows to the wrapper already in the adapter, so a refresh is enough.
        if (2==curAuthor.page){
            List<CircleRecommendMuchBean> mMuchBeans=new ArrayList<>();
            if (articleMuchBean!=null && CommunityUtils.isNotEmpty(articleMuchBean.list)){
                mMuchBeans.add(articleMuchBean);
                llRelatedArticles.setVisibility(View.VISIBLE);
                articlesAdapter.resetStatus();
                articlesAdapter.setList(mMuchBeans);
            }else {
                llRelatedArticles.setVisibility(View.GONE);
            }
        }else {
            articlesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each article in a row bean with a layout chosen by image count and appends it to
     * articleMuchBean, creating the wrapper on first use; empty or null input changes nothing.
     */
    private void convertArticleData(List<CircleArticleBean> lists) {
        if (CommunityUtils.isEmpty(lists)) {
            return;
        }
        if (articleMuchBean == null) {
            articleMuchBean = new CircleRecommendMuchBean();
            articleMuchBean.list = new ArrayList<>();
        }
        for (CircleArticleBean article : lists) {
            CircleRecommendItemBean recommendBean = new CircleRecommendItemBean();
            recommendBean.circleArticle = article;
            // A null or empty imageList uses the no-image layout; for example 1 image gives the
            // one-image layout and 5 images fall to the default three-image layout.
            if (CommunityUtils.isEmpty(article.imageList)) {
                recommendBean.layoutId = R.layout.kmh_item_author_articel_img_0_up;
            } else {
                int size = article.imageList.size();
                switch (size) {
                    case 0:
                        recommendBean.layoutId = R.layout.kmh_item_author_articel_img_0_up;
                        break;
                    case 1:
                        recommendBean.layoutId = R.layout.kmh_item_author_articel_img_1_up;
                        break;
                    case 2:
                        recommendBean.layoutId = R.layout.kmh_item_author_articel_img_2_up;
                        break;
                    default:
                        recommendBean.layoutId = R.layout.kmh_item_author_articel_img_3_up;
                        break;
                }
            }
            articleMuchBean.list.add(recommendBean);
        }
    }

    /**
     * Parses the creator list only for status 0 and starts the follow-status request; follow
     * results reach the UI later through its callback.
     */
    private void handleResponseSuccess(Object o) {
        LogUtil.log(TAG,"handleResponseSuccess start.");
        ResultBean result = Utils.getResultBean(o);
        if (result == null || result.status != 0) {
            return;
        }
        try {
            authorDetailBeans = JSON.parseArray(result.data, AuthorDetailBean.class);
            // Follow status is requested only after a successful parse, since it needs the user
            // ids from the new list.
            getFollowStatus();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Runs even when parsing throws, so the adapter gets whatever list authorDetailBeans holds
        // at that point.
        setAuthors();
    }

    /**
     * Builds the carousel's layout manager, listener and adapter once, then only swaps the list on
     * later refreshes.
     */
    private void setAuthors() {

        if (scaleLayoutManager == null) {
            // Off-centre avatars shrink toward 0.48 of full size, so the centred creator stands
            // out.
            scaleLayoutManager = new ScaleLayoutManager.Builder(context, ScaleLayoutManager.HORIZONTAL)
                    .setMinScale(0.48f)
                    .build();
            scaleLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    // The list is read from the field at callback time, so a refresh that replaces
                    // authorDetailBeans is picked up without a new listener.
                    if (authorDetailBeans.isEmpty()) {
                        return;
                    }
                    try {
                        // With infinite scrolling the reported index can exceed the list size, so
                        // it wraps; with 3 creators, index 7 selects 7 % 3 = 1.
                        AuthorDetailBean detailBean = authorDetailBeans.get(index % authorDetailBeans.size());
                        // Reselecting the same creator id is ignored, avoiding a rebuild of the
                        // page and a reset of its articles.
                        if (curAuthor != null && detailBean.id == curAuthor.id) {
                            return;
                        }
                        // Updates the header, then the articles, then the follow button, all
                        // reading the newly set curAuthor.
                        curAuthor = detailBean;
                        setAuthorInfo(curAuthor);
                        changeRelatedArticles();
                        handleFollowChanged();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Infinite mode lets the carousel wrap, which is why onPageSelected reduces the index
            // by the list size.
            scaleLayoutManager.setInfinite(true);
            rvAvatars.setLayoutManager(scaleLayoutManager);
            // Snapping settles the carousel on one centred avatar so that a single page is always
            // selected.
            new CenterSnapHelper().attachToRecyclerView(rvAvatars);
        }

        if (authorsAdapter == null) {
            authorsAdapter = new KMHAuthorsAdapter(rvAvatars);
            rvAvatars.setAdapter(authorsAdapter);
        }

        authorsAdapter.setList(authorDetailBeans);
    }

    /**
     * Fills the header and the related titles grid for one creator and arranges the summary's
     * expand arrow after layout.
     */
    private void setAuthorInfo(AuthorDetailBean detailBean) {
        String authorType;
        String authorDesc;
        // The type string "zuozhe" picks the first label and empty-summary text; every other type,
        // including null, gets the second pair.
        if ("zuozhe".equals(detailBean.type)) {
            authorType = getString(R.string.detail_author1);
            authorDesc = getString(R.string.detail_author1_empty);
        } else {
            authorType = getString(R.string.detail_author2);
            authorDesc = getString(R.string.detail_author2_empty);
        }
        String desc = !TextUtils.isEmpty(detailBean.summary) ? detailBean.summary : authorDesc;
        tvAuthorDesc.setText(desc);
        tvAuthorDescType.setText(authorType);
        tvAuthorName.setText(detailBean.name);
        setUserFlag(detailBean.role_img_url);
        final List<RelatedComicBean> comicBeans = new ArrayList<>();
        // Animations are converted into the comic row model with isVideo set, and come before
        // plain comics in the combined list.
        if (!Utils.isEmpty(detailBean.related_animations)) {
            for (VCRelatedBean videoBean : detailBean.related_animations) {
                RelatedComicBean comicBean = new RelatedComicBean();
                comicBean.isVideo = true;
                comicBean.cartoon_id = videoBean.anim_id;//漫画id
                comicBean.cartoon_name = videoBean.anim_name;//漫画名
                comicBean.cartoon_newid = videoBean.anim_newid;
                comicBean.last_chapter_name = videoBean.last_chapter_name;//最新章节名
                comicBean.cover = videoBean.anim_cover_image.cover_3_4;//封面图地址
                comicBeans.add(comicBean);
            }
        }
        if (!Utils.isEmpty(detailBean.related_comic)) {
            comicBeans.addAll(detailBean.related_comic);
        }

        if (CommunityUtils.isEmpty(comicBeans)) {
            rvRelativeComic.setVisibility(View.GONE);
            authorRelativeAdapter.setList(comicBeans);
        } else {
            // At most six titles are shown; for example 2 animations plus 5 comics make 7, so the
            // first 6 are shown and the more link appears, which opens
            // AuthorRelativeComicsActivity with the full creator.
            if (comicBeans.size() > 6) {
                tvRelativeComicMore.setVisibility(View.VISIBLE);
                authorRelativeAdapter.setList(comicBeans.subList(0, 6));
                rvRelativeComic.setVisibility(View.VISIBLE);
            } else {
                tvRelativeComicMore.setVisibility(View.GONE);
                authorRelativeAdapter.setList(comicBeans);
                rvRelativeComic.setVisibility(View.VISIBLE);
            }
        }

        try {
            boolean isDayNight=SkinPreference.getInstance().isNight();
            // Fades left to right from transparent white to opaque white behind the arrow, so text
            // under it fades out instead of being cut.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    Color.parseColor("#00" + "ffffff"),
                    Color.parseColor("#ff" + "ffffff"),
                    Color.parseColor("#ff" + "ffffff")});
            ivMore.setBackgroundDrawable(drawable);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //展开箭头
        final ViewTreeObserver vto = tvAuthorDesc.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    // Removed first so the check runs once per setAuthorInfo call and not on every
                    // frame.
                    vto.removeOnPreDrawListener(this);
                    int lineCount = tvAuthorDesc.getLineCount();
                    // Summaries under four lines never show the arrow.
                    if (lineCount < 4) {
                        ivMore.setVisibility(View.GONE);
                    } else {
                        Layout layout = tvAuthorDesc.getLayout();
                        int ellipsiseCount = 0;
                        int lineVisibleEnd = 0;
                        if (layout != null) {
                            // Line index 3 is the fourth line; the arrow shows only if that line
                            // is ellipsized and the second line ends past character offset 4,
                            // otherwise it stays hidden.
                            ellipsiseCount = layout.getEllipsisCount(3);
                            lineVisibleEnd = layout.getLineVisibleEnd(1);
                        }
                        if (ellipsiseCount > 0 && lineVisibleEnd > 4) {
                            ivMore.setVisibility(View.VISIBLE);
                        } else {
                            ivMore.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Shows the creator's role badge at 30 by 16 dp, or hides it when there is no URL.
     */
    private void setUserFlag(String url) {
        if (TextUtils.isEmpty(url)) {
            ivUserFlag.setVisibility(View.GONE);
            return;
        }
        final int width = PhoneHelper.getInstance().dp2Px(30);
        final int height = PhoneHelper.getInstance().dp2Px(16);
        ivUserFlag.setVisibility(View.VISIBLE);
        Utils.setDraweeImage(ivUserFlag, url, width, height, new Utils.OnUpdateImageView() {
            @Override
            public void update(int newWidth, int newHeight, boolean isGif) {
                // The image callback hides the badge when the loaded image is not a GIF, and only
                // if the activity is still alive.
                if (context != null && !context.isFinishing()) {
                    if (!isGif) {
                        ivUserFlag.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 处理文章展示数据
     */
    private void dealArticle(CircleArticleBean circleArticleBean) {
        circleArticleBean.content = circleArticleBean.content.replaceAll("\n", "");//将文章内容换行符替换为空
        circleArticleBean.content = circleArticleBean.content.replaceAll("[\\n]{2,}", "\n");//将文章内容多个换行符替换为单个换行符
        // The regex drops inline markers of the form <!--IMG#digits--> so the preview shows only
        // text.
        String content = circleArticleBean.content.replaceAll("<!--IMG#\\d+?-->", ""); //预览展示不要图片标签

        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
        // Keyword filtering in the span conversion is on unless view_keywords equals 1.
        config.filterEnable = circleArticleBean.view_keywords != 1;
        circleArticleBean.contentSpan = FaceConversionUtil.parseMultiContent(context, content.trim(), config);
        try {
            // images holds a JSON array of strings; if it fails to parse, imageList keeps its
            // earlier value and convertArticleData treats a null list as no images.
            circleArticleBean.imageList = JSON.parseArray(circleArticleBean.images, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the body as a string for a successful response; a null or failed response gets its
     * body closed and yields an empty string, as does a read error.
     */
    private String dealResponse(Response response) {
        String result = "";
        if (response == null || !response.isSuccessful()) {
            if (response != null && response.body() != null) {
                response.body().close();
            }
            return result;
        }
        try {
            result = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRefresh() {
        queryAuthorsDetail();
    }

    /**
     * Handles app-wide intents on the main thread, including the follow change this activity posts
     * itself after a follow or unfollow succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(final Intent intent) {
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE"://点赞
                if (intent.hasExtra("intent_id")) {
                    // Praise events carry the article id as a long, matched against
                    // CircleArticleBean.id in the row list.
                    handlePraiseSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL"://取消点赞
                if (intent.hasExtra("intent_id")) {
                    handlePraiseCancelSuccess(intent.getLongExtra("intent_id", 0));
                }
                break;

            case "ACTION_FOLLOW_CHANGE":
                // Follow events carry a user id as an int and the new follow state in intent_type.
                int authorId = intent.getIntExtra("intent_id", 0);
                boolean isFollow = intent.getBooleanExtra("intent_type", false);
                if (isFollow) {
                    if (!followList.contains(authorId)) {
                        followList.add(authorId);
                    }
                } else {
                    if (followList.contains(authorId)) {
                        // The cast to Integer makes List.remove drop the matching value instead of
                        // the element at that index.
                        followList.remove((Integer) authorId);
                    }
                }
                handleFollowChanged();
                break;

        }
    }

    /**
     * Marks every row for the article as praised and adds one to its count; doArticlePraise itself
     * changes no local state, so counts move only through this event.
     */
    private void handlePraiseSuccess(long articleId) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            for (CircleRecommendItemBean itemBean : articleMuchBean.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 1;
                    itemBean.circleArticle.supportnum++;
                }
            }
            articlesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of handlePraiseSuccess: clears the praised flag and subtracts one from the count of
     * each matching row.
     */
    private void handlePraiseCancelSuccess(long articleId) {
        if (articleMuchBean != null && !CommunityUtils.isEmpty(articleMuchBean.list)) {
            for (CircleRecommendItemBean itemBean : articleMuchBean.list) {
                if (itemBean.circleArticle == null) {
                    continue;
                }
                if (itemBean.circleArticle.id == articleId) {
                    itemBean.circleArticle.issupport = 0;
                    itemBean.circleArticle.supportnum--;
                }
            }
            articlesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound by ButterKnife; noMultiClick is applied to the view before either action is taken.
     */
    @OnClick({R.id.ll_focus, R.id.tv_relative_comic_more})
    public void onViewClicked(View view) {
        Utils.noMultiClick(view);
        switch (view.getId()) {
            case R.id.ll_focus:
                // The follow click is reported even when no creator is selected yet.
                sendUmengOnEvent("关注", view);
                if (curAuthor == null) {
                    return;
                }
                final int authorId = curAuthor.user_id;
                // Unfollowing goes through a confirmation dialog first; following is sent at once.
                if (followList.contains(authorId)) {
                    //取消关注
                    cancelFollowTip(authorId);
                } else {
                    followAndCancel(false, authorId);
                }
                break;

            case R.id.tv_relative_comic_more:
                AuthorRelativeComicsActivity.startActivity(context, curAuthor);
                break;
        }

    }

    /**
     * Called from the scroll listener; no request starts without a selected creator, when it has
     * no more articles, or while a page is in flight.
     */
    private void onLoadMore() {
        if (curAuthor == null || curAuthor.articleNoMore|| !loadMoreEnable) {
            return;
        }
        loadMoreEnable = false;
        //获取相关文章
        getRelatedArticles(curAuthor);
    }

    /**
     * Sends a follow (isDel false) or unfollow (isDel true) for a user id and broadcasts the
     * result; nothing happens without a user bean.
     */
    private void followAndCancel(final boolean isDel, final int authorId) {
        String type = isDel ? "del" : "add";
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) return;
        //判断是否为设备登录
        if (!isDel && "device".equalsIgnoreCase(userBean.type)) {
            LoginAccountUpActivity.startActivity(null, context, 101);
            return;
        }


        // The same request builder gets one of two endpoints, then shared parameters where action
        // is "del" or "add".
        CanOkHttp CAN = CanOkHttp.getInstance();

        if (isDel) {
            CAN.url(Utils.getInterfaceApi("deluserfans"));
        } else {
            CAN.url(Utils.getInterfaceApi("adduserfans"));
        }
        CAN.add("type", userBean.type)      //登录类型
                .add("action", type)//操作标记 add 关注 del 取消关注
                .add("openid", userBean.openid)//用户的openid
                .add("myuid", Utils.getUserId(userBean))//当前用户userID
                .add("userid", String.valueOf(authorId))//作者userID
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null) {
                            return;
                        } else if (resultBean != null && !TextUtils.isEmpty(resultBean.msg)
                                && resultBean.msg.contains(context.getString(R.string.im_bean_black))) {
                            //黑名单
                            PhoneHelper.getInstance().show(R.string.im_add_fail);
                            return;
                        }
                        // On status 0 the follow task and toast run only for a follow; both
                        // directions broadcast ACTION_FOLLOW_CHANGE, which onCanBus uses to update
                        // followList and the button.
                        if (resultBean.status == 0) {
                            //(成功)
                            //关注任务
                            if (!isDel) {
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(authorId));
                                PhoneHelper.getInstance().show(context.getString(R.string.has_followed));
                            }
                            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                            intent.putExtra("intent_id", authorId);
                            intent.putExtra("intent_type", !isDel);
                            EventBus.getDefault().post(intent);
                            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(authorId, isDel, null);
                        }
                    }

                    @Override
                    public void onFailure(int code, int category, String message) {
                        super.onFailure(code, category, message);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * Asks the server which of the listed creators the user follows, then replaces followList and,
     * on the first load, scrolls to the creator given at launch.
     */
    private void getFollowStatus() {
        if (CommunityUtils.isEmpty(authorDetailBeans)) {
            return;
        }

        // Several entries can share a user id, so ids are deduplicated before the request; for
        // user ids 5, 9, 5 only 5 and 9 are sent.
        List<Integer> authorIds = new ArrayList<>();
        for (AuthorDetailBean detailBean : authorDetailBeans) {
            if (authorIds.contains(detailBean.user_id)) {
                continue;
            }
            authorIds.add(detailBean.user_id);
        }

        if (authorIds.isEmpty()) {
            return;
        }

        final UserBean userBean = App.getInstance().getUserBean();
        CanOkHttp httpHelper = CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getuserfollowbyuserids"))
                .addHeader("auth_token", userBean.community_data.authcode)
                .add("type", userBean.type)
                .add("openid", userBean.openid);
        // Each id is sent as a repeated "userids[]" field rather than one joined value.
        for (int id : authorIds) {
            httpHelper.addRepeat("userids[]",id+"");
        }
        httpHelper.setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        super.onResponse(o);
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        ResultBean resultBean = Utils.getResultBean(o);
                        if (resultBean == null) {
                            return;
                        }
                        try {
                            List<Integer> userIds = JSON.parseArray(resultBean.data, Integer.class);
                            if (userIds == null) {
                                userIds = new ArrayList<>();
                            }
                            // followList is cleared and rebuilt from the reply, dropping any
                            // earlier event-driven changes in favour of server state.
                            followList.clear();
                            for (int id : userIds) {
                                if (followList.contains(id)) {
                                    continue;
                                }
                                followList.add(id);
                            }
                            handleFollowChanged();
                            try {

                                // This matches on the bean's id, not user_id, against the authorid
                                // extra; after the first match the flag stays false, so refreshes
                                // keep the current position.
                                if(isFirstTimeLoad&& Utils.isNotEmpty(authorDetailBeans)){
                                    for (int i = 0 ; i<authorDetailBeans.size(); i++){
                                        if (authorDetailBeans.get(i).id == authorid){
                                            scaleLayoutManager.smoothScrollToPosition(rvAvatars, new RecyclerView.State(), i);
                                            isFirstTimeLoad = false;
                                            break;
                                        }
                                    }

                                }
                            }catch (Exception e){
                                LogUtil.error(e);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Redraws the follow button for curAuthor from followList: a followed creator gets the white
     * background, grey text and no plus icon.
     */
    private void handleFollowChanged() {
        if (curAuthor == null) {
            return;
        }
        boolean isFollow = followList.contains(curAuthor.user_id);
        ivAdd.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        tvFocus.setText(isFollow ? R.string.msg_community_follow : R.string.mine_focus);
        if (isFollow) {
            llFocus.setBackgroundResource(R.mipmap.pic_anniu_misan_white);
            tvFocus.setTextColor(getResources().getColor(R.color.colorBlack9));
        } else {
            llFocus.setBackgroundResource(R.mipmap.pic_anniu_misan);
            tvFocus.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * 分享弹框
     */
    private void showMoreDialog(CircleArticleBean articleBean) {
        if (articleBean == null) {
            return;
        }
        if (circleShareDialog == null) {
            circleShareDialog = new CircleShareDialog(context);
        }
        circleShareDialog.setData(articleBean);
        circleShareDialog.showBlurringView();
    }

    /**
     * 文章点赞
     */
    private void doArticlePraise(CircleArticleBean articleBean) {
        LogUtil.log(TAG,"doArticlePraise start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);

        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 文章取消点赞
     */
    private void doArticlePraiseCancel(CircleArticleBean articleBean) {
        LogUtil.log(TAG,"doArticlePraiseCancel start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(articleBean.id);
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(articleBean.useridentifier);

        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }


    /**
     * Reports a click with the comic id and name and the current creator's name, or null when none
     * is selected.
     */
    public void sendUmengOnEvent(String action, View view) {
        UMengHelper.getInstance().onEventComicDetailClick(action, view, comicid, comicname, null, curAuthor != null ? curAuthor.name : null);
    }

    /**
     * 取消关注提醒
     */
    private void cancelFollowTip(final int authorId) {
        new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.msg_cancel_follow))
                .setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CanBaseDialog dialog, int which, CharSequence text, boolean[] checks) {
                        followAndCancel(true, authorId);
                    }
                })
                .setNegativeButton(R.string.user_info_think_more, true, null)
                .show();
    }

    /**
     * 关闭bottomsheet
     */
    private void closeBottomSheet() {
        if (bottomSheet == null) {
            return;
        }
        //已经打开
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }
}
