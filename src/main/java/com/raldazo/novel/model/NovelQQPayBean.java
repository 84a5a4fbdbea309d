package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelQQPayBean implements Serializable {
    public String orderId;
    public String param;
}
