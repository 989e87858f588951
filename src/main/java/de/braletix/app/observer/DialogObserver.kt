/*
 * Holds a weak reference to the resumed activity and a pending list of awareness dialogs. On the
 * owner's resume it loads the dialogs on the IO dispatcher and tries to show them, and every later
 * activity resume retries with whatever is still pending. Showing means opening the
 * awareness-dialogs activity with the list, unless a call is active, and then emptying the pending
 * list. Pausing the owner cancels the load and drops pending dialogs.
 */
package de.braletix.app.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.awareness.AwarenessDialog
import app.awareness2.GetAwarenessDialogsUseCase
import app.coroutines.AppDispatchers
import app.deeplink3.IntentNavigator
import app.extensions.findFragment
import app.lifecycle2.ActivityLifecycleListener
import app.ui.extensions.isActivityNamed
import app.ui3.ErrorUiHelper
import app.call2.CallState
import awareness.AwarenessDialogFragment
import base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class DialogObserver(
    private val getAwarenessDialogs: GetAwarenessDialogsUseCase
) : DefaultLifecycleObserver, ActivityLifecycleListener {
    private var resumeJob: Job? = null
    /**
     * Weak so the observer does not keep an activity alive; cleared on pause, so showDialogs finds
     * no target between activities.
     */
    private var activityRef = WeakReference<Activity?>(null)
    private var dialogs: List<AwarenessDialog> = emptyList()

    private fun isAwarenessDialogsActivity(activity: Activity) =
        isActivityNamed(activity, "AwarenessDialogsActivity")

    private fun showDialogs() {
        val dialogs = dialogs.toMutableList()
        val activity = activityRef.get() as? BaseActivity

        val topFragment = activity?.supportFragmentManager?.findFragment(true) {
            it is AwarenessDialogFragment &&
            it.isResumed &&
            it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }

        // An awareness dialog is already on screen
        if (topFragment is AwarenessDialogFragment) {
            // With an awareness dialog fragment already resumed, Closed and Hidden are dropped
            // from the local copy only; the pending field is left unchanged.
            dialogs.removeAll(listOf(AwarenessDialog.Closed, AwarenessDialog.Hidden))
        }

        val callState = ErrorUiHelper.getNotificationManager()?.getState()

        // During an active call nothing opens and the list stays pending for the next activity
        // resume.
        if (callState !is CallState.ActiveCallState && dialogs.isNotEmpty()) {
            val targetActivity = activityRef.get() as? BaseActivity

            if (targetActivity != null) {
                IntentNavigator.openAwarenessDialogs(
                    targetActivity,
                    dialogs
                )

                this.dialogs = emptyList()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeJob = owner.lifecycle.coroutineScope.launch {
            // With no activity set, the comparison yields null rather than false, so no load
            // happens; the awareness-dialogs activity itself also never triggers a load.
            if (activityRef.get()?.let(::isAwarenessDialogsActivity) == false) {
                dialogs = withContext(AppDispatchers.io) { getAwarenessDialogs.getAwarenessDialogs() }
                showDialogs()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumeJob?.cancel()
        dialogs = emptyList()
    }

    override fun onActivityPaused(activity: Activity) {
        activityRef.clear()
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activityRef = WeakReference(activity)

        if (!isAwarenessDialogsActivity(activity)) {
            showDialogs()
        }
    }
}
