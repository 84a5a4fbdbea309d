/*
 * Serializable payment option holding an int type, an int icon value and a display name.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class PayCateialogBean implements Serializable {
    public int mPayType;
    public int mPayTypeIcon;
    public String mPayTypeName;
}
