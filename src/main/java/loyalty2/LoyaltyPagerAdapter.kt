/*
 * Feeds a two-page ViewPager2 with fragments: position 0 comes from the constructor-supplied
 * customerCardTab's fragmentFactory, and every other position, which with an item count of 2 means
 * only position 1, is a new CouponOverviewFragment.
 */
package loyalty2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import coupon.overview.CouponOverviewFragment
import de.braletix.app.loyalty.CustomerCardTab

class LoyaltyPagerAdapter(
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val customerCardTab: CustomerCardTab,
) : FragmentStateAdapter(childFragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            customerCardTab.fragmentFactory()
        } else {
            CouponOverviewFragment()
        }
    }

    override fun getItemCount() = 2
}
