/*
 * Serializable user search result with a count and a list of ItemBean entries, each with id, name,
 * level, sign, follow flag and role info.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class SearchUserBean implements Serializable {
    public int count;
    public List<SearchUserBean.ItemBean> list;

    public static class ItemBean implements Serializable {
        public int isfollow;
        public int uid;
        public int ulevel;
        public String uname;
        public CircleUserRoleInfoBean userRoleInfo;
        public String usign;
    }
}
