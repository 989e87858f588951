package de.braletix.app.observer

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.credentialStoreKey
import app.user.UserModule
import app.user.UserRepository
import auth.CredentialStore
import de.braletix.app.data.auth.model.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** A guarded screen resumed with nobody logged in sends the user to the start screen. */
@RunWith(RobolectricTestRunner::class)
class AuthGuardActivityCallbacksTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun unauthorizedResumeOpensStartScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("de.braletix.app.auth.customer.CustomerAuthActivity", next?.component?.className)
    }

    /** A session that the backend no longer accepts (token and password both rejected) ends: the next resume opens the start screen. */
    @Test
    fun rejectedSessionOpensStartScreenOnResume() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val email = LoggedInScreen.newAccount()
        LoggedInScreen.login(email, LoggedInScreen.NEW_PASSWORD)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertNull(shadowOf(screen.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity)

        // As after the password was changed elsewhere: the backend knows neither the session's token nor the stored password.
        // (Again if a refresh that the login started was still under way and stored a valid token.)
        var user: Result<*>? = null
        repeat(3) {
            if (user is Result.Error) return@repeat
            GlobalContext.get().get<CredentialStore>(credentialStoreKey).run {
                setAccessToken("expired-token")
                saveCredentials(Credentials(email, "changed-elsewhere"))
            }
            user = runBlocking { GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier()).fetchUser() }
        }
        assertTrue(user.toString(), user is Result.Error)
        screen.pause().resume()

        val next = shadowOf(screen.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("de.braletix.app.auth.customer.CustomerAuthActivity", next?.component?.className)
        screen.pause().stop().destroy()
    }
}
