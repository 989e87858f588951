/*
 * Opens the result screen with the term Rasen in its arguments after login. It checks that a
 * matching content title and the bare term are among the texts that show returns.
 */
package de.braletix.app.search.ui.result

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The search result screen shows the contents that match its term as tiles. */
@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun matchingContentsShow() {
        LoggedInScreen.login()
        // The key searchTerm has to match the one the fragment reads its term from.
        val fragment = SearchResultFragment().apply { arguments = bundleOf("searchTerm" to "Rasen") }
        val texts = LoggedInScreen.show(fragment, "Rasen im Herbst pflegen", tries = 30, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Membership is by whole-text equality, so the content title does not satisfy the later
        // check for the bare term; that needs a text of its own.
        assertTrue(texts.toString(), "Rasen im Herbst pflegen" in texts)
        // The term is the toolbar's title.
        assertTrue(texts.toString(), "Rasen" in texts)
    }
}
