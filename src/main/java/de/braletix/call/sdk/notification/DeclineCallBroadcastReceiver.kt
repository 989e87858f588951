/*
 * Handles the decline action of a call notification. On receipt it dismisses the call
 * notification, then declines the session by id through the background manager if the intent
 * carries an expert session bundle. createIntent builds the explicit intent that carries that
 * bundle.
 */
package de.braletix.call.sdk.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.solnono.CallBundles
import app.ui3.CallSdk
import expert.remote.ExpertSession

class DeclineCallBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CallSdk.withDependencies {
            it.provideCallNotificationStop().dismiss()
            // Dismissal happens even when the intent lacks a session, in which case nothing is
            // declined.
            CallBundles.getExpertSession(intent.extras)?.let { expertSession ->
                it.provideBackgroundManager(context).declineCall(expertSession.id)
            }
        }
    }

    companion object {
        fun createIntent(context: Context, session: ExpertSession): Intent {
            return Intent(context, DeclineCallBroadcastReceiver::class.java).apply {
                putExtras(CallBundles.expertSessionBundle(session))
            }
        }
    }
}
