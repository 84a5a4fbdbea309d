package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DownCacheBean implements Serializable {
    public ArrayList<DownCacheItemBean> list;
}
