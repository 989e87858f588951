/*
 * Shows InquiryStoreSelectionScreenWrapper inside a fragment through a ComposeView. It takes no
 * navigation arguments, so the screen receives only this fragment's NavController.
 */
package de.braletix.app.inquiry.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import awareness.AwarenessDialogFragment
import app.ui.screen.InquiryStoreSelectionScreenWrapper

class InquiryStoreSelectionFragment : Fragment(), AwarenessDialogFragment {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keep the container's layout transition from animating its parents
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so
            // its state survives while the view is detached but still owned.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquiryStoreSelectionScreenWrapper(navController = findNavController())
            }
        }
    }
}
