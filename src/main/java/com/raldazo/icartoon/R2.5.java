package com.raldazo.icartoon;

// This file shows one section of the R2 class: resource identifier constants for
// strings, plurals, menus and layouts. The rest of the class lives in other files.
public final class R2 {

	/**
	 * Every field here is a static final int set to a literal, so it is a compile-time constant.
	 * javac copies the number into each class that reads it, and the field can appear in
	 * annotation values and switch case labels, which a non-final field cannot. Classes compiled
	 * against an older copy keep the old numbers until they are rebuilt. The plural id 11182 is
	 * one above the menu id below even though it is declared first, so file order is not numeric
	 * order across the nested classes.
	 */
	public static final class plurals {
		public static final int mtrl_badge_content_description=11182;
	}
	/**
	 * The only menu id, 11181, lies outside both the layout range 9357 to 9641 and the string
	 * range 14951 to 15144. It therefore cannot clash with either in a shared switch, where Java
	 * rejects duplicate case labels at compile time.
	 */
	public static final class menu {
		public static final int ucrop_menu_activity=11181;
	}
	/**
	 * Layout ids are contiguous and rise by one in sorted name order. The run 9357 through 9641
	 * gives 9641 - 9357 + 1 = 285 entries, one per constant in this class. If a name is inserted
	 * in the middle and the run is kept contiguous, every later value moves, and every class that
	 * inlined one of them must be recompiled.
	 */
	public static final class layout {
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
		/**
		 * Sorting is plain text order, so a name that extends another comes right after it.
		 * activity_my_sign_rule2 (9528) follows activity_my_sign_rule (9527).
		 */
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
		/**
		 * The digit in activity_recommend_more10 sorts before the underscore in
		 * activity_recommend_more_new, so more10 takes 9558 and more_new takes 9559.
		 */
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
		 * The name spelled actvity_ sorts after every activity_ entry, because 'v' comes after
		 * 'i'. That is why it takes 9628, right after activity_young_mode_time at 9627, and not a
		 * slot among the activity_ names.
		 */
		public static final int actvity_user_authority_manage=9628;
		public static final int adv_by_read=9629;
		public static final int adv_gdt_render=9630;
		public static final int adv_jh_read=9631;
		/**
		 * Numbers inside names are ordered as text, not by value. adv_self_1280_720 (9632) comes
		 * before adv_self_750_150 (9634) because '1' sorts before '7'.
		 */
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
	}
	/**
	 * String ids are contiguous from 14951 to 15144, which gives 15144 - 14951 + 1 = 194 entries.
	 * They follow the same sorted-name rule as the layouts, and the range does not overlap the
	 * layout, menu or plural values shown.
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
		 * The speed names are numbered in a row, so video_speed_3 = 15060 + 2 = 15062. Any code
		 * that computes one of these ids by adding an offset to video_speed_1 only works while no
		 * other name sorts between them.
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
		public static final int vip_privilege1=15093;
		/**
		 * Text ordering puts vip_privilege10, 11 and 12 (15094 to 15096) and then
		 * vip_privilege1_des (15097) before vip_privilege2 (15098). The privilege numbers in these
		 * names therefore do not match their id order.
		 */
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
		 * The zxing_ entries are the last names in sort order here. zxing_msg_default_status holds
		 * the highest string id, 15144.
		 */
		public static final int zxing_app_name=15141;
		public static final int zxing_button_ok=15142;
		public static final int zxing_msg_camera_framework_bug=15143;
		public static final int zxing_msg_default_status=15144;
	}
}
