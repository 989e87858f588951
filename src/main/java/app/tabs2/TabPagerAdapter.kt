/*
 * Supplies a ViewPager2 with exactly two fragment tabs for entering a claim ID. It uses the child
 * fragment manager, so page state is saved with the host.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import claimid.ui.ClaimIdScannerFragment
import ui.claimid.form.ClaimIdFormFragment

class TabPagerAdapter(childFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(childFragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 gives the scanner, and every other position falls back to the form.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ClaimIdScannerFragment()
            else -> ClaimIdFormFragment()
        }
    }
}
