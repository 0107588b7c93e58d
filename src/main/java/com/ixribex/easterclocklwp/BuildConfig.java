package com.ixribex.easterclocklwp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
