package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 所以章节数据实体类
 */
public class ChapterListItemBean implements Serializable {
	/**
	 * The fixed id keeps previously serialized chapters readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1685618097617688481L;
	public String chapter_topic_id;// 章节的topic_id
	public String chapter_name;// 章节名称
	public String urls;// 获取皮的方法
	
	public int urlSize;// 获取总图片张数

	public String paths;// 文件夹路径，通过此方法可以找到与其对应的文件夹

	public boolean isSupportChapter;// 是否支持此章节，0：支持，1：不支持

	public long chapter_likes;// 章节收藏数

	public boolean chapter_usere_like;// 章节是否被自己收藏

	public String source_url;// 真正地址

	public int start_num;// 起始页码

	public int end_num;// 结束页码

	public long create_date;	//创建时间
	
	/**
	 * The batch discount counts a chapter as buyable only when price is above 0 and isRecharge is
	 * false.
	 */
	public int price;	//章节价格

	public int readPages;// 章节最后阅读页数

	public String webview;// 章节地址

	public String appVersion;// app版本

	public ChapterImageBean chapter_image;// 章节图片

	public String chapter_domain;// 章节domain

	public boolean isRecharge;// 是否是vip章节

	public String downFolder;// 下载路径
	
	public boolean hasBuy;//是否已经购买

	public boolean isRead;// 章节是否已阅读

	/**
	 * The batch discount uses this as the start index into the chapter list, so it must match that
	 * list's order.
	 */
	public int position;// 点击第几个

	public String rule;// 后台返回漫画id
	
	public String buyTypeName;
	
	public int islock;//是否锁定
	
	public int download_price;//下载价格
	
	public int productlineid;//产品线id
	
	public int chapter_type;
	
	public String chapter_id;
	
	public boolean isLastChapter;//是否是最后一章
	
	public String chapter_share_url;//特殊图分享
	
	public String site_id;
	
	public String charge_setting;//章节支持付费方式

	public int topic_order_num;//漫画章节号
	public int tempPosition;// 点击第几个缓存 漫画列表之前position被处理蛋疼
	public int firstPosition;//章节列表显示位置，目前只有补充历史漫画章节功能用到

	public static class ChapterImageBean implements Serializable {
		public String high;
		public String low;
		public String middle;
	}

}
