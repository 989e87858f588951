package de.braletix.app.content.ui.tips

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The tips tab, logged in, lists the inspiration feed's elements. */
@RunWith(RobolectricTestRunner::class)
class TipsFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun inspirationFeedShows() {
        LoggedInScreen.login()
        // The content screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(app.resources2.appModule)
        val texts = LoggedInScreen.show(TipsFragment(), "Ideen für Haus und Garten", tries = 30, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ideen für Haus und Garten", "Wände richtig streichen")))
    }
}
