/*
 * Holds four user profile values, age included, all kept as strings.
 */
package com.raldazo.icartoon.model;

public class UserExtraValueBean {
    public String age;
    public String zodiacs;
    public String chinese_zodiacs;
    public String birthdate_lunar;
}
