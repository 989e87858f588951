/*
 * Hosts a Compose screen inside a fragment. onCreateView returns a ComposeView whose content is
 * InquirySendScreenWrapper. The screen gets the inquiryProgress navigation argument as its initial
 * width and this fragment's NavController.
 */
package de.braletix.app.inquiry.ui.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import awareness.AwarenessDialogFragment
import app.inquiry3.InquirySendFragmentArgs
import app.shop.animation.InquirySendScreenWrapper

class InquirySendFragment : Fragment(), AwarenessDialogFragment {

    /**
     * navArgs reads the arguments lazily from the fragment's arguments bundle the first time they
     * are used, which here is inside setContent.
     */
    private val args: InquirySendFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keep the container's layout transition from animating its parents
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            // The composition is disposed only when the view tree's lifecycle is destroyed, not
            // when the view is detached during a transition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquirySendScreenWrapper(
                    initialWidth = args.inquiryProgress,
                    navController = findNavController()
                )
            }
        }
    }
}
