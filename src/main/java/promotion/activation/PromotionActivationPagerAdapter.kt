/*
 * Supplies the two pages of the activation pager: position 0 builds a scanner fragment and every
 * other position builds a form fragment.
 */
package promotion.activation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.braletix.app.promotion.activation.form.PromotionActivationFormFragment
import app.permission.ActivationScannerFragment as PromotionActivationScannerFragment

class PromotionActivationPagerAdapter(
        childFragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {
    /**
     * Each call creates a new fragment. With an item count of 2, the else branch serves only
     * position 1.
     */
    override fun createFragment(position: Int) = when (position) {
        0 -> PromotionActivationScannerFragment()
        else -> PromotionActivationFormFragment()
    }

    override fun getItemCount() = 2
}
