/*
 * Serializable storage option with a path, a title, a size text, and flags for writable and phone
 * storage.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class SDCardChooseBean implements Serializable {
    public boolean isCanWrite;
    public boolean isPhoneExt;
    public String path;
    public String sizeStr;
    public String title;
}
