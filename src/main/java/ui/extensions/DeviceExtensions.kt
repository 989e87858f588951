/*
 * Reads the screen width in pixels from the window manager and tells whether a string resource
 * marks the device as a tablet. Width uses the window-metrics API on Android R and later, and the
 * deprecated display metrics before that.
 */
package ui.extensions

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi
import de.braletix.call.sdk.R
import java.util.Locale

fun Context.getScreenWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // The version check keeps the R-only call, marked RequiresApi, from ever running on older
    // devices.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getCurrentWindowWidth(windowManager)
    } else {
        getLegacyWindowWidth(windowManager)
    }
}

@RequiresApi(Build.VERSION_CODES.R)
private fun getCurrentWindowWidth(windowManager: WindowManager): Int {
    return windowManager.currentWindowMetrics.bounds.width()
}

@Suppress("DEPRECATION")
private fun getLegacyWindowWidth(windowManager: WindowManager): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Context.isTablet(): Boolean {
    // The match ignores case, so "Tablet" also counts.
    return resources.getString(R.string.call_sdk_screen_type).lowercase(Locale.ROOT) == "tablet"
}
