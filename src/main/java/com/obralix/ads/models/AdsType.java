/*
 * Maps an ad place name to its kind by testing prefixes in the order listed. A name that matches
 * none of them gives UNKNOWN.
 */
package com.obralix.ads.models;

/**
 * Kind of ad a place shows, read from the place name (AdPlaces: small_banner_bottom, native_*,
 * inter_open_ads, app_open_ads, interstitial_*).
 */
public enum AdsType {
    APP_OPEN_AD,
    INTER_OPEN_AD,
    INTERSTITIAL_AD,
    NATIVE_AD,
    COLLAPSIBLE_BANNER_AD,
    SMALL_BANNER_AD,
    MEDIUM_BANNER_AD,
    UNKNOWN;

    /**
     * Matching is case-sensitive, so "native_home" gives NATIVE_AD but "Native_home" gives
     * UNKNOWN. A null name throws a NullPointerException.
     */
    public static AdsType getAdType(String placeName) {
        if (placeName.startsWith("app_open")) return APP_OPEN_AD;
        if (placeName.startsWith("inter_open")) return INTER_OPEN_AD;
        if (placeName.startsWith("interstitial")) return INTERSTITIAL_AD;
        if (placeName.startsWith("native")) return NATIVE_AD;
        if (placeName.startsWith("collapsible_banner")) return COLLAPSIBLE_BANNER_AD;
        if (placeName.startsWith("small_banner")) return SMALL_BANNER_AD;
        if (placeName.startsWith("medium_banner")) return MEDIUM_BANNER_AD;
        return UNKNOWN;
    }
}
