/*
 * Supplies the two pages of a ViewPager2. Position 0 creates an ActivationScannerFragment, and any
 * other position creates a JaltaNorFragment. Pages are hosted through the given child
 * FragmentManager and lifecycle.
 */
package app.navigation

import jaltanor.JaltaNorFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.permission.ActivationScannerFragment

class TabPagerAdapter(
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            ActivationScannerFragment()
        } else {
            JaltaNorFragment()
        }
    }

    override fun getItemCount(): Int {
        // Must stay in step with createFragment, whose else branch would serve every extra page.
        return 2
    }
}
