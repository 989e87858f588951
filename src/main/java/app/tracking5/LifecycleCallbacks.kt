package app.tracking5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseActivity

/**
 * Attaches itself to each BaseActivity's fragment manager when the activity is created and again
 * each time it starts, with recursive true so nested child fragments also report. It detaches on
 * stop and on destroy. Other activities never produce fragment callbacks.
 */
internal open class LifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    // region FragmentManager.FragmentLifecycleCallbacks

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
    }

    /**
     * The fragment overrides only call super, so subclasses can add behaviour.
     */
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
    }

    // endregion FragmentManager.FragmentLifecycleCallbacks

    // region Application.ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
    }

    override fun onActivityStarted(activity: Activity) {
        val fm = (activity as? BaseActivity)?.supportFragmentManager ?: return
        fm.unregisterFragmentLifecycleCallbacks(this)
        fm.registerFragmentLifecycleCallbacks(this, true)
    }

    override fun onActivityStopped(activity: Activity) {
        (activity as? BaseActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        (activity as? BaseActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // endregion Application.ActivityLifecycleCallbacks
}
