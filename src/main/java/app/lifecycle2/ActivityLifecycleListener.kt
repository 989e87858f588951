/*
 * Gives every ActivityLifecycleCallbacks method an empty default body. An implementer registered
 * with the Application overrides only the callbacks it needs, and every other lifecycle event is
 * silently ignored.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A simple interface that exposes activity lifecycle callbacks on an opt-in basis.
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, instanceState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
