/*
 * Serializable coupon record: discount values as strings, int id and status, and a long overdue
 * time.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CouponDetailBean implements Serializable {
    public String discount_baseprice;
    public String discount_number;
    public int id;
    public long overdue_time;
    public int status;
}
