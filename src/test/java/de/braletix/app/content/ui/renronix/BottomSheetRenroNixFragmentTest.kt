package de.braletix.app.content.ui.renronix

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** The what's-new sheet opens with its page (its pager measured without intrinsic sizes) and closes with its button on the last page. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetRenroNixFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun clickText(root: View, text: String): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: node.children.firstNotNullOfOrNull(::find)
        fun walk(view: View): SemanticsNode? =
            (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { walk(group.getChildAt(it)) } }
        var node = walk(root)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    @Test
    fun sheetOpensAndCloses() {
        // The sheet's start() loads appModule once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val host = Fragment()
        LoggedInScreen.show(host, "")
        val sheet = BottomSheetRenroNixFragment()
        sheet.show(host.childFragmentManager, "renronix")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val texts = ScreenTexts.waitFor(root, "What's new")
        assertTrue(texts.toString(), texts.containsAll(listOf("What's new", "Got it")))

        // The sheet's click filter lets one tap through each half second.
        Thread.sleep(600)
        assertTrue(clickText(root, "Got it"))
        repeat(20) {
            if (!sheet.isAdded) return@repeat
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertFalse(sheet.isAdded)
    }
}
