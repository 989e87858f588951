/*
 * Starts LegalDocumentActivity with the terms document's id after making sure the local backend
 * server runs, then inspects its WebView through Robolectric shadows. termsActivity builds the
 * activity and polls until the web view has been handed a URL. The first test checks that URL. The
 * second calls onPageFinished on the view's client twice, first with the default network active
 * and then with it inactive, and checks the progress view's visibility each time.
 */
package de.braletix.app.legal.document

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import de.braletix.app.style.ui.progress2.ProgressView2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A legal document's link opens its page from the settings' document list in the screen's web view. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun termsPageLoads() {
        BackendServer.ensureStarted()
        val activity = termsActivity()
        val webView = webViewIn(activity.window.decorView)!!
        val url = shadowOf(webView).lastLoadedUrl
        // The document's page must be the one on the local server on port 9000.
        assertEquals("http://localhost:9000/legal/terms", url)
    }

    @Test
    fun finishedPageHidesStateOnlineAndShowsErrorOffline() {
        BackendServer.ensureStarted()
        // Only this test loads the app module of di4 before building the activity.
        loadKoinModules(di4.appModule)
        val activity = termsActivity()
        val webView = webViewIn(activity.window.decorView)!!
        val state = progressIn(activity.window.decorView)!!
        // Robolectric's WebView loads no page, so the finished callback is called directly on the
        // client the activity set.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // Lets the main looper run what the callback posted before the visibility is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, state.visibility)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks the default network as inactive, so the second finished page counts as offline.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Offline, the same callback leaves the progress view visible to show the error.
        assertEquals(View.VISIBLE, state.visibility)
    }

    /** The terms document's screen, once its web view has been handed the page. */
    private fun termsActivity(): LegalDocumentActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LegalDocumentActivity::class.java)
            .putExtra("EXTRA_LEGAL_ID", "termsAndConditionsApp")
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(LegalDocumentActivity::class.java, intent).setup().get()
        val webView = webViewIn(activity.window.decorView)!!
        var tries = 0
        // tries runs from 0 through 29 in the loop, so there are at most 30 rounds, about 3 s of
        // sleep; the loop stops as soon as a URL is recorded.
        while (shadowOf(webView).lastLoadedUrl == null && tries++ < 30) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // Returned even if no URL arrived; the callers' checks then see null.
        return activity
    }

    /**
     * Depth-first search in child order for the first ProgressView2; null when there is none.
     */
    private fun progressIn(view: View): ProgressView2? = view as? ProgressView2
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { progressIn(group.getChildAt(it)) } }

    /**
     * Depth-first search in child order for the first WebView; null when there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }
}
