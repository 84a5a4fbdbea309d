/*
 * Binds the chapter-footer view's children into its own fields, searching only that view's
 * subtree. It routes ten views' clicks to the footer's single onViewClicked method through
 * debounced listeners. Five of those views are also stored in footer fields; the other five are
 * kept only here so unbind can detach their listeners. The constructor needs the footer's layout
 * already inflated, since each lookup throws on a missing id or a wrong type. unbind nulls every
 * field, removes all ten listeners and may run only once.
 */
package com.raldazo.icartoon.ui.read;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.layoutmanager.AutoPlayCircleIndicator;
import com.raldazo.icartoon.view.layoutmanager.AutoPlayRecyclerView;
import com.raldazo.icartoon.view.other.RCFSupportCountdownView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

public class ReadChapterFooterNew_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a repeat unbind checks for that null and throws.
     */
    private ReadChapterFooterNew target;

    /**
     * Views whose listeners unbind must remove; these five also sit in footer fields.
     */
    private View tvAllCommentNumView;
    private View ivLikeView;
    private View tvLikeNumView;
    private View llCallView;
    private View llLastCallView;

    /**
     * These five get a click handler but no footer field, so this binding holds the only reference
     * used to clear their listeners.
     */
    private View tvChapterFooterCommentView;
    private View llLastShareView;
    private View llShareView;
    private View llLastCollectionView;
    private View llLastChapterFooterLikeView;

    public ReadChapterFooterNew_ViewBinding(ReadChapterFooterNew target) {
        // The footer is itself a View and serves as the search root, so only its descendants are
        // searched and its layout must be inflated before this runs.
        this(target, target);
    }

    public ReadChapterFooterNew_ViewBinding(final ReadChapterFooterNew target, View source) {
        this.target = target;

        // The id recycler_chapter_footer is bound as a FrameLayout into the field recycler; the
        // RecyclerViewEmpty further down comes from the separate id recycler.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_chapter_footer, "field 'recycler'", FrameLayout.class);
        target.llloading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llloading'", LinearLayout.class);
        View tvAllCommentNumView = Utils.findRequiredView(source, R.id.tv_all_comment_num, "field 'tvAllCommentNum' and method 'onViewClicked'");
        target.tvAllCommentNum = Utils.castView(tvAllCommentNumView, R.id.tv_all_comment_num, "field 'tvAllCommentNum'", TextView.class);
        this.tvAllCommentNumView = tvAllCommentNumView;
        // The debouncing listener shares one enabled flag across all such listeners and re-enables
        // it on the next main-thread post, so a second tap on any of these views before then is
        // skipped.
        tvAllCommentNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view here calls this same method, so onViewClicked has to branch
                // on clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
        // The like icon and the like count below are separate click targets, so tapping either
        // reaches the same handler with a different view id.
        View ivLikeView = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(ivLikeView, R.id.iv_like, "field 'ivLike'", ImageView.class);
        this.ivLikeView = ivLikeView;
        ivLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvLikeNumView = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
        target.tvLikeNum = Utils.castView(tvLikeNumView, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        this.tvLikeNumView = tvLikeNumView;
        tvLikeNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivLastLike = Utils.findRequiredViewAsType(source, R.id.iv_last_like, "field 'ivLastLike'", ImageView.class);
        target.tvLastLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_last_like_num, "field 'tvLastLikeNum'", TextView.class);
        target.ivLastHeader = Utils.findRequiredViewAsType(source, R.id.iv_last_header, "field 'ivLastHeader'", ImageView.class);
        target.tvLastHeader = Utils.findRequiredViewAsType(source, R.id.tv_last_header, "field 'tvLastHeader'", TextView.class);
        // Bound as a plain View with no type check, so the field accepts whatever view type the
        // layout uses for this id.
        target.llLastFooterHeader = Utils.findRequiredView(source, R.id.ll_last_footer_header, "field 'llLastFooterHeader'");
        target.llFooterHeader = Utils.findRequiredView(source, R.id.ll_footer_header, "field 'llFooterHeader'");
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // AutoPlayRecyclerView and AutoPlayCircleIndicator are project classes; the lookup fails
        // if the layout puts a different type at these ids.
        target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", AutoPlayRecyclerView.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", AutoPlayCircleIndicator.class);
        target.ivLastCollection = Utils.findRequiredViewAsType(source, R.id.iv_last_collection, "field 'ivLastCollection'", ImageView.class);
        target.tvLastCollection = Utils.findRequiredViewAsType(source, R.id.tv_last_collection, "field 'tvLastCollection'", TextView.class);
        // The cast fails if this id holds a view that is not a RecyclerViewEmpty, even if it is
        // some other list view.
        target.recyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerViewEmpty'", RecyclerViewEmpty.class);
        target.llCallSpace = Utils.findRequiredView(source, R.id.ll_call_space, "field 'llCallSpace'");
        // Fetched untyped, cast for the field and saved for unbind, so the field, the handle and
        // the listener all refer to one instance.
        View llCallView = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        target.llCall = Utils.castView(llCallView, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        this.llCallView = llCallView;
        llCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLastCallSpace = Utils.findRequiredView(source, R.id.ll_last_call_space, "field 'llLastCallSpace'");
        View llLastCallView = Utils.findRequiredView(source, R.id.ll_last_call, "field 'llLastCall' and method 'onViewClicked'");
        target.llLastCall = Utils.castView(llLastCallView, R.id.ll_last_call, "field 'llLastCall'", LinearLayout.class);
        this.llLastCallView = llLastCallView;
        llLastCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlFooterSupport = Utils.findRequiredViewAsType(source, R.id.rl_footer_support, "field 'rlFooterSupport'", RelativeLayout.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
        target.tvTargetNum = Utils.findRequiredViewAsType(source, R.id.tv_target_num, "field 'tvTargetNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The countdown view is only located here; starting or stopping it is left to the footer.
        target.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'cdvTime'", RCFSupportCountdownView.class);
        target.rlSupport = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'rlSupport'", RelativeLayout.class);
        // Three avatar slots are bound one by one as SimpleDraweeView, the Fresco image view, in
        // the order 3, 2, 1.
        target.iv_support3 = Utils.findRequiredViewAsType(source, R.id.iv_support3, "field 'iv_support3'", SimpleDraweeView.class);
        target.iv_support2 = Utils.findRequiredViewAsType(source, R.id.iv_support2, "field 'iv_support2'", SimpleDraweeView.class);
        target.iv_support1 = Utils.findRequiredViewAsType(source, R.id.iv_support1, "field 'iv_support1'", SimpleDraweeView.class);
        target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
        target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
        target.sdvSupportBg = Utils.findRequiredViewAsType(source, R.id.sdv_support_bg, "field 'sdvSupportBg'", SimpleDraweeView.class);
        target.llSupportContent = Utils.findRequiredViewAsType(source, R.id.ll_support_content, "field 'llSupportContent'", LinearLayout.class);
        // The support, tips and countdown views are all required, so a layout without that block
        // cannot be bound at all.
        target.llSupport = Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'llSupport'", LinearLayout.class);

        // The description names only the method because no field receives this view; a missing id
        // still throws here.
        View tvChapterFooterCommentView = Utils.findRequiredView(source, R.id.tv_chapter_footer_comment, "method 'onViewClicked'");
        this.tvChapterFooterCommentView = tvChapterFooterCommentView;
        tvChapterFooterCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llLastShareView = Utils.findRequiredView(source, R.id.ll_last_share, "method 'onViewClicked'");
        this.llLastShareView = llLastShareView;
        llLastShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llShareView = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        this.llShareView = llShareView;
        llShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llLastCollectionView = Utils.findRequiredView(source, R.id.ll_last_collection, "method 'onViewClicked'");
        this.llLastCollectionView = llLastCollectionView;
        llLastCollectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llLastChapterFooterLikeView = Utils.findRequiredView(source, R.id.ll_last_chapter_footer_like, "method 'onViewClicked'");
        this.llLastChapterFooterLikeView = llLastChapterFooterLikeView;
        // This is the last of the ten click bindings; if a lookup fails partway through, the
        // fields assigned before it stay set.
        llLastChapterFooterLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReadChapterFooterNew target = this.target;
        // Throws on a second call instead of ignoring it, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard trips on any later call even if a step below throws.
        this.target = null;

        // After this step the footer's view fields are null, so code that runs later, such as a
        // delayed callback, must check them before use.
        target.recycler = null;
        target.llloading = null;
        target.tvAllCommentNum = null;
        target.mLoadingView = null;
        target.flComment = null;
        target.ivLike = null;
        target.tvLikeNum = null;
        target.ivLastLike = null;
        target.tvLastLikeNum = null;
        target.ivLastHeader = null;
        target.tvLastHeader = null;
        target.llLastFooterHeader = null;
        target.llFooterHeader = null;
        target.flContent = null;
        target.ultraViewpager = null;
        target.circleIndicator = null;
        target.ivLastCollection = null;
        target.tvLastCollection = null;
        target.recyclerViewEmpty = null;
        target.llCallSpace = null;
        target.llCall = null;
        target.llLastCallSpace = null;
        target.llLastCall = null;
        target.rlFooterSupport = null;
        target.llTips = null;
        target.ivTips = null;
        target.tvTips = null;
        target.tvDesc = null;
        target.tvCurrentNum = null;
        target.tvTargetNum = null;
        target.tvTime = null;
        target.cdvTime = null;
        target.rlSupport = null;
        target.iv_support3 = null;
        target.iv_support2 = null;
        target.iv_support1 = null;
        target.tvPersonCount = null;
        target.tvSupport = null;
        target.sdvSupportBg = null;
        target.llSupportContent = null;
        target.llSupport = null;

        // Each listener captured target, so detaching it stops the views from keeping the footer
        // reachable after unbind.
        this.tvAllCommentNumView.setOnClickListener(null);
        this.tvAllCommentNumView = null;
        this.ivLikeView.setOnClickListener(null);
        this.ivLikeView = null;
        this.tvLikeNumView.setOnClickListener(null);
        this.tvLikeNumView = null;
        this.llCallView.setOnClickListener(null);
        this.llCallView = null;
        this.llLastCallView.setOnClickListener(null);
        this.llLastCallView = null;
        // The views bound only for clicks are cleared the same way; the handles saved here at bind
        // time are the only route to them.
        this.tvChapterFooterCommentView.setOnClickListener(null);
        this.tvChapterFooterCommentView = null;
        this.llLastShareView.setOnClickListener(null);
        this.llLastShareView = null;
        this.llShareView.setOnClickListener(null);
        this.llShareView = null;
        this.llLastCollectionView.setOnClickListener(null);
        this.llLastCollectionView = null;
        // This is the last handle cleared; every saved View field is now null, and since target is
        // also null this binding cannot be reused.
        this.llLastChapterFooterLikeView.setOnClickListener(null);
        this.llLastChapterFooterLikeView = null;
    }
}
