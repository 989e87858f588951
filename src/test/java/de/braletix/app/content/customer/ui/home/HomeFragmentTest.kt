package de.braletix.app.content.customer.ui.home

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import app.analytics5.ScreenEventTracker
import app.tracking3.trackerQualifier
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.LoggedInScreen
import start.ScreenTexts
import ue0.j_2

/** The home tab's screen, logged in, comes up with its view model from Koin and shows its header's quick entries. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeScreenShows() {
        LoggedInScreen.login()
        // HomeFragment loads its modules once per run; another test may have had them first. The what's-new sheet
        // that the home opens on its first showing needs the sheet's module.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val texts = LoggedInScreen.show(HomeFragment(), "Expert advice", tries = 30)
        assertTrue(texts.toString(), texts.contains("Expert advice"))
    }

    /** The view model collects the widgets use case and maps them for the list: demo@'s bonus booklet widget shows its points. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun homeShowsTheBackendsWidgets() {
        LoggedInScreen.login()
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val texts = LoggedInScreen.show(HomeFragment(), "18 Punkte gesammelt", tries = 40)
        assertTrue(texts.toString(), texts.contains("18 Punkte gesammelt"))
    }

    /**
     * A message inquiry's open feedback request shows its rating widget: a star in each of its rows enables its
     * button, which sends the thread feedback with both ratings, and the widget goes.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun homeRatesAnInquiry() {
        val email = LoggedInScreen.loginNewAccount("Rita", "Rating")
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val threadId = LoggedInScreen.messageThread("Welcher Lack passt auf Fensterrahmen?")
        val fragment = HomeFragment()
        val title = "Wie war unsere Beratung?"
        assertTrue(title in LoggedInScreen.show(fragment, title, tries = 40))
        val root = fragment.requireView()
        assertTrue(SemanticsProperties.Disabled in clickables(root, "Bewertung senden").first().config)

        clickables(root, "4 stars selected")[0].config[SemanticsActions.OnClick].action!!()
        clickables(root, "2 stars selected")[1].config[SemanticsActions.OnClick].action!!()
        ScreenTexts.waitFor(root, "never shown", tries = 5)
        val button = clickables(root, "Bewertung senden").first()
        assertFalse(SemanticsProperties.Disabled in button.config)
        button.config[SemanticsActions.OnClick].action!!()
        repeat(30) { if (title in ScreenTexts.of(root)) ScreenTexts.waitFor(root, "never shown", tries = 1) }

        assertFalse(title in ScreenTexts.of(root))
        val sent = BackendServer.ensureStarted().feedback(email).single { it["kind"] == "sendThreadFeedback" }
        assertEquals(listOf(threadId, 4, 2), listOf(sent["threadId"], (sent["rating"] as Number).toInt(), (sent["replyTime"] as Number).toInt()))
    }

    /** The header's bell (it opens the notifications) is tracked as the notification overview's click, not the profile's. */
    @Test
    fun homeBellIsTrackedAsNotifications() {
        LoggedInScreen.login()
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        GlobalContext.get().get<ScreenEventTracker>(trackerQualifier).setEnabled(true)
        val fragment = HomeFragment()
        LoggedInScreen.show(fragment, "Expert advice", tries = 30)
        val sent = j_2.x.a().sent.apply { clear() }
        clickables(fragment.requireView(), "Notifications").single().config[SemanticsActions.OnClick].action!!()
        repeat(20) { if (sent.none { it.name.endsWith("overview.clicked") }) ScreenTexts.waitFor(fragment.requireView(), "never shown", tries = 1) }
        assertEquals(listOf("notification_overview.clicked"), sent.map { it.name }.filter { it.endsWith("overview.clicked") })
    }

    /** The clickable Compose nodes of the screen that show [label] (as a child's content description or text), in order. */
    private fun clickables(root: View, label: String): List<SemanticsNode> {
        fun holds(node: SemanticsNode): Boolean = label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || node.children.any(::holds)
        fun collect(node: SemanticsNode): List<SemanticsNode> =
            (if (SemanticsActions.OnClick in node.config && holds(node)) listOf(node) else emptyList()) + node.children.flatMap(::collect)
        fun walk(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.let { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } }.orEmpty()
        return walk(root)
    }
}
