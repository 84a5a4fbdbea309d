package com.raldazo.novel.model;

import java.io.Serializable;

public class NovelAliPayBean implements Serializable {
    public String orderId;
    public String url;
}
