package de.braletix.app.content.ui.raffle

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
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

/** A raffle's detail screen binds its own layout, lists the elements of the raffle's content page and shows its back arrow. */
@RunWith(RobolectricTestRunner::class)
class RaffleContentDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun raffleContentShows() {
        LoggedInScreen.login()
        // The screen's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val fragment = RaffleContentDetailFragment().apply { arguments = bundleOf("raffleId" to "raffle-winter") }
        val texts = LoggedInScreen.show(fragment, "Ein Gutschein über 500 Euro", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.contains("Ein Gutschein über 500 Euro"))
        val toolbar = fragment.requireView().findViewById<Toolbar>(de.braletix.app.R.id.toolbar)
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
        assertTrue("back arrow laid out ${back.width} wide", back.width > 0)
    }
}
