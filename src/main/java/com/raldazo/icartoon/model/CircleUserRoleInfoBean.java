package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CircleUserRoleInfoBean implements Serializable {
    public String role_img_url;
    public String role_name;
    public int user_id;
    public String role_desc;
}
