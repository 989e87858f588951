/*
 * Puts the demo user into the raffle through the participation repository and requires
 * Result.Success. Then it shows the dialog for that participation and checks for the keep button's
 * text. A click on the cancel button must bring the backend's answer text onto the dialog.
 */
package de.braletix.app.shared.participation.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import di3.ParticipationRepository
import di3.qualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** The participation dialog, for a raffle the demo user takes part in: confirming it cancels the participation and shows the backend's answer. */
@RunWith(RobolectricTestRunner::class)
class WelteVelDialogFragmentTest {

    /**
     * Stops the Koin context and clears the WorkManager delegate after every test, so neither
     * carries over into the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Depth-first search for the first Button whose whole text equals the given text; it returns
     * null if none matches, and the caller's !! then throws.
     */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun participationIsCancelledInTheDialog() {
        LoggedInScreen.login()
        // A sent cancellation has the user's settings fetched again through WorkManager.
        LoggedInScreen.online()
        // The participation is sent before the dialog is built, so the dialog opens on a
        // participation the account already holds.
        runBlocking {
            val sent = GlobalContext.get().get<ParticipationRepository>(qualifier).sendParticipation("raffle-winter", emptyList(), emptyList())
            assertTrue(sent.toString(), sent is Result.Success)
        }
        // participationId names the same raffle sent above; intention is passed alongside it as a
        // second argument.
        val fragment = WelteVelDialogFragment().apply { arguments = bundleOf("participationId" to "raffle-winter", "intention" to "raffle") }
        val texts = LoggedInScreen.show(fragment, "Cancel participation?", tries = 30)
        assertTrue(texts.toString(), texts.contains("Keep participating"))

        val root = fragment.requireView()
        button(root, "Cancel participation")!!.performClick()
        // The answer is awaited on the dialog's root view, since it is expected only after the
        // click is handled.
        val answer = ScreenTexts.waitFor(root, "Teilnahme storniert")
        assertTrue(answer.toString(), answer.contains("Teilnahme storniert"))
    }
}
