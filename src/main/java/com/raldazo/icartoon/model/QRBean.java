/*
 * Serializable holder of a text string and three floats, x, y and d.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class QRBean implements Serializable {
    public float d;
    public String text;
    public float x;
    public float y;
}
