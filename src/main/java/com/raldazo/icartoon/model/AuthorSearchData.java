package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class AuthorSearchData implements Serializable {
    public int count;
    public List<AuthorSearchBean> list;
}
