/*
 * Runs the screen shown after a store is chosen and drives every decision through a
 * StoreSelectedViewModel built with the intention from the navigation arguments. The toolbar up
 * button, the system back press and the imprint menu item call into the view model. The view model
 * answers on two streams: navigation routes, handled by onNavigate, and string resource ids, shown
 * as toasts. A route either moves within the navigation graph, starts another activity with the
 * intention, opens a link or closes activities.
 */
package de.braletix.app.storesearch.ui.selected

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.braletix.app.storesearch.R
import de.braletix.app.storesearch.databinding.FragmentStoreSelectedBinding
import de.braletix.app.storesearch.injectStoreSearchModules
import app.store.nav.OnboardingRoute as StoreSelectedNavigation
import app.store.nav.OnboardingRoute.Done
import app.store.nav.OnboardingRoute.Finish
import app.store.nav.OnboardingRoute.EvvoLia
import app.store.nav.OnboardingRoute.Intro
import app.store.nav.OnboardingRoute.Link
import app.store.nav.OnboardingRoute.UserInterest
import app.store.nav.OnboardingRoute.Welcome
import app.store.nav.StoreSelectedFragmentArgs
import app.store.nav.StoreSelectedViewModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.AppModule.deepLinkQualifier
import app.deeplink3.startFeatureActivity as startHome
import app.deeplink3.startEvvoLia
import app.deeplink3.startUserInterest
import app.extensions.observeBody
import app.extensions.showToast
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.scroll.ScrollViewDividerListener
import ui.scroll.addOnScrollChangedListener
import toolbar.setupToolbar

class StoreSelectedFragment : Fragment(R.layout.fragment_store_selected) {

  /**
   * The intention comes from the navigation arguments. It is
   * read only when the view model is first created.
   */
  private val selectedViewModel: StoreSelectedViewModel by viewModel<StoreSelectedViewModel> { parametersOf(args.intention) }
  /**
   * Declared after selectedViewModel yet usable in its factory lambda, because both delegates
   * resolve lazily on first access.
   */
  private val args: StoreSelectedFragmentArgs by navArgs<StoreSelectedFragmentArgs>()
  private val deepLinkRouter: DeepLinkRouter by inject(qualifier = deepLinkQualifier())
  private val binding: FragmentStoreSelectedBinding by viewBinding { FragmentStoreSelectedBinding.bind(requireView()) }

  /**
   * Called when a fragment is first attached to its context.
   * @param context The context the fragment is now associated with.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Loads the modules before any lazy Koin delegate in this fragment is first read.
    injectStoreSearchModules()
    setHasOptionsMenu(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // The up button counts as a next click, the same call the back handler makes.
      selectedViewModel.onNextClick()
      true
    }
    // This item comes from R.menu.store_selected, inflated in onCreateOptionsMenu.
    R.id.imprint -> {
      selectedViewModel.onImprintClick()
      true
    }
    else -> false
  }

  /**
   * Initialize the contents of the Fragment's standard options menu.
   * @param menu     The options menu in which you place your items.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.store_selected, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  /**
   * Called when the fragment is visible to the user and actively running.
   */
  override fun onResume() {
    super.onResume()
    trackScreenView("store_selection")
    // Resets the view model's click counter each time the screen returns to the foreground, so
    // counting starts over after a trip to another screen or app.
    selectedViewModel.resetClickCount()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = selectedViewModel
    // LiveData in the layout follows the view's lifecycle rather than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    setupToolbar(binding.rootStoreSelected, binding.toolbarContainer, false, R.string.store_selected_title)
    // The toolbar divider follows the scroll position.
    binding.scrollView.addOnScrollChangedListener(viewLifecycleOwner, ScrollViewDividerListener(binding.toolbarContainer, binding.scrollView))

    with(selectedViewModel) {
      // Routes go to onNavigate and message ids to onShowToast; both observers are registered
      // again each time a view is created.
      observeBody(navigation, ::onNavigate)
      observeBody(message, ::onShowToast)
    }

    setBackPressedHandler {
      selectedViewModel.onNextClick()
    }
  }

  /**
   * requireContext throws if the fragment is no longer attached when a message arrives.
   */
  private fun onShowToast(@StringRes messageId: Int) = requireContext().showToast(messageId)

  private fun onNavigate(navigation: StoreSelectedNavigation) {
    // Each branch that goes through activity?. does nothing when the fragment is detached.
    when (navigation) {
      // Intro returns to the previous destination in the navigation graph.
      Intro                  -> findNavController().navigateUp()
      // Only the root activity of the task opens the home screen; otherwise it just closes.
      Done                   -> activity?.let { act -> if (act.isTaskRoot) act.startHome() else act.finish() }
      is Finish              -> activity?.finishAffinity()
      is Link                -> deepLinkRouter.openDeepLink(activity, navigation.url)
      is EvvoLia      -> activity?.startEvvoLia(navigation.intention, true)
      is UserInterest        -> activity?.startUserInterest(navigation.intention, true)
      is Welcome             -> {
        // Generated direction to the store search destination, used only for the Welcome route.
        val directions = StoreSelectedFragmentDirections.actionStoreSearch()
        // Goes through navigateSafely with the shared default options instead of calling navigate
        // directly.
        findNavController().navigateSafely(directions, defaultNavOptions())
      }
    }
  }
}
