/*
 * Serializable bookmark list held privately behind getList and setList; each MarkItemBean likewise
 * keeps its fields private and exposes every one through a plain getter and setter with no checks.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书签列表
 */
public class NovelMarkBean implements Serializable {
    private List<MarkItemBean> list;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this bean.
     */
    public List<MarkItemBean> getList() {
        return list;
    }

    public void setList(List<MarkItemBean> list) {
        this.list = list;
    }

    public static class MarkItemBean implements Serializable {
        private int bid;//书签id
        private int bCid;//小说id
        /**
         * bTid is a long while bCid is an int, so chapter ids must not be narrowed to int.
         */
        private long bTid;//章节id
        /**
         * Stored as a string, not a number, so any offset arithmetic needs parsing first.
         */
        private String bpage;//页起始位置
        private String btitle;//章节名
        private String bcontent;//书签内容
        private long bitme;//添加时间

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getBCid() {
            return bCid;
        }

        public void setBCid(int bCid) {
            this.bCid = bCid;
        }

        public long getBTid() {
            return bTid;
        }

        public void setBTid(long bTid) {
            this.bTid = bTid;
        }

        public String getBpage() {
            return bpage;
        }

        public void setBpage(String bpage) {
            this.bpage = bpage;
        }

        public String getBtitle() {
            return btitle;
        }

        public void setBtitle(String btitle) {
            this.btitle = btitle;
        }

        public String getBcontent() {
            return bcontent;
        }

        public void setBcontent(String bcontent) {
            this.bcontent = bcontent;
        }

        public long getBitme() {
            return bitme;
        }

        public void setBitme(long bitme) {
            this.bitme = bitme;
        }
    }
}
