package com.raldazo.icartoon2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raldazo.icartoon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kmh";
  public static final int VERSION_CODE = 2011112233;
  public static final String VERSION_NAME = "3.2.6";
  public static final String SKIN_VERSION = "3.1.3";
}
