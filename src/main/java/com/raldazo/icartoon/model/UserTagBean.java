/*
 * Serializable tag with an id, a title, colorNum and an isSelect flag.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UserTagBean implements Serializable {
    public int colorNum;
    public int id;
    public boolean isSelect;
    public String title;
}
