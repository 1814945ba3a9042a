package com.obralix.ads.utils;

/** Bit tests on the loaders' state words. */
public final class BitFlags {
    private BitFlags() {
    }

    public static boolean hasFlag(long state, long flag) {
        return (state & flag) == flag;
    }

    public static long clearFlag(long state, long flag) {
        return state & ~flag;
    }
}
