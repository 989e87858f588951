/*
 * Tracks the lifecycle state of each live BaseActivity so callers can ask, by activity class,
 * which states its instances are in. Activity callbacks add one container when an activity is
 * created and remove it when the activity is destroyed. The container observes that activity's
 * Lifecycle and records each transition. The map is concurrent, so getStates can read it while
 * callbacks add or remove entries. Activities that are not a BaseActivity are ignored.
 */
package de.braletix.app.observer

import app.lifecycle2.ActivityLifecycleListener
import activitystate.ActivityStateSource
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import base.BaseActivity
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import logging.Logger

internal class ActivityStateObserver : ActivityLifecycleListener, ActivityStateSource {

    /**
     * The key is the activity's hashCode. Each value holds the activity class and its latest
     * recorded state.
     */
    private val activityInfo = ConcurrentHashMap<Int, ActivityStateContainer>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val baseActivity = (activity as? BaseActivity) ?: return
        val container = ActivityStateContainer(type = baseActivity::class)
        activityInfo[baseActivity.hashCode()] = container
        // Adding the observer dispatches events up to the activity's current state, so the
        // container catches up right away.
        baseActivity.lifecycle.addObserver(container)
    }

    override fun onActivityDestroyed(activity: Activity) {
        val destroyedActivity = (activity as? BaseActivity) ?: return
        // If no container was registered for this activity, there is nothing to detach.
        val container = activityInfo.remove(destroyedActivity.hashCode()) ?: return
        destroyedActivity.lifecycle.removeObserver(container)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    /**
     * Class matching uses exact KClass equality, so subclasses are not included. For example, with
     * two instances, one resumed and one stopped, the result is [RESUMED, CREATED] in map
     * iteration order.
     */
    override fun <T : Any> getStates(activity: KClass<T>): List<Lifecycle.State> {
        return activityInfo.values
            .filter { it.type == activity }
            .map { it.currentState }
    }

    private class ActivityStateContainer(val type: KClass<out BaseActivity>) :
        LifecycleObserver {
        var currentState: Lifecycle.State = Lifecycle.State.CREATED
            private set

        /**
         * ON_ANY fires on every event. The stored value is read from the owner's lifecycle rather
         * than derived from the event.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onActivityEvent(owner: LifecycleOwner) {
            currentState = owner.lifecycle.currentState
            Logger.appLogSink.logInfo(
                "Activity [$owner] changed state to [$currentState]"
            )
        }
    }
}
