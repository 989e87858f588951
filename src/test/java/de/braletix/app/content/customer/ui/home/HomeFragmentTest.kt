package de.braletix.app.content.customer.ui.home

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.LoggedInScreen

/** The home tab's screen, logged in, comes up with its view model from Koin and shows its header's quick entries. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeScreenShows() {
        LoggedInScreen.login()
        // HomeFragment loads its modules once per run; another test may have had them first. The what's-new sheet
        // that the home opens on its first showing needs the sheet's module.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val texts = LoggedInScreen.show(HomeFragment(), "Expert advice", tries = 30)
        assertTrue(texts.toString(), texts.contains("Expert advice"))
    }

    /** The view model collects the widgets use case and maps them for the list: demo@'s bonus booklet widget shows its points. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun homeShowsTheBackendsWidgets() {
        LoggedInScreen.login()
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val texts = LoggedInScreen.show(HomeFragment(), "18 Punkte gesammelt", tries = 40)
        assertTrue(texts.toString(), texts.contains("18 Punkte gesammelt"))
    }
}
