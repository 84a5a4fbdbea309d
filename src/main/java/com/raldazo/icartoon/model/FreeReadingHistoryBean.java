/*
 * Serializable history row of comic and chapter ids and names, an action name, a string creation
 * time and two int flags. Each field has one getter that returns the raw value.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FreeReadingHistoryBean implements Serializable {
    public String action_name;
    public String chapter_id;
    public String chapter_name;
    public String comic_id;
    public String comic_name;
    /**
     * Kept as a string, unlike the long timestamps in most beans here, so comparing or formatting
     * it requires parsing first.
     */
    public String create_time;
    public int isread;
    public int share_action;

    public String getAction_name() {
        return action_name;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getComic_id() {
        return comic_id;
    }

    public String getComic_name() {
        return comic_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIsread() {
        return isread;
    }

    public int getShare_action() {
        return share_action;
    }
}
