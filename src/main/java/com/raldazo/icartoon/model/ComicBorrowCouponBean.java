/*
 * Holds one borrow card and decides where it may be used. getTargetType derives a scope from
 * target_comic and target_chapter, and isAble checks a given comic and chapter id against that
 * scope.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 漫画借书卡
 */
public class ComicBorrowCouponBean implements Serializable {


    /**
     * id : 1
     * type : 1
     * get_num : 1
     * remain_num : 0
     * overdue_time : 1533069289
     * source_type : 1
     * source_id :
     * status : 1
     * created_time : 1533009489
     * target_name :
     * target_subname :
     * target_comic : 0
     * target_chapter : 67
     * target_days : 0
     */

    public long id;
    public String user_id;
    public int type;
    public long get_num;
    public long remain_num;
    public long overdue_time;
    public int source_type;
    public String source_id;
    public int status;
    public long created_time;
    public String target_name;
    public String target_subname;
    public long target_comic;
    public long target_chapter;
    public long target_days;

    /**
     * For scope 1 this accepts any ids, even null. Scopes 2 and 3 compare the ids as text against
     * the numeric targets, so target_comic 264 matches comicID "264" but not "0264". Scope 0
     * always gives false.
     */
    @JSONField(serialize = false)
    public boolean isAble(String comicID,String chapterId){
        int targetType=getTargetType();
        if (targetType==1){
            return true;
        }else if (targetType==2){
            return !TextUtils.isEmpty(comicID)&&comicID.equals(String.valueOf(target_comic));
        }else if (targetType==3){
            return !TextUtils.isEmpty(comicID)&&comicID.equals(String.valueOf(target_comic))&&!TextUtils.isEmpty(chapterId)&&chapterId.equals(String.valueOf(target_chapter));
        }
        return false;
    }

    /**
     * 获取适用范围
     * @return
     *   type 1 全部类型 2 目标漫画类型 3 目标章节类型
     */
    @JSONField(serialize = false)
    public int getTargetType(){
        // serialize = false keeps fastjson from writing this getter out as a property. Only zero
        // or positive targets yield a scope. For example, target_comic 0 with target_chapter 67,
        // as in the sample above, fits no branch and gives 0, so isAble refuses the card.
        if (target_comic==0&&target_chapter==0){
            return 1;
        }else if (target_comic>0&&target_chapter==0){
            return 2;
        }else if (target_comic>0&&target_chapter>0){
            return 3;
        }
        return 0;
    }
}
