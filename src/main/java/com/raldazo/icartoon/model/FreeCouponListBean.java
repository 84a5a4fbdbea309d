/*
 * Serializable coupon page that reuses CouponListBean.PagerBean for its total count.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class FreeCouponListBean implements Serializable {
    public List<ComicFreeCouponBean> data;
    public CouponListBean.PagerBean pager;
}
