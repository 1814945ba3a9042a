package com.obralix.ads.models

/**
 * Events send the ordinal, not this number, so load goes out as 0 and load_failed as 3.
 */
enum class load_ad_ev_action(action: Int) {
    load(1), //Load ad id
    reload(2), //Reload ad id
    loaded(3), //Ad id loaded
    load_failed(4) // Ad id load failed
}
