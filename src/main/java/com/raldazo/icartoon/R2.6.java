package com.raldazo.icartoon;

/**
 * Holds only compile-time int constants. Code that refers to them has the number copied in when it
 * is compiled, so a changed value reaches a caller only after that caller is recompiled. Because
 * every field is final and set to a literal, the values can be used where Java needs a constant
 * expression, such as annotation attributes and switch case labels.
 */
public final class R2 {

    /**
     * Each field name here is the identifier callers compile against. Renaming or removing one
     * breaks every use of it, even when the number stays the same. The nested class and the outer
     * class carry no instance state, so the fields are only reached through the class name.
     */
    public static final class layout {
        /**
         * The values form one unbroken run from 10082 to 10523, which is 442 fields with 442
         * distinct numbers. In the listing, names ascend alphabetically and each value is one more
         * than the line before. For example, item_circle_recommend_topic is 10083 and
         * item_circle_recommend_topic_sub is 10084. The only exception is the final field.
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
        /**
         * Names are used exactly as spelled. Callers must match each spelling character for
         * character, because a near-match is a different identifier and fails to compile.
         */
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
        /**
         * Numeric suffixes here compare as text, not as numbers. viewpager1, viewpager2,
         * viewpager3, viewpager36, viewpager36up and viewpager36up1 come before viewpager4, then
         * viewpager_76 follows at 10270. The values follow that text order, so a suffix's digits
         * say nothing about its number.
         */
        public static final int item_main_subject_viewpager1=10263;
        public static final int item_main_subject_viewpager2=10264;
        public static final int item_main_subject_viewpager3=10265;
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
         * Entries continue in plain alphabetical order across prefixes, so "item_" names end here
         * and "iym_" names begin at 10446. Underscores and digits sort by character code. That is
         * why item_main_subject_viewpager36up1 (10268) comes before item_main_subject_viewpager4
         * (10269), and item_recommend_more_list10 (10347) comes before item_recommend_more_list2
         * (10348).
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
         * The "ksad_" entries continue the same run from 10508 through 10523. The gap-free
         * numbering holds across every prefix in the class, not only within each group.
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
        /**
         * This is the highest value in the class, 10523. A field appended after it and numbered
         * 10524 keeps the run unbroken. A field named to sort between existing entries cannot be
         * placed in sequence without renumbering everything after it, and renumbering requires
         * recompiling every caller.
         */
        public static final int ksad_draw_card_app=10523;
        /**
         * This field sorts before item_circle_recommend_topic ("stars" before "topic") and holds
         * 10082, one below that field's 10083. It therefore starts the run, even though it is
         * listed last. Moving the line changes nothing, because the order of declarations has no
         * effect on the values. Changing its number to anything inside 10083 to 10523 would
         * duplicate an existing value.
         */
        public static final int item_circle_recommend_stars=10082;
    }
}
