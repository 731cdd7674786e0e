package com.renrizo.childrenhamburger;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
