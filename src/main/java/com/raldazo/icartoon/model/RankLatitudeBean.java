/*
 * Serializable set of filter option lists for product, rank, sort and time types, each entry a
 * TypeBean with a name, a value and a selection flag, plus a year list and a server time string.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class RankLatitudeBean implements Serializable {
    public List<RankLatitudeBean.TypeBean> product_id_list;
    public List<RankLatitudeBean.TypeBean> rank_type_list;
    public String servertime;
    public List<RankLatitudeBean.TypeBean> sort_type_list;
    public List<RankLatitudeBean.TypeBean> time_type_list;
    public List<Integer> yearlist;

    public static class TypeBean implements Serializable {
        public boolean is_selecte;
        public String name;
        public String value;
    }
}
