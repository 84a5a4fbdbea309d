package com.raldazo.novel.model;

import java.io.Serializable;
import java.util.List;

public class NovelWXPayBean implements Serializable {
    public String orderId;
    public NovelWXPayBean.Param param;

    public static class Param implements Serializable {
        public int appid;
        public String noncestr;
        public int partnerid;
        public int prepayid;
        public String sign;
        public String timestamp;
    }
}
