package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelPayPalBean implements Serializable {
    public String orderId;
    public String param;
}
