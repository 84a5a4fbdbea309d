package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelAliPayBean implements Serializable {
    public String orderId;
    public String url;
}
