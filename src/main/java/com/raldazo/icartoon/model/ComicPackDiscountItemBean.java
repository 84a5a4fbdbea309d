/*
 * Holds one purchase tier of a discount offer, and getbuyChapterGears gives the chapter count for
 * that tier.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class ComicPackDiscountItemBean implements Serializable {


    /**
     * buy_chapter_gear : 1
     * buy_chapters : []
     * price : 7
     * discount : 5
     * is_use_pack_discount : true
     */

    public int buy_chapter_gear;
    public List<ChapterListItemBean> buy_chapters;
    public int price;
    public int discount;
    public boolean is_use_pack_discount;
    public boolean isAble;
    public String comic_id;

    /**
     * buy_chapter_gear values -1 and -2 mean counting the chapter list instead. For example, gear
     * -1 with 3 chapters gives 3, and if Utils.isEmpty reports the list empty it gives 0. Any
     * other gear value, 0 included, is returned as is.
     */
    public int getbuyChapterGears(){
        if (buy_chapter_gear!=-1&&buy_chapter_gear!=-2){
            return buy_chapter_gear;
        }else if (!Utils.isEmpty(buy_chapters)){
            return buy_chapters.size();
        } else {
            return 0;
        }
    }
}
