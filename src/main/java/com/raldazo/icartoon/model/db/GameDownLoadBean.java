/*
 * Download record for a game or app, holding its URL, name, icon, bytes read, content length,
 * type, file path and package name, stored through DBFlow's BaseModel.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class GameDownLoadBean extends BaseModel implements Serializable {
    public static final String NAME = "GameDownLoadBean";
    public long id;
    public String url;
    public String name;
    public String icon;
    public long bytesRead;
    public long contentLength;
    public int type;
    public String path;
    public String packageName;
    /**
     * 是否app安装推广
     */
    public boolean isAppInstalled;
}
