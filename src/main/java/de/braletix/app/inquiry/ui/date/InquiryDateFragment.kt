/*
 * Shows the inquiry date screen as a Compose view inside a fragment. It hands the screen wrapper
 * this fragment's navigation controller and records a screen view on each resume.
 */
package de.braletix.app.inquiry.ui.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import awareness.AwarenessDialogFragment
import de.braletix.app.style.extension.trackScreenView
import app.home.sections.InquiryDateScreenWrapper

internal class InquiryDateFragment : Fragment(), AwarenessDialogFragment {

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this fragment from another screen records
        // the view again.
        trackScreenView("inquiry_date")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This keeps the container's layout transition from animating parent layouts while this
        // view is added.
        container?.layoutTransition?.setAnimateParentHierarchy(false)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InquiryDateScreenWrapper(navController = findNavController())
            }
        }
    }
}
