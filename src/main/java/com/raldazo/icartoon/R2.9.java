package com.raldazo.icartoon;

/**
 * Every field here is a static final int with a constant initializer, so each one is a
 * compile-time constant. That lets it appear in annotation arguments and switch case labels. It
 * also means the compiler copies the number into every class that reads it, so changing a value
 * here has no effect on already compiled callers until they are rebuilt too.
 */
public final class R2 {
    /**
     * Entries are kept in plain string order of their names, and the values climb by exactly one
     * per entry with no gaps, from 3978 to 4089, which is 112 names. Adding or removing a name in
     * the middle shifts every value after it by one. Every caller compiled against the old numbers
     * then points at a different entry.
     */
    public final static class drawable {
        /**
         * The first drawable value is 3978, one more than the last dimen value 2252 would need, so
         * the two blocks here never overlap. Each name therefore maps to a number that is unique
         * within this file.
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
        /**
         * A name that is a prefix of another sorts first, so the plain name takes 3987 and the
         * _withoutnight variant takes 3988.
         */
        public final static int tt_shadow_btn_back_withoutnight = 3988;
        public final static int tt_shadow_fullscreen_top = 3989;
        public final static int tt_shadow_lefterback_titlebar = 3990;
        public final static int tt_shadow_lefterback_titlebar_press = 3991;
        /**
         * Ordering is by character, not by word, so "_press_withoutnight" (3992) comes before
         * "_withoutnight" (3993) because 'p' sorts before 'w'.
         */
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
        /**
         * Names are used exactly as spelled. Changing the spelling of a name moves its position in
         * the order and renumbers the entries that follow it.
         */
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
         * Underscore sorts before lowercase letters, so every tt_ name above, ending at 4017,
         * comes before the first ttdownloader_ name at 4018.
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
         * The value sequence runs straight on across prefixes. Here 4034 ends the ttdownloader_
         * group and ucrop_ starts at 4035, with no gap between groups.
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
        /**
         * The umcsdk_ group sorts ahead of umeng_ because 'c' comes before 'e' at the second
         * letter. That places umeng_web_back at 4061, right after 4060.
         */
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
         * user_ follows upsdk_ because 'p' sorts before 's', and uverification_ follows user_
         * because 's' sorts before 'v'.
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
        public final static int video_seekbar = 4081;
        public final static int view_topic_focue_bg = 4082;
        public final static int weibosdk_common_shadow_top = 4083;
        public final static int weibosdk_empty_failed = 4084;
        public final static int white_bg = 4085;
        public final static int white_care_bg = 4086;
        public final static int white_history_detail_bg = 4087;
        public final static int white_history_detail_top_bg = 4088;
        /**
         * 4089 is the last drawable value, giving 4089 - 3978 + 1 = 112 entries. A new name
         * sorting after this one takes 4090 and shifts nothing else.
         */
        public final static int white_update_bg = 4089;
    }

    /**
     * The same rules hold as in drawable. Names are in string order and values rise by one from
     * 1917 to 2252, which is 336 names. Inserting or deleting a name renumbers everything after
     * it, and callers hold the old numbers until they are recompiled.
     */
    public final static class dimen {
        /**
         * The dimen block starts at 1917 and ends at 2252, below the drawable block that starts at
         * 3978, so the shown numbers stay distinct across both nested classes.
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
        /**
         * A name sorts before any longer name it prefixes, so abc_text_size_title_material (1994)
         * precedes abc_text_size_title_material_toolbar (1995). Here
         * abc_text_size_subhead_material (1992) precedes abc_text_size_subtitle_material_toolbar
         * (1993) because 'h' sorts before 't'.
         */
        public final static int abc_text_size_subtitle_material_toolbar = 1993;
        public final static int abc_text_size_title_material = 1994;
        public final static int abc_text_size_title_material_toolbar = 1995;
        /**
         * action_ follows every abc_ name because 'b' sorts before 'c' at the second letter, so
         * the sequence continues at 1996.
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
         * The dimen_ names are ordered as strings, not by the number in their suffix. dimen_0 is
         * 2061, dimen_1 is 2062, dimen_10 is 2063, dimen_100 is 2064 and dimen_1000 is 2065. The
         * digit suffix therefore does not predict the value, and a new suffix has to be placed by
         * string comparison.
         */
        public final static int dimen_0 = 2061;
        public final static int dimen_1 = 2062;
        public final static int dimen_10 = 2063;
        public final static int dimen_100 = 2064;
        /**
         * dimen_1000 sits between dimen_100 and dimen_101 because "1000" and "101" first differ at
         * the third character, where '0' sorts before '1'.
         */
        public final static int dimen_1000 = 2065;
        public final static int dimen_101 = 2066;
        public final static int dimen_102 = 2067;
        public final static int dimen_1020 = 2068;
        public final static int dimen_104 = 2069;
        public final static int dimen_105 = 2070;
        public final static int dimen_106 = 2071;
        public final static int dimen_108 = 2072;
        /**
         * For the same reason dimen_1088 (2073) comes after dimen_108 (2072) and before dimen_109
         * (2074).
         */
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
         * dimen_2 first appears here at 2142, after dimen_198 (2141). Every dimen_1... string
         * sorts before every dimen_2... string, whatever its length.
         */
        public final static int dimen_2 = 2142;
        public final static int dimen_20 = 2143;
        public final static int dimen_200 = 2144;
        /**
         * dimen_2000 (2145) lies between dimen_200 (2144) and dimen_202 (2146), just as dimen_1000
         * did among the 100s.
         */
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
         * dimen_3 (2205) follows dimen_296 (2204) for the same reason dimen_2 followed dimen_198.
         * The leading digit decides the position before length is considered.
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
         * 2252 is the last dimen value, and 2252 - 1917 + 1 = 336 entries. A name sorting after
         * dimen_383 takes 2253 and leaves all earlier values unchanged.
         */
        public final static int dimen_383 = 2252;
    }
}
