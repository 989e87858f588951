/*
 * From its s override, sends a ScreenEvent built from fragment f to lifecycleReceiver, flagged
 * false when the fragment class carries IgnoreTracking.
 */
package app.tracking5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bf0.ScreenEvent
import ff0.ComponentNames
import ue0.IgnoreTracking

internal class FragmentStartTracker : TrackerBase<ScreenEvent>() {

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
