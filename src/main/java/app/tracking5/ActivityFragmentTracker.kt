/*
 * Turns activity starts and fragment callbacks from its s override into ScreenEvents sent to
 * lifecycleReceiver. Each event is flagged false when the component's class carries the
 * IgnoreTracking annotation.
 */
package app.tracking5

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bf0.ScreenEvent
import ff0.ComponentNames
import ue0.IgnoreTracking

internal class ActivityFragmentTracker : TrackerBase<ScreenEvent>() {

    override fun onActivityStarted(activity: Activity) {
        // The super call runs first, so a BaseActivity's fragment manager is re-attached before
        // the event is dispatched.
        super.onActivityStarted(activity)
        val shouldTrack = !activity.javaClass.isAnnotationPresent(IgnoreTracking::class.java)
        lifecycleReceiver.dispatch(
            ScreenEvent(
                screen = ComponentNames.activityComponentName(activity, shouldTrack),
                componentName = ComponentNames.screenName(activity)
            ), shouldTrack
        )
    }

    override fun s(fm: FragmentManager, f: Fragment) {
        super.s(fm, f)
        lifecycleReceiver.dispatch(
            ScreenEvent(
                screen = ComponentNames.fragmentComponentName(f),
                componentName = ComponentNames.screenName(f)
            ),
            !f.javaClass.isAnnotationPresent(IgnoreTracking::class.java)
        )
    }
}
