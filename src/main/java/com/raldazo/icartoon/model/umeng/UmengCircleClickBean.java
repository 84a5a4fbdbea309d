package com.raldazo.icartoon.model.umeng;

import android.text.TextUtils;
import android.view.View;

import com.raldazo.icartoon.model.CircleInfoBean;
import com.raldazo.icartoon.model.CircleTopicBean;

import java.io.Serializable;

/**
 * One click report of the circle (discovery) pages. A post can carry several topics and
 * communities: addTopic and addCommunity join their ids and names with ",".
 */
public class UmengCircleClickBean implements Serializable {
    public String community_name;
    public String community_id;
    public String topic_name;
    public String topic_id;
    public String comic_name;
    public String comic_id;
    /*点击控件在屏幕上的位置 "x,y"*/
    public String element_position;
    /*点击控件的文字*/
    public String element_text;
    public int post_id;
    public int comment_id;
    public String user_id;

    public UmengCircleClickBean() {
    }

    public UmengCircleClickBean(String element_text) {
        this.element_text = element_text;
    }

    public UmengCircleClickBean(View view, String element_text) {
        this.element_text = element_text;
        setElementPosition(view);
    }

    /**
     * Screen coordinates of the clicked view as "x,y", the way UMengHelper reports them; a null
     * view gives "0,0".
     */
    public void setElementPosition(View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            element_position = location[0] + "," + location[1];
        } else {
            element_position = "0,0";
        }
    }

    public void addTopic(CircleTopicBean topic) {
        if (topic == null) return;
        topic_id = join(topic_id, String.valueOf(topic.id));
        topic_name = join(topic_name, topic.name);
    }

    public void addCommunity(CircleInfoBean community) {
        if (community == null) return;
        community_id = join(community_id, String.valueOf(community.id));
        community_name = join(community_name, community.name);
    }

    private static String join(String old, String add) {
        return TextUtils.isEmpty(old) ? add : old + "," + add;
    }
}
