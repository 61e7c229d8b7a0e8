package com.ralnevan.acto;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralnevan.acto";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean DEV_API = false;
    public static final int VERSION_CODE = 322;
    public static final String VERSION_NAME = "2.5.82";
}
