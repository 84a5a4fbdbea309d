/*
 * Extends BaseTicketBean with one extra int field, yuepiao.
 */
package com.raldazo.icartoon.model;

public class MonthTicketBean extends BaseTicketBean {
    public int yuepiao;
}
