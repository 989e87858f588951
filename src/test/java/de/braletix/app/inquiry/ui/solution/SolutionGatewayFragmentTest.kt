/*
 * Drives the solution gateway screen under Robolectric, with a logged-in session and a navigation
 * controller placed at the gateway inside the expert graph. Each test shows the fragment and waits
 * for the planning texts. It then sends events straight to the screen's view model instead of
 * tapping views. The outcome is read from the controller's current destination and from the
 * inquiry repository held in Koin.
 */
package de.braletix.app.inquiry.ui.solution

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.solution.GatewayAction
import app.solution.SolutionGatewayViewModel
import de.braletix.app.R
import de.braletix.app.data.graphql.type.RoomType
import de.braletix.app.data.inquiry.model.InquiryChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** The solution gateway shows the settings' planning types; bath planning chosen makes a bath draft and opens the inquiry form. */
@RunWith(RobolectricTestRunner::class)
class SolutionGatewayFragmentTest {

    @After
    fun tearDown() {
        // Drops the global Koin context, so the next test's loadKoinModules call works on a fresh
        // context.
        stopKoin()
        // Resets WorkManager's static delegate to null, so no instance from this test is still in
        // place when the next test runs.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun bathPlanningOpensTheFormWithABathDraft() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        // The asserts below compare against this controller's current destination, so it must be
        // the one handed to the screen.
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.solutionGatewayFragment)
        // The fragment gets an empty bundle rather than no arguments at all.
        val fragment = SolutionGatewayFragment().apply { arguments = bundleOf() }
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        // Waiting on "Badplanung" ends once the options are on screen; the returned list holds
        // every text the screen shows.
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Badplanung")
        assertTrue(texts.toString(), texts.containsAll(listOf("Badplanung", "Küchenplanung", "Gartenplanung")))

        // Events go to the view model taken from the fragment's own ViewModelStore, skipping the
        // option views.
        val viewModel = ViewModelProvider(fragment)[SolutionGatewayViewModel::class.java]
        viewModel.onEvent(GatewayAction.OptionAction.OptionChange(RoomType.BATH))
        viewModel.onEvent(GatewayAction.NavigationAction.Forward)
        // At most 20 rounds, each only while the screen is still the gateway, which is at most
        // about 2 s of sleep plus 2 s of main-looper time; once navigation has happened the
        // remaining rounds do nothing.
        repeat(20) {
            if (navController.currentDestination?.id == R.id.solutionGatewayFragment) {
                // The sleep lets work on other threads move on; idling then runs the main-thread
                // tasks due within the next 100 ms.
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertEquals(R.id.startDestination, navController.currentDestination?.id)
        // The draft is read from the repository bound under the inquiry qualifier.
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        assertEquals(InquiryChannel.PLANNER_BATH, repository.draft.value?.inquiryType)
    }

    @Test
    fun bathPlanningTappedTwiceIsNoLongerChosen() {
        LoggedInScreen.login()
        loadKoinModules(app.di13.appModule)
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.solutionGatewayFragment)
        val fragment = SolutionGatewayFragment().apply { arguments = bundleOf() }
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        ScreenTexts.waitFor(fragment.requireView(), "Badplanung")

        // The second tap on the chosen option clears it: Next is off and Forward leads nowhere.
        val viewModel = ViewModelProvider(fragment)[SolutionGatewayViewModel::class.java]
        viewModel.onEvent(GatewayAction.OptionAction.OptionChange(RoomType.BATH))
        viewModel.onEvent(GatewayAction.OptionAction.OptionChange(RoomType.BATH))
        // After the second tap no option is chosen, so Next must be off.
        assertFalse(viewModel.state.value.isNextEnabled)
        viewModel.onEvent(GatewayAction.NavigationAction.Forward)
        // There is no change to wait for here, so all 10 rounds always run, about 1 s in total,
        // before the destination is checked.
        repeat(10) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // Forward with nothing chosen must leave the controller on the gateway.
        assertEquals(R.id.solutionGatewayFragment, navController.currentDestination?.id)
    }
}
