package de.braletix.app.pinboard.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.AppModule
import app.pinboard.AddContentToPinboardMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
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
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import java.util.concurrent.TimeUnit

/** The pinboard lists the content that the account pinned. */
@RunWith(RobolectricTestRunner::class)
class PinboardFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pinnedContentShows() {
        LoggedInScreen.login()
        // The pinboard loads its module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(di.module.module)
        runBlocking {
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier)
                .mutate(AddContentToPinboardMutation("content-paint", PINBOARD)).await()
        }
        // The screen sets its title on the host's support action bar.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = PinboardFragment().apply { arguments = bundleOf("pinboardId" to PINBOARD) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var texts = emptyList<String>()
        repeat(30) {
            if ("Wände richtig streichen" in texts) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = StartApp.visibleTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Wände richtig streichen" in texts)
    }

    private companion object {
        const val PINBOARD = "00000000-0000-0000-0000-000000000000"
    }
}
