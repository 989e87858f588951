/*
 * Logs in and shows ClaimIdFormFragment, types a 10-character ID into the first EditText and
 * clicks the first MaterialButton. It then reads the stored claim ID from the use case that Koin
 * gives for claimIdFlowQualifier, polling until it is set. The helpers at the end find views by
 * walking the fragment's view tree depth-first.
 */
package ui.claimid.form

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.work.impl.WorkManagerImpl
import app.auth.ClaimIdFlowUseCase
import app.auth.claimIdFlowQualifier
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** A 10-character ID typed into the claim ID form is stored when the user submits it. */
@RunWith(RobolectricTestRunner::class)
class ClaimIdFormFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun typedIdIsStored() {
        LoggedInScreen.login()
        val fragment = ClaimIdFormFragment()
        LoggedInScreen.show(fragment, "", tries = 3)
        val root = fragment.requireView()
        first<EditText>(root)!!.setText("1234567890")
        // Runs the main-looper work that the text change queued before the button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        first<MaterialButton>(root)!!.performClick()

        val claimIds = GlobalContext.get().get<ClaimIdFlowUseCase>(claimIdFlowQualifier)
        // The ID is stored off the main thread, so this polls up to 20 times, 100 ms apart (about
        // 2 seconds); once a value is there, the remaining turns do nothing.
        repeat(20) {
            if (runBlocking { claimIds.observeClaimId().first() } == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertEquals("1234567890", runBlocking { claimIds.observeClaimId().first() })
    }

    /**
     * Parents come before children in the list from all(), so this gives the first match in
     * depth-first order, e.g. the form's first EditText.
     */
    private inline fun <reified T : View> first(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    /**
     * The view itself, then each child's whole subtree in child order; a view that is not a
     * ViewGroup gives just itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
