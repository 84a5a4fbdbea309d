package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicDomainCacheBean implements Serializable {
    public List<ComicDomainItemBean> all_line;
    public long expire;
    public int index;
    public String use_line;
}
