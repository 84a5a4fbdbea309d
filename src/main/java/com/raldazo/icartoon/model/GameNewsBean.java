/*
 * Plain data holder for a game listing made of four public lists, all of the nested GameBean type,
 * so a single record shape serves every section. There are no methods, and nothing is set at
 * construction. Each list stays null until something assigns it, and every GameBean field starts
 * at zero or null.
 */
package com.raldazo.icartoon.model;

import android.view.View;

import java.util.List;

public class GameNewsBean {

    /**
     * All four lists default to null, so a reader must check each one before iterating it.
     */
    public List<GameBean> banner;
    public List<GameBean> waterfall;
    public List<GameBean> recommends;
    public List<GameBean> hornlist;

    /**
     * Static nested record for one game entry; it is usable without an outer GameNewsBean and
     * holds its values only as public fields.
     */
    public static class GameBean {
        /**
         * 游戏id
         */
        public String id;

        /**
         * 产品线
         */
        public int productlineid;

        /**
         * 标题
         */
        public String title;

        /**
         * 评分
         */
        public double pingfen;

        /**
         * 封面
         */
        public String coverimage;

        /**
         * 头图
         */

        public String headimage;

        /**
         * 摘要
         */
        public String summary;

        /**
         * 一句话简评
         */
        public String onewords;

        /**
         * h5游戏地址
         */
        public String h5url;

        /**
         * 安卓地址
         */
        public String androidurl;

        /**
         * ios地址
         */
        public String iosurl;

        /**
         * 总下载次数
         */
        public int count_total;

        /**
         * 昨日下载次数
         */
        public int count_yesterday;

        /**
         * 今日下载次数
         */
        public int count_today;

        /**
         * 二维码url链接（旧）
         */
        public String class_urlid;

        /**
         * 关键字
         */
        public String keyword;

        /**
         * 状态
         */
        public int status;

        /**
         * 排序
         */
        public int ordernum;

        /**
         * 更新时间
         */
        public long updatetime;

        /**
         * 创建时间
         */
        public long createtime;

        /**
         * 是否是游戏：1是
         */
        public int isgame;

        /**
         * 是否支持分享
         */
        public int share;

        /**
         * 本月下载次数
         */
        public int count_thismonth;

        /**
         * 上月下载次数
         */
        public int count_lastmonth;

        /**
         * 逗号分隔,绑定的作者用户id
         */
        public String groupname;

        /**
         * 资源来源
         */
        public String sourcename;

        /**
         * 资源来源链接
         */
        public String sourceurl;

        /**
         * 安卓包名
         */
        public String packagename;

        public String mhid_list;

        /**
         * This is a reference to an Android View, not a data value; it is the only reason the
         * class imports android.view, and the class is not Serializable.
         */
        public View view;

    }
}
