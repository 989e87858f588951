package de.braletix.app.content.ui.renronix

import androidx.work.impl.WorkManagerImpl
import de.braletix.app.content.customer.ui.home.HomeFragment
import app.resources2.appModule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** The home screen opens the what's-new sheet on its first showing; the sheet shows its first page (its pager measured without intrinsic sizes), pages with Next and closes with its button on the last page. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetRenroNixFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun sheetPagesAndCloses() {
        LoggedInScreen.login()
        // The home's and the sheet's modules load once per JVM: an earlier test's Koin may have taken them.
        loadKoinModules(listOf(app.di14.appModule, appModule))
        val home = HomeFragment()
        LoggedInScreen.show(home, "Quick entry back", tries = 30)
        val sheet = home.childFragmentManager.fragments.filterIsInstance<BottomSheetRenroNixFragment>().single()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val texts = ScreenTexts.waitFor(root, "What's new")
        assertTrue(texts.toString(), texts.containsAll(listOf("What's new", "Next")))

        // The sheet's click filter lets one tap through each half second.
        for (page in listOf("Care calendar", "Raffles")) {
            Thread.sleep(600)
            assertTrue(ScreenTexts.click(root, "Next"))
            val paged = ScreenTexts.waitFor(root, page)
            assertTrue(paged.toString(), paged.contains(page))
        }
        // The button's word follows the page once the pager has settled.
        ScreenTexts.waitFor(root, "Got it")
        Thread.sleep(600)
        assertTrue(ScreenTexts.click(root, "Got it"))
        repeat(20) {
            if (!sheet.isAdded) return@repeat
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertFalse(sheet.isAdded)
    }
}
