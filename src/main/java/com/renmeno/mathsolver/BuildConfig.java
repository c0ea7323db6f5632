package com.renmeno.mathsolver;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
