/*
 * Carries identity-card submission fields. isAble is true only when both real_name and idcard_num
 * are non-null and non-empty; the two image fields are not checked.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserIdCardParBean implements Serializable {
    public String image_face;
    public String image_back;
    public String real_name;
    public String idcard_num;

    public boolean isAble() {
        return !TextUtils.isEmpty(real_name) && !TextUtils.isEmpty(idcard_num);
    }
}
