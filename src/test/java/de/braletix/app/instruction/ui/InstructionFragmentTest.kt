/*
 * Logs in, loads the app module of di11 and shows the instruction screen for
 * "legitimationKeyCustomer" under a NoActionBar theme. The test then checks two step titles and
 * the toolbar title.
 */
package de.braletix.app.instruction.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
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
import start.LoggedInScreen

/** The legitimation instructions show the backend's steps. */
@RunWith(RobolectricTestRunner::class)
class InstructionFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun instructionStepsShow() {
        LoggedInScreen.login()
        // Loaded directly: the screen loads it once per process.
        loadKoinModules(app.di11.appModule)
        // The screen's content is chosen by the "instructionFor" argument.
        val fragment = InstructionFragment().apply { arguments = bundleOf("instructionFor" to "legitimationKeyCustomer") }
        // Waits for the first step's title, using the helper's default number of tries.
        val texts = LoggedInScreen.show(fragment, "Nachweis hochladen", theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Both step titles must be exact entries of the shown texts.
        assertTrue(texts.toString(), texts.containsAll(listOf("Nachweis hochladen", "Prüfung abwarten")))
        // The title is read from the screen's own Toolbar.
        assertEquals("So werden Sie Schlüsselkunde", fragment.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }
}
