package com.talroza.app;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.talroza.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "google";
    public static final int VERSION_CODE = 731;
    public static final String VERSION_NAME = "4.37.31";
    public static final boolean IS_ANALYTICS_DISABLED = false;
    public static final String BASE_URL = "https://www.shop.example";
    public static final String REST_URL = "https://mobile.rest.shop.example";
    public static final String APP_METRICA_API_KEY = "YOUR_APP_METRICA_API_KEY";
    public static final String MYTRACKER_SDK_KEY = "YOUR_MYTRACKER_SDK_KEY";
    public static final long BUILD_TIME = 1690268746608L;
}
