/*
 * Holds a vote's options, deadline, voter count and the user's choices, and picks which options to
 * show: the first four by default, or all of them when isShowAll is set.
 */
package com.raldazo.icartoon.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VoteDetailBean implements Serializable {

   public List<VoteUser> optionNum;
   public long expiration;
   public long voters;
   public String userOptions;
   public boolean outdated;
   public boolean isShowAll;

   public List<VoteUser> headOptionNum;

   @JSONField(serialize = false)
   public List<VoteUser> getShowOptionNum(){
      return getShowOptionNum(4);
   }


   @JSONField(serialize = false)
   public List<VoteUser> getShowOptionNum(int count){
      // The head list is built once and cached, so later calls reuse it whatever count they pass;
      // six options with count 4 give a subList view of the first four, and three options give
      // optionNum itself.
      if (null == headOptionNum){
         if (null != optionNum && optionNum.size() > count){
            headOptionNum = optionNum.subList(0, count);
         }else{
            headOptionNum = optionNum;
         }
      }
      return isShowAll ? optionNum : headOptionNum;
   }

   public static class VoteUser implements Serializable{
      public String polloption;
      public boolean isAnimation;
      public long votes;
      public String polloptionid;
   }
}
