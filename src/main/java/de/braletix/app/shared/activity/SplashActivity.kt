/*
 * Routes an app launch. A second launcher start on top of an existing task just closes this
 * activity. Otherwise it tracks the screen, sends authenticated users to the feature activity with
 * any "payload" extra and sends everyone else to the start screen. It then finishes itself.
 */
package de.braletix.app.shared.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.auth.AuthStatusChecker
import auth.authStatusQualifier
import base.BaseActivity
import app.deeplink3.startFeatureActivity
import app.deeplink3.openStartScreen
import org.koin.android.ext.android.inject
import app.ui.extensions.trackScreen

internal class SplashActivity : BaseActivity() {

  private val authStatusChecker: AuthStatusChecker by inject(authStatusQualifier())

  private fun navigateOnLaunch() {
    if (sessionStore.isAuthenticated()) {
      startFeatureActivity(
          route = null,
          bundle = intent.extractPayload())
    } else {
      openStartScreen(clearTask = true)
    }
    // Runs after either branch, so this activity is closed whichever screen was opened.
    finish()
  }

  /**
   * Returns null when the intent has no "payload" string, so no bundle is passed on.
   */
  private fun Intent.extractPayload(): Bundle? {
    val payload = extras?.getString("payload")
    return payload?.let { bundleOf("payload" to it) }
  }

  private val sessionStore: AuthStatusChecker get() = authStatusChecker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val wasLaunchedFromLauncher = intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
        Intent.ACTION_MAIN == intent.action
    // Started again from the launcher on top of an existing task: keep that task as it is.
    if (!isTaskRoot && wasLaunchedFromLauncher) {
      finish()
      return
    }
    trackScreen("splash")
    navigateOnLaunch()
  }
}
