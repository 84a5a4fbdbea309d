/*
 * Serializable entry with a long count and three string fields.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class FansCallEnterBean implements Serializable {
    public long num;
    public String rank_type;
    public String score;
    public String type;
}
