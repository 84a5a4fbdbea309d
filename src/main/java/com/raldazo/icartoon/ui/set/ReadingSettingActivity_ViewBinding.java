/*
 * Connects the reading-settings screen's views to fields of a ReadingSettingActivity using Butter
 * Knife's lookup helpers, and clears those fields again on unbind. The constructor looks up each
 * view by id under a root view and stores it straight into the activity's fields. Most of these
 * views are checked as PureSwitchView, and one is checked as RelativeLayout. unbind nulls the same
 * fields. The calls must happen in that order, and unbind may run only once, because the binding
 * holds the activity only between the two calls.
 */
package com.raldazo.icartoon.ui.set;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class ReadingSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is non-null from construction until unbind, and unbind
     * uses null to mark that the bindings are already cleared.
     */
    private ReadingSettingActivity target;

    public ReadingSettingActivity_ViewBinding(ReadingSettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public ReadingSettingActivity_ViewBinding(ReadingSettingActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the id is missing under
        // source or the view has a different type. The quoted string names the field in that
        // message. If a later lookup fails, the fields assigned before it stay assigned.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.psSetDanmuHead = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu_head, "field 'psSetDanmuHead'", PureSwitchView.class);
        target.psSetDanmu = Utils.findRequiredViewAsType(source, R.id.ps_set_danmu, "field 'psSetDanmu'", PureSwitchView.class);
        target.psFilterFanWai = Utils.findRequiredViewAsType(source, R.id.ps_filter_fan_wai, "field 'psFilterFanWai'", PureSwitchView.class);
        target.psVolume = Utils.findRequiredViewAsType(source, R.id.ps_volume, "field 'psVolume'", PureSwitchView.class);
        target.psFlip = Utils.findRequiredViewAsType(source, R.id.ps_flip, "field 'psFlip'", PureSwitchView.class);
        target.psInfo = Utils.findRequiredViewAsType(source, R.id.ps_info, "field 'psInfo'", PureSwitchView.class);
        target.psDouble = Utils.findRequiredViewAsType(source, R.id.ps_double, "field 'psDouble'", PureSwitchView.class);
        target.psHideKey = Utils.findRequiredViewAsType(source, R.id.ps_hide_key, "field 'psHideKey'", PureSwitchView.class);
        target.psCacheAuto = Utils.findRequiredViewAsType(source, R.id.ps_cache_auto, "field 'psCacheAuto'", PureSwitchView.class);
        target.isComicpicWhiteEdge = Utils.findRequiredViewAsType(source, R.id.is_optimize_comicpic_white_edge, "field 'isComicpicWhiteEdge'", PureSwitchView.class);
        target.psChapterComment = Utils.findRequiredViewAsType(source, R.id.ps_chapter_comment, "field 'psChapterComment'", PureSwitchView.class);
        // These two are stored as plain View, so no type check is made for them.
        target.lineDanmuHead = Utils.findRequiredView(source, R.id.line_danmu_head, "field 'lineDanmuHead'");
        target.rlDanmuHead = Utils.findRequiredView(source, R.id.rl_danmu_head, "field 'rlDanmuHead'");
        target.psSmallHorn = Utils.findRequiredViewAsType(source, R.id.ps_small_horn, "field 'psSmallHorn'", PureSwitchView.class);
        target.rlBuyType = Utils.findRequiredViewAsType(source, R.id.rl_buy_type, "field 'rlBuyType'", RelativeLayout.class);
        target.autoBuy = Utils.findRequiredViewAsType(source, R.id.auto_buy, "field 'autoBuy'", PureSwitchView.class);
    }

    @Override
    public void unbind() {
        ReadingSettingActivity target = this.target;
        // A second unbind call fails here instead of quietly nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding stops referencing the activity even while it
        // empties the activity's fields.
        this.target = null;

        target.toolBar = null;
        target.psSetDanmuHead = null;
        target.psSetDanmu = null;
        target.psFilterFanWai = null;
        target.psVolume = null;
        target.psFlip = null;
        target.psInfo = null;
        target.psDouble = null;
        target.psHideKey = null;
        target.psCacheAuto = null;
        target.isComicpicWhiteEdge = null;
        target.psChapterComment = null;
        target.lineDanmuHead = null;
        target.rlDanmuHead = null;
        target.psSmallHorn = null;
        target.rlBuyType = null;
        target.autoBuy = null;
    }
}
