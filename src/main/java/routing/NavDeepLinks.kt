package routing

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination

object NavDeepLinks {

    /**
     * The destination of the controller's graph, nested graphs included, whose deep link best
     * matches [deepLink]; null when none matches.
     */
    fun findByDeepLink(navController: NavController, deepLink: String): NavDestination? =
        navController.graph
            .matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(deepLink)).build())
            ?.destination
}
