/*
 * Serializable badge data: a user id, a list of ListBean entries that each hold a badge id and an
 * image, and a set of badge ids.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class UserWearBadgeBean implements Serializable {
    public List<UserWearBadgeBean.ListBean> list;
    public Set<Integer> nativeBadgeIds;
    public String user_id;

    public static class ListBean implements Serializable {
        public int badge_id;
        public String badge_image;
    }
}
