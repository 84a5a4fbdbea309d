/*
 * Plain serializable holder for a user's id and name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class ExtensionUserInfoBean implements Serializable {
    public String user_id;
    public String user_name;
}
