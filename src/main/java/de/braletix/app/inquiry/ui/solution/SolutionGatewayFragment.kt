/*
 * Embeds SolutionGatewayScreenWrapper in a fragment through a ComposeView. Three navigation
 * arguments are mapped onto the wrapper's parameters, and the wrapper gets this fragment's
 * NavController for onward navigation.
 */
package de.braletix.app.inquiry.ui.solution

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
import app.solution.SolutionGatewayFragmentArgs
import app.home.ui.SolutionGatewayScreenWrapper

class SolutionGatewayFragment : Fragment(), AwarenessDialogFragment {

    /**
     * navArgs reads the arguments lazily on first access during composition, and it throws if the
     * fragment has no arguments bundle.
     */
    private val args: SolutionGatewayFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keep the container's layout transition from animating its parents
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The arguments are mapped by the order in this call, not by matching names:
                // description becomes selectedSolutionId, source becomes inquiryId and subject
                // becomes inquiryType.
                SolutionGatewayScreenWrapper(
                    selectedSolutionId = args.description,
                    navController = findNavController(),
                    inquiryId = args.source,
                    inquiryType = args.subject
                )
            }
        }
    }
}
