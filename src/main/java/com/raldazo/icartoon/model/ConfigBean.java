/*
 * Carries the app's configuration as a plain data holder: public fields that fastjson fills from a
 * JSON payload, matching keys by field name unless a JSONField annotation names them. There are no
 * methods. Numbers default to zero and objects to null unless the payload supplies them;
 * image_default_suffix is the one field with an initializer and stays -noresize when its key is
 * missing. Nested static classes group related settings, and each implements Serializable, so a
 * ConfigBean and those parts can go through Java serialization together.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配置Bean
 */
public class ConfigBean implements Serializable {

	/**
	 * The fixed serialVersionUID keeps stored instances readable after compatible field additions.
	 * Changing it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4183734025341653295L;

	/**
	 * 应用分享链接
	 */
	public String app_share_url;

	/**
	 * 邀请任务活动规则
	 */
	public String share_act_rule;

	/**
	 * 图片默认后缀noresize
	 */
	public String image_default_suffix = "-noresize";

	public String animation_secret;

	public String animation_key;

	public String influence_link;
	public List<FansCallTypeBean> influence_types;

	public int share_turn;
	public int spread_turn;

	public int current_send;

	public int is_send_uid;

	public String book_shareurl;

	/**
	 * 配置信息缓存时间
	 */
	public long cache_time;

	public String exchange_gift_url;

	public String product_appkey;

	public long time;

	public long sysbookcache;

	public int open_discuz_api;

	public int current_send_num;

	public int coinrate;

	public int detail_oldturn;

	public int detail_communityturn;

	public int community_vote_turn;

	public int video_barrage_interval;
	public int detail_wordscloudturn;
	public int recommend_pagesize;
	public long noticetime;

	/**
	 * Binds the JSON key interfaceapi to this map explicitly. It holds string-to-string pairs and
	 * stays null when the key is absent.
	 */
	@JSONField(name = "interfaceapi")
	public HashMap<String, String> interfaceapi;

	public String ip_addr;
	/**
	 * Each key maps to a list of strings. The map is null when the payload omits it, so readers
	 * check before iterating.
	 */
	public HashMap<String, ArrayList<String>> ipdomian;

	/**
	 * 小程序配置
	 */
	public MiniProgram miniProgram;
	/**
	 * Same shape as miniProgram, filled from its own key.
	 */
	public MiniProgram qq_miniProgram;

	public int tabindex;

	public long wakeup_time;

	public String mall_url;
	public UnionVip union_vip;

	public ComicDefinitionWebp comic_definition_webp;
	public ImageSizeSuffixBean image_size_webp;
	public String contactus;

	/**
	 * 用户协议
	 */
	public String user_agreement;

	public String hilitesatellite_desc;

	public TaskDescBean task_desc;

	public String openwindow;

	public String sort_cover;

	public String task_cover;

	public String task_icon;

	public int close_umeng_one_bind;
	public int close_umeng_one_login;
	public int close_one_login;

	public int limitlevel;

	public int hide_recent_read_book;

	public String comic_domain;

	public String comic_size;

	public int siteid;

	public String book_cover;
	public String book_cover_comic;
	public String contactQQ;
	public String front_cover;
	/**
	 * 4:3封面图
	 */
	public String front_cover43;
	public String front_cover21;
	public String news_cover;
	public String head_cover;
	public String game_center;
	public String gift_cover;

	public String head_background_cover;

	public String gobal_cover;

	public int account_threshold;

	public String comment_explain;
	public int comment_appid;

	public String emoji;

	public int openAliPay;
	public int openWechatPay;
	public int openQQPay;
	public int openPayPal;

	public int opencomments;

	public AdvAppid adv_appid;
	public TTAdvGame tt_adv_game;

	public HornBean horn;

	public String badge_rule;
	public String withdraw_faq;

	public String wallet_desc;
	public String mkxquser;

	/**
	 * 主域名
	 */
	public String site_domain;

	public String simyou_font;

	public String userrank_rule;

	public int freetime_turn;

	public String share_act_rule_withdraw;

	public int enableRecharge;

	public int enableVip;

	public String raise_desc;

	public String tq_rule;

	/**
	 * 隐私协议
	 */
	public String ysxy;

	public String ranklist_img;

	public String readbuy_desc;

	public int advertise_turn;

	public String ad_link_main;

	public List<UrlRewrite> urlRewrite;

	public String cnzz_siteid;
	public String cnzz_siteid_ad;
	public String cnzz_siteid_search;

	public List<ComicSortBean> comic_sort_new;
	public List<ComicReSexBean> comic_sort_new_sex;

	public String rechargeprotocol;

	/**
	 * 弹幕服务器地址
	 */
	public String danmu_addr;

	/**
	 * 弹幕appid
	 */
	public String danmu_appid;

	public String ossservice;

	public List<String> satellite_color;

	/**
	 * duiba_directurl_coin, duiba_directurl and duiba_directurl_ciyuan share the DuibaDirecturl
	 * shape, each bound from its own key.
	 */
	public DuibaDirecturl duiba_directurl_coin;

	public String duiba_url;

	public DuibaDirecturl duiba_directurl;

	public DuibaDirecturl duiba_directurl_ciyuan;

	/**
	 * Declares no serialVersionUID, so the runtime derives one from the class structure and any
	 * field change alters it.
	 */
	public static class UnionVip implements Serializable {
		public String icon;
		public String title;
		public String url;
	}

	public static class MiniProgram implements Serializable {
		private static final long serialVersionUID = -2288156938666312910L;

		/**
		 * 小程序原始id
		 */
		public String userName;
		public String indexPath;
		public String readPath;
		public String detailPath;
		public String bookListPath;
	}

	public static class DuibaDirecturl implements Serializable {

		private static final long serialVersionUID = -5093373996042918825L;
		public String url;
		public String title;
		public String button;
	}

	/**
	 * 头条游戏配置参数
	 */
	public static class TTAdvGame implements Serializable {

		private static final long serialVersionUID = 5354184353741076438L;
		public String gameAppId;
		public String gameBannerId;
		public String gameBanner2Id;
		public String gameAppHost;
		public String gameInterId;
		public String gameFullVideoId;
		public String gameRewardVideoId;
	}

	public static class AdvAppid implements Serializable {
		private static final long serialVersionUID = -7290129038106195990L;
		public String gdt_adv_appid;
		public String tt_adv_appid;
		public String baidu_adv_appid;
		public String ks_adv_appid;
	}

	public static class HornBean implements Serializable {
		private static final long serialVersionUID = 1224233422262686285L;
		public int total_turn;
		public String horn_desc;
		public String endpoint;
		public String port;
	}

	public static class UrlRewrite implements Serializable {

		private static final long serialVersionUID = 7195422794147287041L;
		public String from;
		public String to;
		public String type;

		/**
		 * Declared explicitly because adding the three-argument constructor removes the implicit
		 * no-argument one, which bean-style deserialization relies on.
		 */
		public UrlRewrite() {
		}

		/**
		 * Stores the three strings as given, nulls included, for rules built in code.
		 */
		public UrlRewrite(String from, String to, String type) {
			this.from = from;
			this.to = to;
			this.type = type;
		}
	}

	public static class TaskDescBean implements Serializable {
		private static final long serialVersionUID = 6381072280004265441L;
		public String register;
		public String guest;
	}

	public static class ComicDefinitionWebp implements Serializable {
		private static final long serialVersionUID = -2011885151196220365L;
		public String low;
		public String middle;
		public String high;
	}

	/**
	 * Fields form three groups under the prefixes l, m and h. Each group carries the same seven
	 * suffixes, from 1x1 to 16x9, beside default_webp, low_webp and head_webp.
	 */
	public static class ImageSizeSuffixBean implements Serializable {
		private static final long serialVersionUID = 1921674141742699090L;
		public String default_webp;
		public String low_webp;
		public String head_webp;
		public String l1x1;
		public String l2x1;
		public String l3x4;
		public String l4x3;
		public String l16x7;
		public String l16x9;
		public String m1x1;
		public String m2x1;
		public String m3x4;
		public String m4x3;
		public String m16x7;
		public String m16x9;
		public String h1x1;
		public String h2x1;
		public String h3x4;
		public String h4x3;
		public String h16x7;
		public String h16x9;
	}
}
