/*
 * Result of one discount lookup: the rate, and whether the campaign discount applied.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * 章节打折实体类
 */
public class CPDiscountBean implements Serializable {
    public boolean is_use_pack_discount;
    public int discount;
}
