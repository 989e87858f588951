/*
 * Shows an info screen inside a fragment by hosting Compose content. That content receives the
 * screenData navigation argument and a NavController.
 */
package de.braletix.app.shared.info.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import infoargs.InfoFragmentArgs
import infoscreen.InfoScreen

class InfoFragment : Fragment() {
    private val args: InfoFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // This findNavController is the View extension, called on the ComposeView, so it
                // finds the controller through the view hierarchy.
                InfoScreen(args.screenData, findNavController())
            }
        }
    }
}
