package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BindUserBean implements Serializable {
    public String mkxq;
    public String qq;
    public String sina;
    public String weixin;
}
