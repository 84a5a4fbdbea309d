package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分享提交漫单实体类
 */

public class BookInfoBean implements Serializable {
    /**
     * Ids here are long numbers, while BookListBean.comic_id is a String.
     */
    public long book_id;//漫单id
    public long user_id;//用户id
    public String user_name;//用户昵称
    public String book_name;//漫单名字
    public String summary;//漫单推荐语
    public long createtime;//创建时间
    public long updatetime;//修改时间
    public String share_summary;//分享文字
    public String share_url;//分享链接
    public String img_url;   //分享图片链接
    public String share_title;//分享标题
    public List<BookListBean> book_list;//漫单里面的漫画列表,缩减后的字段
    public int collection;// 是否收藏  1是 0不是
    public int share;//是否通知分享  1需要 0不需要
    public int show_type;//  show_type	true	number	显示样式	1-2
    public boolean isAi;

    public static class BookListBean implements Serializable {
        public String cartoon_name;//漫画名称
        public long total_view_num;//浏览人数
        public String url;//封面链接
        public String img_url;//图片链接
        public long update_time;//更新时间
        public String comic_id;//漫画id
        public String latest_cartoon_topic_id;//最新更新章节topic_id
        public String new_cartoon_id;//新漫画id
        public String anim_last_chapter_name;//动画漫画章节名称
        public String new_cartoon_name;//新漫画名称
        public int cartoon_status;//漫画状态  1.删除  2:正常 3:推荐 4:等待审核 5:审核失败 6:不再推荐
        public String chapter_image_addr;//更新内容文件夹地址
        public String chapter_feature;//更新内容图片
        public String comic_feature;//漫画特征
        public String author_name;//作者
        public List<String> comic_type;//漫画分类
        public int score;//评分
        public String content;//漫单描述
        public String cartoon_desc;//漫画描述
        public String cartoon_topic_name;//最新漫画章节
        /**
         * Only the entry with position 1 is the cover.
         */
        public int position;//漫画贴在漫单的位置　position = 1代表封面
        public int feature_position;//是否有main_feature_position　的值是1就不显示，是0就显示
        /**
         * Colors are #AARRGGBB strings, so the default #00000000 is fully transparent.
         */
        public String border_color;//描边色 默认值 #00000000
        public String font_color;//字体色 默认值 #00000000
        /**
         * font_size and border_size hold codes, not sizes. For example, font_size 2 means 16sp and
         * border_size 3 means 4dp.
         */
        public int font_size;//0: 12sp 1: 14sp 2: 16sp 3: 18sp 默认为0
        public int border_size;// 描边大小 0:无描边 1：2dp 2:3dp 3:4dp 默认为0
        public boolean isCollected;//是否被收藏
    }
}
