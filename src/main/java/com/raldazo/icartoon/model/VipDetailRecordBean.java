/*
 * Holds only the nested VipDetail, a Serializable pair of an Lcontent string and a buytime long.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class VipDetailRecordBean implements Serializable {

    public static class VipDetail implements Serializable {
        public String Lcontent;
        public long buytime;
    }
}
