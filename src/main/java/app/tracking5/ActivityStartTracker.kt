/*
 * Sends a ScreenEvent to lifecycleReceiver each time an activity starts, flagged false when the
 * activity class carries IgnoreTracking.
 */
package app.tracking5

import android.app.Activity
import bf0.ScreenEvent
import ff0.ComponentNames
import ue0.IgnoreTracking

internal class ActivityStartTracker : TrackerBase<ScreenEvent>() {

    override fun onActivityStarted(activity: Activity) {
        // The super call runs first, so a BaseActivity's fragment manager is re-attached before
        // dispatch.
        super.onActivityStarted(activity)
        val shouldTrack = !activity.javaClass.isAnnotationPresent(IgnoreTracking::class.java)
        lifecycleReceiver.dispatch(
            ScreenEvent(
                screen = ComponentNames.activityComponentName(activity, shouldTrack),
                componentName = ComponentNames.screenName(activity)
            ), shouldTrack
        )
    }
}
