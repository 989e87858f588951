/*
 * Hosts the customer sign-in flow. On creation it loads the core and customer auth dependency
 * modules, binds the layout to the shared AuthViewModel, and then picks the first navigation
 * destination from an intent flag.
 */
package de.braletix.app.auth.customer

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import auth.AuthViewModel
import base.BaseActivity
import de.braletix.app.auth.customer.databinding.ActivityAuthBinding
import app.ui.extensions.makeEdgeToEdge
import injection.loadCoreModules
import app.di6.init as loadCustomerAuthModules
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomerAuthActivity : BaseActivity() {

  companion object {
    const val MISSING_CONSENT = "MISSING_CONSENT"
  }

  private val navController by lazy { findNavController(R.id.nav_host_fragment) }
  private val authViewModel: AuthViewModel by viewModel()

  private lateinit var binding: ActivityAuthBinding

  /**
   * The toolbar's up arrow behaves exactly like a back press and always reports the event as
   * handled.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    loadCoreModules()
    loadCustomerAuthModules()

    binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
    binding.lifecycleOwner = this
    binding.viewModel = authViewModel
    window.makeEdgeToEdge()
    // If the extras or the key are missing, this falls back to false and the default destination
    // is used. Navigation runs only on first creation, because a recreated activity keeps its
    // restored back stack.
    val missingConsent = intent.extras?.getBoolean(MISSING_CONSENT, false) ?: false
    // The start screen depends on whether the consent is missing.
    if (savedInstanceState == null) navController.navigate(
      if (missingConsent) {
        R.id.missing_consent_destination
      } else {
        R.id.default_destination
      }
    )
  }

}
