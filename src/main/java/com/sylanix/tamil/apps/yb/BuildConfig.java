package com.sylanix.tamil.apps.yb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
