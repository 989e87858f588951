/*
 * Shows the user's chosen store in a data-bound layout and turns user actions into navigation. The
 * toolbar up button and the system back press both go to the same view model call, and the view
 * model publishes MyStoreNavigation events in reply. onNavigate either pops the navigation stack
 * or hands a phone number, address or URL to the deep link router together with the hosting
 * activity.
 */
package de.braletix.app.storesearch.ui.mystore

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.braletix.app.storesearch.R
import de.braletix.app.storesearch.databinding.FragmentMyStoreBinding
import de.braletix.app.storesearch.injectStoreSearchModules
import mystore.MyStoreNavigation
import mystore.MyStoreNavigation.Back
import mystore.MyStoreNavigation.MapAddress
import mystore.MyStoreNavigation.PhoneCall
import mystore.MyStoreNavigation.Url
import mystore.MyStoreViewModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.DeepLinkRouter
import app.deeplink3.DeepLinks
import app.deeplink3.AppModule.deepLinkQualifier
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.NestedScrollDividerListener
import ui.scroll.addOnScrollChangedListener
import storelist.ItemListAdapter
import toolbar.setupToolbar

class MyStoreFragment : Fragment(R.layout.fragment_my_store) {

  private val deepLinkRouter: DeepLinkRouter by inject(qualifier = deepLinkQualifier())
  private val viewModel: MyStoreViewModel by viewModel<MyStoreViewModel>()
  /**
   * Binds against requireView(), so reading binding before onViewCreated or after the view is
   * destroyed throws IllegalStateException.
   */
  private val binding: FragmentMyStoreBinding by viewBinding { FragmentMyStoreBinding.bind(requireView()) }

  /**
   * Called when a fragment is first attached to its context.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must run before the first read of deepLinkRouter or viewModel, because both are lazy Koin
    // delegates resolved from these modules.
    injectStoreSearchModules()
    // Without this the toolbar's home item never reaches onOptionsItemSelected.
    setHasOptionsMenu(true)
  }

  /**
   * Returning true consumes the home item; every other item falls through as unhandled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      viewModel.onOpenStoreSearch()
      true
    }
    else -> false
  }

  /**
   * Called when the fragment is visible to the user and actively running.
   */
  override fun onResume() {
    super.onResume()
    trackScreenView("my_store")
    // Runs on every resume, so coming back from a call, map or browser opened here is reported
    // again.
    viewModel.reportScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    // Scopes the layout's observers to the view, so they stop when the view is destroyed while the
    // fragment lives on.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.list.adapter = ItemListAdapter()

    setupToolbar(binding.rootMyStore, binding.toolbarContainer, titleRes = R.string.my_store_title)
    // The toolbar divider follows the scroll position.
    binding.scrollView.addOnScrollChangedListener(viewLifecycleOwner, NestedScrollDividerListener(binding.toolbarContainer, binding.scrollView))

    observeBody(viewModel.eventsLive, ::onNavigate)

    // Back press takes the same path as the up button instead of the default pop.
    setBackPressedHandler {
      viewModel.onOpenStoreSearch()
    }
  }

  private fun onNavigate(navigation: MyStoreNavigation) {
    when (navigation) {
      // activity may be null once the fragment is detached; it is passed to the router unchanged.
      Back -> findNavController().navigateUp()
      is PhoneCall  -> deepLinkRouter.openDeepLink(activity, DeepLinks.phoneLink(navigation.number))
      is MapAddress -> deepLinkRouter.openDeepLink(activity, DeepLinks.mapAddressLink(navigation.address))
      is Url        -> deepLinkRouter.openDeepLink(activity, navigation.url)
    }
  }
}
