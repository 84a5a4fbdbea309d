/*
 * Finds each view of the record page in a view tree, stores it in the matching field of the
 * activity, and clears those fields again on unbind. Every lookup is required. A missing id, or a
 * view of another class under it, throws at bind time with the field named in the message.
 * Construct it after the content view is set, and unbind it only once.
 */
package com.raldazo.icartoon.ui.freereading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * Binds the free reading record page's views (activity_free_reading_history_detail_up).
 */
@SuppressWarnings("all")
public class FreeReadingHistoryDetailUpActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is null after unbind, which is how a second unbind is
     * detected.
     */
    private FreeReadingHistoryDetailUpActivity target;

    @UiThread
    public FreeReadingHistoryDetailUpActivity_ViewBinding(FreeReadingHistoryDetailUpActivity target) {
        // Searches the whole window, so the content view must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeReadingHistoryDetailUpActivity_ViewBinding(FreeReadingHistoryDetailUpActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup casts the found view to the field's type. Ids and classes here must stay in
        // step with both the layout and the activity's field declarations.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llDottedLine = Utils.findRequiredViewAsType(source, R.id.ll_dotted_line, "field 'llDottedLine'", LinearLayout.class);
        target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
        target.llShareQqzone = Utils.findRequiredViewAsType(source, R.id.ll_share_qqzone, "field 'llShareQqzone'", LinearLayout.class);
        target.llShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
        target.llShareCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_circle, "field 'llShareCircle'", LinearLayout.class);
        target.llShareWeibo = Utils.findRequiredViewAsType(source, R.id.ll_share_weibo, "field 'llShareWeibo'", LinearLayout.class);
        target.llShareRow = Utils.findRequiredViewAsType(source, R.id.ll_share_row, "field 'llShareRow'", LinearLayout.class);
        // viewBg is only found, not cast, so a view of any class under this id fits the field.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
        target.sdvBookCover = Utils.findRequiredViewAsType(source, R.id.sdv_book_cover, "field 'sdvBookCover'", SimpleDraweeView.class);
        target.tvGetSource = Utils.findRequiredViewAsType(source, R.id.tv_get_source, "field 'tvGetSource'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookChapter = Utils.findRequiredViewAsType(source, R.id.tv_book_chapter, "field 'tvBookChapter'", TextView.class);
        target.ivGetStatus = Utils.findRequiredViewAsType(source, R.id.iv_get_status, "field 'ivGetStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeReadingHistoryDetailUpActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity first. Each field is then nulled, so the activity holds
        // no view of this page after unbind.
        this.target = null;

        // Any later use of these fields by the activity finds null.
        target.toolBar = null;
        target.rlRootView = null;
        target.llDottedLine = null;
        target.llShareQq = null;
        target.llShareQqzone = null;
        target.llShareWechat = null;
        target.llShareCircle = null;
        target.llShareWeibo = null;
        target.llShareRow = null;
        target.viewBg = null;
        target.llTopTitle = null;
        target.sdvBookCover = null;
        target.tvGetSource = null;
        target.tvDate = null;
        target.tvBookName = null;
        target.tvBookChapter = null;
        target.ivGetStatus = null;
    }
}
