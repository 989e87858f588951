package ui

/**
 * The home screen's destinations, which HomeFragment opens by deep link (AppSettings through the
 * system settings).
 */
sealed class HomeNavigation {
    object Coupon : HomeNavigation()
    data class Link(val url: String) : HomeNavigation()
    object Notification : HomeNavigation()
    object Settings : HomeNavigation()
    object AppSettings : HomeNavigation()
    object Profile : HomeNavigation()
}
