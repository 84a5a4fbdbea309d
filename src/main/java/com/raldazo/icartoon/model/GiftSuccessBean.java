/*
 * Serializable result holding two ints: a coin amount and the user's coins.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class GiftSuccessBean implements Serializable {
    public int coin;
    public int usercoin;
}
