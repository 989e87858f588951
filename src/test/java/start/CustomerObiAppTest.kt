package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.auth.AuthStatusChecker
import auth.authStatusQualifier
import de.braletix.app.CustomerObiApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start: the manifest's Application starts Koin, and the splash's auth check resolves from it. */
@RunWith(RobolectricTestRunner::class)
class CustomerObiAppTest {

    @After
    fun tearDown() {
        stopKoin()
        // The app's start initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun applicationStartsKoinWithWhatTheSplashNeeds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app.javaClass.name, app is CustomerObiApp)
        val authStatus = GlobalContext.get().get<AuthStatusChecker>(authStatusQualifier())
        // A fresh install has nobody logged in, so the splash leads to the start screen.
        assertFalse(authStatus.isAuthenticated())
    }
}
