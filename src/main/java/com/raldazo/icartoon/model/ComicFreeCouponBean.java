/*
 * Holds one free coupon, and isAble checks whether it applies to a given comic and chapter, using
 * type directly as the scope.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 漫画免费券
 */
public class ComicFreeCouponBean implements Serializable{


    /**
     * id : 1
     * type : 3
     * source_type : 1
     * source_id : 0
     * overdue_time : 1533000173
     * status : 1
     * created_time : 1532913773
     * target_name :
     * target_subname :
     * target_comic : 264
     * target_chapter : 1
     */

    public int id;
    public String user_id;
    public int type;
    public int source_type;
    public String source_id;
    public long overdue_time;
    public int status;
    public long created_time;
    public String target_name;
    public String target_subname;
    public String target_comic;
    public String target_chapter;


    /**
     * Targets here are strings compared exactly. With type 3, target_comic "264" and
     * target_chapter "1", isAble("264", "1") is true but isAble("264", null) is false. Any type
     * outside 1 to 3 gives false.
     */
    public boolean isAble(String comicID,String chapterId){
        if (type==1){
            return true;
        }else if (type==2){
            return !TextUtils.isEmpty(comicID)&&comicID.equals(target_comic);
        }else if (type==3){
            return !TextUtils.isEmpty(comicID)&&comicID.equals(target_comic)&&!TextUtils.isEmpty(chapterId)&&chapterId.equals(target_chapter);
        }
        return false;
    }
}
