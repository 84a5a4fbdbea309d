package com.raldazo.icartoon.model;

//用户排名信息
public class UserRankInfoBean {
    public String content;//sort_type =1 排名信息，例如：爱耍贱  2：文字补充信息  例如： 日榜
    /**
     * A String, so compare it with "1" or "2", not with an int.
     */
    public String sort_type;
    public int rank;//排名 rank =999
}
