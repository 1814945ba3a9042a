/*
 * Enum of event kinds, each named by a lowercase snake_case identifier.
 */
package com.obralix.library.theme.models.analytics

enum class Event {
    click_btn_ev,
    open_app_from_ev,
    open_app_from_notification,
    screen_view_ev,
    load_ad_ev
}
