package com.raldazo.icartoon.model;

import java.io.Serializable;

public class OrderBean implements Serializable {
    public String orderName;
    public String orderby;
}
