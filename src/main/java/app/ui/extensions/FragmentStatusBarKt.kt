/*
 * Styles a fragment's host activity around a custom status bar area: the window colour and light
 * appearance, the toolbar as the support action bar with an optional up arrow, and an optional
 * message. applyStatusBarStyle does every step, while the compact variant skips the colour and
 * appearance. Both then set the StatusBarView height to overrideValue and attach an insets
 * listener that keeps the root's bottom margin in step with the keyboard.
 */
package app.ui.extensions

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.bindings.StatusBarToolbarBinding
import app.bindings.StatusBarViewBinding
import app.extensions.overrideValue
import de.braletix.app.style.extension.showMessage
import de.braletix.app.style.ui.StatusBarView
import di.ColorIds
import androidx.appcompat.app.AppCompatActivity

/**
 * Lets window content draw behind the status bar while the stable flag keeps reported insets
 * constant as system bars show or hide; these are the deprecated systemUiVisibility flags.
 */
fun Window.makeEdgeToEdge() {
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

fun Fragment.applyStatusBarStyle(
        root: View,
        binding: StatusBarViewBinding,
        actionBarLight: Boolean = true,
        messages: Int? = null
) {
        // Does nothing when the host activity is null or not an AppCompatActivity.
        setFragmentStatusBarColor(ColorIds.statusBarColor)
        // A light appearance makes the system draw dark status bar icons, matching a light status
        // bar colour.
        this.activity?.let { WindowInsetsControllerCompat(it.window, root).isAppearanceLightStatusBars = true }
        (this@applyStatusBarStyle.activity as? AppCompatActivity)
                ?.apply {
                        setSupportActionBar(binding.toolbar)
                        // actionBarLight is only passed to setDisplayHomeAsUpEnabled, so true
                        // shows the up arrow.
                        supportActionBar?.setDisplayHomeAsUpEnabled(actionBarLight)
                }
        // A null messages id shows nothing; any other value is passed to showMessage.
        messages?.let {
                showMessage(it)
        }
        setStatusBarHeight(binding.statusBar)
        adjustForIme(root)
}

/**
 * Same steps as applyStatusBarStyle except the status bar colour and its light appearance are left
 * as they are.
 */
fun Fragment.applyStatusBarStyleCompact(
        root: View,
        binding: StatusBarToolbarBinding,
        actionBarLight: Boolean = true,
        messages: Int? = null
) {
        (this@applyStatusBarStyleCompact.activity as? AppCompatActivity)
                ?.apply {
                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(actionBarLight)
                }
        messages?.let {
                showMessage(it)
        }
        setStatusBarHeight(binding.statusBar)
        adjustForIme(root)
}

fun Fragment.resetStatusBarColor() {
        setFragmentStatusBarColor(ColorIds.defaultStatusBarColor)
}

fun Fragment.setupEdgeToEdge() {
        setFragmentStatusBarColor(ColorIds.statusBarColor)
        // requireView throws when the fragment has no view, so this must run between onCreateView
        // and onDestroyView.
        applyEdgeToEdge(activity, requireView())
}

// Keeps the root's bottom margin in line with the keyboard / system window inset
@Suppress("DEPRECATION")
private fun adjustForIme(root: View) {
        // Replaces any insets listener already set on root.
        root.setOnApplyWindowInsetsListener { v, insets ->
                (root.layoutParams as? FrameLayout.LayoutParams)
                        ?.run {
                                // From API 30 only the IME inset counts, so a 900 px keyboard
                                // gives a 900 px margin and a hidden one gives 0; earlier releases
                                // use the whole bottom system window inset, which can include the
                                // navigation bar.
                                bottomMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                        insets.getInsets(WindowInsets.Type.ime()).bottom
                                else
                                        insets.systemWindowInsetBottom
                                // Assigning the params back requests a new layout with the changed
                                // margin.
                                root.layoutParams = this
                        }

                // Handing the insets to the view's default handling keeps its own inset behaviour
                // and supplies the listener's return value.
                v.onApplyWindowInsets(insets)
        }
}

private fun applyEdgeToEdge(activity: Activity?, view: View) {
        activity?.let { WindowInsetsControllerCompat(it.window, view).isAppearanceLightStatusBars = true }
}

/**
 * No-op when the activity is null, not an AppCompatActivity, or has no window.
 */
private fun Fragment.setFragmentStatusBarColor(@ColorRes colorRes: Int) {
        (this.activity as? AppCompatActivity)
                ?.run {
                        window
                                ?.apply {
                                        // The colour is resolved against the activity, so that
                                        // context's theme applies.
                                        statusBarColor = ContextCompat.getColor(this@run, colorRes)
                                }
                }
}

private fun setStatusBarHeight(statusBar: StatusBarView) {
        // Reassigning the same params object is what makes the view lay out again with the new
        // height.
        statusBar.layoutParams
                .apply {
                        height = overrideValue
                }
                .also { statusBar.layoutParams = it }
}
