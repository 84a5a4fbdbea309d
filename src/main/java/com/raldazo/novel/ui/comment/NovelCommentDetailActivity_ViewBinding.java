/*
 * Binds NovelCommentDetailActivity's views, found under a root view, to its fields and wires six
 * of them to one onViewClicked handler: the cover, the send text, the menu layout, two insert
 * icons and the parise row. Each lookup throws during construction if the id is missing or the
 * view is of another class, and the message includes the field name. unbind may run once. It nulls
 * the twenty fields and removes the six listeners, which would otherwise keep the activity
 * reachable through the views.
 */
package com.raldazo.novel.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;
import com.raldazo.novel.view.toolbar.NovelMyToolBar;

public class NovelCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind, which uses this to reject a second call.
     */
    private NovelCommentDetailActivity target;

    /**
     * One holder per clickable view, six in all, each kept only so unbind can detach its listener.
     */
    private View coverView;
    private View tvCommentSendView;
    private View menuLayoutView;
    private View ivInsertNovelView;
    private View ivInsertEmojiView;
    private View llPariseView;

    /**
     * Requires the content view to be inflated already, since lookups start at the decor view.
     */
    public NovelCommentDetailActivity_ViewBinding(NovelCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NovelCommentDetailActivity_ViewBinding(final NovelCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // cover is taken as a plain View with no cast, yet it still gets a listener.
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
        target.cover = view;
        coverView = view;
        // Forwards to the shared onViewClicked. The debouncing base class keeps one enabled flag
        // for all its listeners, so a second tap on any of the six views is ignored until that
        // flag is reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rootView is typed as AdjustSizeRelativeLayout, so the view under this id must be that
        // class or binding throws.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AdjustSizeRelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NovelMyToolBar.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mLoadMoreView'", LoadMoreView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", NovelProgressLoadingView.class);
        // etComment is found under the cyan_edit id; the lookup depends only on the id, so
        // renaming the field would not change it.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'etComment'", EmojiEditText.class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerWidgetEmoji.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        // A second NovelProgressLoadingView, separate from mLoadingView and bound under its own
        // id.
        target.emojiLoadingView = Utils.findRequiredViewAsType(source, R.id.emojiLoadingView, "field 'emojiLoadingView'", NovelProgressLoadingView.class);
        target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", RelativeLayout.class);
        // tvSend's view is found once, then cast and given a listener, so the field and the
        // listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_comment_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_comment_send, "field 'tvSend'", TextView.class);
        tvCommentSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout' and method 'onViewClicked'");
        target.menuLayout = Utils.castView(view, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
        menuLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both insert icons get their own listeners, yet each reaches the same handler, which
        // receives the tapped view.
        view = Utils.findRequiredView(source, R.id.iv_insert_novel, "field 'ivInsertNovel' and method 'onViewClicked'");
        target.ivInsertNovel = Utils.castView(view, R.id.iv_insert_novel, "field 'ivInsertNovel'", ImageView.class);
        ivInsertNovelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_insert_emoji, "field 'ivInsertEmoji' and method 'onViewClicked'");
        target.ivInsertEmoji = Utils.castView(view, R.id.iv_insert_emoji, "field 'ivInsertEmoji'", ImageView.class);
        ivInsertEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlEditPart = Utils.findRequiredViewAsType(source, R.id.rl_edit_part, "field 'rlEditPart'", RelativeLayout.class);
        // The icon and the text inside the parise row are bound without listeners; only the
        // enclosing llParise takes taps.
        target.ivParise = Utils.findRequiredViewAsType(source, R.id.iv_parise, "field 'ivParise'", ImageView.class);
        target.tvParise = Utils.findRequiredViewAsType(source, R.id.tv_parise, "field 'tvParise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_parise, "field 'llParise' and method 'onViewClicked'");
        target.llParise = Utils.castView(view, R.id.ll_parise, "field 'llParise'", LinearLayout.class);
        llPariseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NovelCommentDetailActivity target = this.target;
        // Throws on a repeat call, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty fields, including those whose views carry listeners; the listeners
        // themselves are removed below.
        target.cover = null;
        target.rootView = null;
        target.toolbar = null;
        target.canContentView = null;
        target.mLoadMoreView = null;
        target.mRefreshView = null;
        target.mLoadingView = null;
        target.etComment = null;
        target.tabPager = null;
        target.viewPager = null;
        target.emojiLoadingView = null;
        target.faceLayout = null;
        target.tvSend = null;
        target.menuLayout = null;
        target.ivInsertNovel = null;
        target.ivInsertEmoji = null;
        target.rlEditPart = null;
        target.ivParise = null;
        target.tvParise = null;
        target.llParise = null;

        // Each listener is removed before its holder is nulled, because the anonymous listener
        // captures the activity through target.
        coverView.setOnClickListener(null);
        coverView = null;
        tvCommentSendView.setOnClickListener(null);
        tvCommentSendView = null;
        menuLayoutView.setOnClickListener(null);
        menuLayoutView = null;
        ivInsertNovelView.setOnClickListener(null);
        ivInsertNovelView = null;
        ivInsertEmojiView.setOnClickListener(null);
        ivInsertEmojiView = null;
        llPariseView.setOnClickListener(null);
        llPariseView = null;
    }
}
