/*
 * Declares thirteen fixed kind constants, which carry no fields or behaviour.
 */
package app.ui

enum class MediaKind {
    PUBLISHERS,
    SHOW,
    CHANNEL,
    EVENT,
    EMPTY,
    EPISODE,
    SEASON,
    VOD,
    CLIP,
    VODHEADER,
    CLIPHEADER,
    MENU,
    CATEGORY
}
