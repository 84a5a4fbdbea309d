/*
 * Holds one dialling area: its name and codes, plus the pinyin, group letter and group-start flag
 * used for sorting and section headers.
 */
package com.raldazo.icartoon.view.areacode;

import java.io.Serializable;

/**
 * 手机号区号，由getsmsconfig接口返回，选中后经Intent回传
 */
public class AreaCode implements Serializable {

    public String CountryCode;
    public String CountryName;
    public String IsoCode;

    //名称拼音，用于排序、分组和搜索
    public String pinYin;
    //分组字母，拼音首字母
    public String groupName;
    //是否是分组的第一个
    public boolean isTop;
}
