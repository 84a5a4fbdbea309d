/*
 * Serializable version record: a version code and name, an APK path, notes, and int way and
 * network settings.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class UpdateVersionBean implements Serializable {
    public String ApkPathNew;
    public int DownWay;
    public int NetWork;
    public String UpNotes;
    public int UpWay;
    public int VersionCode;
    public String versions;
}
