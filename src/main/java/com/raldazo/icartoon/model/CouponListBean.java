/*
 * Serializable page of coupons: the coupon list plus a nested pager that carries only a total
 * count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {
    public List<CouponDetailBean> data;
    public CouponListBean.PagerBean pager;

    public static class PagerBean implements Serializable {
        public int total;
    }
}
