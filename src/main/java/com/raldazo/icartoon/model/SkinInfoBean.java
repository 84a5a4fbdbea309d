/*
 * Serializable record of a skin file name, a theme id and a version.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SkinInfoBean implements Serializable {
    public String fileName;
    public String themeId;
    public String version;
}
