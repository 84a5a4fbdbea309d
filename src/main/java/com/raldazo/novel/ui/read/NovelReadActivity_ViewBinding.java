/*
 * Binds the reading screen's views into the fields of a NovelReadActivity and sends clicks on many
 * of them to that activity's single onViewClicked(View) handler. The constructor looks up every
 * view by resource id inside a root view, casts it to the field's declared type and, for clickable
 * ones, attaches a debouncing listener while keeping the raw View in a private field. unbind()
 * undoes this in two passes: first it nulls the activity's view fields, then it detaches each
 * stored listener. The constructor must run once after the layout exists, and unbind() exactly
 * once afterwards.
 */
package com.raldazo.novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.tab.TabPagerView;
import com.raldazo.novel.view.PageView;
import com.raldazo.novel.view.progress.NovelProgressLoadingView;

/**
 * Holds the bound activity plus a private copy of every view that got a click listener, because
 * unbind() must reach those views again after the activity's own fields have been nulled.
 */
public class NovelReadActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onViewClicked receives clicks; it is set to
   * null by unbind(), and that null also marks the binding as already cleared.
   */
  private NovelReadActivity target;

  /**
   * This and the following View fields each keep the untyped view whose listener must be removed
   * in unbind(); none of them is read anywhere else in this class.
   */
  private View llTopBarView;

  private View llSettingView;

  private View tvPreChapterView;

  private View tvNexChapterView;

  private View llBtnCatalogView;

  private View llBtnLightnessView;

  private View llBtnMarkView;

  private View llBtnSettingView;

  private View llAddBook2bookcaseView;

  private View ivChapterBackView;

  private View llSettingMoreView;

  private View ivFontMinusView;

  private View ivFontPlusView;

  private View ivBg0View;

  private View ivBg1View;

  private View ivBg2View;

  private View ivBg3View;

  private View ivBg4View;

  private View ivBg5View;

  private View tvLineSpace0View;

  private View tvLineSpace1View;

  private View tvLineSpace2View;

  private View tvLineSpace3View;

  private View tvLineSpace4View;

  private View btnPageAnimView;

  private View btnAutoReadView;

  private View btnEyeProtectView;

  private View btnSettingMoreView;

  private View llSettingLightnessView;

  private View ivLightnessMinusView;

  private View ivLightnessPlusView;

  private View tvLightnessSystemView;

  private View llSettingAnimView;

  private View llAnimRealView;

  private View llAnimCoverView;

  private View llAnimNoneView;

  private View ivSortTypeView;

  private View ivBackView;

  private View llSettingAutoReadView;

  private View btnAutoSpeedMinusView;

  private View btnAutoSpeedPlusView;

  private View llAutoReadQuitView;

  private View ivDownloadView;

  private View ivMoreView;

  private View ivDayNightModelView;

  /**
   * This and the next two fields have no matching field on the activity, so this class is the only
   * place that holds a reference to these click-only views.
   */
  private View llSettingInView;

  private View llSettingLightnessInView;

  private View llSettingMoreInView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; this only succeeds after the activity's content view has been set, otherwise the first
   * required lookup throws.
   */
  public NovelReadActivity_ViewBinding(NovelReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in sequence, and any missing id or wrong view type throws
   * IllegalStateException at that step. The fields and listeners already assigned before the
   * failure stay in place, and because no binder is returned, unbind() can never be called for
   * them.
   */
  public NovelReadActivity_ViewBinding(final NovelReadActivity target, View source) {
    this.target = target;

    // viewMask is stored as a plain View, so no cast is done and any view type under this id is
    // accepted.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    // findRequiredViewAsType combines the lookup and the cast; the quoted text only names the
    // field in the error message if the id is missing or the view is not a DrawerLayout.
    target.dlReadDrawer = Utils.findRequiredViewAsType(source, R.id.dl_read_drawer, "field 'dlReadDrawer'", DrawerLayout.class);
    // The field name and the resource id differ here (pvNovelView against pv_new_novel), so
    // renaming one does not rename the other.
    target.pvNovelView = Utils.findRequiredViewAsType(source, R.id.pv_new_novel, "field 'pvNovelView'", PageView.class);
    target.llReadSide = Utils.findRequiredViewAsType(source, R.id.ll_read_side, "field 'llReadSide'", LinearLayout.class);
    // A single local is reused for every view that needs both a typed field and a listener, so
    // each block must assign it before using it.
    View view;
    // Clickable views are first fetched untyped, so that the same reference can be cast for the
    // field and kept as a plain View for unbind().
    view = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the view under ll_top_bar is not a
    // LinearLayout, and in that case no listener gets attached.
    target.llTopBar = Utils.castView(view, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    // Saved before the listener is attached, so that every view that receives a listener is also
    // reachable for detaching.
    llTopBarView = view;
    // The library's debouncing listener drops a click while an earlier click's re-enable step,
    // posted to the view, is still pending. A fast double tap on any of these views therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so the activity must tell
        // the controls apart by that view's id.
        target.onViewClicked(v);
      }
    });
    // The ll_setting view is cast to RelativeLayout; if the layout declares another type, the cast
    // throws.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", RelativeLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The previous-chapter and next-chapter text views both go to onViewClicked, with the chapter
    // SeekBar bound between them.
    view = Utils.findRequiredView(source, R.id.tv_pre_chapter, "field 'tvPreChapter' and method 'onViewClicked'");
    target.tvPreChapter = Utils.castView(view, R.id.tv_pre_chapter, "field 'tvPreChapter'", TextView.class);
    tvPreChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chapter SeekBar is only bound here; this class attaches no listener to it, so any
    // progress handling has to be set up by the activity.
    target.sbChapterProgress = Utils.findRequiredViewAsType(source, R.id.sb_chapter_progress, "field 'sbChapterProgress'", SeekBar.class);
    // The id reads tv_nex_chapter, and the field name tvNexChapter matches it letter for letter.
    view = Utils.findRequiredView(source, R.id.tv_nex_chapter, "field 'tvNexChapter' and method 'onViewClicked'");
    target.tvNexChapter = Utils.castView(view, R.id.tv_nex_chapter, "field 'tvNexChapter'", TextView.class);
    tvNexChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Catalog, lightness, mark and setting buttons each get their own listener, but all of them
    // call the same handler.
    view = Utils.findRequiredView(source, R.id.ll_btn_catalog, "field 'llBtnCatalog' and method 'onViewClicked'");
    target.llBtnCatalog = Utils.castView(view, R.id.ll_btn_catalog, "field 'llBtnCatalog'", LinearLayout.class);
    llBtnCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_lightness, "field 'llBtnLightness' and method 'onViewClicked'");
    target.llBtnLightness = Utils.castView(view, R.id.ll_btn_lightness, "field 'llBtnLightness'", LinearLayout.class);
    llBtnLightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mark button's container receives the click, while its icon and label (bound next) only
    // get fields and no listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_mark, "field 'llBtnMark' and method 'onViewClicked'");
    target.llBtnMark = Utils.castView(view, R.id.ll_btn_mark, "field 'llBtnMark'", LinearLayout.class);
    llBtnMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivMarkIc and tvMark are display-only from this binder's point of view, so taps on them reach
    // a handler only through a clickable parent.
    target.ivMarkIc = Utils.findRequiredViewAsType(source, R.id.iv_mark_ic, "field 'ivMarkIc'", ImageView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_setting, "field 'llBtnSetting' and method 'onViewClicked'");
    target.llBtnSetting = Utils.castView(view, R.id.ll_btn_setting, "field 'llBtnSetting'", LinearLayout.class);
    llBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_add_book2bookcase is a required id, so a layout without it fails the whole binding at
    // this point.
    view = Utils.findRequiredView(source, R.id.ll_add_book2bookcase, "field 'llAddBook2bookcase' and method 'onViewClicked'");
    target.llAddBook2bookcase = Utils.castView(view, R.id.ll_add_book2bookcase, "field 'llAddBook2bookcase'", LinearLayout.class);
    llAddBook2bookcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llChapterInfo is bound as a field only; the back arrow inside it (next block) is the
    // clickable part.
    target.llChapterInfo = Utils.findRequiredViewAsType(source, R.id.ll_chapter_info, "field 'llChapterInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chapter_back, "field 'ivChapterBack' and method 'onViewClicked'");
    target.ivChapterBack = Utils.castView(view, R.id.iv_chapter_back, "field 'ivChapterBack'", ImageView.class);
    ivChapterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chapter name and progress text views are only bound; their content is set elsewhere.
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvChapterPress = Utils.findRequiredViewAsType(source, R.id.tv_chapter_press, "field 'tvChapterPress'", TextView.class);
    // llSettingMore is both a stored field and a click source, unlike ll_setting_more_in further
    // down, which only gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_setting_more, "field 'llSettingMore' and method 'onViewClicked'");
    target.llSettingMore = Utils.castView(view, R.id.ll_setting_more, "field 'llSettingMore'", LinearLayout.class);
    llSettingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The font minus and plus image views flank sbFontProgress; only the two image views receive
    // click listeners.
    view = Utils.findRequiredView(source, R.id.iv_font_minus, "field 'ivFontMinus' and method 'onViewClicked'");
    target.ivFontMinus = Utils.castView(view, R.id.iv_font_minus, "field 'ivFontMinus'", ImageView.class);
    ivFontMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sbFontProgress is bound without a listener, like the other SeekBars in this class.
    target.sbFontProgress = Utils.findRequiredViewAsType(source, R.id.sb_font_progress, "field 'sbFontProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_font_plus, "field 'ivFontPlus' and method 'onViewClicked'");
    target.ivFontPlus = Utils.castView(view, R.id.iv_font_plus, "field 'ivFontPlus'", ImageView.class);
    ivFontPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This block and the next five bind six ImageViews whose ids differ only in the trailing
    // digit, from 0 to 5. Their clicks are told apart only by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_bg_0, "field 'ivBg0' and method 'onViewClicked'");
    target.ivBg0 = Utils.castView(view, R.id.iv_bg_0, "field 'ivBg0'", ImageView.class);
    ivBg0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_1, "field 'ivBg1' and method 'onViewClicked'");
    target.ivBg1 = Utils.castView(view, R.id.iv_bg_1, "field 'ivBg1'", ImageView.class);
    ivBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_2, "field 'ivBg2' and method 'onViewClicked'");
    target.ivBg2 = Utils.castView(view, R.id.iv_bg_2, "field 'ivBg2'", ImageView.class);
    ivBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_3, "field 'ivBg3' and method 'onViewClicked'");
    target.ivBg3 = Utils.castView(view, R.id.iv_bg_3, "field 'ivBg3'", ImageView.class);
    ivBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg_4, "field 'ivBg4' and method 'onViewClicked'");
    target.ivBg4 = Utils.castView(view, R.id.iv_bg_4, "field 'ivBg4'", ImageView.class);
    ivBg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the six ivBg views; adding another one would need a new field here, a matching
    // block and a matching release in unbind().
    view = Utils.findRequiredView(source, R.id.iv_bg_5, "field 'ivBg5' and method 'onViewClicked'");
    target.ivBg5 = Utils.castView(view, R.id.iv_bg_5, "field 'ivBg5'", ImageView.class);
    ivBg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Five TextViews, from tv_line_space_0 to tv_line_space_4, follow the same pattern, each cast
    // to TextView and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_line_space_0, "field 'tvLineSpace0' and method 'onViewClicked'");
    target.tvLineSpace0 = Utils.castView(view, R.id.tv_line_space_0, "field 'tvLineSpace0'", TextView.class);
    tvLineSpace0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_space_1, "field 'tvLineSpace1' and method 'onViewClicked'");
    target.tvLineSpace1 = Utils.castView(view, R.id.tv_line_space_1, "field 'tvLineSpace1'", TextView.class);
    tvLineSpace1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_space_2, "field 'tvLineSpace2' and method 'onViewClicked'");
    target.tvLineSpace2 = Utils.castView(view, R.id.tv_line_space_2, "field 'tvLineSpace2'", TextView.class);
    tvLineSpace2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_space_3, "field 'tvLineSpace3' and method 'onViewClicked'");
    target.tvLineSpace3 = Utils.castView(view, R.id.tv_line_space_3, "field 'tvLineSpace3'", TextView.class);
    tvLineSpace3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fifth and last of the tvLineSpace views; its stored View is released near the end of the
    // tvLineSpace group in unbind().
    view = Utils.findRequiredView(source, R.id.tv_line_space_4, "field 'tvLineSpace4' and method 'onViewClicked'");
    target.tvLineSpace4 = Utils.castView(view, R.id.tv_line_space_4, "field 'tvLineSpace4'", TextView.class);
    tvLineSpace4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field btnPageAnim is a LinearLayout bound to ll_btn_page_anim, so the btn prefix does
    // not match the view's type or id.
    view = Utils.findRequiredView(source, R.id.ll_btn_page_anim, "field 'btnPageAnim' and method 'onViewClicked'");
    target.btnPageAnim = Utils.castView(view, R.id.ll_btn_page_anim, "field 'btnPageAnim'", LinearLayout.class);
    btnPageAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnAutoRead, btnEyeProtect and btnSettingMore follow the same naming split: the ids start
    // with ll_btn_ and every one of them is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_btn_auto_read, "field 'btnAutoRead' and method 'onViewClicked'");
    target.btnAutoRead = Utils.castView(view, R.id.ll_btn_auto_read, "field 'btnAutoRead'", LinearLayout.class);
    btnAutoReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_eye_protect, "field 'btnEyeProtect' and method 'onViewClicked'");
    target.btnEyeProtect = Utils.castView(view, R.id.ll_btn_eye_protect, "field 'btnEyeProtect'", LinearLayout.class);
    btnEyeProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_setting_more, "field 'btnSettingMore' and method 'onViewClicked'");
    target.btnSettingMore = Utils.castView(view, R.id.ll_btn_setting_more, "field 'btnSettingMore'", LinearLayout.class);
    btnSettingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon and label for eye protection are bound only as fields, separate from the clickable
    // btnEyeProtect container above.
    target.ivEyeProtect = Utils.findRequiredViewAsType(source, R.id.iv_eye_protect, "field 'ivEyeProtect'", ImageView.class);
    target.tvEyeProtect = Utils.findRequiredViewAsType(source, R.id.tv_eye_protect, "field 'tvEyeProtect'", TextView.class);
    // The lightness panel itself is clickable, and its inner ll_setting_lightness_in gets a
    // separate listener at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.ll_setting_lightness, "field 'llSettingLightness' and method 'onViewClicked'");
    target.llSettingLightness = Utils.castView(view, R.id.ll_setting_lightness, "field 'llSettingLightness'", LinearLayout.class);
    llSettingLightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The minus and plus image views around sbLightnessProgress are wired to onViewClicked; the
    // SeekBar between them is not.
    view = Utils.findRequiredView(source, R.id.iv_lightness_minus, "field 'ivLightnessMinus' and method 'onViewClicked'");
    target.ivLightnessMinus = Utils.castView(view, R.id.iv_lightness_minus, "field 'ivLightnessMinus'", ImageView.class);
    ivLightnessMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbLightnessProgress = Utils.findRequiredViewAsType(source, R.id.sb_lightness_progress, "field 'sbLightnessProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_lightness_plus, "field 'ivLightnessPlus' and method 'onViewClicked'");
    target.ivLightnessPlus = Utils.castView(view, R.id.iv_lightness_plus, "field 'ivLightnessPlus'", ImageView.class);
    ivLightnessPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLightnessSystem is a TextView click source handled by the same dispatcher as every other
    // control.
    view = Utils.findRequiredView(source, R.id.tv_lightness_system, "field 'tvLightnessSystem' and method 'onViewClicked'");
    target.tvLightnessSystem = Utils.castView(view, R.id.tv_lightness_system, "field 'tvLightnessSystem'", TextView.class);
    tvLightnessSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The animation panel and its three option rows (real, cover, none) each get a listener. The
    // three matching ImageViews bound afterwards do not.
    view = Utils.findRequiredView(source, R.id.ll_setting_anim, "field 'llSettingAnim' and method 'onViewClicked'");
    target.llSettingAnim = Utils.castView(view, R.id.ll_setting_anim, "field 'llSettingAnim'", LinearLayout.class);
    llSettingAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anim_real, "field 'llAnimReal' and method 'onViewClicked'");
    target.llAnimReal = Utils.castView(view, R.id.ll_anim_real, "field 'llAnimReal'", LinearLayout.class);
    llAnimRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anim_cover, "field 'llAnimCover' and method 'onViewClicked'");
    target.llAnimCover = Utils.castView(view, R.id.ll_anim_cover, "field 'llAnimCover'", LinearLayout.class);
    llAnimCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anim_none, "field 'llAnimNone' and method 'onViewClicked'");
    target.llAnimNone = Utils.castView(view, R.id.ll_anim_none, "field 'llAnimNone'", LinearLayout.class);
    llAnimNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ImageViews are bound only as fields, so updating which one is shown as selected
    // is left to the activity.
    target.ivAnimReal = Utils.findRequiredViewAsType(source, R.id.iv_anim_real, "field 'ivAnimReal'", ImageView.class);
    target.ivAnimCover = Utils.findRequiredViewAsType(source, R.id.iv_anim_cover, "field 'ivAnimCover'", ImageView.class);
    target.ivAnimNone = Utils.findRequiredViewAsType(source, R.id.iv_anim_none, "field 'ivAnimNone'", ImageView.class);
    // viewEyeSave, like viewMask, is kept as an untyped View with no cast.
    target.viewEyeSave = Utils.findRequiredView(source, R.id.view_eye_save, "field 'viewEyeSave'");
    // The field mTabPager takes a TabPagerView from id tl_read_side_tab; the name and the id share
    // no common stem.
    target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tl_read_side_tab, "field 'mTabPager'", TabPagerView.class);
    // The side pager is only bound as a field; any adapter or tab linking is done outside this
    // class.
    target.vpReadSidePager = Utils.findRequiredViewAsType(source, R.id.vp_read_side_pager, "field 'vpReadSidePager'", ViewPager.class);
    // ivSortType and ivBack are ImageView click sources that sit among the side-panel views.
    view = Utils.findRequiredView(source, R.id.iv_sort_type, "field 'ivSortType' and method 'onViewClicked'");
    target.ivSortType = Utils.castView(view, R.id.iv_sort_type, "field 'ivSortType'", ImageView.class);
    ivSortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auto-read panel is clickable, while its inner container llSettingAutoReadIn (next) is
    // bound only as a field and, unlike the other _in views, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_setting_auto_read, "field 'llSettingAutoRead' and method 'onViewClicked'");
    target.llSettingAutoRead = Utils.castView(view, R.id.ll_setting_auto_read, "field 'llSettingAutoRead'", LinearLayout.class);
    llSettingAutoReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSettingAutoReadIn = Utils.findRequiredViewAsType(source, R.id.ll_setting_auto_read_in, "field 'llSettingAutoReadIn'", LinearLayout.class);
    // tvAutoPop and rlAutoPop are display fields only; no click on them is routed by this binder.
    target.tvAutoPop = Utils.findRequiredViewAsType(source, R.id.tv_auto_pop, "field 'tvAutoPop'", TextView.class);
    // These speed minus and plus views are ImageViews even though their fields start with btn, and
    // the cast goes by the ImageView type, not the name.
    view = Utils.findRequiredView(source, R.id.btn_auto_speed_minus, "field 'btnAutoSpeedMinus' and method 'onViewClicked'");
    target.btnAutoSpeedMinus = Utils.castView(view, R.id.btn_auto_speed_minus, "field 'btnAutoSpeedMinus'", ImageView.class);
    btnAutoSpeedMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sbAutoSpeedProgress is bound without a listener, like the other SeekBars here.
    target.sbAutoSpeedProgress = Utils.findRequiredViewAsType(source, R.id.sb_auto_speed_progress, "field 'sbAutoSpeedProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_auto_speed_plus, "field 'btnAutoSpeedPlus' and method 'onViewClicked'");
    target.btnAutoSpeedPlus = Utils.castView(view, R.id.btn_auto_speed_plus, "field 'btnAutoSpeedPlus'", ImageView.class);
    btnAutoSpeedPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAutoPop = Utils.findRequiredViewAsType(source, R.id.rl_auto_pop, "field 'rlAutoPop'", RelativeLayout.class);
    // The quit view for auto reading sends its clicks to the same onViewClicked as every other
    // control.
    view = Utils.findRequiredView(source, R.id.ll_auto_read_quit, "field 'llAutoReadQuit' and method 'onViewClicked'");
    target.llAutoReadQuit = Utils.castView(view, R.id.ll_auto_read_quit, "field 'llAutoReadQuit'", LinearLayout.class);
    llAutoReadQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Download and more icons follow the same lookup, cast, store and attach-listener sequence.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field ivMarkTopAnimIc reads from id iv_mark_top_ic; the names are not derived from one
    // another.
    target.ivMarkTopAnimIc = Utils.findRequiredViewAsType(source, R.id.iv_mark_top_ic, "field 'ivMarkTopAnimIc'", ImageView.class);
    // The seven buy-related views (ll_buy through tv_buy_auto_next) are bound only as fields, so
    // none of them sends clicks through this binder.
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvBuyHasMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_has_money, "field 'tvBuyHasMoney'", TextView.class);
    target.tvBuyBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy_buy, "field 'tvBuyBuy'", TextView.class);
    target.tvBuyMany = Utils.findRequiredViewAsType(source, R.id.tv_buy_many, "field 'tvBuyMany'", TextView.class);
    target.ivBuyAuto = Utils.findRequiredViewAsType(source, R.id.iv_buy_auto, "field 'ivBuyAuto'", ImageView.class);
    target.tvBuyAutoNext = Utils.findRequiredViewAsType(source, R.id.tv_buy_auto_next, "field 'tvBuyAutoNext'", TextView.class);
    // ivDayNightModel is the last typed field that also gets a click listener.
    view = Utils.findRequiredView(source, R.id.iv_day_night_model, "field 'ivDayNightModel' and method 'onViewClicked'");
    target.ivDayNightModel = Utils.castView(view, R.id.iv_day_night_model, "field 'ivDayNightModel'", ImageView.class);
    ivDayNightModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loadingView and sdvNight are typed as custom or library views, so a layout with a plain View
    // under these ids fails the cast.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NovelProgressLoadingView.class);
    target.sdvNight = Utils.findRequiredViewAsType(source, R.id.sdv_night, "field 'sdvNight'", SimpleDraweeView.class);
    // The description mentions only the method because no field receives this view. Attaching a
    // click listener makes the view clickable, so taps on it are consumed here and passed on to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_setting_in, "method 'onViewClicked'");
    llSettingInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click-only binding like the previous one; the private field is the only reference kept for
    // unbind().
    view = Utils.findRequiredView(source, R.id.ll_setting_lightness_in, "method 'onViewClicked'");
    llSettingLightnessInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click-only binding. With it, each stored View field in this class has received a
    // listener, provided the constructor returned normally.
    view = Utils.findRequiredView(source, R.id.ll_setting_more_in, "method 'onViewClicked'");
    llSettingMoreInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per binder: the target reference is cleared first, so a second
   * call finds null and throws.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is nulled before the activity's fields are cleared.
    NovelReadActivity target = this.target;
    // For example, calling unbind() twice makes the second call hit this check and throw
    // IllegalStateException, instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference here also drops this binder's link to the activity.
    this.target = null;

    // The first pass nulls every view field of the activity, including the display-only ones that
    // never got a listener, so none of them keeps the view tree reachable.
    target.viewMask = null;
    target.dlReadDrawer = null;
    target.pvNovelView = null;
    target.llReadSide = null;
    target.llTopBar = null;
    target.llSetting = null;
    target.tvPreChapter = null;
    target.sbChapterProgress = null;
    target.tvNexChapter = null;
    target.llBtnCatalog = null;
    target.llBtnLightness = null;
    target.llBtnMark = null;
    target.ivMarkIc = null;
    target.tvMark = null;
    target.llBtnSetting = null;
    target.llAddBook2bookcase = null;
    target.llChapterInfo = null;
    target.ivChapterBack = null;
    target.tvChapterName = null;
    target.tvChapterPress = null;
    target.llSettingMore = null;
    target.ivFontMinus = null;
    target.sbFontProgress = null;
    target.ivFontPlus = null;
    target.ivBg0 = null;
    target.ivBg1 = null;
    target.ivBg2 = null;
    target.ivBg3 = null;
    target.ivBg4 = null;
    target.ivBg5 = null;
    target.tvLineSpace0 = null;
    target.tvLineSpace1 = null;
    target.tvLineSpace2 = null;
    target.tvLineSpace3 = null;
    target.tvLineSpace4 = null;
    target.btnPageAnim = null;
    target.btnAutoRead = null;
    target.btnEyeProtect = null;
    target.btnSettingMore = null;
    target.ivEyeProtect = null;
    target.tvEyeProtect = null;
    target.llSettingLightness = null;
    target.ivLightnessMinus = null;
    target.sbLightnessProgress = null;
    target.ivLightnessPlus = null;
    target.tvLightnessSystem = null;
    target.llSettingAnim = null;
    target.llAnimReal = null;
    target.llAnimCover = null;
    target.llAnimNone = null;
    target.ivAnimReal = null;
    target.ivAnimCover = null;
    target.ivAnimNone = null;
    target.viewEyeSave = null;
    target.mTabPager = null;
    target.vpReadSidePager = null;
    target.ivSortType = null;
    target.ivBack = null;
    target.llSettingAutoRead = null;
    target.llSettingAutoReadIn = null;
    target.tvAutoPop = null;
    target.btnAutoSpeedMinus = null;
    target.sbAutoSpeedProgress = null;
    target.btnAutoSpeedPlus = null;
    target.rlAutoPop = null;
    target.llAutoReadQuit = null;
    target.ivDownload = null;
    target.ivMore = null;
    target.ivMarkTopAnimIc = null;
    target.llBuy = null;
    target.tvBuyPrice = null;
    target.tvBuyHasMoney = null;
    target.tvBuyBuy = null;
    target.tvBuyMany = null;
    target.ivBuyAuto = null;
    target.tvBuyAutoNext = null;
    target.ivDayNightModel = null;
    target.loadingView = null;
    // sdvNight is the last activity field cleared; the three click-only views have no activity
    // field, so they only appear in the listener pass below.
    target.sdvNight = null;

    // The second pass removes each listener before dropping the stored view. The anonymous
    // listeners capture the activity, so leaving them on the views would keep the activity
    // reachable from the view tree.
    llTopBarView.setOnClickListener(null);
    llTopBarView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    tvPreChapterView.setOnClickListener(null);
    tvPreChapterView = null;
    tvNexChapterView.setOnClickListener(null);
    tvNexChapterView = null;
    llBtnCatalogView.setOnClickListener(null);
    llBtnCatalogView = null;
    llBtnLightnessView.setOnClickListener(null);
    llBtnLightnessView = null;
    llBtnMarkView.setOnClickListener(null);
    llBtnMarkView = null;
    llBtnSettingView.setOnClickListener(null);
    llBtnSettingView = null;
    llAddBook2bookcaseView.setOnClickListener(null);
    llAddBook2bookcaseView = null;
    ivChapterBackView.setOnClickListener(null);
    ivChapterBackView = null;
    llSettingMoreView.setOnClickListener(null);
    llSettingMoreView = null;
    ivFontMinusView.setOnClickListener(null);
    ivFontMinusView = null;
    ivFontPlusView.setOnClickListener(null);
    ivFontPlusView = null;
    ivBg0View.setOnClickListener(null);
    ivBg0View = null;
    ivBg1View.setOnClickListener(null);
    ivBg1View = null;
    ivBg2View.setOnClickListener(null);
    ivBg2View = null;
    ivBg3View.setOnClickListener(null);
    ivBg3View = null;
    ivBg4View.setOnClickListener(null);
    ivBg4View = null;
    ivBg5View.setOnClickListener(null);
    ivBg5View = null;
    tvLineSpace0View.setOnClickListener(null);
    tvLineSpace0View = null;
    tvLineSpace1View.setOnClickListener(null);
    tvLineSpace1View = null;
    tvLineSpace2View.setOnClickListener(null);
    tvLineSpace2View = null;
    tvLineSpace3View.setOnClickListener(null);
    tvLineSpace3View = null;
    tvLineSpace4View.setOnClickListener(null);
    tvLineSpace4View = null;
    // The stored View fields are released in the same order as they were bound, but the order
    // carries no meaning; each pair of lines only has to detach before nulling.
    btnPageAnimView.setOnClickListener(null);
    btnPageAnimView = null;
    btnAutoReadView.setOnClickListener(null);
    btnAutoReadView = null;
    btnEyeProtectView.setOnClickListener(null);
    btnEyeProtectView = null;
    btnSettingMoreView.setOnClickListener(null);
    btnSettingMoreView = null;
    llSettingLightnessView.setOnClickListener(null);
    llSettingLightnessView = null;
    ivLightnessMinusView.setOnClickListener(null);
    ivLightnessMinusView = null;
    ivLightnessPlusView.setOnClickListener(null);
    ivLightnessPlusView = null;
    tvLightnessSystemView.setOnClickListener(null);
    tvLightnessSystemView = null;
    llSettingAnimView.setOnClickListener(null);
    llSettingAnimView = null;
    llAnimRealView.setOnClickListener(null);
    llAnimRealView = null;
    llAnimCoverView.setOnClickListener(null);
    llAnimCoverView = null;
    llAnimNoneView.setOnClickListener(null);
    llAnimNoneView = null;
    ivSortTypeView.setOnClickListener(null);
    ivSortTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSettingAutoReadView.setOnClickListener(null);
    llSettingAutoReadView = null;
    btnAutoSpeedMinusView.setOnClickListener(null);
    btnAutoSpeedMinusView = null;
    btnAutoSpeedPlusView.setOnClickListener(null);
    btnAutoSpeedPlusView = null;
    llAutoReadQuitView.setOnClickListener(null);
    llAutoReadQuitView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivDayNightModelView.setOnClickListener(null);
    ivDayNightModelView = null;
    // The click-only views are released last; since they were never assigned to the activity, this
    // is the only place their listeners are removed.
    llSettingInView.setOnClickListener(null);
    llSettingInView = null;
    llSettingLightnessInView.setOnClickListener(null);
    llSettingLightnessInView = null;
    llSettingMoreInView.setOnClickListener(null);
    // After this line every stored View field is null, and together with the null target this
    // leaves the binder holding no views and no activity.
    llSettingMoreInView = null;
  }
}
