package de.braletix.app.content.ui.raffle

import androidx.core.os.bundleOf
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
import app.resources2.appModule
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import java.util.concurrent.TimeUnit

/** A raffle's detail screen binds its own layout and lists the elements of the raffle's content page. */
@RunWith(RobolectricTestRunner::class)
class RaffleContentDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun raffleContentShows() {
        BackendServer.ensureStarted()
        runBlocking {
            val auth = GlobalContext.get().get<AuthRepository>(controllerKey)
            assertTrue(auth.login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
        }
        // The screen's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = RaffleContentDetailFragment().apply { arguments = bundleOf("raffleId" to "raffle-winter") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var texts = emptyList<String>()
        repeat(20) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = StartApp.visibleTexts(activity.window.decorView)
            if (texts.contains("Material und Werkzeug")) return
        }
        assertTrue(texts.toString(), texts.contains("Material und Werkzeug"))
    }
}
