package com.raldazo.icartoon.view.tabbottom;

import java.io.Serializable;

/**
 * One tab of UITabBottom: its icon, its selected icon and its title (a string resource, or text
 * when textRid is 0).
 */
public class UITableBean implements Serializable {
    public int drawableRid;
    public int drawableHlRid;
    public int textRid;
    public String text;

    public UITableBean(int drawableRid, int drawableHlRid, int textRid) {
        this.drawableRid = drawableRid;
        this.drawableHlRid = drawableHlRid;
        this.textRid = textRid;
    }
}
