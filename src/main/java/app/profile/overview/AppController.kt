package app.profile.overview

/**
 * Where the profile overview goes next: back, a deep link, the start screen after logout, the
 * licences, the inbox or the wish lists.
 */
sealed class AppController {
    object AvailableSlots : AppController()
    data class DeepLink(val url: String) : AppController()
    object Logout : AppController()
    object License : AppController()
    object Inbox : AppController()
    object Wishlists : AppController()
}
