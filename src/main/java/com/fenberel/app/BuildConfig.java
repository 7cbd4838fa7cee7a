package com.fenberel.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.webview.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "verRelease";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  public static final String CHANNEL = "";
  public static final String BASE_URL = "https://www.app.example/";
  public static final String APPLICATION_ID_SUFFIX = "";
  public static final boolean ENABLE_STRICT_MODE = false;
  public static final int SPLASH_DELAY_MILLIS = 3000;
  public static final boolean ENABLE_ANALYTICS = false;
}
