package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * One page of the guide: the drawable resource shown.
 */
public class CoverBean implements Serializable {
    public int resId;

    public CoverBean(int resId) {
        this.resId = resId;
    }
}
