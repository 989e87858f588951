/*
 * Shows a two-tab pager screen backed by ContentViewModel. Toolbar items, back presses and child
 * fragment results all go to the view model. Its navigation events come back through onNavigation,
 * which either leaves the screen or opens the app settings. The view model's state stream also
 * drives a progress dialog in the child fragment manager. The tab mediator is created with the
 * view and detached when the view is destroyed.
 */
package de.braletix.app.auth.customer.ui.claimid

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import de.braletix.app.auth.customer.R
import de.braletix.app.auth.customer.databinding.FragmentClaimIdBinding
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.dialog.DialogVisibilityController
import app.ui.extensions.applyStatusBarStyle
import app.deeplink3.IntentNavigator
import app.extensions.observeBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.progress.ui.ProgressDialogFragment
import app.tabs2.ContentViewModel
import app.tabs2.Navigation as ClaimIdNavigation
import app.tabs2.TabPagerAdapter

class ClaimIdFragment : Fragment(R.layout.fragment_claim_id) {

  private val binding: FragmentClaimIdBinding by viewBinding { FragmentClaimIdBinding.bind(requireView()) }
  private val viewModel: ContentViewModel by viewModel()

  private var tabLayoutMediator: TabLayoutMediator? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Without this flag, the toolbar items would never reach onOptionsItemSelected.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_claim_id, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // let turns the Unit result into true, so each handled item reports that it consumed the
      // click.
      android.R.id.home -> viewModel.onCloseClick().let { true }
      R.id.menu_rating -> viewModel.onRatingClick().let { true }
      else -> false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    // This uses the same childFragmentManager in which the DialogVisibilityController below shows
    // and hides the progress dialog.
    ProgressDialogFragment.Launcher.register(childFragmentManager, viewModel)

    applyStatusBarStyle(
      binding.rootClaimId,
      binding.toolbarContainer
    )
    observeBody(viewModel.navigation, ::onNavigation)
    observeBody(
      viewModel.stateLiveData,
      DialogVisibilityController(
        dialogType = ProgressDialogFragment::class,
        fragmentManager = childFragmentManager,
        tag = "CLAIM_DIALOG"
      )
    )

    // System back goes through the same close handler as the home button.
    setBackPressedHandler { viewModel.onCloseClick() }

    observeResults()
    setupTabs()
  }

  private fun onNavigation(navigation: ClaimIdNavigation) {
    // Navigation values other than Done and Cancel are ignored here.
    if (navigation == ClaimIdNavigation.Done) {
      hideKeyboard()
      findNavController().navigateUp()
    } else if (navigation == ClaimIdNavigation.Cancel) {
      // If the fragment is already detached, activity is null and nothing opens.
      activity?.let { IntentNavigator.openAppSettings(it) }
    }
  }

  private fun observeResults() {
    // Results whose value under the key is not a ClaimIdNavigation are dropped silently.
    childFragmentManager.setFragmentResultListener("KEY_NAVIGATION_FRAGMENT_RESULT", viewLifecycleOwner) { _, bundle ->
      (bundle.get("KEY_NAVIGATION_FRAGMENT_RESULT") as? ClaimIdNavigation)?.let {
        viewModel.navigate(it)
      }
    }
  }

  private fun setupTabs() {
    // The adapter follows the view lifecycle, so its pages are torn down with this view.
    binding.pager.adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    binding.pager.invalidate()

    // The mediator is kept in a field so that onDestroyView can detach it.
    tabLayoutMediator = TabLayoutMediator(
      /* tabLayout = */ binding.tabs,
      /* viewPager = */ binding.pager,
      // The tabs get their custom views below.
      /* tabConfigurationStrategy = */ { _, _ -> }
    )
    tabLayoutMediator?.attach()

    // Custom views are set only after attach, because attach creates the tabs; before that,
    // getTabAt returns null.
    binding.tabs.getTabAt(1)?.let {
      it.setCustomView(R.layout.item_claim_id_tab)
      it.customView?.findViewById<MaterialTextView>(R.id.tab_title)?.text = getString(R.string.tab_title_second)
      it.customView?.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(R.drawable.ic_tab_second)
    }
    binding.tabs.getTabAt(0)?.let {
      it.setCustomView(R.layout.item_claim_id_tab)
      it.customView?.findViewById<MaterialTextView>(R.id.tab_title)?.text = getString(R.string.tab_title_first)
      it.customView?.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(R.drawable.ic_tab_first)
    }
    // The ordinal is used as the page index, so the enum order must match the pager order. The
    // jump happens without animation.
    binding.pager.setCurrentItem(ClaimIdStep.FORM.ordinal, false)
  }

  override fun onDestroyView() {
    // The mediator is detached before super so that it stops linking the tabs and pager of the
    // destroyed view.
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
    super.onDestroyView()
  }

  companion object
}
