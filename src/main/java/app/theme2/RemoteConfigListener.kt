package app.theme2

/** Handed to ThemeManager/RemoteConfigManager at start; the app overrides nothing in it. */
interface RemoteConfigListener
