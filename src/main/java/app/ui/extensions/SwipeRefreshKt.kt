/*
 * Sets the pull-to-refresh spinner to cycle through two colour resources.
 */
package app.ui.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import di.ColorIds

fun SwipeRefreshLayout.setRefreshColors() {
    setColorSchemeResources(
        ColorIds.refreshPrimary,
        ColorIds.refreshSecondary
    )
}
