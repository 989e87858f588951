/*
 * Both tests log in, load the store search module and show the available-stores list with a fresh
 * NavHostController. One test clicks the Bonn-Beuel row, then shows a separate confirmation
 * fragment and checks that it names that store. The other test types queries into the SearchView:
 * a query with no match must show the empty-state texts, and a matching query must bring the store
 * back.
 */
package de.braletix.app.storesearch.ui.available

import androidx.core.os.bundleOf
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.storesearch.ui.selected.StoreSelectedFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** A store picked from the available stores is the one the confirmation screen shows; a search that matches none says so. */
@RunWith(RobolectricTestRunner::class)
class AvailableStoresFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickedStoreIsConfirmed() {
        LoggedInScreen.login()
        // The screens load their modules once per run; another test may have had them first.
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        val fragment = AvailableStoresFragment()
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        val texts = LoggedInScreen.show(fragment, "Baumarkt Bonn-Beuel", tries = 30, navController = navController)
        assertTrue(texts.toString(), "Baumarkt Bonn-Beuel" in texts)

        // FIND_VIEWS_WITH_TEXT matches substrings without regard to case and also matches content
        // descriptions, so the result is narrowed to the first TextView.
        val found = ArrayList<View>().also { fragment.requireView().findViewsWithText(it, "Baumarkt Bonn-Beuel", View.FIND_VIEWS_WITH_TEXT) }
        var item: View = found.first { it is TextView }
        // Walks up to the first ancestor that has a click listener, which is the row.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()

        // The fragment gets only a null intention argument, so the store name it shows must come
        // from what the pick stored.
        val confirmation = LoggedInScreen.show(StoreSelectedFragment().apply { arguments = bundleOf("intention" to null) }, "Baumarkt Bonn-Beuel", tries = 30)
        assertTrue(confirmation.toString(), confirmation.any { "Bonn-Beuel" in it })
    }

    @Test
    fun searchWithoutMatchSaysSo() {
        LoggedInScreen.login()
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        val fragment = AvailableStoresFragment()
        LoggedInScreen.show(fragment, "Baumarkt Bonn-Beuel", tries = 30, navController = NavHostController(ApplicationProvider.getApplicationContext()))
        val search = fragment.requireView().findViewById<SearchView>(de.braletix.app.R.id.searchView)

        // Submit is false, so the result depends on the screen reacting to the changed text.
        search.setQuery("xyz", false)
        val texts = ScreenTexts.waitFor(fragment.requireView().rootView, "No store matches your search. Try another name.")
        assertTrue(texts.toString(), texts.containsAll(listOf("No store found", "No store matches your search. Try another name.", "Try again")))
        // No visible text in the empty state may read "false", in any case.
        assertFalse(texts.toString(), texts.any { it.equals("false", ignoreCase = true) })

        search.setQuery("Beuel", false)
        val found = ScreenTexts.waitFor(fragment.requireView().rootView, "Baumarkt Bonn-Beuel")
        assertTrue(found.toString(), "Baumarkt Bonn-Beuel" in found)
    }
}
