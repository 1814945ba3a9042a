package events

/**
 * Posted when a popup calculator closes; the calculator screen then takes the focus back when asked.
 */
class ToggleEvent(val shouldRequestFocus: Boolean)
