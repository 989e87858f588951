package de.braletix.app.legal.license

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import java.util.concurrent.TimeUnit

/** The licence screen lists the libraries of the app's licence list, sorted by name, with their copyright. */
@RunWith(RobolectricTestRunner::class)
class LicenseActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun librariesAreListed() {
        // The legal screens load their module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(di4.appModule)
        val activity = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        var texts = emptyList<String>()
        repeat(30) {
            if ("Timber" in texts) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = StartApp.visibleTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Copyright (c) 2015 Square, Inc." in texts)
        assertTrue(texts.toString(), texts.indexOf("Moshi") in 0 until texts.indexOf("OkHttp"))
    }
}
