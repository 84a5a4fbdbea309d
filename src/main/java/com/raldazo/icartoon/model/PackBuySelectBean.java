/*
 * Pack-purchase choice, defaulting to a 0.7 discount labelled "10话".
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PackBuySelectBean implements Serializable {
    public double discount = 0.7;
    public String desc = "10话";
}
