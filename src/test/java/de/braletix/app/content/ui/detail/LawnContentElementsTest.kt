package de.braletix.app.content.ui.detail

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.resources2.appModule
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** The lawn page's elements show their texts, scrolled through, without a crash of their item bindings. */
@RunWith(RobolectricTestRunner::class)
class LawnContentElementsTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun elementsShowTheirTexts() {
        LoggedInScreen.login()
        loadKoinModules(appModule)
        val fragment = ContentDetailFragment().apply { arguments = bundleOf("contentId" to "content-lawn") }
        LoggedInScreen.show(fragment, "Auf einen Blick", theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        val texts = ScreenTexts.scrolled(fragment.requireView())
        // An intro attribute, the list's headline and its link, a list item's attribute, the tagged image, a bottom
        // info card, a target chip and a circled text item.
        listOf("Leicht", "Passende Anleitungen", "Alle Tipps", "1 Tag", "Holz richtig lasieren", "Projekt", "Streichen", "Laub entfernen")
            .forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(texts.toString(), texts.none { it.startsWith("http") || it.startsWith("app-deeplink") })
    }
}
