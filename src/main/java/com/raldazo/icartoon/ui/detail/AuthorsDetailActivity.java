/*
 * Shows the people credited on one comic as a looping stack of avatars and fills the rest of the
 * page from whichever one is in focus. initData reads the extras and calls queryAuthorsDetail. Its
 * result goes through handleResponseSuccess, which fetches follow status and builds the stack in
 * setAuthors. Each focus change sets curAuthor, then drives setAuthorInfo, changeRelatedArticles
 * and handleFollowChanged. Article paging state lives on each AuthorDetailBean (page,
 * articleNoMore, related_article), so switching back to an author reuses what was already loaded.
 * EventBus intents for praise and follow changes update the shared followList and article list.
 */
package com.raldazo.icartoon.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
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
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.AuthorArticleBean;
import com.raldazo.icartoon.model.AuthorDetailBean;
import com.raldazo.icartoon.model.CircleArticleBean;
import com.raldazo.icartoon.model.CircleRecommendItemBean;
import com.raldazo.icartoon.model.CircleRecommendMuchBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.RelatedComicBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.adapter.AuthorArticleAdapter;
import com.raldazo.icartoon.ui.adapter.AuthorRelativeAdapter;
import com.raldazo.icartoon.ui.adapter.AuthorsAdapter;
import com.raldazo.icartoon.ui.circle.CircleShareDialog;
import com.raldazo.icartoon.ui.circle.logic.CircleLogicCenter;
import com.raldazo.icartoon.ui.circle.logic.request.SupportArticleRequest;
import com.raldazo.icartoon.ui.im.ImNativeMsgHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ComicDetailDescDialog;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.other.StackConfig;
import com.raldazo.icartoon.view.other.StackLayoutManager;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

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

/**
 * Description:作者详情页面
 */

public class AuthorsDetailActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Log tag for this screen's LogUtil calls.
     */
    private final String TAG = "AuthorsDetailActivity";
    /**
     * Extra keys shared by both startActivity overloads and initData; they must match on both
     * sides.
     */
    private static final String INTENT_PARAMS_COMIC_ID = "comicid";  // 漫画ID
    private static final String INTENT_PARAMS_AUTHOR_ID = "authorid";  // 作者ID

    @BindView(R.id.toolBar)
    MyToolBar toolBar;
    @BindView(R.id.iv_user_flag)
    SimpleDraweeView ivUserFlag;
    @BindView(R.id.rv_avatars)
    RecyclerViewEmpty rvAvatars;  // 头象列表
    @BindView(R.id.tv_author_desc)
    TextView tvAuthorDesc;  // 作者简介
    @BindView(R.id.tv_author_desc_type)
    TextView tvAuthorDescType;  // 作者简介-类型(作者或者画师)
    @BindView(R.id.tv_relative_comic_more)
    TextView tvRelativeComicMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_relative_comic)
    RecyclerView rvRelativeComic;  // 相关漫画列表
    @BindView(R.id.ll_related_articles)
    View llRelatedArticles;  // 相关文章组件
    @BindView(R.id.rv_relative_articles)
    RecyclerView rvRelativeArticles;  // 相关文章列表
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.refresh_header)
    ProgressRefreshView refreshHeader;
    @BindView(R.id.footer)
    LoadMoreView footer;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    CanRefreshLayout refreshLayout;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.iv_add)
    ImageView ivAdd; // +
    @BindView(R.id.tv_focus)
    TextView tvFocus; // 关注
    @BindView(R.id.l_desc)
    FrameLayout mDescLayout;

    private CircleShareDialog circleShareDialog;  // 分享对话框
    private CircleLogicCenter circleLogicCenter;  // 逻辑中心

    private StackLayoutManager stackLayoutManager;
    private AuthorsAdapter authorsAdapter;
    /**
     * Replaced only when a parse returns a non-null list, so a refresh that fails to parse keeps
     * the previous authors.
     */
    private List<AuthorDetailBean> authorDetailBeans; // 作者详情
    private AuthorArticleAdapter articlesAdapter;  // 相关文章Adapter
    /**
     * One wrapper holding the converted items for the current author; the articles adapter is
     * given a list containing only this object, and author switches clear its inner list rather
     * than replace it.
     */
    private CircleRecommendMuchBean articleMuchBean;  // 相关文章
    private AuthorRelativeAdapter authorRelativeAdapter;

    /**
     * Set only by the stack focus callback, so it stays null until the first focus change; most
     * handlers return early while it is null.
     */
    private AuthorDetailBean curAuthor;

    private String comicid;
    private String comicname;  // 仅用于统计
    /**
     * Defaults to 0 when the extra is missing; it only chooses which author the stack starts on.
     */
    private int authorid;

    /**
     * Gate against overlapping article requests: cleared before a request starts, and set again
     * when it finishes, fails, or the focused author changes.
     */
    private boolean loadMoreEnable = true;

    /**
     * User ids the current user follows among the listed people. getFollowStatus replaces it as a
     * whole, and ACTION_FOLLOW_CHANGE events add or remove single ids.
     */
    private List<Integer> followList = new ArrayList<Integer>();

    /**
     * Variant without a comic name, so comicname stays null in the statistics events.
     */
    public static void startActivity(Context context, String comicId, int authorId) {
        Intent intent = new Intent(context, AuthorsDetailActivity.class);
        intent.putExtra(INTENT_PARAMS_COMIC_ID, comicId);
        intent.putExtra(INTENT_PARAMS_AUTHOR_ID, authorId);
        Utils.startActivity(null, context, intent);
    }

    /**
     * The name is stored under the literal "comicname" key, which initData reads back; it is used
     * only for statistics.
     */
    public static void startActivity(Context context, String comicId, int authorId, String mComicName) {
        Intent intent = new Intent(context, AuthorsDetailActivity.class);
        intent.putExtra(INTENT_PARAMS_COMIC_ID, comicId);
        intent.putExtra(INTENT_PARAMS_AUTHOR_ID, authorId);
        intent.putExtra("comicname", mComicName);
        Utils.startActivity(null, context, intent);
    }

    /**
     * Binds views and builds the static parts of the page: the tinted expand icon, a three-column
     * related-comics grid, the vertical articles list, and the loading view as the avatar list's
     * empty view.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        ButterKnife.bind(this);

        // The expand arrow is tinted with the author theme color instead of its own color.
        int defColor = App.getInstance().getResources().getColor(R.color.themeColorAuthorsSub);
        Drawable iconDetailUnfurled = getResources().getDrawable(R.mipmap.icon_detail_unfurled);
        Drawable tintDrawable = Utils.tintDrawable(iconDetailUnfurled, defColor);
        ivMore.setImageDrawable(tintDrawable);

        refreshLayout.setOnRefreshListener(this);

        toolBar.setTextCenter(R.string.msg_author_title);

        rvRelativeComic.setNestedScrollingEnabled(false);
        // Three columns; with the six-item cap in setAuthorInfo, the grid shows at most two rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManagerFix(context, 3);
        rvRelativeComic.setLayoutManager(layoutManager);
        authorRelativeAdapter = new AuthorRelativeAdapter(rvRelativeComic);
        // Transparent 9dp divider used purely as spacing between grid columns.
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration
                .Builder(context)
                .newStyle()
                .color(Color.TRANSPARENT)
                .size(PhoneHelper.getInstance().dp2Px(9))
                .build();
        rvRelativeComic.addItemDecoration(divider);
        rvRelativeComic.setAdapter(authorRelativeAdapter);

        // Puts the loading view in its busy state; the success path later calls setProgress(false,
        // false, "") and the failure path setProgress(false, true, ""), which goes with the retry
        // listener.
        loadingView.setProgress(true, false, "");
        loadingView.setVisibility(View.VISIBLE);

        // The loading view stays visible until the avatar list has items.
        rvAvatars.setEmptyView(loadingView);

        // 相关文章列表
        RecyclerView.LayoutManager layoutManagerArticles = new LinearLayoutManagerFix(context, RecyclerView.VERTICAL, false);
        rvRelativeArticles.setLayoutManager(layoutManagerArticles);
        articlesAdapter = new AuthorArticleAdapter(rvRelativeArticles);
        rvRelativeArticles.setAdapter(articlesAdapter);
        // Nested scrolling is off for both inner lists so the NestedScrollView scrolls as one
        // unit; the load-more check depends on that scroll position.
        rvRelativeArticles.setNestedScrollingEnabled(false);
    }

    /**
     * Wires retry, summary expansion, article item actions and scroll-based load-more.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // Retry re-runs the whole author query, not only the failed part.
        loadingView.setOnTryAgainOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setProgress(true, false, "");
                queryAuthorsDetail();
            }
        });

        mDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // No dialog opens when there is no summary. The dialog shows the raw summary,
                // never the default placeholder text from setAuthorInfo.
                if(curAuthor == null || TextUtils.isEmpty(curAuthor.summary)){
                    return ;
                }
                // Utils.noMultiClick is called before opening the dialog to guard against repeated
                // taps.
                Utils.noMultiClick(v);

                ComicDetailDescDialog aboutComicDialog = new ComicDetailDescDialog(AuthorsDetailActivity.this, curAuthor.summary);
                aboutComicDialog.setCancelable(true);
                aboutComicDialog.showManager();

            }
        });

        articlesAdapter.setItemCallBack(new AuthorArticleAdapter.ItemCallBack() {
            @Override
            public void more(CircleArticleBean data) {
                showMoreDialog(data);  // 弹出分享框
            }

            @Override
            public void praise(CircleArticleBean data) {
                // issupport 1 means already praised, so the tap cancels; any other value sends a
                // praise. The flags and counts shown change only in handlePraiseSuccess and
                // handlePraiseCancelSuccess, which run on bus events.
                if (1 == data.issupport) {
                    doArticlePraiseCancel(data);
                }else {
                    doArticlePraise(data);
                }
            }
        });

        // 底部上拉加载更多
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires once the scroll passes the footer's top minus its height; for example,
                // with the footer at y 2000 and height 100, any scrollY above 1900 triggers it. It
                // fires on every scroll event past that point, and onLoadMore's guards keep this
                // to one request at a time.
                if (footer.getY() - footer.getMeasuredHeight() < scrollY) {
                    onLoadMore();
                }
            }
        });
    }

    /**
     * Reads the launch extras before the first query, because queryAuthorsDetail and setAuthors
     * use comicid and authorid.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        comicid = intent.getStringExtra(INTENT_PARAMS_COMIC_ID);
        authorid = intent.getIntExtra(INTENT_PARAMS_AUTHOR_ID, 0);
        comicname = intent.getStringExtra("comicname");

        // First load; the retry button and pull-to-refresh call the same method.
        queryAuthorsDetail();
    }

    /**
     * 获取页面数据
     */
    private void queryAuthorsDetail() {
        // 获取作者相关信息
        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getcomicinfo_role_detail")).add("comic_id", comicid).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                super.onResponse(response);

                // The callback can arrive after the activity began finishing; views are not
                // touched then.
                if (context == null || context.isFinishing()) {
                    return;
                }

                loadingView.setProgress(false, false, "");
                // Ends the pull-to-refresh animation on both success and failure, since either may
                // follow a pull.
                refreshLayout.refreshComplete();

                handleResponseSuccess(response);
            }

            @Override
            public void onFailure(int code, int stateCode, String message) {
                super.onFailure(code, stateCode, message);

                if (context == null || context.isFinishing()) {
                    return;
                }

                // Shows the retry state; any authors already displayed are left in place.
                loadingView.setProgress(false, true, "");
                refreshLayout.refreshComplete();
                LogUtil.log(TAG, "queryAuthorsDetail failed.");
            }
        });
    }


    /**
     * 处理作者相关信息
     *
     * @param response
     */
    private void handleResponseSuccess(Object response) {
        // Only status 0 is acted on; a null ResultBean or a non-zero status leaves the page as it
        // is, with the loading spinner already stopped.
        LogUtil.log(TAG, "handleResponseSuccess start.");
        ResultBean resultBean = Utils.getResultBean(response);
        if (resultBean == null) {
            return;
        }
        if (resultBean.status == 0) {
            try {
                // The data field is a JSON array with one element per credited person.
                List<AuthorDetailBean> parsed = JSON.parseArray(resultBean.data, AuthorDetailBean.class);
                if (parsed != null) {
                    authorDetailBeans = parsed;
                }
                // Follow status is requested asynchronously before the stack is built; its answer
                // may arrive before curAuthor exists and is then applied by the focus callback.
                getFollowStatus();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            if (authorDetailBeans != null) {
                setAuthors();
            }
        }
    }

    /**
     * Configures the stack so that a position maps back to an author through modulo in the focus
     * callback. The start position is size*1000 plus the index of the requested author. For
     * example, with 3 authors and the requested id at index 2, the start is 3002, and 3002 % 3 = 2
     * selects that author.
     */
    private void setAuthors() {
        StackConfig mStackConfig = new StackConfig();
        mStackConfig.endScaleRatio = 0.4f;
        mStackConfig.space = PhoneHelper.getInstance().dp2Px(16);

        mStackConfig.initialStackCount = authorDetailBeans.size()*1000;
        mStackConfig.showCount = authorDetailBeans.size() < 4 ? authorDetailBeans.size() : 8;

        int originalIndex = 0;
        int size = authorDetailBeans.size();
        if(size > 0){
            for(int i=0;i<size;i++){
                AuthorDetailBean temp = authorDetailBeans.get(i);
                // Matches the launch author id against each entry; when none matches,
                // originalIndex stays 0 and the first entry is focused.
                if(authorid == temp.id){
                    originalIndex = i;
                    break;
                }
            }
        }
        mStackConfig.initialStackCount += originalIndex;
        // Fewer than four people shows them all, otherwise eight stack slots: 2 people give 2, 5
        // give 8.
        mStackConfig.showCount = size >= 4? 8:size;

        // The manager and its focus listener are created on the first call only; later calls reuse
        // them and just hand the new list to the adapter.
        if (stackLayoutManager == null) {
            stackLayoutManager = new StackLayoutManager(mStackConfig);
            rvAvatars.setLayoutManager(stackLayoutManager);
            stackLayoutManager.setFocusedChanged(new StackLayoutManager.FocusChanged() {
                @Override
                public void onChange(int index) {
                    // Returns early on an empty list, which also keeps the modulo below from
                    // dividing by zero.
                    if(authorDetailBeans.isEmpty()){
                        return ;
                    }
                    try{
                        AuthorDetailBean aData = authorDetailBeans.get(index % authorDetailBeans.size());
                        // Re-focusing the author already shown returns here, so article paging and
                        // the detail views are not reset.
                        if(null != curAuthor && aData.id == curAuthor.id){
                            return ;
                        }

                        // curAuthor must be assigned first, because changeRelatedArticles and
                        // handleFollowChanged both read it rather than taking a parameter.
                        curAuthor = aData;
                        setAuthorInfo(curAuthor);  // 显示作者简介等信息
                        changeRelatedArticles();  // 相关文章
                        handleFollowChanged();
                    }catch (Throwable t){
                        t.printStackTrace();
                    }
                }
            });
        }
        if (authorsAdapter == null) {
            authorsAdapter = new AuthorsAdapter(rvAvatars);
            rvAvatars.setAdapter(authorsAdapter);
        }

        authorsAdapter.setList(authorDetailBeans);

    }


    /**
     * 显示作者信息
     *
     * @param author 作者
     */
    private void setAuthorInfo(AuthorDetailBean author) {
        // Fills the summary, label, name, badge and related-comics grid for one author, then
        // checks after layout whether the summary overflows.
        if (author == null) {
            return;
        }
        // 设置作者简介
        String typeAuthor;
        String authorIntroDef;
        // Only the type "zuozhe" picks the first label and placeholder pair; any other value,
        // including null, picks the second.
        if ("zuozhe".equals(author.type)) {
            typeAuthor = context.getString(R.string.detail_author1);
            authorIntroDef = context.getString(R.string.detail_author1_empty);
        } else {
            typeAuthor = context.getString(R.string.detail_author2);
            authorIntroDef = context.getString(R.string.detail_author2_empty);
        }
        String authorIntro = authorIntroDef;
        // An empty or null summary falls back to the type-specific placeholder text.
        if (!TextUtils.isEmpty(author.summary)) {
            authorIntro = author.summary;
        }
        tvAuthorDesc.setText(authorIntro);
        tvAuthorDescType.setText(typeAuthor);
        tvAuthorName.setText(author.name);
        setUserFlag(author.role_img_url);

        // 相关漫画列表显示
        List<RelatedComicBean> relatedComics = new ArrayList<>();
        // With no related comics the grid is hidden, and the adapter still receives an empty list
        // below so the previous author's items are cleared.
        if (CommunityUtils.isEmpty(author.related_comic)) {
            rvRelativeComic.setVisibility(View.GONE);
        } else {
            // More than six comics shows the first six plus the "more" link; for example, 9 comics
            // show items 0 to 5, and the link opens the full list for curAuthor.
            if(author.related_comic.size() > 6){
                tvRelativeComicMore.setVisibility(View.VISIBLE);
                relatedComics.addAll(author.related_comic.subList(0,6));
                rvRelativeComic.setVisibility(View.VISIBLE);
            }else{
                tvRelativeComicMore.setVisibility(View.GONE);
                relatedComics.addAll(author.related_comic);
                rvRelativeComic.setVisibility(View.VISIBLE);
            }
        }
        authorRelativeAdapter.setList(relatedComics);

        // 显示作者简介是否三行
        ViewTreeObserver vto = tvAuthorDesc.getViewTreeObserver();
        try{
            // Left-to-right gradient from a fully transparent color to theme white behind the
            // expand arrow, so the text fades out under it.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            int[] colors = new int[3];
            SkinPreference.getInstance().isNight();
            colors[0] = Color.parseColor("#00ffffff");
            colors[1] = App.getInstance().getResources().getColor(R.color.themeWhite);
            colors[2] = App.getInstance().getResources().getColor(R.color.themeWhite);
            GradientDrawable gd = new GradientDrawable(orientation, colors);
            ivMore.setBackgroundDrawable(gd);
        }catch (Throwable t){
            t.printStackTrace();
        }
        // Runs just before the next draw, when the TextView has laid out the new text; earlier,
        // getLineCount and getLayout would reflect stale or no layout.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself so it runs once per setAuthorInfo call instead of on every frame.
                vto.removeOnPreDrawListener(this);
                // Fewer than four lines hides the arrow. Otherwise it shows only if the fourth
                // line (index 3) is ellipsized and the second line (index 1) ends past character
                // offset 4; for example, an ellipsis count of 12 with a visible end of 40 shows
                // it.
                if(tvAuthorDesc.getLineCount() < 4){
                    ivMore.setVisibility(View.GONE);
                }else{
                    int ellipsisCount = 0;
                    int index = 0;
                    Layout layout = tvAuthorDesc.getLayout();
                    if (layout != null) {
                        ellipsisCount = layout.getEllipsisCount(3);
                        index = layout.getLineVisibleEnd(1);
                    }

                    if(ellipsisCount > 0 && index > 4){
                        ivMore.setVisibility(View.VISIBLE);
                    }else{
                        ivMore.setVisibility(View.GONE);
                    }
                }

                // Returning true lets the frame draw.
                return true;
            }
        });
    }

    /**
     * Shows the role badge at 48 by 19 dp; an empty URL hides it right away.
     */
    private void setUserFlag(String url){
        if(TextUtils.isEmpty(url)){
            ivUserFlag.setVisibility(View.GONE);
            return ;
        }

        int width = PhoneHelper.getInstance().dp2Px(48);
        int height = PhoneHelper.getInstance().dp2Px(19);

        ivUserFlag.setVisibility(View.VISIBLE);
        Utils.setDraweeImage(ivUserFlag, url, width, height, new Utils.OnUpdateImageView() {
            @Override
            public void update(int w, int h, boolean load) {
                // The callback leaves the badge visible when load is true, and does nothing once
                // the activity is finishing; otherwise it hides the badge.
                if (context == null || context.isFinishing() || load) {
                    return;
                }
                ivUserFlag.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles the related-comics "more" link and the follow button.
     */
    @OnClick({R.id.tv_relative_comic_more,R.id.ll_focus})
    public void onViewClicked(View view) {
        // Utils.noMultiClick is called on the clicked view before either action runs.
        Utils.noMultiClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_relative_comic_more) { // 更多相关作品
            AuthorRelativeComicsActivity.startActivity(context, curAuthor);
        } else if (viewId == R.id.ll_focus) { // 关注
            // The statistics event is sent before the null check, so it is recorded even when no
            // author is focused yet.
            sendUmengOnEvent("关注",view);
            // Works on a local copy of curAuthor, since the focus callback can replace the field.
            AuthorDetailBean curAuthorTemp = curAuthor;
            if (null == curAuthorTemp) {
                return;
            }
            // Follow state is keyed by the person's user_id, not by the author id used in the
            // stack.
            int userId = curAuthorTemp.user_id;
            // Already followed asks for confirmation before unfollowing; following happens without
            // a prompt.
            if(followList.contains(userId)){
                cancelFollowTip(userId);
            }else{
                followAndCancel(false, userId);
            }
        }
    }

    /********************文章开始********************/
    /**
     * 获取相关文章列表
     *
     * @param author 作者
     */
    private void getRelatedArticles(final AuthorDetailBean author) {
        // Loads the next page of an author's articles unless their paging is marked finished.
        if(author.articleNoMore){ // 最后一页就没必要加载
            return ;
        }

        // The request runs blocking on an io thread, article text is processed on a new thread,
        // and results are applied on the main thread. One AuthorArticleBean is emitted, or an
        // error.
        Observable.create(new ObservableOnSubscribe<AuthorArticleBean>() {
            @Override
            public void subscribe(ObservableEmitter<AuthorArticleBean> e) throws Exception {
                // The user's community auth code, openid and account type identify the requester.
                UserBean userBean = App.getInstance().getUserBean();
                Response mResponse = CanOkHttp.getInstance().url(Utils.getInterfaceApi("comt_getsatellitebyuserid"))
                        .addHeader("auth_token", userBean.community_data.authcode)
                        .add("openid", userBean.openid)
                        .add("type", userBean.type)
                        .add("ordertype", "updatetime")
                        .add("user_id", String.valueOf(author.user_id))
                        .add("page", String.valueOf(author.page))
                        .add("size", String.valueOf(author.pageSize))
                        .setCacheType(0)
                        .post().execute();
                // A failed HTTP response or body read goes through dealResponse; a null ResultBean
                // is then turned into an error, so the error consumer ends paging.
                ResultBean result = Utils.getResultBean(dealResponse(mResponse));
                if(result == null){
                    e.onError(new NullPointerException("result of getResultBean is null."));
                }else {
                    AuthorArticleBean data;
                    try {
                        data = JSON.parseObject(result.data, AuthorArticleBean.class);
                    } catch (Exception ex) {
                        // A JSON parse failure is also reported as an error and stops the
                        // emission.
                        e.onError(ex);
                        ex.printStackTrace();
                        return;
                    }
                    e.onNext(data);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<AuthorArticleBean, AuthorArticleBean>() {
                    @Override
                    public AuthorArticleBean apply(AuthorArticleBean record) throws Exception {
                        /*读取数据耗时操作*/
                        for(CircleArticleBean articleData : record.list){
                            dealArticle(articleData);
                        }

                        return record;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthorArticleBean>() {
                    @Override
                    public void accept(AuthorArticleBean record) throws Exception {
                        /*显示数据UI显示*/
                        if(author.related_article == null){
                            author.related_article = new ArrayList<>();
                        }
                        // The page is added to the author's cache even if focus has moved on, so
                        // switching back shows it without a new request.
                        author.related_article.addAll(record.list);
                        // A full page means more may follow; with pageSize 10, 10 items keep
                        // paging open, while 7 items mark it finished.
                        if(record.list != null && record.list.size() >= author.pageSize){
                            author.articleNoMore = false;
                        }else{
                            author.articleNoMore = true;
                        }
                        // Incremented after every successful page; addRelatedArticles treats page
                        // 2 as the first batch shown.
                        author.page ++;

                        // When focus has moved to another author, the screen is not updated;
                        // changeRelatedArticles already reset loadMoreEnable for the new author.
                        if(curAuthor.id != author.id){ // tab不一致显示页面时丢弃数据
                            return ;
                        }
                        addRelatedArticles(record.list);
                        loadMoreEnable = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        /*异常统一处理*/
                        author.articleNoMore = true;
                        if(curAuthor.id != author.id){ // 丢弃
                            return ;
                        }
                        footer.setNoMore(true);
                        loadMoreEnable = true;

                        // When nothing was ever loaded, the whole articles section is hidden.
                        if(curAuthor.articleNoMore && CommunityUtils.isEmpty(curAuthor.related_article)){
                            llRelatedArticles.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 改变相关文章的显示
     */
    private void changeRelatedArticles() {
        // Called on each focus change; reopens the load-more gate and empties the shared wrapper
        // so the previous author's items do not mix in.
        loadMoreEnable = true;
        if(articleMuchBean != null && articleMuchBean.list != null){
            articleMuchBean.list.clear();
        }

        // Paging finished with an empty cache means there is nothing to show: the section is
        // hidden and the footer disabled.
        if(curAuthor.articleNoMore && CommunityUtils.isEmpty(curAuthor.related_article)){ // 只有一页且为空，不用显示
            llRelatedArticles.setVisibility(View.GONE);
            footer.setLoadEnable(false);
            return ;
        }

        // No cache yet but paging still open: the first page is fetched and the gate stays closed
        // until it returns.
        if(!curAuthor.articleNoMore && CommunityUtils.isEmpty(curAuthor.related_article)){ // 数据为空，加载后续
            loadMoreEnable = false;
            getRelatedArticles(curAuthor);
        }else{
            footer.setLoadEnable(true);
            footer.setNoMore(curAuthor.articleNoMore);
            convertArticleData(curAuthor.related_article);
            List<Object> result = new ArrayList<>();
            // The section is made visible only when the converted list has items; otherwise its
            // visibility is left as it was.
            if(articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)){
                result.add(articleMuchBean);
                llRelatedArticles.setVisibility(View.VISIBLE);
            }
            articlesAdapter.resetStatus();
            articlesAdapter.setList(result);
        }
    }

    /**
     * Appends a freshly loaded page to the wrapper. On the first page, it replaces the adapter
     * list with the single wrapper; on later pages, it only notifies, because the adapter already
     * holds that wrapper and its inner list has grown.
     */
    private void addRelatedArticles(List<CircleArticleBean> articles){
        /*显示数据UI显示*/
        convertArticleData(articles);
        footer.setNoMore(curAuthor.articleNoMore);
        if(2 == curAuthor.page){
            List<Object> result = new ArrayList<>();
            if(articleMuchBean != null && CommunityUtils.isNotEmpty(articleMuchBean.list)){
                result.add(articleMuchBean);
                llRelatedArticles.setVisibility(View.VISIBLE);
            }
            articlesAdapter.resetStatus();
            articlesAdapter.setList(result);
        }else{
            articlesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 转换文章数据
     *
     * @param list 要转换的数据
     */
    private void convertArticleData(List<CircleArticleBean> list) {
        // Wraps each article in an item bean whose layout depends on how many images it has,
        // appending to the shared wrapper.
        if (CommunityUtils.isEmpty(list)) {
            return;
        }

        // The wrapper is created once and then reused; only its inner list is cleared between
        // authors.
        if(articleMuchBean == null){
            articleMuchBean = new CircleRecommendMuchBean();
            articleMuchBean.list = new ArrayList<>();
        }

        for (CircleArticleBean bean : list) {
            CircleRecommendItemBean itemBean = new CircleRecommendItemBean();
            itemBean.circleArticle = bean;
            // Articles without images use the circle item layout; those with images use the author
            // item layouts: 1 image gives img_1, 2 gives img_2, and 3 or more give img_3.
            if (CommunityUtils.isEmpty(bean.imageList)) {
                itemBean.layoutId = R.layout.item_circle_articel_img_0;
            } else {
                int size = bean.imageList.size();
                switch (size) {
                    case 0:
                        itemBean.layoutId = R.layout.item_author_articel_img_0;
                        break;
                    case 1:
                        itemBean.layoutId = R.layout.item_author_articel_img_1;
                        break;
                    case 2:
                        itemBean.layoutId = R.layout.item_author_articel_img_2;
                        break;
                    default:
                        itemBean.layoutId = R.layout.item_author_articel_img_3;
                        break;
                }
            }
            articleMuchBean.list.add(itemBean);
        }
    }

    /**
     * 处理文章内容
     *
     * @param data 原始文章数据
     */
    private void dealArticle(CircleArticleBean data) {
        // 内容富文本处理
        String reg1 = "\n";
        String reg2 = "[\\n]{2,}";
        String reg3 = "<!--IMG#\\d+?-->"; // 去掉<!--IMG#0-->类似的图片占位标签
        data.content = data.content.replaceAll(reg1, "");
        data.content = data.content.replaceAll(reg2, "\n");
        // Placeholders are removed only from the span text; data.content keeps them. For example,
        // "a<!--IMG#0-->b" yields the span text "ab".
        String contentText = data.content.replaceAll(reg3, "");

        FaceConversionUtil.Config config = new FaceConversionUtil.Config();
        // Keyword filtering applies unless view_keywords is exactly 1.
        config.filterEnable = data.view_keywords != 1;
        data.contentSpan = FaceConversionUtil.parseMultiContent(context, contentText.trim(), config);

        // 图片链接转换
        try {
            // A malformed images string is ignored and leaves imageList as it was, which
            // convertArticleData then uses to pick the layout.
            data.imageList = JSON.parseArray(data.images, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the body text for a successful response. Otherwise it closes any body and returns an
     * empty string; a body read failure also yields an empty string.
     */
    private String dealResponse(Response response) {
        String result = "";
        if (response != null && response.isSuccessful()) {
            try {
                result = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null && response.body() != null) {
            response.body().close();
        }
        return result;
    }
    /********************文章结束********************/


    /******************** CanRefreshLayout开始********************/
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the author list; the parse creates new beans, which carry no
        // article cache.
        queryAuthorsDetail();
    }
    /******************** CanRefreshLayout结束********************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "ACTION_COMMUNITY_PRAISE":// 点赞成功通知
                if (intent.hasExtra("intent_id")) {
                    long aid = intent.getLongExtra("intent_id", 0L);
                    handlePraiseSuccess(aid);
                }
                break;
            case "ACTION_COMMUNITY_PRAISE_CANCEL":// 取消点赞成功通知
                if (intent.hasExtra("intent_id")) {
                    long aid = intent.getLongExtra("intent_id", 0L);
                    handlePraiseCancelSuccess(aid);
                }
                break;
            case "ACTION_FOLLOW_CHANGE": // 关注用户
                // A missing id defaults to 0 and a missing type to false, which is treated as an
                // unfollow.
                int id = intent.getIntExtra("intent_id", 0);
                boolean isFollow = intent.getBooleanExtra("intent_type", false);

                if(isFollow){
                    if(!followList.contains(id)){
                        followList.add(id);
                    }
                }else{
                    if(followList.contains(id)){
                        // The cast removes by value; passing the int would remove by list index
                        // instead.
                        followList.remove((Integer)id);
                    }
                }
                // Refreshes the button even if the id belongs to another user, since it reads
                // curAuthor's own id.
                handleFollowChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 文章点赞成功
     *
     * @param aid 文章ID
     */
    private void handlePraiseSuccess(long aid) {
        // Every listed item with the matching article id is marked praised and its count raised by
        // one; ids not shown are ignored.
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }

        for (CircleRecommendItemBean bean : articleMuchBean.list) {
            if (bean.circleArticle != null && bean.circleArticle.id == aid) {
                bean.circleArticle.issupport = 1; // 赞
                bean.circleArticle.supportnum += 1; // 赞加1
            }
        }
        articlesAdapter.notifyDataSetChanged();
    }

    /**
     * 文章取消点赞成功
     *
     * @param aid 文章ID
     */
    private void handlePraiseCancelSuccess(long aid) {
        // Mirrors handlePraiseSuccess: matching items are marked unpraised and their count lowered
        // by one.
        if (articleMuchBean == null || CommunityUtils.isEmpty(articleMuchBean.list)) {
            return;
        }

        for (CircleRecommendItemBean bean : articleMuchBean.list) {
            if (bean.circleArticle != null && bean.circleArticle.id == aid) {
                bean.circleArticle.issupport = 0; // 未赞
                bean.circleArticle.supportnum -= 1; // 赞减1
            }
        }
        articlesAdapter.notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Nothing happens without a focused author or after paging has finished.
        if(curAuthor == null || curAuthor.articleNoMore){
            return ;
        }

        // The gate closes before the request so that repeated scroll events cannot start a second
        // one.
        if(loadMoreEnable){
            loadMoreEnable = false;
            getRelatedArticles(curAuthor);
        }
    }

    /**
     * 显示关注提示
     */
    private void cancelFollowTip(final int authorId) {
        // Asks for confirmation before unfollowing. The message and the negative button text
        // differ by platform, and both confirm buttons call followAndCancel(true, authorId).
        if(PlatformBean.isKmh()){
            new CustomDialog.Builder(context)
                    .setMessage(context.getString(R.string.msg_cancel_follow))
                    .setPositiveButtonTextColor(context.getResources().getColor(R.color.colorBlack3))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence btnText, boolean[] checkedState) {
                            followAndCancel(true, authorId);
                        }
                    })
                    .setNegativeButton(R.string.user_info_think_more,true, null)
                    .show();
        }else {
            new CustomDialog.Builder(context)
                    .setMessage(context.getString(R.string.cancel_follow))
                    .setPositiveButton(R.string.opr_confirm_cancel_follow, true, new CanDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CanBaseDialog dialog, int which, CharSequence btnText, boolean[] checkedState) {
                            followAndCancel(true, authorId);
                        }
                    })
                    .setNegativeButton(R.string.opr_cancel, true, null)
                    .show();
        }
    }

    /**
     * 关注用户
     *
     * @param isDel  是否取消关注
     * @param userId 被关注用户ID
     */
    private void followAndCancel(final boolean isDel, final int userId) {
        // Posts to the unfollow or follow endpoint with the same parameters; only the URL and the
        // action value differ.
        String action = isDel ? "del" : "add"; // 动作 del:取消关注 add:关注
        final UserBean user = App.getInstance().getUserBean();
        if (user == null) {
            return;
        }
        // Account type "device" is sent to the login screen with request code 101 when trying to
        // follow; unfollowing is not blocked.
        if (!isDel && "device".equalsIgnoreCase(user.type)) {
            LoginAccountUpActivity.startActivity(null,context, 101);
            return;
        }

        CanOkHttp mCanOkHttp = CanOkHttp.getInstance();
        if (isDel) {
            mCanOkHttp.url(Utils.getInterfaceApi("deluserfans"));
        } else {
            mCanOkHttp.url(Utils.getInterfaceApi("adduserfans"));
        }
        mCanOkHttp.add("type", user.type)
                .add("action", action)
                .add("openid", user.openid)
                .add("myuid", Utils.getUserId(user))
                .add("userid", String.valueOf(userId))
                .setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object object) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean result = Utils.getResultBean(object);
                        if (result == null) {
                            return;
                        }
                        // When the server message contains the im_bean_black text, the im_add_fail
                        // toast is shown and nothing else happens, whatever the status.
                        if(result != null && !TextUtils.isEmpty(result.msg) && result.msg.contains(context.getString(R.string.im_bean_black))){
                            PhoneHelper.getInstance().show(R.string.im_add_fail);
                            return ;
                        }
                        // On status 0, a follow also triggers the FOLLOW_USER task and a toast.
                        // Both actions broadcast the change, which updates followList through
                        // onCanBus, and record it in local IM state. Any other status is ignored.
                        if (result.status == 0) {
                            if (!isDel) {
                                UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, userId + "");
                                PhoneHelper.getInstance().show(context.getString(R.string.has_followed));
                            }

                            // 通知
                            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
                            intent.putExtra("intent_id", userId);
                            intent.putExtra("intent_type", !isDel);
                            EventBus.getDefault().post(intent);

                            // 更新关注状态至本地
                            ImNativeMsgHelper.getInstance().updateNativeMsgActionState(userId,isDel,null);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        super.onFailure(code, subCode, message);

                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        // Network failures only show a toast; followList is untouched.
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
    }

    /**
     * 从服务器获取关注信息
     */
    private void getFollowStatus() {
        // Asks the server which of the listed user ids the current user follows.
        if (CommunityUtils.isEmpty(authorDetailBeans)) {
            return;
        }

        // Duplicate user ids are sent once, since several roles can belong to one person.
        List<Integer> userIds = new ArrayList<>();
        for(AuthorDetailBean data : authorDetailBeans){
            if(!userIds.contains(data.user_id)){
                userIds.add(data.user_id);
            }
        }

        if(userIds.isEmpty()){
            return ;
        }

        UserBean userBean = App.getInstance().getUserBean();

        CanOkHttp mCanOkHttp = CanOkHttp.getInstance();
        mCanOkHttp.url(Utils.getInterfaceApi("getuserfollowbyuserids")).addHeader("auth_token", userBean.community_data.authcode).add("type", userBean.type).add("openid", userBean.openid);

        for(Integer id : userIds){
            // Each id is sent as a repeated userids[] field, one per id.
            mCanOkHttp.addRepeat(new String("userids[]"),id+"");
        }

        mCanOkHttp.setTag(this)
                .setCacheType(0)
                .post()
                .setCallBack(new CanSimpleCallBack() {

                    @Override
                    public void onResponse(Object object) {
                        super.onResponse(object);
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        ResultBean result = Utils.getResultBean(object);
                        if (result == null) {
                            return;
                        }
                        try {
                            // The data field is a JSON array of followed ids; it replaces
                            // followList as a whole, skipping duplicates.
                            List<Integer> idList = JSON.parseArray(result.data, Integer.class);
                            if (idList == null) {
                                idList = new ArrayList<>();
                            }
                            followList.clear();
                            for(Integer id : idList){
                                if(followList.contains(id)){
                                    continue ;
                                }
                                followList.add(id);
                            }
                            // When curAuthor is still null, this returns early, and the focus
                            // callback applies the list later.
                            handleFollowChanged();
                        }catch (Exception e){ }
                    }
                });
    }

    /**
     * 关注改变
     */
    private void handleFollowChanged(){
        // Shows the followed label and hides the plus icon when the focused person's user_id is in
        // followList; otherwise shows the plus icon and the follow label.
        if(null == curAuthor){
            return ;
        }
        boolean isFollow = followList.contains(curAuthor.user_id);

        ivAdd.setVisibility(isFollow? View.GONE:View.VISIBLE);
        tvFocus.setText(isFollow? R.string.msg_community_follow:R.string.mine_focus);
    }



    private void showMoreDialog(CircleArticleBean mBean) {
        if (mBean == null) {
            return;
        }
        // One share dialog is created lazily and reused; each call replaces its data.
        if (circleShareDialog == null) {
            circleShareDialog = new CircleShareDialog(context);
        }
        circleShareDialog.setData(mBean);
        circleShareDialog.showBlurringView();
    }

    /**
     * 点赞
     */
    private void doArticlePraise(CircleArticleBean data) {
        // Sends support status 1 for the article; the result is not handled here, since the
        // callback passed is null.
        LogUtil.log("AuthorsDetailActivity", "doArticlePraise start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(data.id);
        supportArticleRequest.setStatus(1);
        supportArticleRequest.setUseridentifier(data.useridentifier);
        // The logic center is created on first use and shared by the praise and cancel paths.
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 取消点赞
     */
    private void doArticlePraiseCancel(CircleArticleBean data) {
        // Same request as doArticlePraise but with status 0.
        LogUtil.log("AuthorsDetailActivity", "doArticlePraiseCancel start.");
        SupportArticleRequest supportArticleRequest = new SupportArticleRequest();
        supportArticleRequest.setArticleId(data.id);
        supportArticleRequest.setStatus(0);
        supportArticleRequest.setUseridentifier(data.useridentifier);
        if (circleLogicCenter == null) {
            circleLogicCenter = new CircleLogicCenter(context);
        }
        circleLogicCenter.supportArticle(supportArticleRequest, null);
    }

    /**
     * 统计事件上报
     * @param eventName 事件名称
     */
    public void sendUmengOnEvent(String eventName, View view) {
        // Reports the click with the comic id and name from the launch intent and the focused
        // author's name, or null when none is focused.
        UMengHelper.getInstance().onEventComicDetailClick(eventName,view,this.comicid,this.comicname,null,curAuthor!=null?curAuthor.name:null);
    }

    /**
     * Returning true registers the activity with EventBus, which onCanBus needs to receive events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isThemeMain() {
        return false;
    }

}
