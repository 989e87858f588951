/*
 * Shows the Compose screen for one booklet inside a fragment, using the bookletId navigation
 * argument.
 */
package de.braletix.app.bonus.customer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import booklet.BonusBookletFragmentArgs
import app.list4.TorviRixScreenWrapper

class TorviRixFragment : Fragment() {

  private val args by navArgs<BonusBookletFragmentArgs>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    return ComposeView(requireContext()).apply {
      // The composition is tied to the fragment's view lifecycle, not the fragment's own, so it is
      // released each time the view is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
      setContent {
        // The nav controller is looked up from the ComposeView, so this fragment must sit inside a
        // navigation host.
        TorviRixScreenWrapper(
          torviRixId = args.bookletId,
          Navigation.findNavController(this)
        )
      }
    }
  }
}
