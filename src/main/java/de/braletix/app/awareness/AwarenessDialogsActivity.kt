/*
 * Hosts a queue of awareness dialogs passed in the intent extra and builds its view model from
 * that list. The view model's state decides whether a progress dialog fragment is shown, through a
 * visibility controller keyed by a fixed tag. Each action the view model emits goes to onNavigate,
 * which may finish the activity, open system or store screens, or follow a deep link.
 */
package de.braletix.app.awareness

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.awareness.AwarenessDialog
import app.awareness.dialog.AwarenessDialogsViewModel
import app.awareness.dialog.DialogAction
import app.awareness.dialog.initialize as initAwarenessDialogs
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
import app.ui.extensions.trackScreen
import app.ui.extensions.makeEdgeToEdge

class AwarenessDialogsActivity : BaseActivity() {
  private val navigator by inject<DeepLinkRouter>(AppModule.qualifier)
  /**
   * The list is read from the launching intent only when the view model is first created. Later
   * intents reach the same view model through onNewIntent.
   */
  private val viewModel by viewModel<AwarenessDialogsViewModel> {
    val dialogs = intent.getParcelableArrayListExtra<AwarenessDialog>("EXTRA_AWARENESS_DIALOGS")
    parametersOf(dialogs)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initAwarenessDialogs()
    ProgressDialogFragment.register(supportFragmentManager, viewModel)

    window.makeEdgeToEdge()

    observeOwner(viewModel.stateLiveData, DialogVisibilityController(ProgressDialogFragment::class, supportFragmentManager, "TAG_AWARENESS_DIALOG"))
    observeOwner(viewModel.getActions(), ::onNavigate)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    val dialogs = intent?.getParcelableArrayListExtra<AwarenessDialog>("EXTRA_AWARENESS_DIALOGS")
    // A missing or empty list is ignored, so the dialogs already shown stay unchanged.
    if(dialogs != null && dialogs.isNotNullOrEmpty()) {
      viewModel.showDialogs(dialogs)
    }
  }

  private fun onNavigate(action: DialogAction) {
    when(action) {
      DialogAction.EnableNotifications -> {
        finish()
        IntentNavigator.openNotificationSettings(this)
      }
      DialogAction.Hide -> {
        finish()
        // Passing zero for both animations closes the activity without a transition.
        overridePendingTransition(0, 0)
      }
      is DialogAction.PlayStore -> {
        IntentNavigator.openPlayStore(this, action.targetUrl)
        finish()
        overridePendingTransition(0, 0)
      }
      is DialogAction.Link -> {
        // Unlike the other actions, a link leaves this activity open underneath the target screen.
        navigator.openDeepLink(this, action.url)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    trackScreen("dialog_awareness")
  }

  override fun onBackPressed() {
    // Back does not call super, so it never finishes the activity directly. It asks the view model
    // for a delayed state refresh instead.
    viewModel.refreshStateDelayed()
  }

  companion object
}
