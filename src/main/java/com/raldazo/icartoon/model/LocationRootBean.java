/*
 * Serializable location tree: the root holds Location, which holds a list of CountryRegion, each
 * with a list of StateBean, each with a list of CityBean. Every level carries a Code and a Name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地址
 */

public class LocationRootBean implements Serializable {
    /**
     * Any level can be null, so walking down the tree needs a null check at each step.
     */
    public LocationBean Location;

    public static class LocationBean implements Serializable {
        public List<CountryRegion> CountryRegion;
    }

    public static class CountryRegion implements Serializable {
        public String Code;
        public String Name;
        public List<StateBean> State;
    }

    public static class StateBean implements Serializable {
        public String Code;
        public String Name;
        public List<CityBean> City;
    }

    public static class CityBean implements Serializable {
        public String Code;
        public String Name;
    }
}
