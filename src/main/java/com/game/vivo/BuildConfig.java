package com.game.vivo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.szjp.mnglqc2.vivoad.vivo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
