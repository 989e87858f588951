/*
 * Manages the status bar for windows laid out behind it. makeStatusBarTransparent sets the
 * layout-fullscreen flag and a transparent bar, and the other two public helpers do nothing unless
 * that flag is set. setupStatusBarInsets shows a background view and sizes it to the top inset
 * through an insets listener. setLightStatusBar switches the status bar icon appearance, using
 * WindowInsetsController on API 30 and above and the deprecated visibility flags below that.
 */
package app.solnono

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

internal object StatusBarUtils {
    /**
     * True only when the decor view's flags include LAYOUT_FULLSCREEN, the flag that
     * makeStatusBarTransparent sets.
     */
    private fun isFullscreen(window: Window) = (window.decorView.systemUiVisibility and
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    private fun applyWindowInsets(
        root: View,
        statusBarBackground: View,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The background height equals the top inset, e.g. a 24 px inset gives a 24 px view. It
        // keeps its constraints: without them a height of 0 (no inset) would fill the screen and
        // squeeze the views placed below it. Other root types keep their layout params.
        if (root is ConstraintLayout) {
            statusBarBackground.layoutParams = statusBarBackground.layoutParams.apply {
                height = insets.systemWindowInsetTop
            }
        }
        // The system window insets are returned consumed, so they are not applied again below
        // root.
        return insets.consumeSystemWindowInsets()
    }

    public fun setLightStatusBar(fragment: Fragment, value: Boolean) {
        fragment.activity?.let { activity ->
            val window = activity.window
            val fullscreen = isFullscreen(window)

            if (!fullscreen) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // True gives 0, which clears the light-status-bar bit selected by the mask so the
                // icons are light; false sets that bit for dark icons, matching the flag branch
                // below.
                val appearance = if (value) {
                    0
                } else {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                }

                activity.window.insetsController?.apply {
                    setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                }
            } else {
                activity.window.decorView.apply {
                    @Suppress("DEPRECATION")
                    systemUiVisibility = if (value) {
                        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }
        }
    }

    public fun makeStatusBarTransparent(activity: Activity) {
        activity.window.apply {
            @Suppress("DEPRECATION")
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Replaces every other system UI flag with LAYOUT_FULLSCREEN alone, which lets content
            // draw behind the status bar.
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            statusBarColor = Color.TRANSPARENT
        }
    }

    public fun setupStatusBarInsets(window: Window, root: View, statusBarBackground: View) {
        val fullscreen = isFullscreen(window)

        // Without a fullscreen layout the content already sits below the status bar, so the
        // background is hidden and no listener is set.
        statusBarBackground.isVisible = fullscreen

        if (!fullscreen) return

        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            applyWindowInsets(root, statusBarBackground, view, insets)
        }
    }
}
