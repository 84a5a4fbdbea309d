/*
 * Serializable result of a purchase: order id, user id, an isvip code, two balance counts and a
 * free card count, all ints that default to 0. Accessors store and return values unchanged.
 */
package com.raldazo.video.model;

import java.io.Serializable;

public class VCBuySuccessBean implements Serializable {
    private int orderId;
    /**
     * Uid, Cdiamonds and Cremaincoin start with a capital, but bean introspection over getUid,
     * getCdiamonds and getCremaincoin names the properties uid, cdiamonds and cremaincoin; the
     * setters assign without this because their lowercase parameters do not shadow these fields.
     */
    private int Uid;
    private int isvip;
    private int Cdiamonds;
    private int Cremaincoin;
    private int free_card_count;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getCdiamonds() {
        return Cdiamonds;
    }

    public void setCdiamonds(int cdiamonds) {
        Cdiamonds = cdiamonds;
    }

    public int getCremaincoin() {
        return Cremaincoin;
    }

    public void setCremaincoin(int cremaincoin) {
        Cremaincoin = cremaincoin;
    }

    public int getFree_card_count() {
        return free_card_count;
    }

    public void setFree_card_count(int free_card_count) {
        this.free_card_count = free_card_count;
    }
}
