package de.braletix.app.content.ui.detail

import androidx.core.os.bundleOf
import app.resources2.appModule
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** A content tile's detail screen loads its page from the backend and lists the page's elements. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun contentPageShows() {
        LoggedInScreen.login()
        // The screen's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val fragment = ContentDetailFragment().apply { arguments = bundleOf("contentId" to "content-paint") }
        val texts = LoggedInScreen.show(fragment, "Abkleben und abdecken", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.contains("Abkleben und abdecken"))
    }
}
