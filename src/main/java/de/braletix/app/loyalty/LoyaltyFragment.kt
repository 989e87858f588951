/*
 * Hosts a two-tab pager whose first tab shows the card fragment for a CustomerCardTab and whose
 * second tab shows coupons with a count badge. The LoyaltyViewModel drives the screen through
 * LiveData observed in onViewCreated. customerCardLive rebuilds the toolbar title, pager adapter
 * and tab views. selectedTabLive moves the pager and restyles the tabs, and couponCountLive fills
 * the badge. navigation turns each LoyaltyDestination into a nav action or a deep link. Tab taps,
 * the toolbar home button, system back and fragment results from child fragments all go back to
 * the view model rather than navigating directly.
 */
package de.braletix.app.loyalty

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import de.braletix.app.loyalty.databinding.FragmentLoyaltyBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.extensions.observeBody
import loyalty2.ActivationInjector
import loyalty2.IdRes
import loyalty2.LayoutIds
import loyalty2.LoyaltyDestination
import loyalty2.LoyaltyFragmentArgs
import loyalty2.LoyaltyNavDirections
import loyalty2.LoyaltyPagerAdapter
import loyalty2.LoyaltyViewModel
import loyalty2.StringIds
import loyalty2.TabAppearance
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.extensions.applyStatusBarStyle
import app.binding.setVisible

class LoyaltyFragment : Fragment(LayoutIds.fragmentLoyalty) {

  private val binding by viewBinding { FragmentLoyaltyBinding.bind(requireView()) }
  private val args by navArgs<LoyaltyFragmentArgs>()
  private val deepLinkRouter: DeepLinkRouter by inject(AppModule.routerQualifier())
  private var tabLayoutMediator: TabLayoutMediator? = null

  /**
   * The view model receives true for every destination argument except exactly "customercard". For
   * example, "coupons" gives true and "customercard" gives false.
   */
  private val loyaltyViewModel: LoyaltyViewModel by viewModel {
    parametersOf(args.destination != "customercard")
  }

  /**
   * A selection is only reported to the view model, which echoes it through selectedTabLive into
   * selectTabAt, and that is where the styling happens. A reselect never reaches the view model,
   * so it restyles here directly.
   */
  private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
      tab?.let {
        loyaltyViewModel.setSelectedTab(it.position)
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {
      updateTabColors(tab)
    }
  }

  /**
   * Detaching unhooks the mediator from the pager and adapter of the view being torn down before
   * the view goes away.
   */
  override fun onDestroyView() {
    tabLayoutMediator?.detach()
    super.onDestroyView()
  }

  /**
   * Add back pressed in action bar
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      loyaltyViewModel.onBackClick()
      return true
    }
    return false
  }

  override fun onResume() {
    super.onResume()
    // The listener is added here and removed in onPause, so tab taps reach the view model only
    // while the fragment is resumed. The pairing also stops the listener from being added twice.
    binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
  }

  override fun onPause() {
    super.onPause()
    binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.viewModel = loyaltyViewModel
    binding.lifecycleOwner = viewLifecycleOwner

    applyStatusBarStyle(binding.rootLoyalty, binding.toolbarContainer)

    registerFragmentResultListener()

    observeBody(loyaltyViewModel.customerCardLive, ::setupCustomerCardTab)
    observeBody(loyaltyViewModel.navigation, ::onNavigate)
    observeBody(loyaltyViewModel.selectedTabLive, ::selectTabAt)
    observeBody(loyaltyViewModel.couponCountLive, ::setBadge)
    setBackPressedHandler {
      loyaltyViewModel.onBackClick()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ActivationInjector.inject()
    // Without this call the fragment would not be given toolbar item clicks such as the home
    // button handled in onOptionsItemSelected.
    setHasOptionsMenu(true)
  }

  // region Navigation Handling

  private fun onNavigate(destination: LoyaltyDestination) {
    // In-app destinations use navigateSafely with the default options. Link and the two fixed deep
    // links go through the router with the hosting activity. Any other destination is ignored.
    when (destination) {
      LoyaltyDestination.Back -> {
        findNavController().navigateUp()
      }

      is LoyaltyDestination.HowItWorks -> {
        val action = LoyaltyNavDirections.actionLoyaltyToHowItWorks(destination.intention)
        findNavController().navigateSafely(action, defaultNavOptions())
      }

      is LoyaltyDestination.IxreRel -> {
        val action = LoyaltyNavDirections.actionLoyaltyToIxreRel(null, intention = destination.intention)
        findNavController().navigateSafely(action, defaultNavOptions())
      }

      is LoyaltyDestination.Link -> {
        deepLinkRouter.openDeepLink(activity, destination.url)
      }

      LoyaltyDestination.FeatureDisabled -> {
        deepLinkRouter.openDeepLink(activity, "obi-deeplink://discover")
      }

      is LoyaltyDestination.CouponDetail -> {
        val action = LoyaltyNavDirections.actionLoyaltyToCouponDetail(destination.couponId)
        findNavController().navigateSafely(action, defaultNavOptions())
      }

      LoyaltyDestination.Onboarding -> {
        deepLinkRouter.openDeepLink(
          activity,
          "obi-deeplink://promotion/activation/form"
        )
      }

      LoyaltyDestination.CardOverview -> {
        val action = LoyaltyNavDirections.actionLoyaltyToCardOverview()
        findNavController().navigateSafely(action, defaultNavOptions())
      }

      LoyaltyDestination.Dashboard -> {
        val action = LoyaltyNavDirections.actionLoyaltyToDashboard()
        findNavController().navigateSafely(action, defaultNavOptions())
      }

      else -> Unit
    }
  }

  private fun selectTabAt(tab: Int) {
    binding.viewPager.setCurrentItem(tab, false)
    updateTabColors(binding.tabLayout.getTabAt(tab))
  }

  private fun setBadge(count: Int) {
    // The badge sits in the custom view of tab 1, which only exists after updateTabs has run. A
    // count that arrives before that finds no view and is dropped. A count of 0 sets the text "0"
    // but hides it, while 3 shows "3".
    val badgeCountView = binding.tabLayout.getTabAt(1)?.customView?.findViewById<MaterialTextView>(IdRes.badgeCount)
    badgeCountView?.let {
      it.text = count.toString()
      it.setVisible(count > 0)
    }
  }

  // endregion

  // region UI Logic

  private fun setTabTextAppearance(tab: TabLayout.Tab?, style: Int) =
    tab?.customView?.findViewById<TextView>(IdRes.tabText)?.let { view ->
      TextViewCompat.setTextAppearance(view, style)
    }

  private fun setupCustomerCardTab(customerCardTab: CustomerCardTab) {
    binding.toolbarContainer.toolbar.setTitle(customerCardTab.titleRes)
    // A fresh adapter is built for each emitted card tab, so the first page's fragment changes
    // with the tab. updateTabs must follow because the old mediator still points at the previous
    // adapter.
    binding.viewPager.adapter =
      LoyaltyPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, customerCardTab)
    binding.viewPager.invalidate()
    updateTabs(customerCardTab)
  }

  private fun registerFragmentResultListener() {
    // The same string is the request key and the bundle key. Values that are not a
    // LoyaltyDestination are ignored. The listener is tied to the view lifecycle, so it goes away
    // with the view.
    childFragmentManager.setFragmentResultListener(
      "KEY_NAVIGATION_FRAGMENT_RESULT",
      viewLifecycleOwner
    ) { _, bundle ->
      val destination = bundle.get("KEY_NAVIGATION_FRAGMENT_RESULT") as? LoyaltyDestination
      if (destination != null) {
        loyaltyViewModel.navigateTo(destination)
      }
    }
  }

  private fun updateTabs(customerCardTab: CustomerCardTab) {
    // The previous mediator is detached before a new one attaches. The empty configuration lambda
    // leaves the tabs bare because their content comes from the custom views set below.
    tabLayoutMediator?.detach()
    tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
    }.also {
      it.attach()
    }
    // The custom views are set only after attach, since attach creates the tabs from the adapter
    // and getTabAt returns null before then. For example, EMPLOYEE_CARD_TAB labels this tab with
    // employeeCardDescription.
    binding.tabLayout.getTabAt(0)?.run {
      setCustomView(LayoutIds.cardTabView)
      customView?.findViewById<MaterialTextView>(IdRes.tabText).let { tabContent ->
        tabContent?.setText(getString(customerCardTab.descriptionRes))
      }
    }
    binding.tabLayout.getTabAt(1)?.run {
      setCustomView(LayoutIds.badgeTabView)
      customView?.findViewById<MaterialTextView>(IdRes.tabText).let { tabContent ->
        tabContent?.setText(getString(StringIds.couponsTabTitle))
      }
    }
  }

  /**
   * Changes the styling of the tabs based on whether they are selected or not.
   * The supplied tab is the **selected** one.
   */
  private fun updateTabColors(tab: TabLayout.Tab?) {
    val firstTab: TabLayout.Tab? = binding.tabLayout.getTabAt(0)
    val secondTab: TabLayout.Tab? = binding.tabLayout.getTabAt(1)

    // The tabs are matched by equality with the first and second tab. Any other tab leaves the
    // styling unchanged.
    when (tab) {
      firstTab -> {
        setTabTextAppearance(firstTab, TabAppearance.SELECTED)
        setTabTextAppearance(secondTab, TabAppearance.UNSELECTED)
      }

      secondTab -> {
        setTabTextAppearance(firstTab, TabAppearance.UNSELECTED)
        setTabTextAppearance(secondTab, TabAppearance.SELECTED)
      }
    }
  }

  // endregion

  companion object
}
