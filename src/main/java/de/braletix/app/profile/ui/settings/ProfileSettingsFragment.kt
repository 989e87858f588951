/*
 * Shows the profile settings screen and forwards the view model's events to navigation. Both the
 * toolbar's home button and the system back press call the same view-model method. The fragment
 * pops its back stack only when the view model answers with Dismiss. Link events open their URL
 * through the injected deep-link router.
 */
package de.braletix.app.profile.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.profile.databinding.FragmentProfileSettingsBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.inject2.AppModules
import profilesettings.ProfileSettingsEvent
import profilesettings.ProfileSettingsViewModel
import app.inject2.ProfileLayoutIds
import app.ui.extensions.applyStatusBarStyle

internal class ProfileSettingsFragment : Fragment(ProfileLayoutIds.settingsLayoutId) {

    private val binding by viewBinding { FragmentProfileSettingsBinding.bind(requireView()) }
    private val deeplinkHandler by inject<DeepLinkRouter>(deepLinkQualifier())
    /**
     * Built without parameters, unlike the overview, so it depends on no navigation arguments.
     */
    private val viewModel by viewModel<ProfileSettingsViewModel>()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the home/up item is handled, and it is consumed. Any other item returns false
            // so other handlers still get a chance.
            android.R.id.home -> { viewModel.onErrorDismiss(); return true }
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("profile_settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val (rootView, toolbarContainer) = binding.rootProfileSettings to binding.toolbarContainer
        applyStatusBarStyle(rootView, toolbarContainer)

        observeBody(viewModel.events, ::onNavigate)
        // Shares its target with the home button, so both ways back leave the screen only through
        // a Dismiss event.
        setBackPressedHandler { viewModel.onErrorDismiss() }
    }

    private fun onNavigate(navigation: ProfileSettingsEvent) {
        when (navigation) {
            is ProfileSettingsEvent.Link -> deeplinkHandler.openDeepLink(activity, navigation.url)
            // This is the only place the screen pops itself.
            ProfileSettingsEvent.Dismiss -> findNavController().popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppModules.init()
        // Without this flag onOptionsItemSelected is not called, so the home button would skip the
        // view model.
        setHasOptionsMenu(true)
    }
}
