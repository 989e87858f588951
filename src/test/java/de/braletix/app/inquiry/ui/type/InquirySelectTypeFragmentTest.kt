/*
 * Runs the type screen in a plain FragmentActivity with a hand-built NavHostController instead of
 * the shared screen helpers. Its fragment and dialog navigators are PlainNavigator instances, so
 * the main graph can be set and navigated into without creating any destination fragment. The test
 * adds the fragment, binds the controller to its view, clicks the first type and polls until the
 * start destination is reached. It then checks the call draft in the repository taken from Koin.
 */
package de.braletix.app.inquiry.ui.type

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import de.braletix.app.R
import de.braletix.app.data.inquiry.model.InquiryChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Picking the video call on the type screen makes a call draft and opens the inquiry form. */
@RunWith(RobolectricTestRunner::class)
class InquirySelectTypeFragmentTest {

    /** Takes the graph's fragment and dialog destinations without creating them. */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * The navigator name passed in must match the key it is registered under, since each
         * destination records the name of the navigator that handles it.
         */
        override fun createDestination() = NavDestination(name)
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun videoCallOpensTheFormWithACallDraft() {
        // Loaded directly: AppModules.init() loads once per process.
        loadKoinModules(app.di13.appModule)
        // setup() takes the activity through create, start and resume, so fragments can be added
        // to it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            // Both navigators must be registered before setGraph: inflating the graph looks up a
            // navigator for each destination type and fails on a missing one.
            navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
            setGraph(R.navigation.nav_graph_main)
            navigate(R.id.nav_graph_expert)
            // The controller now sits on the type screen, nested in the expert graph, as the real
            // screen would.
            navigate(R.id.inquirySelectTypeFragment)
        }
        val fragment = InquirySelectTypeFragment()
        // commitNow adds the fragment synchronously, so its view exists for requireView right
        // away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Binds the controller to the view, so navigation looked up from the screen's views
        // reaches this controller.
        Navigation.setViewNavController(fragment.requireView(), navController)

        // The assert below expects the first type to make a CALL draft.
        fragment.requireView().findViewById<View>(R.id.firstType).performClick()
        // At most 20 rounds of 100 ms sleep plus idling, each skipped once the start destination
        // is reached.
        repeat(20) {
            if (navController.currentDestination?.id != R.id.startDestination) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }

        assertEquals(R.id.startDestination, navController.currentDestination?.id)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        assertEquals(InquiryChannel.CALL, repository.draft.value?.inquiryType)
    }
}
