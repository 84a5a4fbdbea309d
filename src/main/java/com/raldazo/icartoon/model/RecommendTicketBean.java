/*
 * BaseTicketBean subtype adding one int field, tuijian.
 */
package com.raldazo.icartoon.model;

public class RecommendTicketBean extends BaseTicketBean {
    public int tuijian;
}
