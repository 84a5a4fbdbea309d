package com.raldazo.icartoon;

/**
 * Holds only int constants in nested classes, and it is final, so it cannot be subclassed. Each
 * field is a static final int set from a literal, which makes it a compile-time constant. Code in
 * other classes is compiled with the number itself rather than a field read, so changing a value
 * here reaches those classes only after they are recompiled too.
 */
public final class R2 {
    /**
     * Constant names read as a group prefix, an underscore, then an attribute name, such as
     * CardView_cardCornerRadius. The values rise by one per line in declaration order, except for
     * the single jump marked below. No two constants share a value. That matters because a switch
     * that used two equal constants as case labels would not compile.
     */
    public static final class styleable {
        /**
         * Lowest value in the class, 16271. Everything below is at least this, and the first run
         * covers 16271 to 16403, which is 133 constants.
         */
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 16271;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 16272;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 16273;

        /**
         * The BubbleLayout entries span 16274 to 16279, across the blank line below.
         */
        public static final int BubbleLayout_bubble_background_color = 16274;
        public static final int BubbleLayout_bubble_direction = 16275;
        public static final int BubbleLayout_bubble_offset = 16276;
        public static final int BubbleLayout_bubble_radius = 16277;
        public static final int BubbleLayout_bubble_shadow_color = 16278;

        /**
         * The blank lines in this class do not mark group boundaries.
         * BubbleLayout_bubble_shadow_size continues the BubbleLayout entries above, and the next
         * line starts ButtonBarLayout without any break.
         */
        public static final int BubbleLayout_bubble_shadow_size = 16279;
        public static final int ButtonBarLayout_allowStacking = 16280;
        /**
         * The CanRefreshLayout entries run from 16281 to 16291, one value per attribute.
         * can_enabled_down and can_enabled_up are separate constants with adjacent values, and so
         * are can_style_down and can_style_up.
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
        public static final int CanRippleLayout_can_ripple_alpha = 16292;
        public static final int CanRippleLayout_can_ripple_color = 16293;

        public static final int CanRippleLayout_can_ripple_corner = 16294;
        public static final int CanRippleLayout_can_ripple_speed = 16295;
        public static final int CanScaleRecyclerView_isDoubleScale = 16296;
        public static final int CanScaleRecyclerView_isTwoStage = 16297;
        public static final int CanScaleRecyclerView_maxScaleFactor = 16298;
        public static final int CanScaleRecyclerView_minScaleFactor = 16299;
        public static final int CanWaterWaveLayout_can_color_center = 16300;
        public static final int CanWaterWaveLayout_can_color_end = 16301;
        public static final int CanWaterWaveLayout_can_color_start = 16302;
        public static final int CanWaterWaveLayout_can_water_radius = 16303;

        public static final int CanWaterWaveLayout_can_water_speed = 16304;
        public static final int CanWaterWaveLayout_can_water_thickness = 16305;
        /**
         * The CardView entries span 16306 to 16318 and continue past the blank line that follows.
         * contentPadding (16314) is a different constant from each of its Bottom, Left, Right and
         * Top variants (16315 to 16318).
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
         * The Chip entries run from 16319 to 16358. ChipGroup follows at 16359 to 16364 as its own
         * prefix, so a name that starts with Chip_ and one that starts with ChipGroup_ never share
         * a value.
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
        public static final int ChipGroup_checkedChip = 16359;
        public static final int ChipGroup_chipSpacing = 16360;
        public static final int ChipGroup_chipSpacingHorizontal = 16361;
        public static final int ChipGroup_chipSpacingVertical = 16362;
        public static final int ChipGroup_singleLine = 16363;
        public static final int ChipGroup_singleSelection = 16364;

        /**
         * CircleProgressBar_style (16378) has the plain suffix style. It is a constant of this
         * group like the rest, numbered in sequence after progress_text_size.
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
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 16379;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 16380;

        /**
         * The CollapsingToolbarLayout entries span 16379 to 16394, across two blank lines.
         * expandedTitleMargin (16383) is separate from its Bottom, End, Start and Top forms (16384
         * to 16387).
         */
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
         * These two constants carry an extra Layout segment after CollapsingToolbarLayout. They
         * are numbered straight on from the plain CollapsingToolbarLayout entries, 16395 and
         * 16396, so the two groups sit side by side in one numeric run.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 16395;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 16396;
        /**
         * ColorStateListItem_alpha (16397) and ColorStateListItem_android_alpha (16398) are two
         * separate constants with different values. Only the android_ infix tells them apart, so
         * swapping one for the other silently points at the other entry.
         */
        public static final int ColorStateListItem_alpha = 16397;
        public static final int ColorStateListItem_android_alpha = 16398;
        public static final int ColorStateListItem_android_color = 16399;
        /**
         * The CompoundButton entries are 16400 to 16403. buttonTint (16402) and buttonTintMode
         * (16403) are adjacent but distinct.
         */
        public static final int CompoundButton_android_button = 16400;
        public static final int CompoundButton_buttonCompat = 16401;
        public static final int CompoundButton_buttonTint = 16402;
        /**
         * Highest value before the jump: 16403. The run that starts at 16271 ends here.
         */
        public static final int CompoundButton_buttonTintMode = 16403;

        /**
         * Numbering jumps here from 16403 to 16513, so no constant in this class holds 16404
         * through 16512. Code that steps from one constant to the next by adding 1 would land on
         * those unassigned numbers at this point. It must not take CompoundButton_buttonTintMode +
         * 1 to mean ConstraintLayout_Layout_android_elevation.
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
         * Many names here reappear under ConstraintSet with different numbers, for example
         * flow_horizontalGap: 16539 here and 16649 under ConstraintSet. A lookup has to use the
         * prefix of the group it means, because the same suffix under the other prefix gives a
         * different value.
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
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 16554;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 16555;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 16556;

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
         * ConstraintLayout_placeholder_emptyVisibility (16604) and
         * ConstraintLayout_placeholder_placeholder_emptyVisibility (16605) are distinct values.
         * The doubled word belongs to the second name as written, so each must be referenced by
         * its exact name.
         */
        public static final int ConstraintLayout_placeholder_content = 16603;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 16604;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 16605;
        /**
         * The ConstraintSet group runs from 16606 to 16698. Its attribute suffixes overlap with
         * the ConstraintLayout_Layout group above, but none of its values do.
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

        public static final int ConstraintSet_layout_constraintRight_toRightOf = 16689;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 16690;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 16691;
        public static final int ConstraintSet_layout_constraintTag = 16692;
        public static final int ConstraintSet_layout_constraintTop_creator = 16693;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 16694;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 16695;
        public static final int ConstraintSet_layout_constraintVertical_bias = 16696;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 16697;
        /**
         * Highest value in the class, 16698. The second run covers 16513 to 16698, which is 186
         * constants. A constant appended after this one with 16699 keeps the values unique and
         * ascending.
         */
        public static final int ConstraintSet_layout_constraintVertical_weight = 16698;
    }
}
