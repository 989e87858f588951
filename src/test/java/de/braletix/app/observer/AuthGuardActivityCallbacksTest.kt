package de.braletix.app.observer

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
