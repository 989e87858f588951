package raffle.form

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import di3.ParticipationRepository
import di3.qualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** The raffle form, logged in: its consent step ticked and sent, the participation is stored at the backend. */
@RunWith(RobolectricTestRunner::class)
class RaffleFormFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun participations() = GlobalContext.get().get<ParticipationRepository>(qualifier)

    @Test
    fun formIsFilledAndSent() {
        LoggedInScreen.login()
        // An earlier participation of the demo user (the backend keeps it within a run) is cancelled first.
        runBlocking { participations().welteVel("raffle-winter") }
        val fragment = RaffleFormFragment().apply { arguments = bundleOf("raffleId" to "raffle-winter") }
        val texts = LoggedInScreen.show(fragment, "Fast geschafft", tries = 30)
        assertTrue(texts.toString(), texts.contains("Ich akzeptiere die Teilnahmebedingungen."))

        val root = fragment.requireView()
        find(root) { it is CheckBox }!!.performClick()
        find(root) { it is Button && it.text.toString() == "Teilnehmen" }!!.performClick()
        val sent = ScreenTexts.waitFor(root, "Sie nehmen teil")
        assertTrue(sent.toString(), sent.contains("Sie nehmen teil"))
        // The backend holds the participation: cancelling it now finds it.
        val cancelled = runBlocking { participations().welteVel("raffle-winter") }
        assertEquals("Teilnahme storniert", (cancelled as Result.Success).data.title)
    }
}
