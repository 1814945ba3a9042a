/*
 * Ad placement: its display name, an on/off flag and its unit ids.
 */
package com.obralix.ads.models

data class AdPlace(
    var name: String = "",
    var enable: Boolean = false,
    val ids: List<String>
)
