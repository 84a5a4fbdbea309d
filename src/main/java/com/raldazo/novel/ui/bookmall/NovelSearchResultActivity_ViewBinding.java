/*
 * Looks up the views of NovelSearchResultActivity's layout under a root view, stores them in the
 * activity's fields, and sends taps on six of them to its OnClickView method. The constructor does
 * every lookup in one pass. A missing id, or a view of another class than the one asked for,
 * throws at that point, and the message names the field or method. unbind undoes the work and may
 * run only once: it clears every field it set and removes every listener it added, so the views
 * stop referencing the activity.
 */
package com.raldazo.novel.ui.bookmall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.progress.LoadMoreView;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.novel.view.DoubleSlideSeekBar;

public class NovelSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is what makes a second unbind
     * fail.
     */
    private NovelSearchResultActivity target;

    /**
     * Keeps each view that got a click listener so unbind can remove it; the cancel and clear
     * views are held only here, because no activity field receives them.
     */
    private View llSearchTypeBtnView;
    private View llSearchFilterBtnView;
    private View viewSearchBgView;
    private View btnSearchYesView;
    private View tvCancelView;
    private View btnSearchClearView;

    /**
     * Binds against the window's decor view, so the activity's content must already be inflated;
     * otherwise the first required lookup throws.
     */
    public NovelSearchResultActivity_ViewBinding(NovelSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it, so a listener keeps the
     * activity reachable for as long as its view holds that listener.
     */
    public NovelSearchResultActivity_ViewBinding(final NovelSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing,
        // which is why it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.ll_search_type_btn, "field 'llSearchTypeBtn' and method 'OnClickView'");
        // castView checks the found view against LinearLayout and throws a descriptive error on a
        // mismatch, rather than leaving a ClassCastException for later.
        target.llSearchTypeBtn = Utils.castView(view, R.id.ll_search_type_btn, "field 'llSearchTypeBtn'", LinearLayout.class);
        llSearchTypeBtnView = view;
        // The debouncing listener ignores taps that arrive before it re-enables itself, so a fast
        // double tap on the type button reaches OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same OnClickView with the tapped view, so
                // that view is all the handler has to tell the six sources apart.
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_filter_btn, "field 'llSearchFilterBtn' and method 'OnClickView'");
        target.llSearchFilterBtn = Utils.castView(view, R.id.ll_search_filter_btn, "field 'llSearchFilterBtn'", LinearLayout.class);
        llSearchFilterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        // The can_content_view id is bound here as a RecyclerViewEmpty, and the class passed in is
        // checked, so a layout that uses this id for another view type fails at bind time.
        target.mRecyclerViewEmpty = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerViewEmpty'", RecyclerViewEmpty.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LoadMoreView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.flSearchType = Utils.findRequiredViewAsType(source, R.id.fl_search_type, "field 'flSearchType'", FrameLayout.class);
        target.llSearchFilter = Utils.findRequiredViewAsType(source, R.id.nsl_search_filter, "field 'llSearchFilter'", NestedScrollView.class);
        // No cast is made here, so the field receives a plain View; it is bound for its clicks.
        view = Utils.findRequiredView(source, R.id.view_search_bg, "field 'viewSearchBg' and method 'OnClickView'");
        target.viewSearchBg = view;
        viewSearchBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        target.rvSearchType = Utils.findRequiredViewAsType(source, R.id.rv_search_type, "field 'rvSearchType'", RecyclerView.class);
        target.rvSearchGirl = Utils.findRequiredViewAsType(source, R.id.rv_search_girl, "field 'rvSearchGirl'", RecyclerView.class);
        target.rvSearchBoy = Utils.findRequiredViewAsType(source, R.id.rv_search_boy, "field 'rvSearchBoy'", RecyclerView.class);
        target.rvSearchStatus = Utils.findRequiredViewAsType(source, R.id.rv_search_status, "field 'rvSearchStatus'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_search_yes, "field 'btnSearchYes' and method 'OnClickView'");
        target.btnSearchYes = Utils.castView(view, R.id.btn_search_yes, "field 'btnSearchYes'", Button.class);
        btnSearchYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        target.dsbTextArea = Utils.findRequiredViewAsType(source, R.id.dsb_text_area, "field 'dsbTextArea'", DoubleSlideSeekBar.class);
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
        // Listener-only binding: no target field is set, and the only reference kept to the view
        // is tvCancelView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClickView'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        // Like cancel, only the listener is wired, and btnSearchClearView is the sole reference
        // kept.
        view = Utils.findRequiredView(source, R.id.btn_search_clear, "method 'OnClickView'");
        btnSearchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        NovelSearchResultActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields means any later call hits the check above.
        this.target = null;

        // Nulls every activity field the constructor set; tvCancel and btnSearchClear have no
        // field, so they appear only in the listener block below.
        target.llSearchTypeBtn = null;
        target.llSearchFilterBtn = null;
        target.tvSearchType = null;
        target.mCanRefreshHeader = null;
        target.mRecyclerViewEmpty = null;
        target.mFooter = null;
        target.mRefresh = null;
        target.loadingView = null;
        target.flSearchType = null;
        target.llSearchFilter = null;
        target.viewSearchBg = null;
        target.rvSearchType = null;
        target.rvSearchGirl = null;
        target.rvSearchBoy = null;
        target.rvSearchStatus = null;
        target.btnSearchYes = null;
        target.dsbTextArea = null;
        target.searchEdt = null;

        // Removing each listener drops the anonymous class that captures the activity, and nulling
        // the holder means this binding keeps no views either; the holders are non-null here
        // because construction either completed or threw.
        llSearchTypeBtnView.setOnClickListener(null);
        llSearchTypeBtnView = null;
        llSearchFilterBtnView.setOnClickListener(null);
        llSearchFilterBtnView = null;
        viewSearchBgView.setOnClickListener(null);
        viewSearchBgView = null;
        btnSearchYesView.setOnClickListener(null);
        btnSearchYesView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        btnSearchClearView.setOnClickListener(null);
        btnSearchClearView = null;
    }
}
