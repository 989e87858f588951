package de.braletix.app.awareness

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.awareness.AwarenessDialog
import app.awareness2.GetAwarenessDialogsUseCase
import app.awareness2.stateQualifier
import app.deeplink3.IntentNavigator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import java.util.concurrent.TimeUnit

/** The backend's version check finds a newer build: the awareness screen shows the soft update dialog. */
@RunWith(RobolectricTestRunner::class)
class AwarenessDialogsActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun softUpdateDialogShows() {
        LoggedInScreen.login()
        // Loaded directly: the screen's loader runs once per process.
        loadKoinModules(app.awareness.dialog.module)
        val dialogs = runBlocking { GlobalContext.get().get<GetAwarenessDialogsUseCase>(stateQualifier).getAwarenessDialogs() }
        assertTrue(dialogs.toString(), AwarenessDialog.SoftUpdate("market://details?id=de.braletix.app") in dialogs)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntentNavigator.openAwarenessDialogs(host, dialogs)
        val intent = shadowOf(host).nextStartedActivity ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val activity = Robolectric.buildActivity(AwarenessDialogsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The dialog has a window of its own.
        val texts = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), activity.getString(de.braletix.app.R.string.new_version_available) in texts)
    }
}
