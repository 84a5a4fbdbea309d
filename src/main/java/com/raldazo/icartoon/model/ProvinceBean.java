/*
 * Region tree shaped like the sample below: a province name with its cities, where each CityBean
 * holds a city name and its area names as a list of strings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市地区
 */

public class ProvinceBean implements Serializable {

    /**
     * name : 北京
     * city : [{"name":"北京","area":["东城","西城","崇文","宣武","朝阳","丰台","石景山","海淀","门头沟","房山","通州","顺义","昌平","大兴","平谷","怀柔","密云","延庆"]}]
     */
    public String name;
    public List<CityBean> city;

    public static class CityBean {
        /**
         * name : 北京
         * area : ["东城","西城","崇文","宣武","朝阳","丰台","石景山","海淀","门头沟","房山","通州","顺义","昌平","大兴","平谷","怀柔","密云","延庆"]
         */
        public String name;
        public List<String> area;
    }
}
