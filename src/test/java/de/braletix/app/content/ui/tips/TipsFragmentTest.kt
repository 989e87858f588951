/*
 * Tests the tips tab under a logged-in session: one shows the tab and checks that its feed's
 * headline and a tip title appear, the other clicks the search box and waits for navigation to
 * reach the search form. Each test loads appModule before showing the fragment, and teardown stops
 * Koin and clears the WorkManager delegate so the next test starts fresh.
 */
package de.braletix.app.content.ui.tips

import android.view.View
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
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
import java.util.concurrent.TimeUnit

/** The tips tab, logged in, lists the inspiration feed's elements; its search box opens the search screen. */
@RunWith(RobolectricTestRunner::class)
class TipsFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun inspirationFeedShows() {
        LoggedInScreen.login()
        // The content screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(app.resources2.appModule)
        val texts = LoggedInScreen.show(TipsFragment(), "Ideen für Haus und Garten", tries = 30, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ideen für Haus und Garten", "Wände richtig streichen")))
    }

    @Test
    fun searchBoxOpensSearch() {
        LoggedInScreen.login()
        loadKoinModules(app.resources2.appModule)
        // This controller is handed to show below, so the search box's navigation lands in it and
        // its current destination can be read back.
        val navController = MainGraph.at(R.id.nav_graph_tips)
        val fragment = TipsFragment()
        LoggedInScreen.show(fragment, "Search", theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)

        fragment.requireView().findViewById<View>(R.id.searchBox).performClick()
        // Idles the main looper at most 20 times for 100 ms each, and only while the search form
        // is not yet the current destination.
        repeat(20) {
            if (navController.currentDestination?.id != R.id.searchFormFragment) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertEquals(R.id.searchFormFragment, navController.currentDestination?.id)
    }
}
