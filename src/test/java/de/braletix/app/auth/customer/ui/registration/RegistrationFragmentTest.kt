package de.braletix.app.auth.customer.ui.registration

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import de.braletix.app.auth.customer.CustomerAuthActivity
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
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * Sign-up from the start screen with a claim ID typed on its screen: the form filled and sent creates the account at
 * the backend with the claim ID (its status polled until processed), and the onboarding opens at the store selection
 * (a new account has no store); the new account can log in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun filledFormCreatesAccount() {
        val server = BackendServer.ensureStarted()
        // Loaded directly: the auth screens' loader runs once per process.
        loadKoinModules(app.di6.appModule)
        LoggedInScreen.loadOnceLoadedModule("injection.CoreModulesKt", "coreModule")
        val controller = Robolectric.buildActivity(CustomerAuthActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        tap(root, "Sign up")
        ScreenTexts.waitFor(root, "Create account")

        tapCompose(root, "Yes")
        tapCompose(root, "Where do I find the claim ID?")
        ScreenTexts.waitFor(root, "Save claim ID")
        inputs(root)[0].setText("AB12CD34EF")
        tap(root, "Save claim ID")
        ScreenTexts.waitFor(root, "Purchased product with claim ID AB12CD34EF")

        tap(root, "Ms")
        val email = "new-${System.nanoTime()}@example.com"
        listOf(email, LoggedInScreen.NEW_PASSWORD, "Nina", "Neu", "Gartenweg", "7", "53227", "Bonn")
            .zip(inputs(root)).forEach { (text, input) -> input.setText(text) }
        tap(root, "Create account")

        val app = ApplicationProvider.getApplicationContext<Application>()
        repeat(100) {
            if (shadowOf(activity).peekNextStartedActivity() == null && shadowOf(app).peekNextStartedActivity() == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(ScreenTexts.of(root).toString(), "de.braletix.app.storesearch.ui.StoreSearchActivity", next?.component?.className)
        assertEquals("AB12CD34EF", account(server, email)["claimCode"])
        LoggedInScreen.login(email, LoggedInScreen.NEW_PASSWORD)
        controller.pause().stop().destroy()
        // The registration's Compose screen goes with its last frames: none is left pending for the next test.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The account as the backend replacement keeps it (its profile: the registration's fields). */
    @Suppress("UNCHECKED_CAST")
    private fun account(server: BackendServer, email: String): Map<String, Any?> {
        val backend = BackendServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(server)
        val user = (backend.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<String, Any>)[email]!!
        return user.javaClass.getDeclaredField("profile").apply { isAccessible = true }.get(user) as Map<String, Any?>
    }

    /** Taps the shown view with [text] (the screens throttle taps by the wall clock: time passes first). */
    private fun tap(root: View, text: String) {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        all(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Clicks the Compose node that shows [text], or the nearest clickable one around it. */
    private fun tapCompose(root: View, text: String) {
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        val node = all(root).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        var clickable: SemanticsNode? = node
        while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    private fun inputs(root: View): List<EditText> = all(root).filterIsInstance<EditText>().filter { it.isShown }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
