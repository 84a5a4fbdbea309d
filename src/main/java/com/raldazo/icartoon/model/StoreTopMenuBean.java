/*
 * Serializable top menu entry with a name and an int type.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class StoreTopMenuBean implements Serializable {
    public String name;
    public int type;
}
