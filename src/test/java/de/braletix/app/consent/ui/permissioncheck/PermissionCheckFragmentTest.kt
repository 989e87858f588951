/*
 * Logs in a freshly made account, brings the network up, shows the permission check screen, ticks
 * the E-mail checkbox and taps Save. It then waits for the UpdateEmailCommunicationWorker run to
 * succeed and reads the user back through the repository to check the opt-in. Teardown clears the
 * global Koin context and the WorkManager delegate so the next test starts with its own.
 */
package de.braletix.app.consent.ui.permissioncheck

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.user.UserModule
import app.user.UserRepository
import de.braletix.app.R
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
import java.util.concurrent.TimeUnit

/** The permission check of an account without the e-mail opt-in: the e-mail row ticked and saved, the backend keeps the opt-in. */
@RunWith(RobolectricTestRunner::class)
class PermissionCheckFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun emailOptInIsSaved() {
        LoggedInScreen.login(LoggedInScreen.newAccount(), LoggedInScreen.NEW_PASSWORD)
        // The save is sent as WorkManager work, which needs a network.
        LoggedInScreen.online()
        // Loaded directly: the screen's loader runs once per process.
        loadKoinModules(app.injection3.appModule)
        val fragment = PermissionCheckFragment().apply { arguments = bundleOf("intention" to "default") }
        val navController = MainGraph.at(R.id.permissionCheckFragment)
        val texts = LoggedInScreen.show(fragment, "E-mail", navController = navController)
        assertTrue(texts.toString(), "E-mail" in texts)

        // first throws if no checkbox labelled E-mail is in the tree.
        val email = all(fragment.requireView()).filterIsInstance<CheckBox>().first { it.text.toString() == "E-mail" }
        // The screen throttles taps by the wall clock (an earlier test's tap counts too).
        Thread.sleep(1100)
        email.performClick()
        // Moves the main looper a second ahead so the work the click posted runs before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(email.isChecked)
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Save is matched as any TextView, which a Button also is.
        all(fragment.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Save" }.performClick()

        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("UpdateEmailCommunicationWorker"))
        val user = runBlocking { GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier()).fetchUser() }
        // An error result fails the test here with a ClassCastException.
        assertEquals(true, (user as app.core.result.Result.Success).data.isEmailCommunicationEnabled)
    }

    /**
     * Depth-first, each view before its children, in child order: a group with children a and b
     * gives group, then a's subtree, then b's.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
