package de.braletix.app.style.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the host activity's focused view, if there is an activity.
 */
fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
}

/**
 * Shows the soft keyboard for the host activity's focused view, if there is an activity.
 */
fun Fragment.showKeyboard() {
    val activity = activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(activity.currentFocus ?: View(activity), InputMethodManager.SHOW_IMPLICIT)
}
