/*
 * Mutable, serializable page record whose private fields are reached only through plain getters
 * and setters with no checks, so every value comes from whoever builds the page. Boolean flags are
 * read through getHas methods instead of is methods, and each pairs with an int counterpart, such
 * as hasAuthorSay with canAuthorSay.
 */
package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读页中的一页：在章节正文中的起止位置、行内容、页类型及作者说和评论的排版信息
 */
public class NovelPageInfoBean implements Serializable {

    /**
     * Not checked against any range; the code that builds pages must keep it consistent.
     */
    private int index;
    private int pageType;
    /**
     * begin and end are longs, so offsets in long chapters do not wrap an int; nothing here ties
     * end to begin.
     */
    private long begin;
    private long end;
    /**
     * Stored by reference: setLines keeps the caller's list and getLines hands back that same
     * list, so later edits to it change this page.
     */
    private List<String> lines;
    private int notTextPageSum;
    private boolean hasAuthorSay;
    private int canAuthorSay;
    private boolean hasUserCommentCount;
    private int canUserCommentCount;
    private int commentLines;
    /**
     * Only a flag; the comment rows themselves are not held here, just commentLines as a count.
     */
    private boolean hasMoreComment;
    /**
     * Separate from CatalogBean.seasonDes; setting one does not change the other.
     */
    private String seasonDes;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public int getNotTextPageSum() {
        return notTextPageSum;
    }

    public void setNotTextPageSum(int notTextPageSum) {
        this.notTextPageSum = notTextPageSum;
    }

    public boolean getHasAuthorSay() {
        return hasAuthorSay;
    }

    public void setHasAuthorSay(boolean hasAuthorSay) {
        this.hasAuthorSay = hasAuthorSay;
    }

    public int getCanAuthorSay() {
        return canAuthorSay;
    }

    public void setCanAuthorSay(int canAuthorSay) {
        this.canAuthorSay = canAuthorSay;
    }

    public boolean getHasUserCommentCount() {
        return hasUserCommentCount;
    }

    public void setHasUserCommentCount(boolean hasUserCommentCount) {
        this.hasUserCommentCount = hasUserCommentCount;
    }

    public int getCanUserCommentCount() {
        return canUserCommentCount;
    }

    public void setCanUserCommentCount(int canUserCommentCount) {
        this.canUserCommentCount = canUserCommentCount;
    }

    public int getCommentLines() {
        return commentLines;
    }

    public void setCommentLines(int commentLines) {
        this.commentLines = commentLines;
    }

    public boolean getHasMoreComment() {
        return hasMoreComment;
    }

    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    public String getSeasonDes() {
        return seasonDes;
    }

    public void setSeasonDes(String seasonDes) {
        this.seasonDes = seasonDes;
    }
}
