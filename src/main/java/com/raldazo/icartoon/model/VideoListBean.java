/*
 * Holds only the nested ResBean, a Serializable record of three String fields: duration, i and t.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class VideoListBean implements Serializable {

    public static class ResBean implements Serializable {
        public String duration;
        public String i;
        public String t;
    }
}
