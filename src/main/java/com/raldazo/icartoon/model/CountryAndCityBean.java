/*
 * Plain holder for a location's names and codes at country, province and city level.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class CountryAndCityBean implements Serializable {


    public String countryName;
    public String countryCode;
    //国内则有省份和城市
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
}
