/*
 * Four navigation entries; getCurrentNavType reports the selected entry's type string rather than
 * the enum.
 */
package app.ui

/**
 * The browse screen's top navigation entries. Each type string is distinct, since the
 * ContentBrowserViewModel routes a selection to its entry by this string.
 */
enum class TopNavigateType(val type: String) {
    HOME("home"),
    LIVE_TV("live_tv"),
    MOVIES("movies"),
    SHOWS("shows")
}
