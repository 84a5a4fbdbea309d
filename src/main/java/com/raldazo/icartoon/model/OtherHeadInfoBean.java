/*
 * Serializable profile header for another user. It holds status, membership and relation flags as
 * ints, counts kept as strings (booknum, Cfans, Cfocus), name and signature, lists of related
 * animations and comics, and a list of role entries. The nested Serializable UserRoleInfo
 * describes one role with its application status and texts; it has to be Serializable because the
 * outer bean holds a list of it.
 */
package com.raldazo.icartoon.model;

import com.raldazo.video.model.VCRelatedBean;

import java.io.Serializable;
import java.util.List;

public class OtherHeadInfoBean implements Serializable {
       public int status;
       public int vipoverday;
       public int isclose;
       public int isfans;
       public String booknum;
       public String Uid;
       public String Uname;
       public String Usign;
       public List<VCRelatedBean> related_animations;  // 动画
       public List<RelatedComicBean> related_comic;  // 漫画
       public String Cfans;
       public String Cfocus;
       public int Ulevel;
       public int Usex;
       public int isguest;
       public int islogoff;
       public int isvip;

    public  static class UserRoleInfo implements Serializable {
        public int role_id;
        public int user_id;
        public String name;
        public String role_desc;
        public String url;
        public int apply_status;
        public String apply_description;
        public String apply_info;
    }
       public List<UserRoleInfo> userLevelInfo;
}
