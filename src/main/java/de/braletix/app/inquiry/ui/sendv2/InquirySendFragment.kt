/*
 * Hosts a Compose screen in a fragment by returning a ComposeView whose content is
 * InquirySendScreenWrapper, given the inquiryProgress navigation argument as its initial width and
 * this fragment's NavController.
 */
package de.braletix.app.inquiry.ui.sendv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inquiry3.InquirySendFragmentArgs
import app.shop.animation.InquirySendScreenWrapper
import screen.FlowScreen

class InquirySendFragment : Fragment(), FlowScreen {

    private val args: InquirySendFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        container?.layoutTransition?.setAnimateParentHierarchy(false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the Compose
            // content lives as long as the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquirySendScreenWrapper(
                    initialWidth = args.inquiryProgress,
                    navController = findNavController(),
                )
            }
        }
    }
}
