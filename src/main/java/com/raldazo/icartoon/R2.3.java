package com.raldazo.icartoon;

/**
 * Holds only int constants in nested classes. Each is a static final compile-time constant, so it
 * can be used in annotation arguments and switch case labels. The compiler copies its value into
 * every class that reads it, so changing a number here has no effect on already compiled callers
 * until they are rebuilt.
 */
public final class R2 {
    /**
     * Each name is the group name, an underscore, then the attribute name. Values run from 17293
     * to 17659 with no gaps and no repeats, which gives 367 entries (17659 - 17293 + 1). A new
     * entry needs a value not already taken. Two equal values could not both be case labels of one
     * switch, and they could not be told apart anywhere else.
     */
    public static final class styleable {
        /**
         * This group matches TagCloudView below attribute for attribute, with the prefix ntcv here
         * and tcv there. Both groups have 14 entries: 17293 to 17306 here and 17501 to 17514
         * there, so each pair differs by 208. When an attribute is added to one group, the
         * matching name and position in the other need the same care.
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
         * By Android's styleable naming, an android_ segment marks a platform attribute and the
         * rest are app attributes. Position within a group does not follow that split everywhere.
         * For example, SnackbarLayout_actionTextColorAlpha (17426) comes before
         * SnackbarLayout_android_maxWidth (17427).
         */
        public static final int PopupWindow_android_popupAnimationStyle = 17321;
        public static final int PopupWindow_android_popupBackground = 17322;
        public static final int PopupWindow_overlapAnchor = 17323;
        /**
         * This group follows PopupWindow both in the listing and in numbering: PopupWindow ends at
         * 17323 and this entry is 17324.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 17324;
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
        public static final int RichTextEditor_isShareImage = 17354;
        public static final int RichTextView_contentMargin = 17355;
        public static final int RichTextView_contentTextColor = 17356;
        public static final int RichTextView_contentTextSize = 17357;
        public static final int ScrimInsetsFrameLayout_insetForeground = 17358;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 17359;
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
        public static final int SimpleDraweeView_actualImageResource = 17402;
        public static final int SimpleDraweeView_actualImageUri = 17403;
        /**
         * The Skin groups reuse platform attribute names that also appear under TextAppearance,
         * but each has its own value. SkinTextAppearance_android_textSize is 17420, while
         * TextAppearance_android_textSize is 17524. The same attribute under a different group
         * prefix is a different constant and cannot be swapped in.
         */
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
         * Snackbar_ has two entries (17424, 17425), and the SnackbarLayout_ group continues from
         * 17426. Here the shorter group name comes first, both in the listing and in numbering.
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
         * From here down to State_constraints, the listing order does not match the numeric order.
         * This entry, 17445, sits above StateListDrawable_android_constantSize, which is 17439.
         * The numbers follow the group names State, StateListDrawable, StateListDrawableItem,
         * StateSet: 17437 to 17438, then 17439 to 17444, then 17445, then 17446. Read each value
         * from its own line; do not work it out from its position.
         */
        public static final int StateListDrawableItem_android_drawable = 17445;
        /**
         * This group spans 17439 to 17444, between State (17437 to 17438) and
         * StateListDrawableItem (17445), even though it is listed after the latter.
         */
        public static final int StateListDrawable_android_constantSize = 17439;
        public static final int StateListDrawable_android_dither = 17440;
        public static final int StateListDrawable_android_enterFadeDuration = 17441;
        public static final int StateListDrawable_android_exitFadeDuration = 17442;
        public static final int StateListDrawable_android_variablePadding = 17443;
        public static final int StateListDrawable_android_visible = 17444;
        /**
         * StateSet_defaultState is 17446, the last of the State groups, although State_ entries
         * are listed after it.
         */
        public static final int StateSet_defaultState = 17446;
        /**
         * State_android_id and State_constraints hold 17437 and 17438, the lowest values in this
         * run. They are listed last only because of how the names sort. The next group,
         * StrokeTextView, resumes at 17447.
         */
        public static final int State_android_id = 17437;
        public static final int State_constraints = 17438;
        public static final int StrokeTextView_strokeColorMe = 17447;
        public static final int StrokeTextView_strokeWidthMe = 17448;
        public static final int SubsamplingScaleImageView_assetName = 17449;
        public static final int SubsamplingScaleImageView_panEnabled = 17450;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 17451;
        public static final int SubsamplingScaleImageView_src = 17452;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 17453;
        public static final int SubsamplingScaleImageView_zoomEnabled = 17454;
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
         * This group mirrors NovelTagCloudView above, with a tcv prefix in place of ntcv. The
         * value here equals the matching ntcv value plus 208: for example, 17501 = 17293 + 208 and
         * 17514 = 17306 + 208.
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
         * TextAppearance covers more platform attributes than SkinTextAppearance, such as
         * fontFamily, textColorLink and textFontWeight. Its values (17515 to 17530) do not overlap
         * those of the Skin groups, so a Skin constant cannot be used to look up a TextAppearance
         * attribute or the other way round.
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
        public static final int TextViewDrawable_drawableBottomHeight = 17581;
        public static final int TextViewDrawable_drawableBottomWidth = 17582;
        public static final int TextViewDrawable_drawableLeftHeight = 17583;
        public static final int TextViewDrawable_drawableLeftWidth = 17584;
        public static final int TextViewDrawable_drawableRightHeight = 17585;
        public static final int TextViewDrawable_drawableRightWidth = 17586;
        public static final int TextViewDrawable_drawableTopHeight = 17587;
        public static final int TextViewDrawable_drawableTopWidth = 17588;
        public static final int TextViewDrawable_isAliganCenter = 17589;
        public static final int ThemeEnforcement_android_textAppearance = 17590;
        public static final int ThemeEnforcement_enforceMaterialTheme = 17591;
        public static final int ThemeEnforcement_enforceTextAppearance = 17592;
        public static final int ToggleButton_foregroundColor = 17593;
        public static final int ToggleButton_renderingColor = 17594;
        public static final int ToggleButton_strokeWidths = 17595;
        public static final int ToggleButton_thumbRenderingColor = 17596;
        public static final int ToggleButton_toggleOn = 17597;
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
         * Transform lists only platform attributes, and all eleven carry the android_ segment
         * (17628 to 17638).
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
        /**
         * Transition_android_id (17639) and State_android_id (17437) name the same platform
         * attribute under different groups and hold different values.
         */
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
        public static final int UltraViewPager_upv_automeasure = 17650;
        public static final int UltraViewPager_upv_autoscroll = 17651;
        public static final int UltraViewPager_upv_disablescroll = 17652;
        public static final int UltraViewPager_upv_infiniteloop = 17653;
        public static final int UltraViewPager_upv_itemratio = 17654;
        public static final int UltraViewPager_upv_multiscreen = 17655;
        public static final int UltraViewPager_upv_ratio = 17656;
        public static final int UltraViewPager_upv_scrollmode = 17657;
        /**
         * This is the highest value in the class (17659); every other constant here is below it.
         */
        public static final int UmengFrameLayout_element_text = 17658;
        public static final int UmengFrameLayout_function_new = 17659;
    }
}
