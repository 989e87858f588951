/*
 * Starts the splash with a launcher intent that carries a payload extra while logged in, then
 * inspects the next activity started. The start is accepted whether it was recorded on the
 * activity or on the application. The payload is accepted either as a direct extra or inside a
 * bundle extra. The splash must also be finishing.
 */
package de.braletix.app.shared.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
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
import start.LoggedInScreen

/** Launched while someone is logged in, the splash opens the main screen with the push payload and closes. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun loggedInLaunchOpensMainScreenWithPayload() {
        LoggedInScreen.login()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("payload", "{\"id\":\"p1\"}")
        // setup() takes the activity through create, start and resume, so whatever the splash does
        // in those steps has run before the checks.
        val splash = Robolectric.buildActivity(SPLASH, launch).setup().get()

        // nextStartedActivity removes the intent it returns; the application's record is read only
        // when the activity recorded none. If both are empty, next is null and the test fails at
        // the next line.
        val next = shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("de.braletix.app.CustomerMainActivity", next.component?.className)
        assertEquals("{\"id\":\"p1\"}", next.getStringExtra("payload") ?: next.extras?.getBundle("bundle")?.getString("payload"))
        assertEquals(true, splash.isFinishing)
    }

    // The splash is internal to the app's module.
    private val SPLASH = Class.forName("de.braletix.app.shared.activity.SplashActivity").asSubclass(Activity::class.java)
}
