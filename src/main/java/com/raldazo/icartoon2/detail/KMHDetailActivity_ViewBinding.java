/*
 * Binds the detail activity's layout views into fields of the activity and wires eight of them to
 * its click handlers, then undoes all of that on request. The constructor looks up each view by
 * resource id under a source view and assigns it to the matching field on the target. For
 * clickable views it also keeps the raw View in this object, so unbind can later detach the
 * listener. Four clickable views forward to target.click and four to target.onClick, each through
 * a debouncing listener. unbind may run only once after construction: it clears the target's
 * fields, removes every listener and drops the reference to the activity.
 */
package com.raldazo.icartoon2.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it first; unbind treats a null here as
     * proof that it has already run.
     */
    private KMHDetailActivity target;
    /**
     * These view fields hold the same View objects that got listeners in the constructor, kept
     * apart from the activity's fields so unbind can still reach them after it has nulled the
     * target's fields.
     */
    private View viewTvDownloadAll;
    private View viewRlBottomComicCollect;
    private View viewLlSpreadChapter;
    private View viewRlBottomComicComment;
    private View viewLlCollectNew;
    private View viewLlShareNew;
    private View viewLlMoreNew;
    private View viewLlReadNew;

    /**
     * Uses the window's decor view as the search root, so any view in the whole window can be
     * found; the activity's content must already be set, or the first required lookup throws.
     */
    public KMHDetailActivity_ViewBinding(KMHDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is absent under source, the ButterKnife helper throws an
     * IllegalStateException whose message uses the quoted description. If the found view is not
     * the requested class, the typed lookup throws likewise. A layout change that drops or retypes
     * a view therefore fails here at bind time, not later as a null in the activity.
     */
    public KMHDetailActivity_ViewBinding(final KMHDetailActivity target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycler'", RecyclerViewEmpty.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CanRefreshLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'refreshView'", ProgressRefreshView.class);
        target.mLlChapterHead = Utils.findRequiredViewAsType(source, R.id.ll_chapter_head, "field 'mLlChapterHead'", LinearLayout.class);
        target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
        target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
        target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
        target.mTvUpdateDec = Utils.findRequiredViewAsType(source, R.id.tv_update_dec, "field 'mTvUpdateDec'", TextView.class);
        // A clickable view takes two steps: a plain lookup whose description names both the field
        // and the handler, then castView on that same View. The field and the listener host are
        // one object, and the View is also saved in viewTvDownloadAll for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_download_all, "field 'mTvDownloadAll' and method 'click'");
        // The cast succeeds only if the tv_download_all view is a FrameLayout or a subclass of it
        // in the layout.
        target.mTvDownloadAll = Utils.castView(view, R.id.tv_download_all, "field 'mTvDownloadAll'", FrameLayout.class);
        this.viewTvDownloadAll = view;
        // ButterKnife's debouncing listener uses one enabled flag shared by all such listeners and
        // re-enables it on the next main-thread post. A second tap on this or any other debounced
        // view before then is dropped. The anonymous class captures the final target parameter, so
        // the view keeps the activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same click handler serves four views; the tapped View is passed in so the
                // handler can tell them apart.
                target.click(v);
            }
        });
        target.mRecyclerChapter = Utils.findRequiredViewAsType(source, R.id.recycler_chapter, "field 'mRecyclerChapter'", RecyclerViewEmpty.class);
        target.tvDowningComic = Utils.findRequiredViewAsType(source, R.id.tv_downing_comic, "field 'tvDowningComic'", TextView.class);
        // Lookups without a type, as here and for mDetailLoadingProgress, rootView,
        // llBottomCollectRead, loadingView and btnTryAgain, assign a plain View and make no class
        // check.
        target.mRlBottomSpreadChapter = Utils.findRequiredView(source, R.id.rl_bottom_spread_chapter, "field 'mRlBottomSpreadChapter'");
        target.mIvBottomComicCollect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_comic_collect, "field 'mIvBottomComicCollect'", ImageView.class);
        target.mTvBottomCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect_num, "field 'mTvBottomCollectNum'", TextView.class);
        target.mTvBottomCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment_num, "field 'mTvBottomCommentNum'", TextView.class);
        target.mLlTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_title_top, "field 'mLlTitleTop'", LinearLayout.class);
        target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", SimpleDraweeView.class);
        target.mTVMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTVMsg'", TextView.class);
        target.mDetailLoadingProgress = Utils.findRequiredView(source, R.id.detail_loading_progress, "field 'mDetailLoadingProgress'");
        View view2 = Utils.findRequiredView(source, R.id.rl_bottom_comic_collect, "field 'mRlBottomComicCollect' and method 'click'");
        // The bottom collect view must be a LinearLayout in the layout for this cast to pass.
        target.mRlBottomComicCollect = Utils.castView(view2, R.id.rl_bottom_comic_collect, "field 'mRlBottomComicCollect'", LinearLayout.class);
        this.viewRlBottomComicCollect = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_spread_chapter, "field 'mLlSpreadChapter' and method 'click'");
        target.mLlSpreadChapter = Utils.castView(view3, R.id.ll_spread_chapter, "field 'mLlSpreadChapter'", LinearLayout.class);
        this.viewLlSpreadChapter = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_bottom_comic_comment, "field 'mRlBottomComicComment' and method 'click'");
        target.mRlBottomComicComment = Utils.castView(view4, R.id.rl_bottom_comic_comment, "field 'mRlBottomComicComment'", LinearLayout.class);
        this.viewRlBottomComicComment = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCollectNew = Utils.findRequiredViewAsType(source, R.id.iv_collect_new, "field 'ivCollectNew'", ImageView.class);
        target.tvCollectNew = Utils.findRequiredViewAsType(source, R.id.tv_collect_new, "field 'tvCollectNew'", TextView.class);
        // From here on, the four views suffixed "New" route to target.onClick instead of
        // target.click; both handlers receive the tapped View.
        View view5 = Utils.findRequiredView(source, R.id.ll_collect_new, "field 'llCollectNew' and method 'onClick'");
        target.llCollectNew = Utils.castView(view5, R.id.ll_collect_new, "field 'llCollectNew'", LinearLayout.class);
        this.viewLlCollectNew = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_share_new, "field 'llShareNew' and method 'onClick'");
        target.llShareNew = Utils.castView(view6, R.id.ll_share_new, "field 'llShareNew'", LinearLayout.class);
        this.viewLlShareNew = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_more_new, "field 'llMoreNew' and method 'onClick'");
        target.llMoreNew = Utils.castView(view7, R.id.ll_more_new, "field 'llMoreNew'", LinearLayout.class);
        this.viewLlMoreNew = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvChapterNew = Utils.findRequiredViewAsType(source, R.id.tv_chapter_new, "field 'tvChapterNew'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.ll_read_new, "field 'llReadNew' and method 'onClick'");
        // Unlike the other clickable entries, this one is cast to RelativeLayout, so the
        // ll_read_new view must have that type.
        target.llReadNew = Utils.castView(view8, R.id.ll_read_new, "field 'llReadNew'", RelativeLayout.class);
        this.viewLlReadNew = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvReadNew = Utils.findRequiredViewAsType(source, R.id.tv_read_new, "field 'tvReadNew'", TextView.class);
        target.tvComicTitle = Utils.findRequiredViewAsType(source, R.id.tv_comic_title, "field 'tvComicTitle'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.llBottomCollectRead = Utils.findRequiredView(source, R.id.ll_bottom_collect_read, "field 'llBottomCollectRead'");
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        // btnTryAgain gets no listener from this binding; only the eight views saved in fields
        // above have click wiring here.
        target.btnTryAgain = Utils.findRequiredView(source, R.id.loading_btn_try_again, "field 'btnTryAgain'");
        target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.loading_msg, "field 'loadingMsg'", TextView.class);
        target.loading_tv_name = Utils.findRequiredViewAsType(source, R.id.loading_tv_name, "field 'loading_tv_name'", TextView.class);
        target.loading_header = Utils.findRequiredViewAsType(source, R.id.loading_header, "field 'loading_header'", SimpleDraweeView.class);
        target.mSdCountdown = Utils.findRequiredViewAsType(source, R.id.sd_countdown, "field 'mSdCountdown'", SimpleDraweeView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.flCountdown = Utils.findRequiredViewAsType(source, R.id.fl_countdown, "field 'flCountdown'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        KMHDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this point, any use of these fields in the activity sees null, so the activity no
        // longer holds references to the views.
        target.recycler = null;
        target.toolBar = null;
        target.refresh = null;
        target.refreshView = null;
        target.mLlChapterHead = null;
        target.mTvGroup = null;
        target.mIvOrder = null;
        target.mTvUpdateTime = null;
        target.mTvUpdateDec = null;
        target.mTvDownloadAll = null;
        target.mRecyclerChapter = null;
        target.tvDowningComic = null;
        target.mRlBottomSpreadChapter = null;
        target.mIvBottomComicCollect = null;
        target.mTvBottomCollectNum = null;
        target.mTvBottomCommentNum = null;
        target.mLlTitleTop = null;
        target.mIvLoadingCircle = null;
        target.mTVMsg = null;
        target.mDetailLoadingProgress = null;
        target.mRlBottomComicCollect = null;
        target.mLlSpreadChapter = null;
        target.mRlBottomComicComment = null;
        target.ivCollectNew = null;
        target.tvCollectNew = null;
        target.llCollectNew = null;
        target.llShareNew = null;
        target.llMoreNew = null;
        target.tvChapterNew = null;
        target.llReadNew = null;
        target.tvReadNew = null;
        target.tvComicTitle = null;
        target.rootView = null;
        target.llBottomCollectRead = null;
        target.loadingView = null;
        target.btnTryAgain = null;
        target.loadingMsg = null;
        target.loading_tv_name = null;
        target.loading_header = null;
        target.mSdCountdown = null;
        target.tvCountdown = null;
        target.flCountdown = null;
        // Listeners are removed through the saved views, because the target's fields were already
        // nulled above. Removing each listener drops its captured reference to the activity; the
        // same clear-then-null pair repeats for all eight clickable views.
        this.viewTvDownloadAll.setOnClickListener(null);
        this.viewTvDownloadAll = null;
        this.viewRlBottomComicCollect.setOnClickListener(null);
        this.viewRlBottomComicCollect = null;
        this.viewLlSpreadChapter.setOnClickListener(null);
        this.viewLlSpreadChapter = null;
        this.viewRlBottomComicComment.setOnClickListener(null);
        this.viewRlBottomComicComment = null;
        this.viewLlCollectNew.setOnClickListener(null);
        this.viewLlCollectNew = null;
        this.viewLlShareNew.setOnClickListener(null);
        this.viewLlShareNew = null;
        this.viewLlMoreNew.setOnClickListener(null);
        this.viewLlMoreNew = null;
        this.viewLlReadNew.setOnClickListener(null);
        this.viewLlReadNew = null;
    }
}
