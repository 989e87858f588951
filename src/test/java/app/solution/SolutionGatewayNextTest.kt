/*
 * Checks that the gateway's Next direction leads from the gateway destination to the start
 * destination, and that the DI graph then builds the inquiry form's view model. The controller
 * needs a navigator for every node type in the graph before setGraph, so both are registered
 * first. The steps run in order: the nested expert graph is entered, then the gateway, and only
 * then the Next direction is applied, since it is resolved against the current destination.
 */
package app.solution

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.inquiry.InquiryFormViewModel
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The solution gateway's Next (SolutionGatewayNavigation) leads on to the inquiry form, which gets its view model. */
@RunWith(RobolectricTestRunner::class)
class SolutionGatewayNextTest {

    /** Takes the graph's fragment and dialog destinations without creating them. */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * Hands setGraph a plain destination for each node, so no fragment class has to load.
         */
        override fun createDestination() = NavDestination(name)
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun nextOpensTheInquiryForm() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
        navController.navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
        navController.setGraph(R.navigation.nav_graph_main)
        navController.navigate(R.id.nav_graph_expert)
        navController.navigate(R.id.solutionGatewayFragment)
        // The gateway must already be current here, or an action defined on it cannot be found.
        navController.navigate(SolutionGatewayNavigation.create())
        assertEquals(R.id.startDestination, navController.currentDestination?.id)
        // Loaded directly: AppModules.init() loads once per process.
        loadKoinModules(app.di13.appModule)
        // A fresh, empty SavedStateHandle is enough for the definition's one parameter.
        assertNotNull(GlobalContext.get().get<InquiryFormViewModel> { parametersOf(SavedStateHandle()) })
    }
}
