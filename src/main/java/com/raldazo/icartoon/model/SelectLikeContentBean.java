/*
 * Holds a name with an integer id; Serializable.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SelectLikeContentBean implements Serializable {
    public String name;
    public int id;
}
