package de.braletix.app.awareness

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.awareness.AwarenessDialog
import de.braletix.app.CustomerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import java.util.concurrent.TimeUnit

/**
 * The app comes to the front: its DialogObserver asks the backend, whose version check finds a newer build, and
 * opens the awareness screen with the soft update dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AwarenessDialogsActivityTest {

    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // The screens go, so the process lifecycle (one per JVM) is stopped again for the tests that follow.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun softUpdateDialogShowsWhenTheAppComesToTheFront() {
        LoggedInScreen.login()
        // Loaded directly: the screens' loaders run once per process.
        loadKoinModules(listOf(app.awareness.dialog.module, app.di14.appModule, app.resources2.appModule))
        // The main screen's loading animation never ends: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // As on a phone, the process lifecycle starts with the manifest's providers: the main screen's resume brings
        // the app to the front.
        StartApp.startProviders(app)
        val main = Robolectric.buildActivity(CustomerMainActivity::class.java).setup().also(screens::add).get()
        var intent: Intent? = null
        repeat(50) {
            if (intent == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                // The onboarding check may start its screen too.
                intent = generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == AwarenessDialogsActivity::class.java.name }
            }
        }
        assertEquals(AwarenessDialogsActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(AwarenessDialogsActivity::class.java, intent).setup().also(screens::add).get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The dialog has a window of its own.
        val texts = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), activity.getString(de.braletix.app.R.string.new_version_available) in texts)
    }

    @Test
    fun statusAlertWithoutInfoIsSkippedForTheNextDialog() {
        LoggedInScreen.login()
        loadKoinModules(listOf(app.awareness.dialog.module, app.di14.appModule, app.resources2.appModule))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dialogs = arrayListOf<AwarenessDialog>(AwarenessDialog.StatusAlert(), AwarenessDialog.Closed)
        val intent = Intent().setClassName(app, AwarenessDialogsActivity::class.java.name).putParcelableArrayListExtra("EXTRA_AWARENESS_DIALOGS", dialogs)
        val activity = Robolectric.buildActivity(AwarenessDialogsActivity::class.java, intent).setup().also(screens::add).get()
        repeat(10) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        // The status alert has nothing to show, so the notifications dialog queued after it comes up.
        val texts = ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartApp.visibleTexts(it) }
        assertTrue(texts.toString(), texts.orEmpty().contains(activity.getString(de.braletix.app.R.string.closed_availability)))
    }
}
