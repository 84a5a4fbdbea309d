/*
 * Serializable circle summary with an int id, an image, an intro and a name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class RelateCircleBean implements Serializable {
    public int id;
    public String image;
    public String intro;
    public String name;
}
