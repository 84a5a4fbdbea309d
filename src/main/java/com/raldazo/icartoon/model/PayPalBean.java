/*
 * Serializable pair of an order id and a single string parameter.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PayPalBean implements Serializable {
    public String orderId;
    public String param;
}
