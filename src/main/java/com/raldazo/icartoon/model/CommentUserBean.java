/*
 * Serializable author summary used by comments and articles: id, name and level as strings, a VIP
 * flag and one int.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CommentUserBean implements Serializable {
    public String IdUrl;
    public boolean IsVip;
    public String Uid;
    public String Uname;
    public String Ulevel;
    public int view_keywords;
}
