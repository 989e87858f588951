/*
 * Shows the call UI in its own task and can appear over the lock screen. createIntent puts a
 * CallStart into the intent extras. onCreate sets up the window before calling the base class,
 * then places a CallFragment with that CallStart into the host container. If the extras hold no
 * CallStart, it logs an error and closes. close, required by CallHost, ends the activity and
 * removes its task.
 */
package de.braletix.call.sdk.integration

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import base.BaseActivity
import app.callui.CallFragment
import app.ui3.CallSdk
import ui.binding.FragmentHostBinding
import ui.extensions.e
import timber.log.Timber
import app.solnono.CallBundles
import app.solnono.StatusBarUtils
import logging.LogTags
import call.navigation.CallHost
import call.navigation.CallStart
import res.ViewIds

class IntegratedCallActivity : BaseActivity(),
    CallHost {

    /**
     * On API 27 and later this uses the activity methods and asks the keyguard to dismiss itself,
     * while older versions use the equivalent window flags. The screen stays on in both cases.
     */
    private fun configureLockScreenWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)

            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Passing a null callback means the outcome of the dismiss request is not observed.
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun close() {
        // Because the activity starts in a new task, removing the task also drops the call screen
        // from the recent apps list.
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.makeStatusBarTransparent(this)
        // This runs before super.onCreate and setContentView, so the lock screen and screen-on
        // behaviour is set before the window shows.
        configureLockScreenWindow()
        super.onCreate(savedInstanceState)
        setContentView(FragmentHostBinding.inflate(layoutInflater).root)
        // The fragment is only added on first creation, because after recreation the fragment
        // manager restores CallFragment and adding it again would create a second copy.
        if (savedInstanceState == null) {
            val callStart = CallBundles.getCallStart(intent.extras)
            if (callStart == null) {
                val error = "Session argument is Missing. Closing ${IntegratedCallActivity::class.simpleName}"
                // Without an initialized SDK there is no logger, so the fallback log is used
                if (CallSdk.withDependencies {
                        it.provideLogger().e(
                            tag = LogTags.integrationTag,
                            message = error
                        )
                    } == null) {
                    Timber.tag(LogTags.integrationTag).e(error)
                }
                // Closing here ends the activity before any fragment is added.
                close()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(
                        ViewIds.fragmentHostContainer,
                        CallFragment().apply {
                            arguments = CallFragment.createArguments(callStart)
                        }
                    ).commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        fun createIntent(
            context: Context,
            start: CallStart
        ) = Intent(context, IntegratedCallActivity::class.java).apply {
            // NEW_TASK is required when starting an activity from a non-activity context, such as
            // a service.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(CallBundles.callStartBundle(start))
        }
    }
}
