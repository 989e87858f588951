/*
 * Hosts the Compose content of PurchaseBarcodeScreenWrapper in a fragment and hands it the
 * navigation controller and the purchase id from the navigation arguments.
 */
package de.braletix.app.purchase.ui.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import purchase.barcode.PurchaseBarcodeFragmentArgs
import app.ui.PurchaseBarcodeScreenWrapper

class PurchaseBarcodeFragment : Fragment() {

    private val args: PurchaseBarcodeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not merely
            // until the view detaches, so content state survives a detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The nav controller is looked up from this ComposeView's parents when the content
                // composes, which happens once the view is attached.
                PurchaseBarcodeScreenWrapper(
                    findNavController(),
                    args.purchaseId
                )
            }
        }
    }
}
