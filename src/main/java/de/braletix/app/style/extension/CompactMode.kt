package de.braletix.app.style.extension

import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * Compact mode: the host window shrinks its content above the soft keyboard instead of panning it,
 * so a form stays whole on screen.
 */
fun Fragment.enableCompactMode() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** Ends compact mode: the window pans to keep the focused field visible and keeps its size. */
fun Fragment.disableCompactMode() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}
