package de.braletix.app.careplan.ui.topicwish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import java.util.concurrent.TimeUnit

/** The topic wish screen: a typed wish goes out through the view model to the backend; no error card follows. */
@RunWith(RobolectricTestRunner::class)
class CarePlanTopicWishFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Performs [action] on the first accessibility node of the screen that [match] takes, or on its nearest
     * clickable ancestor (Compose reports a button's text on a child node of the button).
     */
    private fun perform(root: View, action: Int, args: Bundle? = null, match: (AccessibilityNodeInfo) -> Boolean) {
        fun find(view: View): Boolean {
            view.accessibilityNodeProvider?.let { provider ->
                fun visit(node: AccessibilityNodeInfo?, id: Int, clickable: Int?): Boolean {
                    if (node == null) return false
                    val target = if (node.isClickable) id else clickable
                    if (match(node)) return provider.performAction(target ?: id, action, args)
                    return (0 until node.childCount).any { i ->
                        val child = (node.getChildId(i) shr 32).toInt()
                        visit(provider.createAccessibilityNodeInfo(child), child, target)
                    }
                }
                if (visit(provider.createAccessibilityNodeInfo(View.NO_ID), View.NO_ID, null)) return true
            }
            return view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        }
        assertTrue(find(root))
    }

    private fun settle(): List<String> {
        repeat(20) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return StartApp.visibleTexts(fragment.requireView())
    }

    private val fragment = CarePlanTopicWishFragment()

    @Test
    fun typedWishIsSent() {
        LoggedInScreen.login()
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        val texts = LoggedInScreen.show(fragment, "Continue", navController = navController)
        assertTrue(texts.toString(), texts.contains("Wish for a topic"))

        val wish = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, "Teich reinigen")
        }
        perform(fragment.requireView(), AccessibilityNodeInfo.ACTION_SET_TEXT, wish) { it.isEditable }
        assertTrue(settle().contains("Teich reinigen"))
        perform(fragment.requireView(), AccessibilityNodeInfo.ACTION_CLICK) { it.text?.toString() == "Continue" }

        // Sent: the button keeps its progress (the view model leaves it so), the error card's title does not come.
        val after = settle()
        assertTrue(after.toString(), after.contains("Teich reinigen"))
        assertFalse(after.toString(), after.contains("Continue") || after.contains("Title"))
    }
}
