/*
 * Context-based lookups of theme and resource values, screen and window sizes, and accessibility
 * and lock state, plus divider decorations built from drawable resources. The top-level functions
 * do the work. The ResourceHelper object forwards to them under several names, so both routes
 * return the same values.
 */
package app.ui.extensions

import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import app.extensions.overrideValue
import app.ui.extensions.getScreenHeight
import di.DimenIds

fun getActionBarSize(context: Context): Int {
    val tv = TypedValue()
    // Passing resolveRefs as true follows the attribute to its final dimension, and
    // complexToDimensionPixelSize then turns it into whole pixels for the current density.
    context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
    return TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
}

fun getFloatValue(context: Context): Float {
    val typedValue = TypedValue()
    val resources: Resources = context.resources
    // Reads the raw float resource DimenIds.floatDimen into typedValue, following references.
    resources.getValue(DimenIds.floatDimen, typedValue, true)
    return typedValue.float
}

fun getDrawableCompat(context: Context, resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

@JvmName("drawableCompat")
fun Context.getDrawableCompat(resId: Int): Drawable? = getDrawableCompat(this, resId)

fun getScreenHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From API 30 on, the current window's bounds are used; older versions read the default
    // display's metrics.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        return windowManager.currentWindowMetrics.bounds.height()
    } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}

fun getScreenWidth(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        return windowManager.currentWindowMetrics.bounds.width()
    } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}

fun findLifecycleOwner(context: Context): LifecycleOwner? {
    var viewContext = context
    // Walks the baseContext chain until it reaches a LifecycleOwner. It stops at a non-wrapper, at a wrapper
    // whose base is itself, or at the application context, and returns null unless the stopping
    // context is a LifecycleOwner.
    while (viewContext is ContextWrapper &&
        viewContext != viewContext.baseContext &&
        viewContext != viewContext.applicationContext &&
        viewContext !is LifecycleOwner
    ) {
        viewContext = (viewContext).baseContext
    }
    return if (viewContext is LifecycleOwner) viewContext else null
}

fun getAvailableHeight(context: Context): Int {
    // The result is the screen height minus overrideValue and minus the theme's action bar height.
    return getScreenHeight() - overrideValue - getActionBarSize(context)
}

fun isHighContrastEnabled(context: Context): Boolean {
    // The secure display-inversion setting is read first. If it doesn't exist, the system
    // high_contrast setting is read, with 0 as the default. Only a value of 1 counts as enabled.
    val isHighContrastEnabled = try {
        Settings.Secure.getInt(context.contentResolver, "accessibility_display_inversion_enabled")
    } catch (e: Settings.SettingNotFoundException) {
        Settings.System.getInt(context.contentResolver, "high_contrast", 0)
    }
    return isHighContrastEnabled == 1
}

fun isDeviceLocked(context: Context): Boolean {
    // True when the keyguard reports that it is locked.
    return ((context.getSystemService(Context.KEYGUARD_SERVICE)) as KeyguardManager).isKeyguardLocked
}

fun withDrawable(context: Context, @DrawableRes drawableRes: Int, orientation: Int, function: (DividerItemDecoration) -> Unit) {
    val drawable = getDrawableCompat(context,drawableRes)
    // Unlike applyDecoration, this builds and passes on nothing when the drawable can't be loaded.
    drawable?.let {
        val dividerItemDecoration = DividerItemDecoration(context, orientation)
        dividerItemDecoration.setDrawable(it)
        function(dividerItemDecoration)
    }
}

/**
 * The helpers of this file under the one name that callers reach them by.
 */
object ResourceHelper {
    /**
     * Inside this object, an unqualified getScreenWidth resolves to the member below, which
     * reaches the top-level function through its full name.
     */
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    fun screenHeight(context: Context): Int = getScreenHeight(context)

    fun getScreenWidth(context: Context): Int = app.ui.extensions.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = app.ui.extensions.getScreenHeight(context)

    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = getDrawableCompat(context, resId)

    /**
     * All three decoration methods forward to withDrawable, so the callback runs only when the
     * drawable loads.
     */
    fun createItemDecoration(context: Context, drawableId: Int, gravity: Int, onDrawableReady: (DividerItemDecoration) -> Unit) =
        withDrawable(context, drawableId, gravity, onDrawableReady)

    fun loadItemDecoration(context: Context, drawableId: Int, orientation: Int, function: (DividerItemDecoration) -> Unit) =
        withDrawable(context, drawableId, orientation, function)

    fun createDecoration(context: Context, drawableId: Int, orientation: Int, function: (DividerItemDecoration) -> Unit) =
        withDrawable(context, drawableId, orientation, function)
}
