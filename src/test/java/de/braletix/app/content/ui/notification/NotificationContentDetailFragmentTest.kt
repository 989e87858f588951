package de.braletix.app.content.ui.notification

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.resources2.appModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The content page linked from a notification loads from the backend and lists its elements. */
@RunWith(RobolectricTestRunner::class)
class NotificationContentDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun notificationContentPageShows() {
        LoggedInScreen.login()
        // The screen's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val fragment = NotificationContentDetailFragment().apply { arguments = bundleOf("notificationId" to "content-paint") }
        val texts = LoggedInScreen.show(fragment, "Abkleben und abdecken", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.contains("Abkleben und abdecken"))
    }
}
