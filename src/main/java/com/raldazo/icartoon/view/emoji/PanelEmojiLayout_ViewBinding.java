/*
 * Looks up the panel's tab strip, pager and loading view by id under the panel and stores them in
 * the bound fields; unbind sets all three back to null. ButterKnife.bind(this, this) in
 * PanelEmojiLayout passes the panel as both target and view root. A missing id makes
 * findRequiredViewAsType throw during the panel's construction.
 */
package com.raldazo.icartoon.view.emoji;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;

public class PanelEmojiLayout_ViewBinding implements Unbinder {
    private PanelEmojiLayout target;

    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target) {
        this(target, target);
    }

    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target, View source) {
        this.target = target;

        target.tabEmoji = Utils.findRequiredViewAsType(source, R.id.tab_emoji, "field 'tabEmoji'", TabPagerWidgetEmoji.class);
        target.viewPagerEmoji = Utils.findRequiredViewAsType(source, R.id.viewPager_emoji, "field 'viewPagerEmoji'", ViewPagerFixed.class);
        target.emojiLoadingView = Utils.findRequiredViewAsType(source, R.id.emoji_loadingView, "field 'emojiLoadingView'", ProgressLoadingView.class);
    }

    @Override
    public void unbind() {
        PanelEmojiLayout target = this.target;
        // Clearing target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabEmoji = null;
        target.viewPagerEmoji = null;
        target.emojiLoadingView = null;
    }
}
