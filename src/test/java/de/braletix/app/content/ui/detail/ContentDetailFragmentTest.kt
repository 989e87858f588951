package de.braletix.app.content.ui.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.lifecycle.AppModule
import app.pinboard.GetPinboardQuery
import app.pinboard.RemoveContentFromPinboardMutation
import app.resources2.appModule
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import de.braletix.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** A content tile's detail screen loads its page from the backend and lists the page's elements; its thumbs and heart reach the backend. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    /** The paint tips' page, shown as the app opens it from a content link, once [text] shows. */
    private fun showPaintPage(text: String): ContentDetailFragment {
        // The screen's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val fragment = ContentDetailFragment().apply { arguments = bundleOf("contentId" to "content-paint") }
        val texts = LoggedInScreen.show(fragment, text, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.contains(text))
        return fragment
    }

    @Test
    fun contentPageShows() {
        LoggedInScreen.login()
        showPaintPage("Abkleben und abdecken")
    }

    @Test
    fun helpfulVoteIsSent() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        val fragment = showPaintPage("War dieser Tipp hilfreich?")
        val backend = BackendServer.ensureStarted()
        val before = backend.feedback("demo@example.com").size

        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == "Helpful" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(fragment.requireView())!!.performClick()

        assertTrue("Danke für Ihre Bewertung!" in ScreenTexts.waitFor(fragment.requireView(), "Danke für Ihre Bewertung!"))
        awaitTrue {
            backend.feedback("demo@example.com").drop(before)
                .any { it["contentId"] == "content-paint" && it["feedback"] == "good" }
        }
    }

    @Test
    fun heartPinsTheContentAndASecondTapUnpinsIt() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        val apollo = GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier)
        fun pinned() = runBlocking { apollo.query(GetPinboardQuery(PINBOARD)).await() }.data!!.pinboard.items
            .any { it.contentId == "content-paint" }
        // Other tests pin the page on the shared demo account: it starts unpinned, as the app's fresh data has it.
        runBlocking { apollo.mutate(RemoveContentFromPinboardMutation("content-paint", PINBOARD)).await() }
        val fragment = showPaintPage("Abkleben und abdecken")

        fun tapHeart() {
            // Taps closer than half a second apart are dropped (ThrottledInvoker, on the wall clock).
            Thread.sleep(600)
            fragment.requireView().findViewById<View>(R.id.action_favorite).performClick()
        }
        tapHeart()
        awaitTrue { pinned() }
        tapHeart()
        awaitTrue { !pinned() }
    }

    private companion object {
        const val PINBOARD = "00000000-0000-0000-0000-000000000000"
    }
}
