/*
 * Activity helpers for screen analytics, matching an activity by its class name, showing or hiding
 * the soft keyboard, and sharing text through the system chooser.
 */
package app.ui.extensions

import analytics.event.FirebaseAnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.di15.ServiceKeys
import app.text.TextWrapper
import base.BaseActivity
import org.koin.android.ext.android.inject

fun BaseActivity.trackScreen(screenName: String) {
    // The tracker is fetched from Koin under the analytics qualifier the first time it is read,
    // once per call of this function.
    val analyticsTracker by inject<FirebaseAnalyticsTracker>(ServiceKeys.analyticsQualifier)

    analyticsTracker.trackScreen(screenName)
}

fun isActivityNamed(activity: Activity?, vararg activityNames: String): Boolean {
    if (activity == null) {
        return false
    }
    // simpleName carries no package, so any class with the same simple name matches; an empty
    // names list gives false.
    val currentActivityName = activity::class.java.simpleName

    return activityNames.any { activityName -> activityName == currentActivityName }
}

fun Activity.hideKeyboard(): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When no view has focus, a fresh unattached View supplies the window token.
    val view = currentFocus ?: View(this)
    return imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard(): Boolean {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Use the currently focused view or create a new temporary view.
    val view = currentFocus ?: View(this)

    return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.shareText(text: TextWrapper) {
    // Formats the string resource with the wrapper's args before it is sent.
    val stringText = resources.getString(text.id, *text.args)
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, stringText)
        type = "text/plain"
    }
    // A null title leaves the chooser's heading to the system.
    startActivity(Intent.createChooser(shareIntent, null))
}
