package app.shortcut2

import android.app.Application
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.CustomerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The main screen, opened logged in, publishes the four tabs as launcher shortcuts that open their deep links. */
@RunWith(RobolectricTestRunner::class)
class ShortcutPublisherTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mainScreenPublishesTabShortcuts() {
        LoggedInScreen.login()
        // The home tab loads its modules once per run; another test may have had them first.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        Robolectric.buildActivity(CustomerMainActivity::class.java).create().get()

        val app = ApplicationProvider.getApplicationContext<Application>()
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app).associateBy { it.id }
        assertEquals(setOf("home", "tips", "expert", "sales"), shortcuts.keys)
        assertEquals("app-deeplink://sales/overview", shortcuts.getValue("sales").intent.dataString)
        assertEquals(CustomerMainActivity::class.java.name, shortcuts.getValue("sales").intent.component?.className)
    }
}
