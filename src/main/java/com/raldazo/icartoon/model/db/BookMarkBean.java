/*
 * Records where a comic was last read: the comic, the chapter id and name, the page, when it was
 * added and the cover to show for the bookmark. Like ArticleBean, it extends DBFlow's BaseModel.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class BookMarkBean extends BaseModel implements Serializable {
    public static final java.lang.String NAME = "BookMarkBean";

    public long id;

    /**
     * 漫画id
     */
    public String comic_id;

    /**
     * 阅读章节
     */
    public long read_chapter_id;

    /**
     * 阅读页数
     */
    public int readPage;

    /**
     * 章节名字
     */
    public String read_chapter_name;


    /**
     * 加入阅读时间
     */
    public long add_time;

    /**
     * 漫画名字
     */
    public String comic_name;

    /**
     * 阅读封面
     */
    public String book_mark_cover;

}
