package raffle.form

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import de.braletix.app.R
import di3.ParticipationRepository
import di3.qualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * The raffle form, logged in, opened as its deep link opens it: a project chosen, an idea typed and the
 * conditions accepted, one step after the other; the participation is then stored at the backend, and Back
 * leaves the sent form and the raffle's page that it was opened from.
 */
@RunWith(RobolectricTestRunner::class)
class RaffleFormFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun participations() = GlobalContext.get().get<ParticipationRepository>(qualifier)

    /** Shows the form's [step] as the graph's form destination shows it; the texts shown. */
    private fun step(navController: NavHostController, step: Int, text: String): Pair<View, List<String>> {
        val fragment = RaffleFormFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
        assertEquals(step, fragment.requireArguments().getInt("step"))
        val texts = LoggedInScreen.show(fragment, text, tries = 30, navController = navController)
        return fragment.requireView() to texts
    }

    private fun tapButton(root: View, text: String) {
        // The form's click filter lets one tap through each half second.
        Thread.sleep(600)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        find(root) { it is Button && it.isEnabled && it.text.toString() == text }!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun formIsFilledStepByStepAndSent() {
        LoggedInScreen.login()
        // The form loads its module once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(lz.raffleFormModule)
        // An earlier participation of the demo user (the backend keeps it within a run) is cancelled first.
        runBlocking { participations().welteVel("raffle-winter") }
        val navController = MainGraph.at()
        navController.navigate(R.id.raffle, bundleOf("raffleId" to "raffle-winter"))
        navController.navigate(R.id.raffleFormFragment, bundleOf("raffleId" to "raffle-winter"))

        val (choice, choices) = step(navController, 0, "Wände streichen")
        assertTrue(choices.toString(), choices.containsAll(listOf("Ihr Winterprojekt", "Terrasse bauen")))
        find(choice) { it is CheckBox && it.text.toString() == "Wände streichen" }!!.performClick()
        ScreenTexts.waitFor(choice, "")
        tapButton(choice, "Weiter")

        val (idea, ideas) = step(navController, 1, "Ihre Idee")
        assertTrue(ideas.toString(), ideas.contains("Beschreiben Sie Ihr Projekt in einem Satz."))
        (find(idea) { it is EditText } as EditText).setText("Küche in Salbeigrün")
        ScreenTexts.waitFor(idea, "")
        tapButton(idea, "Weiter")

        val (consent, consents) = step(navController, 2, "Fast geschafft")
        assertTrue(consents.toString(), consents.contains("Ich akzeptiere die Teilnahmebedingungen."))
        find(consent) { it is CheckBox }!!.performClick()
        tapButton(consent, "Teilnehmen")
        val sent = ScreenTexts.waitFor(consent, "Sie nehmen teil")
        assertTrue(sent.toString(), sent.contains("Sie nehmen teil"))
        Thread.sleep(600)
        FragmentManager.findFragment<RaffleFormFragment>(consent).requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(navController.currentDestination!!.id !in listOf(R.id.raffle, R.id.raffleFormFragment))
        // The backend holds the participation: cancelling it now finds it.
        val cancelled = runBlocking { participations().welteVel("raffle-winter") }
        assertEquals("Teilnahme storniert", (cancelled as Result.Success).data.title)
    }
}
