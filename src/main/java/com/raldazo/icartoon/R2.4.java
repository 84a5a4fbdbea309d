package com.raldazo.icartoon;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. javac copies the number into every class that reads it. After a value
 * changes, each class that uses it must be recompiled, or it keeps the old number. Because they
 * are constants, they can also appear in annotation arguments and in switch case labels.
 */
public final class R2 {

    /**
     * Entries run in name order and each value is one more than the one before. They start at
     * 15145 for AlertDialog_AppCompat and end at 15357 for Base_Widget_AppCompat_RatingBar_Small,
     * giving 213 distinct values for 213 names. Inserting a name in the middle while keeping the
     * run contiguous shifts every later value up by one. Every class that reads a shifted value
     * must then be recompiled.
     */
    public static final class style {
        /**
         * Keep each value unique across both nested classes. Two names with the same number could
         * not both be case labels in one switch, since duplicate case labels do not compile. A
         * lookup by number also could not tell them apart.
         */
        public static final int AlertDialog_AppCompat=15145;
        
        public static final int AlertDialog_AppCompat_Light=15146;
        
        public static final int AnimBottom=15147;
        
        public static final int Animation_AppCompat_Dialog=15148;
        
        public static final int Animation_AppCompat_DropDownUp=15149;
        
        public static final int Animation_AppCompat_Tooltip=15150;
        
        public static final int Animation_Design_BottomSheetDialog=15151;
        
        public static final int Animation_MaterialComponents_BottomSheetDialog=15152;
        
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
        
        public static final int Base_AlertDialog_AppCompat=15165;
        
        public static final int Base_AlertDialog_AppCompat_Light=15166;
        
        public static final int Base_Animation_AppCompat_Dialog=15167;
        
        public static final int Base_Animation_AppCompat_DropDownUp=15168;
        
        public static final int Base_Animation_AppCompat_Tooltip=15169;
        
        public static final int Base_CardView=15170;
        
        /**
         * Names are ordered by character code, not by word. 'B' sorts before '_', so
         * Base_DialogWindowTitleBackground_AppCompat takes 15171 and
         * Base_DialogWindowTitle_AppCompat takes 15172.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat=15171;
        
        public static final int Base_DialogWindowTitle_AppCompat=15172;
        
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=15173;
        
        /**
         * The spaces around the equals sign do not change anything. This entry still falls between
         * 15173 and 15175 in the run.
         */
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
         * The version-numbered groups also sort as text rather than as numbers. V11 through V28
         * come first, and the V7 entries follow them with the higher values 15302 to 15309.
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
        
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=15302;
        
        public static final int Base_V7_Theme_AppCompat=15303;
        
        public static final int Base_V7_Theme_AppCompat_Dialog=15304;
        
        public static final int Base_V7_Theme_AppCompat_Light=15305;
        
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=15306;
        
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=15307;
        
        public static final int Base_V7_Widget_AppCompat_EditText=15308;
        
        public static final int Base_V7_Widget_AppCompat_Toolbar=15309;
        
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
        
        public static final int Base_Widget_AppCompat_RatingBar_Small=15357;
    }
     
    /**
     * These values continue upward from 17660 to 17748, which is 89 entries. They do not overlap
     * the style range of 15145 to 15357. Any entry added to either class should stay outside the
     * other class's range so that each number still maps to exactly one name.
     */
    public static final class  styleable {
        /**
         * Entries are grouped by the part of the name before the attribute. The groups are sorted
         * by character code, and the attributes within each group are sorted as well. For example,
         * View_android_focusable through View_theme take 17697 to 17701 before
         * ViewBackgroundHelper begins at 17702.
         */
        public static final int Variant_constraints=17660;
        public static final int Variant_region_heightLessThan=17661;
        public static final int Variant_region_heightMoreThan=17662;
        public static final int Variant_region_widthLessThan=17663;
        public static final int Variant_region_widthMoreThan=17664;
        //矢量图标属性
        public static final int VectorDrawable_android_alpha=17665;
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
        public static final int VectorDrawableClipPath_vc_pathData=17675;
        //矢量图group属性
        public static final int VectorDrawableGroup_android_name=17676;
        public static final int VectorDrawableGroup_android_pivotX=17677;
        public static final int VectorDrawableGroup_android_pivotY=17678;
        public static final int VectorDrawableGroup_android_rotation=17679;
        public static final int VectorDrawableGroup_android_scaleX=17680;
        public static final int VectorDrawableGroup_android_scaleY=17681;
        public static final int VectorDrawableGroup_vc_translateX=17682;
        public static final int VectorDrawableGroup_vc_translateY=17683;
        //矢量图Path属性
        public static final int VectorDrawablePath_android_name=17684;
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
         * The View groups follow one another as View, ViewBackgroundHelper, ViewPager2 and
         * ViewStubCompat, taking 17697 to 17708. A new group whose name sorts between them would
         * push every later entry up if the numbers stay contiguous.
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
         * Within this group, the android_ attributes come first, 17709 and 17710. The unprefixed
         * contentPaddingBottom follows, and then the yc-prefixed ones up to 17723. This is because
         * 'a' and 'c' sort before 'y'.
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
         * Lowercase group names sort after every uppercase one by character code. So the ucrop_
         * and zxing_ groups hold the top of the range, 17724 to 17748. A new group with an
         * uppercase name would land before them and, if the numbers stay contiguous, move all of
         * them up.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=17724;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=17725;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=17726;
        /**
         * This group has 13 entries, 17727 to 17739. The last one, ucrop_show_oval_crop_frame,
         * sits directly below the first zxing_ value, 17740.
         */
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
         * The three zxing_ groups, camera_preview, finder and view, follow one another in that
         * order. They take 17740 to 17743, 17744 to 17747, and 17748. The last of these is the
         * highest value in the file.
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
}
