/*
 * Serializable entry holding only a uid string; SupportRecordBean.ListBean keeps a list of these
 * in its rank field.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SupportRankTopBean implements Serializable {
    public String uid;
}
