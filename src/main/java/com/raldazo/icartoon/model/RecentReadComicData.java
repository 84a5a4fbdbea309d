/*
 * Serializable pair of user_id and lately_read. lately_read holds the recent-read list as an
 * unparsed JSON array string, like the sample above.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 最近浏览数据
 */

public class RecentReadComicData implements Serializable{


    /**
     * lately_read : [{"comic_id":"20148","uid":"10003","rc_title":"","rc_content":"","sectionid":"111","articleid":"321005"}]
     * uid : 10003
     */

    public String user_id;
    public String lately_read;//gson转换时需要新建 RecentReadBean
}
