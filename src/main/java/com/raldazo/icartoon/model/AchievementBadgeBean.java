package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AchievementBadgeBean implements Serializable {
    public String current_value;
    public String description;
    public long expire_time;
    public String goto_url;
    public boolean has_badge;
    public BadgeBean.BadgeIcon icon;
    public List<AchievementBadgeBean.LevelDetailsBean> level_details;
    public String name;
    public String share_desc;
    public int type;
    public List<AchievementBadgeBean.UserDetails> user_details;

    public static class LevelDetailsBean implements Serializable {
        public int badge_id;
        public String description;
        public boolean has_badge;
        public int id;
        public BadgeBean.BadgeIcon images;
        public int incr_number;
        public int min_value;
        public String name;
        public AchievementBadgeBean.UserDetails userDetail;
    }

    public static class UserDetails implements Serializable {
        public int badge_level_id;
        public long created_time;
        public String get_rank;
    }
}
