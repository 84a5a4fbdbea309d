/*
 * Serializable limited-time invitation activity: invite counts, share text and image, a pair of
 * images and a list of award tiers. Award tiers can be sorted by award_limit through their
 * compareTo.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class LimitedExtensionBean implements Serializable{
    public int act_type;
    public int receive_type;
    public int invite_num;
    public int act_invite_num;
    public String name;
    public String description;
    public List<AwardsBean> awards;
    public String share_title;
    public String share_content;
    public String share_image;
    public int award_type;
    public ImageBeans images;

    /**
     * Both nested classes are non-static, so each instance holds a reference to the enclosing
     * LimitedExtensionBean.
     */
    public class ImageBeans implements Serializable{
        public String activity_image;
        public String banner_image;
    }
    public class AwardsBean implements Serializable,Comparable {
        public int id;
        public int act_id;
        public int award_type;
        public int award_sub_type;
        public String award_name;
        public String award_icon;
        public int target_type;
        public int target_num;
        public int target_unit;
        public String name;
        public int award_limit;
        public int remain_num;
        public int used_num;
        public int total_num;
        public int order_num;
        public String goods_description;//道具描述
        public String goods_images;//道具图片地址
        public int goods_type;//道具类型 ：0漫币，1金币
        public int good_id;
        public int user_type;//目标用户类型，0=全部，1=vip，2=!vip

        /**
         * Orders awards by award_limit in ascending order. For example, limits 3 and 5 return -1,
         * so the tier with 3 sorts first. Equal limits return 0, and so does a null or
         * non-AwardsBean argument, so such a call returns 0 instead of throwing.
         */
        @Override
        public int compareTo(Object o) {
            if(o instanceof AwardsBean){
                AwardsBean awardsBean = (AwardsBean) o;
               if(award_limit > awardsBean.award_limit){
                   return 1;
               }else if(award_limit == awardsBean.award_limit){
                   return 0;
               }else {
                   return  -1;
               }
            }
            return 0;
        }
    }
}
