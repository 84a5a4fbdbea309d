/*
 * Pairs a chapter id with a poll id, both kept as strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ComicChapterVoteIdsBean implements Serializable {


    /**
     * chapter_id : 907651
     * poll_id : 1053
     */

    public String chapter_id;  // 章节
    public String poll_id;     // 投票id
}
