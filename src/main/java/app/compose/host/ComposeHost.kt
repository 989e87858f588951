/*
 * Shows Compose content as an activity's content view. It reuses a ComposeView when one is already
 * the first child of the content root, and otherwise creates one. Before attaching a new view, it
 * fills in any missing lifecycle, ViewModel store and saved-state owners on the decor view,
 * because a ComposeView looks these up in the view tree when it attaches.
 */
package app.compose.host

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * One shared instance, sized to wrap content in both directions, is passed to every newly created
 * ComposeView.
 */
private val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) {
    val contentRoot = window.decorView.findViewById<ViewGroup>(android.R.id.content)
    // Only the first child is checked. Any other view there is replaced by setContentView below,
    // and the new view starts a fresh composition.
    val existing = contentRoot.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
    } else {
        val composeView = ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)
        }
        // The owners are set before setContentView attaches the view, so they are in place when
        // the composition starts.
        ensureViewTreeOwners(this)
        setContentView(composeView, wrapContentParams)
    }
}

/**
 * Each owner is set only when none is found, so owners that are already installed are kept.
 */
private fun ensureViewTreeOwners(activity: ComponentActivity) {
    val decorView = activity.window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(activity)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(activity)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(activity)
    }
}
