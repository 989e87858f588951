/*
 * Tests the article finder, which opens on its scanner page inside a ViewPager2. showFinder logs
 * in, loads the view model module into Koin and shows the finder, optionally on a given nav
 * controller. The tests then switch pages, type into the first text input found, and check the
 * buttons, shown texts, started activities, the back dispatcher and the requested permissions.
 * settle and the two view-tree searches are shared by all three tests.
 */
package de.braletix.app.instore.ui.garbenia

import android.Manifest
import android.widget.Button
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import app.tabs.declareViewModels
import com.google.android.material.textfield.TextInputEditText
import de.braletix.app.R
import instore.finder.ui.GarbeNiaScannerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * The article finder takes a 7-digit number (a shorter one is not sent) and leads on to the article; back on
 * its scanner tab (the tab it opens on) leaves it, as the scanner hands its events to the finder.
 */
@RunWith(RobolectricTestRunner::class)
class GarbeNiaFragmentTest {

    @After
    fun tearDown() {
        // The logged-in screen is closed before Koin stops.
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun typedNumberLeadsOn() {
        val fragment = showFinder()
        // Page 1, without smooth scrolling, so the switch is immediate; the input and button are
        // then searched across the whole fragment view.
        fragment.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        settle()
        val form = fragment.requireView()
        // The first TextInputEditText in depth-first order; !! fails the test if there is none.
        val input = input(form)!!
        val submit = buttons(form).first { it.text.toString() == "Find article" }

        // Five digits: the button must stay off and the seven-digit hint must be among the shown
        // texts.
        input.setText("12345")
        settle()
        assertFalse(submit.isEnabled)
        assertTrue(ScreenTexts.of(form).toString(), "An article number has 7 digits." in ScreenTexts.of(form))

        input.setText("1234567")
        settle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        settle()
        // Takes the next intent the activity started; the article is expected to open through an
        // intent whose data string contains the typed number.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertTrue(started?.toString().orEmpty(), started?.dataString.orEmpty().contains("1234567"))
    }

    @Test
    fun backOnTheScannerTabLeavesTheFinder() {
        val nav = MainGraph.at(R.id.nav_graph_sales, R.id.garbeNiaFragment)
        val fragment = showFinder(nav)
        // On opening, a resumed scanner fragment must be among the finder's children.
        assertTrue(fragment.childFragmentManager.fragments.any { it is GarbeNiaScannerFragment && it.isResumed })

        // Back is sent through the activity's dispatcher, where the finder's callbacks receive it.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.navigation_sales, nav.currentDestination?.id)
    }

    @Test
    fun scannerAsksForTheCamera() {
        val fragment = showFinder()
        // Robolectric records the activity's last permission request; it must ask for the camera
        // alone.
        val request = shadowOf(fragment.requireActivity()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request?.requestedPermissions?.toList())
    }

    /** The finder, logged in and shown on its scanner tab, the tab it opens on. */
    private fun showFinder(navController: NavController? = null): GarbeNiaFragment {
        LoggedInScreen.login()
        // The finder loads its view models once per run; another test may have had them first.
        loadKoinModules(module { declareViewModels() })
        return GarbeNiaFragment().also { LoggedInScreen.show(it, "never shown", tries = 10, navController = navController) }
    }

    /**
     * Depth-first search that returns the first TextInputEditText in child order, or null when the
     * tree has none.
     */
    private fun input(view: android.view.View): TextInputEditText? =
        view as? TextInputEditText ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }

    /**
     * Collects every Button in depth-first order; an empty list when there is none.
     */
    private fun buttons(view: android.view.View): List<Button> =
        if (view is Button) listOf(view) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()

    /**
     * Ten rounds of 50 ms sleep plus 100 ms of main-looper time, about 0.5 s of wall time in all.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
