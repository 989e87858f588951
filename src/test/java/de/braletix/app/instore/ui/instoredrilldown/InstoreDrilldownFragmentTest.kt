/*
 * Shows the department tree on the sales graph through show, which logs in, loads the instore
 * module and waits until "Werkzeug" appears. The first test clicks a department, then types and
 * submits a search in the SearchView. Each navigation is checked through the DrilldownIntention
 * stored under "intention" in the current back-stack entry's arguments. The second test submits a
 * search, then detaches and reattaches the fragment to rebuild its view and checks that the soft
 * keyboard is showing.
 */
package de.braletix.app.instore.ui.instoredrilldown

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import de.braletix.app.domain.instore.intention.DrilldownIntention
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** The department tree shows the store's sections; a department opens its sections, a typed term its suggestions, a search its results. */
@RunWith(RobolectricTestRunner::class)
class InstoreDrilldownFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun departmentsBrowsedAndSectionSearched() {
        val nav = MainGraph.at(R.id.nav_graph_sales, R.id.instoreDrilldownFragment)
        val fragment = InstoreDrilldownFragment().apply { arguments = Bundle() }
        val texts = show(fragment, nav)
        assertTrue(texts.toString(), "Werkzeug" in texts && "Services" in texts)
        // With an empty argument bundle the toolbar shows the all-sections title.
        assertEquals("All sections", fragment.requireView().findViewById<Toolbar>(R.id.toolbar).title)

        click(fragment.requireView(), "Werkzeug")
        settle()
        // The department click must navigate with a Section intention holding the name and its
        // section id.
        assertEquals(DrilldownIntention.Section("Werkzeug", "sec-tools"), nav.currentBackStackEntry?.arguments?.get("intention"))

        // Pops the section entry so the next check reads the search's own entry.
        nav.popBackStack()
        val search = fragment.requireView().findViewById<SearchView>(R.id.searchView)
        // With submit false the query is only typed, which brings up suggestions rather than
        // results.
        search.setQuery("Farb", false)
        // Up to 20 settles, about 10 s at most, each skipped once the suggestion is shown.
        repeat(20) { if ("Farbmischservice" !in ScreenTexts.of(fragment.requireView())) settle() }
        assertTrue(ScreenTexts.of(fragment.requireView()).toString(), "Farbmischservice" in ScreenTexts.of(fragment.requireView()))
        // The same query, now submitted, must navigate with a Search intention.
        search.setQuery("Farb", true)
        settle()
        assertEquals(DrilldownIntention.Search("Farb"), nav.currentBackStackEntry?.arguments?.get("intention"))
    }

    @Test
    fun backFromSearchResultsShowsKeyboard() {
        val fragment = InstoreDrilldownFragment().apply { arguments = Bundle() }
        show(fragment, MainGraph.at(R.id.nav_graph_sales, R.id.instoreDrilldownFragment))
        fragment.requireView().findViewById<SearchView>(R.id.searchView).setQuery("Farb", true)
        settle()

        // The results replace the screen's view; coming back creates it again and starts the screen.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        settle()
        val keyboard = fragment.requireContext().getSystemService(InputMethodManager::class.java)
        // Robolectric's InputMethodManager shadow reports whether the soft input was shown.
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }

    /** Logs in and shows [fragment] on the sales graph until its departments are there; returns the texts shown. */
    private fun show(fragment: InstoreDrilldownFragment, nav: NavController): List<String> {
        LoggedInScreen.login()
        // The screen loads the instore module once per run; another test may have had it first.
        loadKoinModules(app.modules.koinModule)
        // Up to 40 tries waiting for "Werkzeug"; returns the texts shown.
        return LoggedInScreen.show(fragment, "Werkzeug", tries = 40, navController = nav)
    }

    /**
     * Ten rounds of 50 ms sleep plus 100 ms of main-looper time, about 0.5 s of wall time.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Finds a TextView whose whole text matches, depth-first, then clicks its nearest self or
     * ancestor with a click listener; first throws if none has one. The search goes on after a
     * performClick that returns false, and the result is false when no view matched.
     */
    private fun click(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { click(g.getChildAt(it), text) } } ?: false
}
