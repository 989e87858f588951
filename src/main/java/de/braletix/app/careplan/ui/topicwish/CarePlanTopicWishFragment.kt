/*
 * Hosts a Compose screen in a fragment. The fragment's view is a ComposeView whose content is
 * TopicWishWrapper, which is given this fragment's NavController for navigation. The composition
 * is disposed when the view tree's lifecycle is destroyed.
 */
package de.braletix.app.careplan.ui.topicwish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import topicwish.TopicWishWrapper

class CarePlanTopicWishFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only applies when the container has a LayoutTransition; then its changes no longer
        // animate the ancestor views.
        container?.layoutTransition?.setAnimateParentHierarchy(false)

        return ComposeView(requireContext()).apply {
            // This ties disposal to the view's lifecycle instead of window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val navigator = this@CarePlanTopicWishFragment.findNavController()

                TopicWishWrapper(navigator)
            }
        }
    }
}
