package de.braletix.app.careplan.ui.topicwish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.careplan.event.CarePlanEvent
import app.careplan.event.CarePlanTopicWishViewModel
import app.di12.appModule
import app.info.ScreenState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The topic wish screen: a wish typed into its field goes out through its view model to the backend; no error state follows. */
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

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    @Test
    fun typedWishIsSent() {
        LoggedInScreen.login()
        // The care screens load the care module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
        val fragment = CarePlanTopicWishFragment()
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        val texts = LoggedInScreen.show(fragment, "Continue", navController = navController)
        assertTrue(texts.toString(), texts.contains("Wish for a topic"))
        // The screen's view model, as the wrapper got it from Koin for this fragment.
        val store = fragment.viewModelStore
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<CarePlanTopicWishViewModel>().single()

        val wish = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, "Teich reinigen")
        }
        perform(fragment.requireView(), AccessibilityNodeInfo.ACTION_SET_TEXT, wish) { it.isEditable }
        awaitTrue { viewModel.uiState.value.topicWish == "Teich reinigen" && viewModel.uiState.value.isButtonEnabled }
        // What the Continue button sends (the accessibility tree of a Compose view is not refreshed without a service).
        viewModel.onEvent(CarePlanEvent.ClickEvent.ContinueClick)

        // Sending: the button shows its progress; once the answer came it spins no more, and no error card comes.
        awaitTrue { viewModel.uiState.value.isButtonInProgress }
        awaitTrue { !viewModel.uiState.value.isButtonInProgress }
        assertEquals(ScreenState.Idle, viewModel.uiState.value.progressState)
    }
}
