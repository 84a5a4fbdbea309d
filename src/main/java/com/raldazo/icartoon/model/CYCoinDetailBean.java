package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CYCoinDetailBean implements Serializable {
    public List<CYCoinDetailBean.CyCoinItem> list;

    public static class CyCoinItem implements Serializable {
        public int cost_number;
        public long created_time;
        public int isget;
        public String prefix_str;
        public String tail_str;
    }
}
