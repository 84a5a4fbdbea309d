package com.raldazo.icartoon.model;

import java.io.Serializable;

/**
 * A sort option of the search lists: orderby is the value sent to the server, orderName the text
 * shown.
 */
public class OrderBean implements Serializable {
    public String orderby;
    public String orderName;

    public OrderBean(String orderby, String orderName) {
        this.orderby = orderby;
        this.orderName = orderName;
    }
}
