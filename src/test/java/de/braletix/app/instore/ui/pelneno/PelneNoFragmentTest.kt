/*
 * Checks after login that the user repository returns a store id, then shows the map screen with
 * the instore module loaded. The test reads the HTML last handed to the screen's WebView through
 * loadDataWithBaseURL and expects an svg element in it.
 */
package de.braletix.app.instore.ui.pelneno

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.user.UserRepository
import app.user.userQualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** The store map screen loads the account's store's floor map into its map view. */
@RunWith(RobolectricTestRunner::class)
class PelneNoFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeMapLoads() {
        LoggedInScreen.login()
        // A failure here points at the session's store id rather than at the map screen.
        runBlocking { assertTrue(GlobalContext.get().get<UserRepository>(userQualifier).getStoreId() is Result.Success) }
        // The screen loads the instore module once per run; another test may have had it first.
        loadKoinModules(app.modules.koinModule)
        val fragment = PelneNoFragment()
        // The wait text is one this screen never shows, and tries is set to 30.
        LoggedInScreen.show(fragment, "never shown", tries = 30)
        // The first WebView in the screen's tree, depth-first; !! fails the test if there is none.
        val mapView = webView(fragment.requireView())!!
        // orEmpty turns a missing load into an empty string, so the assert fails with that string
        // as its message rather than throwing.
        val html = shadowOf(mapView).lastLoadDataWithBaseURL?.data.orEmpty()
        assertTrue(html, "<svg" in html)
    }

    /**
     * Depth-first search in child order; null when no WebView is in the tree.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
