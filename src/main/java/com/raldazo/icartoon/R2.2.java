package com.raldazo.icartoon;

/**
 * Every field here is a compile-time int constant, so javac copies each value into any class that
 * reads it rather than reading it from this class at run time. A changed value reaches a caller
 * only after that caller is recompiled as well. A class that is not recompiled silently keeps the
 * old number, with no error at build or run time.
 */
public final class R2 {
    /**
     * Each name joins a group prefix, such as KeyTrigger or LinearLayoutCompat_Layout, to an
     * attribute name. Groups appear in sorted order, and each group's members stay together, with
     * values rising by exactly one per line. Because these are constant expressions they can serve
     * as switch case labels and annotation arguments. Two equal values in one switch would fail to
     * compile as duplicate case labels, so every value must stay distinct.
     */
    public static final class styleable {
        /**
         * The run starts at 16941 and ends at 17292 on NavigationView_menu, which gives 17292 -
         * 16941 + 1 = 352 fields with no gaps. A field added in the middle forces one of two
         * outcomes. Either everything after it is renumbered, which changes values already inlined
         * elsewhere, or the sequence stops being consecutive.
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
         * The same attribute name under a different group gets its own number.
         * KeyTrigger_motionTarget is 16954, while KeyTimeCycle_motionTarget is 16946, so a value
         * identifies the group-and-attribute pair and not the attribute alone.
         * MaterialButton_rippleColor (17108) and MaterialCardView_rippleColor (17138) follow the
         * same rule.
         */
        public static final int KeyTrigger_framePosition = 16953;
        public static final int KeyTrigger_motionTarget = 16954;
        /**
         * Within a group, names sort by character code. That puts motionTarget ahead of
         * motion_postLayoutCollision, since 'T' (84) sorts before '_' (95).
         */
        public static final int KeyTrigger_motion_postLayoutCollision = 16955;
        public static final int KeyTrigger_motion_triggerOnCollision = 16956;
        public static final int KeyTrigger_onCross = 16957;
        public static final int KeyTrigger_onNegativeCross = 16958;
        public static final int KeyTrigger_onPositiveCross = 16959;
        public static final int KeyTrigger_triggerId = 16960;
        public static final int KeyTrigger_triggerReceiver = 16961;
        public static final int KeyTrigger_triggerSlack = 16962;
        /**
         * Layout is the largest group here, running from 16963 through 17029, which is 67 entries.
         * Its android_ entries come first because "android" sorts before "barrier".
         * android_orientation follows android_layout_width because 'l' sorts before 'o'.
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
        public static final int Layout_maxHeight = 17026;
        public static final int Layout_maxWidth = 17027;
        public static final int Layout_minHeight = 17028;
        public static final int Layout_minWidth = 17029;
        public static final int LevelProgressBar_progressBgColor = 17030;
        public static final int LevelProgressBar_progressColor = 17031;
        public static final int LevelProgressBar_progressHeight = 17032;
        public static final int LinearConstraintLayout_android_orientation = 17033;
        public static final int LinearLayoutCompat_android_baselineAligned = 17034;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 17035;
        public static final int LinearLayoutCompat_android_gravity = 17036;
        public static final int LinearLayoutCompat_android_orientation = 17037;
        public static final int LinearLayoutCompat_android_weightSum = 17038;
        public static final int LinearLayoutCompat_divider = 17039;
        public static final int LinearLayoutCompat_dividerPadding = 17040;
        public static final int LinearLayoutCompat_measureWithLargestChild = 17041;
        public static final int LinearLayoutCompat_showDividers = 17042;
        /**
         * LinearLayoutCompat ends at 17042, and LinearLayoutCompat_Layout begins at 17043 as a
         * separate group. A group name that is a prefix of a longer one sorts first, so the
         * shorter group's block comes entirely before the longer one.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 17043;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 17044;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 17045;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 17046;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 17047;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 17048;
        public static final int LoadingView_loadingText = 17049;
        public static final int LoadingView_loadingTextAppearance = 17050;
        public static final int LoopCircleIndicator_lci_animator = 17051;
        public static final int LoopCircleIndicator_lci_animator_reverse = 17052;
        public static final int LoopCircleIndicator_lci_drawable = 17053;
        public static final int LoopCircleIndicator_lci_drawable_unselected = 17054;
        public static final int LoopCircleIndicator_lci_height = 17055;
        public static final int LoopCircleIndicator_lci_margin = 17056;
        public static final int LoopCircleIndicator_lci_width = 17057;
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
         * MaterialAlertDialog (17084 to 17087) comes before MaterialAlertDialogTheme (17088 to
         * 17092) by the prefix rule, not by character code. Under character code, 'T' would sort
         * ahead of '_'. MaterialButton before MaterialButtonToggleGroup and MaterialCalendar
         * before MaterialCalendarItem follow the same rule.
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
        public static final int MaterialRadioButton_useMaterialThemeColors = 17178;
        public static final int MaterialShape_shapeAppearance = 17179;
        public static final int MaterialShape_shapeAppearanceOverlay = 17180;
        public static final int MaterialTextAppearance_android_lineHeight = 17181;
        public static final int MaterialTextAppearance_lineHeight = 17182;
        public static final int MaterialTextView_android_lineHeight = 17183;
        public static final int MaterialTextView_android_textAppearance = 17184;
        public static final int MaterialTextView_lineHeight = 17185;
        /**
         * Group order is case-sensitive. MaterialishProgressWheel comes after MaterialTextView
         * because uppercase 'T' (84) sorts before lowercase 'i' (105). A case-insensitive order
         * would put this block between MaterialComponentsTheme and MaterialRadioButton. That would
         * renumber every field from 17178 onward.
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
        public static final int MenuGroup_android_checkableBehavior = 17196;
        public static final int MenuGroup_android_enabled = 17197;
        public static final int MenuGroup_android_id = 17198;
        public static final int MenuGroup_android_menuCategory = 17199;
        public static final int MenuGroup_android_orderInCategory = 17200;
        public static final int MenuGroup_android_visible = 17201;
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
         * Motion (17248 to 17253) comes before MotionHelper, MotionLayout, MotionScene and
         * MotionTelltales, again by the prefix rule. Motion_transitionEasing (17253) and
         * KeyTimeCycle_transitionEasing (16947) are separate values that must not be swapped.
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
        public static final int MyRoundProcess_roundColor = 17267;
        public static final int MyRoundProcess_roundProgressColor = 17268;
        public static final int MyRoundProcess_rptextColor = 17269;
        public static final int MyRoundProcess_rptextSize = 17270;
        /**
         * MyToolBar has a single entry, 17271, so NavigationView starts directly after it at
         * 17272.
         */
        public static final int MyToolBar_isIymPic = 17271;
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
        /**
         * NavigationView_menu holds 17292, the highest value in the run. A field appended after it
         * would take 17293 to keep the sequence unbroken.
         */
        public static final int NavigationView_menu = 17292;
    }
}
