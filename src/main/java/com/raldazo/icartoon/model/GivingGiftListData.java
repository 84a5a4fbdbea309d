/*
 * Serializable wrapper around a list of GivingGiftsBean entries.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class GivingGiftListData implements Serializable {
    public List<GivingGiftsBean> list;
}
