/*
 * A closed set of destinations the profile overview can request; only OpenLink carries data, the
 * URL to open.
 */
package de.braletix.app.profile.ui.overview

/**
 * Where the profile overview sends the user next.
 */
sealed class ProfileOverviewNavigation {
    object Back : ProfileOverviewNavigation()
    data class OpenLink(val url: String) : ProfileOverviewNavigation()
    object StartScreen : ProfileOverviewNavigation()
    object Inbox : ProfileOverviewNavigation()
    object Licenses : ProfileOverviewNavigation()
    object Wishlists : ProfileOverviewNavigation()
}
