package de.braletix.app.awareness

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.deeplink3.IntentNavigator
import app.dialog.DialogVisibilityController
import app.extensions.isNotNullOrEmpty
import app.extensions.observeOwner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.progress.ui.ProgressDialogFragment
import ui.ScreenTracker
import app.ui.extensions.makeEdgeToEdge

class AwarenessDialogsActivity : BaseActivity() {
  private val navigator by inject<DeepLinkRouter>(AppModule.qualifier)
  /**
   * Dialogs come from the launching intent and are passed in only when the view model is first
   * created; a missing extra gives null.
   */
  private val viewModel by viewModel<AwarenessDialogsViewModel> {
    val dialogs = intent.getParcelableArrayListExtra<AwarenessDialog>("EXTRA_AWARENESS_DIALOGS")
    parametersOf(dialogs)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initAwarenessDialogs()
    ProgressDialogFragment.setup(supportFragmentManager, viewModel)

    window.makeEdgeToEdge()

    observeOwner(this, viewModel.state, DialogVisibilityController(ProgressDialogFragment::class, supportFragmentManager, "TAG_AWARENESS_DIALOG"))
    observeOwner(this, viewModel.actions, ::onNavigate)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    val dialogs = intent?.getParcelableArrayListExtra<AwarenessDialog>("EXTRA_AWARENESS_DIALOGS")
    // A new intent without dialogs leaves the current ones showing.
    if(dialogs.isNotNullOrEmpty()) {
      viewModel.showDialogs(dialogs)
    }
  }

  private fun onNavigate(action: AwarenessDialogsNavigation) {
    when(action) {
      AwarenessDialogsNavigation.EnableNotifications -> {
        // Finishing first keeps this screen off the back stack when the user returns from
        // settings.
        finish()
        IntentNavigator.openNotificationSettings(this)
      }
      AwarenessDialogsNavigation.Hide -> {
        finish()
        // Zero resources suppress the closing animation.
        overridePendingTransition(0, 0)
      }
      is AwarenessDialogsNavigation.OpenPlayStore -> {
        IntentNavigator.openPlayStore(this, action.targetUrl)
        finish()
        overridePendingTransition(0, 0)
      }
      is AwarenessDialogsNavigation.OpenLink -> {
        navigator.openDeepLink(this, action.url)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    ScreenTracker.track(this, "dialog_awareness")
  }

  override fun onBackPressed() {
    // super is not called, so back does not finish the activity; the view model decides what
    // happens.
    viewModel.refreshStateDelayed()
  }

  companion object
}
