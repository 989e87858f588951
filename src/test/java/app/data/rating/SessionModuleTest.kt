/*
 * Loads the preference and session definitions into Koin, then checks that two rating prompts in
 * one start count as a single session and that clear resets the count to zero.
 */
package app.data.rating

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The session module as the app loads it: the rating repository counts one session per start,
 * which the Play Store rating prompt reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionModuleTest {

    @After
    fun tearDown() {
        // Stopping Koin lets the next test start the global container again.
        stopKoin()
    }

    @Test
    fun countsOneSessionPerStart() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(module {
                PrefModule.registerPrefModule(this)
                defineSessionModule()
            })
        }.koin
        val repository = koin.get<PlayStoreRatingRepository>(SessionModule.playStoreRatingQualifier)

        repository.promptRating()
        repository.promptRating()

        // Two promptRating calls in the same start still give a count of 1.
        assertEquals(1, repository.ratingCount())
        repository.clear()
        assertEquals(0, repository.ratingCount())
    }
}
