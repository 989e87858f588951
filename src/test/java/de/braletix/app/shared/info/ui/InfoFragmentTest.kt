/*
 * Builds the info screen's data from resource ids: an icon, a title, a description and one button
 * with a deep link. It passes the data as a bundle argument and checks the strings the ids resolve
 * to. Unlike most screen tests here, it neither logs in nor uses the main graph, only a bare
 * NavHostController.
 */
package de.braletix.app.shared.info.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.imaging.ImageSource
import app.text.TextWrapper
import de.braletix.app.R
import de.braletix.app.shared.info.InfoScreenData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The generic info screen shows the title, text and button that its arguments give. */
@RunWith(RobolectricTestRunner::class)
class InfoFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun infoShowsItsTexts() {
        val data = InfoScreenData(
            icon = ImageSource.Resource(R.drawable.info_illustration),
            title = TextWrapper(R.string.error_title),
            description = TextWrapper(R.string.error_description),
            primaryButton = InfoScreenData.InfoScreenButton(TextWrapper(R.string.error_primary_action), "app-deeplink://discover"),
        )
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
        // InfoScreenData must be Parcelable or Serializable.
        val fragment = InfoFragment().apply { arguments = bundleOf("screenData" to data) }
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        val texts = LoggedInScreen.show(fragment, "Try again", navController = navController)
        // The expected strings are what the three resource ids resolve to under the test's
        // configuration.
        assertTrue(texts.toString(), texts.containsAll(listOf("Error", "Something went wrong. Please try again.", "Try again")))
    }
}
