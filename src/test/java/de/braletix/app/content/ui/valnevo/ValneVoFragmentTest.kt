/*
 * Shows the rating screen for a score of 9 and checks the score text. It then drives the view
 * model directly: the test sets the comment, triggers the send action, and polls the visible texts
 * until the thank-you appears. Teardown stops Koin and clears the WorkManager delegate.
 */
package de.braletix.app.content.ui.valnevo

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import java.util.concurrent.TimeUnit
import valnevo.ValneVoViewModel

/** The rating screen shows the score given; sending the comment shows the thank-you. */
@RunWith(RobolectricTestRunner::class)
class ValneVoFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun commentIsSentAndThanked() {
        LoggedInScreen.login()
        // The app loads the module once per process; an earlier test's Koin may have taken it.
        loadKoinModules(app.resources2.appModule)
        val fragment = ValneVoFragment().apply { arguments = bundleOf("valneVoId" to "nps-2026", "score" to 9) }
        val texts = LoggedInScreen.show(fragment, "You rated us 9 out of 10", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), "You rated us 9 out of 10" in texts)

        val store = fragment.viewModelStore
        // single() fails unless exactly one ValneVoViewModel is held in the fragment's view model
        // store.
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<ValneVoViewModel>().single()
        viewModel.comment.value = "Gute Beratung"
        // What the toolbar's send item does.
        viewModel.onRetryClick()
        var after = emptyList<String>()
        // Runs up to 30 rounds of a 100 ms sleep plus 100 ms of main-looper time. A round does
        // nothing once the thank-you has been seen, and the assert below checks the last read.
        repeat(30) {
            if ("Thank you!" in after) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            after = StartApp.visibleTexts(fragment.requireView())
        }
        assertTrue(after.toString(), "Thank you!" in after)
    }
}
