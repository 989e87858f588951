package de.braletix.app

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * The four top-level tabs of the main screen's bottom bar: the destination [id] of each tab's start
 * screen, its icon and title, and the deep link that selecting it opens.
 */
enum class BottomNavigationItem(
    @IdRes val id: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int?,
    val deepLink: String?,
) {
    HOME(R.id.navigation_home, R.drawable.ic_bottom_nav_home, R.string.bottom_nav_home, "app-deeplink://discover"),
    TIPS(R.id.navigation_tips, R.drawable.ic_bottom_nav_tips, R.string.bottom_nav_tips, "app-deeplink://tips"),
    EXPERT(R.id.navigation_expert, R.drawable.ic_bottom_nav_expert, R.string.bottom_nav_expert, "app-deeplink://expert"),
    SALES(R.id.navigation_sales, R.drawable.ic_bottom_nav_sales, R.string.bottom_nav_sales, "app-deeplink://sales/overview"),
}
