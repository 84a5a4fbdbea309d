package com.raldazo.icartoon;

/**
 * This annotation turns off every compiler warning for R2 and for its nested id class. A mistake
 * made by hand in this table will not be reported as a warning during the build.
 */
@SuppressWarnings("all")
public final class R2 {

	/**
	 * Values rise by exactly one per line, from iv_parise_3 = 5359 to line_school2 = 5839, which
	 * is 481 distinct ids. A new entry needs a number not used anywhere in this block. If two
	 * names shared a value, a switch listing both as cases would fail to compile with a duplicate
	 * label. Any comparison by value would also treat the two as the same id.
	 */
	public static final class id {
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
		public static final int iv_privilege_1 = 5373;
		/**
		 * As with the line entries, "10" sorts before "2" here. That is why iv_privilege_10 = 5374
		 * comes directly after iv_privilege_1 = 5373.
		 */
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
		 * Names sort by character code, not alphabetically by word. Uppercase 'N' (78) comes
		 * before '_' (95), so iv_userName_hint = 5533 is placed ahead of iv_user_avatar = 5534. A
		 * new name with capitals belongs by this rule to keep values and order in step.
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
		 * iym_iv_bg follows every iv_ entry because 'y' sorts after 'v'. The iv_ run therefore
		 * ends at iv_wx = 5586, and this value continues the count at 5587.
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
		 * '_' (95) sorts after uppercase 'T' (84), so jumpToEnd and jumpToStart come before
		 * jump_tv. jumpToEnd is placed ahead of jumpToStart because 'E' precedes 'S'.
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
		/**
		 * ksad_video_webView and ksad_video_webview differ only in letter case. Java identifiers
		 * are case-sensitive, so these are two separate constants with separate values, 5776 and
		 * 5777. Renaming either one to match the other would be a duplicate declaration.
		 */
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
		/**
		 * Here the prefixed names give way to plain words such as labeled, layout and left.
		 * Ordering still follows the same character rule, so labeled = 5787 directly follows the
		 * last ksad_ entry, 5786.
		 */
		public static final int labeled = 5787;
		public static final int largeLabel = 5788;
		public static final int large_main_image = 5789;
		public static final int large_outer_view = 5790;
		public static final int large_title = 5791;
		/**
		 * layout = 5792 comes before layout_aspect_ratio because a shorter name that is a prefix
		 * of a longer one sorts first. The same rule puts left before left_add and line before
		 * line1.
		 */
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
		public static final int line = 5805;
		public static final int line1 = 5806;
		/**
		 * Numeric suffixes sort as text, so line10 through line16 fall between line1 and line2.
		 * For example, line1 = 5806, line10 = 5807 and line2 = 5813. The same text order puts
		 * iv_privilege_10 and iv_privilege_11 before iv_privilege_2.
		 */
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
		 * line_1, line_2 and line_3 are separate constants from line1, line2 and line3, with
		 * different values. For example, line1 = 5806 while line_1 = 5821. Both spellings need to
		 * stay distinct, since code reading one will not match the other.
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
	}

}
