/*
 * Saves two home-condition answers through the remote source before the fragment is shown, so the
 * overview has answers to display. It then opens Edit through the options menu and its dialog.
 * button searches a view tree depth-first for a Button with exact text and is used on the dialog's
 * window. The final check reads the started activity from the host's shadow.
 */
package de.braletix.app.evvolia.ui.overview

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.evvolia.EvvoLiaRemoteSource
import de.braletix.app.evvolia.R
import de.braletix.app.evvolia.ui.EvvoLiaSelectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The home-conditions overview shows the account's saved answers; Edit, confirmed in its dialog, reopens the survey. */
@RunWith(RobolectricTestRunner::class)
class EvvoLiaFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Returns the first matching Button in depth-first child order, or null when none matches; a
     * Button's own children are not searched.
     */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun answersShownAndEdited() {
        LoggedInScreen.login()
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.evvolia.EvvoLiaSetup", "module")
        runBlocking {
            // The result's string is the assertion message, so a failed send shows its error.
            val sent = GlobalContext.get().get<EvvoLiaRemoteSource>().sendEvvoLiaOptions(setOf("hc-flat", "hc-balcony"))
            assertTrue(sent.toString(), sent is Result.Success)
        }
        val fragment = EvvoLiaFragment()
        // Waits, up to 30 tries, for the label of the second answer before reading all texts.
        val texts = LoggedInScreen.show(fragment, "Balkon", tries = 30)
        assertTrue(texts.toString(), texts.containsAll(listOf("Wohnung", "Balkon")))

        // The screen's click filter lets one tap through each half second.
        Thread.sleep(600)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.home_conditions_filter))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Another 600 ms, so the dialog's Edit click also falls outside the half second after the
        // menu tap.
        Thread.sleep(600)
        // The latest dialog is the one the menu item opened; the !! on the window and on the
        // button fails the test if either is missing.
        button(ShadowDialog.getLatestDialog().window!!.decorView, "Edit")!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val next = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(EvvoLiaSelectionActivity::class.java.name, next?.component?.className)
    }
}
