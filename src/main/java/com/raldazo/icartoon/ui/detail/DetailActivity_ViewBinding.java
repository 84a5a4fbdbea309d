/*
 * Connects a DetailActivity to the views of its window. The constructor finds each view by
 * resource id, stores it in the matching field on the activity, and sends taps on eighteen of
 * those views to the activity's click or onClickChapterHead handler. Every lookup is required, so
 * a missing id or a view of the wrong class stops the whole bind with an exception that names the
 * field or method. The view fields held here exist only so unbind can detach those listeners
 * later. unbind may run once after construction: it nulls the activity's view fields, detaches
 * every listener and drops the activity reference.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.collapsing.DetailHint;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null and treats null as the sign that
   * the bindings are already cleared.
   */
  private DetailActivity target;

  /**
   * Each of these View fields holds a view that received a click listener, so unbind can remove
   * it. Most also have a field on the target; the three title-top rows are held only here.
   */
  private View tvAuthorView;

  private View btnReadView;

  private View ivCollectionView;

  private View ivIconView;

  private View llChapterHeadView;

  private View tvGroupView;

  private View ivOrderView;

  private View tvSelectChapterView;

  private View tvDownloadAllView;

  private View llDetailStarView;

  private View llCollectionView;

  private View llCommentView;

  private View rlBottomComicCollectView;

  private View llSpreadChapterView;

  private View rlBottomComicCommentView;

  /**
   * The three title-top rows have no activity field, so this field and the next two are the only
   * references kept for them.
   */
  private View rlTitleTop1View;

  private View rlTitleTop2View;

  private View rlTitleTop3View;

  /**
   * Binds against the window's decor view, so the lookups search the whole window hierarchy. The
   * activity's content must already be set, or the required lookups find nothing and throw.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls its handler when
   * tapped.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused holder for each view that both fills a field and gets a listener, so the same found
    // instance is cast, stored and then wired.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted text only labels the exception thrown if either step fails.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbarlayout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Field name and id differ here: recycler comes from can_scroll_view, while can_content_view
    // further down is the CoordinatorLayout bound to canContentView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'recycler'", RecyclerViewEmpty.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
    target.detailHint = Utils.findRequiredViewAsType(source, R.id.detail_hint, "field 'detailHint'", DetailHint.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameMore = Utils.findRequiredViewAsType(source, R.id.tv_name_more, "field 'tvNameMore'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // For clickable fields the view is first found as a plain View and then cast separately. A
    // missing view is reported with both the field and the method, a wrong type only with the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onClickChapterHead'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives while an earlier debounced
    // tap is still pending, so a fast double tap reaches the handler once. doClick passes on the
    // tapped view, so the handler receives it as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The author text sends its taps to onClickChapterHead, the same handler used by the
        // chapter-head controls and title rows, not to click.
        target.onClickChapterHead(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // btnRead and every other view wired to click share one handler that receives the tapped view,
    // so the handler can tell the sources apart only by v.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'click'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", TextView.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'click'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    // btnDownload is bound without a listener here, so any tap handling it needs has to be
    // attached by the activity itself.
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", TextView.class);
    // refresh and its header are separate lookups: can_refresh_header is searched in the whole
    // source, not only inside refresh.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshView'", ProgressRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    // The cover icon is a Fresco SimpleDraweeView, and like btnRead it sends taps to click.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'click'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The five star images are bound one by one to fixed ids one to five, so a layout with fewer
    // of these ids fails binding.
    target.mIvDetailStar1 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star1, "field 'mIvDetailStar1'", ImageView.class);
    target.mIvDetailStar2 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star2, "field 'mIvDetailStar2'", ImageView.class);
    target.mIvDetailStar3 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star3, "field 'mIvDetailStar3'", ImageView.class);
    target.mIvDetailStar4 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star4, "field 'mIvDetailStar4'", ImageView.class);
    target.mIvDetailStar5 = Utils.findRequiredViewAsType(source, R.id.iv_detail_star5, "field 'mIvDetailStar5'", ImageView.class);
    // The chapter-head row, the group text, the order icon and the select-chapter view all route
    // to onClickChapterHead.
    view = Utils.findRequiredView(source, R.id.ll_chapter_head, "field 'mLlChapterHead' and method 'onClickChapterHead'");
    target.mLlChapterHead = Utils.castView(view, R.id.ll_chapter_head, "field 'mLlChapterHead'", LinearLayout.class);
    llChapterHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'mTvGroup' and method 'onClickChapterHead'");
    target.mTvGroup = Utils.castView(view, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'mIvOrder' and method 'onClickChapterHead'");
    target.mIvOrder = Utils.castView(view, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mTvUpdateDec = Utils.findRequiredViewAsType(source, R.id.tv_update_dec, "field 'mTvUpdateDec'", TextView.class);
    // Cast to FrameLayout rather than TextView, so the view under this id must be a FrameLayout or
    // a subclass. The same holds for tv_download_all next.
    view = Utils.findRequiredView(source, R.id.tv_select_chapter, "field 'mTvSelectChapter' and method 'onClickChapterHead'");
    target.mTvSelectChapter = Utils.castView(view, R.id.tv_select_chapter, "field 'mTvSelectChapter'", FrameLayout.class);
    tvSelectChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_all, "field 'mTvDownloadAll' and method 'click'");
    target.mTvDownloadAll = Utils.castView(view, R.id.tv_download_all, "field 'mTvDownloadAll'", FrameLayout.class);
    tvDownloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // A second RecyclerViewEmpty on this screen, separate from recycler bound from can_scroll_view
    // above.
    target.mRecyclerChapter = Utils.findRequiredViewAsType(source, R.id.recycler_chapter, "field 'mRecyclerChapter'", RecyclerViewEmpty.class);
    target.tvDowningComic = Utils.findRequiredViewAsType(source, R.id.tv_downing_comic, "field 'tvDowningComic'", TextView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    target.mBtnDownloadNum = Utils.findRequiredViewAsType(source, R.id.btn_download_num, "field 'mBtnDownloadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_star, "field 'llDetailStar' and method 'click'");
    target.llDetailStar = Utils.castView(view, R.id.ll_detail_star, "field 'llDetailStar'", LinearLayout.class);
    llDetailStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    // findRequiredView without a class keeps this as a plain View, so any widget type is accepted
    // under this id. The same applies to the later untyped lookups such as the title-top views,
    // the loading progress and the try-again button.
    target.mRlBottomSpreadChapter = Utils.findRequiredView(source, R.id.rl_bottom_spread_chapter, "field 'mRlBottomSpreadChapter'");
    target.mIvBottomComicCollect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_comic_collect, "field 'mIvBottomComicCollect'", ImageView.class);
    target.mTvBottomCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect_num, "field 'mTvBottomCollectNum'", TextView.class);
    target.mTvBottomCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment_num, "field 'mTvBottomCommentNum'", TextView.class);
    // The collection and comment rows, and below them the bottom collect row, the spread-chapter
    // row and the bottom comment row, all send their taps to click.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'click'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'click'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mFlIconFlag = Utils.findRequiredViewAsType(source, R.id.fl_icon_flag, "field 'mFlIconFlag'", FrameLayout.class);
    target.mTvIconFlag = Utils.findRequiredViewAsType(source, R.id.tv_icon_flag, "field 'mTvIconFlag'", TextView.class);
    target.mLlTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_title_top, "field 'mLlTitleTop'", LinearLayout.class);
    target.llBuyAllChapter = Utils.findRequiredViewAsType(source, R.id.ll_buy_allchapter, "field 'llBuyAllChapter'", LinearLayout.class);
    target.tvBuyAllchapter = Utils.findRequiredViewAsType(source, R.id.tv_buy_allchapter, "field 'tvBuyAllchapter'", TextView.class);
    target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", SimpleDraweeView.class);
    target.mTVMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTVMsg'", TextView.class);
    target.mDetailLoadingProgress = Utils.findRequiredView(source, R.id.detail_loading_progress, "field 'mDetailLoadingProgress'");
    // Cast to LinearLayout, so any other view class under this id fails with a cast error naming
    // mRlBottomComicCollect.
    view = Utils.findRequiredView(source, R.id.rl_bottom_comic_collect, "field 'mRlBottomComicCollect' and method 'click'");
    target.mRlBottomComicCollect = Utils.castView(view, R.id.rl_bottom_comic_collect, "field 'mRlBottomComicCollect'", LinearLayout.class);
    rlBottomComicCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spread_chapter, "field 'mLlSpreadChapter' and method 'click'");
    target.mLlSpreadChapter = Utils.castView(view, R.id.ll_spread_chapter, "field 'mLlSpreadChapter'", LinearLayout.class);
    llSpreadChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_comic_comment, "field 'mRlBottomComicComment' and method 'click'");
    target.mRlBottomComicComment = Utils.castView(view, R.id.rl_bottom_comic_comment, "field 'mRlBottomComicComment'", LinearLayout.class);
    rlBottomComicCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Title texts and their companion views are bound in numbered triples. The rows holding them
    // are wired last, with listeners but no fields.
    target.mTvTitleTop1 = Utils.findRequiredViewAsType(source, R.id.tv_title_top1, "field 'mTvTitleTop1'", TextView.class);
    target.mTvTitleTop2 = Utils.findRequiredViewAsType(source, R.id.tv_title_top2, "field 'mTvTitleTop2'", TextView.class);
    target.mTvTitleTop3 = Utils.findRequiredViewAsType(source, R.id.tv_title_top3, "field 'mTvTitleTop3'", TextView.class);
    target.mViewTitleTop1 = Utils.findRequiredView(source, R.id.view_title_top1, "field 'mViewTitleTop1'");
    target.mViewTitleTop2 = Utils.findRequiredView(source, R.id.view_title_top2, "field 'mViewTitleTop2'");
    target.mViewTitleTop3 = Utils.findRequiredView(source, R.id.view_title_top3, "field 'mViewTitleTop3'");
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // The loading-related ids are required like all the rest, so they must exist in the bound
    // hierarchy whatever their visibility.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.btnTryAgain = Utils.findRequiredView(source, R.id.loading_btn_try_again, "field 'btnTryAgain'");
    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.loading_msg, "field 'loadingMsg'", TextView.class);
    target.loading_tv_name = Utils.findRequiredViewAsType(source, R.id.loading_tv_name, "field 'loading_tv_name'", TextView.class);
    target.loading_iv_icon = Utils.findRequiredViewAsType(source, R.id.loading_iv_icon, "field 'loading_iv_icon'", SimpleDraweeView.class);
    target.loading_header = Utils.findRequiredViewAsType(source, R.id.loading_header, "field 'loading_header'", SimpleDraweeView.class);
    target.loading_tool_bar = Utils.findRequiredViewAsType(source, R.id.loading_tool_bar, "field 'loading_tool_bar'", MyToolBar.class);
    // The description names only the method because no field is filled. The row is kept solely in
    // rlTitleTop1View so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_title_top1, "method 'onClickChapterHead'");
    rlTitleTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_top2, "method 'onClickChapterHead'");
    rlTitleTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_top3, "method 'onClickChapterHead'");
    rlTitleTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChapterHead(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being nulled, so the clearing below still reaches the
    // activity while any second call sees null and throws.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree. Activity code
    // that touches these fields afterwards sees null.
    target.header = null;
    target.toolbar = null;
    target.toolbarlayout = null;
    target.appbar = null;
    target.recycler = null;
    target.toolBar = null;
    target.llTopContent = null;
    target.detailHint = null;
    target.tvName = null;
    target.tvNameMore = null;
    target.tvUpdate = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.llTags = null;
    target.tvTag = null;
    target.btnRead = null;
    target.mIvCollection = null;
    target.mTvCollection = null;
    target.btnDownload = null;
    target.refresh = null;
    target.refreshView = null;
    target.canContentView = null;
    target.mIvIcon = null;
    target.mIvDetailStar1 = null;
    target.mIvDetailStar2 = null;
    target.mIvDetailStar3 = null;
    target.mIvDetailStar4 = null;
    target.mIvDetailStar5 = null;
    target.mLlChapterHead = null;
    target.mTvGroup = null;
    target.mIvOrder = null;
    target.mTvUpdateTime = null;
    target.mTvUpdateDec = null;
    target.mTvSelectChapter = null;
    target.mTvDownloadAll = null;
    target.mRecyclerChapter = null;
    target.tvDowningComic = null;
    target.mTvCollectionNum = null;
    target.mBtnDownloadNum = null;
    target.llDetailStar = null;
    target.llRead = null;
    target.mRlBottomSpreadChapter = null;
    target.mIvBottomComicCollect = null;
    target.mTvBottomCollectNum = null;
    target.mTvBottomCommentNum = null;
    target.mLlCollection = null;
    target.mLlComment = null;
    target.mFlIconFlag = null;
    target.mTvIconFlag = null;
    target.mLlTitleTop = null;
    target.llBuyAllChapter = null;
    target.tvBuyAllchapter = null;
    target.mIvLoadingCircle = null;
    target.mTVMsg = null;
    target.mDetailLoadingProgress = null;
    target.mRlBottomComicCollect = null;
    target.mLlSpreadChapter = null;
    target.mRlBottomComicComment = null;
    target.mTvTitleTop1 = null;
    target.mTvTitleTop2 = null;
    target.mTvTitleTop3 = null;
    target.mViewTitleTop1 = null;
    target.mViewTitleTop2 = null;
    target.mViewTitleTop3 = null;
    target.mViewTop = null;
    target.loadingView = null;
    target.btnTryAgain = null;
    target.loadingMsg = null;
    target.loading_tv_name = null;
    target.loading_iv_icon = null;
    target.loading_header = null;
    target.loading_tool_bar = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // target, and the stored view is then released. Each stored view is used here without a null
    // check, which holds because a finished constructor set all of them.
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    llChapterHeadView.setOnClickListener(null);
    llChapterHeadView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    tvSelectChapterView.setOnClickListener(null);
    tvSelectChapterView = null;
    tvDownloadAllView.setOnClickListener(null);
    tvDownloadAllView = null;
    llDetailStarView.setOnClickListener(null);
    llDetailStarView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    rlBottomComicCollectView.setOnClickListener(null);
    rlBottomComicCollectView = null;
    llSpreadChapterView.setOnClickListener(null);
    llSpreadChapterView = null;
    rlBottomComicCommentView.setOnClickListener(null);
    rlBottomComicCommentView = null;
    rlTitleTop1View.setOnClickListener(null);
    rlTitleTop1View = null;
    rlTitleTop2View.setOnClickListener(null);
    rlTitleTop2View = null;
    rlTitleTop3View.setOnClickListener(null);
    rlTitleTop3View = null;
  }
}
