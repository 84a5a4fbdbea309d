/*
 * Holds string constants: FROM_PAGE as a key and the rest as values for it, grouped by their
 * comments.
 */
package com.raldazo.icartoon.model;

public class DetailFromPage {
    public static final String FROM_PAGE = "from_page";
    //首页
    public static final String FROM_PAGE_ACTION = "action";//活动页
    public static final String FROM_PAGE_HISTORY = "history";//最近阅读
    public static final String FROM_PAGE_DOWNLOAD = "download";//下载章节
    public static final String FROM_PAGE_TASK = "task";//任务中心
    public static final String FROM_PAGE_NOTIFY = "notify";//系统消息
    public static final String FROM_PAGE_BUY_HISTORY = "buy_history";//已购买
    public static final String FROM_PAGE_RANK = "rank";
    public static final String FROM_PAGE_OTHER = "other";//其他
    //底部tab
    public static final String FROM_PAGE_COLLECTION = "collection";//收藏
    public static final String FROM_PAGE_UPDATE = "update";//更新
    public static final String FROM_PAGE_SEARCH = "search";//搜索
    //发现
    public static final String FROM_PAGE_BOOK_LIST = "book_list";//书单列表
    //用户信息
    public static final String FROM_PAGE_USER_HOME = "user_home";//用户详情

    //其他
    public static final String FROM_PAGE_COLLECTION_BOOK = "collection_book";//用户书籍收藏界面
    /**
     * Shares the value other with FROM_PAGE_OTHER, so a receiver comparing strings cannot tell the
     * two apart.
     */
    public static final String FROM_PAGE_SINGLE_CHAPTER_READ = "other";//单本漫画阅读
}
