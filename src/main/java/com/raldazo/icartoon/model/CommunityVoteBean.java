/*
 * Holds a vote's title text and a separate flag for whether a title was given.
 */
package com.raldazo.icartoon.model;

public class CommunityVoteBean {
    public String content;  // 投票标题
    public boolean hasContent; // 投票是否有标题

}
