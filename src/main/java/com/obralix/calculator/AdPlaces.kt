/*
 * Defines the app's ad placements as fifteen AdPlace singletons, each with three unit ids,
 * starting disabled and with an empty name. Passing this object to
 * AdPlaceUtils.convertObjectToList returns them all and names each after its property. A property
 * rename therefore changes the reported name, and any added property that is not an AdPlace makes
 * that call throw.
 */
package com.obralix.calculator

import com.obralix.ads.models.AdPlace

object AdPlaces {
    /**
     * Bottom banner placement; like every entry here, it lists exactly three ids in the order
     * given.
     */
    val small_banner_bottom = AdPlace(
        ids = listOf(
            "YOUR_SMALL_BANNER_BOTTOM_AD_UNIT_ID_1",
            "YOUR_SMALL_BANNER_BOTTOM_AD_UNIT_ID_2",
            "YOUR_SMALL_BANNER_BOTTOM_AD_UNIT_ID_3"
        )
    )
    val native_all_converts = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_ALL_CONVERTS_AD_UNIT_ID_1",
            "YOUR_NATIVE_ALL_CONVERTS_AD_UNIT_ID_2",
            "YOUR_NATIVE_ALL_CONVERTS_AD_UNIT_ID_3"
        )
    )
    /**
     * Separate from native_all_converts, with its own ids, its own enable flag and, after
     * reflection, its own name.
     */
    val native_all_converts_1 = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_ALL_CONVERTS_1_AD_UNIT_ID_1",
            "YOUR_NATIVE_ALL_CONVERTS_1_AD_UNIT_ID_2",
            "YOUR_NATIVE_ALL_CONVERTS_1_AD_UNIT_ID_3",
        )
    )
    val native_history_general = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_HISTORY_GENERAL_AD_UNIT_ID_1",
            "YOUR_NATIVE_HISTORY_GENERAL_AD_UNIT_ID_2",
            "YOUR_NATIVE_HISTORY_GENERAL_AD_UNIT_ID_3"
        )
    )
    /**
     * Second history placement, kept apart from native_history_general so each can be enabled on
     * its own.
     */
    val native_history_general_2 = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_HISTORY_GENERAL_2_AD_UNIT_ID_1",
            "YOUR_NATIVE_HISTORY_GENERAL_2_AD_UNIT_ID_2",
            "YOUR_NATIVE_HISTORY_GENERAL_2_AD_UNIT_ID_3"
        )
    )
    val native_history_options = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_HISTORY_OPTIONS_AD_UNIT_ID_1",
            "YOUR_NATIVE_HISTORY_OPTIONS_AD_UNIT_ID_2",
            "YOUR_NATIVE_HISTORY_OPTIONS_AD_UNIT_ID_3"
        )
    )
    /**
     * Here and in native_themes, only the third of the three id slots holds a unit id string.
     */
    val native_settings = AdPlace(
        ids = listOf("", "", "YOUR_NATIVE_SETTINGS_AD_UNIT_ID_3")
    )
    val native_themes = AdPlace(
      ids = listOf("", "", "YOUR_NATIVE_THEMES_AD_UNIT_ID_3")
    )
    val native_converters_detail = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_CONVERTERS_DETAIL_AD_UNIT_ID_1",
            "YOUR_NATIVE_CONVERTERS_DETAIL_AD_UNIT_ID_2",
            "YOUR_NATIVE_CONVERTERS_DETAIL_AD_UNIT_ID_3"
        )
    )
    val native_exit_dialog = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_EXIT_DIALOG_AD_UNIT_ID_1",
            "YOUR_NATIVE_EXIT_DIALOG_AD_UNIT_ID_2",
            "YOUR_NATIVE_EXIT_DIALOG_AD_UNIT_ID_3"
        )
    )
    val native_empty_screen = AdPlace(
        ids = listOf(
            "YOUR_NATIVE_EMPTY_SCREEN_AD_UNIT_ID_1",
            "YOUR_NATIVE_EMPTY_SCREEN_AD_UNIT_ID_2",
            "YOUR_NATIVE_EMPTY_SCREEN_AD_UNIT_ID_3"
        )
    )
    /**
     * Interstitial placement held apart from app_open_ads below; the two share no ids.
     */
    val inter_open_ads = AdPlace(
        ids = listOf(
            "YOUR_INTER_OPEN_ADS_AD_UNIT_ID_1",
            "YOUR_INTER_OPEN_ADS_AD_UNIT_ID_2",
            "YOUR_INTER_OPEN_ADS_AD_UNIT_ID_3"
        )
    )
    val app_open_ads = AdPlace(
        ids = listOf(
            "YOUR_APP_OPEN_ADS_AD_UNIT_ID_1",
            "YOUR_APP_OPEN_ADS_AD_UNIT_ID_2",
            "YOUR_APP_OPEN_ADS_AD_UNIT_ID_3"
        )
    )
    /**
     * AdPlace fields are var, so setting enable on this shared instance is seen by every reader of
     * AdPlaces.
     */
    val interstitial_switcher = AdPlace(
        ids = listOf(
            "YOUR_INTERSTITIAL_SWITCHER_AD_UNIT_ID_1",
            "YOUR_INTERSTITIAL_SWITCHER_AD_UNIT_ID_2",
            "YOUR_INTERSTITIAL_SWITCHER_AD_UNIT_ID_3"
        )
    )
    val interstitial_gift = AdPlace(
        ids = listOf(
            "YOUR_INTERSTITIAL_GIFT_AD_UNIT_ID_1",
            "YOUR_INTERSTITIAL_GIFT_AD_UNIT_ID_2",
            "YOUR_INTERSTITIAL_GIFT_AD_UNIT_ID_3"
        )
    )
}
