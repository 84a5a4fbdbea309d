/*
 * isBind reports a bound identity card only when both name and num are non-null and non-empty.
 */
package com.raldazo.icartoon.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserIdCardStatusBean implements Serializable {
    public String name;
    public String num;

    public boolean isBind() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(num);
    }

}
