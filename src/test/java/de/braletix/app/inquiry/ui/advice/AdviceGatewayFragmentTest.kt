/*
 * Shows the gateway inside a navigation controller placed at the gateway destination and checks
 * the three channel labels. It then drives the choice through the screen's view model rather than
 * its views. The view model comes from the fragment's own store, so the events reach the instance
 * the screen observes, and the test then waits for navigation away from the gateway.
 */
package de.braletix.app.inquiry.ui.advice

import advice.AdviceViewModel
import advice.ScreenEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import de.braletix.app.data.graphql.type.ChannelType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** The advice gateway shows the settings' advice channels; the message channel chosen leads on to the inquiry form. */
@RunWith(RobolectricTestRunner::class)
class AdviceGatewayFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun chosenChannelLeadsToTheInquiryForm() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.adviceGatewayFragment)
        val fragment = AdviceGatewayFragment().apply { arguments = bundleOf() }
        // tries = 1 keeps this call short; the wait for the channel labels follows on the
        // fragment's view.
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Nachricht")
        assertTrue(texts.toString(), texts.containsAll(listOf("Video-Beratung", "Nachricht", "Im Markt")))

        val viewModel = ViewModelProvider(fragment)[AdviceViewModel::class.java]
        viewModel.onEvent(ScreenEvent.OptionEvent.OptionChange(ChannelType.MESSAGE))
        // Dismissing the link event follows the channel choice; the navigation checked below comes
        // after both events.
        viewModel.onEvent(ScreenEvent.LinkEvent.Dismissed)
        repeat(20) {
            // Up to 20 rounds of 100 ms while still on the gateway; once it has moved on, the rest
            // skip the wait.
            if (navController.currentDestination?.id == R.id.adviceGatewayFragment) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertEquals(R.id.startDestination, navController.currentDestination?.id)
    }
}
