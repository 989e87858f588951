package app.login

import app.di6.AppModules
import app.di8.ViewIds
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The login screen's view model as the auth module defines it, in the started app: a malformed
 * email is refused before any call, the demo account logs in against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Test
    fun refusesABadEmailAndLogsTheDemoAccountIn() {
        BackendServer.ensureStarted()
        AppModules.load()

        val refused = GlobalContext.get().get<LoginViewModel>()
        refused.emailInput.value = "demo-at-example.com"
        refused.passwordInput.value = "Demo1234!"
        refused.onSubmitClick()
        assertEquals(ViewIds.emailInvalid, refused.snackbarLive.value?.viewId)

        val login = GlobalContext.get().get<LoginViewModel>()
        login.emailInput.value = "demo@example.com"
        login.passwordInput.value = "Demo1234!"
        login.onSubmitClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (login.navigationLive.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val destination = login.navigationLive.value
        assertTrue("$destination", destination is OnboardingDestination.Home || destination is OnboardingDestination.Onboarding)
    }
}
