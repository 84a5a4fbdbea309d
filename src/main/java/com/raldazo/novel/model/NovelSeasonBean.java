/*
 * One catalog volume that carries novel-level facts such as name, author and counters beside its
 * CatalogBean chapter list, all behind private fields with bean accessors. CatalogBean mixes
 * server fields with local reading and download state in public fields, and only a few have
 * accessors, so code using the rest touches fields directly.
 */
package com.raldazo.novel.model;

import com.raldazo.icartoon.model.CommentBean;

import java.io.Serializable;
import java.util.List;

/**
 * 小说目录中的一卷：卷名、小说信息及本卷章节
 */
public class NovelSeasonBean implements Serializable {
    private String name;//卷名
    /**
     * getList and setList pass this list by reference, so chapter edits through either affect this
     * volume.
     */
    private List<CatalogBean> list;
    private String novel_name;
    private String novel_coverimg_addr;
    private String author_name;
    private String author_headimg;
    private String desc;//作者说
    /**
     * Counters are long, matching the types of NovelInfoBean's novel_yuepiao and novel_dashang.
     */
    private long novel_yuepiao;
    private long novel_dashang;
    private String novel_message;
    private int novel_status;
    private String copyright_desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatalogBean> getList() {
        return list;
    }

    public void setList(List<CatalogBean> list) {
        this.list = list;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getNovel_coverimg_addr() {
        return novel_coverimg_addr;
    }

    public void setNovel_coverimg_addr(String novel_coverimg_addr) {
        this.novel_coverimg_addr = novel_coverimg_addr;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_headimg() {
        return author_headimg;
    }

    public void setAuthor_headimg(String author_headimg) {
        this.author_headimg = author_headimg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getNovel_yuepiao() {
        return novel_yuepiao;
    }

    public void setNovel_yuepiao(long novel_yuepiao) {
        this.novel_yuepiao = novel_yuepiao;
    }

    public long getNovel_dashang() {
        return novel_dashang;
    }

    public void setNovel_dashang(long novel_dashang) {
        this.novel_dashang = novel_dashang;
    }

    public String getNovel_message() {
        return novel_message;
    }

    public void setNovel_message(String novel_message) {
        this.novel_message = novel_message;
    }

    public int getNovel_status() {
        return novel_status;
    }

    public void setNovel_status(int novel_status) {
        this.novel_status = novel_status;
    }

    public String getCopyright_desc() {
        return copyright_desc;
    }

    public void setCopyright_desc(String copyright_desc) {
        this.copyright_desc = copyright_desc;
    }

    /**
     * 一个章节：接口字段，以及阅读、下载时在本地填写的分页、下载状态等
     */
    public static class CatalogBean implements Serializable {
        public int novel_id;
        /**
         * Chapter id is a long, the same type as NovelMarkBean.MarkItemBean.bTid.
         */
        public long novel_chapter_id;
        public String novel_chapter_name;
        public int novel_chapter_ordernum;
        /**
         * setNovel_chapter_price is the only setter in CatalogBean, so the price can be changed
         * locally after parsing.
         */
        public int novel_chapter_price;
        public long novel_chapter_wordscount;
        public String novel_chapter_reflection;//作者感言
        public int novel_is_buy;
        /**
         * novel_related is the one real boolean among the server fields; the other flags are ints.
         */
        public boolean novel_related;//作品相关（非正文）章节，开启过滤时翻页跳过

        /**
         * These local fields start at 0, false or null until reading or download code fills them.
         */
        public int novel_is_down;//是否已下载
        public int novel_is_selected;//下载列表中是否选中
        public String path;//已下载章节的本地路径
        /**
         * Kept as a byte, so status codes are limited to -128..127.
         */
        public byte status;//下载状态
        public int progress;//下载进度
        /**
         * Defaults to null; each NovelPageInfoBean entry is one page of this chapter.
         */
        public List<NovelPageInfoBean> pages;//排版后的页
        /**
         * haveCovPage, haveSeasonPage and haveDesPage are int flags, not booleans.
         */
        public int haveCovPage;//是否带封面页
        public int haveSeasonPage;//是否带卷名页
        public int haveDesPage;
        public String seasonDes;//卷名
        /**
         * Boxed Long, so it can be null as distinct from 0; unboxing a null value throws
         * NullPointerException.
         */
        public Long commentCount;
        public List<CommentBean> commentInfos;

        public int getNovel_id() {
            return novel_id;
        }

        public long getNovel_chapter_id() {
            return novel_chapter_id;
        }

        public String getNovel_chapter_name() {
            return novel_chapter_name;
        }

        public int getNovel_chapter_ordernum() {
            return novel_chapter_ordernum;
        }

        public int getNovel_is_buy() {
            return novel_is_buy;
        }

        public void setNovel_chapter_price(int novel_chapter_price) {
            this.novel_chapter_price = novel_chapter_price;
        }
    }
}
