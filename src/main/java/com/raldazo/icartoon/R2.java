/*
 * Holds named int constants, grouped into nested classes by kind (styleable, style, plurals, menu,
 * layout, string, id, drawable, dimen), that other code refers to by name, such as R2.id.tv_title.
 * Every field is a static final int set from a literal, so each is a compile-time constant.
 * Callers may use one in a switch case label or an annotation, and the compiler copies the number
 * into each caller, so a changed value here takes effect only in callers that are recompiled. No
 * field is written at run time, and the file holds no methods and no mutable shared state.
 */
package com.raldazo.icartoon;

/**
 * Final, with only static members, so there is nothing to gain by creating or extending it. All
 * access goes through a nested class; for example R2.id.tv_title yields 9012 and R2.dimen.dimen_0
 * yields 2061.
 */
public final class R2 {
    /**
     * Values here run from 16271 up to 17748 with two stretches left empty: 16404 to 16512 and
     * 16699 to 16940 hold no constant of this class. Java accepts two fields with the same value,
     * but a switch whose case labels repeat a constant does not compile, so a new field should
     * take a number not already used in this class.
     */
    public static final class styleable {
        /**
         * Numbers follow name order within a group: BottomSheetBehavior_Layout_ ends at 16273 and
         * the BubbleLayout_ group starts at 16274. Code that relies on this order (for example a
         * range check between two constants) would break if one value were renumbered.
         */
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 16271;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 16272;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 16273;

        /**
         * The BubbleLayout_ group spans 16274 through 16279. The blank line after 16278 splits it
         * only on screen: bubble_shadow_size continues the sequence at 16279.
         */
        public static final int BubbleLayout_bubble_background_color = 16274;
        public static final int BubbleLayout_bubble_direction = 16275;
        public static final int BubbleLayout_bubble_offset = 16276;
        public static final int BubbleLayout_bubble_radius = 16277;
        public static final int BubbleLayout_bubble_shadow_color = 16278;

        public static final int BubbleLayout_bubble_shadow_size = 16279;
        /**
         * A group with a single attribute still takes exactly one number: 16280 sits between
         * BubbleLayout_ (ending 16279) and CanRefreshLayout_ (starting 16281).
         */
        public static final int ButtonBarLayout_allowStacking = 16280;
        /**
         * CanRefreshLayout_ covers 16281 through 16291, in attribute name order: can_bg_down comes
         * before can_bg_up, and can_style_up ends the group just before CanRippleLayout_ starts at
         * 16292.
         */
        public static final int CanRefreshLayout_can_bg_down = 16281;
        public static final int CanRefreshLayout_can_bg_up = 16282;
        public static final int CanRefreshLayout_can_duration = 16283;
        public static final int CanRefreshLayout_can_enabled_down = 16284;
        public static final int CanRefreshLayout_can_enabled_up = 16285;
        public static final int CanRefreshLayout_can_friction = 16286;
        public static final int CanRefreshLayout_can_is_coo = 16287;
        public static final int CanRefreshLayout_can_smooth_duration = 16288;
        public static final int CanRefreshLayout_can_smooth_length = 16289;
        public static final int CanRefreshLayout_can_style_down = 16290;
        public static final int CanRefreshLayout_can_style_up = 16291;
        /**
         * CanRippleLayout_ spans 16292 to 16295 across the blank line; can_ripple_corner at 16294
         * follows can_ripple_color at 16293 because "colo" and "corn" differ at the third letter,
         * and 'l' comes before 'r'.
         */
        public static final int CanRippleLayout_can_ripple_alpha = 16292;
        public static final int CanRippleLayout_can_ripple_color = 16293;

        public static final int CanRippleLayout_can_ripple_corner = 16294;
        public static final int CanRippleLayout_can_ripple_speed = 16295;
        /**
         * CanScaleRecyclerView_ takes 16296 to 16299; isDoubleScale comes before isTwoStage, and
         * maxScaleFactor comes before minScaleFactor, all by name.
         */
        public static final int CanScaleRecyclerView_isDoubleScale = 16296;
        public static final int CanScaleRecyclerView_isTwoStage = 16297;
        public static final int CanScaleRecyclerView_maxScaleFactor = 16298;
        public static final int CanScaleRecyclerView_minScaleFactor = 16299;
        /**
         * CanWaterWaveLayout_ spans 16300 to 16305 across the blank line, so can_water_speed at
         * 16304 belongs to this group, not to CardView_, which starts at 16306.
         */
        public static final int CanWaterWaveLayout_can_color_center = 16300;
        public static final int CanWaterWaveLayout_can_color_end = 16301;
        public static final int CanWaterWaveLayout_can_color_start = 16302;
        public static final int CanWaterWaveLayout_can_water_radius = 16303;

        public static final int CanWaterWaveLayout_can_water_speed = 16304;
        public static final int CanWaterWaveLayout_can_water_thickness = 16305;
        /**
         * CardView_ runs 16306 to 16318. The android_-prefixed attributes come first because
         * "android" sorts before "card" and "content".
         */
        public static final int CardView_android_minHeight = 16306;
        public static final int CardView_android_minWidth = 16307;
        public static final int CardView_cardBackgroundColor = 16308;
        public static final int CardView_cardCornerRadius = 16309;
        public static final int CardView_cardElevation = 16310;
        public static final int CardView_cardMaxElevation = 16311;
        public static final int CardView_cardPreventCornerOverlap = 16312;
        public static final int CardView_cardUseCompatPadding = 16313;
        public static final int CardView_contentPadding = 16314;
        public static final int CardView_contentPaddingBottom = 16315;
        public static final int CardView_contentPaddingLeft = 16316;

        public static final int CardView_contentPaddingRight = 16317;
        public static final int CardView_contentPaddingTop = 16318;
        /**
         * Chip_ occupies 16319 to 16358, and ChipGroup_ continues at 16359. A group's own
         * attributes are all numbered before the next group name, even when that name merely
         * extends this one.
         */
        public static final int Chip_android_checkable = 16319;
        public static final int Chip_android_ellipsize = 16320;
        public static final int Chip_android_maxWidth = 16321;
        public static final int Chip_android_text = 16322;
        public static final int Chip_android_textAppearance = 16323;
        public static final int Chip_android_textColor = 16324;
        public static final int Chip_checkedIcon = 16325;
        public static final int Chip_checkedIconEnabled = 16326;
        public static final int Chip_checkedIconVisible = 16327;
        public static final int Chip_chipBackgroundColor = 16328;

        /**
         * Chip_chipCornerRadius at 16329 follows chipBackgroundColor at 16328 across the blank
         * line; the run has no break in numbering.
         */
        public static final int Chip_chipCornerRadius = 16329;
        public static final int Chip_chipEndPadding = 16330;
        public static final int Chip_chipIcon = 16331;
        public static final int Chip_chipIconEnabled = 16332;
        public static final int Chip_chipIconSize = 16333;
        public static final int Chip_chipIconTint = 16334;
        public static final int Chip_chipIconVisible = 16335;
        public static final int Chip_chipMinHeight = 16336;
        public static final int Chip_chipMinTouchTargetSize = 16337;
        public static final int Chip_chipStartPadding = 16338;
        public static final int Chip_chipStrokeColor = 16339;
        public static final int Chip_chipStrokeWidth = 16340;
        public static final int Chip_chipSurfaceColor = 16341;
        public static final int Chip_closeIcon = 16342;
        public static final int Chip_closeIconEnabled = 16343;
        public static final int Chip_closeIconEndPadding = 16344;

        /**
         * The close-icon and padding entries keep counting up from 16345 to 16358, ending the
         * Chip_ group with textStartPadding.
         */
        public static final int Chip_closeIconSize = 16345;
        public static final int Chip_closeIconStartPadding = 16346;
        public static final int Chip_closeIconTint = 16347;
        public static final int Chip_closeIconVisible = 16348;
        public static final int Chip_ensureMinTouchTargetSize = 16349;
        public static final int Chip_hideMotionSpec = 16350;
        public static final int Chip_iconEndPadding = 16351;
        public static final int Chip_iconStartPadding = 16352;
        public static final int Chip_rippleColor = 16353;
        public static final int Chip_shapeAppearance = 16354;
        public static final int Chip_shapeAppearanceOverlay = 16355;
        public static final int Chip_showMotionSpec = 16356;
        public static final int Chip_textEndPadding = 16357;
        public static final int Chip_textStartPadding = 16358;
        /**
         * ChipGroup_ takes 16359 to 16364. It comes after Chip_textStartPadding (16358) because
         * every attribute of the shorter group name is numbered before the longer group name
         * begins.
         */
        public static final int ChipGroup_checkedChip = 16359;
        public static final int ChipGroup_chipSpacing = 16360;
        public static final int ChipGroup_chipSpacingHorizontal = 16361;
        public static final int ChipGroup_chipSpacingVertical = 16362;
        public static final int ChipGroup_singleLine = 16363;
        public static final int ChipGroup_singleSelection = 16364;

        /**
         * CircleProgressBar_ spans 16365 to 16378. CircleProgressBar_style is 16378, the last of
         * the group, because "style" sorts after every other attribute name here.
         */
        public static final int CircleProgressBar_background_color = 16365;
        public static final int CircleProgressBar_draw_progress_text = 16366;
        public static final int CircleProgressBar_line_count = 16367;
        public static final int CircleProgressBar_line_width = 16368;
        public static final int CircleProgressBar_progress_background_color = 16369;
        public static final int CircleProgressBar_progress_end_color = 16370;
        public static final int CircleProgressBar_progress_shader = 16371;
        public static final int CircleProgressBar_progress_start_color = 16372;
        public static final int CircleProgressBar_progress_stroke_cap = 16373;
        public static final int CircleProgressBar_progress_stroke_width = 16374;
        public static final int CircleProgressBar_progress_text_color = 16375;
        public static final int CircleProgressBar_progress_text_format_pattern = 16376;
        public static final int CircleProgressBar_progress_text_size = 16377;
        public static final int CircleProgressBar_style = 16378;
        /**
         * CollapsingToolbarLayout_ covers 16379 to 16394, and its _Layout_ subgroup then takes
         * 16395 and 16396.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 16379;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 16380;

        public static final int CollapsingToolbarLayout_contentScrim = 16381;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 16382;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 16383;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 16384;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 16385;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 16386;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 16387;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 16388;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 16389;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 16390;
        public static final int CollapsingToolbarLayout_statusBarScrim = 16391;
        public static final int CollapsingToolbarLayout_title = 16392;

        public static final int CollapsingToolbarLayout_titleEnabled = 16393;
        public static final int CollapsingToolbarLayout_toolbarId = 16394;
        /**
         * CollapsingToolbarLayout_Layout_layout_collapseMode is 16395, right after
         * CollapsingToolbarLayout_toolbarId at 16394, even though "Layout" would sort before
         * "title" as plain text. The numbers follow the group name first and the attribute name
         * second.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 16395;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 16396;
        /**
         * ColorStateListItem_ takes 16397 to 16399. The plain alpha attribute (16397) comes before
         * android_alpha (16398) because "alpha" sorts before "android_alpha".
         */
        public static final int ColorStateListItem_alpha = 16397;
        public static final int ColorStateListItem_android_alpha = 16398;
        public static final int ColorStateListItem_android_color = 16399;
        /**
         * CompoundButton_ ends this run at 16403; the next constant in the class,
         * ConstraintLayout_Layout_android_elevation, jumps to 16513.
         */
        public static final int CompoundButton_android_button = 16400;
        public static final int CompoundButton_buttonCompat = 16401;
        public static final int CompoundButton_buttonTint = 16402;
        public static final int CompoundButton_buttonTintMode = 16403;

        /**
         * ConstraintLayout_Layout_ starts at 16513 and runs unbroken through 16602, with
         * android_-prefixed attributes first (16513 to 16526).
         */
        public static final int ConstraintLayout_Layout_android_elevation = 16513;
        public static final int ConstraintLayout_Layout_android_maxHeight = 16514;
        public static final int ConstraintLayout_Layout_android_maxWidth = 16515;
        public static final int ConstraintLayout_Layout_android_minHeight = 16516;
        public static final int ConstraintLayout_Layout_android_minWidth = 16517;
        public static final int ConstraintLayout_Layout_android_orientation = 16518;
        public static final int ConstraintLayout_Layout_android_padding = 16519;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 16520;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 16521;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 16522;
        public static final int ConstraintLayout_Layout_android_paddingRight = 16523;
        public static final int ConstraintLayout_Layout_android_paddingStart = 16524;
        public static final int ConstraintLayout_Layout_android_paddingTop = 16525;
        public static final int ConstraintLayout_Layout_android_visibility = 16526;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 16527;

        /**
         * Barrier, chain and constraint-set attributes continue the single run; barrierDirection
         * at 16528 follows barrierAllowsGoneWidgets at 16527 across the blank line.
         */
        public static final int ConstraintLayout_Layout_barrierDirection = 16528;
        public static final int ConstraintLayout_Layout_barrierMargin = 16529;
        public static final int ConstraintLayout_Layout_chainUseRtl = 16530;
        public static final int ConstraintLayout_Layout_constraintSet = 16531;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 16532;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 16533;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 16534;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 16535;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 16536;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 16537;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 16538;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 16539;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 16540;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 16541;

        /**
         * The flow_ attributes occupy 16533 to 16550 of ConstraintLayout_Layout_. Each
         * first/last/plain variant has its own number, for example flow_lastHorizontalStyle 16542
         * and flow_horizontalStyle 16540.
         */
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 16542;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 16543;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 16544;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 16545;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 16546;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 16547;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 16548;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 16549;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 16550;
        public static final int ConstraintLayout_Layout_layoutDescription = 16551;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 16552;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 16553;
        /**
         * The _creator entries are separate constants: constraintBaseline_creator is 16554 and
         * constraintBaseline_toBaselineOf is 16555, so a caller must name the exact one it means.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 16554;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 16555;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 16556;

        /**
         * constraintBottom_toBottomOf at 16557 sits below constraintBottom_toTopOf at 16558
         * because "toB" sorts before "toT".
         */
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 16557;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 16558;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 16559;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 16560;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 16561;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 16562;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 16563;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 16564;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 16565;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 16566;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 16567;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 16568;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 16569;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 16570;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 16571;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 16572;

        /**
         * Horizontal chain attributes: chainStyle 16573 and weight 16574 follow horizontal_bias at
         * 16572.
         */
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 16573;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 16574;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 16575;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 16576;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 16577;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 16578;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 16579;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 16580;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 16581;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 16582;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 16583;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 16584;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 16585;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 16586;

        /**
         * Vertical, width, editor and goneMargin attributes finish ConstraintLayout_Layout_ at
         * 16602 (layout_optimizationLevel).
         */
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 16587;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 16588;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 16589;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 16590;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 16591;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 16592;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 16593;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 16594;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 16595;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 16596;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 16597;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 16598;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 16599;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 16600;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 16601;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 16602;
        /**
         * ConstraintLayout_placeholder_ takes 16603 to 16605, right after the
         * ConstraintLayout_Layout_ group ends at 16602, because "Layout" sorts before
         * "placeholder".
         */
        public static final int ConstraintLayout_placeholder_content = 16603;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 16604;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 16605;
        /**
         * ConstraintSet_ covers 16606 to 16698 with no break, the last value before the empty
         * stretch from 16699 to 16940.
         */
        public static final int ConstraintSet_android_alpha = 16606;
        public static final int ConstraintSet_android_elevation = 16607;
        public static final int ConstraintSet_android_id = 16608;
        public static final int ConstraintSet_android_layout_height = 16609;
        public static final int ConstraintSet_android_layout_marginBottom = 16610;
        public static final int ConstraintSet_android_layout_marginEnd = 16611;
        public static final int ConstraintSet_android_layout_marginLeft = 16612;
        public static final int ConstraintSet_android_layout_marginRight = 16613;
        public static final int ConstraintSet_android_layout_marginStart = 16614;
        public static final int ConstraintSet_android_layout_marginTop = 16615;
        public static final int ConstraintSet_android_layout_width = 16616;
        public static final int ConstraintSet_android_maxHeight = 16617;
        public static final int ConstraintSet_android_maxWidth = 16618;
        public static final int ConstraintSet_android_minHeight = 16619;
        public static final int ConstraintSet_android_minWidth = 16620;
        public static final int ConstraintSet_android_orientation = 16621;

        /**
         * The transform attributes (pivot, rotation, scale, translation) run 16622 to 16634 inside
         * ConstraintSet_ across the blank line.
         */
        public static final int ConstraintSet_android_pivotX = 16622;
        public static final int ConstraintSet_android_pivotY = 16623;
        public static final int ConstraintSet_android_rotation = 16624;
        public static final int ConstraintSet_android_rotationX = 16625;
        public static final int ConstraintSet_android_rotationY = 16626;
        public static final int ConstraintSet_android_scaleX = 16627;
        public static final int ConstraintSet_android_scaleY = 16628;
        public static final int ConstraintSet_android_transformPivotX = 16629;
        public static final int ConstraintSet_android_transformPivotY = 16630;
        public static final int ConstraintSet_android_translationX = 16631;
        public static final int ConstraintSet_android_translationY = 16632;
        public static final int ConstraintSet_android_translationZ = 16633;
        public static final int ConstraintSet_android_visibility = 16634;
        public static final int ConstraintSet_animate_relativeTo = 16635;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 16636;
        public static final int ConstraintSet_barrierDirection = 16637;
        public static final int ConstraintSet_barrierMargin = 16638;
        public static final int ConstraintSet_chainUseRtl = 16639;
        public static final int ConstraintSet_constraint_referenced_ids = 16640;
        public static final int ConstraintSet_deriveConstraintsFrom = 16641;
        public static final int ConstraintSet_drawPath = 16642;
        public static final int ConstraintSet_flow_firstHorizontalBias = 16643;
        public static final int ConstraintSet_flow_firstHorizontalStyle = 16644;
        public static final int ConstraintSet_flow_firstVerticalBias = 16645;
        public static final int ConstraintSet_flow_firstVerticalStyle = 16646;
        public static final int ConstraintSet_flow_horizontalAlign = 16647;
        public static final int ConstraintSet_flow_horizontalBias = 16648;
        public static final int ConstraintSet_flow_horizontalGap = 16649;
        public static final int ConstraintSet_flow_horizontalStyle = 16650;
        public static final int ConstraintSet_flow_lastHorizontalBias = 16651;
        public static final int ConstraintSet_flow_lastHorizontalStyle = 16652;
        public static final int ConstraintSet_flow_lastVerticalBias = 16653;

        /**
         * The flow_ entries of ConstraintSet_ have numbers unrelated to their
         * ConstraintLayout_Layout_ namesakes: ConstraintSet_flow_wrapMode is 16660,
         * ConstraintLayout_Layout_flow_wrapMode is 16550.
         */
        public static final int ConstraintSet_flow_lastVerticalStyle = 16654;
        public static final int ConstraintSet_flow_maxElementsWrap = 16655;
        public static final int ConstraintSet_flow_verticalAlign = 16656;
        public static final int ConstraintSet_flow_verticalBias = 16657;
        public static final int ConstraintSet_flow_verticalGap = 16658;
        public static final int ConstraintSet_flow_verticalStyle = 16659;
        public static final int ConstraintSet_flow_wrapMode = 16660;
        public static final int ConstraintSet_layout_constrainedHeight = 16661;
        public static final int ConstraintSet_layout_constrainedWidth = 16662;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 16663;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 16664;
        public static final int ConstraintSet_layout_constraintBottom_creator = 16665;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 16666;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 16667;
        public static final int ConstraintSet_layout_constraintCircle = 16668;
        public static final int ConstraintSet_layout_constraintCircleAngle = 16669;
        public static final int ConstraintSet_layout_constraintCircleRadius = 16670;

        /**
         * ConstraintSet_layout_constraintGuide_percent is 16676,
         * ConstraintLayout_Layout_layout_constraintGuide_percent is 16567 and
         * Layout_layout_constraintGuide_percent is 16992, so equal suffixes never imply equal
         * numbers.
         */
        public static final int ConstraintSet_layout_constraintDimensionRatio = 16671;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 16672;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 16673;
        public static final int ConstraintSet_layout_constraintGuide_begin = 16674;
        public static final int ConstraintSet_layout_constraintGuide_end = 16675;
        public static final int ConstraintSet_layout_constraintGuide_percent = 16676;
        public static final int ConstraintSet_layout_constraintHeight_default = 16677;
        public static final int ConstraintSet_layout_constraintHeight_max = 16678;
        public static final int ConstraintSet_layout_constraintHeight_min = 16679;
        public static final int ConstraintSet_layout_constraintHeight_percent = 16680;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 16681;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 16682;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 16683;
        public static final int ConstraintSet_layout_constraintLeft_creator = 16684;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 16685;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 16686;
        public static final int ConstraintSet_layout_constraintRight_creator = 16687;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 16688;

        /**
         * ConstraintSet_ ends at 16698 with layout_constraintVertical_weight.
         */
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 16689;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 16690;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 16691;
        public static final int ConstraintSet_layout_constraintTag = 16692;
        public static final int ConstraintSet_layout_constraintTop_creator = 16693;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 16694;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 16695;
        public static final int ConstraintSet_layout_constraintVertical_bias = 16696;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 16697;
        public static final int ConstraintSet_layout_constraintVertical_weight = 16698;
        /**
         * KeyTimeCycle_android_translationY is 16941, the first value after the empty stretch
         * 16699 to 16940. KeyTimeCycle_ runs to 16952.
         */
        public static final int KeyTimeCycle_android_translationY = 16941;
        public static final int KeyTimeCycle_android_translationZ = 16942;
        public static final int KeyTimeCycle_curveFit = 16943;
        public static final int KeyTimeCycle_framePosition = 16944;
        public static final int KeyTimeCycle_motionProgress = 16945;
        public static final int KeyTimeCycle_motionTarget = 16946;
        public static final int KeyTimeCycle_transitionEasing = 16947;
        public static final int KeyTimeCycle_transitionPathRotate = 16948;
        public static final int KeyTimeCycle_waveDecay = 16949;
        public static final int KeyTimeCycle_waveOffset = 16950;
        public static final int KeyTimeCycle_wavePeriod = 16951;
        public static final int KeyTimeCycle_waveShape = 16952;
        /**
         * KeyTrigger_ takes 16953 to 16962. onCross, onNegativeCross and onPositiveCross are three
         * distinct numbers, 16957 to 16959.
         */
        public static final int KeyTrigger_framePosition = 16953;
        public static final int KeyTrigger_motionTarget = 16954;
        public static final int KeyTrigger_motion_postLayoutCollision = 16955;
        public static final int KeyTrigger_motion_triggerOnCollision = 16956;
        public static final int KeyTrigger_onCross = 16957;
        public static final int KeyTrigger_onNegativeCross = 16958;
        public static final int KeyTrigger_onPositiveCross = 16959;
        public static final int KeyTrigger_triggerId = 16960;
        public static final int KeyTrigger_triggerReceiver = 16961;
        public static final int KeyTrigger_triggerSlack = 16962;
        /**
         * Layout_ spans 16963 to 17029. It repeats many attribute suffixes of
         * ConstraintLayout_Layout_ and ConstraintSet_ under its own numbers. For example,
         * Layout_layout_goneMarginTop is 17025, while ConstraintLayout_Layout_layout_goneMarginTop
         * is 16601.
         */
        public static final int Layout_android_layout_height = 16963;
        public static final int Layout_android_layout_marginBottom = 16964;
        public static final int Layout_android_layout_marginEnd = 16965;
        public static final int Layout_android_layout_marginLeft = 16966;
        public static final int Layout_android_layout_marginRight = 16967;
        public static final int Layout_android_layout_marginStart = 16968;
        public static final int Layout_android_layout_marginTop = 16969;
        public static final int Layout_android_layout_width = 16970;
        public static final int Layout_android_orientation = 16971;
        /**
         * barrier, chainUseRtl and constraint_referenced_ids follow the android_ attributes (16963
         * to 16971), starting at 16972.
         */
        public static final int Layout_barrierAllowsGoneWidgets = 16972;
        public static final int Layout_barrierDirection = 16973;
        public static final int Layout_barrierMargin = 16974;
        public static final int Layout_chainUseRtl = 16975;
        public static final int Layout_constraint_referenced_ids = 16976;
        public static final int Layout_layout_constrainedHeight = 16977;
        public static final int Layout_layout_constrainedWidth = 16978;
        public static final int Layout_layout_constraintBaseline_creator = 16979;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 16980;
        public static final int Layout_layout_constraintBottom_creator = 16981;
        public static final int Layout_layout_constraintBottom_toBottomOf = 16982;
        public static final int Layout_layout_constraintBottom_toTopOf = 16983;
        public static final int Layout_layout_constraintCircle = 16984;
        public static final int Layout_layout_constraintCircleAngle = 16985;
        public static final int Layout_layout_constraintCircleRadius = 16986;
        public static final int Layout_layout_constraintDimensionRatio = 16987;
        public static final int Layout_layout_constraintEnd_toEndOf = 16988;
        public static final int Layout_layout_constraintEnd_toStartOf = 16989;
        public static final int Layout_layout_constraintGuide_begin = 16990;
        public static final int Layout_layout_constraintGuide_end = 16991;
        public static final int Layout_layout_constraintGuide_percent = 16992;
        public static final int Layout_layout_constraintHeight_default = 16993;
        public static final int Layout_layout_constraintHeight_max = 16994;
        public static final int Layout_layout_constraintHeight_min = 16995;
        public static final int Layout_layout_constraintHeight_percent = 16996;
        public static final int Layout_layout_constraintHorizontal_bias = 16997;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 16998;
        public static final int Layout_layout_constraintHorizontal_weight = 16999;
        /**
         * The left, right, start and top constraint attributes of Layout_ run 17000 to 17010 in
         * name order, each _creator before its _to... siblings.
         */
        public static final int Layout_layout_constraintLeft_creator = 17000;
        public static final int Layout_layout_constraintLeft_toLeftOf = 17001;
        public static final int Layout_layout_constraintLeft_toRightOf = 17002;
        public static final int Layout_layout_constraintRight_creator = 17003;
        public static final int Layout_layout_constraintRight_toLeftOf = 17004;
        public static final int Layout_layout_constraintRight_toRightOf = 17005;
        public static final int Layout_layout_constraintStart_toEndOf = 17006;
        public static final int Layout_layout_constraintStart_toStartOf = 17007;
        public static final int Layout_layout_constraintTop_creator = 17008;
        public static final int Layout_layout_constraintTop_toBottomOf = 17009;
        public static final int Layout_layout_constraintTop_toTopOf = 17010;
        public static final int Layout_layout_constraintVertical_bias = 17011;
        public static final int Layout_layout_constraintVertical_chainStyle = 17012;
        public static final int Layout_layout_constraintVertical_weight = 17013;
        public static final int Layout_layout_constraintWidth_default = 17014;
        public static final int Layout_layout_constraintWidth_max = 17015;
        public static final int Layout_layout_constraintWidth_min = 17016;
        public static final int Layout_layout_constraintWidth_percent = 17017;
        public static final int Layout_layout_editor_absoluteX = 17018;
        public static final int Layout_layout_editor_absoluteY = 17019;
        public static final int Layout_layout_goneMarginBottom = 17020;
        public static final int Layout_layout_goneMarginEnd = 17021;
        public static final int Layout_layout_goneMarginLeft = 17022;
        public static final int Layout_layout_goneMarginRight = 17023;
        public static final int Layout_layout_goneMarginStart = 17024;
        public static final int Layout_layout_goneMarginTop = 17025;
        /**
         * Layout_maxHeight, maxWidth, minHeight and minWidth (17026 to 17029) close the group.
         * "maxHeight" sorts after every "layout_..." name because 'm' comes after 'l'.
         */
        public static final int Layout_maxHeight = 17026;
        public static final int Layout_maxWidth = 17027;
        public static final int Layout_minHeight = 17028;
        public static final int Layout_minWidth = 17029;
        /**
         * LevelProgressBar_ takes 17030 to 17032; progressBgColor comes before progressColor
         * because 'B' comes before 'C'.
         */
        public static final int LevelProgressBar_progressBgColor = 17030;
        public static final int LevelProgressBar_progressColor = 17031;
        public static final int LevelProgressBar_progressHeight = 17032;
        /**
         * LinearConstraintLayout_ has one entry, 17033. It precedes LinearLayoutCompat_ because
         * "LinearC" sorts before "LinearL".
         */
        public static final int LinearConstraintLayout_android_orientation = 17033;
        /**
         * LinearLayoutCompat_ runs 17034 to 17042, and its _Layout_ subgroup follows at 17043 to
         * 17046; all parent attributes, including showDividers at 17042, come first.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 17034;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 17035;
        public static final int LinearLayoutCompat_android_gravity = 17036;
        public static final int LinearLayoutCompat_android_orientation = 17037;
        public static final int LinearLayoutCompat_android_weightSum = 17038;
        public static final int LinearLayoutCompat_divider = 17039;
        public static final int LinearLayoutCompat_dividerPadding = 17040;
        public static final int LinearLayoutCompat_measureWithLargestChild = 17041;
        public static final int LinearLayoutCompat_showDividers = 17042;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 17043;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 17044;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 17045;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 17046;
        /**
         * ListPopupWindow_ (17047, 17048) and LoadingView_ (17049, 17050) are two-entry groups
         * that continue the run without gaps.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 17047;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 17048;
        public static final int LoadingView_loadingText = 17049;
        public static final int LoadingView_loadingTextAppearance = 17050;
        /**
         * LoopCircleIndicator_ spans 17051 to 17057. lci_animator and lci_animator_reverse are
         * 17051 and 17052, so the shorter name comes first.
         */
        public static final int LoopCircleIndicator_lci_animator = 17051;
        public static final int LoopCircleIndicator_lci_animator_reverse = 17052;
        public static final int LoopCircleIndicator_lci_drawable = 17053;
        public static final int LoopCircleIndicator_lci_drawable_unselected = 17054;
        public static final int LoopCircleIndicator_lci_height = 17055;
        public static final int LoopCircleIndicator_lci_margin = 17056;
        public static final int LoopCircleIndicator_lci_width = 17057;
        /**
         * LoopView_ takes 17058 to 17068. centerSelectHight is spelled as it stands, so a caller
         * must use that exact name to get 17060.
         */
        public static final int LoopView_canLoop = 17058;
        public static final int LoopView_centerSelectBgColor = 17059;
        public static final int LoopView_centerSelectHight = 17060;
        public static final int LoopView_centerTextColor = 17061;
        public static final int LoopView_centerTextSize = 17062;
        public static final int LoopView_drawItemCount = 17063;
        public static final int LoopView_hideSpaceLine = 17064;
        public static final int LoopView_initPosition = 17065;
        public static final int LoopView_lineColor = 17066;
        public static final int LoopView_textSize = 17067;
        public static final int LoopView_topBottomTextColor = 17068;
        /**
         * The next group spans 17069 to 17083, fifteen consecutive numbers in attribute name order
         * from autoPlay to url.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 17069;
        public static final int LottieAnimationView_lottie_colorFilter = 17070;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 17071;
        public static final int LottieAnimationView_lottie_fallbackRes = 17072;
        public static final int LottieAnimationView_lottie_fileName = 17073;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 17074;
        public static final int LottieAnimationView_lottie_loop = 17075;
        public static final int LottieAnimationView_lottie_progress = 17076;
        public static final int LottieAnimationView_lottie_rawRes = 17077;
        public static final int LottieAnimationView_lottie_renderMode = 17078;
        public static final int LottieAnimationView_lottie_repeatCount = 17079;
        public static final int LottieAnimationView_lottie_repeatMode = 17080;
        public static final int LottieAnimationView_lottie_scale = 17081;
        public static final int LottieAnimationView_lottie_speed = 17082;
        public static final int LottieAnimationView_lottie_url = 17083;
        /**
         * MaterialAlertDialog_ (17084 to 17087) comes before MaterialAlertDialogTheme_ (17088 to
         * 17092), because a group name that is a prefix of another is numbered first.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 17084;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 17085;
        public static final int MaterialAlertDialog_backgroundInsetStart = 17086;
        public static final int MaterialAlertDialog_backgroundInsetTop = 17087;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 17088;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 17089;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 17090;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 17091;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 17092;
        /**
         * MaterialButton_ covers 17093 to 17112, and MaterialButtonToggleGroup_ continues at 17113
         * and 17114.
         */
        public static final int MaterialButton_android_checkable = 17093;
        public static final int MaterialButton_android_insetBottom = 17094;
        public static final int MaterialButton_android_insetLeft = 17095;
        public static final int MaterialButton_android_insetRight = 17096;
        public static final int MaterialButton_android_insetTop = 17097;
        public static final int MaterialButton_backgroundTint = 17098;
        public static final int MaterialButton_backgroundTintMode = 17099;
        public static final int MaterialButton_cornerRadius = 17100;
        public static final int MaterialButton_elevation = 17101;
        public static final int MaterialButton_icon = 17102;
        public static final int MaterialButton_iconGravity = 17103;
        public static final int MaterialButton_iconPadding = 17104;
        public static final int MaterialButton_iconSize = 17105;
        public static final int MaterialButton_iconTint = 17106;
        public static final int MaterialButton_iconTintMode = 17107;
        public static final int MaterialButton_rippleColor = 17108;
        public static final int MaterialButton_shapeAppearance = 17109;
        public static final int MaterialButton_shapeAppearanceOverlay = 17110;
        public static final int MaterialButton_strokeColor = 17111;
        public static final int MaterialButton_strokeWidth = 17112;
        public static final int MaterialButtonToggleGroup_checkedButton = 17113;
        public static final int MaterialButtonToggleGroup_singleSelection = 17114;
        /**
         * MaterialCalendar_ (17115 to 17123) precedes MaterialCalendarItem_ (17124 to 17133),
         * following the same prefix-first rule.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 17115;
        public static final int MaterialCalendar_dayInvalidStyle = 17116;
        public static final int MaterialCalendar_daySelectedStyle = 17117;
        public static final int MaterialCalendar_dayStyle = 17118;
        public static final int MaterialCalendar_dayTodayStyle = 17119;
        public static final int MaterialCalendar_rangeFillColor = 17120;
        public static final int MaterialCalendar_yearSelectedStyle = 17121;
        public static final int MaterialCalendar_yearStyle = 17122;
        public static final int MaterialCalendar_yearTodayStyle = 17123;
        public static final int MaterialCalendarItem_android_insetBottom = 17124;
        public static final int MaterialCalendarItem_android_insetLeft = 17125;
        public static final int MaterialCalendarItem_android_insetRight = 17126;
        public static final int MaterialCalendarItem_android_insetTop = 17127;
        public static final int MaterialCalendarItem_itemFillColor = 17128;
        public static final int MaterialCalendarItem_itemShapeAppearance = 17129;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 17130;
        public static final int MaterialCalendarItem_itemStrokeColor = 17131;
        public static final int MaterialCalendarItem_itemStrokeWidth = 17132;
        public static final int MaterialCalendarItem_itemTextColor = 17133;
        /**
         * MaterialCardView_ spans 17134 to 17143; state_dragged at 17141 is an ordinary constant
         * in the same run.
         */
        public static final int MaterialCardView_android_checkable = 17134;
        public static final int MaterialCardView_cardForegroundColor = 17135;
        public static final int MaterialCardView_checkedIcon = 17136;
        public static final int MaterialCardView_checkedIconTint = 17137;
        public static final int MaterialCardView_rippleColor = 17138;
        public static final int MaterialCardView_shapeAppearance = 17139;
        public static final int MaterialCardView_shapeAppearanceOverlay = 17140;
        public static final int MaterialCardView_state_dragged = 17141;
        public static final int MaterialCardView_strokeColor = 17142;
        public static final int MaterialCardView_strokeWidth = 17143;
        public static final int MaterialCheckBox_buttonTint = 17144;
        public static final int MaterialCheckBox_useMaterialThemeColors = 17145;
        /**
         * MaterialComponentsTheme_ takes 17146 to 17177, one number per style or text-appearance
         * attribute; textAppearanceHeadline1 to Headline6 are 17168 to 17173 in digit order.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 17146;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 17147;
        public static final int MaterialComponentsTheme_chipGroupStyle = 17148;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 17149;
        public static final int MaterialComponentsTheme_chipStyle = 17150;
        public static final int MaterialComponentsTheme_colorAccent = 17151;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 17152;
        public static final int MaterialComponentsTheme_colorPrimary = 17153;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 17154;
        public static final int MaterialComponentsTheme_colorSecondary = 17155;
        public static final int MaterialComponentsTheme_editTextStyle = 17156;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 17157;
        public static final int MaterialComponentsTheme_materialButtonStyle = 17158;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 17159;
        public static final int MaterialComponentsTheme_navigationViewStyle = 17160;
        public static final int MaterialComponentsTheme_scrimBackground = 17161;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 17162;
        public static final int MaterialComponentsTheme_tabStyle = 17163;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 17164;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 17165;
        public static final int MaterialComponentsTheme_textAppearanceButton = 17166;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 17167;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 17168;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 17169;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 17170;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 17171;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 17172;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 17173;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 17174;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 17175;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 17176;
        public static final int MaterialComponentsTheme_textInputStyle = 17177;
        /**
         * MaterialRadioButton_, MaterialShape_, MaterialTextAppearance_ and MaterialTextView_ fill
         * 17178 to 17185, each a short consecutive block.
         */
        public static final int MaterialRadioButton_useMaterialThemeColors = 17178;
        public static final int MaterialShape_shapeAppearance = 17179;
        public static final int MaterialShape_shapeAppearanceOverlay = 17180;
        public static final int MaterialTextAppearance_android_lineHeight = 17181;
        public static final int MaterialTextAppearance_lineHeight = 17182;
        public static final int MaterialTextView_android_lineHeight = 17183;
        public static final int MaterialTextView_android_textAppearance = 17184;
        public static final int MaterialTextView_lineHeight = 17185;
        /**
         * MaterialishProgressWheel_ starts at 17186, after MaterialTextView_lineHeight at 17185.
         * Uppercase 'T' sorts before lowercase 'i' by character code, so numbering is
         * case-sensitive.
         */
        public static final int MaterialishProgressWheel_matProg_barColor = 17186;
        public static final int MaterialishProgressWheel_matProg_barSpinCycleTime = 17187;
        public static final int MaterialishProgressWheel_matProg_barWidth = 17188;
        public static final int MaterialishProgressWheel_matProg_circleRadius = 17189;
        public static final int MaterialishProgressWheel_matProg_fillRadius = 17190;
        public static final int MaterialishProgressWheel_matProg_linearProgress = 17191;
        public static final int MaterialishProgressWheel_matProg_progressIndeterminate = 17192;
        public static final int MaterialishProgressWheel_matProg_rimColor = 17193;
        public static final int MaterialishProgressWheel_matProg_rimWidth = 17194;
        public static final int MaterialishProgressWheel_matProg_spinSpeed = 17195;
        /**
         * MenuGroup_ (17196 to 17201), MenuItem_ (17202 to 17224) and MenuView_ (17225 to 17233)
         * follow each other in group name order.
         */
        public static final int MenuGroup_android_checkableBehavior = 17196;
        public static final int MenuGroup_android_enabled = 17197;
        public static final int MenuGroup_android_id = 17198;
        public static final int MenuGroup_android_menuCategory = 17199;
        public static final int MenuGroup_android_orderInCategory = 17200;
        public static final int MenuGroup_android_visible = 17201;
        /**
         * Within MenuItem_, actionLayout, actionProviderClass, actionViewClass and
         * alphabeticModifiers (17202 to 17205) come before the android_ entries because "ac" and
         * "al" sort before "an".
         */
        public static final int MenuItem_actionLayout = 17202;
        public static final int MenuItem_actionProviderClass = 17203;
        public static final int MenuItem_actionViewClass = 17204;
        public static final int MenuItem_alphabeticModifiers = 17205;
        public static final int MenuItem_android_alphabeticShortcut = 17206;
        public static final int MenuItem_android_checkable = 17207;
        public static final int MenuItem_android_checked = 17208;
        public static final int MenuItem_android_enabled = 17209;
        public static final int MenuItem_android_icon = 17210;
        public static final int MenuItem_android_id = 17211;
        public static final int MenuItem_android_menuCategory = 17212;
        public static final int MenuItem_android_numericShortcut = 17213;
        public static final int MenuItem_android_onClick = 17214;
        public static final int MenuItem_android_orderInCategory = 17215;
        public static final int MenuItem_android_title = 17216;
        public static final int MenuItem_android_titleCondensed = 17217;
        public static final int MenuItem_android_visible = 17218;
        public static final int MenuItem_contentDescription = 17219;
        public static final int MenuItem_iconTint = 17220;
        public static final int MenuItem_iconTintMode = 17221;
        public static final int MenuItem_numericModifiers = 17222;
        public static final int MenuItem_showAsAction = 17223;
        public static final int MenuItem_tooltipText = 17224;
        public static final int MenuView_android_headerBackground = 17225;
        public static final int MenuView_android_horizontalDivider = 17226;
        public static final int MenuView_android_itemBackground = 17227;
        public static final int MenuView_android_itemIconDisabledAlpha = 17228;
        public static final int MenuView_android_itemTextAppearance = 17229;
        public static final int MenuView_android_verticalDivider = 17230;
        public static final int MenuView_android_windowAnimationStyle = 17231;
        public static final int MenuView_preserveIconSpacing = 17232;
        public static final int MenuView_subMenuArrow = 17233;
        /**
         * MockView_ takes 17234 to 17239 and MorphButton_ takes 17240 to 17247.
         */
        public static final int MockView_mock_diagonalsColor = 17234;
        public static final int MockView_mock_label = 17235;
        public static final int MockView_mock_labelBackgroundColor = 17236;
        public static final int MockView_mock_labelColor = 17237;
        public static final int MockView_mock_showDiagonals = 17238;
        public static final int MockView_mock_showLabel = 17239;
        public static final int MorphButton_android_scaleType = 17240;
        public static final int MorphButton_vc_autoStartAnimation = 17241;
        public static final int MorphButton_vc_backgroundTint = 17242;
        public static final int MorphButton_vc_backgroundTintMode = 17243;
        public static final int MorphButton_vc_endDrawable = 17244;
        public static final int MorphButton_vc_foregroundTint = 17245;
        public static final int MorphButton_vc_foregroundTintMode = 17246;
        public static final int MorphButton_vc_startDrawable = 17247;
        /**
         * Motion_ (17248 to 17253) precedes MotionHelper_ (17254, 17255), MotionLayout_ (17256 to
         * 17261), MotionScene_ and MotionTelltales_, in group name order.
         */
        public static final int Motion_animate_relativeTo = 17248;
        public static final int Motion_drawPath = 17249;
        public static final int Motion_motionPathRotate = 17250;
        public static final int Motion_motionStagger = 17251;
        public static final int Motion_pathMotionArc = 17252;
        public static final int Motion_transitionEasing = 17253;
        public static final int MotionHelper_onHide = 17254;
        public static final int MotionHelper_onShow = 17255;
        public static final int MotionLayout_applyMotionScene = 17256;
        public static final int MotionLayout_currentState = 17257;
        public static final int MotionLayout_layoutDescription = 17258;
        public static final int MotionLayout_motionDebug = 17259;
        public static final int MotionLayout_motionProgress = 17260;
        public static final int MotionLayout_showPaths = 17261;
        public static final int MotionScene_defaultDuration = 17262;
        public static final int MotionScene_layoutDuringTransition = 17263;
        public static final int MotionTelltales_telltales_tailColor = 17264;
        public static final int MotionTelltales_telltales_tailScale = 17265;
        public static final int MotionTelltales_telltales_velocityMode = 17266;
        /**
         * MyRoundProcess_ takes 17267 to 17270, with rptextColor and rptextSize named as they
         * stand; MyToolBar_isIymPic follows at 17271.
         */
        public static final int MyRoundProcess_roundColor = 17267;
        public static final int MyRoundProcess_roundProgressColor = 17268;
        public static final int MyRoundProcess_rptextColor = 17269;
        public static final int MyRoundProcess_rptextSize = 17270;
        public static final int MyToolBar_isIymPic = 17271;
        /**
         * NavigationView_ covers 17272 to 17292; itemShapeInsetBottom to itemShapeInsetTop are
         * 17286 to 17289 in name order.
         */
        public static final int NavigationView_android_background = 17272;
        public static final int NavigationView_android_fitsSystemWindows = 17273;
        public static final int NavigationView_android_maxWidth = 17274;
        public static final int NavigationView_elevation = 17275;
        public static final int NavigationView_headerLayout = 17276;
        public static final int NavigationView_itemBackground = 17277;
        public static final int NavigationView_itemHorizontalPadding = 17278;
        public static final int NavigationView_itemIconPadding = 17279;
        public static final int NavigationView_itemIconSize = 17280;
        public static final int NavigationView_itemIconTint = 17281;
        public static final int NavigationView_itemMaxLines = 17282;
        public static final int NavigationView_itemShapeAppearance = 17283;
        public static final int NavigationView_itemShapeAppearanceOverlay = 17284;
        public static final int NavigationView_itemShapeFillColor = 17285;
        public static final int NavigationView_itemShapeInsetBottom = 17286;
        public static final int NavigationView_itemShapeInsetEnd = 17287;
        public static final int NavigationView_itemShapeInsetStart = 17288;
        public static final int NavigationView_itemShapeInsetTop = 17289;
        public static final int NavigationView_itemTextAppearance = 17290;
        public static final int NavigationView_itemTextColor = 17291;
        public static final int NavigationView_menu = 17292;
        /**
         * NovelTagCloudView_ lists its suffixes in the same order as TagCloudView_ but 208 lower:
         * ntcvBackground is 17293 against tcvBackground 17501, and ntcvTextSize is 17306 against
         * tcvTextSize 17514.
         */
        public static final int NovelTagCloudView_ntcvBackground = 17293;
        public static final int NovelTagCloudView_ntcvBorder = 17294;
        public static final int NovelTagCloudView_ntcvBorderItem = 17295;
        public static final int NovelTagCloudView_ntcvCanTagClick = 17296;
        public static final int NovelTagCloudView_ntcvEndText = 17297;
        public static final int NovelTagCloudView_ntcvItemBorderHorizontal = 17298;
        public static final int NovelTagCloudView_ntcvItemBorderVertical = 17299;
        public static final int NovelTagCloudView_ntcvRightResId = 17300;
        public static final int NovelTagCloudView_ntcvShowEndText = 17301;
        public static final int NovelTagCloudView_ntcvShowRightImg = 17302;
        public static final int NovelTagCloudView_ntcvSingleLine = 17303;
        public static final int NovelTagCloudView_ntcvTagResId = 17304;
        public static final int NovelTagCloudView_ntcvTextColor = 17305;
        public static final int NovelTagCloudView_ntcvTextSize = 17306;
        /**
         * OnClick_ (17307, 17308) precedes OnSwipe_, which runs 17309 to 17320 from dragDirection
         * to touchRegionId.
         */
        public static final int OnClick_clickAction = 17307;
        public static final int OnClick_targetId = 17308;
        public static final int OnSwipe_dragDirection = 17309;
        public static final int OnSwipe_dragScale = 17310;
        public static final int OnSwipe_dragThreshold = 17311;
        public static final int OnSwipe_limitBoundsTo = 17312;
        public static final int OnSwipe_maxAcceleration = 17313;
        public static final int OnSwipe_maxVelocity = 17314;
        public static final int OnSwipe_moveWhenScrollAtTop = 17315;
        public static final int OnSwipe_nestedScrollFlags = 17316;
        public static final int OnSwipe_onTouchUp = 17317;
        public static final int OnSwipe_touchAnchorId = 17318;
        public static final int OnSwipe_touchAnchorSide = 17319;
        public static final int OnSwipe_touchRegionId = 17320;
        /**
         * PopupWindow_ (17321 to 17323) precedes PopupWindowBackgroundState_ (17324), again
         * because the shorter group name is numbered first.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 17321;
        public static final int PopupWindow_android_popupBackground = 17322;
        public static final int PopupWindow_overlapAnchor = 17323;
        public static final int PopupWindowBackgroundState_state_above_anchor = 17324;
        /**
         * PropertyAnimator_, PropertySet_, PureSwitchView_ and PxBlurringView_ fill 17325 to 17339
         * in consecutive blocks.
         */
        public static final int PropertyAnimator_android_propertyName = 17325;
        public static final int PropertyAnimator_vc_pathData = 17326;
        public static final int PropertySet_android_alpha = 17327;
        public static final int PropertySet_android_visibility = 17328;
        public static final int PropertySet_layout_constraintTag = 17329;
        public static final int PropertySet_motionProgress = 17330;
        public static final int PropertySet_visibilityMode = 17331;
        public static final int PureSwitchView_foreColor = 17332;
        public static final int PureSwitchView_isOn = 17333;
        public static final int PureSwitchView_strokeWidth = 17334;
        public static final int PureSwitchView_thumbTintColor = 17335;
        public static final int PureSwitchView_tintColor = 17336;
        public static final int PxBlurringView_blurRadius = 17337;
        public static final int PxBlurringView_downsampleFactor = 17338;
        public static final int PxBlurringView_overlayColor = 17339;
        /**
         * RecycleListView_ (17340, 17341) comes before RecyclerView_ (17342 to 17353) because
         * "Recycle" plus 'L' sorts before "Recycle" plus 'r'.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 17340;
        public static final int RecycleListView_paddingTopNoTitle = 17341;
        public static final int RecyclerView_android_clipToPadding = 17342;
        public static final int RecyclerView_android_descendantFocusability = 17343;
        public static final int RecyclerView_android_orientation = 17344;
        public static final int RecyclerView_fastScrollEnabled = 17345;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 17346;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 17347;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 17348;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 17349;
        public static final int RecyclerView_layoutManager = 17350;
        public static final int RecyclerView_reverseLayout = 17351;
        public static final int RecyclerView_spanCount = 17352;
        public static final int RecyclerView_stackFromEnd = 17353;
        /**
         * RichTextEditor_ (17354) precedes RichTextView_ (17355 to 17357); ScrimInsetsFrameLayout_
         * and ScrollingViewBehavior_Layout_ take 17358 and 17359.
         */
        public static final int RichTextEditor_isShareImage = 17354;
        public static final int RichTextView_contentMargin = 17355;
        public static final int RichTextView_contentTextColor = 17356;
        public static final int RichTextView_contentTextSize = 17357;
        public static final int ScrimInsetsFrameLayout_insetForeground = 17358;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 17359;
        /**
         * SearchView_ covers 17360 to 17376, starting with its four android_ attributes.
         */
        public static final int SearchView_android_focusable = 17360;
        public static final int SearchView_android_imeOptions = 17361;
        public static final int SearchView_android_inputType = 17362;
        public static final int SearchView_android_maxWidth = 17363;
        public static final int SearchView_closeIcon = 17364;
        public static final int SearchView_commitIcon = 17365;
        public static final int SearchView_defaultQueryHint = 17366;
        public static final int SearchView_goIcon = 17367;
        public static final int SearchView_iconifiedByDefault = 17368;
        public static final int SearchView_layout = 17369;
        public static final int SearchView_queryBackground = 17370;
        public static final int SearchView_queryHint = 17371;
        public static final int SearchView_searchHintIcon = 17372;
        public static final int SearchView_searchIcon = 17373;
        public static final int SearchView_submitBackground = 17374;
        public static final int SearchView_suggestionRowLayout = 17375;
        public static final int SearchView_voiceIcon = 17376;
        /**
         * SegmentedTab_ takes 17377 to 17383 and ShadowLayout_ takes 17384 to 17391; sl_bg and
         * sl_bg_dp are 17384 and 17385.
         */
        public static final int SegmentedTab_borderColorSelected = 17377;
        public static final int SegmentedTab_borderColorUnselected = 17378;
        public static final int SegmentedTab_tabSelectedColor = 17379;
        public static final int SegmentedTab_tabUnselectedColor = 17380;
        public static final int SegmentedTab_titleColor = 17381;
        public static final int SegmentedTab_titleFontPath = 17382;
        public static final int SegmentedTab_titleTextSize = 17383;
        public static final int ShadowLayout_sl_bg = 17384;
        public static final int ShadowLayout_sl_bg_dp = 17385;
        public static final int ShadowLayout_sl_cornerRadius = 17386;
        public static final int ShadowLayout_sl_dx = 17387;
        public static final int ShadowLayout_sl_dy = 17388;
        public static final int ShadowLayout_sl_pressed_bg = 17389;
        public static final int ShadowLayout_sl_shadowColor = 17390;
        public static final int ShadowLayout_sl_shadowRadius = 17391;
        /**
         * ShapeAppearance_ spans 17392 to 17401. cornerFamily comes before its four
         * corner-specific variants, and cornerSize before its four.
         */
        public static final int ShapeAppearance_cornerFamily = 17392;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 17393;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 17394;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 17395;
        public static final int ShapeAppearance_cornerFamilyTopRight = 17396;
        public static final int ShapeAppearance_cornerSize = 17397;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 17398;
        public static final int ShapeAppearance_cornerSizeBottomRight = 17399;
        public static final int ShapeAppearance_cornerSizeTopLeft = 17400;
        public static final int ShapeAppearance_cornerSizeTopRight = 17401;
        /**
         * SimpleDraweeView_ and the Skin... groups fill 17402 to 17423;
         * SkinTextAppearance_textAllCaps at 17423 follows the android_ entries.
         */
        public static final int SimpleDraweeView_actualImageResource = 17402;
        public static final int SimpleDraweeView_actualImageUri = 17403;
        public static final int SkinBackgroundHelper_android_background = 17404;
        public static final int SkinCompatImageView_android_src = 17405;
        public static final int SkinCompatImageView_srcCompat = 17406;
        public static final int SkinCompatTextHelper_android_drawableBottom = 17407;
        public static final int SkinCompatTextHelper_android_drawableEnd = 17408;
        public static final int SkinCompatTextHelper_android_drawableLeft = 17409;
        public static final int SkinCompatTextHelper_android_drawableRight = 17410;
        public static final int SkinCompatTextHelper_android_drawableStart = 17411;
        public static final int SkinCompatTextHelper_android_drawableTop = 17412;
        public static final int SkinCompatTextHelper_android_textAppearance = 17413;
        public static final int SkinTextAppearance_android_shadowColor = 17414;
        public static final int SkinTextAppearance_android_shadowDx = 17415;
        public static final int SkinTextAppearance_android_shadowDy = 17416;
        public static final int SkinTextAppearance_android_shadowRadius = 17417;
        public static final int SkinTextAppearance_android_textColor = 17418;
        public static final int SkinTextAppearance_android_textColorHint = 17419;
        public static final int SkinTextAppearance_android_textSize = 17420;
        public static final int SkinTextAppearance_android_textStyle = 17421;
        public static final int SkinTextAppearance_android_typeface = 17422;
        public static final int SkinTextAppearance_textAllCaps = 17423;
        /**
         * Snackbar_ (17424, 17425) precedes SnackbarLayout_ (17426 to 17431); Spinner_ then takes
         * 17432 to 17436.
         */
        public static final int Snackbar_snackbarButtonStyle = 17424;
        public static final int Snackbar_snackbarStyle = 17425;
        public static final int SnackbarLayout_actionTextColorAlpha = 17426;
        public static final int SnackbarLayout_android_maxWidth = 17427;
        public static final int SnackbarLayout_animationMode = 17428;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 17429;
        public static final int SnackbarLayout_elevation = 17430;
        public static final int SnackbarLayout_maxActionInlineWidth = 17431;
        public static final int Spinner_android_dropDownWidth = 17432;
        public static final int Spinner_android_entries = 17433;
        public static final int Spinner_android_popupBackground = 17434;
        public static final int Spinner_android_prompt = 17435;
        public static final int Spinner_popupTheme = 17436;
        /**
         * Listed before the StateListDrawable_ entries but numbered 17445, above them (17439 to
         * 17444). In numeric order, State_ (17437, 17438) comes first, then StateListDrawable_,
         * this entry, and StateSet_ at 17446. A field's place in the file therefore does not give
         * its value.
         */
        public static final int StateListDrawableItem_android_drawable = 17445;
        public static final int StateListDrawable_android_constantSize = 17439;
        public static final int StateListDrawable_android_dither = 17440;
        public static final int StateListDrawable_android_enterFadeDuration = 17441;
        public static final int StateListDrawable_android_exitFadeDuration = 17442;
        public static final int StateListDrawable_android_variablePadding = 17443;
        public static final int StateListDrawable_android_visible = 17444;
        public static final int StateSet_defaultState = 17446;
        /**
         * State_ entries are 17437 and 17438 although they are written after StateSet_defaultState
         * at 17446; Java does not care about declaration order, only the literal on each line
         * counts.
         */
        public static final int State_android_id = 17437;
        public static final int State_constraints = 17438;
        /**
         * StrokeTextView_ (17447, 17448) and SubsamplingScaleImageView_ (17449 to 17454) continue
         * right after StateSet_ at 17446.
         */
        public static final int StrokeTextView_strokeColorMe = 17447;
        public static final int StrokeTextView_strokeWidthMe = 17448;
        public static final int SubsamplingScaleImageView_assetName = 17449;
        public static final int SubsamplingScaleImageView_panEnabled = 17450;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 17451;
        public static final int SubsamplingScaleImageView_src = 17452;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 17453;
        public static final int SubsamplingScaleImageView_zoomEnabled = 17454;
        /**
         * SwipeMenuLayout_ takes 17455 to 17457 and SwitchCompat_ runs 17458 to 17471.
         */
        public static final int SwipeMenuLayout_ios = 17455;
        public static final int SwipeMenuLayout_leftSwipe = 17456;
        public static final int SwipeMenuLayout_swipeEnable = 17457;
        public static final int SwitchCompat_android_textOff = 17458;
        public static final int SwitchCompat_android_textOn = 17459;
        public static final int SwitchCompat_android_thumb = 17460;
        public static final int SwitchCompat_showText = 17461;
        public static final int SwitchCompat_splitTrack = 17462;
        public static final int SwitchCompat_switchMinWidth = 17463;
        public static final int SwitchCompat_switchPadding = 17464;
        public static final int SwitchCompat_switchTextAppearance = 17465;
        public static final int SwitchCompat_thumbTextPadding = 17466;
        public static final int SwitchCompat_thumbTint = 17467;
        public static final int SwitchCompat_thumbTintMode = 17468;
        public static final int SwitchCompat_track = 17469;
        public static final int SwitchCompat_trackTint = 17470;
        public static final int SwitchCompat_trackTintMode = 17471;
        /**
         * SwitchMaterial_ (17472) and TabItem_ (17473 to 17475) are short groups; TabLayout_ then
         * spans 17476 to 17500.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 17472;
        public static final int TabItem_android_icon = 17473;
        public static final int TabItem_android_layout = 17474;
        public static final int TabItem_android_text = 17475;
        public static final int TabLayout_tabBackground = 17476;
        public static final int TabLayout_tabContentStart = 17477;
        public static final int TabLayout_tabGravity = 17478;
        public static final int TabLayout_tabIconTint = 17479;
        public static final int TabLayout_tabIconTintMode = 17480;
        public static final int TabLayout_tabIndicator = 17481;
        public static final int TabLayout_tabIndicatorAnimationDuration = 17482;
        public static final int TabLayout_tabIndicatorColor = 17483;
        public static final int TabLayout_tabIndicatorFullWidth = 17484;
        public static final int TabLayout_tabIndicatorGravity = 17485;
        public static final int TabLayout_tabIndicatorHeight = 17486;
        public static final int TabLayout_tabInlineLabel = 17487;
        public static final int TabLayout_tabMaxWidth = 17488;
        public static final int TabLayout_tabMinWidth = 17489;
        public static final int TabLayout_tabMode = 17490;
        public static final int TabLayout_tabPadding = 17491;
        public static final int TabLayout_tabPaddingBottom = 17492;
        public static final int TabLayout_tabPaddingEnd = 17493;
        public static final int TabLayout_tabPaddingStart = 17494;
        public static final int TabLayout_tabPaddingTop = 17495;
        public static final int TabLayout_tabRippleColor = 17496;
        public static final int TabLayout_tabSelectedTextColor = 17497;
        public static final int TabLayout_tabTextAppearance = 17498;
        public static final int TabLayout_tabTextColor = 17499;
        public static final int TabLayout_tabUnboundedRipple = 17500;
        /**
         * TagCloudView_ spans 17501 to 17514. It comes after TabLayout_ because "Tag" sorts after
         * "Tab".
         */
        public static final int TagCloudView_tcvBackground = 17501;
        public static final int TagCloudView_tcvBorder = 17502;
        public static final int TagCloudView_tcvBorderItem = 17503;
        public static final int TagCloudView_tcvCanTagClick = 17504;
        public static final int TagCloudView_tcvEndText = 17505;
        public static final int TagCloudView_tcvItemBorderHorizontal = 17506;
        public static final int TagCloudView_tcvItemBorderVertical = 17507;
        public static final int TagCloudView_tcvRightResId = 17508;
        public static final int TagCloudView_tcvShowEndText = 17509;
        public static final int TagCloudView_tcvShowRightImg = 17510;
        public static final int TagCloudView_tcvSingleLine = 17511;
        public static final int TagCloudView_tcvTagResId = 17512;
        public static final int TagCloudView_tcvTextColor = 17513;
        public static final int TagCloudView_tcvTextSize = 17514;
        /**
         * TextAppearance_ takes 17515 to 17530. android_fontFamily (17515) and fontFamily (17527)
         * are separate constants.
         */
        public static final int TextAppearance_android_fontFamily = 17515;
        public static final int TextAppearance_android_shadowColor = 17516;
        public static final int TextAppearance_android_shadowDx = 17517;
        public static final int TextAppearance_android_shadowDy = 17518;
        public static final int TextAppearance_android_shadowRadius = 17519;
        public static final int TextAppearance_android_textColor = 17520;
        public static final int TextAppearance_android_textColorHint = 17521;
        public static final int TextAppearance_android_textColorLink = 17522;
        public static final int TextAppearance_android_textFontWeight = 17523;
        public static final int TextAppearance_android_textSize = 17524;
        public static final int TextAppearance_android_textStyle = 17525;
        public static final int TextAppearance_android_typeface = 17526;
        public static final int TextAppearance_fontFamily = 17527;
        public static final int TextAppearance_fontVariationSettings = 17528;
        public static final int TextAppearance_textAllCaps = 17529;
        public static final int TextAppearance_textLocale = 17530;
        /**
         * TextInputLayout_ covers 17531 to 17580, the largest single group in this class; the
         * password-toggle entries are 17569 to 17573.
         */
        public static final int TextInputLayout_android_hint = 17531;
        public static final int TextInputLayout_android_textColorHint = 17532;
        public static final int TextInputLayout_boxBackgroundColor = 17533;
        public static final int TextInputLayout_boxBackgroundMode = 17534;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 17535;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 17536;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 17537;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 17538;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 17539;
        public static final int TextInputLayout_boxStrokeColor = 17540;
        public static final int TextInputLayout_boxStrokeWidth = 17541;
        public static final int TextInputLayout_boxStrokeWidthFocused = 17542;
        public static final int TextInputLayout_counterEnabled = 17543;
        public static final int TextInputLayout_counterMaxLength = 17544;
        public static final int TextInputLayout_counterOverflowTextAppearance = 17545;
        public static final int TextInputLayout_counterOverflowTextColor = 17546;
        public static final int TextInputLayout_counterTextAppearance = 17547;
        public static final int TextInputLayout_counterTextColor = 17548;
        public static final int TextInputLayout_endIconCheckable = 17549;
        public static final int TextInputLayout_endIconContentDescription = 17550;
        public static final int TextInputLayout_endIconDrawable = 17551;
        public static final int TextInputLayout_endIconMode = 17552;
        public static final int TextInputLayout_endIconTint = 17553;
        public static final int TextInputLayout_endIconTintMode = 17554;
        public static final int TextInputLayout_errorEnabled = 17555;
        public static final int TextInputLayout_errorIconDrawable = 17556;
        public static final int TextInputLayout_errorIconTint = 17557;
        public static final int TextInputLayout_errorIconTintMode = 17558;
        public static final int TextInputLayout_errorTextAppearance = 17559;
        public static final int TextInputLayout_errorTextColor = 17560;
        public static final int TextInputLayout_helperText = 17561;
        public static final int TextInputLayout_helperTextEnabled = 17562;
        public static final int TextInputLayout_helperTextTextAppearance = 17563;
        public static final int TextInputLayout_helperTextTextColor = 17564;
        public static final int TextInputLayout_hintAnimationEnabled = 17565;
        public static final int TextInputLayout_hintEnabled = 17566;
        public static final int TextInputLayout_hintTextAppearance = 17567;
        public static final int TextInputLayout_hintTextColor = 17568;
        public static final int TextInputLayout_passwordToggleContentDescription = 17569;
        public static final int TextInputLayout_passwordToggleDrawable = 17570;
        public static final int TextInputLayout_passwordToggleEnabled = 17571;
        public static final int TextInputLayout_passwordToggleTint = 17572;
        public static final int TextInputLayout_passwordToggleTintMode = 17573;
        public static final int TextInputLayout_shapeAppearance = 17574;
        public static final int TextInputLayout_shapeAppearanceOverlay = 17575;
        public static final int TextInputLayout_startIconCheckable = 17576;
        public static final int TextInputLayout_startIconContentDescription = 17577;
        public static final int TextInputLayout_startIconDrawable = 17578;
        public static final int TextInputLayout_startIconTint = 17579;
        public static final int TextInputLayout_startIconTintMode = 17580;
        /**
         * TextViewDrawable_ takes 17581 to 17589; isAliganCenter is spelled as it stands and is
         * numbered last.
         */
        public static final int TextViewDrawable_drawableBottomHeight = 17581;
        public static final int TextViewDrawable_drawableBottomWidth = 17582;
        public static final int TextViewDrawable_drawableLeftHeight = 17583;
        public static final int TextViewDrawable_drawableLeftWidth = 17584;
        public static final int TextViewDrawable_drawableRightHeight = 17585;
        public static final int TextViewDrawable_drawableRightWidth = 17586;
        public static final int TextViewDrawable_drawableTopHeight = 17587;
        public static final int TextViewDrawable_drawableTopWidth = 17588;
        public static final int TextViewDrawable_isAliganCenter = 17589;
        /**
         * ThemeEnforcement_ (17590 to 17592) and ToggleButton_ (17593 to 17597) follow;
         * strokeWidths is one constant at 17595.
         */
        public static final int ThemeEnforcement_android_textAppearance = 17590;
        public static final int ThemeEnforcement_enforceMaterialTheme = 17591;
        public static final int ThemeEnforcement_enforceTextAppearance = 17592;
        public static final int ToggleButton_foregroundColor = 17593;
        public static final int ToggleButton_renderingColor = 17594;
        public static final int ToggleButton_strokeWidths = 17595;
        public static final int ToggleButton_thumbRenderingColor = 17596;
        public static final int ToggleButton_toggleOn = 17597;
        /**
         * Toolbar_ spans 17598 to 17627. titleMargin (17620) and titleMargins (17625) are distinct
         * numbers five apart.
         */
        public static final int Toolbar_android_gravity = 17598;
        public static final int Toolbar_android_minHeight = 17599;
        public static final int Toolbar_buttonGravity = 17600;
        public static final int Toolbar_collapseContentDescription = 17601;
        public static final int Toolbar_collapseIcon = 17602;
        public static final int Toolbar_contentInsetEnd = 17603;
        public static final int Toolbar_contentInsetEndWithActions = 17604;
        public static final int Toolbar_contentInsetLeft = 17605;
        public static final int Toolbar_contentInsetRight = 17606;
        public static final int Toolbar_contentInsetStart = 17607;
        public static final int Toolbar_contentInsetStartWithNavigation = 17608;
        public static final int Toolbar_logo = 17609;
        public static final int Toolbar_logoDescription = 17610;
        public static final int Toolbar_maxButtonHeight = 17611;
        public static final int Toolbar_menu = 17612;
        public static final int Toolbar_navigationContentDescription = 17613;
        public static final int Toolbar_navigationIcon = 17614;
        public static final int Toolbar_popupTheme = 17615;
        public static final int Toolbar_subtitle = 17616;
        public static final int Toolbar_subtitleTextAppearance = 17617;
        public static final int Toolbar_subtitleTextColor = 17618;
        public static final int Toolbar_title = 17619;
        public static final int Toolbar_titleMargin = 17620;
        public static final int Toolbar_titleMarginBottom = 17621;
        public static final int Toolbar_titleMarginEnd = 17622;
        public static final int Toolbar_titleMarginStart = 17623;
        public static final int Toolbar_titleMarginTop = 17624;
        public static final int Toolbar_titleMargins = 17625;
        public static final int Toolbar_titleTextAppearance = 17626;
        public static final int Toolbar_titleTextColor = 17627;
        /**
         * Transform_ takes 17628 to 17638, and Transition_ takes 17639 to 17649.
         */
        public static final int Transform_android_elevation = 17628;
        public static final int Transform_android_rotation = 17629;
        public static final int Transform_android_rotationX = 17630;
        public static final int Transform_android_rotationY = 17631;
        public static final int Transform_android_scaleX = 17632;
        public static final int Transform_android_scaleY = 17633;
        public static final int Transform_android_transformPivotX = 17634;
        public static final int Transform_android_transformPivotY = 17635;
        public static final int Transform_android_translationX = 17636;
        public static final int Transform_android_translationY = 17637;
        public static final int Transform_android_translationZ = 17638;
        public static final int Transition_android_id = 17639;
        public static final int Transition_autoTransition = 17640;
        public static final int Transition_constraintSetEnd = 17641;
        public static final int Transition_constraintSetStart = 17642;
        public static final int Transition_duration = 17643;
        public static final int Transition_layoutDuringTransition = 17644;
        public static final int Transition_motionInterpolator = 17645;
        public static final int Transition_pathMotionArc = 17646;
        public static final int Transition_staggered = 17647;
        public static final int Transition_transitionDisable = 17648;
        public static final int Transition_transitionFlags = 17649;
        /**
         * UltraViewPager_ takes 17650 to 17657; the next group holds 17658 and 17659.
         */
        public static final int UltraViewPager_upv_automeasure = 17650;
        public static final int UltraViewPager_upv_autoscroll = 17651;
        public static final int UltraViewPager_upv_disablescroll = 17652;
        public static final int UltraViewPager_upv_infiniteloop = 17653;
        public static final int UltraViewPager_upv_itemratio = 17654;
        public static final int UltraViewPager_upv_multiscreen = 17655;
        public static final int UltraViewPager_upv_ratio = 17656;
        public static final int UltraViewPager_upv_scrollmode = 17657;
        public static final int UmengFrameLayout_element_text = 17658;
        public static final int UmengFrameLayout_function_new = 17659;
     
        /**
         * Variant_ takes 17660 to 17664, directly before the vector-drawable groups that start at
         * 17665.
         */
        public static final int Variant_constraints=17660;
        public static final int Variant_region_heightLessThan=17661;
        public static final int Variant_region_heightMoreThan=17662;
        public static final int Variant_region_widthLessThan=17663;
        public static final int Variant_region_widthMoreThan=17664;
        //矢量图标属性
        public static final int VectorDrawable_android_alpha=17665;
        /**
         * VectorDrawable_ continues from android_alpha at 17665 through vc_viewportWidth at 17673;
         * android_ attributes come before vc_ ones.
         */
        public static final int VectorDrawable_android_height=17666;
        public static final int VectorDrawable_android_name=17667;
        public static final int VectorDrawable_android_width=17668;
        public static final int VectorDrawable_vc_autoMirrored=17669;
        public static final int VectorDrawable_vc_tint=17670;
        public static final int VectorDrawable_vc_tintMode=17671;
        public static final int VectorDrawable_vc_viewportHeight=17672;
        public static final int VectorDrawable_vc_viewportWidth=17673;
        //矢量图clip-path属性
        public static final int VectorDrawableClipPath_android_name=17674;
        /**
         * VectorDrawableClipPath_ holds only 17674 and 17675, and the group attributes start at
         * 17676.
         */
        public static final int VectorDrawableClipPath_vc_pathData=17675;
        //矢量图group属性
        public static final int VectorDrawableGroup_android_name=17676;
        /**
         * VectorDrawableGroup_ runs 17676 to 17683, and VectorDrawablePath_ from 17684 to 17696.
         */
        public static final int VectorDrawableGroup_android_pivotX=17677;
        public static final int VectorDrawableGroup_android_pivotY=17678;
        public static final int VectorDrawableGroup_android_rotation=17679;
        public static final int VectorDrawableGroup_android_scaleX=17680;
        public static final int VectorDrawableGroup_android_scaleY=17681;
        public static final int VectorDrawableGroup_vc_translateX=17682;
        public static final int VectorDrawableGroup_vc_translateY=17683;
        //矢量图Path属性
        public static final int VectorDrawablePath_android_name=17684;
        /**
         * VectorDrawablePath_ trim entries are trimPathEnd 17694, trimPathOffset 17695 and
         * trimPathStart 17696, in name order rather than start-to-end order.
         */
        public static final int VectorDrawablePath_vc_fillAlpha=17685;
        public static final int VectorDrawablePath_vc_fillColor=17686;
        public static final int VectorDrawablePath_vc_pathData=17687;
        public static final int VectorDrawablePath_vc_strokeAlpha=17688;
        public static final int VectorDrawablePath_vc_strokeColor=17689;
        public static final int VectorDrawablePath_vc_strokeLineCap=17690;
        public static final int VectorDrawablePath_vc_strokeLineJoin=17691;
        public static final int VectorDrawablePath_vc_strokeMiterLimit=17692;
        public static final int VectorDrawablePath_vc_strokeWidth=17693;
        public static final int VectorDrawablePath_vc_trimPathEnd=17694;
        public static final int VectorDrawablePath_vc_trimPathOffset=17695;
        public static final int VectorDrawablePath_vc_trimPathStart=17696;
        /**
         * View_ (17697 to 17701) precedes ViewBackgroundHelper_, ViewPager2_ and ViewStubCompat_
         * (up to 17708); android_theme and theme are separate numbers.
         */
        public static final int View_android_focusable=17697;
        public static final int View_android_theme=17698;
        public static final int View_paddingEnd=17699;
        public static final int View_paddingStart=17700;
        public static final int View_theme=17701;
        public static final int ViewBackgroundHelper_android_background=17702;
        public static final int ViewBackgroundHelper_backgroundTint=17703;
        public static final int ViewBackgroundHelper_backgroundTintMode=17704;
        public static final int ViewPager2_android_orientation=17705;
        public static final int ViewStubCompat_android_id=17706;
        public static final int ViewStubCompat_android_inflatedId=17707;
        public static final int ViewStubCompat_android_layout=17708;
        /**
         * YcCardView_ takes 17709 to 17723, the last uppercase-initial group; contentPaddingBottom
         * at 17711 has no yc prefix and still sits in the group's run.
         */
        public static final int YcCardView_android_minHeight=17709;
        public static final int YcCardView_android_minWidth=17710;
        public static final int YcCardView_contentPaddingBottom=17711;
        public static final int YcCardView_ycCardBackgroundColor=17712;
        public static final int YcCardView_ycCardCornerRadius=17713;
        public static final int YcCardView_ycCardElevation=17714;
        public static final int YcCardView_ycCardMaxElevation=17715;
        public static final int YcCardView_ycCardPreventCornerOverlap=17716;
        public static final int YcCardView_ycCardUseCompatPadding=17717;
        public static final int YcCardView_ycContentPadding=17718;
        public static final int YcCardView_ycContentPaddingLeft=17719;
        public static final int YcCardView_ycContentPaddingRight=17720;
        public static final int YcCardView_ycContentPaddingTop=17721;
        public static final int YcCardView_ycEndShadowColor=17722;
        public static final int YcCardView_ycStartShadowColor=17723;
        /**
         * Lowercase-initial groups come after every uppercase-initial one by character code: this
         * entry is 17724, directly after YcCardView_ycStartShadowColor at 17723.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=17724;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=17725;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=17726;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x=17727;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y=17728;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=17729;
        public static final int ucrop_UCropView_ucrop_dimmed_color=17730;
        public static final int ucrop_UCropView_ucrop_frame_color=17731;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size=17732;
        public static final int ucrop_UCropView_ucrop_grid_color=17733;
        public static final int ucrop_UCropView_ucrop_grid_column_count=17734;
        public static final int ucrop_UCropView_ucrop_grid_row_count=17735;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size=17736;
        public static final int ucrop_UCropView_ucrop_show_frame=17737;
        public static final int ucrop_UCropView_ucrop_show_grid=17738;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=17739;
        /**
         * The final block runs 17740 to 17748; 17748 is the highest value in this class.
         */
        public static final int zxing_camera_preview_zxing_framing_rect_height=17740;
        public static final int zxing_camera_preview_zxing_framing_rect_width=17741;
        public static final int zxing_camera_preview_zxing_preview_scaling_strategy=17742;
        public static final int zxing_camera_preview_zxing_use_texture_view=17743;
        public static final int zxing_finder_zxing_possible_result_points=17744;
        public static final int zxing_finder_zxing_result_view=17745;
        public static final int zxing_finder_zxing_viewfinder_laser=17746;
        public static final int zxing_finder_zxing_viewfinder_mask=17747;
        public static final int zxing_view_zxing_scanner_layout=17748;
    }

    /**
     * Style values run 15145 to 15357 without gaps. The blank lines between entries carry no
     * meaning. The string class shown ends at 15144, one below this class's first value.
     */
    public static final class style {
        /**
         * AlertDialog_AppCompat is 15145 and its _Light variant 15146; a suffixed name always
         * sorts right after its base name.
         */
        public static final int AlertDialog_AppCompat=15145;
        
        public static final int AlertDialog_AppCompat_Light=15146;
        
        public static final int AnimBottom=15147;
        
        public static final int Animation_AppCompat_Dialog=15148;
        
        public static final int Animation_AppCompat_DropDownUp=15149;
        
        public static final int Animation_AppCompat_Tooltip=15150;
        
        public static final int Animation_Design_BottomSheetDialog=15151;
        
        public static final int Animation_MaterialComponents_BottomSheetDialog=15152;
        
        /**
         * AppStartLoad (15153) precedes AppTheme (15154) because 'S' sorts before 'T'. The
         * AppTheme_ variants then take 15155 to 15164.
         */
        public static final int AppStartLoad=15153;
        
        public static final int AppTheme=15154;
        
        public static final int AppTheme_Back=15155;
        
        public static final int AppTheme_Back_Black=15156;
        
        public static final int AppTheme_Black2=15157;
        
        public static final int AppTheme_Full=15158;
        
        public static final int AppTheme_Full_Back=15159;
        
        public static final int AppTheme_Full_Preview=15160;
        
        public static final int AppTheme_Main=15161;
        
        public static final int AppTheme_Main_Back=15162;
        
        public static final int AppTheme_Translucent=15163;
        
        public static final int AppTheme_White=15164;
        
        /**
         * Base_ entries start at 15165 and fill the rest of this class up to 15357.
         */
        public static final int Base_AlertDialog_AppCompat=15165;
        
        public static final int Base_AlertDialog_AppCompat_Light=15166;
        
        public static final int Base_Animation_AppCompat_Dialog=15167;
        
        public static final int Base_Animation_AppCompat_DropDownUp=15168;
        
        public static final int Base_Animation_AppCompat_Tooltip=15169;
        
        public static final int Base_CardView=15170;
        
        /**
         * Base_DialogWindowTitleBackground_AppCompat (15171) comes before
         * Base_DialogWindowTitle_AppCompat (15172): by character code an uppercase letter sorts
         * before an underscore.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat=15171;
        
        public static final int Base_DialogWindowTitle_AppCompat=15172;
        
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=15173;
        
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 15174;
        
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=15175;
        
        public static final int Base_TextAppearance_AppCompat=15176;
        
        public static final int Base_TextAppearance_AppCompat_Body1=15177;
        
        public static final int Base_TextAppearance_AppCompat_Body2=15178;
        
        public static final int Base_TextAppearance_AppCompat_Button=15179;
        
        public static final int Base_TextAppearance_AppCompat_Caption=15180;
        
        public static final int Base_TextAppearance_AppCompat_Display1=15181;
        
        public static final int Base_TextAppearance_AppCompat_Display2=15182;
        
        public static final int Base_TextAppearance_AppCompat_Display3=15183;
        
        public static final int Base_TextAppearance_AppCompat_Display4=15184;
        
        public static final int Base_TextAppearance_AppCompat_Headline=15185;
        
        public static final int Base_TextAppearance_AppCompat_Inverse=15186;
        
        public static final int Base_TextAppearance_AppCompat_Large=15187;
        
        public static final int Base_TextAppearance_AppCompat_Large_Inverse=15188;
        
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=15189;
        
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=15190;
        
        public static final int Base_TextAppearance_AppCompat_Medium=15191;
        
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse=15192;
        
        public static final int Base_TextAppearance_AppCompat_Menu=15193;
        
        public static final int Base_TextAppearance_AppCompat_SearchResult=15194;
        
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=15195;
        
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title=15196;
        
        public static final int Base_TextAppearance_AppCompat_Small=15197;
        
        public static final int Base_TextAppearance_AppCompat_Small_Inverse=15198;
        
        public static final int Base_TextAppearance_AppCompat_Subhead=15199;
        
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=15200;
        
        public static final int Base_TextAppearance_AppCompat_Title=15201;
        
        public static final int Base_TextAppearance_AppCompat_Title_Inverse=15202;
        
        public static final int Base_TextAppearance_AppCompat_Tooltip=15203;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=15204;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=15205;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=15206;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=15207;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=15208;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=15209;
        
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=15210;
        
        public static final int Base_TextAppearance_AppCompat_Widget_Button=15211;
        
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=15212;
        
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=15213;
        
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=15214;
        
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=15215;
        
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=15216;
        
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=15217;
        
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=15218;
        
        public static final int Base_TextAppearance_AppCompat_Widget_Switch=15219;
        
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=15220;
        
        public static final int Base_TextAppearance_MaterialComponents_Badge=15221;
        
        public static final int Base_TextAppearance_MaterialComponents_Button=15222;
        
        public static final int Base_TextAppearance_MaterialComponents_Headline6=15223;
        
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2=15224;
        
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=15225;
        
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=15226;
        
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=15227;
        
        /**
         * Base_ThemeOverlay_ entries (15228 to 15237) come before Base_Theme_ entries (15238 to
         * 15270) for the same reason: 'O' sorts before '_'.
         */
        public static final int Base_ThemeOverlay_AppCompat=15228;
        
        public static final int Base_ThemeOverlay_AppCompat_ActionBar=15229;
        
        public static final int Base_ThemeOverlay_AppCompat_Dark=15230;
        
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=15231;
        
        public static final int Base_ThemeOverlay_AppCompat_Dialog=15232;
        
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=15233;
        
        public static final int Base_ThemeOverlay_AppCompat_Light=15234;
        
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog=15235;
        
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=15236;
        
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog=15237;
        
        public static final int Base_Theme_AppCompat=15238;
        
        public static final int Base_Theme_AppCompat_CompactMenu=15239;
        
        public static final int Base_Theme_AppCompat_Dialog=15240;
        
        public static final int Base_Theme_AppCompat_DialogWhenLarge=15241;
        
        public static final int Base_Theme_AppCompat_Dialog_Alert=15242;
        
        public static final int Base_Theme_AppCompat_Dialog_FixedSize=15243;
        
        public static final int Base_Theme_AppCompat_Dialog_MinWidth=15244;
        
        public static final int Base_Theme_AppCompat_Light=15245;
        
        public static final int Base_Theme_AppCompat_Light_DarkActionBar=15246;
        
        public static final int Base_Theme_AppCompat_Light_Dialog=15247;
        
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=15248;
        
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert=15249;
        
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=15250;
        
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=15251;
        
        public static final int Base_Theme_MaterialComponents=15252;
        
        public static final int Base_Theme_MaterialComponents_Bridge=15253;
        
        public static final int Base_Theme_MaterialComponents_CompactMenu=15254;
        
        public static final int Base_Theme_MaterialComponents_Dialog=15255;
        
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge=15256;
        
        public static final int Base_Theme_MaterialComponents_Dialog_Alert=15257;
        
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge=15258;
        
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=15259;
        
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=15260;
        
        public static final int Base_Theme_MaterialComponents_Light=15261;
        
        public static final int Base_Theme_MaterialComponents_Light_Bridge=15262;
        
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=15263;
        
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=15264;
        
        public static final int Base_Theme_MaterialComponents_Light_Dialog=15265;
        
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=15266;
        
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=15267;
        
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=15268;
        
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=15269;
        
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=15270;
        
        /**
         * Version-tagged names sort as text, not as numbers: Base_V11_ (15271) through Base_V28_
         * (15300, 15301) come before Base_V7_ (15302 to 15309).
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=15271;
        
        public static final int Base_V11_Theme_AppCompat_Dialog=15272;
        
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=15273;
        
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=15274;
        
        public static final int Base_V12_Widget_AppCompat_EditText=15275;
        
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=15276;
        
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=15277;
        
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=15278;
        
        public static final int Base_V14_Theme_MaterialComponents=15279;
        
        public static final int Base_V14_Theme_MaterialComponents_Bridge=15280;
        
        public static final int Base_V14_Theme_MaterialComponents_Dialog=15281;
        
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge=15282;
        
        public static final int Base_V14_Theme_MaterialComponents_Light=15283;
        
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=15284;
        
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=15285;
        
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=15286;
        
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge=15287;
        
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=15288;
        
        public static final int Base_V21_Theme_AppCompat=15289;
        
        public static final int Base_V21_Theme_AppCompat_Dialog=15290;
        
        public static final int Base_V21_Theme_AppCompat_Light=15291;
        
        public static final int Base_V21_Theme_AppCompat_Light_Dialog=15292;
        
        public static final int Base_V22_Theme_AppCompat=15293;
        
        public static final int Base_V22_Theme_AppCompat_Light=15294;
        
        public static final int Base_V23_Theme_AppCompat=15295;
        
        public static final int Base_V23_Theme_AppCompat_Light=15296;
        
        public static final int Base_V26_Theme_AppCompat=15297;
        
        public static final int Base_V26_Theme_AppCompat_Light=15298;
        
        public static final int Base_V26_Widget_AppCompat_Toolbar=15299;
        
        public static final int Base_V28_Theme_AppCompat=15300;
        
        public static final int Base_V28_Theme_AppCompat_Light=15301;
        
        /**
         * Base_V7_ entries take 15302 to 15309, after every two-digit V tag, because '7' sorts
         * after '2'.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=15302;
        
        public static final int Base_V7_Theme_AppCompat=15303;
        
        public static final int Base_V7_Theme_AppCompat_Dialog=15304;
        
        public static final int Base_V7_Theme_AppCompat_Light=15305;
        
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=15306;
        
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=15307;
        
        public static final int Base_V7_Widget_AppCompat_EditText=15308;
        
        public static final int Base_V7_Widget_AppCompat_Toolbar=15309;
        
        /**
         * Base_Widget_ entries start at 15310 and run to the end of this class.
         */
        public static final int Base_Widget_AppCompat_ActionBar=15310;
        
        public static final int Base_Widget_AppCompat_ActionBar_Solid=15311;
        
        public static final int Base_Widget_AppCompat_ActionBar_TabBar=15312;
        
        public static final int Base_Widget_AppCompat_ActionBar_TabText=15313;
        
        public static final int Base_Widget_AppCompat_ActionBar_TabView=15314;
        
        public static final int Base_Widget_AppCompat_ActionButton=15315;
        
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=15316;
        
        public static final int Base_Widget_AppCompat_ActionButton_Overflow=15317;
        
        public static final int Base_Widget_AppCompat_ActionMode=15318;
        
        public static final int Base_Widget_AppCompat_ActivityChooserView=15319;
        
        public static final int Base_Widget_AppCompat_AutoCompleteTextView=15320;
        
        public static final int Base_Widget_AppCompat_Button=15321;
        
        public static final int Base_Widget_AppCompat_ButtonBar=15322;
        
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=15323;
        
        public static final int Base_Widget_AppCompat_Button_Borderless=15324;
        
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=15325;
        
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=15326;
        
        public static final int Base_Widget_AppCompat_Button_Colored=15327;
        
        public static final int Base_Widget_AppCompat_Button_Small=15328;
        
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=15329;
        
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=15330;
        
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=15331;
        
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=15332;
        
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=15333;
        
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=15334;
        
        public static final int Base_Widget_AppCompat_EditText=15335;
        
        public static final int Base_Widget_AppCompat_ImageButton=15336;
        
        /**
         * The Light variants of ActionBar and PopupMenu widgets (15337 to 15344) sit between
         * ImageButton and ListMenuView in name order.
         */
        public static final int Base_Widget_AppCompat_Light_ActionBar=15337;
        
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=15338;
        
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=15339;
        
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=15340;
        
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=15341;
        
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=15342;
        
        public static final int Base_Widget_AppCompat_Light_PopupMenu=15343;
        
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=15344;
        
        public static final int Base_Widget_AppCompat_ListMenuView=15345;
        
        public static final int Base_Widget_AppCompat_ListPopupWindow=15346;
        
        public static final int Base_Widget_AppCompat_ListView=15347;
        
        public static final int Base_Widget_AppCompat_ListView_DropDown=15348;
        
        public static final int Base_Widget_AppCompat_ListView_Menu=15349;
        
        public static final int Base_Widget_AppCompat_PopupMenu=15350;
        
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=15351;
        
        public static final int Base_Widget_AppCompat_PopupWindow=15352;
        
        public static final int Base_Widget_AppCompat_ProgressBar=15353;
        
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=15354;
        
        public static final int Base_Widget_AppCompat_RatingBar=15355;
        
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=15356;
        
        /**
         * 15357 is the highest style value here.
         */
        public static final int Base_Widget_AppCompat_RatingBar_Small=15357;
    }

	/**
	 * One entry, 11182. It is one above the menu entry (11181) although the menu class is written
	 * after this one.
	 */
	public static final class plurals {
		public static final int mtrl_badge_content_description=11182;
    }
	public static final class menu {
		/**
		 * 11181 is this class's only value.
		 */
		public static final int ucrop_menu_activity=11181;
    }
	/**
	 * Layout values here form two runs: 9357 to 9641, and 10082 to 10523. No layout constant uses
	 * 9642 to 10081.
	 */
	public static final class layout {
		/**
		 * The abc_ entries take 9357 to 9385, and activity_ names start at 9386.
		 */
		public static final int abc_action_bar_title_item=9357;
		public static final int abc_action_bar_up_container=9358;
		public static final int abc_action_bar_view_list_nav_layout=9359;
		public static final int abc_action_menu_item_layout=9360;
		public static final int abc_action_menu_layout=9361;
		public static final int abc_action_mode_bar=9362;
		public static final int abc_action_mode_close_item_material=9363;
		public static final int abc_activity_chooser_view=9364;
		public static final int abc_activity_chooser_view_list_item=9365;
		public static final int abc_alert_dialog_button_bar_material=9366;
		public static final int abc_alert_dialog_material=9367;
		public static final int abc_alert_dialog_title_material=9368;
		public static final int abc_cascading_menu_item_layout=9369;
		public static final int abc_dialog_title_material=9370;
		public static final int abc_expanded_menu_layout=9371;
		public static final int abc_list_menu_item_checkbox=9372;
		public static final int abc_list_menu_item_icon=9373;
		public static final int abc_list_menu_item_layout=9374;
		public static final int abc_list_menu_item_radio=9375;
		public static final int abc_popup_menu_header_item_layout=9376;
		public static final int abc_popup_menu_item_layout=9377;
		public static final int abc_screen_content_include=9378;
		public static final int abc_screen_simple=9379;
		public static final int abc_screen_simple_overlay_action_mode=9380;
		public static final int abc_screen_toolbar=9381;
		public static final int abc_search_dropdown_item_icons_2line=9382;
		public static final int abc_search_view=9383;
		public static final int abc_select_dialog_material=9384;
		public static final int abc_tooltip=9385;
		/**
		 * activity_ names run 9386 to 9627 in strict name order; activity_main is 9509.
		 */
		public static final int activity_about=9386;
		public static final int activity_achievement_badge=9387;
		public static final int activity_activity_center=9388;
		public static final int activity_add_bank_card=9389;
		public static final int activity_adv=9390;
		public static final int activity_adv_sdk=9391;
		public static final int activity_area_code=9392;
		public static final int activity_article_edit=9393;
		public static final int activity_article_vote_edit=9394;
		public static final int activity_author_detail=9395;
		public static final int activity_author_relative=9396;
		public static final int activity_auto_buy_sort=9397;
		public static final int activity_award_details=9398;
		public static final int activity_bind_extension_id=9399;
		public static final int activity_bind_user_account=9400;
		public static final int activity_bind_useraccount_edt=9401;
		public static final int activity_black_list=9402;
		public static final int activity_book_detail=9403;
		public static final int activity_book_input=9404;
		public static final int activity_book_video_search=9405;
		public static final int activity_broadcast_chat=9406;
		public static final int activity_build_circle=9407;
		public static final int activity_callback=9408;
		public static final int activity_chat_obj_setting=9409;
		public static final int activity_circle_all_circle=9410;
		public static final int activity_circle_article=9411;
		public static final int activity_circle_choose=9412;
		public static final int activity_circle_contacts=9413;
		public static final int activity_circle_detail=9414;
		public static final int activity_circle_detail_new=9415;
		public static final int activity_circle_hot_topic=9416;
		public static final int activity_circle_info=9417;
		public static final int activity_circle_location=9418;
		public static final int activity_circle_me_follow=9419;
		public static final int activity_circle_recommend=9420;
		public static final int activity_circle_recommend_up=9421;
		public static final int activity_circle_related_circle=9422;
		public static final int activity_circle_search_topic=9423;
		public static final int activity_circle_topic=9424;
		public static final int activity_circle_user_follow=9425;
		public static final int activity_ciyuan_card=9426;
		public static final int activity_ciyuan_recharge=9427;
		public static final int activity_ciyuan_recharge_fed=9428;
		public static final int activity_clock_list=9429;
		public static final int activity_comic_class=9430;
		public static final int activity_comic_collection_history=9431;
		public static final int activity_comic_like_add=9432;
		public static final int activity_comic_like_select=9433;
		public static final int activity_comic_vedio_details=9434;
		public static final int activity_comic_video_book=9435;
		public static final int activity_comic_video_book_detail=9436;
		public static final int activity_comic_video_downloading=9437;
		public static final int activity_comment=9438;
		public static final int activity_comment_detail=9439;
		public static final int activity_comment_note=9440;
		public static final int activity_comment_reply_t=9441;
		public static final int activity_community_article=9442;
		public static final int activity_cover=9443;
		public static final int activity_coverp=9444;
		public static final int activity_create_book=9445;
		public static final int activity_crop_image=9446;
		public static final int activity_custom_comic_pack_buy=9447;
		public static final int activity_custom_scanner=9448;
		public static final int activity_data_detail=9449;
		public static final int activity_detail=9450;
		public static final int activity_detail_channel=9451;
		public static final int activity_device_select=9452;
		public static final int activity_down=9453;
		public static final int activity_download=9454;
		public static final int activity_downloading=9455;
		public static final int activity_edit_image=9456;
		public static final int activity_edit_user_data=9457;
		public static final int activity_edit_user_home=9458;
		public static final int activity_educational_experience_edt=9459;
		public static final int activity_endisable_service=9460;
		public static final int activity_exchange_ciyuan=9461;
		public static final int activity_fans_call_rank=9462;
		public static final int activity_fans_rank_list_new_2=9463;
		public static final int activity_favorite_comics=9464;
		public static final int activity_feedback_detail_up=9465;
		public static final int activity_feedback_send=9466;
		public static final int activity_file_choose=9467;
		public static final int activity_free_card=9468;
		public static final int activity_free_read_list=9469;
		public static final int activity_free_read_share_get=9470;
		public static final int activity_free_reading_event_detail=9471;
		public static final int activity_free_reading_history=9472;
		public static final int activity_free_reading_history_detail=9473;
		public static final int activity_free_reading_history_detail_up=9474;
		public static final int activity_free_reading_watch_ads=9475;
		public static final int activity_game_center_main=9476;
		public static final int activity_game_detail=9477;
		public static final int activity_game_downlod=9478;
		public static final int activity_game_news_content=9479;
		public static final int activity_gift_package=9480;
		public static final int activity_guide=9481;
		public static final int activity_hot_stars=9482;
		public static final int activity_im=9483;
		public static final int activity_image_crop=9484;
		public static final int activity_image_grid=9485;
		public static final int activity_image_preview=9486;
		public static final int activity_image_preview_delete=9487;
		public static final int activity_image_share=9488;
		public static final int activity_immsg_setting=9489;
		public static final int activity_information_report=9490;
		public static final int activity_jverification_thirdlogin=9491;
		public static final int activity_kind_search_author=9492;
		public static final int activity_kind_search_circle=9493;
		public static final int activity_kind_search_comic=9494;
		public static final int activity_kind_search_new=9495;
		public static final int activity_kind_search_post=9496;
		public static final int activity_kind_search_user=9497;
		public static final int activity_lightness_setting=9498;
		public static final int activity_limit_exemption_vote=9499;
		public static final int activity_limited_acitivties_details=9500;
		public static final int activity_limited_extension_rules=9501;
		public static final int activity_local_read=9502;
		public static final int activity_login_account=9503;
		public static final int activity_login_account_up=9504;
		public static final int activity_login_account_up_iym=9505;
		public static final int activity_login_account_up_other=9506;
		public static final int activity_login_account_up_second=9507;
		public static final int activity_loginset_pwd=9508;
		/**
		 * activity_main is 9509. Nothing here links a layout's place in the app to its number;
		 * callers should always refer by name.
		 */
		public static final int activity_main=9509;
		public static final int activity_me_package=9510;
		public static final int activity_mine_buyhistory_child=9511;
		public static final int activity_my_channel_edt=9512;
		public static final int activity_my_contacts=9513;
		public static final int activity_my_dynamic=9514;
		public static final int activity_my_extension=9515;
		public static final int activity_my_extension_iym=9516;
		public static final int activity_my_extension_kmh=9517;
		public static final int activity_my_extension_mht=9518;
		public static final int activity_my_extension_smh=9519;
		public static final int activity_my_extension_team=9520;
		public static final int activity_my_feedback=9521;
		public static final int activity_my_follow_status=9522;
		public static final int activity_my_invitation=9523;
		public static final int activity_my_local_read=9524;
		public static final int activity_my_message=9525;
		public static final int activity_my_sign=9526;
		public static final int activity_my_sign_rule=9527;
		public static final int activity_my_sign_rule2=9528;
		public static final int activity_my_subscriber=9529;
		public static final int activity_my_tags=9530;
		public static final int activity_new_comic_class=9531;
		public static final int activity_notification=9532;
		public static final int activity_other_book_detail=9533;
		public static final int activity_other_book_detail_km=9534;
		public static final int activity_other_contacts=9535;
		public static final int activity_playing_setting=9536;
		public static final int activity_preview_image=9537;
		public static final int activity_private_chat=9538;
		public static final int activity_private_chat_setting=9539;
		public static final int activity_private_setting=9540;
		public static final int activity_privilege_badge=9541;
		public static final int activity_prop_used_record=9542;
		public static final int activity_pwd_reset_first=9543;
		public static final int activity_pwd_reset_second=9544;
		public static final int activity_pwd_restfirst_up=9545;
		public static final int activity_rank=9546;
		public static final int activity_rank_new=9547;
		public static final int activity_rank_new_up=9548;
		public static final int activity_read=9549;
		public static final int activity_read_dialog=9550;
		public static final int activity_reading_setting=9551;
		public static final int activity_reading_setting_new=9552;
		public static final int activity_recharge=9553;
		public static final int activity_recharge_detail=9554;
		public static final int activity_recharge_fed_back=9555;
		public static final int activity_recharge_fed_back_dimension=9556;
		public static final int activity_recommend_more=9557;
		public static final int activity_recommend_more10=9558;
		public static final int activity_recommend_more_new=9559;
		public static final int activity_recommend_more_new_d=9560;
		public static final int activity_recommend_more_newb=9561;
		public static final int activity_recommend_more_newb2=9562;
		public static final int activity_recommend_morec=9563;
		public static final int activity_recommend_rank_list=9564;
		public static final int activity_recovery=9565;
		public static final int activity_redeem_code=9566;
		public static final int activity_redeem_code_history=9567;
		public static final int activity_refresh=9568;
		public static final int activity_register=9569;
		public static final int activity_scan_code_login=9570;
		public static final int activity_sdk=9571;
		public static final int activity_search_add=9572;
		public static final int activity_search_result=9573;
		public static final int activity_select_sex=9574;
		public static final int activity_select_sex_new=9575;
		public static final int activity_select_tab=9576;
		public static final int activity_setting=9577;
		public static final int activity_setting_new=9578;
		public static final int activity_setting_new_kmh=9579;
		public static final int activity_share_list=9580;
		public static final int activity_skin_details=9581;
		public static final int activity_skin_store=9582;
		public static final int activity_smh_select_like_content=9583;
		public static final int activity_smh_select_sex=9584;
		public static final int activity_star_detail=9585;
		public static final int activity_store=9586;
		public static final int activity_store_card=9587;
		public static final int activity_stranger_msg=9588;
		public static final int activity_stranger_msg_setting=9589;
		public static final int activity_subscriber_add=9590;
		public static final int activity_support_rank_list=9591;
		public static final int activity_support_rank_list_new=9592;
		public static final int activity_support_record=9593;
		public static final int activity_support_record_more=9594;
		public static final int activity_tack_cash_to_bank=9595;
		public static final int activity_take_cash=9596;
		public static final int activity_take_cash_record=9597;
		public static final int activity_take_cash_record_detail=9598;
		public static final int activity_take_cash_to_ali_pay=9599;
		public static final int activity_test=9600;
		public static final int activity_test_net=9601;
		public static final int activity_ticket_rule=9602;
		public static final int activity_user_account_edt=9603;
		public static final int activity_user_account_up=9604;
		public static final int activity_user_avatar_edt=9605;
		public static final int activity_user_badge=9606;
		public static final int activity_user_badge_edt=9607;
		public static final int activity_user_feedback=9608;
		public static final int activity_user_feedback_detail=9609;
		public static final int activity_user_feedback_new=9610;
		public static final int activity_user_feedback_new_more=9611;
		public static final int activity_user_grade=9612;
		public static final int activity_user_grade_up=9613;
		public static final int activity_user_home=9614;
		public static final int activity_user_home_up=9615;
		public static final int activity_user_task=9616;
		public static final int activity_user_task_new=9617;
		public static final int activity_user_verified=9618;
		public static final int activity_user_verified_status=9619;
		public static final int activity_wallet_detail_mht=9620;
		public static final int activity_wallet_detaile=9621;
		public static final int activity_wallet_detaile_list=9622;
		public static final int activity_wallet_diamond_detail=9623;
		public static final int activity_webview=9624;
		public static final int activity_welfare_center=9625;
		public static final int activity_young_mode_setting=9626;
		public static final int activity_young_mode_time=9627;
		/**
		 * actvity_user_authority_manage is 9628, after activity_young_mode_time (9627), because
		 * "actv" sorts after "acti"; the name must be used exactly as it stands.
		 */
		public static final int actvity_user_authority_manage=9628;
		/**
		 * adv_ entries take 9629 to 9641, the end of the first run.
		 */
		public static final int adv_by_read=9629;
		public static final int adv_gdt_render=9630;
		public static final int adv_jh_read=9631;
		public static final int adv_self_1280_720=9632;
		public static final int adv_self_1280_720_txt=9633;
		public static final int adv_self_750_150=9634;
		public static final int adv_self_750_188=9635;
		public static final int adv_self_dialog=9636;
		public static final int adv_self_dialog_2=9637;
		public static final int adv_tt_1=9638;
		public static final int adv_tt_2=9639;
		public static final int adv_tt_2_read=9640;
		public static final int adv_tt_3=9641;

        /**
         * The second run starts here at 10083. Its first value, 10082, belongs to
         * item_circle_recommend_stars at the end of this class.
         */
        public static final int item_circle_recommend_topic=10083;
        public static final int item_circle_recommend_topic_sub=10084;
        public static final int item_circle_recommend_topic_sub_up=10085;
        public static final int item_circle_recommend_topic_up=10086;
        public static final int item_circle_recommend_vote=10087;
        public static final int item_circle_related_circles=10088;
        public static final int item_circle_search_topic=10089;
        public static final int item_circle_search_topic_header=10090;
        public static final int item_circle_square_header=10091;
        public static final int item_ciyuan_card=10092;
        public static final int item_ciyuan_card_footer=10093;
        public static final int item_ciyuan_card_header=10094;
        public static final int item_ciyuan_card_new=10095;
        public static final int item_clean_card=10096;
        public static final int item_clean_card_header=10097;
        public static final int item_clock_help=10098;
        public static final int item_clock_list=10099;
        public static final int item_coin_alert=10100;
        public static final int item_coin_detail_mht=10101;
        public static final int item_comic_class=10102;
        public static final int item_comic_collectionhistory=10103;
        public static final int item_comic_detail_fans=10104;
        public static final int item_comic_detail_role=10105;
        public static final int item_comic_like_select=10106;
        public static final int item_comic_like_select_iym=10107;
        public static final int item_comic_like_select_smh=10108;
        public static final int item_comic_pack_buy=10109;
        public static final int item_comic_update=10110;
        public static final int item_comic_update_dialog=10111;
        public static final int item_comic_vedio_about_vedio=10112;
        public static final int item_comic_vedio_catalog_and_download=10113;
        public static final int item_comic_vedio_catalog_and_download_land=10114;
        public static final int item_comic_vedio_catalog_and_download_land_no_title=10115;
        public static final int item_comic_vedio_catalog_and_download_no_title=10116;
        public static final int item_comic_vedio_info=10117;
        public static final int item_comic_vedio_info_no_title=10118;
        public static final int item_comic_video_about_and_more=10119;
        public static final int item_comic_video_book_detail1=10120;
        public static final int item_comic_video_book_detail2=10121;
        public static final int item_comic_video_download=10122;
        public static final int item_comment=10123;
        public static final int item_comment_and_at_note=10124;
        public static final int item_comment_detail_title=10125;
        public static final int item_comment_group=10126;
        public static final int item_comment_group_new=10127;
        public static final int item_comment_new=10128;
        public static final int item_comment_new_no_empty=10129;
        public static final int item_comment_note=10130;
        public static final int item_community_articel=10131;
        public static final int item_community_image=10132;
        public static final int item_community_star=10133;
        public static final int item_community_universe_star=10134;
        public static final int item_comu_share_image=10135;
        public static final int item_comu_share_image_footer=10136;
        public static final int item_coupon=10137;
        public static final int item_coupon_footer=10138;
        public static final int item_coupon_use=10139;
        public static final int item_coupon_use_footer=10140;
        public static final int item_cover=10141;
        public static final int item_custom_comic_pack_buy=10142;
        public static final int item_custom_comic_pack_buy_select=10143;
        public static final int item_custom_detail_tag=10144;
        public static final int item_cycoin_detail=10145;
        public static final int item_cycoin_detail_mht=10146;
        public static final int item_data_detail_summary=10147;
        public static final int item_data_detail_summary_title=10148;
        public static final int item_detail_action=10149;
        public static final int item_detail_child=10150;
        public static final int item_detail_down_child=10151;
        public static final int item_detail_footer=10152;
        public static final int item_detail_group=10153;
        public static final int item_detail_recommend=10154;
        public static final int item_detail_recommend2_item=10155;
        public static final int item_detail_recommend_item=10156;
        public static final int item_detail_tag=10157;
        public static final int item_device_select_child=10158;
        public static final int item_device_select_header=10159;
        public static final int item_dialog_ciyuan_recharge=10160;
        public static final int item_dialog_comic_detail_add=10161;
        public static final int item_dialog_cv_details=10162;
        public static final int item_dialog_free_card_get=10163;
        public static final int item_dialog_operationact=10164;
        public static final int item_dialog_vc_quality_selected=10165;
        public static final int item_dialog_vc_quality_selected_kmh=10166;
        public static final int item_diamond_detail=10167;
        public static final int item_diamond_detail_mht=10168;
        public static final int item_dimension_exchange=10169;
        public static final int item_dimension_exchange_group=10170;
        public static final int item_download=10171;
        public static final int item_dynamic_detail=10172;
        public static final int item_emoji_tab=10173;
        public static final int item_emoticons_expression=10174;
        public static final int item_empty_loadingview=10175;
        public static final int item_experience_bottle=10176;
        public static final int item_experience_bottle_group=10177;
        public static final int item_expression_grid=10178;
        public static final int item_extension_share_act=10179;
        public static final int item_fans_call_enter=10180;
        public static final int item_fans_call_rank=10181;
        public static final int item_favorite_comic=10182;
        public static final int item_feedback_detail_child_service=10183;
        public static final int item_feedback_detail_child_user=10184;
        public static final int item_feedback_detail_empty=10185;
        public static final int item_feedback_detail_footer=10186;
        public static final int item_feedback_detail_header=10187;
        public static final int item_feedback_scroll=10188;
        public static final int item_file_choose=10189;
        public static final int item_fragment_video=10190;
        public static final int item_free_card_header=10191;
        public static final int item_free_card_pager_adapter=10192;
        public static final int item_free_coupon_invalid=10193;
        public static final int item_free_coupon_read_use=10194;
        public static final int item_free_coupon_use=10195;
        public static final int item_free_read_ad=10196;
        public static final int item_free_read_dotask=10197;
        public static final int item_free_read_limitline=10198;
        public static final int item_free_read_limittime=10199;
        public static final int item_free_read_open_member=10200;
        public static final int item_free_read_share=10201;
        public static final int item_free_read_timing=10202;
        public static final int item_free_reading_history=10203;
        public static final int item_free_reading_history_detail_header=10204;
        public static final int item_free_reading_history_detail_share=10205;
        public static final int item_free_reading_history_get_person=10206;
        public static final int item_game_center_main=10207;
        public static final int item_game_comment_header=10208;
        public static final int item_game_detail_recommend=10209;
        public static final int item_game_group=10210;
        public static final int item_game_item=10211;
        public static final int item_game_news_viewpager=10212;
        public static final int item_gift_list=10213;
        public static final int item_gift_list_kmh=10214;
        public static final int item_gift_package=10215;
        public static final int item_gift_package_detail=10216;
        public static final int item_gift_package_detail_footer=10217;
        public static final int item_gift_package_detail_header=10218;
        public static final int item_gift_package_detail_type=10219;
        public static final int item_gift_package_group=10220;
        public static final int item_goldcoin_detail=10221;
        public static final int item_grade_line=10222;
        public static final int item_grade_privilege=10223;
        public static final int item_grid_item=10224;
        public static final int item_grid_mine_colleciton=10225;
        public static final int item_home_read_buysup=10226;
        public static final int item_home_read_footer=10227;
        public static final int item_home_read_header=10228;
        public static final int item_image=10229;
        public static final int item_image_grid_camera=10230;
        public static final int item_image_grid_list=10231;
        public static final int item_image_picker_folder_list=10232;
        public static final int item_image_preview_pager=10233;
        public static final int item_invitation_record=10234;
        public static final int item_invitation_record_layout=10235;
        public static final int item_kind_search_author=10236;
        public static final int item_kind_search_circle=10237;
        public static final int item_kind_search_comic=10238;
        public static final int item_kind_search_post_header=10239;
        public static final int item_kind_search_user=10240;
        public static final int item_kind_search_user_s=10241;
        public static final int item_kind_search_video=10242;
        public static final int item_limit_exemption_vote=10243;
        public static final int item_limited_activities_award=10244;
        public static final int item_list_book_collect_video=10245;
        public static final int item_list_mine_buy_child_history=10246;
        public static final int item_list_mine_buy_history=10247;
        public static final int item_list_mine_colleciton=10248;
        public static final int item_list_mine_down=10249;
        public static final int item_list_mine_down_video=10250;
        public static final int item_list_mine_history=10251;
        public static final int item_main_adv=10252;
        public static final int item_main_footer=10253;
        public static final int item_main_footer_iym=10254;
        public static final int item_main_footer_kmh=10255;
        public static final int item_main_footer_mht=10256;
        public static final int item_main_header=10257;
        public static final int item_main_header_iym=10258;
        public static final int item_main_header_kmh=10259;
        public static final int item_main_header_mht=10260;
        public static final int item_main_rank_tab=10261;
        public static final int item_main_subject_viewpager=10262;
        public static final int item_main_subject_viewpager1=10263;
        public static final int item_main_subject_viewpager2=10264;
        public static final int item_main_subject_viewpager3=10265;
        /**
         * Digits are compared as text: item_main_subject_viewpager36 (10266) follows viewpager3
         * (10265) and precedes viewpager4 (10269).
         */
        public static final int item_main_subject_viewpager36=10266;
        public static final int item_main_subject_viewpager36up=10267;
        public static final int item_main_subject_viewpager36up1=10268;
        public static final int item_main_subject_viewpager4=10269;
        public static final int item_main_subject_viewpager_76=10270;
        public static final int item_mark_title=10271;
        public static final int item_market_pkg=10272;
        public static final int item_me_package_privilege=10273;
        public static final int item_media_player_completion_recommend=10274;
        public static final int item_media_player_quality=10275;
        public static final int item_my_channel_edt_child=10276;
        public static final int item_my_channel_edt_group=10277;
        public static final int item_my_contact=10278;
        public static final int item_my_contact_new=10279;
        public static final int item_my_contact_new_header=10280;
        public static final int item_my_contacts_header=10281;
        public static final int item_my_extension_team=10282;
        public static final int item_my_extension_team_detail=10283;
        public static final int item_my_fans_follow=10284;
        public static final int item_my_feedback=10285;
        public static final int item_my_follow_status=10286;
        public static final int item_my_im_message=10287;
        public static final int item_my_local_read=10288;
        public static final int item_my_power=10289;
        public static final int item_my_power_tab=10290;
        public static final int item_my_prop=10291;
        public static final int item_my_sign=10292;
        public static final int item_my_sign_footer=10293;
        public static final int item_my_tags=10294;
        public static final int item_notification_header=10295;
        public static final int item_notification_m=10296;
        public static final int item_notification_s=10297;
        public static final int item_notification_up=10298;
        public static final int item_novel_tag=10299;
        public static final int item_pack_buy_select=10300;
        public static final int item_pay_cateialog=10301;
        public static final int item_pay_type_seleter=10302;
        public static final int item_pay_type_seleter_group=10303;
        public static final int item_pay_type_seleter_up=10304;
        public static final int item_pop_vc_quality_selected=10305;
        public static final int item_preview_image=10306;
        public static final int item_privilege_class_card=10307;
        public static final int item_privilege_class_card_group=10308;
        public static final int item_privilege_title_btn=10309;
        public static final int item_prop_kind=10310;
        public static final int item_prop_used_record=10311;
        public static final int item_rank_child=10312;
        public static final int item_rank_detail=10313;
        public static final int item_rank_detail_type=10314;
        public static final int item_rank_new_author_me=10315;
        public static final int item_rank_new_author_much_fans_other=10316;
        public static final int item_rank_new_author_much_fans_top1=10317;
        public static final int item_rank_new_author_much_other=10318;
        public static final int item_rank_new_author_much_top3=10319;
        public static final int item_rank_new_detail=10320;
        public static final int item_rank_pager=10321;
        public static final int item_rank_sort_type=10322;
        public static final int item_read_bookmark=10323;
        public static final int item_read_chapter_adv=10324;
        public static final int item_read_chapter_adv_pagerhf=10325;
        public static final int item_read_chapter_child=10326;
        public static final int item_read_chapter_footer=10327;
        public static final int item_read_chapter_footer_pagerhf=10328;
        public static final int item_read_chapter_group=10329;
        public static final int item_read_chapter_last_pic=10330;
        public static final int item_read_chapter_vote=10331;
        public static final int item_read_chapter_votes=10332;
        public static final int item_read_chapter_votespager=10333;
        public static final int item_read_pager=10334;
        public static final int item_read_scale=10335;
        public static final int item_recharge_detail=10336;
        public static final int item_recharge_diamond=10337;
        public static final int item_recharge_dimension=10338;
        public static final int item_recharge_kind=10339;
        public static final int item_recharge_kind_diamond=10340;
        public static final int item_recharge_kind_diamond_group=10341;
        public static final int item_recharge_kind_dimension=10342;
        public static final int item_recharge_kind_dimension_group=10343;
        public static final int item_recharge_vip=10344;
        public static final int item_recharge_vip_new=10345;
        public static final int item_recommend_more_list=10346;
        public static final int item_recommend_more_list10=10347;
        public static final int item_recommend_more_list2=10348;
        public static final int item_recommend_more_list_footer=10349;
        public static final int item_recommend_more_list_footer10=10350;
        public static final int item_recommend_more_list_header=10351;
        public static final int item_recommend_more_list_header10=10352;
        public static final int item_recommend_more_list_header2=10353;
        public static final int item_recommend_more_new_d=10354;
        public static final int item_recommend_more_new_d_footer=10355;
        public static final int item_recommend_more_new_list=10356;
        public static final int item_recommend_more_new_list_footer=10357;
        public static final int item_recommend_more_new_list_header=10358;
        public static final int item_recommend_morec=10359;
        public static final int item_recommend_rank_list=10360;
        public static final int item_recommend_rank_list_new=10361;
        public static final int item_recommend_tag=10362;
        public static final int item_redeem_code_dialog=10363;
        public static final int item_redeem_code_history=10364;
        public static final int item_redeem_code_history_child=10365;
        public static final int item_school=10366;
        public static final int item_search_associate=10367;
        public static final int item_select_bank_card=10368;
        public static final int item_select_chapter=10369;
        public static final int item_select_like_content=10370;
        public static final int item_select_sex=10371;
        public static final int item_select_tab_header=10372;
        public static final int item_share_list=10373;
        public static final int item_shield_header=10374;
        public static final int item_shield_item=10375;
        public static final int item_sign_new=10376;
        public static final int item_skin_details_image=10377;
        public static final int item_skin_store=10378;
        public static final int item_store_buy_prop_success=10379;
        public static final int item_store_card_new=10380;
        public static final int item_store_card_type=10381;
        public static final int item_store_discount_tips=10382;
        public static final int item_store_tab=10383;
        public static final int item_stranger_msg=10384;
        public static final int item_support_pay=10385;
        public static final int item_support_rank_list_mine=10386;
        public static final int item_support_rank_list_new_mine=10387;
        public static final int item_support_record=10388;
        public static final int item_support_record_more=10389;
        public static final int item_support_setting=10390;
        public static final int item_tab=10391;
        public static final int item_tab_circle=10392;
        public static final int item_tab_main=10393;
        public static final int item_tab_notify=10394;
        public static final int item_tab_view=10395;
        public static final int item_tag=10396;
        public static final int item_take_cash_record=10397;
        public static final int item_task_tab=10398;
        public static final int item_test_net=10399;
        public static final int item_ticket_detail=10400;
        public static final int item_tickets_detail_mht=10401;
        public static final int item_update_empty=10402;
        public static final int item_update_tab=10403;
        public static final int item_user_authority_identity_manage=10404;
        public static final int item_user_badge_child_edt=10405;
        public static final int item_user_badge_edt=10406;
        public static final int item_user_feedback_new=10407;
        public static final int item_user_feedback_new_footer=10408;
        public static final int item_user_feedback_new_header=10409;
        public static final int item_user_feedback_new_more_footer=10410;
        public static final int item_user_home_card=10411;
        public static final int item_user_home_comment=10412;
        public static final int item_user_home_dynamic_detail=10413;
        public static final int item_user_home_dynamic_up=10414;
        public static final int item_user_home_dynamic_up_o=10415;
        public static final int item_user_home_tag=10416;
        public static final int item_user_home_works=10417;
        public static final int item_user_task=10418;
        public static final int item_user_task_award_preview=10419;
        public static final int item_user_task_award_receive=10420;
        public static final int item_user_task_bottom=10421;
        public static final int item_user_task_bottom_awards=10422;
        public static final int item_user_task_bottom_header=10423;
        public static final int item_user_task_new=10424;
        public static final int item_user_task_new_award=10425;
        public static final int item_user_task_new_footer=10426;
        public static final int item_user_task_top=10427;
        public static final int item_userhome_card=10428;
        public static final int item_userhome_dynamic=10429;
        public static final int item_userhome_tagcloud=10430;
        public static final int item_vc_catalog_dialog=10431;
        public static final int item_vc_catalog_dialog_no_title=10432;
        public static final int item_vc_catalog_land_dialog=10433;
        public static final int item_vc_catalog_land_dialog_no_title=10434;
        public static final int item_vc_download_dialog=10435;
        public static final int item_vc_download_dialog_no_title=10436;
        public static final int item_vc_download_land_dialog=10437;
        public static final int item_vc_download_land_dialog_no_title=10438;
        public static final int item_video_comment_group_new=10439;
        public static final int item_video_comment_new=10440;
        public static final int item_view_support=10441;
        public static final int item_vip_detail=10442;
        public static final int item_wallet_help=10443;
        public static final int item_welfare_banner=10444;
        public static final int item_welfare_cencter=10445;
        /**
         * After the item_ entries end at 10445, other prefixes continue the same run from 10446 in
         * name order.
         */
        public static final int iym_dialog_redeem_code=10446;
        public static final int jhsdk_banner_with_gdt_sdk_fill_layout=10447;
        public static final int jhsdk_feedlist_baidu_adlogo_ad=10448;
        public static final int jhsdk_feedlist_baidu_large_icon_ad=10449;
        public static final int jhsdk_feedlist_baidu_left_icon_ad=10450;
        public static final int jhsdk_feedlist_baidu_right_icon_ad=10451;
        public static final int jhsdk_feedlist_baidu_unified_ad=10452;
        public static final int jhsdk_feedlist_click_strategy_layout2=10453;
        public static final int jhsdk_feedlist_click_strategy_layout3=10454;
        public static final int jhsdk_feedlist_gdt_native20_listitem=10455;
        public static final int jhsdk_feedlist_gdt_native20_listitem_for_xl=10456;
        public static final int jhsdk_feedlist_gdt_native20_mediaview=10457;
        public static final int jhsdk_feedlist_sougou_native_listitem=10458;
        public static final int jhsdk_interstitial_csj_dialog=10459;
        public static final int jhsdk_notification_big_image=10460;
        public static final int jhsdk_notification_start_pkgintent=10461;
        public static final int jhsdk_skipview_default=10462;
        public static final int jhsdk_skipview_zuiyou=10463;
        public static final int jhsdk_splash_with_default_skipview=10464;
        public static final int jhsdk_splash_with_sougou_fill_layout=10465;
        public static final int jpush_inapp_banner=10466;
        public static final int jpush_popwin_layout=10467;
        public static final int jpush_webview_layout=10468;
        public static final int juhe_api_dsp_feedlist_layout=10469;
        public static final int juhe_api_dsp_splash_layout=10470;
        public static final int jvlogin_content_bg=10471;
        /**
         * kmh_ entries take 10472 to 10507; kmh_dialog_ names come before kmh_item_, kmh_popup_,
         * kmh_share_ and kmh_view_.
         */
        public static final int kmh_dialog_article_authority=10472;
        public static final int kmh_dialog_article_operate=10473;
        public static final int kmh_dialog_bottom_gender_up=10474;
        public static final int kmh_dialog_cache_pic_switch=10475;
        public static final int kmh_dialog_comic_video_quality_selected=10476;
        public static final int kmh_dialog_cv_auto_play_type_selected=10477;
        public static final int kmh_dialog_extension_share=10478;
        public static final int kmh_dialog_extension_share_qr=10479;
        public static final int kmh_dialog_font_switch=10480;
        public static final int kmh_dialog_image_preview_bottom=10481;
        public static final int kmh_dialog_limited_extension_share=10482;
        public static final int kmh_dialog_limited_extension_share_qr=10483;
        public static final int kmh_dialog_preview_image=10484;
        public static final int kmh_dialog_read_longclick=10485;
        public static final int kmh_dialog_read_qr_new_year_share=10486;
        public static final int kmh_dialog_read_qr_share=10487;
        public static final int kmh_dialog_read_setting=10488;
        public static final int kmh_dialog_save_avatar_edt=10489;
        public static final int kmh_dialog_share_image_bottom=10490;
        public static final int kmh_dialog_user_home_chat=10491;
        public static final int kmh_dialog_user_verified_selector_id_card=10492;
        public static final int kmh_dialog_young_mode_bottom=10493;
        public static final int kmh_item_article_operate=10494;
        public static final int kmh_item_author_relative=10495;
        public static final int kmh_item_author_relative_video=10496;
        public static final int kmh_item_dialog_comic_detail_add=10497;
        public static final int kmh_item_read_bookmark=10498;
        public static final int kmh_item_read_chapter_child=10499;
        public static final int kmh_item_read_chapter_group=10500;
        public static final int kmh_popup_comic_detail=10501;
        public static final int kmh_share_dialog=10502;
        public static final int kmh_view_read_book_mark=10503;
        public static final int kmh_view_read_chapter=10504;
        public static final int kmh_view_read_danmu_send=10505;
        public static final int kmh_view_read_progress=10506;
        public static final int kmh_view_read_share=10507;
        /**
         * The entries from 10508 to 10523 share one lowercase prefix and end the run at 10523.
         */
        public static final int ksad_activity_ad_video_webview=10508;
        public static final int ksad_activity_ad_webview=10509;
        public static final int ksad_activity_feed_download=10510;
        public static final int ksad_activity_fullscreen_video=10511;
        public static final int ksad_activity_reward_video=10512;
        public static final int ksad_ad_landingpage_layout=10513;
        public static final int ksad_ad_web_card_layout=10514;
        public static final int ksad_app_score=10515;
        public static final int ksad_content_alliance_toast=10516;
        public static final int ksad_content_alliance_toast_2=10517;
        public static final int ksad_content_alliance_toast_light=10518;
        public static final int ksad_datail_webview_container=10519;
        public static final int ksad_detail_webview=10520;
        public static final int ksad_download_dialog_layout=10521;
        public static final int ksad_download_progress_bar=10522;
        public static final int ksad_draw_card_app=10523;
        /**
         * Written last but numbered 10082, one below item_circle_recommend_topic at 10083, which
         * matches its place in name order. Java ignores declaration order, so moving the line
         * would not change the value.
         */
        public static final int item_circle_recommend_stars=10082;
    }
	/**
	 * String values here run 14951 to 15144 without gaps; the last one sits just below the first
	 * style value, 15145.
	 */
	public static final class string {
		public static final int user_task_reward_3=14951;
		public static final int user_task_reward_4=14952;
		public static final int user_upgrade_exp=14953;
		public static final int uverification_bind_phone=14954;
		public static final int verification_failed=14955;
		public static final int verification_image_error=14956;
		public static final int verification_msg=14957;
		public static final int verification_msg1=14958;
		/**
		 * video_ entries take 14959 to 15079 in name order, for example video_4g_wifi_play at
		 * 14959 first because digits sort before letters.
		 */
		public static final int video_4g_wifi_play=14959;
		public static final int video_auto_continuous_play=14960;
		public static final int video_auto_play=14961;
		public static final int video_buy_vip=14962;
		public static final int video_cache=14963;
		public static final int video_cache_some=14964;
		public static final int video_cache_some_pause=14965;
		public static final int video_chapter_sort_down=14966;
		public static final int video_chapter_sort_up=14967;
		public static final int video_chose_total_chapters_up=14968;
		public static final int video_chose_update_to_up=14969;
		public static final int video_close_auto_play=14970;
		public static final int video_collection=14971;
		public static final int video_comic_off_line=14972;
		public static final int video_comment_comments_none_reply=14973;
		public static final int video_completion_collection=14974;
		public static final int video_completion_comment=14975;
		public static final int video_completion_recommend=14976;
		public static final int video_completion_replay=14977;
		public static final int video_completion_share=14978;
		public static final int video_create_time=14979;
		public static final int video_danmu_operate_alpha=14980;
		public static final int video_danmu_operate_collection=14981;
		public static final int video_danmu_operate_show_area=14982;
		public static final int video_danmu_operate_show_full=14983;
		public static final int video_danmu_operate_speed=14984;
		public static final int video_danmu_ready=14985;
		/**
		 * video_danmu_speed1 to speed5 are 14986 to 14990; they are consecutive, but nothing in
		 * this file ties the trailing digit to arithmetic on the value.
		 */
		public static final int video_danmu_speed1=14986;
		public static final int video_danmu_speed2=14987;
		public static final int video_danmu_speed3=14988;
		public static final int video_danmu_speed4=14989;
		public static final int video_danmu_speed5=14990;
		public static final int video_delete_failed=14991;
		public static final int video_dm_sensitive_warning=14992;
		public static final int video_dm_to_fast=14993;
		public static final int video_download_buy_fail=14994;
		public static final int video_download_cancel=14995;
		public static final int video_download_empty_tips=14996;
		public static final int video_download_please_select=14997;
		public static final int video_download_quality=14998;
		public static final int video_download_select_all=14999;
		public static final int video_download_wait=15000;
		public static final int video_download_yes=15001;
		public static final int video_download_yes_number=15002;
		public static final int video_downloading=15003;
		public static final int video_fd_definition=15004;
		public static final int video_fd_px=15005;
		public static final int video_feedback=15006;
		public static final int video_gesture_jump_right=15007;
		public static final int video_has_collected=15008;
		public static final int video_hd_definition=15009;
		public static final int video_hd_px=15010;
		public static final int video_is_last=15011;
		public static final int video_ld_definition=15012;
		public static final int video_ld_px=15013;
		public static final int video_limited_copyright=15014;
		public static final int video_more_operate_collection=15015;
		public static final int video_more_operate_download=15016;
		public static final int video_more_operate_feedback=15017;
		public static final int video_more_operate_light=15018;
		public static final int video_more_operate_speed=15019;
		public static final int video_more_operate_volume=15020;
		public static final int video_mts_fhd_definition=15021;
		public static final int video_mts_fhd_px=15022;
		public static final int video_mts_hd_definition=15023;
		public static final int video_mts_hd_px=15024;
		public static final int video_mts_ld_definition=15025;
		public static final int video_mts_ld_px=15026;
		public static final int video_mts_sd_definition=15027;
		public static final int video_mts_sd_px=15028;
		public static final int video_mts_xld_definition=15029;
		public static final int video_mts_xld_px=15030;
		public static final int video_need_network=15031;
		public static final int video_need_try=15032;
		public static final int video_net_4g_tips=15033;
		public static final int video_net_keep_play=15034;
		public static final int video_net_tips=15035;
		public static final int video_network_err=15036;
		public static final int video_next_chapter_tips=15037;
		public static final int video_next_relate_tips=15038;
		public static final int video_only_wifi_play=15039;
		public static final int video_original_comic_hot=15040;
		public static final int video_original_comic_update=15041;
		public static final int video_play=15042;
		public static final int video_play_error=15043;
		public static final int video_play_loading=15044;
		public static final int video_play_num=15045;
		public static final int video_play_preparing=15046;
		public static final int video_preview_tips=15047;
		public static final int video_preview_tips1=15048;
		public static final int video_preview_tips2=15049;
		public static final int video_preview_tips3=15050;
		public static final int video_relate_can_not_download=15051;
		public static final int video_reload=15052;
		public static final int video_replay=15053;
		public static final int video_sd_definition=15054;
		public static final int video_sd_px=15055;
		public static final int video_seek_watch_duration=15056;
		public static final int video_set_playing=15057;
		public static final int video_share_content=15058;
		public static final int video_share_title=15059;
		/**
		 * video_speed_1 to video_speed_5 are 15060 to 15064; a caller that derived one from
		 * another by adding would depend on this contiguity, which renumbering would break.
		 */
		public static final int video_speed_1=15060;
		public static final int video_speed_2=15061;
		public static final int video_speed_3=15062;
		public static final int video_speed_4=15063;
		public static final int video_speed_5=15064;
		public static final int video_star_follow_count=15065;
		public static final int video_start_all=15066;
		public static final int video_state_err=15067;
		public static final int video_stop_all=15068;
		public static final int video_tips_quality=15069;
		public static final int video_tips_speed=15070;
		public static final int video_title_edt_hint=15071;
		public static final int video_total_chapters=15072;
		public static final int video_total_chapters_up=15073;
		public static final int video_trailers_end=15074;
		public static final int video_trailers_login=15075;
		public static final int video_trailers_replay=15076;
		public static final int video_trailers_tips=15077;
		public static final int video_update_to=15078;
		public static final int video_update_to_up=15079;
		public static final int vip_average=15080;
		public static final int vip_current_account=15081;
		public static final int vip_days=15082;
		public static final int vip_detail=15083;
		public static final int vip_empty=15084;
		public static final int vip_expiration=15085;
		public static final int vip_give_time=15086;
		public static final int vip_hint=15087;
		public static final int vip_hint_1=15088;
		public static final int vip_not_buy=15089;
		public static final int vip_price=15090;
		public static final int vip_price_new=15091;
		public static final int vip_privilege=15092;
		/**
		 * vip_privilege1 (15093) is followed by vip_privilege10, 11 and 12 (15094 to 15096), then
		 * vip_privilege1_des (15097), then vip_privilege2 (15098): digits sort before '_', and
		 * names compare character by character.
		 */
		public static final int vip_privilege1=15093;
		public static final int vip_privilege10=15094;
		public static final int vip_privilege11=15095;
		public static final int vip_privilege12=15096;
		public static final int vip_privilege1_des=15097;
		public static final int vip_privilege2=15098;
		public static final int vip_privilege3=15099;
		public static final int vip_privilege4=15100;
		public static final int vip_privilege5=15101;
		public static final int vip_privilege6=15102;
		public static final int vip_privilege7=15103;
		public static final int vip_privilege8=15104;
		public static final int vip_privilege9=15105;
		public static final int vip_privilege_future=15106;
		public static final int vip_task_hint=15107;
		public static final int vip_task_up_hint=15108;
		public static final int vip_time_hint=15109;
		public static final int vip_title=15110;
		public static final int vip_title_sub=15111;
		public static final int vote_end_time=15112;
		public static final int vote_end_timed=15113;
		public static final int vote_total_user=15114;
		public static final int wait_get_coins=15115;
		public static final int wait_get_coins_up=15116;
		public static final int wait_wei_xin=15117;
		public static final int web_from_hint=15118;
		public static final int week_task_read_comic_time=15119;
		public static final int wei_xin=15120;
		public static final int welfare_center_allact=15121;
		public static final int welfare_center_des=15122;
		public static final int welfare_center_empty_hint=15123;
		public static final int welfare_center_free_reading=15124;
		public static final int welfare_center_recommend=15125;
		public static final int welfare_center_title=15126;
		public static final int what_is_clock=15127;
		public static final int what_to_want=15128;
		public static final int you_read_my_cast=15129;
		/**
		 * young_mode_ entries take 15130 to 15140; young_mode_time_desc1 and desc2 are 15139 and
		 * 15140.
		 */
		public static final int young_mode_close=15130;
		public static final int young_mode_desc=15131;
		public static final int young_mode_name=15132;
		public static final int young_mode_open=15133;
		public static final int young_mode_pwd_confirm_desc=15134;
		public static final int young_mode_pwd_confirm_title=15135;
		public static final int young_mode_pwd_desc=15136;
		public static final int young_mode_pwd_display=15137;
		public static final int young_mode_pwd_title=15138;
		public static final int young_mode_time_desc1=15139;
		public static final int young_mode_time_desc2=15140;
		/**
		 * The last four strings, 15141 to 15144, share a lowercase prefix that sorts after
		 * "young".
		 */
		public static final int zxing_app_name=15141;
		public static final int zxing_button_ok=15142;
		public static final int zxing_msg_camera_framework_bug=15143;
		public static final int zxing_msg_default_status=15144;
    }

	/**
	 * Id values here form three runs: 5359 to 5839, 8914 to 9331, and 17660 to 17919. The last run
	 * sits under its own comment and is ordered by name on its own, apart from the first two.
	 */
	public static final class id {
		/**
		 * iv_parise_3 is 5359, the lowest id here; the same stem without the suffix, iv_parise, is
		 * 17727 in the last run, so related names can be far apart in value.
		 */
		public static final int iv_parise_3 = 5359;
		public static final int iv_paypal = 5360;
		public static final int iv_phone = 5361;
		public static final int iv_pic = 5362;
		public static final int iv_pic_count = 5363;
		public static final int iv_pic_icon = 5364;
		public static final int iv_plus = 5365;
		public static final int iv_plus_fc = 5366;
		public static final int iv_pop_bg = 5367;
		public static final int iv_praise = 5368;
		public static final int iv_praise_t = 5369;
		public static final int iv_preparing = 5370;
		public static final int iv_previous1 = 5371;
		public static final int iv_previous2 = 5372;
		/**
		 * Digits again sort as text: iv_privilege_1 is 5373, iv_privilege_10 5374, iv_privilege_11
		 * 5375, and iv_privilege_2 only then at 5376.
		 */
		public static final int iv_privilege_1 = 5373;
		public static final int iv_privilege_10 = 5374;
		public static final int iv_privilege_11 = 5375;
		public static final int iv_privilege_2 = 5376;
		public static final int iv_privilege_3 = 5377;
		public static final int iv_privilege_4 = 5378;
		public static final int iv_privilege_5 = 5379;
		public static final int iv_privilege_6 = 5380;
		public static final int iv_privilege_7 = 5381;
		public static final int iv_privilege_8 = 5382;
		public static final int iv_privilege_9 = 5383;
		public static final int iv_produce_avatar = 5384;
		public static final int iv_product_bug = 5385;
		public static final int iv_progress = 5386;
		public static final int iv_progress_bg = 5387;
		public static final int iv_pt_back = 5388;
		public static final int iv_pt_full_screen = 5389;
		public static final int iv_pt_play = 5390;
		public static final int iv_push_msg = 5391;
		public static final int iv_qq = 5392;
		public static final int iv_qr = 5393;
		public static final int iv_rank = 5394;
		public static final int iv_rank_all = 5395;
		public static final int iv_rank_icon = 5396;
		public static final int iv_rank_info = 5397;
		public static final int iv_read = 5398;
		public static final int iv_read_speed_add = 5399;
		public static final int iv_read_speed_add_h = 5400;
		public static final int iv_read_speed_reduce = 5401;
		public static final int iv_read_speed_reduce_h = 5402;
		public static final int iv_read_start_stop = 5403;
		public static final int iv_reason = 5404;
		public static final int iv_receive = 5405;
		public static final int iv_recharge_hot = 5406;
		public static final int iv_recharge_jt = 5407;
		public static final int iv_recommend = 5408;
		public static final int iv_refresh = 5409;
		public static final int iv_renqi = 5410;
		public static final int iv_report_img = 5411;
		public static final int iv_right = 5412;
		public static final int iv_right_act = 5413;
		public static final int iv_role = 5414;
		public static final int iv_root_bg = 5415;
		public static final int iv_rule = 5416;
		public static final int iv_save_avatar = 5417;
		public static final int iv_scanner = 5418;
		/**
		 * iv_score1 to iv_score5 take 5419 to 5423 in a row; each is its own constant, so code
		 * that picks one by index has to map the index itself.
		 */
		public static final int iv_score1 = 5419;
		public static final int iv_score2 = 5420;
		public static final int iv_score3 = 5421;
		public static final int iv_score4 = 5422;
		public static final int iv_score5 = 5423;
		public static final int iv_search = 5424;
		public static final int iv_search_filter_tag = 5425;
		public static final int iv_search_orderby_tag = 5426;
		public static final int iv_seek = 5427;
		public static final int iv_select = 5428;
		public static final int iv_select1 = 5429;
		public static final int iv_select2 = 5430;
		public static final int iv_select3 = 5431;
		public static final int iv_select4 = 5432;
		public static final int iv_select5 = 5433;
		public static final int iv_select6 = 5434;
		public static final int iv_select_all = 5435;
		public static final int iv_select_l_list = 5436;
		public static final int iv_select_left = 5437;
		public static final int iv_select_list = 5438;
		public static final int iv_select_qq_pay = 5439;
		public static final int iv_select_right = 5440;
		public static final int iv_select_weix_pay = 5441;
		public static final int iv_selecter = 5442;
		public static final int iv_selecter_remember = 5443;
		public static final int iv_selector_ali_pay = 5444;
		public static final int iv_selector_comic = 5445;
		public static final int iv_selector_file = 5446;
		public static final int iv_selector_paypal = 5447;
		public static final int iv_send_gift = 5448;
		public static final int iv_send_status = 5449;
		public static final int iv_setting_guide_hint = 5450;
		public static final int iv_sex = 5451;
		public static final int iv_sex1 = 5452;
		public static final int iv_sex2 = 5453;
		public static final int iv_sex_rank1 = 5454;
		public static final int iv_sex_rank2 = 5455;
		public static final int iv_sex_rank3 = 5456;
		public static final int iv_share = 5457;
		public static final int iv_share0 = 5458;
		public static final int iv_share_circle = 5459;
		public static final int iv_share_qq = 5460;
		public static final int iv_share_qqzone = 5461;
		public static final int iv_share_wechat = 5462;
		public static final int iv_share_weibo = 5463;
		public static final int iv_share_wenhao = 5464;
		public static final int iv_shop_bluepink = 5465;
		public static final int iv_shop_top_light = 5466;
		public static final int iv_sign = 5467;
		public static final int iv_sign_status = 5468;
		public static final int iv_sign_success = 5469;
		public static final int iv_sign_success_card_coin = 5470;
		public static final int iv_sign_success_card_exp = 5471;
		public static final int iv_sign_success_coin = 5472;
		public static final int iv_sign_success_exp = 5473;
		public static final int iv_sina = 5474;
		public static final int iv_small_horn = 5475;
		public static final int iv_sort_type = 5476;
		public static final int iv_star_cover = 5477;
		public static final int iv_star_cover_0 = 5478;
		public static final int iv_star_cover_1 = 5479;
		public static final int iv_state = 5480;
		public static final int iv_status = 5481;
		public static final int iv_status_download = 5482;
		public static final int iv_status_fold = 5483;
		public static final int iv_status_unfold = 5484;
		public static final int iv_step_delete = 5485;
		public static final int iv_step_left = 5486;
		public static final int iv_step_right = 5487;
		public static final int iv_step_save = 5488;
		public static final int iv_support1 = 5489;
		public static final int iv_support2 = 5490;
		public static final int iv_support3 = 5491;
		public static final int iv_support4 = 5492;
		public static final int iv_switch = 5493;
		public static final int iv_tab = 5494;
		public static final int iv_tag = 5495;
		public static final int iv_tag_edit = 5496;
		public static final int iv_target_type = 5497;
		public static final int iv_task = 5498;
		public static final int iv_task_hint = 5499;
		public static final int iv_task_jt = 5500;
		public static final int iv_task_read_time = 5501;
		public static final int iv_task_receive_tips = 5502;
		public static final int iv_task_wenhao = 5503;
		public static final int iv_tequan = 5504;
		public static final int iv_thumb = 5505;
		public static final int iv_timing_wenhao = 5506;
		public static final int iv_tip = 5507;
		public static final int iv_tip1 = 5508;
		public static final int iv_tip2 = 5509;
		public static final int iv_tips = 5510;
		public static final int iv_title = 5511;
		public static final int iv_title_arrow = 5512;
		public static final int iv_title_bg = 5513;
		public static final int iv_title_share = 5514;
		public static final int iv_tool_bar_right_tag = 5515;
		public static final int iv_tool_bar_title_tag = 5516;
		public static final int iv_top = 5517;
		public static final int iv_top_bg = 5518;
		public static final int iv_top_desc_cat = 5519;
		public static final int iv_topic = 5520;
		public static final int iv_topic_cover = 5521;
		public static final int iv_topic_icon = 5522;
		public static final int iv_topic_insert = 5523;
		public static final int iv_type = 5524;
		public static final int iv_type_rank1 = 5525;
		public static final int iv_type_rank2 = 5526;
		public static final int iv_type_rank3 = 5527;
		public static final int iv_upload = 5528;
		public static final int iv_user = 5529;
		public static final int iv_user1 = 5530;
		public static final int iv_user2 = 5531;
		public static final int iv_user3 = 5532;
		/**
		 * iv_userName_hint (5533) comes before iv_user_avatar (5534) because 'N' sorts before '_'
		 * by character code.
		 */
		public static final int iv_userName_hint = 5533;
		public static final int iv_user_avatar = 5534;
		public static final int iv_user_avatar1 = 5535;
		public static final int iv_user_avatar2 = 5536;
		public static final int iv_user_badge1 = 5537;
		public static final int iv_user_badge2 = 5538;
		public static final int iv_user_badge3 = 5539;
		public static final int iv_user_badge4 = 5540;
		public static final int iv_user_flag = 5541;
		public static final int iv_user_flag1 = 5542;
		public static final int iv_user_flag2 = 5543;
		public static final int iv_user_flag3 = 5544;
		public static final int iv_user_flag_1 = 5545;
		public static final int iv_user_focus = 5546;
		public static final int iv_user_gender = 5547;
		public static final int iv_user_head = 5548;
		public static final int iv_user_icon = 5549;
		public static final int iv_user_id_card_front = 5550;
		public static final int iv_user_id_card_reverse = 5551;
		public static final int iv_user_sex = 5552;
		public static final int iv_user_vip_flag = 5553;
		public static final int iv_verification = 5554;
		public static final int iv_verificationed_bg = 5555;
		public static final int iv_video = 5556;
		public static final int iv_video1 = 5557;
		public static final int iv_video2 = 5558;
		public static final int iv_video3 = 5559;
		public static final int iv_video4 = 5560;
		public static final int iv_video_1 = 5561;
		public static final int iv_video_2 = 5562;
		public static final int iv_video_3 = 5563;
		public static final int iv_video_4 = 5564;
		public static final int iv_video_5 = 5565;
		public static final int iv_video_6 = 5566;
		public static final int iv_vip = 5567;
		public static final int iv_vip1 = 5568;
		public static final int iv_vip2 = 5569;
		public static final int iv_vip3 = 5570;
		public static final int iv_vip_1 = 5571;
		public static final int iv_vip_flag = 5572;
		public static final int iv_vip_icon = 5573;
		public static final int iv_vip_rank1 = 5574;
		public static final int iv_vip_rank2 = 5575;
		public static final int iv_vip_rank3 = 5576;
		public static final int iv_vote = 5577;
		public static final int iv_vote_close = 5578;
		public static final int iv_week_hot_order = 5579;
		public static final int iv_wei_xin = 5580;
		public static final int iv_weibo = 5581;
		public static final int iv_weixin = 5582;
		public static final int iv_welfare_center_enter = 5583;
		public static final int iv_welfare_jt = 5584;
		public static final int iv_welfare_receive_tips = 5585;
		public static final int iv_wx = 5586;
		/**
		 * From here the first run leaves the iv_ names and continues through other prefixes up to
		 * 5839.
		 */
		public static final int iym_iv_bg = 5587;
		public static final int jhsdk_ad_sougou_splash_view = 5588;
		public static final int jhsdk_csj_interstitial_btn_close = 5589;
		public static final int jhsdk_csj_interstitial_container = 5590;
		public static final int jhsdk_feedlist_ad_container = 5591;
		public static final int jhsdk_feedlist_debug_infos = 5592;
		public static final int jhsdk_feedlist_gdt_media_view = 5593;
		public static final int jhsdk_feedlist_gdt_native_ad_container = 5594;
		public static final int jhsdk_feedlist_gdt_native_ad_ll_container = 5595;
		public static final int jhsdk_feedlist_sougou_native_ad_container = 5596;
		public static final int jhsdk_feedlist_sougou_native_ad_ll_container = 5597;
		public static final int jhsdk_skip_text_zuiyou = 5598;
		public static final int jueh_api_feedlist_ad_frame_container = 5599;
		public static final int juhe_ad_container = 5600;
		public static final int juhe_ad_root_layout = 5601;
		public static final int juhe_sdk_default_skip_textview = 5602;
		public static final int juhe_skip_layout = 5603;
		/**
		 * jumpToEnd (5604) and jumpToStart (5605) are camel-case names in the same run; 'E' sorts
		 * before 'S'.
		 */
		public static final int jumpToEnd = 5604;
		public static final int jumpToStart = 5605;
		public static final int jump_tv = 5606;
		public static final int kllk_install_tv = 5607;
		public static final int ksad_actionbar_black_style_h5 = 5608;
		public static final int ksad_actionbar_landscape_vertical = 5609;
		public static final int ksad_actionbar_portrait_horizontal = 5610;
		public static final int ksad_ad_desc = 5611;
		public static final int ksad_ad_dislike = 5612;
		public static final int ksad_ad_download_container = 5613;
		public static final int ksad_ad_h5_container = 5614;
		public static final int ksad_ad_image = 5615;
		public static final int ksad_ad_image_left = 5616;
		public static final int ksad_ad_image_mid = 5617;
		public static final int ksad_ad_image_right = 5618;
		public static final int ksad_ad_label_play_bar = 5619;
		public static final int ksad_ad_light_convert_btn = 5620;
		public static final int ksad_ad_normal_container = 5621;
		public static final int ksad_ad_normal_convert_btn = 5622;
		public static final int ksad_ad_normal_des = 5623;
		public static final int ksad_ad_normal_title = 5624;
		public static final int ksad_app_ad_desc = 5625;
		public static final int ksad_app_container = 5626;
		public static final int ksad_app_desc = 5627;
		public static final int ksad_app_download = 5628;
		public static final int ksad_app_download_before = 5629;
		public static final int ksad_app_download_btn = 5630;
		public static final int ksad_app_download_btn_cover = 5631;
		public static final int ksad_app_download_count = 5632;
		public static final int ksad_app_download_cover = 5633;
		public static final int ksad_app_icon = 5634;
		public static final int ksad_app_introduce = 5635;
		public static final int ksad_app_name = 5636;
		public static final int ksad_app_score = 5637;
		public static final int ksad_app_title = 5638;
		public static final int ksad_bottom_container = 5639;
		public static final int ksad_card_ad_desc = 5640;
		public static final int ksad_card_app_close = 5641;
		public static final int ksad_card_app_container = 5642;
		public static final int ksad_card_app_desc = 5643;
		public static final int ksad_card_app_download_btn = 5644;
		public static final int ksad_card_app_download_count = 5645;
		public static final int ksad_card_app_icon = 5646;
		public static final int ksad_card_app_name = 5647;
		public static final int ksad_card_app_score = 5648;
		public static final int ksad_card_app_score_container = 5649;
		public static final int ksad_card_close = 5650;
		public static final int ksad_card_h5_container = 5651;
		public static final int ksad_card_h5_open_btn = 5652;
		public static final int ksad_click_mask = 5653;
		public static final int ksad_close_btn = 5654;
		public static final int ksad_container = 5655;
		public static final int ksad_continue_btn = 5656;
		public static final int ksad_data_flow_container = 5657;
		public static final int ksad_data_flow_play_btn = 5658;
		public static final int ksad_data_flow_play_tip = 5659;
		public static final int ksad_detail_call_btn = 5660;
		public static final int ksad_detail_close_btn = 5661;
		public static final int ksad_detail_reward_icon = 5662;
		public static final int ksad_detail_reward_icon_new = 5663;
		public static final int ksad_detail_reward_tip_new = 5664;
		public static final int ksad_download_bar = 5665;
		public static final int ksad_download_bar_cover = 5666;
		public static final int ksad_download_container = 5667;
		public static final int ksad_download_icon = 5668;
		public static final int ksad_download_install = 5669;
		public static final int ksad_download_name = 5670;
		public static final int ksad_download_percent_num = 5671;
		public static final int ksad_download_progress = 5672;
		public static final int ksad_download_progress_cover = 5673;
		public static final int ksad_download_size = 5674;
		public static final int ksad_download_status = 5675;
		public static final int ksad_download_tips_web_card_webView = 5676;
		public static final int ksad_end_close_btn = 5677;
		public static final int ksad_end_left_call_btn = 5678;
		public static final int ksad_end_reward_icon = 5679;
		public static final int ksad_end_reward_icon_layout = 5680;
		public static final int ksad_end_reward_icon_new_left = 5681;
		public static final int ksad_end_reward_icon_new_right = 5682;
		public static final int ksad_end_right_call_btn = 5683;
		public static final int ksad_feed_video_container = 5684;
		public static final int ksad_h5_ad_desc = 5685;
		public static final int ksad_h5_container = 5686;
		public static final int ksad_h5_desc = 5687;
		public static final int ksad_h5_open = 5688;
		public static final int ksad_h5_open_btn = 5689;
		public static final int ksad_h5_open_cover = 5690;
		public static final int ksad_image_container = 5691;
		public static final int ksad_item_touch_helper_previous_elevation = 5692;
		public static final int ksad_kwad_titlebar_title = 5693;
		public static final int ksad_kwad_web_navi_back = 5694;
		public static final int ksad_kwad_web_navi_close = 5695;
		public static final int ksad_kwad_web_title_bar = 5696;
		public static final int ksad_kwad_web_titlebar = 5697;
		public static final int ksad_message_toast_txt = 5698;
		public static final int ksad_mini_web_card_container = 5699;
		public static final int ksad_mini_web_card_webView = 5700;
		public static final int ksad_play_detail_top_toolbar = 5701;
		public static final int ksad_play_end_top_toolbar = 5702;
		public static final int ksad_play_end_web_card_container = 5703;
		public static final int ksad_play_web_card_webView = 5704;
		public static final int ksad_preload_container = 5705;
		public static final int ksad_product_name = 5706;
		public static final int ksad_progress_bg = 5707;
		public static final int ksad_recycler_container = 5708;
		public static final int ksad_recycler_view = 5709;
		public static final int ksad_reward_container_new = 5710;
		public static final int ksad_reward_mini_card_close = 5711;
		public static final int ksad_root_container = 5712;
		public static final int ksad_score_fifth = 5713;
		public static final int ksad_score_fourth = 5714;
		public static final int ksad_skip_icon = 5715;
		public static final int ksad_splash_background = 5716;
		public static final int ksad_splash_foreground = 5717;
		public static final int ksad_splash_logo_container = 5718;
		public static final int ksad_splash_logo_icon = 5719;
		public static final int ksad_splash_logo_text = 5720;
		public static final int ksad_splash_preload_tips = 5721;
		public static final int ksad_splash_root_container = 5722;
		public static final int ksad_splash_skip_time = 5723;
		public static final int ksad_splash_sound = 5724;
		public static final int ksad_splash_video_player = 5725;
		public static final int ksad_splash_web_card_webView = 5726;
		public static final int ksad_status_tv = 5727;
		public static final int ksad_tf_h5_ad_desc = 5728;
		public static final int ksad_tf_h5_open_btn = 5729;
		public static final int ksad_title = 5730;
		public static final int ksad_top_container = 5731;
		public static final int ksad_top_container_product = 5732;
		public static final int ksad_top_outer = 5733;
		public static final int ksad_video_app_tail_frame = 5734;
		public static final int ksad_video_complete_app_container = 5735;
		public static final int ksad_video_complete_h5_container = 5736;
		public static final int ksad_video_container = 5737;
		public static final int ksad_video_control_container = 5738;
		public static final int ksad_video_control_fullscreen = 5739;
		public static final int ksad_video_control_fullscreen_container = 5740;
		public static final int ksad_video_control_fullscreen_title = 5741;
		public static final int ksad_video_control_play_button = 5742;
		public static final int ksad_video_control_play_duration = 5743;
		public static final int ksad_video_control_play_status = 5744;
		public static final int ksad_video_control_play_total = 5745;
		public static final int ksad_video_count_down = 5746;
		public static final int ksad_video_count_down_new = 5747;
		public static final int ksad_video_cover = 5748;
		public static final int ksad_video_cover_image = 5749;
		public static final int ksad_video_error_container = 5750;
		public static final int ksad_video_fail_tip = 5751;
		public static final int ksad_video_first_frame = 5752;
		public static final int ksad_video_first_frame_container = 5753;
		public static final int ksad_video_h5_tail_frame = 5754;
		public static final int ksad_video_landscape_horizontal = 5755;
		public static final int ksad_video_landscape_vertical = 5756;
		public static final int ksad_video_network_unavailable = 5757;
		public static final int ksad_video_place_holder = 5758;
		public static final int ksad_video_play_bar_app_landscape = 5759;
		public static final int ksad_video_play_bar_app_portrait = 5760;
		public static final int ksad_video_play_bar_h5 = 5761;
		public static final int ksad_video_player = 5762;
		public static final int ksad_video_portrait_horizontal = 5763;
		public static final int ksad_video_portrait_vertical = 5764;
		public static final int ksad_video_progress = 5765;
		public static final int ksad_video_sound_switch = 5766;
		public static final int ksad_video_tail_frame = 5767;
		public static final int ksad_video_tail_frame_container = 5768;
		public static final int ksad_video_text_below = 5769;
		public static final int ksad_video_thumb_container = 5770;
		public static final int ksad_video_thumb_image = 5771;
		public static final int ksad_video_thumb_img = 5772;
		public static final int ksad_video_thumb_left = 5773;
		public static final int ksad_video_thumb_mid = 5774;
		public static final int ksad_video_thumb_right = 5775;
		public static final int ksad_video_webView = 5776;
		public static final int ksad_video_webview = 5777;
		public static final int ksad_web_card_container = 5778;
		public static final int ksad_web_card_frame = 5779;
		public static final int ksad_web_card_webView = 5780;
		public static final int ksad_web_download_container = 5781;
		public static final int ksad_web_download_progress = 5782;
		public static final int ksad_web_tip_bar = 5783;
		public static final int ksad_web_tip_bar_textview = 5784;
		public static final int ksad_web_tip_close_btn = 5785;
		public static final int ksad_web_video_seek_bar = 5786;
		public static final int labeled = 5787;
		public static final int largeLabel = 5788;
		public static final int large_main_image = 5789;
		public static final int large_outer_view = 5790;
		public static final int large_title = 5791;
		public static final int layout = 5792;
		public static final int layout_aspect_ratio = 5793;
		public static final int layout_content = 5794;
		public static final int layout_rotate_wheel = 5795;
		public static final int layout_scale_wheel = 5796;
		public static final int layout_version_2 = 5797;
		public static final int left = 5798;
		public static final int left_add = 5799;
		public static final int left_desc = 5800;
		public static final int left_main_image = 5801;
		public static final int left_outer_view = 5802;
		public static final int left_title = 5803;
		public static final int light_view = 5804;
		/**
		 * line is 5805, line1 5806, line10 5807, and line2 5813, because names compare as text,
		 * not as numbers.
		 */
		public static final int line = 5805;
		public static final int line1 = 5806;
		public static final int line10 = 5807;
		public static final int line12 = 5808;
		public static final int line13 = 5809;
		public static final int line14 = 5810;
		public static final int line15 = 5811;
		public static final int line16 = 5812;
		public static final int line2 = 5813;
		public static final int line3 = 5814;
		public static final int line4 = 5815;
		public static final int line5 = 5816;
		public static final int line6 = 5817;
		public static final int line7 = 5818;
		public static final int line8 = 5819;
		public static final int line9 = 5820;
		/**
		 * line_1 to line_3 (5821 to 5823) are separate from line1 to line3 (5806, 5813, 5814); the
		 * underscore makes them different constants.
		 */
		public static final int line_1 = 5821;
		public static final int line_2 = 5822;
		public static final int line_3 = 5823;
		public static final int line_bottom = 5824;
		public static final int line_chart = 5825;
		public static final int line_danmu_head = 5826;
		public static final int line_del = 5827;
		public static final int line_empty = 5828;
		public static final int line_footer = 5829;
		public static final int line_histroy = 5830;
		public static final int line_hot = 5831;
		public static final int line_last_cross = 5832;
		public static final int line_mall = 5833;
		public static final int line_novel = 5834;
		public static final int line_plus_fine = 5835;
		public static final int line_reply = 5836;
		public static final int line_report = 5837;
		public static final int line_school1 = 5838;
		public static final int line_school2 = 5839;

        /**
         * The second run starts at 8914 with tv_star_introduction_0 and continues in name order to
         * 9331.
         */
        public static final int tv_star_introduction_0 = 8914;
        public static final int tv_star_introduction_1 = 8915;
        public static final int tv_star_more = 8916;
        public static final int tv_star_name = 8917;
        public static final int tv_star_name_0 = 8918;
        public static final int tv_star_name_1 = 8919;
        public static final int tv_star_number = 8920;
        public static final int tv_star_title = 8921;
        public static final int tv_star_title_num = 8922;
        public static final int tv_stars_count = 8923;
        public static final int tv_start_title = 8924;
        public static final int tv_startlite_dynamic_desc = 8925;
        public static final int tv_startlite_dynamic_time = 8926;
        public static final int tv_startlite_dynamic_type = 8927;
        public static final int tv_state = 8928;
        public static final int tv_status = 8929;
        public static final int tv_strategy = 8930;
        public static final int tv_sub_child_message_0 = 8931;
        public static final int tv_sub_child_message_1 = 8932;
        public static final int tv_sub_message = 8933;
        public static final int tv_sub_title = 8934;
        public static final int tv_sub_toast = 8935;
        public static final int tv_subscribe_clock = 8936;
        public static final int tv_subscribe_num = 8937;
        public static final int tv_subscribe_remind = 8938;
        public static final int tv_subtitle = 8939;
        public static final int tv_success_time = 8940;
        public static final int tv_success_time2 = 8941;
        public static final int tv_sum = 8942;
        public static final int tv_support = 8943;
        public static final int tv_support1 = 8944;
        public static final int tv_support2 = 8945;
        public static final int tv_support3 = 8946;
        public static final int tv_support4 = 8947;
        public static final int tv_support_createtime = 8948;
        public static final int tv_support_desc1 = 8949;
        public static final int tv_support_desc2 = 8950;
        public static final int tv_support_desc31 = 8951;
        public static final int tv_support_num = 8952;
        public static final int tv_support_num1 = 8953;
        public static final int tv_support_num2 = 8954;
        public static final int tv_support_num3 = 8955;
        public static final int tv_sure = 8956;
        public static final int tv_switch = 8957;
        public static final int tv_tab = 8958;
        public static final int tv_tab_text = 8959;
        public static final int tv_tag = 8960;
        public static final int tv_tag1 = 8961;
        public static final int tv_tag2 = 8962;
        public static final int tv_tag3 = 8963;
        public static final int tv_tag_1 = 8964;
        public static final int tv_tag_2 = 8965;
        public static final int tv_tag_3 = 8966;
        public static final int tv_tags = 8967;
        public static final int tv_target = 8968;
        public static final int tv_target_num = 8969;
        public static final int tv_task = 8970;
        public static final int tv_task_acer = 8971;
        public static final int tv_task_count_down = 8972;
        public static final int tv_task_des = 8973;
        public static final int tv_task_detail = 8974;
        public static final int tv_task_growth_value = 8975;
        public static final int tv_task_hint = 8976;
        public static final int tv_task_name = 8977;
        public static final int tv_task_read_time = 8978;
        public static final int tv_task_reward = 8979;
        public static final int tv_task_state = 8980;
        public static final int tv_task_state_progress_value = 8981;
        public static final int tv_task_time = 8982;
        public static final int tv_task_vip_hint = 8983;
        public static final int tv_team_name = 8984;
        public static final int tv_team_number = 8985;
        public static final int tv_tequan = 8986;
        public static final int tv_test = 8987;
        public static final int tv_ticket_desc = 8988;
        public static final int tv_ticket_num = 8989;
        public static final int tv_ticket_type = 8990;
        public static final int tv_time = 8991;
        public static final int tv_time_1 = 8992;
        public static final int tv_time_2 = 8993;
        public static final int tv_time_3 = 8994;
        public static final int tv_time_before = 8995;
        public static final int tv_time_down = 8996;
        public static final int tv_time_rank_latitude_type = 8997;
        public static final int tv_time_view = 8998;
        public static final int tv_timing_btn = 8999;
        public static final int tv_timing_des = 9000;
        public static final int tv_timing_limit = 9001;
        public static final int tv_tip = 9002;
        public static final int tv_tip1 = 9003;
        public static final int tv_tip2 = 9004;
        public static final int tv_tip_num = 9005;
        public static final int tv_tip_top = 9006;
        public static final int tv_tips = 9007;
        public static final int tv_tips1 = 9008;
        public static final int tv_tips2 = 9009;
        public static final int tv_tips3 = 9010;
        public static final int tv_tips_top = 9011;
        /**
         * tv_title is 9012 and tv_title0 to tv_title4 are 9013 to 9017; tv_title_2 (9018) is a
         * different constant from tv_title2 (9015).
         */
        public static final int tv_title = 9012;
        public static final int tv_title0 = 9013;
        public static final int tv_title1 = 9014;
        public static final int tv_title2 = 9015;
        public static final int tv_title3 = 9016;
        public static final int tv_title4 = 9017;
        public static final int tv_title_2 = 9018;
        public static final int tv_title_des = 9019;
        public static final int tv_title_input_number = 9020;
        public static final int tv_title_reply = 9021;
        public static final int tv_title_time = 9022;
        public static final int tv_title_tip = 9023;
        public static final int tv_title_top = 9024;
        public static final int tv_title_top1 = 9025;
        public static final int tv_title_top2 = 9026;
        public static final int tv_title_top3 = 9027;
        public static final int tv_title_type = 9028;
        public static final int tv_title_without_img = 9029;
        public static final int tv_to_feedback = 9030;
        public static final int tv_to_package = 9031;
        public static final int tv_to_qq = 9032;
        public static final int tv_toast = 9033;
        public static final int tv_toggle0 = 9034;
        public static final int tv_toggle1 = 9035;
        public static final int tv_toggle2 = 9036;
        public static final int tv_toggle_button = 9037;
        public static final int tv_toolbar_title = 9038;
        public static final int tv_top = 9039;
        public static final int tv_top_1 = 9040;
        public static final int tv_top_2 = 9041;
        public static final int tv_top_3 = 9042;
        public static final int tv_top_desc = 9043;
        public static final int tv_top_focus = 9044;
        public static final int tv_top_time = 9045;
        public static final int tv_topic = 9046;
        public static final int tv_topic_description = 9047;
        public static final int tv_topic_discuss = 9048;
        public static final int tv_topic_flow = 9049;
        public static final int tv_topic_focus = 9050;
        public static final int tv_topic_follow_count = 9051;
        public static final int tv_topic_more = 9052;
        public static final int tv_topic_title = 9053;
        public static final int tv_topics_all = 9054;
        public static final int tv_total = 9055;
        public static final int tv_total_num = 9056;
        public static final int tv_trumpet_count = 9057;
        public static final int tv_tuijianpiao = 9058;
        public static final int tv_tx_money = 9059;
        public static final int tv_type = 9060;
        public static final int tv_type_name = 9061;
        public static final int tv_un_black = 9062;
        public static final int tv_un_use_coupon = 9063;
        public static final int tv_unable_coupon_view = 9064;
        public static final int tv_unclaimed_user_coin = 9065;
        public static final int tv_unit = 9066;
        public static final int tv_unit_price = 9067;
        public static final int tv_up = 9068;
        public static final int tv_update = 9069;
        public static final int tv_update_dec = 9070;
        public static final int tv_update_info = 9071;
        public static final int tv_update_time = 9072;
        public static final int tv_update_time_location = 9073;
        public static final int tv_update_to = 9074;
        public static final int tv_upgrade_baijin = 9075;
        public static final int tv_upgrade_heijin = 9076;
        public static final int tv_upload = 9077;
        public static final int tv_use = 9078;
        public static final int tv_use_desc_fc = 9079;
        public static final int tv_use_num = 9080;
        public static final int tv_use_num_fc = 9081;
        public static final int tv_user = 9082;
        /**
         * tv_userName (9083) and tv_userName_1 (9084) come before tv_user_agreement (9085), since
         * 'N' sorts before '_'.
         */
        public static final int tv_userName = 9083;
        public static final int tv_userName_1 = 9084;
        public static final int tv_user_agreement = 9085;
        public static final int tv_user_badge_num = 9086;
        public static final int tv_user_coin = 9087;
        public static final int tv_user_count = 9088;
        public static final int tv_user_count_0 = 9089;
        public static final int tv_user_count_1 = 9090;
        public static final int tv_user_current_exp = 9091;
        public static final int tv_user_diamond = 9092;
        public static final int tv_user_focus = 9093;
        public static final int tv_user_get_date = 9094;
        public static final int tv_user_grade = 9095;
        public static final int tv_user_grade_hint = 9096;
        public static final int tv_user_grade_privilege_hint = 9097;
        public static final int tv_user_id = 9098;
        public static final int tv_user_id_card_front_hint = 9099;
        public static final int tv_user_id_card_name = 9100;
        public static final int tv_user_id_card_num = 9101;
        public static final int tv_user_id_card_reverse_hint = 9102;
        public static final int tv_user_level = 9103;
        public static final int tv_user_level_1 = 9104;
        public static final int tv_user_level_old = 9105;
        public static final int tv_user_name = 9106;
        public static final int tv_user_name1 = 9107;
        public static final int tv_user_name2 = 9108;
        public static final int tv_user_name_1 = 9109;
        public static final int tv_user_name_2 = 9110;
        public static final int tv_user_name_3 = 9111;
        public static final int tv_user_sign = 9112;
        public static final int tv_user_upgrade_exp_des = 9113;
        public static final int tv_user_upgrade_exp_num = 9114;
        public static final int tv_user_verified = 9115;
        /**
         * tv_verification_code_1 to _6 take 9116 to 9121 in a row.
         */
        public static final int tv_verification_code_1 = 9116;
        public static final int tv_verification_code_2 = 9117;
        public static final int tv_verification_code_3 = 9118;
        public static final int tv_verification_code_4 = 9119;
        public static final int tv_verification_code_5 = 9120;
        public static final int tv_verification_code_6 = 9121;
        public static final int tv_verificationed_id_card_name = 9122;
        public static final int tv_verificationed_id_card_num = 9123;
        public static final int tv_version = 9124;
        public static final int tv_version_current = 9125;
        public static final int tv_version_new = 9126;
        public static final int tv_video_play_num = 9127;
        public static final int tv_video_type = 9128;
        public static final int tv_video_update_time = 9129;
        public static final int tv_vip = 9130;
        public static final int tv_vip_coin = 9131;
        public static final int tv_vip_desc = 9132;
        public static final int tv_vip_gold = 9133;
        public static final int tv_vip_icon = 9134;
        public static final int tv_vip_number = 9135;
        public static final int tv_vip_per_price = 9136;
        public static final int tv_vip_price = 9137;
        public static final int tv_vip_price_old = 9138;
        public static final int tv_vip_price_old_desc = 9139;
        public static final int tv_vip_tag = 9140;
        public static final int tv_vip_time = 9141;
        public static final int tv_vote = 9142;
        public static final int tv_vote_content = 9143;
        public static final int tv_vote_count = 9144;
        public static final int tv_vote_percentage = 9145;
        public static final int tv_vote_total = 9146;
        public static final int tv_way = 9147;
        public static final int tv_week_hot_detail = 9148;
        public static final int tv_week_hot_num = 9149;
        public static final int tv_week_hot_order = 9150;
        public static final int tv_weixin_account = 9151;
        public static final int tv_welfare = 9152;
        public static final int tv_welfare_hint = 9153;
        public static final int tv_welfare_tag = 9154;
        public static final int tv_welfare_vip_hint = 9155;
        public static final int tv_wifi = 9156;
        public static final int tv_wifi_hint = 9157;
        public static final int tv_words_count = 9158;
        public static final int tv_wordscount = 9159;
        public static final int tv_xieyi = 9160;
        public static final int tv_xmj = 9161;
        public static final int tv_year_month = 9162;
        public static final int tv_yes = 9163;
        public static final int tv_yinsi = 9164;
        public static final int tv_young_mode = 9165;
        public static final int tv_young_mode_tip = 9166;
        public static final int tv_yuepiao = 9167;
        public static final int tv_zdj = 9168;
        public static final int tv_zhizun = 9169;
        /**
         * txtTitle (9170) comes after every tv_ name because 'x' sorts after 'v'.
         */
        public static final int txtTitle = 9170;
        public static final int type_group = 9171;
        public static final int ucrop = 9172;
        public static final int ucrop_frame = 9173;
        public static final int ucrop_photobox = 9174;
        public static final int ultra_comic_support = 9175;
        public static final int ultra_review = 9176;
        public static final int ultra_viewpager = 9177;
        public static final int ultra_viewpager_bottom = 9178;
        public static final int ultra_viewpager_line = 9179;
        public static final int unchecked = 9180;
        public static final int under_line = 9181;
        public static final int uniform = 9182;
        public static final int unlabeled = 9183;
        public static final int up = 9184;
        public static final int up_arrow = 9185;
        public static final int update_view = 9186;
        public static final int upper = 9187;
        public static final int useLogo = 9188;
        public static final int user_aggregation_info = 9189;
        public static final int user_name = 9190;
        public static final int user_tag = 9191;
        public static final int uv_gift_page = 9192;
        /**
         * v (9193) and v21 (9194) are complete names on their own; a shorter name sorts before any
         * longer name that starts with it.
         */
        public static final int v = 9193;
        public static final int v21 = 9194;
        public static final int version_layout = 9195;
        public static final int version_textview = 9196;
        public static final int vertical = 9197;
        public static final int video_fullView = 9198;
        public static final int video_layout = 9199;
        public static final int vie_phone_region_line = 9200;
        public static final int view = 9201;
        public static final int view1 = 9202;
        public static final int view2 = 9203;
        /**
         * viewPager is 9204, view_pager 9268 and viewpager 9300: three spellings, three unrelated
         * numbers.
         */
        public static final int viewPager = 9204;
        public static final int viewPager_emoji = 9205;
        public static final int viewSnsLayout2 = 9206;
        public static final int view_account_sure = 9207;
        public static final int view_alpha = 9208;
        public static final int view_apply_desc = 9209;
        public static final int view_auto_buy_line = 9210;
        public static final int view_auto_clock = 9211;
        public static final int view_bg = 9212;
        public static final int view_bg_bottom = 9213;
        public static final int view_bg_top = 9214;
        public static final int view_bind = 9215;
        public static final int view_bind_extension = 9216;
        public static final int view_bottom_space = 9217;
        public static final int view_chapter_head = 9218;
        public static final int view_chapter_pictures_selected = 9219;
        public static final int view_collect_goto_read_space = 9220;
        public static final int view_comic_cache_selected = 9221;
        public static final int view_comic_gredient = 9222;
        public static final int view_comic_triangle = 9223;
        public static final int view_content_week = 9224;
        public static final int view_count_down = 9225;
        public static final int view_cover = 9226;
        public static final int view_cover_recycler = 9227;
        public static final int view_dot = 9228;
        public static final int view_download_bg = 9229;
        public static final int view_empty = 9230;
        public static final int view_exit = 9231;
        public static final int view_eye_save = 9232;
        public static final int view_first = 9233;
        public static final int view_followed_btn = 9234;
        public static final int view_game_look = 9235;
        public static final int view_gra1 = 9236;
        public static final int view_grade_line = 9237;
        public static final int view_grade_line_excessive = 9238;
        public static final int view_head = 9239;
        public static final int view_header_space = 9240;
        public static final int view_header_time_indicate = 9241;
        public static final int view_lack_of_interactivity_selected = 9242;
        public static final int view_left_progress = 9243;
        public static final int view_line = 9244;
        public static final int view_line1 = 9245;
        public static final int view_line2 = 9246;
        public static final int view_line3 = 9247;
        public static final int view_line_score_1 = 9248;
        public static final int view_line_score_2 = 9249;
        public static final int view_line_score_3 = 9250;
        public static final int view_line_score_4 = 9251;
        public static final int view_line_score_5 = 9252;
        public static final int view_line_shadow = 9253;
        public static final int view_line_vertical = 9254;
        public static final int view_line_vote_1 = 9255;
        public static final int view_main_support1 = 9256;
        public static final int view_main_support2 = 9257;
        public static final int view_major = 9258;
        public static final int view_mask = 9259;
        public static final int view_network_testing_selected = 9260;
        public static final int view_notice = 9261;
        public static final int view_offset_helper = 9262;
        public static final int view_one = 9263;
        public static final int view_other_selected = 9264;
        public static final int view_oval = 9265;
        public static final int view_oval_small = 9266;
        public static final int view_overlay = 9267;
        public static final int view_pager = 9268;
        public static final int view_pay_guide = 9269;
        public static final int view_pop_bg = 9270;
        public static final int view_portrait_top_view = 9271;
        public static final int view_product_bug_selected = 9272;
        public static final int view_right_progress = 9273;
        public static final int view_rise_rank = 9274;
        public static final int view_s = 9275;
        public static final int view_search_bg = 9276;
        public static final int view_select = 9277;
        public static final int view_select_10 = 9278;
        public static final int view_select_100 = 9279;
        public static final int view_select_50 = 9280;
        public static final int view_set_dot = 9281;
        public static final int view_space = 9282;
        public static final int view_space_in = 9283;
        public static final int view_space_out = 9284;
        public static final int view_state_bar = 9285;
        public static final int view_status_bar = 9286;
        public static final int view_status_download_bg = 9287;
        public static final int view_support_num = 9288;
        public static final int view_three = 9289;
        public static final int view_tips = 9290;
        public static final int view_title_top1 = 9291;
        public static final int view_title_top2 = 9292;
        public static final int view_title_top3 = 9293;
        public static final int view_tool_bar_bg = 9294;
        public static final int view_toolbar = 9295;
        public static final int view_top = 9296;
        public static final int view_top_bg = 9297;
        public static final int view_tr = 9298;
        public static final int view_two = 9299;
        /**
         * viewpager at 9300 comes after every view_ name, because lowercase 'p' sorts after '_'.
         */
        public static final int viewpager = 9300;
        public static final int visible = 9301;
        public static final int vp_pager = 9302;
        public static final int vp_read_side_pager = 9303;
        public static final int vs_root = 9304;
        public static final int vt_game_scroll_content = 9305;
        public static final int vw_task_read_time_bg = 9306;
        public static final int web_frame = 9307;
        public static final int web_reply = 9308;
        public static final int web_view = 9309;
        public static final int withText = 9310;
        public static final int wrap = 9311;
        public static final int wrap_content = 9312;
        public static final int wrap_reverse = 9313;
        public static final int wrapper_controls = 9314;
        public static final int wrapper_reset_rotate = 9315;
        public static final int wrapper_rotate_by_angle = 9316;
        public static final int wrapper_states = 9317;
        public static final int wvPopwin = 9318;
        /**
         * The second run ends at 9331 with the entries sharing this lowercase prefix.
         */
        public static final int zxing_back_button = 9319;
        public static final int zxing_barcode_scanner = 9320;
        public static final int zxing_barcode_surface = 9321;
        public static final int zxing_camera_closed = 9322;
        public static final int zxing_camera_error = 9323;
        public static final int zxing_decode = 9324;
        public static final int zxing_decode_failed = 9325;
        public static final int zxing_decode_succeeded = 9326;
        public static final int zxing_possible_result_points = 9327;
        public static final int zxing_preview_failed = 9328;
        public static final int zxing_prewiew_size_ready = 9329;
        public static final int zxing_status_view = 9330;
        public static final int zxing_viewfinder_view = 9331;
		// Ids the code binds that the entries above do not hold; numbered above the highest value.
		public static final int appBarLayout = 17660;
		/**
		 * appBarLayout (17660) and appBar_layout (17661) differ only in style of spelling yet hold
		 * different numbers; 'L' sorts before '_'.
		 */
		public static final int appBar_layout = 17661;
		public static final int author_tag = 17662;
		public static final int auto_buy = 17663;
		public static final int btn_browser = 17664;
		public static final int btn_copy = 17665;
		public static final int btn_desktop = 17666;
		public static final int btn_desktop_hint = 17667;
		public static final int btn_download = 17668;
		public static final int btn_download_all = 17669;
		public static final int btn_qq = 17670;
		public static final int btn_qq_zone = 17671;
		public static final int btn_qr_code = 17672;
		public static final int btn_qr_code_hint = 17673;
		public static final int btn_refresh = 17674;
		public static final int btn_search = 17675;
		public static final int btn_search_clear = 17676;
		public static final int btn_sina = 17677;
		public static final int btn_submit = 17678;
		public static final int btn_wchat = 17679;
		public static final int btn_wchat_circle = 17680;
		/**
		 * canContentView (17681) and can_content_view (17683) are distinct, as are
		 * canRefreshHeader (17682) and can_refresh_header (17684). Replacing one name with the
		 * other changes the number a caller passes.
		 */
		public static final int canContentView = 17681;
		public static final int canRefreshHeader = 17682;
		public static final int can_content_view = 17683;
		public static final int can_refresh_header = 17684;
		public static final int can_scroll_view = 17685;
		public static final int cancel = 17686;
		public static final int card = 17687;
		public static final int circle_indicator = 17688;
		/**
		 * content is 17689 and cover 17690. Within this last run, names stay in order by character
		 * code.
		 */
		public static final int content = 17689;
		public static final int cover = 17690;
		public static final int detailRecyclerViewEmpty = 17691;
		public static final int emoji_loadingView = 17692;
		public static final int emoji_loading_view = 17693;
		public static final int et_comment = 17694;
		public static final int et_feedback = 17695;
		public static final int et_feedback_emil = 17696;
		public static final int face_layout = 17697;
		public static final int fl_back = 17698;
		public static final int fl_buy_card = 17699;
		public static final int fl_buy_exp = 17700;
		public static final int fl_close = 17701;
		public static final int fl_coment = 17702;
		public static final int fl_content = 17703;
		public static final int fl_do_task = 17704;
		public static final int fl_fans1 = 17705;
		public static final int fl_fans2 = 17706;
		public static final int fl_fans3 = 17707;
		public static final int fl_loading_view = 17708;
		public static final int fl_root_view = 17709;
		public static final int footer = 17710;
		public static final int header_state_bar = 17711;
		public static final int header_state_bar_rv_bg = 17712;
		public static final int is_optimize_comicpic_white_edge = 17713;
		/**
		 * iv_ names in this run start at 17714 and have no link to the iv_ block at 5359 to 5586;
		 * iv_back here is 17714.
		 */
		public static final int iv_back = 17714;
		public static final int iv_back_bg = 17715;
		public static final int iv_collect = 17716;
		public static final int iv_detail = 17717;
		public static final int iv_fans1 = 17718;
		public static final int iv_fans2 = 17719;
		public static final int iv_fans3 = 17720;
		public static final int iv_head = 17721;
		public static final int iv_head_bg = 17722;
		public static final int iv_icon = 17723;
		public static final int iv_insert_emoji = 17724;
		public static final int iv_insert_novel = 17725;
		public static final int iv_left = 17726;
		public static final int iv_parise = 17727;
		/**
		 * ll_ entries take 17728 to 17776; ll_support_month1 to 4 are 17770 to 17773.
		 */
		public static final int ll_bottom = 17728;
		public static final int ll_buy_discount = 17729;
		public static final int ll_call = 17730;
		public static final int ll_coin_balance = 17731;
		public static final int ll_collection = 17732;
		public static final int ll_comment = 17733;
		public static final int ll_delete = 17734;
		public static final int ll_detail = 17735;
		public static final int ll_diamonds_balance = 17736;
		public static final int ll_download = 17737;
		public static final int ll_download_100 = 17738;
		public static final int ll_download_20 = 17739;
		public static final int ll_download_area = 17740;
		public static final int ll_download_custom = 17741;
		public static final int ll_download_left = 17742;
		public static final int ll_exp = 17743;
		public static final int ll_feedback = 17744;
		public static final int ll_item_root = 17745;
		public static final int ll_item_support1 = 17746;
		public static final int ll_item_support2 = 17747;
		public static final int ll_like = 17748;
		public static final int ll_main = 17749;
		public static final int ll_main_bookmall_tool_bar = 17750;
		public static final int ll_name = 17751;
		public static final int ll_open_vip_hint = 17752;
		public static final int ll_parise = 17753;
		public static final int ll_price = 17754;
		public static final int ll_recommend1 = 17755;
		public static final int ll_recommend2 = 17756;
		public static final int ll_recommend3 = 17757;
		public static final int ll_reward5 = 17758;
		public static final int ll_reward6 = 17759;
		public static final int ll_root = 17760;
		public static final int ll_root_view = 17761;
		public static final int ll_select_delete = 17762;
		public static final int ll_share = 17763;
		public static final int ll_shareView = 17764;
		public static final int ll_show_read_page = 17765;
		public static final int ll_sort_type = 17766;
		public static final int ll_support1 = 17767;
		public static final int ll_support2 = 17768;
		public static final int ll_support_author = 17769;
		public static final int ll_support_month1 = 17770;
		public static final int ll_support_month2 = 17771;
		public static final int ll_support_month3 = 17772;
		public static final int ll_support_month4 = 17773;
		public static final int ll_tips = 17774;
		public static final int ll_top = 17775;
		public static final int ll_upgrade_exp = 17776;
		/**
		 * loadingView (17777), loading_view (17778), mLoadingView (17781), fl_loading_view (17708)
		 * and progress_loading_view (17788) are five separate constants.
		 */
		public static final int loadingView = 17777;
		public static final int loading_view = 17778;
		public static final int mFooter = 17779;
		public static final int mLoadMoreView = 17780;
		public static final int mLoadingView = 17781;
		public static final int mRecyclerViewEmpty = 17782;
		public static final int mRefresh = 17783;
		public static final int mRefreshView = 17784;
		public static final int mRvSearchInput = 17785;
		public static final int menu_layout = 17786;
		public static final int nsv_content = 17787;
		public static final int progress_loading_view = 17788;
		/**
		 * ps_ entries take 17789 to 17806 in name order, from ps_cache_auto to ps_volume.
		 */
		public static final int ps_cache_auto = 17789;
		public static final int ps_chapter_comment = 17790;
		public static final int ps_double = 17791;
		public static final int ps_filter_fan_wai = 17792;
		public static final int ps_filtering = 17793;
		public static final int ps_flip = 17794;
		public static final int ps_hide_key = 17795;
		public static final int ps_info = 17796;
		public static final int ps_landscape_switch = 17797;
		public static final int ps_navel_show_comments = 17798;
		public static final int ps_recommend = 17799;
		public static final int ps_screen_always_on = 17800;
		public static final int ps_set_danmu = 17801;
		public static final int ps_set_danmu_head = 17802;
		public static final int ps_set_hide = 17803;
		public static final int ps_single_hand_model = 17804;
		public static final int ps_small_horn = 17805;
		public static final int ps_volume = 17806;
		/**
		 * recycler (17807) comes before recycler_grade_line (17808) and recycler_view (17813), and
		 * refresh follows at 17814.
		 */
		public static final int recycler = 17807;
		public static final int recycler_grade_line = 17808;
		public static final int recycler_grade_privilege = 17809;
		public static final int recycler_recommend1 = 17810;
		public static final int recycler_recommend2 = 17811;
		public static final int recycler_recommend3 = 17812;
		public static final int recycler_view = 17813;
		public static final int refresh = 17814;
		public static final int rl_bg = 17815;
		public static final int rl_bottom = 17816;
		public static final int rl_buy_type = 17817;
		public static final int rl_danmu_head = 17818;
		public static final int rl_download_bg = 17819;
		public static final int rl_edit_part = 17820;
		public static final int rl_fans_enter_go = 17821;
		public static final int rl_hide_switch = 17822;
		public static final int rl_left_bottom = 17823;
		public static final int rl_recommend = 17824;
		public static final int rl_root = 17825;
		public static final int rl_search_history = 17826;
		public static final int rl_title_bar = 17827;
		public static final int rl_toolbar = 17828;
		public static final int root_view = 17829;
		public static final int search_et = 17830;
		public static final int sortTypeAllList = 17831;
		public static final int sortTypeEndSerializationList = 17832;
		public static final int sortTypeList = 17833;
		public static final int sortTypeNumberList = 17834;
		public static final int sort_type_list = 17835;
		public static final int stat_type_rl = 17836;
		public static final int stat_type_tv = 17837;
		public static final int tab_emoji = 17838;
		public static final int tab_pager = 17839;
		public static final int tag_cloud_history = 17840;
		public static final int tag_cloud_hot = 17841;
		/**
		 * toolBar (17842), tool_bar (17843) and toolbar (17846) are distinct; tool_bar_right and
		 * tool_bar_title (17844, 17845) sit between them.
		 */
		public static final int toolBar = 17842;
		public static final int tool_bar = 17843;
		public static final int tool_bar_right = 17844;
		public static final int tool_bar_title = 17845;
		public static final int toolbar = 17846;
		/**
		 * tv_ names in this run start at 17847 and are numbered apart from the tv_ block at 8914
		 * to 9169; for example tv_cancel is 17851 while tv_title is 9012.
		 */
		public static final int tv_add1 = 17847;
		public static final int tv_back_bookcase = 17848;
		public static final int tv_buy_discount_btn = 17849;
		public static final int tv_buy_use_part_discount_card_des = 17850;
		public static final int tv_cancel = 17851;
		public static final int tv_change1 = 17852;
		public static final int tv_change2 = 17853;
		public static final int tv_change3 = 17854;
		public static final int tv_chapter = 17855;
		public static final int tv_chapter_100 = 17856;
		public static final int tv_chapter_20 = 17857;
		public static final int tv_chapter_des = 17858;
		public static final int tv_chapter_left = 17859;
		public static final int tv_clear_search_history = 17860;
		public static final int tv_coin_balance = 17861;
		public static final int tv_collect = 17862;
		public static final int tv_comment_send = 17863;
		public static final int tv_confirm = 17864;
		public static final int tv_cur_actDiscount_des = 17865;
		public static final int tv_cur_discountCard_all_des = 17866;
		public static final int tv_custom = 17867;
		public static final int tv_desc = 17868;
		public static final int tv_diamonds_balance = 17869;
		public static final int tv_download_chapter = 17870;
		public static final int tv_download_money = 17871;
		public static final int tv_download_other_buy = 17872;
		public static final int tv_fans_enter_desc = 17873;
		public static final int tv_guide_pay_now = 17874;
		public static final int tv_hide = 17875;
		public static final int tv_hot_title = 17876;
		public static final int tv_image_error = 17877;
		public static final int tv_input_count = 17878;
		public static final int tv_iysm_level = 17879;
		public static final int tv_keep_show_tips = 17880;
		public static final int tv_left_bottom_hint = 17881;
		public static final int tv_left_hint = 17882;
		public static final int tv_level = 17883;
		public static final int tv_login = 17884;
		public static final int tv_main_support1 = 17885;
		public static final int tv_main_support2 = 17886;
		public static final int tv_message = 17887;
		public static final int tv_mht_level = 17888;
		public static final int tv_money = 17889;
		/**
		 * tv_money (17889), tv_money_100 (17890), tv_money_20 (17891): "100" sorts before "20" as
		 * text.
		 */
		public static final int tv_money_100 = 17890;
		public static final int tv_money_20 = 17891;
		public static final int tv_money_left = 17892;
		public static final int tv_need_coin = 17893;
		public static final int tv_ok = 17894;
		public static final int tv_original_price = 17895;
		public static final int tv_owncoin = 17896;
		public static final int tv_parise = 17897;
		public static final int tv_pay_btn = 17898;
		public static final int tv_price = 17899;
		public static final int tv_price_hint = 17900;
		public static final int tv_receive_coin = 17901;
		public static final int tv_reminder = 17902;
		public static final int tv_replay = 17903;
		public static final int tv_replay_bottom = 17904;
		public static final int tv_reward1 = 17905;
		public static final int tv_reward2 = 17906;
		public static final int tv_reward3 = 17907;
		public static final int tv_reward4 = 17908;
		public static final int tv_reward5 = 17909;
		public static final int tv_reward5_desc = 17910;
		public static final int tv_reward6 = 17911;
		public static final int tv_reward6_desc = 17912;
		public static final int tv_search_history = 17913;
		public static final int tv_select_all = 17914;
		public static final int tv_select_num = 17915;
		public static final int tv_selected = 17916;
		public static final int tv_sort_type = 17917;
		/**
		 * vDownloadBg (17918) and v_download_bg (17919) are the two highest ids in this class.
		 */
		public static final int vDownloadBg = 17918;
		public static final int v_download_bg = 17919;
    }

    /**
     * Drawable values here run 2683 to 2754 and then 3978 to 4089. No drawable constant here uses
     * 2755 to 3977.
     */
    public static final class drawable {
        /**
         * abc_ entries take 2683 to 2754 in name order; abc_btn_check_material (2686) comes right
         * before its _anim variant (2687).
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2683;
        public static final int abc_action_bar_item_background_material = 2684;
        public static final int abc_btn_borderless_material = 2685;
        public static final int abc_btn_check_material = 2686;
        public static final int abc_btn_check_material_anim = 2687;
        public static final int abc_btn_check_to_on_mtrl_000 = 2688;
        public static final int abc_btn_check_to_on_mtrl_015 = 2689;
        public static final int abc_btn_colored_material = 2690;
        public static final int abc_btn_default_mtrl_shape = 2691;
        public static final int abc_btn_radio_material = 2692;
        public static final int abc_btn_radio_material_anim = 2693;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2694;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2695;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2696;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2697;
        public static final int abc_cab_background_internal_bg = 2698;
        public static final int abc_cab_background_top_material = 2699;
        public static final int abc_cab_background_top_mtrl_alpha = 2700;
        public static final int abc_control_background_material = 2701;
        public static final int abc_dialog_material_background = 2702;
        public static final int abc_edit_text_material = 2703;
        public static final int abc_ic_ab_back_material = 2704;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2705;
        public static final int abc_ic_clear_material = 2706;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2707;
        public static final int abc_ic_go_search_api_material = 2708;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2709;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2710;
        public static final int abc_ic_menu_overflow_material = 2711;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2712;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2713;
        public static final int abc_ic_menu_share_mtrl_alpha = 2714;
        public static final int abc_ic_search_api_material = 2715;
        public static final int abc_ic_star_black_16dp = 2716;
        public static final int abc_ic_star_black_36dp = 2717;
        public static final int abc_ic_star_black_48dp = 2718;
        public static final int abc_ic_star_half_black_16dp = 2719;
        public static final int abc_ic_star_half_black_36dp = 2720;
        public static final int abc_ic_star_half_black_48dp = 2721;
        public static final int abc_ic_voice_search_api_material = 2722;
        public static final int abc_item_background_holo_dark = 2723;
        public static final int abc_item_background_holo_light = 2724;
        public static final int abc_list_divider_material = 2725;
        public static final int abc_list_divider_mtrl_alpha = 2726;
        public static final int abc_list_focused_holo = 2727;
        public static final int abc_list_longpressed_holo = 2728;
        public static final int abc_list_pressed_holo_dark = 2729;
        public static final int abc_list_pressed_holo_light = 2730;
        public static final int abc_list_selector_background_transition_holo_dark = 2731;
        public static final int abc_list_selector_background_transition_holo_light = 2732;
        public static final int abc_list_selector_disabled_holo_dark = 2733;
        public static final int abc_list_selector_disabled_holo_light = 2734;
        public static final int abc_list_selector_holo_dark = 2735;
        public static final int abc_list_selector_holo_light = 2736;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2737;
        public static final int abc_popup_background_mtrl_mult = 2738;
        public static final int abc_ratingbar_indicator_material = 2739;
        public static final int abc_ratingbar_material = 2740;
        public static final int abc_ratingbar_small_material = 2741;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2742;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2743;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2744;
        public static final int abc_scrubber_primary_mtrl_alpha = 2745;
        public static final int abc_scrubber_track_mtrl_alpha = 2746;
        public static final int abc_seekbar_thumb_material = 2747;
        public static final int abc_seekbar_tick_mark_material = 2748;
        public static final int abc_seekbar_track_material = 2749;
        public static final int abc_spinner_mtrl_am_alpha = 2750;
        public static final int abc_spinner_textfield_background_material = 2751;
        public static final int abc_switch_thumb_material = 2752;
        public static final int abc_switch_track_mtrl_alpha = 2753;
        public static final int abc_tab_indicator_material = 2754;
        /**
         * Fields from here are declared "public final static" rather than "public static final".
         * Java allows modifiers in any order, so they are the same kind of compile-time constant.
         */
        public final static int tt_reward_full_video_backup_btn_bg = 3978;
        public final static int tt_reward_video_download_btn_bg = 3979;
        public final static int tt_seek_progress = 3980;
        public final static int tt_seek_thumb = 3981;
        public final static int tt_seek_thumb_fullscreen = 3982;
        public final static int tt_seek_thumb_fullscreen_press = 3983;
        public final static int tt_seek_thumb_fullscreen_selector = 3984;
        public final static int tt_seek_thumb_normal = 3985;
        public final static int tt_seek_thumb_press = 3986;
        public final static int tt_shadow_btn_back = 3987;
        public final static int tt_shadow_btn_back_withoutnight = 3988;
        public final static int tt_shadow_fullscreen_top = 3989;
        public final static int tt_shadow_lefterback_titlebar = 3990;
        public final static int tt_shadow_lefterback_titlebar_press = 3991;
        public final static int tt_shadow_lefterback_titlebar_press_withoutnight = 3992;
        public final static int tt_shadow_lefterback_titlebar_withoutnight = 3993;
        public final static int tt_shrink_fullscreen = 3994;
        public final static int tt_shrink_video = 3995;
        public final static int tt_skip_text_bg = 3996;
        public final static int tt_splash_ad_logo = 3997;
        public final static int tt_splash_mute = 3998;
        public final static int tt_splash_unmute = 3999;
        public final static int tt_star_empty_bg = 4000;
        public final static int tt_star_full_bg = 4001;
        public final static int tt_stop_movebar_textpage = 4002;
        public final static int tt_suggestion_logo = 4003;
        public final static int tt_titlebar_close_drawable = 4004;
        public final static int tt_titlebar_close_for_dark = 4005;
        public final static int tt_titlebar_close_press = 4006;
        public final static int tt_titlebar_close_press_for_dark = 4007;
        public final static int tt_titlebar_close_seletor = 4008;
        public final static int tt_titlebar_close_seletor_for_dark = 4009;
        public final static int tt_unmute = 4010;
        public final static int tt_video_black_desc_gradient = 4011;
        public final static int tt_video_close_drawable = 4012;
        public final static int tt_video_loading_progress_bar = 4013;
        public final static int tt_video_progress_drawable = 4014;
        public final static int tt_video_traffic_continue_play_bg = 4015;
        public final static int tt_white_lefterbackicon_titlebar = 4016;
        public final static int tt_white_lefterbackicon_titlebar_press = 4017;
        /**
         * Entries with the longer ttdownloader_ prefix (4018 to 4034) follow every tt_ entry,
         * whose numbers end at 4017.
         */
        public final static int ttdownloader_bg_ad_corner_red_button = 4018;
        public final static int ttdownloader_bg_ad_install_vivo = 4019;
        public final static int ttdownloader_bg_ad_left_corner_gray = 4020;
        public final static int ttdownloader_bg_ad_right_corner_gray = 4021;
        public final static int ttdownloader_bg_ad_white_top_corner = 4022;
        public final static int ttdownloader_bg_button_blue_corner = 4023;
        public final static int ttdownloader_bg_huawei_btn1 = 4024;
        public final static int ttdownloader_bg_huawei_btn2 = 4025;
        public final static int ttdownloader_bg_kllk_btn1 = 4026;
        public final static int ttdownloader_bg_kllk_btn2 = 4027;
        public final static int ttdownloader_bg_phone_border = 4028;
        public final static int ttdownloader_bg_phone_cover = 4029;
        public final static int ttdownloader_bg_transparent = 4030;
        public final static int ttdownloader_bg_vivo_btn1 = 4031;
        public final static int ttdownloader_bg_vivo_btn2 = 4032;
        public final static int ttdownloader_bg_white_corner = 4033;
        public final static int ttdownloader_icon_finger = 4034;
        /**
         * The lowercase prefixes that follow continue the same run: 4035 to 4046, then 4047 to
         * 4061, up to 4067.
         */
        public final static int ucrop_ic_angle = 4035;
        public final static int ucrop_ic_crop = 4036;
        public final static int ucrop_ic_cross = 4037;
        public final static int ucrop_ic_done = 4038;
        public final static int ucrop_ic_next = 4039;
        public final static int ucrop_ic_reset = 4040;
        public final static int ucrop_ic_rotate = 4041;
        public final static int ucrop_ic_scale = 4042;
        public final static int ucrop_shadow_upside = 4043;
        public final static int ucrop_vector_ic_crop = 4044;
        public final static int ucrop_vector_loader = 4045;
        public final static int ucrop_vector_loader_animated = 4046;
        public final static int umcsdk_check_image = 4047;
        public final static int umcsdk_exception_bg = 4048;
        public final static int umcsdk_exception_icon = 4049;
        public final static int umcsdk_load_complete_w = 4050;
        public final static int umcsdk_load_dot_white = 4051;
        public final static int umcsdk_login_btn_bg = 4052;
        public final static int umcsdk_login_btn_normal = 4053;
        public final static int umcsdk_login_btn_press = 4054;
        public final static int umcsdk_login_btn_unable = 4055;
        public final static int umcsdk_mobile_logo = 4056;
        public final static int umcsdk_return_bg = 4057;
        public final static int umcsdk_shape_input = 4058;
        public final static int umcsdk_toast_bg = 4059;
        public final static int umcsdk_uncheck_image = 4060;
        public final static int umeng_web_back = 4061;
        public final static int upsdk_btn_emphasis_normal_layer = 4062;
        public final static int upsdk_cancel_bg = 4063;
        public final static int upsdk_cancel_normal = 4064;
        public final static int upsdk_cancel_pressed_bg = 4065;
        public final static int upsdk_third_download_bg = 4066;
        public final static int upsdk_update_all_button = 4067;
        /**
         * user_ names (4068 to 4070) come after every up... name, because '_' follows 'd' only in
         * character position; names compare one character at a time.
         */
        public final static int user_grade_privilege_header_shadow_bg = 4068;
        public final static int user_home_dynamic_content_bg = 4069;
        public final static int user_home_dynamic_time_bg = 4070;
        public final static int uverification_bind_btn_bg = 4071;
        public final static int video_sdk_btn_common_normal = 4072;
        public final static int video_sdk_btn_common_pressed = 4073;
        public final static int video_sdk_btn_login_out = 4074;
        public final static int video_sdk_button_title_back_normal = 4075;
        public final static int video_sdk_dk_btn_common = 4076;
        public final static int video_sdk_dk_dislike_icon = 4077;
        public final static int video_sdk_dk_public_bg = 4078;
        public final static int video_sdk_dk_time_bg = 4079;
        public final static int video_sdk_title_ic_back = 4080;
        /**
         * video_seekbar (4081) follows the video_sdk_ entries (4072 to 4080), since "sd" sorts
         * before "se".
         */
        public final static int video_seekbar = 4081;
        public final static int view_topic_focue_bg = 4082;
        public final static int weibosdk_common_shadow_top = 4083;
        public final static int weibosdk_empty_failed = 4084;
        /**
         * white_ entries end the class at 4089.
         */
        public final static int white_bg = 4085;
        public final static int white_care_bg = 4086;
        public final static int white_history_detail_bg = 4087;
        public final static int white_history_detail_top_bg = 4088;
        public final static int white_update_bg = 4089;
    }

    /**
     * Dimension values here run 1917 to 2252 without gaps; the class uses the "public final
     * static" modifier order, with the same meaning as "static final".
     */
    public final static class dimen {
        /**
         * abc_ entries take 1917 to 1995; the text-size entries are 1978 to 1995.
         */
        public final static int abc_action_bar_content_inset_material = 1917;
        public final static int abc_action_bar_content_inset_with_nav = 1918;
        public final static int abc_action_bar_default_height_material = 1919;
        public final static int abc_action_bar_default_padding_end_material = 1920;
        public final static int abc_action_bar_default_padding_start_material = 1921;
        public final static int abc_action_bar_elevation_material = 1922;
        public final static int abc_action_bar_icon_vertical_padding_material = 1923;
        public final static int abc_action_bar_overflow_padding_end_material = 1924;
        public final static int abc_action_bar_overflow_padding_start_material = 1925;
        public final static int abc_action_bar_progress_bar_size = 1926;
        public final static int abc_action_bar_stacked_max_height = 1927;
        public final static int abc_action_bar_stacked_tab_max_width = 1928;
        public final static int abc_action_bar_subtitle_bottom_margin_material = 1929;
        public final static int abc_action_bar_subtitle_top_margin_material = 1930;
        public final static int abc_action_button_min_height_material = 1931;
        public final static int abc_action_button_min_width_material = 1932;
        public final static int abc_action_button_min_width_overflow_material = 1933;
        public final static int abc_alert_dialog_button_bar_height = 1934;
        public final static int abc_alert_dialog_button_dimen = 1935;
        public final static int abc_button_inset_horizontal_material = 1936;
        public final static int abc_button_inset_vertical_material = 1937;
        public final static int abc_button_padding_horizontal_material = 1938;
        public final static int abc_button_padding_vertical_material = 1939;
        public final static int abc_cascading_menus_min_smallest_width = 1940;
        public final static int abc_config_prefDialogWidth = 1941;
        public final static int abc_control_corner_material = 1942;
        public final static int abc_control_inset_material = 1943;
        public final static int abc_control_padding_material = 1944;
        public final static int abc_dialog_corner_radius_material = 1945;
        public final static int abc_dialog_fixed_height_major = 1946;
        public final static int abc_dialog_fixed_height_minor = 1947;
        public final static int abc_dialog_fixed_width_major = 1948;
        public final static int abc_dialog_fixed_width_minor = 1949;
        public final static int abc_dialog_list_padding_bottom_no_buttons = 1950;
        public final static int abc_dialog_list_padding_top_no_title = 1951;
        public final static int abc_dialog_min_width_major = 1952;
        public final static int abc_dialog_min_width_minor = 1953;
        public final static int abc_dialog_padding_material = 1954;
        public final static int abc_dialog_padding_top_material = 1955;
        public final static int abc_dialog_title_divider_material = 1956;
        public final static int abc_disabled_alpha_material_dark = 1957;
        public final static int abc_disabled_alpha_material_light = 1958;
        public final static int abc_dropdownitem_icon_width = 1959;
        public final static int abc_dropdownitem_text_padding_left = 1960;
        public final static int abc_dropdownitem_text_padding_right = 1961;
        public final static int abc_edit_text_inset_bottom_material = 1962;
        public final static int abc_edit_text_inset_horizontal_material = 1963;
        public final static int abc_edit_text_inset_top_material = 1964;
        public final static int abc_floating_window_z = 1965;
        public final static int abc_list_item_height_large_material = 1966;
        public final static int abc_list_item_height_material = 1967;
        public final static int abc_list_item_height_small_material = 1968;
        public final static int abc_list_item_padding_horizontal_material = 1969;
        public final static int abc_panel_menu_list_width = 1970;
        public final static int abc_progress_bar_height_material = 1971;
        public final static int abc_search_view_preferred_height = 1972;
        public final static int abc_search_view_preferred_width = 1973;
        public final static int abc_seekbar_track_background_height_material = 1974;
        public final static int abc_seekbar_track_progress_height_material = 1975;
        public final static int abc_select_dialog_padding_start_material = 1976;
        public final static int abc_switch_padding = 1977;
        public final static int abc_text_size_body_1_material = 1978;
        public final static int abc_text_size_body_2_material = 1979;
        public final static int abc_text_size_button_material = 1980;
        public final static int abc_text_size_caption_material = 1981;
        public final static int abc_text_size_display_1_material = 1982;
        public final static int abc_text_size_display_2_material = 1983;
        public final static int abc_text_size_display_3_material = 1984;
        public final static int abc_text_size_display_4_material = 1985;
        public final static int abc_text_size_headline_material = 1986;
        public final static int abc_text_size_large_material = 1987;
        public final static int abc_text_size_medium_material = 1988;
        public final static int abc_text_size_menu_header_material = 1989;
        public final static int abc_text_size_menu_material = 1990;
        public final static int abc_text_size_small_material = 1991;
        public final static int abc_text_size_subhead_material = 1992;
        public final static int abc_text_size_subtitle_material_toolbar = 1993;
        public final static int abc_text_size_title_material = 1994;
        public final static int abc_text_size_title_material_toolbar = 1995;
        /**
         * After abc_, the other names continue from 1996 in name order: action_bar_size is 1996
         * and appcompat_dialog_background_inset is 1997.
         */
        public final static int action_bar_size = 1996;
        public final static int appcompat_dialog_background_inset = 1997;
        public final static int btn_text_size = 1998;
        public final static int cardview_compat_inset_shadow = 1999;
        public final static int cardview_default_elevation = 2000;
        public final static int cardview_default_radius = 2001;
        public final static int compat_button_inset_horizontal_material = 2002;
        public final static int compat_button_inset_vertical_material = 2003;
        public final static int compat_button_padding_horizontal_material = 2004;
        public final static int compat_button_padding_vertical_material = 2005;
        public final static int compat_control_corner_material = 2006;
        public final static int compat_notification_large_icon_max_height = 2007;
        public final static int compat_notification_large_icon_max_width = 2008;
        public final static int default_dimension = 2009;
        /**
         * design_ entries run 2010 to 2055; design_bottom_navigation_ names come before
         * design_bottom_sheet_ because 'n' sorts before 's'.
         */
        public final static int design_appbar_elevation = 2010;
        public final static int design_bottom_navigation_active_item_max_width = 2011;
        public final static int design_bottom_navigation_active_item_min_width = 2012;
        public final static int design_bottom_navigation_active_text_size = 2013;
        public final static int design_bottom_navigation_elevation = 2014;
        public final static int design_bottom_navigation_height = 2015;
        public final static int design_bottom_navigation_icon_size = 2016;
        public final static int design_bottom_navigation_item_max_width = 2017;
        public final static int design_bottom_navigation_item_min_width = 2018;
        public final static int design_bottom_navigation_margin = 2019;
        public final static int design_bottom_navigation_shadow_height = 2020;
        public final static int design_bottom_navigation_text_size = 2021;
        public final static int design_bottom_sheet_elevation = 2022;
        public final static int design_bottom_sheet_modal_elevation = 2023;
        public final static int design_bottom_sheet_peek_height_min = 2024;
        public final static int design_fab_border_width = 2025;
        public final static int design_fab_elevation = 2026;
        public final static int design_fab_image_size = 2027;
        public final static int design_fab_size_mini = 2028;
        public final static int design_fab_size_normal = 2029;
        public final static int design_fab_translation_z_hovered_focused = 2030;
        public final static int design_fab_translation_z_pressed = 2031;
        public final static int design_navigation_elevation = 2032;
        public final static int design_navigation_icon_padding = 2033;
        public final static int design_navigation_icon_size = 2034;
        public final static int design_navigation_item_horizontal_padding = 2035;
        public final static int design_navigation_item_icon_padding = 2036;
        public final static int design_navigation_max_width = 2037;
        public final static int design_navigation_padding_bottom = 2038;
        public final static int design_navigation_separator_vertical_padding = 2039;
        public final static int design_snackbar_action_inline_max_width = 2040;
        public final static int design_snackbar_action_text_color_alpha = 2041;
        public final static int design_snackbar_background_corner_radius = 2042;
        public final static int design_snackbar_elevation = 2043;
        public final static int design_snackbar_extra_spacing_horizontal = 2044;
        public final static int design_snackbar_max_width = 2045;
        public final static int design_snackbar_min_width = 2046;
        public final static int design_snackbar_padding_horizontal = 2047;
        public final static int design_snackbar_padding_vertical = 2048;
        public final static int design_snackbar_padding_vertical_2lines = 2049;
        public final static int design_snackbar_text_size = 2050;
        public final static int design_tab_max_width = 2051;
        public final static int design_tab_scrollable_min_width = 2052;
        public final static int design_tab_text_size = 2053;
        public final static int design_tab_text_size_2line = 2054;
        public final static int design_textinput_caption_translate_y = 2055;
        public final static int dialog_card_elevation = 2056;
        public final static int dialog_card_margin = 2057;
        public final static int dialog_card_radius = 2058;
        public final static int dialog_list_padding_vertical_material = 2059;
        public final static int dialog_padding_top_material = 2060;
        /**
         * dimen_ names carry a number that is not their value: dimen_0 is 2061, dimen_100 is 2064.
         */
        public final static int dimen_0 = 2061;
        public final static int dimen_1 = 2062;
        public final static int dimen_10 = 2063;
        public final static int dimen_100 = 2064;
        /**
         * dimen_1000 is 2065, between dimen_100 (2064) and dimen_101 (2066), because the names are
         * ordered as text, not by the number they contain.
         */
        public final static int dimen_1000 = 2065;
        public final static int dimen_101 = 2066;
        public final static int dimen_102 = 2067;
        public final static int dimen_1020 = 2068;
        public final static int dimen_104 = 2069;
        public final static int dimen_105 = 2070;
        public final static int dimen_106 = 2071;
        public final static int dimen_108 = 2072;
        public final static int dimen_1088 = 2073;
        public final static int dimen_109 = 2074;
        public final static int dimen_11 = 2075;
        public final static int dimen_110 = 2076;
        public final static int dimen_112 = 2077;
        public final static int dimen_1128 = 2078;
        public final static int dimen_114 = 2079;
        public final static int dimen_115 = 2080;
        public final static int dimen_116 = 2081;
        public final static int dimen_118 = 2082;
        public final static int dimen_12 = 2083;
        public final static int dimen_120 = 2084;
        public final static int dimen_1200 = 2085;
        public final static int dimen_122 = 2086;
        public final static int dimen_123 = 2087;
        public final static int dimen_124 = 2088;
        public final static int dimen_125 = 2089;
        public final static int dimen_126 = 2090;
        public final static int dimen_128 = 2091;
        public final static int dimen_130 = 2092;
        public final static int dimen_132 = 2093;
        public final static int dimen_135 = 2094;
        public final static int dimen_136 = 2095;
        public final static int dimen_1360 = 2096;
        public final static int dimen_138 = 2097;
        public final static int dimen_14 = 2098;
        public final static int dimen_140 = 2099;
        public final static int dimen_141 = 2100;
        public final static int dimen_142 = 2101;
        public final static int dimen_143 = 2102;
        public final static int dimen_144 = 2103;
        public final static int dimen_145 = 2104;
        public final static int dimen_146 = 2105;
        public final static int dimen_148 = 2106;
        public final static int dimen_15 = 2107;
        public final static int dimen_150 = 2108;
        public final static int dimen_152 = 2109;
        public final static int dimen_154 = 2110;
        public final static int dimen_155 = 2111;
        public final static int dimen_156 = 2112;
        public final static int dimen_157 = 2113;
        public final static int dimen_158 = 2114;
        public final static int dimen_16 = 2115;
        public final static int dimen_160 = 2116;
        public final static int dimen_162 = 2117;
        public final static int dimen_164 = 2118;
        public final static int dimen_165 = 2119;
        public final static int dimen_166 = 2120;
        public final static int dimen_168 = 2121;
        public final static int dimen_17 = 2122;
        public final static int dimen_170 = 2123;
        public final static int dimen_172 = 2124;
        public final static int dimen_174 = 2125;
        public final static int dimen_176 = 2126;
        public final static int dimen_178 = 2127;
        public final static int dimen_179 = 2128;
        public final static int dimen_18 = 2129;
        public final static int dimen_180 = 2130;
        public final static int dimen_182 = 2131;
        public final static int dimen_184 = 2132;
        public final static int dimen_186 = 2133;
        public final static int dimen_188 = 2134;
        public final static int dimen_19 = 2135;
        public final static int dimen_190 = 2136;
        public final static int dimen_192 = 2137;
        public final static int dimen_194 = 2138;
        public final static int dimen_195 = 2139;
        public final static int dimen_196 = 2140;
        public final static int dimen_198 = 2141;
        /**
         * dimen_2 is 2142, right after dimen_198 at 2141, and dimen_20 follows at 2143, again text
         * order.
         */
        public final static int dimen_2 = 2142;
        public final static int dimen_20 = 2143;
        public final static int dimen_200 = 2144;
        public final static int dimen_2000 = 2145;
        public final static int dimen_202 = 2146;
        public final static int dimen_204 = 2147;
        public final static int dimen_205 = 2148;
        public final static int dimen_206 = 2149;
        public final static int dimen_208 = 2150;
        public final static int dimen_210 = 2151;
        public final static int dimen_212 = 2152;
        public final static int dimen_214 = 2153;
        public final static int dimen_215 = 2154;
        public final static int dimen_216 = 2155;
        public final static int dimen_218 = 2156;
        public final static int dimen_22 = 2157;
        public final static int dimen_220 = 2158;
        public final static int dimen_222 = 2159;
        public final static int dimen_224 = 2160;
        public final static int dimen_225 = 2161;
        public final static int dimen_226 = 2162;
        public final static int dimen_227 = 2163;
        public final static int dimen_228 = 2164;
        public final static int dimen_229 = 2165;
        public final static int dimen_23 = 2166;
        public final static int dimen_230 = 2167;
        public final static int dimen_232 = 2168;
        public final static int dimen_234 = 2169;
        public final static int dimen_236 = 2170;
        public final static int dimen_238 = 2171;
        public final static int dimen_24 = 2172;
        public final static int dimen_240 = 2173;
        public final static int dimen_243 = 2174;
        public final static int dimen_244 = 2175;
        public final static int dimen_246 = 2176;
        public final static int dimen_248 = 2177;
        public final static int dimen_25 = 2178;
        public final static int dimen_250 = 2179;
        public final static int dimen_252 = 2180;
        public final static int dimen_253 = 2181;
        public final static int dimen_256 = 2182;
        public final static int dimen_26 = 2183;
        public final static int dimen_260 = 2184;
        public final static int dimen_264 = 2185;
        public final static int dimen_265 = 2186;
        public final static int dimen_266 = 2187;
        public final static int dimen_268 = 2188;
        public final static int dimen_270 = 2189;
        public final static int dimen_271 = 2190;
        public final static int dimen_272 = 2191;
        public final static int dimen_274 = 2192;
        public final static int dimen_275 = 2193;
        public final static int dimen_276 = 2194;
        public final static int dimen_278 = 2195;
        public final static int dimen_28 = 2196;
        public final static int dimen_280 = 2197;
        public final static int dimen_282 = 2198;
        public final static int dimen_284 = 2199;
        public final static int dimen_286 = 2200;
        public final static int dimen_288 = 2201;
        public final static int dimen_29 = 2202;
        public final static int dimen_290 = 2203;
        public final static int dimen_296 = 2204;
        /**
         * dimen_3 (2205) follows dimen_296 (2204), and dimen_30 follows at 2206.
         */
        public final static int dimen_3 = 2205;
        public final static int dimen_30 = 2206;
        public final static int dimen_300 = 2207;
        public final static int dimen_301 = 2208;
        public final static int dimen_304 = 2209;
        public final static int dimen_310 = 2210;
        public final static int dimen_312 = 2211;
        public final static int dimen_314 = 2212;
        public final static int dimen_316 = 2213;
        public final static int dimen_319 = 2214;
        public final static int dimen_32 = 2215;
        public final static int dimen_320 = 2216;
        public final static int dimen_322 = 2217;
        public final static int dimen_324 = 2218;
        public final static int dimen_325 = 2219;
        public final static int dimen_326 = 2220;
        public final static int dimen_328 = 2221;
        public final static int dimen_33 = 2222;
        public final static int dimen_330 = 2223;
        public final static int dimen_332 = 2224;
        public final static int dimen_334 = 2225;
        public final static int dimen_335 = 2226;
        public final static int dimen_336 = 2227;
        public final static int dimen_338 = 2228;
        public final static int dimen_34 = 2229;
        public final static int dimen_340 = 2230;
        public final static int dimen_342 = 2231;
        public final static int dimen_344 = 2232;
        public final static int dimen_346 = 2233;
        public final static int dimen_348 = 2234;
        public final static int dimen_35 = 2235;
        public final static int dimen_350 = 2236;
        public final static int dimen_352 = 2237;
        public final static int dimen_356 = 2238;
        public final static int dimen_36 = 2239;
        public final static int dimen_360 = 2240;
        public final static int dimen_364 = 2241;
        public final static int dimen_365 = 2242;
        public final static int dimen_366 = 2243;
        public final static int dimen_370 = 2244;
        public final static int dimen_372 = 2245;
        public final static int dimen_374 = 2246;
        public final static int dimen_375 = 2247;
        public final static int dimen_376 = 2248;
        public final static int dimen_378 = 2249;
        public final static int dimen_38 = 2250;
        public final static int dimen_380 = 2251;
        /**
         * dimen_383 at 2252 is the highest dimension value here.
         */
        public final static int dimen_383 = 2252;
    }
}
