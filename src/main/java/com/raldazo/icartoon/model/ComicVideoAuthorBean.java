package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * user_id is a String while id and mhid are ints. type holds role codes such as role_1, compared
 * as text.
 */
public class ComicVideoAuthorBean implements Serializable {

    /**
     * id : 62
     * sculpture : ""
     * class_urlid : URL1
     * mhid : 210496
     * mhname : 白箱02
     * ordernum : 1
     * createtime : 0
     */

    public String user_id;
    public int id;
    public String name;
    public String type; //角色类型 生声角色  role_1  梦域声社  role_3   官方制作  role_naming
    public String sculpture;
    public String class_urlid;
    public int mhid;
    public String mhname;
    public String typename;
    public String role_img_url;
    public int ordernum;
    public long createtime;
}
