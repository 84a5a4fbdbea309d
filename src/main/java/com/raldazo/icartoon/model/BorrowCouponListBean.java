/*
 * Holds one page of borrow coupons; pager uses CouponListBean's PagerBean, not the nested one
 * declared here.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BorrowCouponListBean {
    public List<BorrowCouponBean> data;
    public CouponListBean.PagerBean pager;

    public static class PagerBean implements Serializable {
        public int total;//总条数
        public int page;//当前页数
    }
}
