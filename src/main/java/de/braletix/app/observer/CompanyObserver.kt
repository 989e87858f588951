/*
 * Tracks the resumed activity through the activity-lifecycle callbacks. On the observed owner's
 * resume, it loads the company when that activity is named BusinessMainActivity, running the load
 * on the IO dispatcher. Any load error is logged, and CompanyNotFound opens business auth from the
 * current activity.
 */
package de.braletix.app.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.coroutines.AppDispatchers
import app.deeplink3.IntentNavigator
import app.lifecycle2.ActivityLifecycleListener
import activities.hasName
import consent2.CompanyLoader
import de.braletix.app.data.user.UserFailure
import logging.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanyObserver(
    private val fetchCompany: CompanyLoader
) : DefaultLifecycleObserver, ActivityLifecycleListener {
    /**
     * Set when an activity resumes and cleared when it pauses, so it is null between activities;
     * onResume acts only if the name check on this field passes.
     */
    private var currentActivity: Activity? = null

    override fun onResume(owner: LifecycleOwner) {
        if (currentActivity.hasName("BusinessMainActivity")) {
            owner.lifecycle.coroutineScope.launch {
                withContext(AppDispatchers.io) { fetchCompany.load() }.onError {
                    Logger.error(it.toString())

                    if (it is UserFailure.CompanyNotFound) {
                        // The field is read again after the load, because the activity may have
                        // paused and been cleared meanwhile, in which case no navigation happens.
                        currentActivity?.let(IntentNavigator::openBusinessAuth)
                    }
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        currentActivity = null
    }
}
