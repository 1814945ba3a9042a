/*
 * Ad formats for load events; FirebaseEvents logs the ordinal, so banner is 0.
 */
package com.obralix.ads.models

enum class load_ad_ev_type(type: Int) {
    banner(1),
    interstitial(2),
    video(3),
    nativeAd(4),
    appOpen(5)
}
