package com.raldazo.icartoon;

/**
 * Holds compile-time int constants grouped by resource kind in nested classes. Every field is
 * static final and set from a literal, so Java inlines each value into any class that reads it. A
 * class compiled against an older copy keeps the old number until it is recompiled too. Because
 * the values are constant expressions, they can be used where Java demands constants, such as
 * switch case labels and annotation arguments. The class is final and declares only static
 * members, so it is only ever read through its nested class names.
 */
public final class R2 {

    /**
     * Drawable constants form one unbroken run from 2683 to 2754, which is 72 entries at one step
     * each. Names are sorted by character code and the values rise with them. A name inserted
     * mid-list would shift every value after it, so any inlined copy of a later value would go
     * stale until recompiled.
     */
    public static final class drawable {
        /**
         * First value of the drawable run. The last entry, abc_tab_indicator_material, equals 2683
         * + 71 = 2754.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2683;
        public static final int abc_action_bar_item_background_material = 2684;
        public static final int abc_btn_borderless_material = 2685;
        public static final int abc_btn_check_material = 2686;
        public static final int abc_btn_check_material_anim = 2687;
        /**
         * The _000 and _015 frame pairs for check, radio and scrubber sit next to each other only
         * because of sort order. For example, 2688 and 2689 are adjacent, but the gap is not a
         * frame count.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2688;
        public static final int abc_btn_check_to_on_mtrl_015 = 2689;
        public static final int abc_btn_colored_material = 2690;
        public static final int abc_btn_default_mtrl_shape = 2691;
        public static final int abc_btn_radio_material = 2692;
        public static final int abc_btn_radio_material_anim = 2693;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2694;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2695;
        /**
         * The switch frames are suffixed _00001 and _00012, unlike the three-digit suffixes of the
         * check and radio frames. Use them exactly as spelled.
         */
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
        /**
         * The star icons form a block of six: full stars at 2716 to 2718 for 16dp, 36dp and 48dp,
         * then half stars at 2719 to 2721. The full block comes first because "black_" sorts
         * before "half_".
         */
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
        /**
         * Dark and light variants alternate throughout this list because "dark" sorts before
         * "light". Each dark value is one less than its light partner here, for example 2731 and
         * 2732.
         */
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
    }

    /**
     * Id constants form one unbroken run from 8914 to 9331, which is 418 entries. This range does
     * not overlap the drawable range. Within this class each value appears only once. A duplicate
     * would make two names indistinguishable at runtime, and both names in one switch would not
     * compile.
     */
    public static final class id {
        /**
         * First value of the id run. The last entry, zxing_viewfinder_view, equals 8914 + 417 =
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
        /**
         * The suffixed and unsuffixed names are independent constants with distinct values. For
         * example, tv_sub_child_message_0 is 8931 and tv_sub_message is 8933. Neither is derived
         * from the other.
         */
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
        /**
         * tv_support, tv_support1 to tv_support4 run 8943 to 8947. The same number (for example 1)
         * on different prefixes, such as tv_support_num1 = 8953, has no arithmetic link to these.
         */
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
        /**
         * tv_tag1 to tv_tag3 (8961 to 8963) and tv_tag_1 to tv_tag_3 (8964 to 8966) are separate
         * sets of constants. Mixing the spelling with and without an underscore picks a different
         * value.
         */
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
        public static final int tv_title = 9012;
        /**
         * tv_title0 to tv_title4 are consecutive, 9013 to 9017. tv_title_2 comes after them at
         * 9018 because '_' sorts after the digits. It does not equal tv_title2 (9015).
         */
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
         * tv_userName sorts ahead of tv_user_agreement because an uppercase 'N' has a lower
         * character code than '_'. For that reason the camel-case names sit inside the snake-case
         * block.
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
         * The six verification-code ids are consecutive, so constant n equals 9116 + (n - 1). For
         * example, n = 6 gives 9121. This only stays true while no new name sorts between them.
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
         * From here on, entries without the tv_ prefix share the same number sequence. Plain words
         * such as vertical, visible and wrap_content are ordinary members of the run. A prefix
         * tells nothing about the value range.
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
         * These two entries use their names exactly as they stand. Their values, 9193 and 9194,
         * come purely from their sorted position.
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
        /**
         * The five score-line ids run 9248 to 9252, so score n equals 9247 + n. For example, n = 3
         * gives 9250. This holds only while the run stays unbroken.
         */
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
        /**
         * The numeric suffixes sort as text, not as numbers: _10 = 9278, _100 = 9279, _50 = 9280.
         * Do not assume a larger suffix means a larger value.
         */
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
         * viewpager (9300), viewPager (9204) and view_pager (9268) are three distinct constants.
         * Java names are case-sensitive, and each name maps to its own sorted position.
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
        /**
         * wrap (9311) sorts before wrap_content and wrap_reverse, which sort before
         * wrapper_controls, because '_' is lower than 'p'. The shared prefix does not make these
         * values a group.
         */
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
         * The zxing_ entries come last in the run, from 9319 to 9331. Decode-related names, from
         * zxing_decode at 9324 to zxing_decode_succeeded at 9326, are adjacent only through sort
         * order.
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
        /**
         * This name is spelled zxing_prewiew_size_ready. A reference must match that exact
         * spelling, or it will not compile.
         */
        public static final int zxing_prewiew_size_ready = 9329;
        public static final int zxing_status_view = 9330;
        public static final int zxing_viewfinder_view = 9331;
    }
}
