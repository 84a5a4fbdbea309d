package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class ComicInfoFansResponseBean implements Serializable {
    public List<ComicInfoFansBean> insider_list;
}
