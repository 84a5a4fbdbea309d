/*
 * Plain holder for one education entry. Its text fields start empty and degree starts at -1 until
 * filled.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class EducationalExperienceBean implements Serializable {

    public String id;
    public String is_open;// 0:不开放,1:开放
    public int school_type;
    public String school_name = "";
    public String professional = "";//专业
    public long start_time;//开始时间
    public int degree = -1;//学位
}
