package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelBookCaseDataBean implements Serializable {
    public List<NovelBookCaseBean> list;
}
