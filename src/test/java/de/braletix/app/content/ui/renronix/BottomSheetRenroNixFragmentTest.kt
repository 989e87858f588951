package de.braletix.app.content.ui.renronix

import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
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

/** The what's-new sheet opens with its first page (its pager measured without intrinsic sizes), pages with Next and closes with its button on the last page. */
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
        // The sheet's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val host = Fragment()
        LoggedInScreen.show(host, "")
        val sheet = BottomSheetRenroNixFragment()
        sheet.show(host.childFragmentManager, "renronix")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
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
