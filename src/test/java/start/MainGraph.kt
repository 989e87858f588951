package start

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import de.braletix.app.R

/** Test helper: the app's main graph at the given destinations, its fragments and dialogs taken without being created. */
object MainGraph {

    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    fun at(vararg destinations: Int): NavHostController =
        NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
            setGraph(R.navigation.nav_graph_main)
            destinations.forEach { navigate(it) }
        }
}
