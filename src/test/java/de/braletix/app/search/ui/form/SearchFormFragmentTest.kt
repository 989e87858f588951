/*
 * Drives the search form through two paths after login. Text set into the input must bring a
 * suggestion. A term put into the local search history beforehand must be listed, and tapping its
 * row must move the controller to the result destination. ScreenTexts.waitFor is given the
 * expected text after each change, instead of the texts being read at once.
 */
package de.braletix.app.search.ui.form

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.data.search.SearchLocalSource
import de.braletix.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/** A term typed into the search form brings the backend's suggestions for it; a recent term tapped is searched again. */
@RunWith(RobolectricTestRunner::class)
class SearchFormFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun typedTermShowsSuggestions() {
        LoggedInScreen.login()
        val fragment = SearchFormFragment()
        LoggedInScreen.show(fragment, "", tries = 5, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        // setText notifies the input's text watchers just as typing does, so the form reacts as it
        // would to typed input.
        fragment.requireView().findViewById<EditText>(R.id.searchInput).setText("Rasen")
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Rasen im Herbst pflegen")
        assertTrue(texts.toString(), "Rasen im Herbst pflegen" in texts)
    }

    @Test
    fun tappedRecentTermIsSearchedAgain() {
        LoggedInScreen.login()
        // The term is stored before the fragment is created, so it is already in the history when
        // the form is first shown.
        runBlocking { GlobalContext.get().get<SearchLocalSource>().addSearchTerm("Gartenteich") }
        // Only this test passes a controller, because only this test checks navigation, through
        // currentDestination.
        val navController = MainGraph.at(R.id.searchFormFragment)
        val fragment = SearchFormFragment()
        LoggedInScreen.show(fragment, "Gartenteich", tries = 30, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Gartenteich")
        assertTrue(texts.toString(), "Gartenteich" in texts)

        // A tap on the row (not on its delete icon) searches the term again.
        fun find(view: View): View? = when {
            // Matches on the whole text, so a suggestion whose text merely contains the term is
            // not taken.
            view is TextView && view.text.toString() == "Gartenteich" -> view
            // Depth-first search: the first match in child order wins, and null comes back when no
            // view matches.
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        (find(fragment.requireView())!!.parent as View).performClick()
        // Runs the main looper's queued tasks, so the click's navigation has taken place before
        // the destination is read.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.searchResultFragment, navController.currentDestination?.id)
    }
}
