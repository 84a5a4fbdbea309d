/*
 * Looks up the views of BroadcastAllFragment's inflated layout, casts them to the expected widget
 * types and stores them in the fragment's fields. Eight clickable views, including the send
 * button, the emoji, comic, topic and @ insert icons and the trumpet row, get a click listener
 * that forwards to the single target.onViewClicked, which therefore has to tell them apart by view
 * id. Each clickable view is also kept in its own field here, so that unbind can detach its
 * listener after the fragment's fields have been cleared.
 */
package com.raldazo.icartoon.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.other.AdjustSizeRelativeLayout;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;

public class BroadcastAllFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private BroadcastAllFragment target;

    /**
     * Views that carry a click listener, kept so unbind can remove each listener; the comic,
     * topic, @ and trumpet views have no fragment field, so these are their only references.
     */
    private View sendViewRef;
    private View editPartViewRef;
    private View emojiViewRef;
    private View newsNumViewRef;
    private View comicInsertViewRef;
    private View topicInsertViewRef;
    private View atInsertViewRef;
    private View trumpetViewRef;

    /**
     * Every lookup is required: the description string is used in the error raised when an id is
     * missing from source or the view has the wrong type, so the layout must contain all these
     * ids.
     */
    public BroadcastAllFragment_ViewBinding(final BroadcastAllFragment target, View source) {
        this.target = target;

        View view;
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", ProgressRefreshView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", AdjustSizeRelativeLayout.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerViewEmpty.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", CanRecyclerViewHeaderFooter.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressLoadingView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", CanRefreshLayout.class);
        target.tvTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_count, "field 'tvTrumpetCount'", TextView.class);
        target.cyanEdit = Utils.findRequiredViewAsType(source, R.id.cyan_edit, "field 'cyanEdit'", EmojiEditText.class);
        // For clickable views that also fill a field, the view is fetched once and then cast, so
        // the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendViewRef = view;
        // The debouncing listener drops rapid repeated clicks before calling doClick, which keeps
        // a double tap on send from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_part, "field 'llEditPart' and method 'onViewClicked'");
        target.llEditPart = Utils.castView(view, R.id.ll_edit_part, "field 'llEditPart'", LinearLayout.class);
        editPartViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llEditPart2 = Utils.findRequiredViewAsType(source, R.id.ll_edit_part2, "field 'llEditPart2'", LinearLayout.class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tabPager'", TabPagerWidgetEmoji.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        view = Utils.findRequiredView(source, R.id.iv_emoji_insert, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji_insert, "field 'ivEmoji'", ImageView.class);
        emojiViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.rlAtMePop = Utils.findRequiredView(source, R.id.rl_at_me_pop, "field 'rlAtMePop'");
        target.atMeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'atMeName'", TextView.class);
        target.atMeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'atMeAvatar'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_news_num, "field 'tvNewsNum' and method 'onViewClicked'");
        target.tvNewsNum = Utils.castView(view, R.id.tv_news_num, "field 'tvNewsNum'", TextView.class);
        newsNumViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Only the click is wired for this view; no field on the fragment receives it.
        view = Utils.findRequiredView(source, R.id.iv_comic_insert, "method 'onViewClicked'");
        comicInsertViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_insert, "method 'onViewClicked'");
        topicInsertViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_at_insert, "method 'onViewClicked'");
        atInsertViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trumpet, "method 'onViewClicked'");
        trumpetViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        // Copies the target to a local variable before this.target is cleared, so the fields can
        // still be nulled afterwards.
        BroadcastAllFragment target = this.target;
        if (target == null) {
            // unbind may run only once per binding; a second call fails here before any view
            // reference is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be collected while the
        // fragment instance lives on.
        target.canRefreshHeader = null;
        target.rootView = null;
        target.canContentView = null;
        target.footer = null;
        target.loadingView = null;
        target.refreshView = null;
        target.tvTrumpetCount = null;
        target.cyanEdit = null;
        target.tvSend = null;
        target.tvInputCount = null;
        target.llEditPart = null;
        target.llEditPart2 = null;
        target.tabPager = null;
        target.viewPager = null;
        target.ivEmoji = null;
        target.faceLayout = null;
        target.rlAtMePop = null;
        target.atMeName = null;
        target.atMeAvatar = null;
        target.tvNewsNum = null;

        // Listeners are removed before the references are dropped; otherwise each view would still
        // hold a listener that captures the fragment.
        sendViewRef.setOnClickListener(null);
        sendViewRef = null;
        editPartViewRef.setOnClickListener(null);
        editPartViewRef = null;
        emojiViewRef.setOnClickListener(null);
        emojiViewRef = null;
        newsNumViewRef.setOnClickListener(null);
        newsNumViewRef = null;
        comicInsertViewRef.setOnClickListener(null);
        comicInsertViewRef = null;
        topicInsertViewRef.setOnClickListener(null);
        topicInsertViewRef = null;
        atInsertViewRef.setOnClickListener(null);
        atInsertViewRef = null;
        trumpetViewRef.setOnClickListener(null);
        trumpetViewRef = null;
    }
}
