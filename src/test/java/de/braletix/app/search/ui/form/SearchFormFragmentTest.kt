package de.braletix.app.search.ui.form

import android.widget.EditText
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** A term typed into the search form brings the backend's suggestions for it. */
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
        fragment.requireView().findViewById<EditText>(R.id.searchInput).setText("Rasen")
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Rasen im Herbst pflegen")
        assertTrue(texts.toString(), "Rasen im Herbst pflegen" in texts)
    }
}
