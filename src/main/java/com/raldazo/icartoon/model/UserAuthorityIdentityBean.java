/*
 * Serializable role record: id, role name, description, a related id, name and type, creation time
 * and is_main_show.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserAuthorityIdentityBean implements Serializable {
    public long create_time;
    public String description;
    public int id;
    public int is_main_show;
    public String relation_id;
    public String relation_name;
    public int relation_type;
    public String role_name;
}
