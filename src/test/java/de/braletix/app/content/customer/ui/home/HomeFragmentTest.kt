package de.braletix.app.content.customer.ui.home

import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import java.util.concurrent.TimeUnit

/** The home tab's screen, logged in, comes up with its view model from Koin and shows its header's quick entries. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeScreenShows() {
        BackendServer.ensureStarted()
        runBlocking {
            val auth = GlobalContext.get().get<AuthRepository>(controllerKey)
            assertTrue(auth.login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
        }
        // HomeFragment loads its modules once per run; another test may have had them first.
        loadKoinModules(app.di14.appModule)
        // The loading skeleton's shimmer animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        var texts = emptyList<String>()
        repeat(30) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = StartApp.visibleTexts(activity.window.decorView)
            if (texts.contains("Quick entry back")) return
        }
        assertTrue(texts.toString(), texts.contains("Quick entry back"))
    }
}
