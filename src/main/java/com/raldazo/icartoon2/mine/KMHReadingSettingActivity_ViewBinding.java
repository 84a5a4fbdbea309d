/*
 * Generated ButterKnife binding for KMHReadingSettingActivity. The constructor looks up each
 * annotated view by id under a root view, casts it to the field's type and assigns it to the
 * activity. Lookups use findRequiredView and findRequiredViewAsType, so a missing or wrongly typed
 * view makes construction throw. It also wires the tv_default click to the activity's click
 * method. unbind reverses this by clearing every field and detaching that listener, and it may run
 * only once.
 */
package com.raldazo.icartoon2.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon.view.other.PureSwitchView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;
import com.raldazo.icartoon2.R;

public class KMHReadingSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a later unbind call detects that.
     */
    private KMHReadingSettingActivity target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View tvDefaultView;

    public KMHReadingSettingActivity_ViewBinding(KMHReadingSettingActivity target) {
        // Uses the window's decor view as the lookup root, which is why setContentView has to run
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public KMHReadingSettingActivity_ViewBinding(final KMHReadingSettingActivity target, View source) {
        this.target = target;

        // The description string names the field, so a failure message points at the binding that
        // failed.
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
        // These three fields are declared as plain View, so they are fetched without a cast.
        target.rlDanmuHead = Utils.findRequiredView(source, R.id.rl_danmu_head, "field 'rlDanmuHead'");
        target.psSmallHorn = Utils.findRequiredViewAsType(source, R.id.ps_small_horn, "field 'psSmallHorn'", PureSwitchView.class);
        target.rlBuyType = Utils.findRequiredViewAsType(source, R.id.rl_buy_type, "field 'rlBuyType'", RelativeLayout.class);
        target.autoBuy = Utils.findRequiredViewAsType(source, R.id.auto_buy, "field 'autoBuy'", PureSwitchView.class);
        target.sbAlpha = Utils.findRequiredViewAsType(source, R.id.sb_alpha, "field 'sbAlpha'", AppCompatSeekBar.class);
        target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", AppCompatSeekBar.class);
        target.tvAlpha = Utils.findRequiredViewAsType(source, R.id.tv_alpha, "field 'tvAlpha'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.llAlpha = Utils.findRequiredView(source, R.id.ll_alpha, "field 'llAlpha'");
        target.llSpeed = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed'");
        target.ll_preview_danmu = Utils.findRequiredViewAsType(source, R.id.ll_preview_danmu, "field 'll_preview_danmu'", LinearLayout.class);
        target.iv_preview_avatar = Utils.findRequiredViewAsType(source, R.id.iv_preview_avatar, "field 'iv_preview_avatar'", ImageView.class);
        target.tv_preview_danmu = Utils.findRequiredViewAsType(source, R.id.tv_preview_danmu, "field 'tv_preview_danmu'", TextView.class);
        // A single lookup serves both the tv_default field and the click wiring, which is why the
        // description names the field and the method together.
        View view = Utils.findRequiredView(source, R.id.tv_default, "field 'tv_default' and method 'click'");
        target.tv_default = Utils.castView(view, R.id.tv_default, "field 'tv_default'", TextView.class);
        tvDefaultView = view;
        // The debouncing listener drops a further click that arrives while an earlier one is still
        // being handled, so a quick double tap resets the defaults once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        KMHReadingSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the check above.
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
        target.rlDanmuHead = null;
        target.psSmallHorn = null;
        target.rlBuyType = null;
        target.autoBuy = null;
        target.sbAlpha = null;
        target.sbSpeed = null;
        target.tvAlpha = null;
        target.tvSpeed = null;
        target.llAlpha = null;
        target.llSpeed = null;
        target.ll_preview_danmu = null;
        target.iv_preview_avatar = null;
        target.tv_preview_danmu = null;
        target.tv_default = null;

        // Removing the listener matters because the anonymous listener holds the activity through
        // target; leaving it would keep the activity reachable from the view.
        tvDefaultView.setOnClickListener(null);
        tvDefaultView = null;
    }
}
