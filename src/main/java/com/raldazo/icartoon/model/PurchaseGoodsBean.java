/*
 * Serializable carrier of a single int, remain_freecard_times.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PurchaseGoodsBean implements Serializable {
    public int remain_freecard_times;
}
