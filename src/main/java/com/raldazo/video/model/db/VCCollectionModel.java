/*
 * Holds one locally cached video favorite as a DBFlow model, with show data, newest and last
 * watched chapter, and times; it is Serializable so instances can go through Java serialization,
 * and NAME holds its table name.
 */
package com.raldazo.video.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**视频收藏本地缓存*/
public class VCCollectionModel extends BaseModel implements Serializable {

    public  static final String NAME = "VCCollectionTable";//视频收藏表

    public long id;

    public String anim_id;

    public String anim_name;

    public String img_url;//漫画底图

    public long collection_time;//收藏时间戳

    public String newest_chapter_name;//最新章节名

    public String newest_chapter_id;//最新章节fid

    public long newest_create_date;//最新章节时间

    public String read_chapter_name;//观看到的章节名

    public String read_chapter_id;//观看到的章节fid

    public int type;

    public int status;

    public boolean isUpdate;
}
