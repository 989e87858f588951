/*
 * Sends the user back to the start screen whenever an activity resumes while the user is not
 * authenticated, unless that activity is one of a fixed set of exempt classes. The resume callback
 * goes through lockIfUnauthorized, which checks the auth status first and consults the exemption
 * list only when that check fails.
 */
package de.braletix.app.observer

import app.lifecycle2.ActivityLifecycleListener
import android.app.Activity
import app.auth.AuthStatusChecker
import authactivity.AuthActivityInfo
import app.deeplink3.openStartScreen

internal class AuthGuardActivityCallbacks(
    private val isAuthorized: AuthStatusChecker,
    private val authActivityInfo: AuthActivityInfo,
) : ActivityLifecycleListener {

    // Activities in this list may be shown without authorization.
    private fun isTrackedActivity(activity: Activity): Boolean {
        // A class with no canonical name, such as an anonymous or local class, gives null here and
        // so counts as tracked and gets locked.
        return activity.javaClass.canonicalName
            ?.let { activityName ->
                !(activityName in listOf(
                    "de.braletix.app.shared.activity.SplashActivity",
                    authActivityInfo.className,
                    "de.braletix.app.legal.document.LegalDocumentActivity",
                    "de.braletix.app.awareness.AwarenessDialogsActivity",
                    "leakcanary.internal.activity.LeakActivity",
                    "de.braletix.app.devsettings.DevSettingsActivity",
                ))
            }
            ?: true
    }

    private fun lockIfUnauthorized(activity: Activity) {
        if (isAuthorized.isAuthenticated().not() && isTrackedActivity(activity)) {
            activity.openStartScreen()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        lockIfUnauthorized(activity)
    }
}
