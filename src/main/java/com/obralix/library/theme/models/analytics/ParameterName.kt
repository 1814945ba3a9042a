/*
 * Enum of parameter keys, each prefixed by the Event constant it belongs to, such as
 * click_btn_ev_name under click_btn_ev.
 */
package com.obralix.library.theme.models.analytics

enum class ParameterName {
    click_btn_ev_name,
    click_btn_ev_time,
    open_app_from_ev_where_time,
    open_app_from_notification_where_time,
    screen_view_ev_screen_name,
    screen_view_ev_delta_t,
    screen_view_ev_time,
    load_ad_ev_type,
    load_ad_ev_action
}
