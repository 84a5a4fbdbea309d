/*
 * Holds the database name and version number as shared constants.
 */
package com.raldazo.video.model.db;

/**
 * 存储数据库管理
 */
public class VCDatabase {
    public static final String NAME = "IVideoDatabase";

    public static final int VERSION = 2;

}
